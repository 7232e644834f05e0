/*
 * Shows a challenge's sponsors as at most one summary row (sponsor_view_container) in a
 * RecyclerView. That row binds a SponsorViewModel built from the first sponsor only, and a tap on
 * its root layout calls openChallenge on the SponsorClickListener. setSponsorListener must run
 * before the row is tapped; a tap before that throws an uninitialized-property exception.
 * addSponsors appends to the list in place and redraws, which makes the row appear as soon as the
 * list holds a sponsor.
 */
package com.velverix.app.challenge.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.velverix.app.R;
import com.velverix.app.binding.SummaryBinding;
import com.velverix.app.sponsor.SponsorViewModel;

import app.challenge.model.ChallengeSponsor;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class SponsorAdapter extends RecyclerView.Adapter<SponsorAdapter.SponsorViewHolder> {
    /**
     * Nullable: getItemCount treats null as empty, while addSponsors and onBindViewHolder throw on
     * null.
     */
    private ArrayList<ChallengeSponsor> sponsors;
    /**
     * Stays null until setSponsorListener is called.
     */
    private SponsorClickListener sponsorListener;

    /**
     * No null check and no copy; the caller's list object is the one addSponsors later grows.
     */
    public SponsorAdapter(ArrayList<ChallengeSponsor> sponsors) {
        this.sponsors = sponsors;
    }

    @Override
    public void onBindViewHolder(SponsorAdapter.SponsorViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        ArrayList<ChallengeSponsor> list = this.sponsors;
        Intrinsics.checkNotNull((Object) list);
        // The item count is at most 1, so only position 0 is ever bound. The list needs at least
        // one sponsor by then, or get throws.
        Object item = list.get(position);
        Intrinsics.checkNotNullExpressionValue(item, "challengeResponseModel!![position]");
        ChallengeSponsor sponsor = (ChallengeSponsor) item;
        Context context = holder.itemView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "holder.itemView.context");
        SponsorViewModel sponsorViewModel = new SponsorViewModel(context, sponsor);
        holder.bindViewModel(sponsorViewModel);
        // Throws if the holder has no binding, because the click listener needs its root layout.
        SummaryBinding binding = holder.getBinding();
        Intrinsics.checkNotNull((Object) binding);
        // A fresh lambda is set on each bind and reads sponsorListener at tap time, so a listener
        // set after binding still takes effect.
        binding.rootLayout.setOnClickListener(view -> onSponsorClicked(SponsorAdapter.this, view));
    }

    /**
     * On a null listener throwUninitializedPropertyAccessException throws, so the throw null after
     * it is never reached.
     */
    private static final void onSponsorClicked( SponsorAdapter this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        SponsorClickListener sponsorListener = this$0.sponsorListener;
        if (sponsorListener != null) {
            sponsorListener.openChallenge();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("sponsorViewModelListener");
            throw null;
        }
    }

    @Override
    public SponsorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sponsor_view_container, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "itemView");
        return new SponsorAdapter.SponsorViewHolder(view);
    }

    @Override
    public void onViewAttachedToWindow(SponsorAdapter.SponsorViewHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        super.onViewAttachedToWindow(holder);
        // Creates the binding only if it is still null; after unbind the old reference stays and
        // is reused.
        holder.initBinding();
    }

    // A single sponsor container row once at least one sponsor is present.
    @Override
    public int getItemCount() {
        return this.sponsors == null || this.sponsors.isEmpty() ? 0 : 1;
    }

    @Override
    public void onViewDetachedFromWindow(SponsorAdapter.SponsorViewHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        super.onViewDetachedFromWindow(holder);
        holder.unbind();
    }

    /**
     * Replaces any earlier listener; a null argument throws.
     */
    public final void setSponsorListener( SponsorClickListener sponsorViewModelListener) {
        Intrinsics.checkNotNullParameter(sponsorViewModelListener, "sponsorViewModelListener");
        this.sponsorListener = sponsorViewModelListener;
    }

    /**
     * Appends without removing earlier sponsors, so the bound first entry stays the same across
     * later calls; e.g. adding two sponsors to one leaves the row showing the first.
     */
    public final void addSponsors( ArrayList<ChallengeSponsor> challengeSponsors) {
        Intrinsics.checkNotNullParameter(challengeSponsors, "challengeSponsors");
        ArrayList<ChallengeSponsor> list = this.sponsors;
        Intrinsics.checkNotNull((Object) list);
        list.addAll(challengeSponsors);
        notifyDataSetChanged();
    }

    public final class SponsorViewHolder extends RecyclerView.ViewHolder {
        private SummaryBinding binding;
        public SponsorViewHolder( View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter((Object) SponsorAdapter.this, "this$0");
            Intrinsics.checkNotNullParameter((Object) itemView, "itemView");
            initBinding();
        }

        public final void initBinding() {
            if (this.binding == null) {
                this.binding = (SummaryBinding) DataBindingUtil.bind(this.itemView);
                SummaryBinding binding = this.binding;
                Intrinsics.checkNotNull((Object) binding);
                binding.executePendingBindings();
            }
        }

        /**
         * Returns null if DataBindingUtil.bind never produced a binding.
         */
        public final SummaryBinding getBinding() {
            return this.binding;
        }

        /**
         * Without a binding the view model is dropped and the method returns quietly.
         */
        public final void bindViewModel( SponsorViewModel itemViewModel) {
            Intrinsics.checkNotNullParameter(itemViewModel, "itemViewModel");
            SummaryBinding binding = this.binding;
            if (binding == null) {
                return;
            }

            Intrinsics.checkNotNull((Object) binding);
            binding.setSummaryItem(itemViewModel);

        }

        public final void unbind() {
            SummaryBinding summaryBinding = this.binding;
            if (summaryBinding != null) {
                Intrinsics.checkNotNull((Object) summaryBinding);
                summaryBinding.unbind();
            }
        }
    }
}
