/*
 * Lists search results as challenge rows, each drawn with one of four layouts chosen from the
 * challenge mode and whether a video exists. getViewType picks the type, onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder calls the holder's bind method for that type
 * with a new ChallengeViewModel. That view model receives the adapter's hasLeader flag and
 * searchViewModelListener. The listener stays null until updateData is called, so rows bound
 * earlier get a null listener. Each holder lazily creates the one binding class that fits its
 * layout and sets up the layout managers of that layout's two nested lists once.
 */
package com.velverix.app.views.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.search.model.challenge.ChallengeData;
import app.search.model.challenge.ChallengeParticipant;

import com.velverix.app.R;
import com.velverix.app.binding.DetailSheetBinding;
import com.velverix.app.binding.ListBinding;
import com.velverix.app.binding.ListHeaderBinding2;
import com.velverix.app.binding.VideoListBinding;
import com.velverix.app.bindings.ChallengeViewModel;

import java.util.List;

public final class ChallengeAdapter extends RecyclerView.Adapter<ChallengeAdapter.ChallengeViewHolder> {
    private List<ChallengeData> challenges;
    /**
     * Picks the view-type rule in getViewType: true uses the joined and submitted flags, false
     * uses the first participant's thumbnail.
     */
    private Boolean hasLeader;

    /**
     * virtualWithVideoType :  challenge mode type is virtual and user its video submitted
     * virtualWithoutVideoType :  challenge mode type is virtual and user its video not submitted
     * ffWithVideoType :  challenge mode type is ff and user its video submitted
     * ffWithoutVideoType :  challenge mode type is ff and user its video not submitted
     */
    private final int virtualWithVideoType;
    private final int virtualWithoutVideoType;
    private final int ffWithVideoType;
    /**
     * The four type values are 1 to 4 and must stay distinct, since RecyclerView pools holders by
     * this number.
     */
    private final int ffWithoutVideoType;

    private SearchViewModelListener searchViewModelListener;

    public ChallengeAdapter(List<ChallengeData> challenges, Boolean hasLeader) {
        super();
        this.challenges = challenges;
        this.hasLeader = hasLeader;
        virtualWithVideoType = 1;
        virtualWithoutVideoType = 2;
        ffWithVideoType = 3;
        ffWithoutVideoType = 4;
    }

    @Override
    public int getItemViewType(int position) {
        // The type is recomputed from the current item on every call, so a changed item can move a
        // row to a different layout.
        return getViewType(position);
    }

    @Override
    public int getItemCount() {
        return challenges.size();
    }

    @Override
    public void onBindViewHolder(ChallengeViewHolder holder, int position) {
        // The holder's own type is used rather than recomputing it, so the bind method always
        // matches the inflated layout.
        int itemViewType = holder.getItemViewType();
        if (itemViewType == virtualWithVideoType) {
            holder.bindVirtualWithVideo(
                    new ChallengeViewModel(
                            holder.itemView.getContext(),
                            hasLeader,
                            challenges.get(position),
                            holder.getItemViewType(),
                            searchViewModelListener
                    ), holder.itemView.getContext()
            );
        } else if (itemViewType == virtualWithoutVideoType) {
            holder.bindVirtualWithoutVideo(
                    new ChallengeViewModel(
                            holder.itemView.getContext(),
                            hasLeader,
                            challenges.get(position),
                            holder.getItemViewType(),
                            searchViewModelListener
                    ), holder.itemView.getContext()
            );
        } else if (itemViewType == ffWithVideoType) {
            holder.bindFfWithVideo(
                    new ChallengeViewModel(
                            holder.itemView.getContext(),
                            hasLeader,
                            challenges.get(position),
                            holder.getItemViewType(),
                            searchViewModelListener
                    ), holder.itemView.getContext()
            );
        } else if (itemViewType == ffWithoutVideoType) {
            holder.bindFfWithoutVideo(
                    new ChallengeViewModel(
                            holder.itemView.getContext(),
                            hasLeader,
                            challenges.get(position),
                            holder.getItemViewType(),
                            searchViewModelListener
                    ), holder.itemView.getContext()
            );
        } else {
            // The fallback draws the row as virtual without video; bind only creates a binding
            // when the holder's type is virtualWithoutVideoType.
            holder.bind(
                    new ChallengeViewModel(
                            holder.itemView.getContext(),
                            hasLeader,
                            challenges.get(position),
                            holder.getItemViewType(),
                            searchViewModelListener
                    ), holder.itemView.getContext()
            );
        }
    }

