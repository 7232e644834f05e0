/*
 * Supplies rows for a RecyclerView of challenges and picks one of four card layouts for each row.
 * getItemViewType calls resolveItemType. In virtual mode that method reads each challenge's joined
 * and video-submitted flags; otherwise it checks whether the first participant has a video
 * thumbnail id. In both modes the challenge type "V" selects a virtual layout and anything else an
 * ff one. onCreateViewHolder inflates the layout for that type, and onBindViewHolder builds a
 * ChallengeItemViewModel and hands it to the holder's matching bind method, which creates its data
 * binding on first use and rebinds after that.
 */
package com.velverix.app.challenge.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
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
import app.challenge.model.ChallengeParticipant;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.ArrayList;

public final class ChallengeAdapter2 extends RecyclerView.Adapter<ChallengeAdapter2.ChallengeViewHolder> {

    /**
     * This is the same list object the constructor received; appendChallenges adds to it in place,
     * so the caller's list grows as well.
     */
    private ArrayList<Challenge> challenges;
    /**
     * Chooses which rule resolveItemType applies and is unboxed there as a primitive boolean; it
     * is also passed into every view model.
     */
    private Boolean isVirtual;
    /**
     * Handed unchanged to each ChallengeItemViewModel built in onBindViewHolder.
     */
    private ChallengeDetailsActions viewModelListener;

    /**
     * View-type ids 1 to 4, set in the constructor and never changed. getItemViewType returns one
     * of them, and onCreateViewHolder, onBindViewHolder and the holder's bind methods compare
     * against them, so each must stay distinct.
     */
    private final int virtualWithVideoType;
    private final int virtualWithoutVideoType;
    private final int ffWithVideoType;
    private final int ffWithoutVideoType;

    public ChallengeAdapter2(
            ArrayList<Challenge> challenges,
            Boolean isVirtual,
            ChallengeDetailsActions challengesViewModelListener
    ) {
        this.challenges = challenges;
        this.isVirtual = isVirtual;
        this.viewModelListener = challengesViewModelListener;

        virtualWithVideoType = 1;
        virtualWithoutVideoType = 2;
        ffWithVideoType = 3;
        ffWithoutVideoType = 4;
    }

    /**
     * Adds the new challenges after the existing ones and reports only the inserted range, so rows
     * already on screen are not rebound; for example 5 existing plus 3 new gives
     * notifyItemRangeInserted(5, 3). A list that was empty before the append gets a full
     * notifyDataSetChanged instead.
     */
    public final void appendChallenges(ArrayList<Challenge> recommendedChallengeResponseModelList) {
        int previousSize = this.challenges.size();
        this.challenges.addAll(recommendedChallengeResponseModelList);
        if (previousSize != 0) {
            notifyItemRangeInserted(previousSize, recommendedChallengeResponseModelList.size());
        } else {
            notifyDataSetChanged();
        }
    }

    /**
     * Used when isVirtual is true. A with-video type needs the challenge both joined and
     * video-submitted; otherwise a without-video type is used. The result of StringsKt.equals on the
     * challenge type picks virtual or ff.
     */
    private int resolveViewType(int position) {
        int type;
        boolean joined = this.challenges.get(position).getJoined();
        // A challenge that is not joined always gets a without-video layout, whatever its
        // videoSubmitted flag says.
        if (joined) {
            boolean challengeVideoSubmitted = this.challenges.get(position).getVideoSubmitted();
            if (challengeVideoSubmitted) {
                Challenge challenge = this.challenges.get(position);
                // Kotlin's equals with ignoreCase false: only an exact "V" selects virtual, so "v"
                // or a null type picks the ff layout.
                boolean virtual = StringsKt.equals(challenge.getChallengeType(), "V", false);
                if (virtual) {
                    type = this.virtualWithVideoType;
                } else {
                    type = this.ffWithVideoType;
                }
            } else {
                Challenge challenge = this.challenges.get(position);
                boolean virtual = StringsKt.equals(challenge.getChallengeType(), "V", false);
                if (virtual) {
                    type = this.virtualWithoutVideoType;
                } else {
                    type = this.ffWithoutVideoType;
                }
            }
        } else {
            Challenge challenge = this.challenges.get(position);
            boolean virtual = StringsKt.equals(challenge.getChallengeType(), "V", false);
            if (virtual) {
                type = this.virtualWithoutVideoType;
            } else {
                type = this.ffWithoutVideoType;
            }
        }

        return type;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return this.challenges == null ? 0 : this.challenges.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is the row's position, not anything taken from the challenge itself.
        return (long)position;
    }

