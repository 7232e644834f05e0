/*
 * Shows place predictions as a list of rows that use data binding. Each row gets a new
 * LocationViewModel holding its prediction and the shared listener, so row events reach whoever
 * implements VideoLocationViewModelListener. Holders keep their last view model so that detaching
 * can unbind a row and attaching can bind it again. setLocations swaps the whole list and redraws
 * every row.
 */
package com.velverix.app.views.upload;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velverix.app.R;
import com.velverix.app.athletesearch2.LocationViewModel;
import com.velverix.app.binding.UserBadgeBinding;

import app.challenge.model.PlacePrediction2;

import java.util.ArrayList;

public final class LocationsAdapter extends RecyclerView.Adapter<LocationsAdapter.LocationViewHolder> {

    public final class LocationViewHolder extends RecyclerView.ViewHolder {
        private UserBadgeBinding binding;
        /**
         * Last view model passed to bind, kept so that an attach after a detach can restore it.
         */
        private LocationViewModel boundItem;

        public LocationViewHolder(final View itemView) {
            super(itemView);
            this.ensureBinding();
        }

        /**
         * Binds at most once per holder. It runs from the constructor and again on attach, where it
         * sets the bound view model again.
         */
        public final void ensureBinding() {
            if (this.binding == null) {
                binding = (UserBadgeBinding)DataBindingUtil.bind(this.itemView);
                // Applies the newly created binding at once rather than waiting for the next
                // frame.
                binding.executePendingBindings();
            } else if (boundItem != null) {
                binding.setViewModel(boundItem);
            }
        }

        public final void bind(final LocationViewModel viewModel) {
            boundItem = viewModel;
            // When no binding exists, the model is only stored in boundItem.
            if (this.binding != null) {
                final UserBadgeBinding binding = this.binding;
                binding.setViewModel(viewModel);
            }
        }

        public final void unbind() {
            if (this.binding != null) {
                final ViewDataBinding binding = this.binding;
                // Unbinding on detach is reversed on the next attach, when ensureBinding sets
                // boundItem again.
                binding.unbind();
            }
        }
    }

    /**
     * Held by reference, not copied; getItemCount and onBindViewHolder read it directly, so it
     * must not be null.
     */
    private ArrayList<PlacePrediction2> locations;
    private VideoLocationViewModelListener listener;

    public LocationsAdapter(final Context context, final ArrayList<PlacePrediction2> locations, final VideoLocationViewModelListener videoLocationViewModelListener) {
        super();
        this.locations = locations;
        this.listener = videoLocationViewModelListener;
    }

    @Override
    public void onViewAttachedToWindow(final LocationViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        holder.ensureBinding();
    }

    @Override
    public void onViewDetachedFromWindow(final LocationViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        holder.unbind();
    }

    @Override
    public LocationViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recyclerview_video_location, parent, false);
        return new LocationViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        final ArrayList<PlacePrediction2> locations = this.locations;
        return locations.size();
    }

    @Override
    public void onBindViewHolder(final LocationViewHolder holder, final int position) {
        final VideoLocationViewModelListener listener = this.listener;
        final ArrayList<PlacePrediction2> locations = this.locations;
        // position must be within the current list.
        final PlacePrediction2 prediction = locations.get(position);
        // A new view model is built on every bind, so nothing from a recycled holder's earlier row
        // carries over.
        holder.bind(new LocationViewModel(listener, prediction));
    }

    public final void setLocations(final ArrayList<PlacePrediction2> locations) {
        this.locations = locations;
        // Rebinds every row, since the new list may differ at any position.
        this.notifyDataSetChanged();
    }
}
