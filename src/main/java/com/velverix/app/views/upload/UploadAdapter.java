/*
 * Shows search results as rows, each with a ProfileItemViewModel that gets this adapter as its
 * AthleteItemListener, the user, its row position and the user's profile image id. A tap comes
 * back through onAthleteSelected, which looks up the user at that position in the current list and
 * passes it to the callback; the list itself is left unchanged. setItems swaps in a whole new list
 * and redraws every row.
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
import com.velverix.app.athletesearch2.ProfileItemViewModel;
import com.velverix.app.athletesearch2.UploadCallback;
import com.velverix.app.binding.ItemHeaderBinding;
import com.velverix.app.views.athleteandfollowers.AthleteItemListener;

import java.util.ArrayList;

/**
 * Results of the primary-athlete search when tagging a video: one row per user (avatar, name,
 * user id). Tapping a row hands that user to the callback as the chosen athlete.
 */
public final class UploadAdapter extends RecyclerView.Adapter<UploadAdapter.AthleteViewHolder> implements AthleteItemListener {

    private final Context context;
    private ArrayList<User> items;
    private final UploadCallback callback;

    public UploadAdapter(Context context, ArrayList<User> items, UploadCallback callback) {
        this.context = context;
        this.items = items;
        this.callback = callback;
    }

    /** Shows this list (kept by reference). */
    public void setItems(ArrayList<User> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public void onAthleteSelected(User user, int position) {
        // The user handed on is read from the list by position, not the one passed in; a null
        // callback or a position outside the list, e.g. 5 after a new list of 5 results replaced
        // the old one, makes the tap do nothing.
        if (callback != null && position >= 0 && position < items.size()) {
            callback.returnSelectedAthlete(items.get(position));
        }
    }

    @NonNull
    @Override
    public AthleteViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recyclerview_primary_athlete, parent, false);
        return new AthleteViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AthleteViewHolder holder, int position) {
        // A null binding means the inflated view is not a data-binding layout; the row is left
        // empty.
        if (holder.binding == null) {
            return;
        }
        User user = items.get(position);
        // The profile image id is taken from the user here and passed separately to the view
        // model, together with the row position used for taps.
        holder.binding.setViewModel(new ProfileItemViewModel(context, this, user, false, position, user.getProfileImageId()));
        holder.binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static final class AthleteViewHolder extends RecyclerView.ViewHolder {
        final ItemHeaderBinding binding;

        AthleteViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }
    }
}