    @Override
    public int getItemViewType(int position) {
        // RecyclerView stores this value in the holder it creates, and onBindViewHolder reads it
        // back from that holder.
        return this.resolveItemType(position);
    }

    /**
     * Public, so callers can ask for a row's layout type. Example in non-virtual mode: a first
     * participant with thumbnail id "abc" and challenge type "V" gives virtualWithVideoType (1);
     * an empty thumbnail id with a type other than "V" gives ffWithoutVideoType (4).
     */
    public final int resolveItemType(int position) {
        int type;
        if (this.isVirtual) {
            type = this.resolveViewType(position);
        } else {
            // In non-virtual mode, only the first participant decides the type. A null or empty
            // participant list, or a null or empty thumbnail id, falls through to a
            // without-video type.
            if (this.challenges.get(position).getChallengeParticipants() != null
                    && !this.challenges.get(position).getChallengeParticipants().isEmpty()) {
                ChallengeParticipant participant = this.challenges.get(position).getChallengeParticipants().get(0);
                String thumbnailId = participant.getVideoThumbnailFileId();
                if (thumbnailId != null && thumbnailId.length() != 0) {
                    Challenge videoChallenge = this.challenges.get(position);
                    boolean virtual = StringsKt.equals(videoChallenge.getChallengeType(), "V", false);
                    if (virtual) {
                        type = this.virtualWithVideoType;
                    } else {
                        type = this.ffWithVideoType;
                    }

                    return type;
                }
            }

            Challenge challenge = this.challenges.get(position);
            boolean virtual = StringsKt.equals(challenge.getChallengeType(), "V", false);
            if (virtual) {
                type = this.virtualWithoutVideoType;
            } else {
                type = this.ffWithoutVideoType;
            }
        }

        return type;
    }

    @Override
    public void onBindViewHolder(ChallengeViewHolder holder, int position) {
        // The holder's type is the one it was created with in onCreateViewHolder, so it matches
        // the inflated layout and the binding class that the chosen bind method casts to.
        int viewType = holder.getItemViewType();

        Context context = holder.itemView.getContext();
        Boolean finalIsVirtual = this.isVirtual;

        // Create a reference to the Challenge object
        Challenge params = this.challenges.get(position);

        // Get a reference to the viewModelListener object
        ChallengeDetailsActions finalViewModelListener = this.viewModelListener;

        // Every branch builds a new view model. The bind methods attach it on every bind.
        ChallengeItemViewModel createViewModel;
        // The branches differ only in the bind method they call; the view model always gets the
        // adapter's current isVirtual flag and listener.
        if (viewType == this.virtualWithVideoType) {
            context = holder.itemView.getContext();
            createViewModel = new ChallengeItemViewModel(context, finalIsVirtual, params, finalViewModelListener);
            holder.bindVirtualWithVideo(createViewModel, holder.itemView.getContext());
        } else if (viewType == this.virtualWithoutVideoType) {
            context = holder.itemView.getContext();
            createViewModel = new ChallengeItemViewModel(context, finalIsVirtual, params, finalViewModelListener);
            holder.bindVirtualWithoutVideo(createViewModel, holder.itemView.getContext());
        } else if (viewType == this.ffWithVideoType) {
            context = holder.itemView.getContext();
            createViewModel = new ChallengeItemViewModel(context, finalIsVirtual, params, finalViewModelListener);
            holder.bindFfWithVideo(createViewModel, holder.itemView.getContext());
        } else if (viewType == this.ffWithoutVideoType) {
            context = holder.itemView.getContext();
            createViewModel = new ChallengeItemViewModel(context, finalIsVirtual, params, finalViewModelListener);
            holder.bindFfWithoutVideo(createViewModel,holder.itemView.getContext());
        } else {
            context = holder.itemView.getContext();
            createViewModel = new ChallengeItemViewModel(context, finalIsVirtual, params, finalViewModelListener);
            holder.bindDefault(createViewModel, holder.itemView.getContext());
        }
    }

