/*
 * Shows a list of users as competitor rows in a RecyclerView, wrapping each User in a fresh
 * UserProfileViewModel when a row is bound. Each holder creates its data binding in its
 * constructor, so bind normally finds one to set. The binding is unbound when the row leaves the
 * window and re-observes its current item when it returns. updateCompetitors replaces the whole
 * list and redraws every row.
 */
package com.velverix.app.views.reviewchallenge;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.model.user.User;

import com.velverix.app.R;
import com.velverix.app.binding.UserBinding;
import com.velverix.app.review.UserProfileViewModel;

import java.util.ArrayList;
import java.util.Objects;

public final class ReviewChallengeAdapter extends RecyclerView.Adapter<ReviewChallengeAdapter.CompetitorViewHolder> {
    private Context context;
    /**
     * The list is held by reference, so changes made to it outside the adapter show only after a
     * notify call.
     */
    private ArrayList<User> competitors;

    public ReviewChallengeAdapter(Context context, ArrayList<User> mList) {
        super();
        this.context = context;
        this.competitors = mList;
    }

    @Override
    public CompetitorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        return new CompetitorViewHolder(
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_recyclerview_review_challenge_selected_competitor, parent, false)
        );
    }

    /**
     * Re-attaching creates a binding only when the holder has none; otherwise ensureBound sets the
     * current item again so the binding observes it.
     */
    @Override
    public void onViewAttachedToWindow(CompetitorViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        holder.ensureBound();
    }

    @Override
    public void onViewDetachedFromWindow(CompetitorViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        holder.unbind();
    }

    @Override
    public void onBindViewHolder(CompetitorViewHolder holder, int position) {
        // A new view model is built on every bind, so nothing carries over from a row's previous
        // position.
        holder.bind(
                new UserProfileViewModel(
                        context,
                        competitors.get(position)
                )
        );
    }

    @Override
    public int getItemCount() {
        return competitors.size();
    }


    public final void updateCompetitors(ArrayList<User> competitors) {
        // A null list fails here at once instead of later in getItemCount.
        this.competitors = Objects.requireNonNull(competitors);
        notifyDataSetChanged();
    }

    public final class CompetitorViewHolder extends RecyclerView.ViewHolder {
        private UserBinding binding;

        public CompetitorViewHolder(View itemView) {
            super(itemView);
            // Binding in the constructor lets bind() set the item right away for a new holder.
            ensureBound();
        }

        public final void ensureBound() {
            if (binding == null) {
                binding = DataBindingUtil.bind(itemView);
                binding.executePendingBindings();
            } else {
                // Setting the same item again makes the binding observe it after an earlier
                // unbind.
                binding.setItem(binding.getItem());
                binding.executePendingBindings();
            }
        }

        public final void bind(UserProfileViewModel viewModel) {
            // If no binding exists the item is dropped and the row keeps its old content.
            if (binding != null) {
                binding.setItem(viewModel);
            }
        }

        public final void unbind() {
            if (binding != null) {
                // Called on detach so the binding stops observing its item while off screen.
                binding.unbind();
            }
        }
    }
}
