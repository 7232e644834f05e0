/*
 * Adapts a list of PlacePrediction2 to RecyclerView rows. onCreateViewHolder inflates
 * item_recyclerview_enter_location, and the holder attaches its data binding. onBindViewHolder
 * binds each row to a new EnterLocationViewModel that carries the EnterLocationView listener.
 * updateItems stores its list and redraws every row. It expects a non-null list, because
 * getItemCount reads that list's size.
 */
package com.velverix.app.views.startchallenge;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.velverix.app.R;
import com.velverix.app.binding.ContactBinding3;
import com.velverix.app.challenge.viewmodel.EnterLocationViewModel;

import java.util.ArrayList;

import app.challenge.model.PlacePrediction2;

/**
 * The place suggestions of the enter-location screen, one row per prediction. A tapped row hands
 * its prediction to the screen (EnterLocationView.onPredictionSelected).
 */
public final class EnterLocationAdapter extends RecyclerView.Adapter<EnterLocationAdapter.LocationViewHolder> {
    private final Context context;
    private ArrayList<PlacePrediction2> items;
    private final EnterLocationView listener;

    public EnterLocationAdapter(Context context, ArrayList<PlacePrediction2> items, EnterLocationView listener) {
        this.context = context;
        // A null list becomes an empty one, so the adapter shows zero rows until predictions
        // arrive.
        this.items = items != null ? items : new ArrayList<>();
        this.listener = listener;
    }

    /**
     * Shows the given predictions; the list is kept by reference, so clearing it and calling
     * notifyDataSetChanged empties the rows.
     */
    public final void updateItems(ArrayList<PlacePrediction2> predictions) {
        this.items = predictions;
        notifyDataSetChanged();
    }

    @Override
    public LocationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the adapter's own context; the generated binding is attached afterwards in
        // the holder.
        View view = LayoutInflater.from(context).inflate(R.layout.item_recyclerview_enter_location, parent, false);
        return new LocationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(LocationViewHolder holder, int position) {
        // The listener goes into each row's view model, which is how a tapped row reaches the
        // screen.
        holder.binding.setItem(new EnterLocationViewModel(listener, items.get(position)));
        holder.binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static final class LocationViewHolder extends RecyclerView.ViewHolder {
        final ContactBinding3 binding;

        LocationViewHolder(View itemView) {
            super(itemView);
            // bind attaches the generated binding to the view already inflated, so the row layout
            // must be a data-binding layout.
            binding = DataBindingUtil.bind(itemView);
        }
    }
}
