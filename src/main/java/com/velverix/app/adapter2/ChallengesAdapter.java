/*
 * Shows a list of challenges in a RecyclerView and picks one of four row layouts for each
 * challenge: virtual (type "V") or ff, with or without video. RecyclerView calls getItemViewType,
 * which goes through resolveViewType and, in video mode, through resolveVideoViewType.
 * onCreateViewHolder inflates the layout for that type. onBindViewHolder wraps the challenge, the
 * video flag and the shared actions listener in a ChallengeItemViewModel and passes it to the
 * holder's bind method for the same type. The holder keeps one data binding per layout and sets up
 * its nested lists only on the first bind.
 */
package com.velverix.app.adapter2;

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
import com.velverix.app.challenge.adapter.ChallengeDetailsActions;
import com.velverix.app.challenge.binding.ChallengeItemViewModel;

import app.challenge.model.Challenge;
import app.challenge.model.ChallengeParticipant;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.ArrayList;

public final class ChallengesAdapter extends RecyclerView.Adapter<ChallengesAdapter.ChallengeViewHolder> {
    /**
     * Null is allowed and gives an empty list. Every view-type lookup and bind indexes this list
     * by adapter position.
     */
    private ArrayList<Challenge> challenges;
    /**
     * Read through Intrinsics.checkNotNull in resolveViewType, so a null value throws a
     * NullPointerException on the first view-type lookup. It is also passed unchanged into every
     * ChallengeItemViewModel.
     */
    private Boolean videoEnabled;
    private ChallengeDetailsActions viewModelListener;
    
    /**
     * View-type ids 1 to 4, set in the constructor. onCreateViewHolder, onBindViewHolder and the
     * holder's bind guards all compare against these same values, so they must stay distinct.
     */
    private final int ffWithVideoType, ffWithoutVideoType, virtualWithVideoType, virtualWithoutVideoType;
    
    public ChallengesAdapter(ArrayList<Challenge>challenges, Boolean videoEnabled, ChallengeDetailsActions challengesViewModelListener){
        // Only the listener is checked here; the list and the video flag may still be null after
        // construction.
        Intrinsics.checkNotNullParameter(challengesViewModelListener, "challengesViewModelListener");
        this.challenges = challenges;
        this.videoEnabled = videoEnabled;
        this.viewModelListener = challengesViewModelListener;
        this.virtualWithVideoType = 1;
        this.virtualWithoutVideoType = 2;
        this.ffWithVideoType = 3;
        this.ffWithoutVideoType = 4;
    }
    
    // A video layout is used only when the challenge was joined and a video was submitted.
    private final int resolveVideoViewType(int position) {
        // A null list or a null entry fails this check with a NullPointerException, and so does a
        // null joined or videoSubmitted flag below.
        Challenge challenge = challenges == null ? null : challenges.get(position);
        Intrinsics.checkNotNull(challenge);
        Boolean joined = challenge.getJoined();
        Intrinsics.checkNotNull(joined);
       
        if (joined) {
            challenge = challenges == null ? null : challenges.get(position);
            Intrinsics.checkNotNull(challenge);
            Boolean videoSubmitted = challenge.getVideoSubmitted();
            Intrinsics.checkNotNull(videoSubmitted);
           
            if (videoSubmitted) {
                // The match against "V" is case-sensitive. "V" picks the virtual layout, while
                // "v", any other string or a null type picks the ff layout. Example: joined true,
                // videoSubmitted false and type "V" return virtualWithoutVideoType (2).
                if (StringsKt.equals((challenges != null && (challenge = challenges.get(position)) != null ? challenge.getChallengeType() : null), "V", false)) {
                    return this.virtualWithVideoType;
                } else {
                    return this.ffWithVideoType;
                }
            } else {
                if (StringsKt.equals((challenges != null && (challenge = challenges.get(position)) != null ? challenge.getChallengeType() : null), "V", false)) {
                    return this.virtualWithoutVideoType;
                } else {
                    return this.ffWithoutVideoType;
                }
            }
        } else {
            // A challenge that was not joined never gets a video layout here, and its
            // videoSubmitted flag is not read.
            if (StringsKt.equals((challenges != null && (challenge = challenges.get(position)) != null ? challenge.getChallengeType() : null), "V", false)) {
                return this.virtualWithoutVideoType;
            } else {
                return this.ffWithoutVideoType;
            }
        }
    }
    
