/*
 * Shows a list of challenges as cards in one of four layouts: virtual ("V") or other challenge
 * type, each with or without a video area. computeViewType picks the layout for a position, and
 * onCreateViewHolder inflates the matching layout. onBindViewHolder then builds a fresh
 * ChallengeItemViewModel and calls the holder's bind method for that type, which creates the data
 * binding once and sets up its two nested lists. A tap on a card passes the challenge at the bound
 * position to the ChallengeDetailsActions listener. insertChallenges and replaceChallenges swap
 * the whole list and removeChallenge shrinks it in place, each followed by the matching
 * RecyclerView notification.
 */
package com.velverix.app.challenge.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velverix.app.R;
import com.velverix.app.binding.CardListBinding4;
import com.velverix.app.binding.ChannelListBinding;
import com.velverix.app.binding.DetailBinding3;
import com.velverix.app.binding.ProfileCardBinding3;
import com.velverix.app.challenge.binding.ChallengeItemViewModel;

import app.challenge.model.Challenge;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class ChallengeAdapter extends RecyclerView.Adapter<ChallengeAdapter.ChallengeViewHolder> {
    /**
     * This field and the other three type fields are view type codes, fixed to 1 to 4 in the
     * constructor. onCreateViewHolder, onBindViewHolder and each holder bind method compare
     * against these fields, so the four codes must stay distinct.
     */
    private final int ffWithoutVideoType;
    private final int ffWithVideoType;
    private ChallengeDetailsActions listener;
    /**
     * May be null, in which case getItemCount reports 0. removeChallenge and computeViewType read
     * it without a null check, so they need a list. Adapter positions index it directly.
     */
    private ArrayList<Challenge> challenges;
    /**
     * Unboxed in computeViewType, so it must not be null once items are shown. It is also passed
     * into every ChallengeItemViewModel.
     */
    private Boolean videoEnabled;
    private final int virtualWithoutVideoType;
    private final int virtualWithVideoType;

    /**
     * Has four binding fields, but each bind method creates its binding only when the holder's
     * view type matches. So at most the one for the inflated layout is ever set, and the others
     * stay null.
     */
    public final class ChallengeViewHolder extends RecyclerView.ViewHolder {


        private ProfileCardBinding3 virtualWithVideoBinding;
        private CardListBinding4 virtualWithoutVideoBinding;
        private ChannelListBinding ffWithVideoBinding;
        private DetailBinding3 ffWithoutVideoBinding;

        public ChallengeViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Used for view type codes outside the four known ones. It delegates to
         * bindVirtualWithoutVideo, whose type guard creates no binding unless this holder's type
         * is virtualWithoutVideoType.
         */
        public final void bindDefault(ChallengeItemViewModel viewModel, Context context) {

            this.bindVirtualWithoutVideo(viewModel, context);
        }

        /**
         * Creates the binding on the first call for a holder of this type. Every call sets the
         * view model.
         */
        public final void bindFfWithVideo(ChallengeItemViewModel detailItem, Context context) {
            // The type check keeps DataBindingUtil.bind and the cast paired with the layout that
            // onCreateViewHolder inflated for this type. Binding a view of another layout would
            // give a different binding class, and the cast would throw.
            if (this.ffWithVideoBinding == null && this.getItemViewType() == ChallengeAdapter.this.ffWithVideoType) {
                ffWithVideoBinding = (ChannelListBinding) DataBindingUtil.bind(this.itemView);
                ffWithVideoBinding.executePendingBindings();
                ffWithVideoBinding.setViewModel(detailItem);
                // The horizontal sub-list gets nested scrolling off and a fixed size, and the
                // channel list scrolls vertically. These layout managers are set only here, once
                // per holder, because the binding is created only once.
                LinearLayoutManager lLayout2 = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);

                this.ffWithVideoBinding.subList.setLayoutManager(lLayout2);
                this.ffWithVideoBinding.subList.setNestedScrollingEnabled(false);
                this.ffWithVideoBinding.subList.setHasFixedSize(true);


                LinearLayoutManager lLayout3 = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);

                this.ffWithVideoBinding.channelList.setLayoutManager(lLayout3);
            }
            // Runs on every call, including the first. executePendingBindings pushes the new view
            // model to the views at once, so a reused holder does not keep the previous
            // challenge's values until the next frame.
            if (this.ffWithVideoBinding != null) {
                this.ffWithVideoBinding.setViewModel(detailItem);
                this.ffWithVideoBinding.executePendingBindings();
            }

        }

        public final void bindFfWithoutVideo(ChallengeItemViewModel detailItem, Context context) {
            // Same pattern as bindFfWithVideo, against the layout for ffWithoutVideoType. Its
            // binding takes the view model as detailItem and has bottomList (horizontal) and
            // topList (vertical) as nested lists.
            if (this.ffWithoutVideoBinding == null && this.getItemViewType() == ChallengeAdapter.this.ffWithoutVideoType) {
                ffWithoutVideoBinding = (DetailBinding3) DataBindingUtil.bind(this.itemView);
                ffWithoutVideoBinding.executePendingBindings();
                ffWithoutVideoBinding.setDetailItem(detailItem);
                LinearLayoutManager lLayout2 = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                this.ffWithoutVideoBinding.bottomList.setLayoutManager(lLayout2);
                this.ffWithoutVideoBinding.bottomList.setNestedScrollingEnabled(false);
                this.ffWithoutVideoBinding.bottomList.setHasFixedSize(true);
                LinearLayoutManager lLayout3 = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
                this.ffWithoutVideoBinding.topList.setLayoutManager(lLayout3);
            }
            if (this.ffWithoutVideoBinding != null) {
                this.ffWithoutVideoBinding.setDetailItem(detailItem);
                this.ffWithoutVideoBinding.executePendingBindings();
            }
        }

        public final void bindVirtualWithVideo(ChallengeItemViewModel detailItem, Context context) {
            // Same lazy pattern for virtualWithVideoType. postList scrolls horizontally with a
            // fixed size and no nested scrolling, feedList scrolls vertically, and the view model
            // is set through setItem.
            if (this.virtualWithVideoBinding == null && this.getItemViewType() == ChallengeAdapter.this.virtualWithVideoType) {
                this.virtualWithVideoBinding = (ProfileCardBinding3) DataBindingUtil.bind(this.itemView);
                this.virtualWithVideoBinding.executePendingBindings();
                this.virtualWithVideoBinding.setItem(detailItem);
                LinearLayoutManager lLayout = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                this.virtualWithVideoBinding.postList.setLayoutManager(lLayout);
                virtualWithVideoBinding.postList.setNestedScrollingEnabled(false);
                this.virtualWithVideoBinding.postList.setHasFixedSize(true);
                LinearLayoutManager lLayout2 = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
                this.virtualWithVideoBinding.feedList.setLayoutManager(lLayout2);
            }
            if (this.virtualWithVideoBinding != null) {
                this.virtualWithVideoBinding.setItem(detailItem);
                this.virtualWithVideoBinding.executePendingBindings();
            }

        }


        public final void bindVirtualWithoutVideo(ChallengeItemViewModel detailItem, Context context) {
            // Same lazy pattern for virtualWithoutVideoType, with secondRecyclerView horizontal
            // and recyclerView vertical.
            if (this.virtualWithoutVideoBinding == null && this.getItemViewType() == ChallengeAdapter.this.virtualWithoutVideoType) {
                this.virtualWithoutVideoBinding = (CardListBinding4) DataBindingUtil.bind(this.itemView);
                this.virtualWithoutVideoBinding.executePendingBindings();
                this.virtualWithoutVideoBinding.setViewModel(detailItem);
                LinearLayoutManager lLayout2 = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                this.virtualWithoutVideoBinding.secondRecyclerView.setLayoutManager(lLayout2);
                virtualWithoutVideoBinding.secondRecyclerView.setNestedScrollingEnabled(false);
                this.virtualWithoutVideoBinding.secondRecyclerView.setHasFixedSize(true);
                LinearLayoutManager lLayout3 = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
                this.virtualWithoutVideoBinding.recyclerView.setLayoutManager(lLayout3);
            }
            if (this.virtualWithoutVideoBinding != null) {
                this.virtualWithoutVideoBinding.setViewModel(detailItem);
                this.virtualWithoutVideoBinding.executePendingBindings();
            }

        }
    }

    /**
     * Stores the list reference as given, not a copy, so the caller and the adapter share one
     * list. Only the listener is checked for null: the list may be null, and videoEnabled is
     * unboxed later.
     */
    public ChallengeAdapter(ArrayList<Challenge> activeChallenges, Boolean videoEnable, ChallengeDetailsActions challengesViewModelListener) {
        super();
        Intrinsics.checkNotNullParameter(challengesViewModelListener, "challengesViewModelListener");
        this.virtualWithVideoType = 1;
        this.virtualWithoutVideoType = 2;
        this.ffWithVideoType = 3;
        this.ffWithoutVideoType = 4;
        this.challenges = activeChallenges;
        this.videoEnabled = videoEnable;
        this.listener = challengesViewModelListener;
    }

    /**
     * Used only when video is enabled. A challenge not yet joined always gets a layout without
     * video, and a joined one goes to resolveVideoItemType. Example: not joined, type "V", gives
     * virtualWithoutVideoType (2).
     */
    private int resolveItemType(int position) {

        if (challenges.get(position).getJoined()) {

            return resolveVideoItemType(position);
        }


        // The comparison is case-sensitive, so any type other than exactly "V", including null,
        // takes the non-virtual layout.
        return StringsKt.equals(challenges.get(position).getChallengeType(), "V", false) ? virtualWithoutVideoType
                : ffWithoutVideoType;
    }

    /**
     * For joined challenges, a submitted video selects the with-video layout and otherwise the
     * without-video one, each split by type "V". Example: joined and submitted with type "V" gives
     * virtualWithVideoType (1); the same with another type gives ffWithVideoType (3).
     */
    private int resolveVideoItemType(int position) {

        if (challenges.get(position).getVideoSubmitted()) {

            return StringsKt.equals(challenges.get(position).getChallengeType(), "V", false)
                    ? virtualWithVideoType
                    : ffWithVideoType;
        }

        return StringsKt.equals(challenges.get(position).getChallengeType(), "V", false)
                ? virtualWithoutVideoType
                : ffWithoutVideoType;
    }

    /**
     * Reads the challenge at tap time, at the position captured when the card was last bound.
     * removeChallenge rebinds the cards below a removed one, which attaches new click listeners
     * carrying the shifted positions.
     */
    private static final void onChallengeClicked(ChallengeAdapter adapter, int position,
                                                 View view) {
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        ChallengeDetailsActions listener = adapter.listener;

        Challenge challenge = adapter.challenges.get(position);
        Intrinsics.checkNotNullExpressionValue(challenge, "mList!![position]");
        listener.onChallengeClicked(challenge);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no holders are created or bound.
        return this.challenges == null ? 0 : this.challenges.size();
    }

    @Override
    public int getItemViewType(int position) {
        return this.computeViewType(position);
    }

    /**
     * Public, so callers can get the same layout code that getItemViewType returns. Example: video
     * disabled, first participant with a non-empty thumbnail id, type "V": the middle branch
     * returns virtualWithVideoType (1). With an empty thumbnail id, the last branch returns
     * virtualWithoutVideoType (2).
     */
    public final int computeViewType(int position) {
        // With video enabled, the joined and submitted flags decide the layout. Otherwise the
        // first participant's thumbnail decides; a null or empty participant list counts as no
        // video.
        if (this.videoEnabled) {
            return this.resolveItemType(position);
        } else if (this.challenges.get(position) != null && (challenges.get(position).getChallengeParticipants() != null ) && !challenges.get(position).getChallengeParticipants().isEmpty() && (TextUtils.isEmpty(challenges.get(position).getChallengeParticipants().get(0)
                .getVideoThumbnailFileId()) == false)) {
            // The first participant's video thumbnail selects the layout with video
            return StringsKt.equals(challenges.get(position).getChallengeType(), "V", false) ? virtualWithVideoType
                    : ffWithVideoType;

        } else {
            return StringsKt.equals(challenges.get(position).getChallengeType(), "V", false) ? virtualWithoutVideoType
                    : ffWithoutVideoType;
        }
    }

    /**
     * Takes the new list as a whole and announces count inserted items starting at position. The
     * new list must already hold those items at position to position + count - 1 and the old items
     * elsewhere. Otherwise RecyclerView's item count will not match what it was told.
     */
    public final void insertChallenges(int position, int count, ArrayList<Challenge> activeChallengeResponseModelList) {
        Intrinsics.checkNotNullParameter(activeChallengeResponseModelList, "activeChallengeResponseModelList");

        challenges = activeChallengeResponseModelList;
        notifyItemRangeInserted(position, count);
    }

    @Override
    public void onBindViewHolder(ChallengeViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");

        // Uses the type the holder was created with. This matches the position's current type
        // because RecyclerView reuses a holder only for the same view type.
        int viewType = holder.getItemViewType();
        ChallengeItemViewModel viewModel;
        Context context;
        if (viewType == virtualWithVideoType) {
            Context ctx = holder.itemView
                    .getContext();
            Intrinsics.checkNotNullExpressionValue(ctx, "holder.itemView.context");
            // A new view model is built and set on every bind.
            viewModel = new ChallengeItemViewModel(ctx, videoEnabled, challenges.get(position), listener);
            context = holder.itemView
                    .getContext();
            Intrinsics.checkNotNullExpressionValue(context, "holder.itemView.context");
            holder.bindVirtualWithVideo(viewModel, context);
        } else if (viewType == virtualWithoutVideoType) {
            context = holder.itemView
                    .getContext();
            Intrinsics.checkNotNullExpressionValue(context, "holder.itemView.context");

            viewModel = new ChallengeItemViewModel(context, videoEnabled, challenges.get(position), listener);
            context = holder.itemView
                    .getContext();
            Intrinsics.checkNotNullExpressionValue(context, "holder.itemView.context");
            holder.bindVirtualWithoutVideo(viewModel, context);
        } else if (viewType == ffWithVideoType) {
            context = holder.itemView
                    .getContext();
            Intrinsics.checkNotNullExpressionValue(context, "holder.itemView.context");
            viewModel = new ChallengeItemViewModel(context, videoEnabled, challenges.get(position), listener);
            context = holder.itemView
                    .getContext();
            Intrinsics.checkNotNullExpressionValue(context, "holder.itemView.context");
            holder.bindFfWithVideo(viewModel, context);
        } else if (viewType == ffWithoutVideoType) {
            context = holder.itemView
                    .getContext();
            Intrinsics.checkNotNullExpressionValue(context, "holder.itemView.context");

            viewModel = new ChallengeItemViewModel(context, videoEnabled, challenges.get(position), listener);
            context = holder.itemView
                    .getContext();
            Intrinsics.checkNotNullExpressionValue(context, "holder.itemView.context");
            holder.bindFfWithoutVideo(viewModel, context);
        } else {
            // Reached only for a type code other than 1 to 4.
            context = holder.itemView
                    .getContext();
            Intrinsics.checkNotNullExpressionValue(context, "holder.itemView.context");
            viewModel = new ChallengeItemViewModel(context, videoEnabled, challenges.get(position), listener);
            context = holder.itemView
                    .getContext();
            Intrinsics.checkNotNullExpressionValue(context, "holder.itemView.context");
            holder.bindDefault(viewModel, context);

        }


        // A new listener is attached on every bind, so its stored position matches the position
        // just bound.
        holder.itemView
                .setOnClickListener((OnClickListener)(new ChallengeAdapter.ChallengeViewClickListener(this, position)));
    }

    @Override
    public ChallengeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = null;
        if (viewType == this.ffWithVideoType) {
            // Each layout is inflated with attachToRoot false because RecyclerView adds the item
            // view itself.
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_challenge_view_ff_with_video, parent, false);

        } else if (viewType == this.ffWithoutVideoType) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_challenge_view_ff_without_video, parent, false);
        } else if (viewType == this.virtualWithVideoType) {

            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_challenge_view_virtual_with_video, parent, false);

        } else {
            // Covers virtualWithoutVideoType and any unknown code.
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_challenge_view_virtual_without_video, parent, false);
        }

        // The holder starts with no bindings; the first onBindViewHolder creates the one for its
        // type.
        ChallengeViewHolder holder = new ChallengeViewHolder(view);

        return holder;
    }

    /**
     * Removes only the first challenge whose id matches, then announces that index and rebinds the
     * cards below it, whose positions moved up. With an empty list or no match, nothing changes.
     */
    public final void removeChallenge(Challenge challenge) {
        Intrinsics.checkNotNullParameter(challenge, "challenge");
        // Size is read only once. The loop breaks right after a removal, so the value is never
        // used after the list shrinks.
        int size = this.challenges.size();
        if (size > 0) {
            int index = 0;


            while (true) {
                int next = index + 1;
                // Ids are compared case-sensitively, and two null ids count as equal.
                if (StringsKt.equals(this.challenges.get(index).getId(), challenge.getId(), false)) {
                    this.challenges.remove(index);
                    this.notifyItemRemoved(index);
                    // After remove, size() is the new count, so this range covers every card that
                    // moved up. Example: 5 items with a match at 1: the item at 1 is removed, then
                    // positions 1 to 3 of the remaining 4 are rebound, which refreshes their click
                    // positions.
                    this.notifyItemRangeChanged(index, this.challenges.size() - index);
                    break;
                }

                if (next >= size) {
                    break;
                }

                index = next;
            }
        }

    }

    /**
     * Swaps in the new list and rebinds every visible card, recomputing each view type. Unlike
     * insertChallenges, the new list need not relate to the old one.
     */
    public final void replaceChallenges(ArrayList<Challenge> activeChallengeResponseModelList) {
        Intrinsics.checkNotNullParameter(activeChallengeResponseModelList, "activeChallengeResponseModelList");

        this.challenges = activeChallengeResponseModelList;
        this.notifyDataSetChanged();
    }

    /**
     * Keeps the adapter and the position from the bind that created it. The tap itself is handled
     * by the static onChallengeClicked.
     */
    private static final class ChallengeViewClickListener implements OnClickListener {


        private final ChallengeAdapter adapter;
        private final int position;

        ChallengeViewClickListener(ChallengeAdapter adapter, int position) {

            this.adapter = adapter;
            this.position = position;
        }

        @Override
        public final void onClick(View view) {
            ChallengeAdapter adapter = this.adapter;
            int position = this.position;
            ChallengeAdapter.onChallengeClicked(adapter, position, view);
        }
    }
}
