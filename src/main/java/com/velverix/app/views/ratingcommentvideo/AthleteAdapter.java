/*
 * Shows the tagged athletes of a video as RecyclerView rows, each a ButtonCardBinding2 bound to a
 * new FollowUserViewModel. That view model is built from the context, the athlete, the row's
 * avatar image and the shared RatingCommentVideoListener. Each holder creates its binding when
 * constructed, sets its stored view model again when attached, and unbinds when detached.
 * updateSelection changes the followed flag of matching athletes in the held list and then redraws
 * every row. onAthleteSelected only logs.
 */
package com.velverix.app.views.ratingcommentvideo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.velverix.app.R;
import com.velverix.app.binding.ButtonCardBinding2;
import com.velverix.app.ratingcards.FollowUserViewModel;
import com.velverix.app.views.athleteandfollowers.AthleteItemListener;

import app.model.user.User;
import app.video.model.TaggedAthlete;
import app.logging.AppLogger;

import java.util.ArrayList;
import java.util.Objects;

public final class AthleteAdapter extends RecyclerView.Adapter<AthleteAdapter.AthleteViewHolder>
        implements AthleteItemListener {
    private Context context;
    private RatingCommentVideoListener listener;
    /**
     * Held by reference from the constructor, so the owner's later edits to the list show after a
     * notify. getItemCount reads its size, so it must not be null once rows are requested.
     */
    private ArrayList<TaggedAthlete> items;

    public final class AthleteViewHolder extends RecyclerView.ViewHolder {
        private ButtonCardBinding2 binding;
        private FollowUserViewModel viewModel;

        public AthleteViewHolder(View itemView) {
            super(itemView);
            ensureBinding();
        }

        /**
         * Runs on construction and on every attach. A binding is created only when none is held,
         * so repeat calls keep the existing one and set the row's view model on it again.
         */
        public final void ensureBinding() {
            if (binding == null) {
                // The cast holds only while item_layout_athelete is a data-binding layout whose
                // generated class is ButtonCardBinding2.
                binding = (ButtonCardBinding2) DataBindingUtil.bind(itemView);
                binding.executePendingBindings();
            } else if (viewModel != null) {
                binding.setButtonCard(viewModel);
            }

        }

        public final ButtonCardBinding2 getBinding() {
            return binding;
        }

        /**
         * The view model is stored as well as set, so ensureBinding can put it back on the binding
         * after a detach and reattach.
         */
        public final void bind(FollowUserViewModel viewModel) {
            this.viewModel = viewModel;
            if (binding != null) {
                binding.setButtonCard(viewModel);
            }
        }

        public final void unbind() {
            if (binding != null) {
                binding.unbind();
            }
        }
    }

    /**
     * Every athlete whose user id equals userid gets isFollowed, so duplicates are all updated.
     * Objects.equals lets a null userid match athletes with a null id. For example, ids [a, b, a]
     * with userid a and true mark items 0 and 2. A null or empty list returns at once without a
     * notify.
     */
    public final void updateSelection(
            String userid,
            boolean isFollowed
    ) {
        if (items != null && !items.isEmpty()) {
            int tagItemIndex = 0;
            for (TaggedAthlete athlete : items) {
                AppLogger.Companion.log(tagItemIndex + ": " + athlete);
                if (Objects.equals(items.get(tagItemIndex).getUserId(), userid)) {
                    items.get(tagItemIndex).setFollowed(isFollowed);
                }
                tagItemIndex += 1;
            }
            // The full refresh rebinds each visible row, and each rebind builds a fresh view model
            // that reads the updated flag.
            notifyDataSetChanged();
        }
    }

    @Override
    public void onAthleteSelected(
            User userShortProfile,
            int position
    ) {
        AppLogger.Companion.log("");
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(AthleteViewHolder holder, int position) {
        TaggedAthlete item = items.get(position);

        // Each bind creates a new view model, so nothing held by the previous one carries over to
        // a recycled row.
        holder.bind(
                new FollowUserViewModel(
                        this.context,
                        item,
                        holder.getBinding().avatarImage,
                        listener
                )
        );
    }

    @Override
    public AthleteViewHolder onCreateViewHolder(
            ViewGroup parent,
            int viewType
    ) {
        View itemView =
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_layout_athelete, parent, false);

        return new AthleteViewHolder(itemView);
    }

    @Override
    public void onViewAttachedToWindow(AthleteViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        holder.ensureBinding();
    }

    @Override
    public void onViewDetachedFromWindow(AthleteViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // The stored view model is kept, so the ensureBinding call on reattach can set it again.
        holder.unbind();
    }

    public AthleteAdapter(
            Context context,
            ArrayList<TaggedAthlete> mList,
            RatingCommentVideoListener ratingCommentVideoViewModelListener
    ) {
        super();
        this.context = context;
        this.items = mList;
        this.listener = ratingCommentVideoViewModelListener;
    }
}
