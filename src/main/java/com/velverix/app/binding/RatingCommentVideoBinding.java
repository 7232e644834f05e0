/*
 * Binds a RatingVideoViewModel to a video rating and comment screen. It maps the inflated layout
 * into typed views, including two nested bindings, and turns view-model property changes into
 * visibility, text, color, drawable and click-listener updates. Observer callbacks arrive through
 * onFieldChange, which routes each one to one of three handlers that OR a bit into dirtyFlags1.
 * requestRebind then leads to executeBindings, which snapshots and clears the flags and recomputes
 * only the values whose bits are set. Clicks on seven views go through PositionClickListener
 * instances back to onItemClick, which calls the matching view-model action.
 */
package com.velverix.app.binding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.velverix.app.R;
import com.velverix.app.listeners.PositionClickListener;
import com.velverix.app.ratingcards.RatingVideoViewModel;
import com.velverix.app.views.ratingcommentvideo.CommentRatingVideoAdapter;

/**
 * Extends VideoDetailBinding2, which holds the view fields and the viewModel field used here.
 * Implements ClickCallback so the PositionClickListener instances can report clicks back by source
 * id.
 */
public class RatingCommentVideoBinding extends VideoDetailBinding2 implements PositionClickListener.ClickCallback {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(51);
        // The array has fifty-one slots, matching the count passed to mapBindings. Slot 0's layout
        // includes custom_comment_video_container into slot 34, and slot 19's includes
        // rating_comment_video_container into slot 33; the constructor casts these to
        // EditProfileBinding3 and ProfileBinding6.
        sIncludes.setIncludes(0, new String[]{"custom_comment_video_container"}, new int[]{34}, new int[]{R.layout.custom_comment_video_container});
        sIncludes.setIncludes(19, new String[]{"rating_comment_video_container"}, new int[]{33}, new int[]{R.layout.rating_comment_video_container});
        // Views found by id rather than by tag, each given a fixed slot from 35 to 50 in the
        // bindings array. Changing a slot here requires changing the matching cast in the private
        // constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.nested_scroll_container, 35);
        sViewsWithIds.put(R.id.cl_root_View, 36);
        sViewsWithIds.put(R.id.tempView, 37);
        sViewsWithIds.put(R.id.video_container, 38);
        sViewsWithIds.put(R.id.ratingCustomView, 39);
        sViewsWithIds.put(R.id.video_details_label, 40);
        sViewsWithIds.put(R.id.delete_card_view, 41);
        sViewsWithIds.put(R.id.img_flag_button, 42);
        sViewsWithIds.put(R.id.user_info_card_view, 43);
        sViewsWithIds.put(R.id.icon_layout, 44);
        sViewsWithIds.put(R.id.cl_report_menu_container, 45);
        sViewsWithIds.put(R.id.tv_video_details, 46);
        sViewsWithIds.put(R.id.cl_user_detail_container, 47);
        sViewsWithIds.put(R.id.cl_owner_image_container, 48);
        sViewsWithIds.put(R.id.tag_group, 49);
        sViewsWithIds.put(R.id.tv_up_next_label, 50);
    }

    /**
     * Three views kept only by this class, read from slots 0, 12 and 15. nestedScrollContainer
     * follows the comment visibility, and scoringContainer takes the scoring background.
     */
    private final androidx.constraintlayout.widget.ConstraintLayout commentVideoContainer;
    private final androidx.core.widget.NestedScrollView nestedScrollContainer;
    private final androidx.constraintlayout.widget.ConstraintLayout scoringContainer;

    /**
     * Each listener wraps this binding with a fixed source id that onItemClick switches on. The
     * ids are set in the constructor, and the views receive the listeners on the first full bind.
     */
    private final View.OnClickListener reportMenuListener;
    private final View.OnClickListener followListener;
    private final View.OnClickListener flagListener;
    private final View.OnClickListener shareListener;
    private final View.OnClickListener deleteListener;
    private final View.OnClickListener userInfoListener;
    private final View.OnClickListener upNextListener;

    /**
     * The low 28 bits of dirtyFlags1 mark which inputs changed, and bit 0x8000000 means rebind
     * everything. The -1 start values are replaced by invalidateAll at the end of the constructor.
     * In the code here, dirtyFlags2 is only ever cleared and checked.
     */
    private long dirtyFlags1 = -1L;
    private long dirtyFlags2 = -1L;

    /**
     * mapBindings walks the root view and fills a 51-slot array from the view tags, sIncludes and
     * sViewsWithIds. The private constructor then distributes that array into fields.
     */
    public RatingCommentVideoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 51, sIncludes, sViewsWithIds));
    }

    private RatingCommentVideoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 tells the base class how many observed local fields to track. Slot 0 is the
        // included EditProfileBinding3, slot 1 the ProfileBinding6 and slot 2 the view model,
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 3, (androidx.constraintlayout.widget.ConstraintLayout) bindings[30], (androidx.appcompat.widget.AppCompatButton) bindings[28], (com.velverix.app.binding.ProfileBinding6) bindings[33], (androidx.constraintlayout.widget.ConstraintLayout) bindings[48], (androidx.constraintlayout.widget.ConstraintLayout) bindings[2], (androidx.constraintlayout.widget.ConstraintLayout) bindings[45], (androidx.constraintlayout.widget.ConstraintLayout) bindings[36], (androidx.constraintlayout.widget.ConstraintLayout) bindings[29], (androidx.constraintlayout.widget.ConstraintLayout) bindings[31], (androidx.constraintlayout.widget.ConstraintLayout) bindings[47], (androidx.constraintlayout.widget.ConstraintLayout) bindings[19], (androidx.constraintlayout.widget.ConstraintLayout) bindings[13], (androidx.constraintlayout.widget.ConstraintLayout) bindings[9], (com.velverix.app.binding.EditProfileBinding3) bindings[34], (androidx.cardview.widget.CardView) bindings[41], (com.velverix.app.views.customviews.toolbar.ToolbarView) bindings[1], (androidx.constraintlayout.widget.ConstraintLayout) bindings[44], (androidx.appcompat.widget.AppCompatImageView) bindings[25], (androidx.appcompat.widget.AppCompatImageView) bindings[16], (androidx.appcompat.widget.AppCompatImageView) bindings[42], (androidx.appcompat.widget.AppCompatImageView) bindings[17], (androidx.appcompat.widget.AppCompatImageView) bindings[6], (androidx.appcompat.widget.AppCompatImageView) bindings[20], (de.hdodenhof.circleimageview.CircleImageView) bindings[23], (androidx.appcompat.widget.AppCompatImageView) bindings[5], (androidx.constraintlayout.widget.ConstraintLayout) bindings[4], (android.widget.ScrollView) bindings[35], (androidx.appcompat.widget.AppCompatTextView) bindings[18], (com.velverix.app.views.customviews.ratingview.RatingCustomView) bindings[39], (androidx.recyclerview.widget.RecyclerView) bindings[32], (androidx.constraintlayout.widget.ConstraintLayout) bindings[14], (androidx.constraintlayout.widget.ConstraintLayout) bindings[24], (com.velverix.app.views.customviews.ratingtag.AutoLabelUII) bindings[49], (androidx.constraintlayout.widget.ConstraintLayout) bindings[8], (android.view.View) bindings[37], (androidx.appcompat.widget.AppCompatTextView) bindings[21], (androidx.appcompat.widget.AppCompatTextView) bindings[22], (androidx.appcompat.widget.AppCompatTextView) bindings[27], (androidx.appcompat.widget.AppCompatTextView) bindings[26], (androidx.appcompat.widget.AppCompatTextView) bindings[50], (androidx.appcompat.widget.AppCompatTextView) bindings[46], (androidx.appcompat.widget.AppCompatTextView) bindings[11], (androidx.appcompat.widget.AppCompatTextView) bindings[10], (androidx.cardview.widget.CardView) bindings[43], (com.velverix.app.views.customviews.videocustomview.JZVideoPlayerStandard) bindings[38], (androidx.appcompat.widget.AppCompatTextView) bindings[40], (android.view.View) bindings[3], (android.view.View) bindings[7]);
        // Clearing each tag removes the marker mapBindings used to find the view, once the view is
        // stored in its field.
        this.contentLayout.setTag(null);
        this.actionButton.setTag(null);
        // Registering the included binding as contained ties it to this binding. invalidateAll and
        // hasPendingBindings also reach into it directly.
        setContainedBinding(this.bottomBar);
        this.headerLayout.setTag(null);
        this.tagsLayout.setTag(null);
        this.infoLayout.setTag(null);
        this.actionLayout.setTag(null);
        this.shareLayout.setTag(null);
        this.footerLayout.setTag(null);
        setContainedBinding(this.includedBinding);
        this.toolbar.setTag(null);
        this.coverImage.setTag(null);
        this.backImage.setTag(null);
        this.playImage.setTag(null);
        this.shareImage.setTag(null);
        this.favoriteImage.setTag(null);
        this.avatarImage.setTag(null);
        this.verifiedImage.setTag(null);
        this.commentLayout.setTag(null);
        this.commentVideoContainer = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.commentVideoContainer.setTag(null);
        this.nestedScrollContainer = (androidx.core.widget.NestedScrollView) bindings[12];
        this.nestedScrollContainer.setTag(null);
        this.scoringContainer = (androidx.constraintlayout.widget.ConstraintLayout) bindings[15];
        this.scoringContainer.setTag(null);
        this.titleText.setTag(null);
        this.tagList.setTag(null);
        this.bottomLayout.setTag(null);
        this.sellerLayout.setTag(null);
        this.emptyLayout.setTag(null);
        this.priceText.setTag(null);
        this.originalPriceText.setTag(null);
        this.ratingText.setTag(null);
        this.countText.setTag(null);
        this.nameText.setTag(null);
        this.descText.setTag(null);
        this.shadowView.setTag(null);
        this.overlayView.setTag(null);
        // Tags the root with this binding so the binding can be found again from the view.
        setRootTag(root);
        // Source ids 1 to 7 each map to one case in onItemClick; ids 4, 5 and 6 all end in
        // flagVideoClick.
        this.reportMenuListener = new PositionClickListener(this, 6);
        this.followListener = new PositionClickListener(this, 7);
        this.flagListener = new PositionClickListener(this, 4);
        this.shareListener = new PositionClickListener(this, 5);
        this.deleteListener = new PositionClickListener(this, 2);
        this.userInfoListener = new PositionClickListener(this, 3);
        this.upNextListener = new PositionClickListener(this, 1);
        // Runs last so every field above exists before the first rebind is requested.
        invalidateAll();
    }

    /**
     * Sets only the rebind-all bit, which every mask in executeBindings includes. The next pass
     * therefore recomputes and reapplies every value, attaches the click listeners and pushes the
     * view model into both included bindings. The flags are written under the same lock that
     * executeBindings reads them with.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags1 = 0x8000000L;
            dirtyFlags2 = 0x0L;
        }
        bottomBar.invalidateAll();
        includedBinding.invalidateAll();
        requestRebind();
    }

    /**
     * Returns true if either flag word of this binding has any bit set, or if either included
     * binding reports pending work. This binding's own flags are checked under the lock; the
     * children are checked outside it.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags1 != 0) {
                return true;
            }
            if (dirtyFlags2 != 0) {
                return true;
            }
        }
        if (bottomBar.hasPendingBindings()) {
            return true;
        }
        if (includedBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Only field id 0 from the included EditProfileBinding3 counts, and it sets bit 0x1. No mask
     * in executeBindings contains 0x1, so this change alone recomputes none of this binding's own
     * views and only leads to executeBindingsOn for the children.
     */
    private boolean onVideoChanged(com.velverix.app.binding.EditProfileBinding3 Video, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags1 |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Same pattern as onVideoChanged, for the ProfileBinding6 child. It sets bit 0x2, which
     * executeBindings likewise never tests.
     */
    private boolean onRatingChanged(com.velverix.app.binding.ProfileBinding6 Rating, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags1 |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    // fieldId values are the generated binding property ids
    private boolean onViewModelChanged(RatingVideoViewModel ViewModel, int fieldId) {
        // Each recognised property id ORs in its own bit, from 0x8 to 0x4000000; id 0 sets 0x4,
        // the bit every view-model-driven mask also contains. Example: id 621 sets 0x800, and only
        // the mask 0x8000804 in executeBindings tests 0x800, so just the scoring background is
        // recomputed and reapplied. Unknown ids return false and leave the flags alone.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags1 |= 0x4L;
                }
                return true;
            }
            case 97: {
                synchronized (this) {
                    dirtyFlags1 |= 0x8L;
                }
                return true;
            }
            case 245: {
                synchronized (this) {
                    dirtyFlags1 |= 0x10L;
                }
                return true;
            }
            case 676: {
                synchronized (this) {
                    dirtyFlags1 |= 0x20L;
                }
                return true;
            }
            case 715: {
                synchronized (this) {
                    dirtyFlags1 |= 0x40L;
                }
                return true;
            }
            case 269: {
                synchronized (this) {
                    dirtyFlags1 |= 0x80L;
                }
                return true;
            }
            case 276: {
                synchronized (this) {
                    dirtyFlags1 |= 0x100L;
                }
                return true;
            }
            case 429: {
                synchronized (this) {
                    dirtyFlags1 |= 0x200L;
                }
                return true;
            }
            case 356: {
                synchronized (this) {
                    dirtyFlags1 |= 0x400L;
                }
                return true;
            }
            case 621: {
                synchronized (this) {
                    dirtyFlags1 |= 0x800L;
                }
                return true;
            }
            case 622: {
                synchronized (this) {
                    dirtyFlags1 |= 0x1000L;
                }
                return true;
            }
            case 644: {
                synchronized (this) {
                    dirtyFlags1 |= 0x2000L;
                }
                return true;
            }
            case 328: {
                synchronized (this) {
                    dirtyFlags1 |= 0x4000L;
                }
                return true;
            }
            case 936: {
                synchronized (this) {
                    dirtyFlags1 |= 0x8000L;
                }
                return true;
            }
            case 160: {
                synchronized (this) {
                    dirtyFlags1 |= 0x10000L;
                }
                return true;
            }
            case 161: {
                synchronized (this) {
                    dirtyFlags1 |= 0x20000L;
                }
                return true;
            }
            case 922: {
                synchronized (this) {
                    dirtyFlags1 |= 0x40000L;
                }
                return true;
            }
            case 404: {
                synchronized (this) {
                    dirtyFlags1 |= 0x80000L;
                }
                return true;
            }
            case 403: {
                synchronized (this) {
                    dirtyFlags1 |= 0x100000L;
                }
                return true;
            }
            case 864: {
                synchronized (this) {
                    dirtyFlags1 |= 0x200000L;
                }
                return true;
            }
            case 867: {
                synchronized (this) {
                    dirtyFlags1 |= 0x400000L;
                }
                return true;
            }
            case 818: {
                synchronized (this) {
                    dirtyFlags1 |= 0x800000L;
                }
                return true;
            }
            case 116: {
                synchronized (this) {
                    dirtyFlags1 |= 0x1000000L;
                }
                return true;
            }
            case 852: {
                synchronized (this) {
                    dirtyFlags1 |= 0x2000000L;
                }
                return true;
            }
            case 595: {
                synchronized (this) {
                    dirtyFlags1 |= 0x4000000L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Routes by the local field id that was given to updateRegistration: 0 and 1 for the two
     * included bindings, 2 for the view model. Any other id returns false, so no rebind follows.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onVideoChanged((com.velverix.app.binding.EditProfileBinding3) object, fieldId);
            case 1 :
                return onRatingChanged((com.velverix.app.binding.ProfileBinding6) object, fieldId);
            case 2 :
                return onViewModelChanged((RatingVideoViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Registers the new view model as observed local field 2 before storing it, so its later
     * property changes reach onViewModelChanged. Setting 0x4 makes the next pass recompute every
     * value that depends on the view model, including handing it to both included bindings.
     * notifyPropertyChanged informs observers of this binding itself, and requestRebind schedules
     * the pass.
     */
    @Override
    public void setViewModel(RatingVideoViewModel ViewModel) {
        updateRegistration(2, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags1 |= 0x4L;
        }
        notifyPropertyChanged(467);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // This local copy shadows the field. The flags are read and both words cleared in one
        // locked step, so a change that arrives while views are being updated sets fresh bits for
        // a later pass instead of being lost.
        long dirtyFlags1 = 0;
        synchronized(this) {
            dirtyFlags1 = this.dirtyFlags1;
            this.dirtyFlags1 = 0;
            this.dirtyFlags2 = 0;
        }
        // The view model is read once so every value in this pass comes from the same object. Each
        // getter below is guarded, so a null view model yields false, null or the default instead
        // of an exception.
        RatingVideoViewModel viewModel = this.viewModel;
        CommentRatingVideoAdapter videoAdapter = null;
        String followText = null;
        String followerCountText = null;
        String userName = null;
        String title = null;
        String judgeScoreLabel = null;
        String description = null;
        Drawable scoringBackground = null;
        Drawable shareImageDrawable = null;
        Drawable favoriteImageDrawable = null;
        Drawable verifiedImageDrawable = null;
        // The visibility defaults are 0, which is View.VISIBLE. Branches that only assign GONE
        // therefore leave the view visible in every other case.
        int followTextColor = 0;
        int shareLayoutColor = 0;
        int commentLayoutColor = 0;
        int contentVisibility = 0;
        int includedRootVisibility = 0;
        int footerVisibility = 0;
        int avatarVisibility = 0;
        int sellerLayoutVisibility = 0;
        int tagsLayoutVisibility = 0;
        int originalPriceVisibility = 0;
        int infoLayoutVisibility = 0;
        int actionButtonVisibility = 0;
        int playImageVisibility = 0;
        int toolbarVisibility = 0;
        int headerVisibility = 0;
        int commentVisibility = 0;
        int emptyLayoutVisibility = 0;
        int bottomLayoutVisibility = 0;
        int shadowVisibility = 0;
        int overlayVisibility = 0;
        int backImageVisibility = 0;

        // 0xffffffc covers bits 0x4 through 0x8000000: every view-model bit plus the rebind-all
        // bit, but not the two child bits. When only a child changed, all value computation is
        // skipped.
        if ((dirtyFlags1 & 0xffffffcL) != 0) {
            // Each block tests its own property bit together with 0x4 and 0x8000000. It runs when
            // that property changes, when the view model is replaced, or on a full rebind. Here
            // bit 0x800 picks the fan or the judge scoring background.
            if ((dirtyFlags1 & 0x8000804L) != 0) {
                boolean fanScoringEnabled = viewModel != null ? viewModel.isFanScoringEnabled() : false;
                scoringBackground = AppCompatResources.getDrawable(this.scoringContainer.getContext(), fanScoringEnabled ? R.drawable.fan_scoring_allowed_background : R.drawable.judge_scoring_allowed_background);
            }
            if ((dirtyFlags1 & 0x8000004L) != 0 && viewModel != null) {
                videoAdapter = viewModel.getVideoAdapter();
            }
            // Under bit 0x1000000, the content layout is VISIBLE only while isPendingDownload is
            // true. The same mask gates the setter below, so the value is always computed before
            // it is applied.
            if ((dirtyFlags1 & 0x9000004L) != 0) {
                boolean pendingDownload = viewModel != null ? viewModel.isPendingDownload() : false;
                dirtyFlags1 |= pendingDownload ? 0x20000000L : 0x10000000L;
                contentVisibility = pendingDownload ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags1 & 0x8000104L) != 0) {
                // When favoriteFlag is true, both shareImage and favoriteImage get
                // selected_report_menu. When it is false, they get video_overflow_menu and
                // unselected_report_menu respectively.
                boolean favoriteFlag = viewModel != null ? viewModel.isFavoriteFlag() : false;
                if (favoriteFlag) {
                    dirtyFlags1 |= 0x2000000000L | 0x8000000000L;
                } else {
                    dirtyFlags1 |= 0x1000000000L | 0x4000000000L;
                }
                shareImageDrawable = AppCompatResources.getDrawable(this.shareImage.getContext(), favoriteFlag ? R.drawable.selected_report_menu : R.drawable.video_overflow_menu);
                favoriteImageDrawable = AppCompatResources.getDrawable(this.favoriteImage.getContext(), favoriteFlag ? R.drawable.selected_report_menu : R.drawable.unselected_report_menu);
            }
            // safeUnbox turns a null Boolean into false, so a missing audio value hides the
            // included binding's root instead of throwing; true shows it.
            if ((dirtyFlags1 & 0xc000004L) != 0) {
                boolean audioOn = ViewDataBinding.safeUnbox(viewModel != null ? viewModel.getAudioOn() : null);
                dirtyFlags1 |= audioOn ? 0x800000000000000L : 0x400000000000000L;
                includedRootVisibility = audioOn ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags1 & 0x8000404L) != 0) {
                boolean menuOpen = viewModel != null ? viewModel.isMenuOpenFlag() : false;
                dirtyFlags1 |= menuOpen ? 0x8000000000000000L : 0x4000000000000000L;
                footerVisibility = menuOpen ? View.VISIBLE : View.GONE;
            }
            // infoFetched swaps two views: once info is fetched, avatarImage hides and
            // sellerLayout shows, and before that it is the reverse.
            if ((dirtyFlags1 & 0x8040004L) != 0) {
                boolean infoFetched = viewModel != null ? viewModel.isInfoFetched() : false;
                avatarVisibility = infoFetched ? View.GONE : View.VISIBLE;
                sellerLayoutVisibility = infoFetched ? View.VISIBLE : View.GONE;
            }
            // Following switches the button text to following_label and its color to
            // positiveGreen. Otherwise the button shows follow_label in whiteOne. Both values are
            // resolved from actionButton's resources.
            if ((dirtyFlags1 & 0x8200004L) != 0) {
                boolean following = viewModel != null ? viewModel.isFollowingVideoUser() : false;
                dirtyFlags1 |= following ? 0x80000000L : 0x40000000L;
                followTextColor = ViewDataBinding.getColorFromResource(this.actionButton, following ? R.color.positiveGreen : R.color.whiteOne);
                followText = this.actionButton.getResources().getString(following ? R.string.following_label : R.string.follow_label);
            }
            if ((dirtyFlags1 & 0x8100004L) != 0 && viewModel != null) {
                followerCountText = viewModel.getFollowerCountText();
            }
            // The tags layout is hidden when the list-empty flag is false or null. It keeps its
            // VISIBLE default only when the flag is true; a null view model also hides it.
            if ((dirtyFlags1 & 0x8800004L) != 0 && !ViewDataBinding.safeUnbox(viewModel != null ? viewModel.getListEmptyFlag() : null)) {
                tagsLayoutVisibility = View.GONE;
            }
            if ((dirtyFlags1 & 0x8080004L) != 0 && viewModel != null) {
                userName = viewModel.getUserName();
            }
            // A null view model counts as having no summary, so originalPriceText is hidden. It
            // stays visible only when hasSummary returns true.
            if ((dirtyFlags1 & 0x8020004L) != 0 && (viewModel != null ? !viewModel.hasSummary() : true)) {
                originalPriceVisibility = View.GONE;
            }
            if ((dirtyFlags1 & 0xa000004L) != 0) {
                boolean hasVideos = viewModel != null ? viewModel.getHasVideosFlag() : false;
                dirtyFlags1 |= hasVideos ? 0x200000000L : 0x100000000L;
                infoLayoutVisibility = hasVideos ? View.VISIBLE : View.GONE;
            }
            // Own videos hide the follow button. With a null view model, ownVideo is false, so the
            // button shows.
            if ((dirtyFlags1 & 0x8400004L) != 0) {
                boolean ownVideo = viewModel != null ? viewModel.getIsOwnVideo() : false;
                dirtyFlags1 |= ownVideo ? 0x200000000000L : 0x100000000000L;
                actionButtonVisibility = ownVideo ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags1 & 0x8004004L) != 0 && viewModel != null) {
                judgeScoreLabel = viewModel.getJudgeScoreLabel();
            }
            if ((dirtyFlags1 & 0x8008004L) != 0 && viewModel != null) {
                title = viewModel.getTitle();
            }
            // playImage shows only in judge-only mode; a null view model hides it.
            if ((dirtyFlags1 & 0x8002004L) != 0) {
                boolean judgeOnly = viewModel != null ? viewModel.isJudgeOnlyMode() : false;
                dirtyFlags1 |= judgeOnly ? 0x800000000000L : 0x400000000000L;
                playImageVisibility = judgeOnly ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags1 & 0x800000cL) != 0) {
                // toolbarVisibility is GONE only when the hidden flag reads true.
                boolean hidden = ViewDataBinding.safeUnbox(viewModel != null ? viewModel.getHiddenFlag() : null);
                dirtyFlags1 |= hidden ? 0x2000000000000L : 0x1000000000000L;
                toolbarVisibility = hidden ? View.GONE : View.VISIBLE;
            }
            // Full screen hides the header and gives shareLayout and commentLayout
            // backgroundBlackOpacitySeventy. Otherwise the header shows and both layouts use
            // backgroundGrey. The colors are resolved here and wrapped as drawables in the setter
            // phase.
            if ((dirtyFlags1 & 0x8000014L) != 0) {
                boolean fullScreen = viewModel != null ? viewModel.isFullScreenFlag() : false;
                if (fullScreen) {
                    dirtyFlags1 |= 0x20000000000L | 0x2000000000000000L;
                } else {
                    dirtyFlags1 |= 0x10000000000L | 0x1000000000000000L;
                }
                headerVisibility = fullScreen ? View.GONE : View.VISIBLE;
                shareLayoutColor = ViewDataBinding.getColorFromResource(this.shareLayout, fullScreen ? R.color.backgroundBlackOpacitySeventy : R.color.backgroundGrey);
                commentLayoutColor = ViewDataBinding.getColorFromResource(this.commentLayout, fullScreen ? R.color.backgroundBlackOpacitySeventy : R.color.backgroundGrey);
            }
            // When the video is not expanded, or there is no view model, commentVisibility becomes
            // GONE. That value is applied to both commentLayout and nestedScrollContainer.
            if ((dirtyFlags1 & 0x8000044L) != 0 && (viewModel != null ? !viewModel.isVideoExpanded() : true)) {
                commentVisibility = View.GONE;
            }
            // emptyLayout is visible only when isOwnerVideoFlag returns true.
            if ((dirtyFlags1 & 0x8000204L) != 0) {
                boolean ownerVideo = viewModel != null ? viewModel.isOwnerVideoFlag() : false;
                dirtyFlags1 |= ownerVideo ? 0x8000000000000L : 0x4000000000000L;
                emptyLayoutVisibility = ownerVideo ? View.VISIBLE : View.GONE;
            }
            // bottomLayout and shadowView always get opposite states, so exactly one of them is
            // visible after this block runs.
            if ((dirtyFlags1 & 0x8000024L) != 0) {
                boolean scoreShown = viewModel != null ? viewModel.isScoreShownFlag() : false;
                if (scoreShown) {
                    dirtyFlags1 |= 0x800000000L | 0x20000000000000L;
                } else {
                    dirtyFlags1 |= 0x400000000L | 0x10000000000000L;
                }
                bottomLayoutVisibility = scoreShown ? View.VISIBLE : View.GONE;
                shadowVisibility = scoreShown ? View.GONE : View.VISIBLE;
            }
            // fullScreenEnabled picks the down_arrow drawable and shows the overlay. A false or
            // null value picks up_arrow and hides the overlay.
            if ((dirtyFlags1 & 0x8000084L) != 0) {
                boolean fullScreenEnabled = ViewDataBinding.safeUnbox(viewModel != null ? viewModel.getFullScreenEnabled() : null);
                if (fullScreenEnabled) {
                    dirtyFlags1 |= 0x80000000000L | 0x200000000000000L;
                } else {
                    dirtyFlags1 |= 0x40000000000L | 0x100000000000000L;
                }
                verifiedImageDrawable = AppCompatResources.getDrawable(this.verifiedImage.getContext(), fullScreenEnabled ? R.drawable.down_arrow : R.drawable.up_arrow);
                overlayVisibility = fullScreenEnabled ? View.VISIBLE : View.GONE;
            }
            // backImage keeps its VISIBLE default only when fan scoring is allowed.
            if ((dirtyFlags1 & 0x8001004L) != 0) {
                boolean fanScoringAllowed = viewModel != null ? viewModel.isFanScoringAllowedFlag() : false;
                dirtyFlags1 |= fanScoringAllowed ? 0x80000000000000L : 0x40000000000000L;
                if (!fanScoringAllowed) {
                    backImageVisibility = View.GONE;
                }
            }
            if ((dirtyFlags1 & 0x8010004L) != 0 && viewModel != null) {
                description = viewModel.getDescription();
            }
        }
        // In the setter phase, each view is touched only when its mask matches. The mask is the
        // same one used by the block that computed its value, so unchanged views keep their
        // current state.
        if ((dirtyFlags1 & 0x9000004L) != 0) {
            this.contentLayout.setVisibility(contentVisibility);
        }
        // Click listeners are attached only on a full rebind, since they never change. Example: a
        // tap on actionButton runs followListener, source id 7, which onItemClick turns into
        // toggleFollow.
        if ((dirtyFlags1 & 0x8000000L) != 0) {
            this.actionButton.setOnClickListener(this.followListener);
            this.coverImage.setOnClickListener(this.shareListener);
            this.avatarImage.setOnClickListener(this.flagListener);
            this.verifiedImage.setOnClickListener(this.upNextListener);
            this.countText.setOnClickListener(this.reportMenuListener);
            this.nameText.setOnClickListener(this.userInfoListener);
            this.descText.setOnClickListener(this.deleteListener);
        }
        if ((dirtyFlags1 & 0x8200004L) != 0) {
            TextViewBindingAdapter.setText(this.actionButton, followText);
            this.actionButton.setTextColor(followTextColor);
        }
        if ((dirtyFlags1 & 0x8400004L) != 0) {
            this.actionButton.setVisibility(actionButtonVisibility);
        }
        // These run on bit 0x4 or a full rebind. The view model is handed to both included
        // bindings, and the adapter is set on tagList; the adapter is null when there is no view
        // model.
        if ((dirtyFlags1 & 0x8000004L) != 0) {
            this.bottomBar.setViewModel(viewModel);
            this.includedBinding.setViewModel(viewModel);
            this.tagList.setAdapter(videoAdapter);
        }
        if ((dirtyFlags1 & 0x8000014L) != 0) {
            this.headerLayout.setVisibility(headerVisibility);
            // Converters wraps the color ints computed above as drawables for the two backgrounds.
            ViewBindingAdapter.setBackground(this.shareLayout, Converters.convertColorToDrawable(shareLayoutColor));
            ViewBindingAdapter.setBackground(this.commentLayout, Converters.convertColorToDrawable(commentLayoutColor));
        }
        if ((dirtyFlags1 & 0x8800004L) != 0) {
            this.tagsLayout.setVisibility(tagsLayoutVisibility);
        }
        if ((dirtyFlags1 & 0xa000004L) != 0) {
            this.infoLayout.setVisibility(infoLayoutVisibility);
        }
        if ((dirtyFlags1 & 0x8000404L) != 0) {
            this.footerLayout.setVisibility(footerVisibility);
        }
        if ((dirtyFlags1 & 0xc000004L) != 0) {
            // The visibility is set on the included binding's root view, so it hides or shows that
            // whole included layout.
            this.includedBinding.getRoot().setVisibility(includedRootVisibility);
        }
        if ((dirtyFlags1 & 0x800000cL) != 0) {
            this.toolbar.setVisibility(toolbarVisibility);
        }
        if ((dirtyFlags1 & 0x8001004L) != 0) {
            this.backImage.setVisibility(backImageVisibility);
        }
        if ((dirtyFlags1 & 0x8002004L) != 0) {
            this.playImage.setVisibility(playImageVisibility);
        }
        if ((dirtyFlags1 & 0x8000104L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.shareImage, shareImageDrawable);
            ImageViewBindingAdapter.setImageDrawable(this.favoriteImage, favoriteImageDrawable);
        }
        if ((dirtyFlags1 & 0x8040004L) != 0) {
            this.avatarImage.setVisibility(avatarVisibility);
            this.sellerLayout.setVisibility(sellerLayoutVisibility);
        }
        if ((dirtyFlags1 & 0x8000084L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.verifiedImage, verifiedImageDrawable);
            this.overlayView.setVisibility(overlayVisibility);
        }
        if ((dirtyFlags1 & 0x8000044L) != 0) {
            this.commentLayout.setVisibility(commentVisibility);
            this.nestedScrollContainer.setVisibility(commentVisibility);
        }
        if ((dirtyFlags1 & 0x8000804L) != 0) {
            ViewBindingAdapter.setBackground(this.scoringContainer, scoringBackground);
        }
        if ((dirtyFlags1 & 0x8004004L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, judgeScoreLabel);
        }
        if ((dirtyFlags1 & 0x8000024L) != 0) {
            this.bottomLayout.setVisibility(bottomLayoutVisibility);
            this.shadowView.setVisibility(shadowVisibility);
        }
        if ((dirtyFlags1 & 0x8000204L) != 0) {
            this.emptyLayout.setVisibility(emptyLayoutVisibility);
        }
        if ((dirtyFlags1 & 0x8008004L) != 0) {
            TextViewBindingAdapter.setText(this.priceText, title);
        }
        if ((dirtyFlags1 & 0x8010004L) != 0) {
            TextViewBindingAdapter.setText(this.originalPriceText, description);
        }
        if ((dirtyFlags1 & 0x8020004L) != 0) {
            this.originalPriceText.setVisibility(originalPriceVisibility);
        }
        if ((dirtyFlags1 & 0x8100004L) != 0) {
            TextViewBindingAdapter.setText(this.ratingText, followerCountText);
        }
        if ((dirtyFlags1 & 0x8080004L) != 0) {
            TextViewBindingAdapter.setText(this.countText, userName);
        }
        // The children bind after this binding, so they see the view model just passed to them in
        // this same pass. This step also runs when only a child flag was set.
        executeBindingsOn(bottomBar);
        executeBindingsOn(includedBinding);
    }

    // Listener Stub Implementations
    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // Dispatches by the source id fixed in the constructor: 1 runs toggleFullScreen, 2
        // editVideoDetails, 3 downloadVideoClick, 4 to 6 flagVideoClick, and 7 toggleFollow. The
        // view model is read at click time; a null view model or an unknown id makes the click do
        // nothing.
        RatingVideoViewModel viewModel;
        switch(sourceId) {
            case 1: {
                viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.toggleFullScreen();
                }
                break;
            }
            case 2: {
                viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.editVideoDetails();
                }
                break;
            }
            case 3: {
                viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.downloadVideoClick();
                }
                break;
            }
            case 4:
            case 5:
            case 6: {
                viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.flagVideoClick();
                }
                break;
            }
            case 7: {
                viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.toggleFollow();
                }
                break;
            }
        }
    }
}
