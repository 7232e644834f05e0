/*
 * Lists athletes as selectable rows and limits how many can be picked. Each row's
 * ProfileSummaryViewModel gets this adapter as its AthleteItemListener along with the row
 * position, so a tap can come back to onAthleteSelected. That method flips the athlete's followed
 * flag and then either reports the whole list to the ProfileListener or resets the flag. The limit
 * is checked against a separate list of selected athletes, which the adapter only reads. Holders
 * bind once and set their last view model again on each attach.
 */
package com.velverix.app.views.upload;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.model.user.User;

import com.velverix.app.R;
import com.velverix.app.athletesearch2.ProfileListener;
import com.velverix.app.athletesearch2.ProfileSummaryViewModel;
import com.velverix.app.binding.DividerAvatarBinding;
import com.velverix.app.views.athleteandfollowers.AthleteItemListener;

import java.util.ArrayList;

public final class SearchFollowerRivalsAdapter extends RecyclerView.Adapter<SearchFollowerRivalsAdapter.AthleteViewHolder> implements AthleteItemListener {

    public final class AthleteViewHolder extends RecyclerView.ViewHolder {
        private DividerAvatarBinding binding;
        private ProfileSummaryViewModel boundItem;

        public AthleteViewHolder(final View itemView) {
            super(itemView);
            this.ensureBinding();
        }

        /**
         * Runs from the constructor and again on every attach. The binding is created at most once
         * per holder, and a holder left without one gets another try when it is attached. A holder
         * that has one sets its bound view model again.
         */
        public final void ensureBinding() {
            if (this.binding == null) {
                binding = (DividerAvatarBinding)DataBindingUtil.bind(this.itemView);
                binding.executePendingBindings();
            } else if (boundItem != null) {
                binding.setUser(boundItem);
            }
        }

        public final void bind(final ProfileSummaryViewModel viewModel) {
            boundItem = viewModel;
            if (this.binding != null) {
                final DividerAvatarBinding binding = this.binding;
                binding.setUser(viewModel);
            }
        }

        public final void unbind() {
            if (this.binding != null) {
                final ViewDataBinding binding = this.binding;
                binding.unbind();
            }
        }
    }
    
    private Context context;
    private ProfileListener listener;
    private ArrayList<User> athletes;
    /**
     * Only its size is read here, and the adapter never adds or removes entries, so the count is
     * whatever the owner of this list keeps it at.
     */
    private ArrayList<User> selectedAthletes;
    
    public SearchFollowerRivalsAdapter(final Context context, final ProfileListener searchFollowerRivalsAdapterEventListener, final ArrayList<User> athletes, final ArrayList<User> selectedAthleteModelList) {
        super();
        this.context = context;
        this.listener = searchFollowerRivalsAdapterEventListener;
        this.athletes = athletes;
        this.selectedAthletes = selectedAthleteModelList;
    }
    
    @Override
    public void onViewAttachedToWindow(final AthleteViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        holder.ensureBinding();
    }
    
    @Override
    public void onViewDetachedFromWindow(final AthleteViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        holder.unbind();
    }
    
    @Override
    public AthleteViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recyclerview_secondary_athlete, parent, false);
        return new AthleteViewHolder(itemView);
    }
    
    @Override
    public int getItemCount() {
        return this.athletes.size();
    }
    
    @Override
    public void onBindViewHolder(final AthleteViewHolder holder, final int position) {
        final Context context = this.context;
        final User athlete = this.athletes.get(position);
        // The adapter itself is passed as the row's listener, with the row position alongside.
        holder.bind(new ProfileSummaryViewModel(context, this, athlete, false, position));
    }
    
    @Override
    public void onAthleteSelected(final User userShortProfile, final int position) {
        // Example: with 2 selected, tapping an unflagged athlete sets the flag to true and reports
        // the list. With 5 selected, the same tap sets it to true and then back to false, with no
        // report. At the limit, tapping an already flagged athlete also leaves it false and sends
        // no report.
        final boolean followed = this.athletes.get(position).getFollowedFlag();
        this.athletes.get(position).setFollowedFlag(!followed);
        // The change is only reported while fewer than five athletes are selected; otherwise it is undone.
        if (this.selectedAthletes.size() < 5) {
            // The whole athletes list is reported, not only the changed entry.
            this.listener.onSelectionChanged(this.athletes);
        }
        else {
            this.athletes.get(position).setFollowedFlag(false);
        }
        // Redraws just the tapped row in either case.
        this.notifyItemChanged(position);
    }
    
    public final void setAthletes(final ArrayList<User> athletes) {
        this.athletes = athletes;
        this.notifyDataSetChanged();
    }
    
    public final void deselectAthlete(final int position) {
        // Clears the flag without checking the limit or calling the listener.
        this.athletes.get(position).setFollowedFlag(false);
        this.notifyItemChanged(position);
    }
    
    public final void updateAthlete(final User userShortProfile, final int position) {
        // Replaces the entry in place; position must already exist in the list.
        this.athletes.set(position, userShortProfile);
        this.notifyItemChanged(position);
    }
}
