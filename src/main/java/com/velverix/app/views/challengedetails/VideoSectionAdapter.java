/*
 * Lists challenge submissions as avatar cards, each bound to a ChallengeVideoViewModel built from
 * the submission, its position and four flags held by the adapter. updateVideos swaps the list and
 * scoring flags and refreshes all rows. setSectionFlags changes the judging flags without
 * notifying, so they apply from the next bind onward. Card taps send the submission id and
 * position to the listener. The holder keeps its last view model so it can set it again when a
 * detached row returns.
 */
package com.velverix.app.views.challengedetails;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.velverix.app.R;
import com.velverix.app.binding.AvatarCardBinding;
import com.velverix.app.adapter.ChallengeVideoViewModel;

import app.challenge.model.Submission;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class VideoSectionAdapter extends RecyclerView.Adapter<VideoSectionAdapter.VideoSectionViewHolder> {

    private ArrayList<Submission> videos;
    private boolean isScoringEnded;
    private boolean isScorerList;
    private boolean isPanelJudging;
    private boolean isAcceptedJudge;
    private Context context;
    private ChallengeDetailsListener listener;

    public final class VideoSectionViewHolder extends RecyclerView.ViewHolder {
        private AvatarCardBinding binding;
        /**
         * Remembered so ensureBinding can set it again after unbind() on detach, because the
         * binding itself cannot be asked for it here.
         */
        private ChallengeVideoViewModel boundItem;

        public VideoSectionViewHolder(View itemView) {
            super(itemView);
            ensureBinding();
        }

        /**
         * The first call creates the binding. Later calls, from onViewAttachedToWindow, reattach
         * the last bound view model if there is one.
         */
        public final void ensureBinding() {
            if (binding == null) {
                binding = (AvatarCardBinding) DataBindingUtil.bind(itemView);
                binding.executePendingBindings();
            } else if (boundItem != null) {
                binding.setViewModel(boundItem);
            }
        }

        public final AvatarCardBinding getBinding() {
            return binding;
        }

        public final void bindViewModel(ChallengeVideoViewModel viewModelSection) {
            Intrinsics.checkNotNullParameter(viewModelSection, "viewModelSection");
            boundItem = viewModelSection;
            if (binding != null) {
                binding.setViewModel(viewModelSection);
            }
        }

        public final void unbind() {
            if (binding != null) {
                binding.unbind();
            }
        }
    }



    public VideoSectionAdapter(ArrayList<Submission> videos, Context context, ChallengeDetailsListener challengeDetailsViewModelListener) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(challengeDetailsViewModelListener, "challengeDetailsViewModelListener");
        this.videos = videos;
        this.context = context;
        this.listener = challengeDetailsViewModelListener;
    }

    public final ChallengeDetailsListener getListener() {
        return this.listener;
    }

    @Override
    public void onViewAttachedToWindow(VideoSectionViewHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        super.onViewAttachedToWindow(holder);
        holder.ensureBinding();
    }

    @Override
    public void onViewDetachedFromWindow(VideoSectionViewHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        super.onViewDetachedFromWindow(holder);
        holder.unbind();
    }

    @Override
    public void onBindViewHolder(VideoSectionViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Flags are read at bind time, so rows already on screen keep old values until they are
        // rebound.
        holder.bindViewModel(new ChallengeVideoViewModel(videos.get(position), position, isScoringEnded, isScorerList, isPanelJudging, isAcceptedJudge));
        // First row with a rating: transparent in a scorer list while scoring is open,
        // green otherwise. Every other row is reset to transparent for recycling.
        if (position == 0 && videos.get(position).getAverageRating() != null) {
            if (!isScoringEnded && isScorerList) {
                if (isScorerList) {
                     holder.getBinding().avatarImage.setBorderColor(ContextCompat.getColor(context, R.color.transparent));
                }
            } else {
                holder.getBinding().avatarImage.setBorderColor(ContextCompat.getColor(context, R.color.positiveGreen));
            }
        } else{
            holder.getBinding().avatarImage.setBorderColor(ContextCompat.getColor(context, R.color.transparent));
        }
        holder.getBinding().cardView.setOnClickListener(view -> {
            // Uses the bind-time position to look up the submission, and the id passed on may be
            // null.
            listener.onItemSelected(videos.get(position).getId(), position);
        });
    }

    @Override
    public VideoSectionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_challenge_details_video_section, parent, false);
        Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
        return new VideoSectionViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    /**
     * Stores the given list itself and rebinds every row, so new flag values reach all visible
     * cards.
     */
    public final void updateVideos(ArrayList<Submission> videos, boolean isScoringEnded, boolean isScorerList) {
        this.videos = videos;
        this.isScoringEnded = isScoringEnded;
        this.isScorerList = isScorerList;
        notifyDataSetChanged();
    }

    /**
     * No notify here. For example, calling this before updateVideos makes both changes appear in
     * one refresh.
     */
    public final void setSectionFlags(boolean isPanelJudging, boolean isAcceptedJudge) {
        this.isPanelJudging = isPanelJudging;
        this.isAcceptedJudge = isAcceptedJudge;
    }
}
