/*
 * Lists every sponsor of a challenge as its own item_sponsored_by_view row in a RecyclerView. For
 * each bound position it builds a SponsorViewModel from the sponsor and the
 * ChallengeDetailsListener given at construction, and sets it on the row's ActionRowBinding. That
 * SponsorViewModel is the one from the app.adapter package, which takes the listener as a third
 * argument. addSponsors appends to the held list in place and redraws all rows.
 */
package com.velverix.app.challenge.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.velverix.app.R;
import com.velverix.app.binding.ActionRowBinding;
import com.velverix.app.adapter.SponsorViewModel;
import com.velverix.app.views.challengedetails.ChallengeDetailsListener;

import app.challenge.model.ChallengeSponsor;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class SponsoredByAdapter extends RecyclerView.Adapter<SponsoredByAdapter.SponsoredByViewHolder> {
    /**
     * Shared by every row's view model; it is set once and never replaced.
     */
    private ChallengeDetailsListener listener;
    /**
     * Held by reference, so the caller's list and this adapter see the same additions.
     */
    private ArrayList<ChallengeSponsor> sponsors;
    /**
     * Both arguments are checked and throw at once if null, so neither field is ever null.
     */
    public SponsoredByAdapter(ArrayList<ChallengeSponsor> challengeSponsorByList, ChallengeDetailsListener challengeDetailsViewModelListener) {
        Intrinsics.checkNotNullParameter(challengeSponsorByList, "challengeSponsorByList");
        Intrinsics.checkNotNullParameter(challengeDetailsViewModelListener, "challengeDetailsViewModelListener");
        sponsors = challengeSponsorByList;
        listener = challengeDetailsViewModelListener;
    }

    @Override
    public void onBindViewHolder(SponsoredByAdapter.SponsoredByViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // position stays within 0..size-1 as long as the list only changes through addSponsors,
        // which notifies.
        Object item = sponsors.get(position);
        Intrinsics.checkNotNullExpressionValue(item,"challengeSponsorByList[position]");
        ChallengeSponsor sponsor = (ChallengeSponsor) item;
        Context context = holder.itemView.getContext();
        Intrinsics.checkNotNullExpressionValue(context,"holder.itemView.context");
        // A new view model is made on each bind, so nothing from a recycled row carries over.
        SponsorViewModel viewModel = new SponsorViewModel(context,sponsor,listener);
        holder.bindViewModel(viewModel);
    }

    @Override
    public SponsoredByViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sponsored_by_view, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "itemView");
        return new SponsoredByAdapter.SponsoredByViewHolder(view);
    }

    @Override
    public void onViewAttachedToWindow(SponsoredByAdapter.SponsoredByViewHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        super.onViewAttachedToWindow(holder);
        // Creates the binding only if the field is still null; after unbind the reference is kept
        // and reused.
        holder.initBinding();
    }

    @Override
    public void onViewDetachedFromWindow(SponsoredByAdapter.SponsoredByViewHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        super.onViewDetachedFromWindow(holder);
        holder.unbind();
    }

    /**
     * Appends after the existing sponsors and redraws every row; e.g. three sponsors plus two
     * gives five rows.
     */
    public final void addSponsors( ArrayList<ChallengeSponsor> challengeSponsors) {
        Intrinsics.checkNotNullParameter(challengeSponsors, "challengeSponsors");
        sponsors.addAll(challengeSponsors);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // One row per sponsor, so an empty list shows nothing.
        return sponsors.size();
    }

    public final class SponsoredByViewHolder extends RecyclerView.ViewHolder {
        private ActionRowBinding binding;

        public SponsoredByViewHolder( View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter((Object) SponsoredByAdapter.this, "this$0");
            Intrinsics.checkNotNullParameter((Object) itemView, "itemView");
            initBinding();
        }

        /**
         * DataBindingUtil.bind attaches to the already inflated row; executePendingBindings
         * applies its initial state at once.
         */
        public final void initBinding() {
            if (binding == null) {
                binding = (ActionRowBinding) DataBindingUtil.bind(itemView);
                ActionRowBinding actionRowBinding = binding;
                Intrinsics.checkNotNull((Object) actionRowBinding);
                actionRowBinding.executePendingBindings();
            }
        }

        /**
         * If no binding exists the view model is dropped and the row keeps what it last showed.
         */
        public final void bindViewModel(SponsorViewModel itemViewModel) {
            Intrinsics.checkNotNullParameter(itemViewModel, "itemViewModel");
            ActionRowBinding actionRowBinding = binding;
            if (actionRowBinding == null) {
                return;
            }
            Intrinsics.checkNotNull((Object) actionRowBinding);
            actionRowBinding.setActionItem(itemViewModel);
        }

        /**
         * Leaves the field set, so initBinding will not create a new binding on the next attach.
         */
        public final void unbind() {
            ActionRowBinding actionRowBinding = binding;
            if (actionRowBinding != null) {
                Intrinsics.checkNotNull((Object) actionRowBinding);
                actionRowBinding.unbind();
            }
        }
    }
}
