/*
 * Displays up to three challenges in a RecyclerView, each as one of four card layouts.
 * computeViewType picks the layout from the subscriber flag, from the challenge's joined and video
 * state or its first participant's thumbnail, and from whether its type string starts with "V".
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder builds a
 * ChallengeItemViewModel and hands it to the holder's bind method for that type. The challenge
 * list is shared by reference, so addChallenges appends to whatever list the constructor or
 * setItems last stored. Each holder creates its data binding and nested list managers on its first
 * bind and reuses them after that.
 */
package com.velverix.app.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.challenge.model.Challenge;

import com.velverix.app.R;
import com.velverix.app.binding.CardListBinding4;
import com.velverix.app.binding.ChannelListBinding;
import com.velverix.app.binding.DetailBinding3;
import com.velverix.app.binding.ProfileCardBinding3;
import com.velverix.app.challenge.adapter.ChallengeDetailsActions;
import com.velverix.app.challenge.binding.ChallengeItemViewModel;

import java.util.ArrayList;

public final class ChallengeAdapter extends RecyclerView.Adapter<ChallengeAdapter.ChallengeViewHolder> {
    /**
     * Held by reference, not copied; addChallenges calls addAll on this same object, so the
     * caller's list grows too.
     */
    private ArrayList<Challenge> challenges;
    /**
     * Boxed flag from the constructor's subscriber argument; computeViewType unboxes it and
     * onBindViewHolder passes it to every ChallengeItemViewModel.
     */
    private Boolean videoEnabled;
    /**
     * Passed unchanged to each ChallengeItemViewModel built in onBindViewHolder.
     */
    private ChallengeDetailsActions challengesViewModelListener;

    /**
     * View type ids returned by computeViewType and matched in onCreateViewHolder,
     * onBindViewHolder and the holder's bind guards; the four values 1 to 4 must stay distinct for
     * that matching to work.
     */
    private final int ffWithVideoType = 3;
    private final int ffWithoutVideoType = 4;
    private final int virtualWithoutVideoType = 2;
    private final int virtualWithVideoType = 1;

    public ChallengeAdapter(ArrayList<Challenge> recommendedChallengeResponseModelList, Boolean user_is_subscriber, ChallengeDetailsActions challengesViewModelListener) {
        this.challengesViewModelListener = challengesViewModelListener;
        this.challenges = recommendedChallengeResponseModelList;
        this.videoEnabled = user_is_subscriber;
    }

    /** Shows the given page in place of the current list. */
    public final void setItems(ArrayList<Challenge> list) {
        this.challenges = list;
        notifyDataSetChanged();
    }


