/*
 * Binds a RatingVideoViewModel to a layout of text views, images, sections and four RecyclerViews,
 * pushing strings, visibilities and adapters into views held by the superclass. Each view-model
 * property that can change owns one bit in the long mDirtyFlags. setViewModel, onFieldChange and
 * invalidateAll set bits, and executeBindings takes a snapshot of the bits under a lock, clears
 * them, calls only the getters whose bits are set and writes only the views those bits drive.
 * Three PositionClickListener instances send clicks from rootLayout, locationText and eighthText
 * back through onItemClick to the view model, chosen by source id. The constructor must tag the
 * views and create the callbacks before invalidateAll requests the first rebind.
 */
package com.velverix.app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.R;
import com.velverix.app.listeners.PositionClickListener;
import com.velverix.app.adapter.ChallengeDetailsViewModel;
import com.velverix.app.ratingcards.RatingVideoViewModel;
import com.velverix.app.views.challengedetails.ChallengeJudgeAdapter;
import com.velverix.app.views.ratingcommentvideo.AthleteAdapter;
import com.velverix.app.views.ratingcommentvideo.CommentAdapter;
import com.velverix.app.views.ratingcommentvideo.RatingUserAdapter;

/**
 * Implements ClickCallback so that each PositionClickListener built in the constructor calls back
 * into onItemClick with its own source id, instead of needing a separate listener class per
 * clickable view.
 */
public class ChallengeDetailsBindingImpl extends ProfileBinding6 implements PositionClickListener.ClickCallback {