    @Override
    public ChallengeAdapter2.ChallengeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // The layout inflated here must match the binding class the corresponding bind method
        // casts to, or that cast fails. virtualWithoutVideoType and any other value fall to the
        // last branch.
        if (viewType == this.ffWithVideoType) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_challenge_view_ff_with_video, parent, false);
        } else if (viewType == this.ffWithoutVideoType) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_challenge_view_ff_without_video, parent, false);
        } else if (viewType == this.virtualWithVideoType) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_challenge_view_virtual_with_video, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_challenge_view_virtual_without_video, parent, false);
        }

        return new ChallengeViewHolder(view);
    }

    /**
     * An inner class, so it can read the adapter's view-type constants. It has one field per
     * layout's binding, but only the one matching its own view type is ever created, because a
     * holder keeps the type it was made with.
     */
    public final class ChallengeViewHolder extends RecyclerView.ViewHolder {
        private CardListBinding4 virtualWithoutVideoBinding;
        private DetailBinding3 ffWithoutVideoBinding;
        private ChannelListBinding ffWithVideoBinding;
        private ProfileCardBinding3 virtualWithVideoBinding;

        public ChallengeViewHolder(View itemView) {
            super(itemView);
        }

        public final void bindVirtualWithoutVideo(ChallengeItemViewModel viewModel, Context context) {
            // The type check stops a holder from binding a layout of another kind, which the cast
            // below would not fit.
            if (this.virtualWithoutVideoBinding == null && this.getItemViewType() == ChallengeAdapter2.this.virtualWithoutVideoType) {
                // The binding is created only once per holder.
                this.virtualWithoutVideoBinding = (CardListBinding4) DataBindingUtil.bind(this.itemView);
                CardListBinding4 binding = this.virtualWithoutVideoBinding;
                // Throws if bind returned null, before any field of the binding is used.
                Intrinsics.checkNotNull(binding);
                binding.executePendingBindings();
                this.virtualWithoutVideoBinding.setViewModel(viewModel);
                // Layout managers are set only on the first bind and stay attached to the reused
                // views. The horizontal list has nested scrolling turned off and a fixed size; the
                // vertical one keeps the defaults.
                LinearLayoutManager mLayoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
                this.virtualWithoutVideoBinding.secondRecyclerView.setLayoutManager(mLayoutManager);
                this.virtualWithoutVideoBinding.secondRecyclerView.setNestedScrollingEnabled(false);
                this.virtualWithoutVideoBinding.secondRecyclerView.setHasFixedSize(true);

                LinearLayoutManager mLayoutManager2 = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
                this.virtualWithoutVideoBinding.recyclerView.setLayoutManager(mLayoutManager2);
            }
            // Runs on every bind, the first one included, so a recycled row gets the new
            // challenge's view model. executePendingBindings applies it at once instead of on the
            // next frame, so the row is not drawn with the previous item's data.
            if (this.virtualWithoutVideoBinding != null) {
                this.virtualWithoutVideoBinding.setViewModel(viewModel);
                this.virtualWithoutVideoBinding.executePendingBindings();
            }

        }

        /**
         * Same steps as bindVirtualWithoutVideo, with subList as the horizontal list and
         * channelList as the vertical one.
         */
        public final void bindFfWithVideo(ChallengeItemViewModel viewModel, Context context) {
            if (this.ffWithVideoBinding == null && this.getItemViewType() == ChallengeAdapter2.this.ffWithVideoType) {
                // The binding is created only once per holder.
                this.ffWithVideoBinding = (ChannelListBinding) DataBindingUtil.bind(this.itemView);
                ChannelListBinding binding = this.ffWithVideoBinding;
                Intrinsics.checkNotNull(binding);
                binding.executePendingBindings();

                this.ffWithVideoBinding.setViewModel(viewModel);
                LinearLayoutManager mLayoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
                this.ffWithVideoBinding.subList.setLayoutManager(mLayoutManager);
                this.ffWithVideoBinding.subList.setNestedScrollingEnabled(false);
                this.ffWithVideoBinding.subList.setHasFixedSize(true);

                LinearLayoutManager mLayoutManager2 = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
                this.ffWithVideoBinding.channelList.setLayoutManager(mLayoutManager2);
            }
            if (this.ffWithVideoBinding != null) {
                this.ffWithVideoBinding.setViewModel(viewModel);
                this.ffWithVideoBinding.executePendingBindings();
            }
        }

        /**
         * Same steps again; this layout's variable is set through setDetailItem, bottomList is
         * horizontal and topList is vertical.
         */
        public final void bindFfWithoutVideo(ChallengeItemViewModel viewModel, Context context) {
            if (this.ffWithoutVideoBinding == null && this.getItemViewType() == ChallengeAdapter2.this.ffWithoutVideoType) {
                // The binding is created only once per holder.
                this.ffWithoutVideoBinding = ((DetailBinding3) DataBindingUtil.bind(this.itemView));
                DetailBinding3 binding = this.ffWithoutVideoBinding;
                Intrinsics.checkNotNull(binding);
                binding.executePendingBindings();
                this.ffWithoutVideoBinding.setDetailItem(viewModel);
                LinearLayoutManager mLayoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
                this.ffWithoutVideoBinding.bottomList.setLayoutManager(mLayoutManager);
                this.ffWithoutVideoBinding.bottomList.setNestedScrollingEnabled(false);
                this.ffWithoutVideoBinding.bottomList.setHasFixedSize(true);

                LinearLayoutManager mLayoutManager2 = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
                this.ffWithoutVideoBinding.topList.setLayoutManager(mLayoutManager2);
            }
            if (this.ffWithoutVideoBinding != null) {
                this.ffWithoutVideoBinding.setDetailItem(viewModel);
                this.ffWithoutVideoBinding.executePendingBindings();
            }
        }

        /**
         * Same steps; the variable is set through setItem, postList is horizontal and feedList is
         * vertical.
         */
        public final void bindVirtualWithVideo(ChallengeItemViewModel viewModel, Context context) {
            if (this.virtualWithVideoBinding == null && this.getItemViewType() == ChallengeAdapter2.this.virtualWithVideoType) {
                // The binding is created only once per holder.
                this.virtualWithVideoBinding = (ProfileCardBinding3) DataBindingUtil.bind(this.itemView);
                ProfileCardBinding3 binding = this.virtualWithVideoBinding;
                Intrinsics.checkNotNull(binding);
                binding.executePendingBindings();
                this.virtualWithVideoBinding.setItem(viewModel);
                LinearLayoutManager mLayoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
                this.virtualWithVideoBinding.postList.setLayoutManager(mLayoutManager);
                this.virtualWithVideoBinding.postList.setNestedScrollingEnabled(false);
                this.virtualWithVideoBinding.postList.setHasFixedSize(true);

                LinearLayoutManager mLayoutManager2 = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
                this.virtualWithVideoBinding.feedList.setLayoutManager(mLayoutManager2);
            }
            if (this.virtualWithVideoBinding != null) {
                this.virtualWithVideoBinding.setItem(viewModel);
                this.virtualWithVideoBinding.executePendingBindings();
            }
        }

        /**
         * Delegates to bindVirtualWithoutVideo, which creates a binding only for a holder of
         * virtualWithoutVideoType; for any other holder it only updates a binding that already
         * exists.
         */
        public final void bindDefault(ChallengeItemViewModel viewModel, Context context) {
            bindVirtualWithoutVideo(viewModel, context);
        }
    }
}