    // Without video mode, the first participant's video thumbnail decides whether a video layout is used.
    public final int resolveViewType(int position) {
        Challenge challenge;
        
        // A null flag throws here, before any challenge is looked at.
        Boolean enabled = videoEnabled;
        Intrinsics.checkNotNull(enabled);
        // In video mode the decision rests on the joined and submitted flags alone, and
        // participants are not consulted.
        if (enabled) {
            return resolveVideoViewType(position);
        }
        challenge = this.challenges == null ? null : challenges.get(position);
        Intrinsics.checkNotNull(challenge);
        
        // The emptiness check keeps get(0) below from going out of bounds. A null or empty
        // participant list goes straight to the no-video choice.
        if (challenge.getChallengeParticipants() != null && !challenge.getChallengeParticipants().isEmpty()) {
            challenge = challenges == null ? null : challenges.get(position);
            Intrinsics.checkNotNull(challenge);
            ArrayList<ChallengeParticipant> arrayList = challenge.getChallengeParticipants();
            Intrinsics.checkNotNull(arrayList);
            
            // Only the first participant is inspected, and a null or empty thumbnail id falls
            // through to the no-video layouts. Example: thumbnail "" with type "V" returns
            // virtualWithoutVideoType (2), while a non-empty id with a null type returns
            // ffWithVideoType (3).
            if (!(arrayList.get(0).getVideoThumbnailFileId() == null || Intrinsics.areEqual(arrayList.get(0).getVideoThumbnailFileId(), ""))) {
                if (StringsKt.equals((challenges != null && (challenge = challenges.get(position)) != null ? challenge.getChallengeType() : null), "V", false)) {
                    return this.virtualWithVideoType;
                }
                return this.ffWithVideoType;
            }
        }
        if (StringsKt.equals((challenges != null && (challenge = challenges.get(position)) != null ? challenge.getChallengeType() : null), "V", false)) {
            return this.virtualWithoutVideoType;
        }
        
        return this.ffWithoutVideoType;
    }
    
    @Override public int getItemCount() {
        // A null list shows no rows instead of failing.
        return challenges == null ? 0 : challenges.size();
    }
    
    @Override public int getItemViewType(int position) {
        // The type is recomputed on every call from the current list and video flag; nothing is
        // cached per position.
        return resolveViewType(position);
    }
    
