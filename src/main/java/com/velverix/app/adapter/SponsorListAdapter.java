/*
 * Shows a list of ChallengeSponsor items in a RecyclerView, each row inflated from
 * sponsor_details_view_container and bound through a CardActionBinding. onBindViewHolder wraps the
 * item at each position in a new ChallengeSponsorViewModel with the shared listener and sets it on
 * the holder's binding. A holder creates its binding when constructed, creates it again on attach
 * only if none exists, and unbinds it on detach.
 */
package com.velverix.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velverix.app.R;
import com.velverix.app.binding.CardActionBinding;
import com.velverix.app.views.challengedetails.ChallengeDetailsListener;

import app.challenge.model.ChallengeSponsor;

import java.util.ArrayList;
import androidx.databinding.DataBindingUtil;

public final class SponsorListAdapter extends RecyclerView.Adapter<SponsorListAdapter.SponsorViewHolder> {

    /**
     * Holds the caller's list itself: addSponsors appends to it, so the caller sees the added
     * items as well.
     */
    private ArrayList<ChallengeSponsor> sponsors;

    private ChallengeDetailsListener listener;

    public SponsorListAdapter(ArrayList<ChallengeSponsor> challengeSponsorResponseModel, ChallengeDetailsListener challengeDetailsViewModelListener) {

        this.sponsors = challengeSponsorResponseModel;
        this.listener = challengeDetailsViewModelListener;
    }

    @Override
    public void onBindViewHolder(@NonNull SponsorViewHolder holder, int position) {
        ChallengeSponsor challengeSponsorModel = sponsors.get(position);
        Context context = holder.itemView.getContext();
        ChallengeDetailsListener challengeDetailsViewModelListener = listener;
        // Creates a fresh view model on every bind, so a recycled holder never keeps the previous
        // sponsor's state.
        holder.bind(new ChallengeSponsorViewModel(context, challengeSponsorModel, challengeDetailsViewModelListener));
    }

    @NonNull
    @Override
    public SponsorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View challengeView = inflater.inflate(R.layout.sponsor_details_view_container, parent, false);
        return new SponsorViewHolder(challengeView);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull SponsorViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        holder.ensureBinding();
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull SponsorViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        holder.unbind();
    }

    public void addSponsors(ArrayList<ChallengeSponsor> challengeSponsors) {
        sponsors.addAll(challengeSponsors);
        // notifyDataSetChanged redraws every row, not just the appended range.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return sponsors.size();
    }

    public final class SponsorViewHolder extends RecyclerView.ViewHolder {

        private CardActionBinding binding;

        public SponsorViewHolder(View itemView) {
            super(itemView);
            ensureBinding();
        }

        /**
         * Binds at most once per holder. executePendingBindings applies pending values immediately
         * instead of waiting for the next frame.
         */
        public void ensureBinding() {
            if (binding == null) {
                binding = DataBindingUtil.bind(this.itemView);
                binding.executePendingBindings();
            }
        }

        public void bind(ChallengeSponsorViewModel itemViewModel) {
            // Skipped silently when there is no binding.
            if (binding != null) {
                binding.setViewModel(itemViewModel);
            }
        }

        /**
         * Detaches the binding from its observed data. The field stays set, so a later
         * ensureBinding leaves it as it is.
         */
        public void unbind() {
            if (binding != null) {
                binding.unbind();
            }
        }
    }
}