    /**
     * With items already present, only the newly shown range is announced, at most 3 rows being
     * shown: 1 held plus 2 new gives notifyItemRangeInserted(1, 2), and 3 held plus 2 new
     * announces nothing. An empty list before the append falls back to a full refresh.
     */
    public final void addChallenges(ArrayList<Challenge> recommendedChallengeResponseModelList) {
        // The size is read before addAll, so it counts only the rows held before the append.
        int count = challenges.size();
        challenges.addAll(recommendedChallengeResponseModelList);
        if (count != 0) {
            int shown = Math.min(count, 3);
            int added = Math.min(challenges.size(), 3) - shown;
            if (added > 0) {
                notifyItemRangeInserted(shown, added);
            }
        } else {
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        // Caps the rows at 3: 5 challenges give 3 rows and 2 give 2, so items past index 2 are
        // held but never bound; an empty list gives 0.
        int size = 3;
        if (challenges.size() <= 3) {
            size = challenges.size();
        }
        return size;
    }

    @Override
    public int getItemViewType(int position) {
        return computeViewType(position);
    }

    /**
     * videoEnabled must be non-null, because the if unboxes it. Subscribers get a layout from
     * their joined and submitted state. Everyone else gets one from the first participant's video
     * thumbnail id being non-null and non-empty. An empty participant list gives a
     * without-video layout.
     */
    public final int computeViewType(int position) {

        if (videoEnabled) {
            return resolveViewType(position);
        } else if (challenges.get(position).getChallengeParticipants() != null && !challenges.get(position).getChallengeParticipants().isEmpty() && challenges.get(position).getChallengeParticipants().get(0).getVideoThumbnailFileId() != null && !challenges.get(position).getChallengeParticipants().get(0).getVideoThumbnailFileId().equals("")) {

            // Any type string starting with "V" counts as virtual and any other as ff; a null type
            // string throws a NullPointerException here.
            if (challenges.get(position).getChallengeType().startsWith("V")) {
                return virtualWithVideoType;
            } else {
                return ffWithVideoType;
            }

        } else {
            if (challenges.get(position).getChallengeType().startsWith("V")) {
                return virtualWithoutVideoType;
            } else {
                return ffWithoutVideoType;
            }

        }

    }

    /**
     * In the subscriber case, only a challenge that is both joined and has a submitted video gets
     * a with-video layout; joined but not submitted, or not joined, gives the without-video layout
     * for its type. Example: a joined, submitted challenge whose type starts with "V" yields 1.
     */
    private final int resolveViewType(int position) {
        if (challenges.get(position).getJoined()) {
            if (challenges.get(position).getVideoSubmitted()) {
                if (challenges.get(position).getChallengeType().startsWith("V")) {
                    return virtualWithVideoType;
                } else {
                    return ffWithVideoType;
                }
            } else {
                if (challenges.get(position).getChallengeType().startsWith("V")) {
                    return virtualWithoutVideoType;
                } else {
                    return ffWithoutVideoType;
                }
            }
        } else {
            if (challenges.get(position).getChallengeType().startsWith("V")) {
                return virtualWithoutVideoType;
            } else {
                return ffWithoutVideoType;
            }
        }

    }

    @Override
    public void onBindViewHolder(ChallengeViewHolder holder, int position) {


        // Reads the type the holder was created with, so the bind method chosen always matches the
        // layout onCreateViewHolder inflated.
        int viewType = holder.getItemViewType();
        // A new view model is built on every bind from the item view's context, the subscriber
        // flag, the challenge at this position and the listener.
        if (viewType == virtualWithVideoType) {
            ChallengeItemViewModel viewModel = new ChallengeItemViewModel(holder.itemView.getContext(), videoEnabled, challenges.get(position), challengesViewModelListener);
            holder.bindVirtualWithVideo(viewModel, holder.itemView.getContext());
        } else if (viewType == virtualWithoutVideoType) {
            ChallengeItemViewModel viewModel = new ChallengeItemViewModel(holder.itemView.getContext(), videoEnabled, challenges.get(position), challengesViewModelListener);
            holder.bindVirtualWithoutVideoItem(viewModel, holder.itemView.getContext());
        } else if (viewType == ffWithVideoType) {
            ChallengeItemViewModel viewModel = new ChallengeItemViewModel(holder.itemView.getContext(), videoEnabled, challenges.get(position), challengesViewModelListener);
            holder.bindFfWithVideo(viewModel, holder.itemView.getContext());
        } else if (viewType == ffWithoutVideoType) {
            ChallengeItemViewModel viewModel = new ChallengeItemViewModel(holder.itemView.getContext(), videoEnabled, challenges.get(position), challengesViewModelListener);
            holder.bindFfWithoutVideo(viewModel, holder.itemView.getContext());
        } else {
            // Any other type goes through bindVirtualWithoutVideo, which delegates to the type-2
            // path; that path's guard creates a binding only for a holder of type 2.
            ChallengeItemViewModel viewModel = new ChallengeItemViewModel(holder.itemView.getContext(), videoEnabled, challenges.get(position), challengesViewModelListener);
            holder.bindVirtualWithoutVideo(viewModel, holder.itemView.getContext());
        }
    }

    @Override
    public ChallengeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Types 3, 4 and 1 get their own layouts; type 2 and any other value fall through to the
        // virtual-without-video layout.
        if (viewType == ffWithVideoType) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_challenge_view_ff_with_video, parent, false);
        } else if (viewType == ffWithoutVideoType) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_challenge_view_ff_without_video, parent, false);
        } else if (viewType == virtualWithVideoType) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_challenge_view_virtual_with_video, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_challenge_view_virtual_without_video, parent, false);
        }
        return new ChallengeViewHolder(view);
    }

    /**
     * Has four binding slots but fills only the one for its own view type, since each setup is
     * guarded by that type and a holder keeps the type it was created with.
     */
    public final class ChallengeViewHolder extends RecyclerView.ViewHolder {

        private CardListBinding4 virtualWithoutVideoBinding;
        private ProfileCardBinding3 virtualWithVideoBinding;
        private ChannelListBinding ffWithVideoBinding;
        private DetailBinding3 ffWithoutVideoBinding;

        public ChallengeViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Only forwards to bindVirtualWithoutVideoItem, so it binds nothing unless the holder's
         * type is 2.
         */
        public final void bindVirtualWithoutVideo(ChallengeItemViewModel viewModel, Context context) {
            bindVirtualWithoutVideoItem(viewModel, context);
        }

        public final void bindFfWithVideo(ChallengeItemViewModel viewModel, Context context) {
            // The setup runs once per holder. It happens only while the binding is still null and
            // the holder has this view type; the view model is set again on every bind.
            if (ffWithVideoBinding == null && getItemViewType() == ffWithVideoType) {
                // bind attaches to the itemView that onCreateViewHolder already inflated for type
                // 3, so the binding class matches that layout.
                ffWithVideoBinding = DataBindingUtil.bind(itemView);
                ffWithVideoBinding.executePendingBindings();
                // The horizontal sublist has nested scrolling off, so it does not pass scrolls to
                // the outer list, and fixed size, so item changes do not re-measure it; the
                // channel list is vertical with default settings.
                final LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
                ffWithVideoBinding.subList.setLayoutManager(layoutManager);
                ffWithVideoBinding.subList.setNestedScrollingEnabled(false);
                ffWithVideoBinding.subList.setHasFixedSize(true);

                final LinearLayoutManager channelManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
                ffWithVideoBinding.channelList.setLayoutManager(channelManager);
            }
            // Null here means the guard skipped setup because the holder's type is not 3, so no
            // model is set.
            if (ffWithVideoBinding != null) {
                ffWithVideoBinding.setViewModel(viewModel);
                // executePendingBindings applies the new model at once rather than on the next
                // frame, so a recycled card does not briefly show the previous challenge.
                ffWithVideoBinding.executePendingBindings();
            }
        }

        public final void bindFfWithoutVideo(ChallengeItemViewModel viewModel, Context context) {
            // The same once-per-holder setup as bindFfWithVideo, for type 4: bottomList is
            // horizontal and topList vertical, and the model is set through setDetailItem.
            if (ffWithoutVideoBinding == null && getItemViewType() == ffWithoutVideoType) {

                ffWithoutVideoBinding = DataBindingUtil.bind(itemView);
                ffWithoutVideoBinding.executePendingBindings();

                final LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
                ffWithoutVideoBinding.bottomList.setLayoutManager(layoutManager);
                ffWithoutVideoBinding.bottomList.setNestedScrollingEnabled(false);
                ffWithoutVideoBinding.bottomList.setHasFixedSize(true);

                final LinearLayoutManager topListManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
                ffWithoutVideoBinding.topList.setLayoutManager(topListManager);

            }
            if (ffWithoutVideoBinding != null) {
                ffWithoutVideoBinding.setDetailItem(viewModel);
                ffWithoutVideoBinding.executePendingBindings();
            }


        }

        public final void bindVirtualWithVideo(ChallengeItemViewModel viewModel, Context context) {
            // Once-per-holder setup for type 1: postList is horizontal with nested scrolling off
            // and a fixed size, feedList is vertical, and setItem takes the model.
            if (virtualWithVideoBinding == null && getItemViewType() == virtualWithVideoType) {
                virtualWithVideoBinding = DataBindingUtil.bind(itemView);
                virtualWithVideoBinding.executePendingBindings();

                final LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
                virtualWithVideoBinding.postList.setLayoutManager(layoutManager);
                virtualWithVideoBinding.postList.setNestedScrollingEnabled(false);
                virtualWithVideoBinding.postList.setHasFixedSize(true);

                final LinearLayoutManager feedListManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
                virtualWithVideoBinding.feedList.setLayoutManager(feedListManager);
            }
            if (virtualWithVideoBinding != null) {
                virtualWithVideoBinding.setItem(viewModel);
                virtualWithVideoBinding.executePendingBindings();
            }

        }

        public final void bindVirtualWithoutVideoItem(ChallengeItemViewModel viewModel, Context context) {
            // Once-per-holder setup for type 2: secondRecyclerView is horizontal and recyclerView
            // vertical; setViewModel then runs on every bind.
            if (virtualWithoutVideoBinding == null && getItemViewType() == virtualWithoutVideoType) {

                virtualWithoutVideoBinding = DataBindingUtil.bind(itemView);
                virtualWithoutVideoBinding.executePendingBindings();

                final LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
                virtualWithoutVideoBinding.secondRecyclerView.setLayoutManager(layoutManager);
                virtualWithoutVideoBinding.secondRecyclerView.setNestedScrollingEnabled(false);
                virtualWithoutVideoBinding.secondRecyclerView.setHasFixedSize(true);

                final LinearLayoutManager rvLayoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
                virtualWithoutVideoBinding.recyclerView.setLayoutManager(rvLayoutManager);
            }
            if (virtualWithoutVideoBinding != null) {
                virtualWithoutVideoBinding.setViewModel(viewModel);
                virtualWithoutVideoBinding.executePendingBindings();
            }
        }
    }
}
