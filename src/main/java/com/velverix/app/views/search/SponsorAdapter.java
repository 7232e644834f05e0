/*
 * Fills a RecyclerView of challenge sponsors, binding each row to a ChallengeSponsorViewModel
 * built from the row's own context. addSponsors appends to the list the adapter was built with and
 * redraws the whole list. A tap on any row calls the SponsorClickListener's openChallenge with no
 * arguments, so setSponsorViewModelListener must be called before the first tap.
 */
package com.velverix.app.views.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velverix.app.R;
import com.velverix.app.binding.StatsItemBinding;
import com.velverix.app.challenge.adapter.SponsorClickListener;
import com.velverix.app.bindings.ChallengeSponsorViewModel;

import app.challenge.model.ChallengeSponsor;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

/**
 * Handles the populating of the search sponsor recycler view
 */

public final class SponsorAdapter extends RecyclerView.Adapter<SponsorAdapter.SponsorViewHolder> {

    /**
     * The list given to the constructor, held by reference and grown in place by addSponsors.
     */
    private ArrayList<ChallengeSponsor> sponsors;
    private SponsorClickListener sponsorViewModelListener;

    /**
     * Must be called before any row is tapped; onSponsorClick throws while the listener is unset.
     */
    public final void setSponsorViewModelListener(SponsorClickListener sponsorViewModelListener) {
        Intrinsics.checkNotNullParameter(sponsorViewModelListener, "sponsorViewModelListener");
        this.sponsorViewModelListener = sponsorViewModelListener;
    }

    /**
     * Appends the given sponsors and refreshes the list
     */
    public final void addSponsors(ArrayList<ChallengeSponsor> challengeSponsors) {
        Intrinsics.checkNotNullParameter(challengeSponsors, "challengeSponsors");
        // Appends rather than replaces, so adding two sponsors to a list of three gives five rows.
        // notifyDataSetChanged rebinds every visible row, not only the new ones.
        this.sponsors.addAll(challengeSponsors);
        this.notifyDataSetChanged();
    }


    public SponsorAdapter(ArrayList<ChallengeSponsor> sponsors) {
        Intrinsics.checkNotNullParameter(sponsors, "challengeResponseModel");

        this.sponsors = sponsors;
    }

    /**
     * Item click notifies the sponsor listener
     */
    private static final void onSponsorClick(SponsorAdapter adapter, View view) {
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        // Every sponsor opens the same challenge; which sponsor was clicked is not passed on.
        SponsorClickListener listener = adapter.sponsorViewModelListener;
        // A null listener raises UninitializedPropertyAccessException rather than a plain
        // NullPointerException.
        if (listener == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sponsorViewModelListener");
        }
        listener.openChallenge();
    }

    @Override
    public void onBindViewHolder(SponsorAdapter.SponsorViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // The element is read as an Object, checked for null, then cast to ChallengeSponsor.
        Object sponsorItem = this.sponsors.get(position);
        Intrinsics.checkNotNullExpressionValue(sponsorItem, "challengeResponseModel[position]");
        ChallengeSponsor challengeSponsor = (ChallengeSponsor) sponsorItem;
        // The view model gets the row view's context; the adapter holds no context of its own.
        Context itemContext = holder.itemView.getContext();
        Intrinsics.checkNotNullExpressionValue(itemContext, "holder.itemView.context");
        holder.bindViewModel(new ChallengeSponsorViewModel(itemContext, challengeSponsor));
        StatsItemBinding itemBinding = holder.getBinding();
        Intrinsics.checkNotNull((Object) itemBinding);
        SponsorAdapter adapter = this;
        // The whole row container is the click target, and its listener is replaced on every bind.
        itemBinding.containerLayout.setOnClickListener((new View.OnClickListener() {
            public final void onClick(View clickedView) {
                SponsorAdapter.onSponsorClick(adapter, clickedView);
            }
        }));
    }

    @Override
    public SponsorAdapter.SponsorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView adds the row itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.search_sponsor_view_container, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "itemView");
        return new SponsorAdapter.SponsorViewHolder(view);

    }

    @Override
    public void onViewAttachedToWindow(SponsorAdapter.SponsorViewHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        super.onViewAttachedToWindow(holder);
        // Binds only when the holder has no binding yet.
        holder.ensureBinding();
    }

    @Override
    public int getItemCount() {
        return this.sponsors.size();
    }

    @Override
    public void onViewDetachedFromWindow(SponsorAdapter.SponsorViewHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        super.onViewDetachedFromWindow(holder);
        // Detaches the binding from its data while the row is off screen.
        holder.unbind();
    }

    /**
     * Binds the sponsor item cell
     */
    public final class SponsorViewHolder extends RecyclerView.ViewHolder {
        /**
         * Created by the constructor through ensureBinding.
         */
        private StatsItemBinding binding;

        public SponsorViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            this.ensureBinding();
        }

        /**
         * DataBindingUtil.bind must return a binding for the row layout, or checkNotNull throws;
         * pending bindings run at once.
         */
        public final void ensureBinding() {
            if (this.binding == null) {
                StatsItemBinding boundBinding = (StatsItemBinding) DataBindingUtil.bind(this.itemView);
                this.binding = boundBinding;

                Intrinsics.checkNotNull((Object) boundBinding);
                boundBinding.executePendingBindings();
            }

        }

        public final StatsItemBinding getBinding() {
            return this.binding;
        }

        /**
         * Sets the layout's viewModel variable, and is skipped when there is no binding.
         */
        public final void bindViewModel(ChallengeSponsorViewModel itemViewModel) {
            Intrinsics.checkNotNullParameter(itemViewModel, "itemViewModel");
            StatsItemBinding binding = this.binding;
            if (binding != null) {
                Intrinsics.checkNotNull((Object) binding);
                binding.setViewModel(itemViewModel);
            }
        }

        public final void unbind() {
            ViewDataBinding binding = this.binding;
            if (binding != null) {
                Intrinsics.checkNotNull((Object) binding);
                binding.unbind();
            }

        }
    }

}