    /**
     * Dispatches on the view type stored in the holder when it was created, rather than
     * recomputing it. Each branch builds a fresh ChallengeItemViewModel for the challenge at this
     * position, so a recycled holder shows the new item's data.
     */
    @Override public void onBindViewHolder(ChallengeViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        
        if (holder.getItemViewType() == virtualWithVideoType) {
            Context context = holder.itemView.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "holder.itemView.context");
            Boolean bool = videoEnabled;
            // Throws if the list is null. That cannot happen once getItemCount has reported rows,
            // since it returns zero for a null list.
            Intrinsics.checkNotNull(challenges);
            Challenge mItem = challenges.get(position);
            Intrinsics.checkNotNullExpressionValue(mItem, "mList!![position]");
            ChallengeDetailsActions listener = viewModelListener;
            ChallengeItemViewModel viewModel = new ChallengeItemViewModel(context, bool, mItem, listener);
            Context context1 = holder.itemView.getContext();
            Intrinsics.checkNotNullExpressionValue(context1, "holder.itemView.context");
            holder.bindVirtualWithVideo(viewModel, context1);
        }else if (holder.getItemViewType() == virtualWithoutVideoType) {
            Context context2 = holder.itemView.getContext();
            Intrinsics.checkNotNullExpressionValue(context2, "holder.itemView.context");
            Boolean bool1 = videoEnabled;
            Intrinsics.checkNotNull(challenges);
            Challenge mItem1 = challenges.get(position);
            Intrinsics.checkNotNullExpressionValue(mItem1, "mList!![position]");
            ChallengeDetailsActions listener = viewModelListener;
            ChallengeItemViewModel viewModel1 = new ChallengeItemViewModel(context2, bool1, mItem1, listener);
            Context context3 = holder.itemView.getContext();
            Intrinsics.checkNotNullExpressionValue(context3, "holder.itemView.context");
            holder.bindVirtualWithoutVideo(viewModel1, context3);
        }else if (holder.getItemViewType() == ffWithVideoType) {
            Context context2 = holder.itemView.getContext();
            Intrinsics.checkNotNullExpressionValue(context2, "holder.itemView.context");
            Boolean bool1 = videoEnabled;
            Intrinsics.checkNotNull(challenges);
            Challenge mItem1 = challenges.get(position);
            Intrinsics.checkNotNullExpressionValue(mItem1, "mList!![position]");
            ChallengeDetailsActions listener = viewModelListener;
            ChallengeItemViewModel viewModel1 = new ChallengeItemViewModel(context2, bool1, mItem1, listener);
            Context context3 = holder.itemView.getContext();
            Intrinsics.checkNotNullExpressionValue(context3, "holder.itemView.context");
            holder.bindFfWithVideo(viewModel1, context3);
        }else if (holder.getItemViewType() == ffWithoutVideoType) {
            Context context2 = holder.itemView.getContext();
            Intrinsics.checkNotNullExpressionValue(context2, "holder.itemView.context");
            Boolean bool1 = videoEnabled;
            Intrinsics.checkNotNull(challenges);
            Challenge mItem1 = challenges.get(position);
            Intrinsics.checkNotNullExpressionValue(mItem1, "mList!![position]");
            ChallengeDetailsActions listener = viewModelListener;
            ChallengeItemViewModel viewModel1 = new ChallengeItemViewModel(context2, bool1, mItem1, listener);
            Context context3 = holder.itemView.getContext();
            Intrinsics.checkNotNullExpressionValue(context3, "holder.itemView.context");
            holder.bindFfWithoutVideo(viewModel1, context3);
        }
        else{
            // Reached only for a view type other than the four ids. bindGeneric forwards to
            // bindVirtualWithoutVideo, which does nothing for a holder that neither has that
            // binding nor matches its type.
            Context context = holder.itemView.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "holder.itemView.context");
            Boolean bool = videoEnabled;
            Intrinsics.checkNotNull(challenges);
            Challenge mItem = challenges.get(position);
            Intrinsics.checkNotNullExpressionValue(mItem, "mList!![position]");
            ChallengeDetailsActions listener = viewModelListener;
            ChallengeItemViewModel viewModel = new ChallengeItemViewModel(context, bool, mItem, listener);
            Context context1 = holder.itemView.getContext();
            Intrinsics.checkNotNullExpressionValue(context1, "holder.itemView.context");
            holder.bindGeneric(viewModel, context1);
        }
    }
    
    @Override public ChallengeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view;
        
        // Any view type other than 3, 4 or 1 inflates the virtual-without-video layout. Rows are
        // inflated without attaching to the parent because RecyclerView attaches them itself.
        if (viewType == ffWithVideoType) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_challenge_view_ff_with_video,parent, false);
        }else if (viewType == ffWithoutVideoType) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_challenge_view_ff_without_video,parent, false);
        }else if (viewType == virtualWithVideoType) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_challenge_view_virtual_with_video,parent, false);
        }else{
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_challenge_view_virtual_without_video,parent, false);
        }
 
        return new ChallengeViewHolder(view);
    }
 
    // Each holder creates its binding once, on the first bind for its view type.
    public final class ChallengeViewHolder extends RecyclerView.ViewHolder {
        /**
         * At most one of these four is ever set for a holder: the one whose bind guard matches the
         * holder's view type. The others stay null.
         */
        private ProfileCardBinding3 virtualWithVideoBinding;
        private CardListBinding4 virtualWithoutVideoBinding;
        private DetailBinding3 ffWithoutVideoBinding;
        private ChannelListBinding ffWithVideoBinding;
        
        public ChallengeViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
        }
        
        public final void bindFfWithVideo(ChallengeItemViewModel viewModel, Context context) {
            Intrinsics.checkNotNullParameter(viewModel, "viewModel");
            Intrinsics.checkNotNullParameter(context, "context");
            // First bind: DataBindingUtil.bind attaches the generated binding to the inflated row,
            // and the cast must match the layout that onCreateViewHolder chose for this type. The
            // nested lists get their layout managers only here, so rebinding a recycled holder
            // does not replace them.
            if (ffWithVideoBinding == null && getItemViewType() == ffWithVideoType) {
                ffWithVideoBinding = (ChannelListBinding) DataBindingUtil.bind(itemView);
                Intrinsics.checkNotNull(ffWithVideoBinding);
                ffWithVideoBinding.executePendingBindings();
                ffWithVideoBinding.setViewModel(viewModel);
           
                LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                // The horizontal list has nested scrolling turned off so it does not take part in
                // the outer list's scrolling. Fixed size lets it skip resizing itself when its
                // adapter contents change.
                ffWithVideoBinding.subList.setLayoutManager(layoutManager);
                ffWithVideoBinding.subList.setNestedScrollingEnabled(false);
                ffWithVideoBinding.subList.setHasFixedSize(true);
        
                LinearLayoutManager layoutManagerVertical = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
                ffWithVideoBinding.channelList.setLayoutManager(layoutManagerVertical);
            } else if (ffWithVideoBinding != null) {
                // Later binds only swap the view model and run pending bindings at once, so the
                // recycled row shows the new challenge before it is drawn.
                ffWithVideoBinding.setViewModel(viewModel);
                ffWithVideoBinding.executePendingBindings();
            }
        }
 
        public final void bindFfWithoutVideo(ChallengeItemViewModel viewModel, Context context) {
            Intrinsics.checkNotNullParameter(viewModel, "viewModel");
            Intrinsics.checkNotNullParameter(context, "context");
            // Same first-bind pattern as bindFfWithVideo, but this binding takes the model through
            // setDetailItem. Its lists are bottomList (horizontal) and topList (vertical).
            if (ffWithoutVideoBinding == null && getItemViewType() == ffWithoutVideoType) {
                ffWithoutVideoBinding = (DetailBinding3) DataBindingUtil.bind(itemView);
                Intrinsics.checkNotNull(ffWithoutVideoBinding);
                ffWithoutVideoBinding.executePendingBindings();
                ffWithoutVideoBinding.setDetailItem(viewModel);
           
                LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                ffWithoutVideoBinding.bottomList.setLayoutManager(layoutManager);
                ffWithoutVideoBinding.bottomList.setNestedScrollingEnabled(false);
                ffWithoutVideoBinding.bottomList.setHasFixedSize(true);
        
                LinearLayoutManager layoutManagerVertical = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
                ffWithoutVideoBinding.topList.setLayoutManager(layoutManagerVertical);
            } else if (ffWithoutVideoBinding != null) {
                ffWithoutVideoBinding.setDetailItem(viewModel);
                ffWithoutVideoBinding.executePendingBindings();
            }
        }
        
        public final void bindVirtualWithVideo(ChallengeItemViewModel viewModel, Context context) {
            Intrinsics.checkNotNullParameter(viewModel, "viewModel");
            Intrinsics.checkNotNullParameter(context, "context");
            // Same first-bind pattern, with the model set through setItem. postList is horizontal
            // and feedList is vertical.
            if (virtualWithVideoBinding == null && getItemViewType() == virtualWithVideoType) {
                virtualWithVideoBinding = (ProfileCardBinding3) DataBindingUtil.bind(itemView);
                Intrinsics.checkNotNull(virtualWithVideoBinding);
                virtualWithVideoBinding.executePendingBindings();
                virtualWithVideoBinding.setItem(viewModel);
        
                LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                virtualWithVideoBinding.postList.setLayoutManager(layoutManager);
                virtualWithVideoBinding.postList.setNestedScrollingEnabled(false);
                virtualWithVideoBinding.postList.setHasFixedSize(true);
        
                LinearLayoutManager layoutManagerVertical = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
                virtualWithVideoBinding.feedList.setLayoutManager(layoutManagerVertical);
            } else if (virtualWithVideoBinding != null) {
                virtualWithVideoBinding.setItem(viewModel);
                virtualWithVideoBinding.executePendingBindings();
            }
        }
        
        public final void bindGeneric(ChallengeItemViewModel viewModel, Context context){
            Intrinsics.checkNotNullParameter(viewModel, "viewModel");
            Intrinsics.checkNotNullParameter(context, "context");
            // Adds nothing beyond the null checks; binding only happens if this holder matches or
            // already has the virtual-without-video binding.
            bindVirtualWithoutVideo(viewModel, context);
        }
        
        public final void bindVirtualWithoutVideo(ChallengeItemViewModel viewModel, Context context) {
            Intrinsics.checkNotNullParameter(viewModel, "viewModel");
            Intrinsics.checkNotNullParameter(context, "context");
            // Same first-bind pattern, with secondRecyclerView horizontal and recyclerView
            // vertical.
            if (virtualWithoutVideoBinding == null && getItemViewType() == virtualWithoutVideoType) {
                virtualWithoutVideoBinding = (CardListBinding4) DataBindingUtil.bind(itemView);
                Intrinsics.checkNotNull(virtualWithoutVideoBinding);
                virtualWithoutVideoBinding.executePendingBindings();
                virtualWithoutVideoBinding.setViewModel(viewModel);
        
                LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                virtualWithoutVideoBinding.secondRecyclerView.setLayoutManager(layoutManager);
                virtualWithoutVideoBinding.secondRecyclerView.setNestedScrollingEnabled(false);
                virtualWithoutVideoBinding.secondRecyclerView.setHasFixedSize(true);
        
                LinearLayoutManager layoutManagerVertical = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
                virtualWithoutVideoBinding.recyclerView.setLayoutManager(layoutManagerVertical);
            } else if (virtualWithoutVideoBinding != null) {
                virtualWithoutVideoBinding.setViewModel(viewModel);
                virtualWithoutVideoBinding.executePendingBindings();
            }
        }
    }
}
