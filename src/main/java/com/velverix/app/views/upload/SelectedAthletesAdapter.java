/*
 * Lists the chosen athletes as rows, each bound to a ProfileSummaryViewModel that gets this
 * adapter as its AthleteItemListener and the row's position. A row's action comes back through
 * onAthleteSelected, which takes the athlete at that position out of the list, redraws all rows
 * and reports the same user to the listener. The list is held by reference, so a removal here also
 * changes the list the caller passed in or read through getItems.
 */
package com.velverix.app.views.upload;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.model.user.User;

import com.velverix.app.R;
import com.velverix.app.athletesearch2.ProfileSummaryViewModel;
import com.velverix.app.binding.UserRowBinding;
import com.velverix.app.views.athleteandfollowers.AthleteItemListener;
import com.velverix.app.views.athleteandfollowers.SelectedAdapterEventListener;

import java.util.ArrayList;

/**
 * The secondary athletes picked so far when tagging a video: one row each. Tapping a row's
 * button takes the athlete off the list and tells the listener (deselected, then removed).
 */
public final class SelectedAthletesAdapter extends RecyclerView.Adapter<SelectedAthletesAdapter.SelectedViewHolder> implements AthleteItemListener {

    private final Context context;
    private ArrayList<User> items;
    private final SelectedAdapterEventListener listener;

    public SelectedAthletesAdapter(Context context, ArrayList<User> items, SelectedAdapterEventListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    public ArrayList<User> getItems() {
        return items;
    }

    /** Shows this list (kept by reference). */
    public void setItems(ArrayList<User> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public void onAthleteSelected(User user, int position) {
        // Drops a stale position, e.g. a tap reporting position 3 after the list shrank to 3
        // users; such a tap changes nothing and tells no one.
        if (position < 0 || position >= items.size()) {
            return;
        }
        User removed = items.remove(position);
        // The full redraw rebinds every row, so the position each view model holds matches the
        // shortened list again; the rows after the removed one each move down by one.
        notifyDataSetChanged();
        // Deselection is reported before removal, both with the user object just taken out of the
        // list, not the one passed in.
        listener.onRivalDeselected(removed);
        listener.onRivalRemoved(removed);
    }

    @NonNull
    @Override
    public SelectedViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recyclerview_tag_selected_athlete, parent, false);
        return new SelectedViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SelectedViewHolder holder, int position) {
        // DataBindingUtil.bind gives null when the inflated view is not a data-binding layout;
        // such a row stays empty.
        if (holder.binding == null) {
            return;
        }
        // A new view model is made on each bind, carrying the row's current position that it
        // reports back on a tap.
        holder.binding.setUserRow(new ProfileSummaryViewModel(context, this, items.get(position), true, position));
        holder.binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static final class SelectedViewHolder extends RecyclerView.ViewHolder {
        final UserRowBinding binding;

        SelectedViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }
    }
}