    /**
     * Null means this layout has no included sub-layouts for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps twelve view ids to the fixed slots 34 to 45 of the bindings array, so mapBindings can
     * find these views by id rather than by binding tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.score_layout, 34);
        sViewsWithIds.put(R.id.img_spotify, 35);
        sViewsWithIds.put(R.id.view1, 36);
        sViewsWithIds.put(R.id.tv_sponsored_by_label, 37);
        sViewsWithIds.put(R.id.tv_sponsord_winner_label, 38);
        sViewsWithIds.put(R.id.view1_sponsor, 39);
        sViewsWithIds.put(R.id.tv_judges_scores_label, 40);
        sViewsWithIds.put(R.id.view_judges_score, 41);
        sViewsWithIds.put(R.id.img_user_itself, 42);
        sViewsWithIds.put(R.id.edt_comment, 43);
        sViewsWithIds.put(R.id.tv_no_results_found, 44);
        sViewsWithIds.put(R.id.tv_your_followers_show_more, 45);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    // callbacks
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback3;
    // state
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root view and fills a 46-slot array (indices 0 to 45), using layout
     * tags for the bound views and sViewsWithIds for slots 34 to 45. The array then goes to the
     * private constructor.
     */
    public ChallengeDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 46, sIncludes, sViewsWithIds));
    }
    /**
     * The literal 1 passed to the superclass is the number of observed local fields. Only one
     * exists, the view model at local field id 0, which is the id used by updateRegistration in
     * setViewModel and by the case in onFieldChange.
     */
    private ChallengeDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (androidx.appcompat.widget.AppCompatEditText) bindings[43]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
                , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[35]
                , (de.hdodenhof.circleimageview.CircleImageView) bindings[42]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
                , (androidx.recyclerview.widget.RecyclerView) bindings[29]
                , (androidx.recyclerview.widget.RecyclerView) bindings[25]
                , (androidx.recyclerview.widget.RecyclerView) bindings[22]
                , (androidx.recyclerview.widget.RecyclerView) bindings[32]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[34]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[40]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[44]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[30]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[33]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[38]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[37]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[28]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[31]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[45]
                , (android.view.View) bindings[36]
                , (android.view.View) bindings[39]
                , (android.view.View) bindings[27]
                , (android.view.View) bindings[41]
        );
        // Clears the layout tags that mapBindings used to locate each view, so the tags are not
        // left on the views after mapping.
        this.rootLayout.setTag(null);
        this.nameText.setTag(null);
        this.headerLayout.setTag(null);
        this.bodyLayout.setTag(null);
        this.coverImage.setTag(null);
        this.followersText.setTag(null);
        this.locationText.setTag(null);
        this.badgeImage.setTag(null);
        this.smallBadgeImage.setTag(null);
        this.bioText.setTag(null);
        this.firstSectionLayout.setTag(null);
        // Slot 9 has no matching field in the superclass, so this class keeps it itself.
        // executeBindings drives its visibility from the video-list flag, opposite to
        // secondSectionLayout.
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[9];
        this.mboundView1.setTag(null);
        this.secondSectionLayout.setTag(null);
        this.thirdSectionLayout.setTag(null);
        this.firstList.setTag(null);
        this.secondList.setTag(null);
        this.thirdList.setTag(null);
        this.fourthList.setTag(null);
        this.fifthText.setTag(null);
        this.sixthLayout.setTag(null);
        this.sixthText.setTag(null);
        this.seventhText.setTag(null);
        this.eighthText.setTag(null);
        this.ninthText.setTag(null);
        this.tenthText.setTag(null);
        this.eleventhText.setTag(null);
        this.twelfthText.setTag(null);
        this.thirteenthText.setTag(null);
        this.fourteenthText.setTag(null);
        this.fifteenthText.setTag(null);
        this.sixteenthText.setTag(null);
        this.seventeenthText.setTag(null);
        this.eighteenthText.setTag(null);
        this.dividerView.setTag(null);
        // Attaches this binding to the root view so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // listeners
        mCallback1 = new PositionClickListener(this, 3);
        // Together with mCallback1 above, these carry source ids 3, 2 and 1. executeBindings
        // attaches them to rootLayout, eighthText and locationText, and onItemClick switches on
        // the same ids, so the ids here and the cases there must stay in step.
        mCallback2 = new PositionClickListener(this, 2);
        mCallback3 = new PositionClickListener(this, 1);
        // Sets bit 0x2000000 and schedules the first rebind. It must come after the callbacks are
        // assigned because that first pass attaches them to the views.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit means a rebind is still owed. The lock matches the writers in setViewModel,
        // markDirtyForField and invalidateAll, so a bit set on another thread is seen here.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment rather than OR is enough: every mask tested in executeBindings includes
            // 0x2000000, so this single bit recomputes every value and also reattaches the click
            // listeners.
            mDirtyFlags = 0x2000000L;
        }
        // Schedules executeBindings instead of running it now, so several invalidations before the
        // next pass collapse into one.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the view model registered by setViewModel. Any other id returns false,
        // which tells the framework that no rebind is needed.
        switch (localFieldId) {
            case 0 :
                return markDirtyForField((RatingVideoViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Turns a property-change notification from the view model into one dirty bit and reports
     * whether a rebind is needed. Field id 0 sets bit 0x1, which every value mask in
     * executeBindings contains, so it refreshes every value and adapter but not the click
     * listeners.
     */
    private boolean markDirtyForField(RatingVideoViewModel object, int fieldId) {
        long mask;
        boolean result;
        synchronized (this){
            result = false;
            if (fieldId == 0  ){
                mDirtyFlags |= 0x1L;
                return true;
            }
            // Worked example: field id 350 sets 0x2. executeBindings tests this bit only through
            // the mask 0x2000003 (0x2000000, 0x2 and 0x1), so only the location-valid visibility
            // of locationText and eighthText is recomputed.
            if (fieldId == 350  ){
                mask = 0x2L;
            }
            else if (fieldId == 351  ){
                mask = 0x4L;
            }
            else if (fieldId == 677  ){
                // Field id 677 sets 0x8, which drives the video-list pair through 0x2000009:
                // mboundView1 and secondSectionLayout.
                mask = 0x8L;
            }
            else if (fieldId == 643  ){
                mask = 0x10L;
            }
            else if (fieldId == 317  ){
                mask = 0x20L;
            }
            else if (fieldId == 620  ){
                mask = 0x40L;
            }
            else if (fieldId == 201  ){
                mask = 0x80L;
            }
            else if (fieldId == 708  ){
                mask = 0x100L;
            }
            else if (fieldId == 30  ){
                mask = 0x200L;
            }
            else if (fieldId == 471  ){
                mask = 0x400L;
            }
            else if (fieldId == 947  ){
                mask = 0x800L;
            }
            else if (fieldId == 858  ){
                mask = 0x1000L;
            }
            else if (fieldId == 685  ){
                mask = 0x2000L;
            }
            else if (fieldId == 422  ){
                mask = 0x4000L;
            }
            else if (fieldId == 768  ){
                mask = 0x8000L;
            }
            else if (fieldId == 776  ){
                mask = 0x10000L;
            }
            else if (fieldId == 962  ){
                mask = 0x20000L;
            }
            else if (fieldId == 769  ){
                mask = 0x40000L;
            }
            else if (fieldId == 963  ){
                mask = 0x80000L;
            }
            else if (fieldId == 646  ){
                mask = 0x100000L;
            }
            else if (fieldId == 54  ){
                mask = 0x200000L;
            }
            else if (fieldId == 114  ){
                mask = 0x400000L;
            }
            else if (fieldId == 389  ){
                mask = 0x800000L;
            }
            else if (fieldId == 904  ){
                // Bit 0x1000000 is the highest property bit. It feeds the new-challenge branch
                // through 0x3000001, which touches fourthList, tenthText and seventeenthText.
                mask = 0x1000000L;
            }
            else {
                // An unrecognised field id leaves the flags untouched and returns false, so no
                // rebind is scheduled for properties this layout does not display.
                return result;
            }
            // OR, not assignment, so several property changes that arrive before the next pass add
            // up instead of replacing one another.
            mDirtyFlags |= mask;
        }
        return true;
    }
    @Override
    protected void executeBindings() {
        // The bits are copied and cleared in one locked step. A change that lands while the views
        // are being written sets fresh bits and so triggers another pass instead of being lost.
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The view model is read once into a local. Every getter is guarded by a null check, so
        // with no view model the strings stay null and each boolean stays false. That hides
        // thirdSectionLayout, but leaves headerLayout and the other playback-driven views visible,
        // because their ternary is inverted.
        RatingVideoViewModel viewModel = mViewModel;
        int viewModelHasNextPageVisibility = 0;
        int viewModelPublicFlagVisibility = 0;
        java.lang.String viewModelVideoThumbnailValue = null;
        int ninthTextVisibility = 0;
        java.lang.String viewModelViewCountTextValue = null;
        int viewModelLoadingMoreVisibility = 0;
        int viewModelPlaybackReadyVisibility = 0;
        int viewModelScoreRequiredVisibility = 0;
        ChallengeJudgeAdapter viewModelJudgesAdapter = null;
        CommentAdapter viewModelFollowersAdapter = null;
        AthleteAdapter viewModelAthleteAdapterSafe = null;
        RatingUserAdapter viewModelCardAdapter = null;
        int viewModelVideoListVisibility = 0;
        int viewModelVideoListGone = 0;
        java.lang.String viewModelDescriptionValue = null;
        int viewModelLocationValidVisibility = 0;
        int viewModelAverageShownVisibility = 0;
        java.lang.String viewModelUploadDateValue = null;
        java.lang.String viewModelAverageRatingTextValue = null;
        java.lang.String viewModelTotalScoreLabelValue = null;
        java.lang.String viewModelScoreLabelValue = null;
        java.lang.String viewModelTagLabelValue = null;
        java.lang.String viewModelLocationNameValue = null;
        java.lang.String viewModelRatingCountTextValue = null;
        int viewModelJudgeScoreSetVisibility = 0;
        int viewModelHasNewChallengeVisibility = 0;
        int viewModelHasNewChallengeInvisible = 0;
        int tenthTextVisibility = 0;
        int viewModelSubscribedVisibility = 0;
        java.lang.String viewModelRatingAverageValue = null;
        java.lang.String viewModelVideoUrlValue = null;
        int viewModelCommentsEmptyVisibility = 0;
        // 0x3ffffff covers bits 0 to 25, so this block runs when any property bit, the view-model
        // bit or the invalidate bit is set.
        if ((dirtyFlags & 0x3ffffffL) != 0) {
            if ((dirtyFlags & 0x2002001L) != 0) {
                java.lang.Boolean viewModelPublicFlag = null;
                if (viewModel != null) {
                    viewModelPublicFlag = viewModel.getPublicFlag();
                }
                // safeUnbox turns a null Boolean into false, so an unset public flag hides
                // thirdSectionLayout instead of throwing.
                boolean viewModelIsPublic = ViewDataBinding.safeUnbox(viewModelPublicFlag);
                if ((dirtyFlags & 0x2002001L) != 0) {
                    if (viewModelIsPublic) {
                        dirtyFlags |= 0x200000000000L;
                    }
                    else {
                        dirtyFlags |= 0x100000000000L;
                    }
                }
                // The values 0, 8 and 4 are the Android View constants VISIBLE, GONE and
                // INVISIBLE.
                viewModelPublicFlagVisibility = viewModelIsPublic ? 0 : 8;
            }
            if ((dirtyFlags & 0x2800001L) != 0) {
                boolean isCommentsEmpty = false;
                if (viewModel != null) {
                    isCommentsEmpty = viewModel.isCommentsEmptyFlag();
                }
                if ((dirtyFlags & 0x2800001L) != 0) {
                    if (isCommentsEmpty) {
                        dirtyFlags |= 0x20000000L;
                        dirtyFlags |= 0x2000000000L;
                    }
                    else {
                        dirtyFlags |= 0x10000000L;
                        dirtyFlags |= 0x1000000000L;
                    }
                }
                // Example: with comments empty, firstList and fifteenthText get 8 (GONE) and
                // ninthText gets 0 (VISIBLE). With comments present, the values swap.
                viewModelCommentsEmptyVisibility = isCommentsEmpty ? 8 : 0;
                // ninthText is shown only when the comments list is empty.
                ninthTextVisibility = isCommentsEmpty ? 0 : 8;
            }
            if ((dirtyFlags & 0x2000801L) != 0) {
                if (viewModel != null) {
                    viewModelViewCountTextValue = viewModel.getViewCountText();
                }
            }
            if ((dirtyFlags & 0x2100001L) != 0) {
                boolean viewModelIsLoadingMore = false;
                if (viewModel != null) {
                    viewModelIsLoadingMore = viewModel.isLoadingMoreFlag();
                }
                if ((dirtyFlags & 0x2100001L) != 0) {
                    if (viewModelIsLoadingMore) {
                        dirtyFlags |= 0x8000000L;
                    }
                    else {
                        dirtyFlags |= 0x4000000L;
                    }
                }
                viewModelLoadingMoreVisibility = viewModelIsLoadingMore ? 0 : 8;
            }
            if ((dirtyFlags & 0x2200001L) != 0) {
                java.lang.Boolean viewModelPlaybackReadyValue = null;
                if (viewModel != null) {
                    viewModelPlaybackReadyValue = viewModel.getPlaybackReady();
                }
                boolean viewModelPlaybackReady = ViewDataBinding.safeUnbox(viewModelPlaybackReadyValue);
                if ((dirtyFlags & 0x2200001L) != 0) {
                    if (viewModelPlaybackReady) {
                        dirtyFlags |= 0x200000000000000L;
                    }
                    else {
                        dirtyFlags |= 0x100000000000000L;
                    }
                }
                // Inverted compared with the other flags: when playback is ready, headerLayout,
                // secondList, seventhText and dividerView are hidden, and while it is not ready
                // they are shown.
                viewModelPlaybackReadyVisibility = viewModelPlaybackReady ? 8 : 0;
            }
            if ((dirtyFlags & 0x2000101L) != 0) {
                boolean viewModelIsScoreRequired = false;
                if (viewModel != null) {
                    viewModelIsScoreRequired = viewModel.isScoreRequired();
                }
                if ((dirtyFlags & 0x2000101L) != 0) {
                    if (viewModelIsScoreRequired) {
                        dirtyFlags |= 0x8000000000000L;
                    }
                    else {
                        dirtyFlags |= 0x4000000000000L;
                    }
                }
                viewModelScoreRequiredVisibility = viewModelIsScoreRequired ? 0 : 8;
            }
            // The adapters are fetched only when bit 0x1 or the invalidate bit is set. No property
            // bit refreshes them, so a new adapter reaches the lists only through a field id 0
            // notification, a new setViewModel call or invalidateAll.
            if ((dirtyFlags & 0x2000001L) != 0) {
                if (viewModel != null) {
                    viewModelJudgesAdapter = viewModel.getJudgesAdapter();
                    viewModelFollowersAdapter = viewModel.getFollowersAdapter();
                    viewModelAthleteAdapterSafe = viewModel.getAthleteAdapterSafe();
                    viewModelCardAdapter = viewModel.getCardAdapter();
                }
            }
            if ((dirtyFlags & 0x2000009L) != 0) {
                boolean viewModelHasVideoList = false;
                if (viewModel != null) {
                    viewModelHasVideoList = viewModel.hasVideoList();
                }
                if ((dirtyFlags & 0x2000009L) != 0) {
                    if (viewModelHasVideoList) {
                        dirtyFlags |= 0x80000000L;
                        dirtyFlags |= 0x80000000000L;
                    }
                    else {
                        dirtyFlags |= 0x40000000L;
                        dirtyFlags |= 0x40000000000L;
                    }
                }
                // The two values are always opposite, so exactly one of secondSectionLayout and
                // mboundView1 is shown: 0 and 8 when a video list exists, and 8 and 0 when it does
                // not.
                viewModelVideoListVisibility = viewModelHasVideoList ? 0 : 8;
                viewModelVideoListGone = viewModelHasVideoList ? 8 : 0;
            }
            if ((dirtyFlags & 0x2020001L) != 0) {
                if (viewModel != null) {
                    viewModelDescriptionValue = viewModel.getVideoDescriptionText();
                }
            }
            if ((dirtyFlags & 0x2000003L) != 0) {
                java.lang.Boolean viewModelLocationValidValue = null;
                if (viewModel != null) {
                    viewModelLocationValidValue = viewModel.getLocationValid();
                }
                // A null location-valid flag unboxes to false, which hides both locationText and
                // eighthText, the two views that carry the location click callbacks.
                boolean viewModelLocationValid = ViewDataBinding.safeUnbox(viewModelLocationValidValue);
                if ((dirtyFlags & 0x2000003L) != 0) {
                    if (viewModelLocationValid) {
                        dirtyFlags |= 0x8000000000L;
                    }
                    else {
                        dirtyFlags |= 0x4000000000L;
                    }
                }
                viewModelLocationValidVisibility = viewModelLocationValid ? 0 : 8;
            }
            if ((dirtyFlags & 0x2000011L) != 0) {
                boolean viewModelAverageShownBoolean = false;
                if (viewModel != null) {
                    viewModelAverageShownBoolean = viewModel.isAverageShownFlag();
                }
                if ((dirtyFlags & 0x2000011L) != 0) {
                    if (viewModelAverageShownBoolean) {
                        dirtyFlags |= 0x2000000000000L;
                    }
                    else {
                        dirtyFlags |= 0x1000000000000L;
                    }
                }
                viewModelAverageShownVisibility = viewModelAverageShownBoolean ? 0 : 8;
            }
            if ((dirtyFlags & 0x2001001L) != 0) {
                if (viewModel != null) {
                    viewModelUploadDateValue = viewModel.getUploadDate();
                }
            }
            if ((dirtyFlags & 0x2000201L) != 0) {
                if (viewModel != null) {
                    viewModelAverageRatingTextValue = viewModel.getAverageRatingText();
                }
            }
            if ((dirtyFlags & 0x2000081L) != 0) {
                if (viewModel != null) {
                    viewModelTotalScoreLabelValue = viewModel.getTotalScoreLabel();
                }
            }
            if ((dirtyFlags & 0x2000021L) != 0) {
                if (viewModel != null) {
                    viewModelScoreLabelValue = viewModel.getScoreLabel();
                }
            }
            if ((dirtyFlags & 0x2004001L) != 0) {
                if (viewModel != null) {
                    viewModelTagLabelValue = viewModel.getTagLabel();
                }
            }
            if ((dirtyFlags & 0x2000005L) != 0) {
                if (viewModel != null) {
                    viewModelLocationNameValue = viewModel.getLocationName();
                }
            }
            if ((dirtyFlags & 0x2000401L) != 0) {
                if (viewModel != null) {
                    viewModelRatingCountTextValue = viewModel.getRatingCountText();
                }
            }
            if ((dirtyFlags & 0x2000041L) != 0) {
                boolean viewModelIsJudgeScoreSet = false;
                if (viewModel != null) {
                    viewModelIsJudgeScoreSet = viewModel.isJudgeScoreSet();
                }
                if ((dirtyFlags & 0x2000041L) != 0) {
                    if (viewModelIsJudgeScoreSet) {
                        dirtyFlags |= 0x20000000000000L;
                    }
                    else {
                        dirtyFlags |= 0x10000000000000L;
                    }
                }
                viewModelJudgeScoreSetVisibility = viewModelIsJudgeScoreSet ? 0 : 8;
            }
            // Mask 0x3000001 is the invalidate bit, bit 0x1000000 and the view-model bit, so only
            // field id 904, field id 0 or a full invalidation refreshes this branch.
            if ((dirtyFlags & 0x3000001L) != 0) {
                boolean viewModelHasNewChallenge = false;
                if (viewModel != null) {
                    viewModelHasNewChallenge = viewModel.getHasNewChallenge();
                }
                if ((dirtyFlags & 0x3000001L) != 0) {
                    if (viewModelHasNewChallenge) {
                        dirtyFlags |= 0x200000000L;
                        dirtyFlags |= 0x800000000L;
                        dirtyFlags |= 0x80000000000000L;
                    }
                    else {
                        dirtyFlags |= 0x100000000L;
                        dirtyFlags |= 0x400000000L;
                        dirtyFlags |= 0x40000000000000L;
                    }
                }
                viewModelHasNewChallengeVisibility = viewModelHasNewChallenge ? 0 : 8;
                // Uses 4 (INVISIBLE) rather than 8, so seventeenthText keeps its layout space
                // while hidden, unlike fourthList, which collapses.
                viewModelHasNewChallengeInvisible = viewModelHasNewChallenge ? 0 : 4;
                // tenthText is shown only when there is no new challenge.
                tenthTextVisibility = viewModelHasNewChallenge ? 8 : 0;
            }
            if ((dirtyFlags & 0x2008001L) != 0) {
                java.lang.Boolean viewModelSubscribedValue = null;
                if (viewModel != null) {
                    viewModelSubscribedValue = viewModel.getSubscribedFlag();
                }
                // safeUnbox makes a null subscribed flag count as false, which hides sixthLayout.
                boolean viewModelSubscribedFlag = ViewDataBinding.safeUnbox(viewModelSubscribedValue);
                if ((dirtyFlags & 0x2008001L) != 0) {
                    if (viewModelSubscribedFlag) {
                        dirtyFlags |= 0x800000000000L;
                    }
                    else {
                        dirtyFlags |= 0x400000000000L;
                    }
                }
                viewModelSubscribedVisibility = viewModelSubscribedFlag ? 0 : 8;
            }
            if ((dirtyFlags & 0x2040001L) != 0) {
                if (viewModel != null) {
                    viewModelRatingAverageValue = viewModel.getRatingAverage();
                }
            }
            if ((dirtyFlags & 0x2080001L) != 0) {
                if (viewModel != null) {
                    viewModelVideoUrlValue = viewModel.getVideoUrl();
                }
            }
            if ((dirtyFlags & 0x2400001L) != 0) {
                boolean viewModelHasNextPageFlag = false;
                if (viewModel != null) {
                    viewModelHasNextPageFlag = viewModel.hasNextPageFlag();
                }
                if ((dirtyFlags & 0x2400001L) != 0) {
                    if (viewModelHasNextPageFlag) {
                        dirtyFlags |= 0x20000000000L;
                    }
                    else {
                        dirtyFlags |= 0x10000000000L;
                    }
                }
                // rootLayout shows only while a next page exists. rootLayout also carries
                // mCallback1, whose click calls showMoreComments.
                viewModelHasNextPageVisibility = viewModelHasNextPageFlag ? 0 : 8;
            }
            if ((dirtyFlags & 0x2010001L) != 0) {
                if (viewModel != null) {
                    viewModelVideoThumbnailValue = viewModel.getVideoThumbnail();
                }
            }
        }
        // Listeners are attached only on a full invalidation, not on bit 0x1, because the
        // callbacks read mViewModel when clicked and so stay correct when the view model is
        // replaced.
        if ((dirtyFlags & 0x2000000L) != 0) {
            this.rootLayout.setOnClickListener(this.mCallback1);
            this.locationText.setOnClickListener(this.mCallback3);
            this.eighthText.setOnClickListener(this.mCallback2);
        }
        if ((dirtyFlags & 0x2400001L) != 0) {
            this.rootLayout.setVisibility(viewModelHasNextPageVisibility);
        }
        if ((dirtyFlags & 0x2080001L) != 0) {
            // nameText receives the string from getVideoUrl, refreshed by bit 0x80000 or bit 0x1.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, viewModelVideoUrlValue);
        }
        if ((dirtyFlags & 0x2200001L) != 0) {
            // One visibility value drives all four views, so they always appear and disappear
            // together.
            this.headerLayout.setVisibility(viewModelPlaybackReadyVisibility);
            this.secondList.setVisibility(viewModelPlaybackReadyVisibility);
            this.seventhText.setVisibility(viewModelPlaybackReadyVisibility);
            this.dividerView.setVisibility(viewModelPlaybackReadyVisibility);
        }
        if ((dirtyFlags & 0x2000041L) != 0) {
            this.coverImage.setVisibility(viewModelJudgeScoreSetVisibility);
            this.followersText.setVisibility(viewModelJudgeScoreSetVisibility);
        }
        if ((dirtyFlags & 0x2000081L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.followersText, viewModelTotalScoreLabelValue);
        }
        if ((dirtyFlags & 0x2000003L) != 0) {
            // locationText and eighthText share the location-valid visibility, so both clickable
            // location views are hidden together when the location is not valid.
            this.locationText.setVisibility(viewModelLocationValidVisibility);
            this.eighthText.setVisibility(viewModelLocationValidVisibility);
        }
        if ((dirtyFlags & 0x2010001L) != 0) {
            // The thumbnail string goes through the static loadImage helper rather than a plain
            // setter. It receives null when no view model is set.
            ChallengeDetailsViewModel.loadImage(this.badgeImage, viewModelVideoThumbnailValue);
        }
        if ((dirtyFlags & 0x2000011L) != 0) {
            this.smallBadgeImage.setVisibility(viewModelAverageShownVisibility);
            this.bioText.setVisibility(viewModelAverageShownVisibility);
        }
        if ((dirtyFlags & 0x2000021L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bioText, viewModelScoreLabelValue);
        }
        if ((dirtyFlags & 0x2100001L) != 0) {
            this.firstSectionLayout.setVisibility(viewModelLoadingMoreVisibility);
        }
        if ((dirtyFlags & 0x2000009L) != 0) {
            this.mboundView1.setVisibility(viewModelVideoListGone);
            this.secondSectionLayout.setVisibility(viewModelVideoListVisibility);
        }
        if ((dirtyFlags & 0x2002001L) != 0) {
            this.thirdSectionLayout.setVisibility(viewModelPublicFlagVisibility);
        }
        // firstList and fifteenthText share one visibility value. ninthText gets its own value,
        // which is the opposite of theirs.
        if ((dirtyFlags & 0x2800001L) != 0) {
            this.firstList.setVisibility(viewModelCommentsEmptyVisibility);
            this.ninthText.setVisibility(ninthTextVisibility);
            this.fifteenthText.setVisibility(viewModelCommentsEmptyVisibility);
        }
        if ((dirtyFlags & 0x2000001L) != 0) {
            // The adapters are set before the new-challenge branch below sets fourthList's
            // visibility, and this block runs only on bit 0x1 or a full invalidation.
            this.firstList.setAdapter(viewModelAthleteAdapterSafe);
            this.secondList.setAdapter(viewModelFollowersAdapter);
            // thirdList is filled through the static RatingVideoViewModel.bindAdapter rather than
            // setAdapter, unlike the other three lists.
            RatingVideoViewModel.bindAdapter(this.thirdList, viewModelJudgesAdapter);
            this.fourthList.setAdapter(viewModelCardAdapter);
        }
        if ((dirtyFlags & 0x3000001L) != 0) {
            this.fourthList.setVisibility(viewModelHasNewChallengeVisibility);
            // tenthText takes the opposite of fourthList: 8 when a new challenge exists, otherwise
            // 0.
            this.tenthText.setVisibility(tenthTextVisibility);
            this.seventeenthText.setVisibility(viewModelHasNewChallengeInvisible);
        }
        if ((dirtyFlags & 0x2000101L) != 0) {
            this.fifthText.setVisibility(viewModelScoreRequiredVisibility);
        }
        if ((dirtyFlags & 0x2008001L) != 0) {
            this.sixthLayout.setVisibility(viewModelSubscribedVisibility);
        }
        if ((dirtyFlags & 0x2000201L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sixthText, viewModelAverageRatingTextValue);
        }
        if ((dirtyFlags & 0x2000005L) != 0) {
            // eighthText gets both its text here and its visibility from the location-valid flag
            // above, driven by separate bits 0x4 and 0x2.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.eighthText, viewModelLocationNameValue);
        }
        if ((dirtyFlags & 0x2000401L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.eleventhText, viewModelRatingCountTextValue);
        }
        if ((dirtyFlags & 0x2040001L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.twelfthText, viewModelRatingAverageValue);
        }
        if ((dirtyFlags & 0x2020001L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.thirteenthText, viewModelDescriptionValue);
        }
        if ((dirtyFlags & 0x2004001L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fourteenthText, viewModelTagLabelValue);
        }
        if ((dirtyFlags & 0x2001001L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sixteenthText, viewModelUploadDateValue);
        }
        if ((dirtyFlags & 0x2000801L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.eighteenthText, viewModelViewCountTextValue);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        RatingVideoViewModel viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;

        // Dispatches on the source id fixed in the constructor: 3 is rootLayout and calls
        // showMoreComments. 2 (eighthText) and 1 (locationText) both call openLocation. A click
        // that arrives with no view model set does nothing.
        switch(sourceId) {
            case 3: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.showMoreComments();
                }
                break;
            }
            case 2: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.openLocation();
                }
                break;
            }
            case 1: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.openLocation();
                }
                break;
            }
        }
    }
    @Override
    public void setViewModel(@Nullable RatingVideoViewModel ViewModel) {
        // Moves the change listener for local field 0 to the new view model, so its later property
        // notifications reach onFieldChange. Passing null leaves no view model observed.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is in every value mask, so the next pass recomputes all texts, visibilities
            // and adapters for the new view model, without reattaching listeners.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that its view-model property changed, using the fixed
        // property id 467.
        notifyPropertyChanged(467);
        // Schedules executeBindings instead of binding at once, so a burst of setter calls leads
        // to a single pass.
        super.requestRebind();
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flags 1-24 (0x2L-0x1000000L): viewModel properties, see markDirtyForField
        flag 25 (0x2000000L): invalidateAll
    flag mapping end*/
}