    @Override
    public ChallengeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Any type not matched below, including virtualWithoutVideoType, gets the
        // virtual-without-video layout.
        if (viewType == ffWithVideoType) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.search_item_challenge_view_ff_with_video, parent, false);
        } else if (viewType == ffWithoutVideoType) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.search_item_challenge_view_ff_without_video, parent, false);
        } else if (viewType == virtualWithVideoType) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.search_item_challenge_view_virtual_with_video, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_item_challenge_view_virtual_without_video, parent, false);
        }
        return new ChallengeViewHolder(view);
    }

    /**
     * Swaps the listener and the list together, then redraws every row.
     */
    public final void updateData(
            List<ChallengeData> activeChallengeResponseModelList,
            SearchViewModelListener searchViewModelListener
    ) {
        this.searchViewModelListener = searchViewModelListener;
        this.challenges = activeChallengeResponseModelList;
        notifyDataSetChanged();
    }

    // View type when a leader is shown: only joined challenges with a submitted video use the "with video" layouts
    private int resolveViewType(int position) {
        // Example: joined, video submitted, type "V" gives virtualWithVideoType (1); joined
        // without video and type "F" gives ffWithoutVideoType (4); not joined always gives a
        // without-video type. Only "V" counts as virtual; any other type, null included, is
        // treated as ff because "V".equals accepts null.
        if (challenges.get(position).isJoined()) {
            if (challenges.get(position).isVideoSubmitted()) {
                if ("V".equals(challenges.get(position).getChallengeType())) {
                    return virtualWithVideoType;
                }
                return ffWithVideoType;
            }
            if ("V".equals(challenges.get(position).getChallengeType())) {
                return virtualWithoutVideoType;
            }
            return ffWithoutVideoType;
        }
        if ("V".equals(challenges.get(position).getChallengeType())) {
            return virtualWithoutVideoType;
        }
        return ffWithoutVideoType;
    }

    public final int getViewType(int position) {
        // hasLeader is a Boolean that is unboxed here.
        if (hasLeader) {
            return resolveViewType(position);
        } else {
            // Only the first participant decides the layout, so the list needs at least one entry
            // whose thumbnail id is not null, as get(0) and length() are called directly.
            List<ChallengeParticipant> participants =
                    challenges.get(position).getChallengeParticipants();
            // An empty thumbnail id picks a without-video layout: type "V" with id "" gives
            // virtualWithoutVideoType (2), and type "F" with a non-empty id gives ffWithVideoType
            // (3).
            if (participants.get(0).getVideoThumbnailFileId().length() == 0) {
                if ("V".equals(challenges.get(position).getChallengeType())) {
                    return virtualWithoutVideoType;
                }
                return ffWithoutVideoType;
            } else {
                if ("V".equals(challenges.get(position).getChallengeType())) {
                    return virtualWithVideoType;
                }
                return ffWithVideoType;
            }
        }
    }


    /**
     * Holds up to four binding fields, but each bind method creates its binding only when the
     * holder's view type matches, and RecyclerView reuses a holder only for its own type, so one
     * holder fills at most one field.
     */
    public final class ChallengeViewHolder extends RecyclerView.ViewHolder {
        private ListBinding virtualWithoutVideoBinding;
        private VideoListBinding virtualWithVideoBinding;
        private ListHeaderBinding2 ffWithoutVideoBinding;
        private DetailSheetBinding ffWithVideoBinding;

        public ChallengeViewHolder(View itemView) {
            super(itemView);
        }

        public final void bind(ChallengeViewModel viewModel, Context context) {
            bindVirtualWithoutVideo(viewModel, context);
        }


        /**
         * Creates the binding only the first time. Every bind, including after recycling to
         * another position, sets the new view model.
         */
        public final void bindFfWithVideo(ChallengeViewModel viewModel, Context context) {
            // The first block runs once per holder: it creates the binding and gives each nested
            // list its own LinearLayoutManager, horizontal for bottomList and vertical for
            // topList, since a layout manager can be attached to only one RecyclerView.
            if (this.ffWithVideoBinding == null && this.getItemViewType() == ffWithVideoType) {
                this.ffWithVideoBinding = DataBindingUtil.bind(itemView);
                ffWithVideoBinding.executePendingBindings();
                ffWithVideoBinding.setViewModel(viewModel);
                LinearLayoutManager participantManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
                ffWithVideoBinding.bottomList.setLayoutManager(participantManager);
                LinearLayoutManager submittingVideosManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
                ffWithVideoBinding.topList.setLayoutManager(submittingVideosManager);
            }
            // Runs on every bind, so a recycled holder shows the new position's view model; with
            // no binding the row is left as is.
            if (this.ffWithVideoBinding != null) {
                this.ffWithVideoBinding.setViewModel(viewModel);
                this.ffWithVideoBinding.executePendingBindings();
            }
        }

        public final void bindFfWithoutVideo(ChallengeViewModel viewModel, Context context) {
            // Same pattern for the ff-without-video layout: secondList scrolls horizontally and
            // firstList vertically.
            if (this.ffWithoutVideoBinding == null && this.getItemViewType() == ffWithoutVideoType) {
                this.ffWithoutVideoBinding = DataBindingUtil.bind(itemView);
                ffWithoutVideoBinding.executePendingBindings();
                ffWithoutVideoBinding.setItem(viewModel);
                LinearLayoutManager participantManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
                ffWithoutVideoBinding.secondList.setLayoutManager(participantManager);
                LinearLayoutManager submittingVideosManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
                ffWithoutVideoBinding.firstList.setLayoutManager(submittingVideosManager);
            }
            if (this.ffWithoutVideoBinding != null) {
                this.ffWithoutVideoBinding.setItem(viewModel);
                this.ffWithoutVideoBinding.executePendingBindings();
            }
        }

        public final void bindVirtualWithVideo(ChallengeViewModel viewModel, Context context) {
            // chipList gets the horizontal manager and videoList the vertical one.
            if (this.virtualWithVideoBinding == null && this.getItemViewType() == virtualWithVideoType) {
                this.virtualWithVideoBinding = DataBindingUtil.bind(itemView);
                virtualWithVideoBinding.executePendingBindings();
                virtualWithVideoBinding.setViewModel(viewModel);
                LinearLayoutManager participantManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
                virtualWithVideoBinding.chipList.setLayoutManager(participantManager);
                LinearLayoutManager submittingVideosManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
                virtualWithVideoBinding.videoList.setLayoutManager(submittingVideosManager);
            }
            if (this.virtualWithVideoBinding != null) {
                this.virtualWithVideoBinding.setViewModel(viewModel);
                this.virtualWithVideoBinding.executePendingBindings();
            }
        }

        public final void bindVirtualWithoutVideo(ChallengeViewModel viewModel, Context context) {
            // Reached both from onBindViewHolder and from bind; a holder of another type creates
            // nothing here.
            if (this.virtualWithoutVideoBinding == null && this.getItemViewType() == virtualWithoutVideoType) {
                this.virtualWithoutVideoBinding =
                        DataBindingUtil.bind(itemView);
                virtualWithoutVideoBinding.executePendingBindings();
                virtualWithoutVideoBinding.setListItem(viewModel);
                LinearLayoutManager participantManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
                virtualWithoutVideoBinding.bottomList.setLayoutManager(participantManager);
                LinearLayoutManager submittingVideosManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
                virtualWithoutVideoBinding.topList.setLayoutManager(submittingVideosManager);
            }
            if (this.virtualWithoutVideoBinding != null) {
                this.virtualWithoutVideoBinding.setListItem(viewModel);
                this.virtualWithoutVideoBinding.executePendingBindings();
            }
        }

    }
}
