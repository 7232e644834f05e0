/*
 * Keeps a challenge details screen in step with a ChallengeDetailsViewModel through Android data
 * binding. The constructor maps the inflated views into the superclass fields, creates nine
 * PositionClickListener instances that route clicks back into onItemClick, and calls invalidateAll
 * so the first pass binds every view. Observed changes arrive in onFieldChange, which ORs one bit
 * per view model property into mDirtyFlags. executeBindings snapshots and clears those bits under
 * the object's lock, reads the view model getters whose masks match, and writes only the affected
 * views. Clicks are forwarded to view model methods, and the two included bindings are invalidated
 * and executed along with this one.
 */
package com.velverix.app.binding;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import com.velverix.app.BR;
import com.velverix.app.R;
import com.velverix.app.listeners.PositionClickListener;
import com.velverix.app.adapter.ChallengeDetailsViewModel;
import com.velverix.app.adapter.SponsorListAdapter;
import com.velverix.app.views.challengedetails.ChallengeJudgeAdapter;
import com.velverix.app.views.challengedetails.CompetitorAdapter;
import com.velverix.app.views.challengedetails.VideoSectionAdapter;
import com.velverix.app.views.customviews.challengeheader.ChallengeHeaderFollowContainerView;
import com.velverix.app.views.customviews.toolbar.ToolbarView;

/**
 * Implements ClickCallback so that a single onItemClick serves every clickable view. The
 * superclass holds the view fields and the viewModel field that this class reads and writes.
 */
public class ChallengeDetailsBinding extends ProfileFragmentBinding3 implements PositionClickListener.ClickCallback {

    /**
     * Slot 3 of the mapped view array, the icon layout container, hosts two included layouts whose
     * roots land in slots 33 and 34.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Views in slots 35 to 52 have ids but no binding expressions. mapBindings finds them by id so
     * that the constructor can hand them to the superclass.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * Root view taken from slot 0 of the mapped array.
     */
    private final ConstraintLayout mRootLayout;

    /**
     * Its clicks carry id 1, and its visibility follows isOptionsMenuVisible.
     */
    private final ConstraintLayout mExpandableContainer;

    /**
     * Its background switches between the fan and judge scoring drawables according to
     * isFanScoringAllowed.
     */
    private final ConstraintLayout mJudgeScoringContainer;

    /**
     * Shows the text returned by getDeleteButtonLabel.
     */
    private final TextView mDetailsText;

    /**
     * Container in slot 3 that holds both included layouts.
     */
    private final ConstraintLayout mIconLayoutContainer;
    /**
     * Each listener carries the id that onItemClick switches on, and that id, not the field name,
     * picks the view model method. For example, mOnBackClick carries 3 and so calls
     * acceptInvitation.
     */
    private final View.OnClickListener mOnCreateVideoClick;
    private final View.OnClickListener mOnInvitationAcceptClick;
    private final View.OnClickListener mOnSubmitVideoClick;
    private final View.OnClickListener mOnDeleteClick;
    private final View.OnClickListener mOnLocationClick;
    private final View.OnClickListener mOnBackClick;
    private final View.OnClickListener mOnJudgesClick;
    private final View.OnClickListener mOnSponsorClick;
    private final View.OnClickListener mOnExpandClick;

    /**
     * Bit set of pending changes. Bits 1 and 4 are for the included bindings, 2 is for a new or
     * wholly changed view model, 8 through 0x200000000 are for single view model properties, and
     * 0x400000000 is for invalidateAll. It starts at -1 (all bits) until the constructor's
     * invalidateAll sets it to 0x400000000.
     */
    private long mDirtyFlags = -1L;
    /**
     * Second dirty word. invalidateAll and executeBindings zero it, and hasPendingBindings reads
     * it.
     */
    private long mDirtyFlagsExtra = -1L;

    static {
        // 53 is the same slot count that the public constructor passes to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(53);
        // Names, slots and layout ids are paired by position: challenge_details_container goes to
        // slot 33 and sponsor_expanded_view_container to slot 34.
        sIncludes.setIncludes(3, new String[]{"challenge_details_container", "sponsor_expanded_view_container"},
                new int[]{33, 34}, new int[]{R.layout.challenge_details_container, R.layout.sponsor_expanded_view_container});

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header_toolbar_container, 35);
        sViewsWithIds.put(R.id.delete_card_view, 36);
        sViewsWithIds.put(R.id.cl_invitation_card, 37);
        sViewsWithIds.put(R.id.cl_accept_reject_card, 38);
        sViewsWithIds.put(R.id.custom_header_follower_section_view, 39);
        sViewsWithIds.put(R.id.card_ff_map, 40);
        sViewsWithIds.put(R.id.cl_map_view, 41);
        sViewsWithIds.put(R.id.map_view, 42);
        sViewsWithIds.put(R.id.cl_location, 43);
        sViewsWithIds.put(R.id.cl_image_location, 44);
        sViewsWithIds.put(R.id.img_location, 45);
        sViewsWithIds.put(R.id.icon_layout, 46);
        sViewsWithIds.put(R.id.tv_follower_details, 47);
        sViewsWithIds.put(R.id.judges_view_divider, 48);
        sViewsWithIds.put(R.id.tv_judges_label, 49);
        sViewsWithIds.put(R.id.followers_container, 50);
        sViewsWithIds.put(R.id.iv_your_follower_search_button, 51);
        sViewsWithIds.put(R.id.tv_want_to_sponsor_a_challenge_label, 52);
    }

    /**
     * mapBindings walks the view tree and fills a 53-slot array using the include and id tables
     * above. The private constructor then unpacks that array.
     */
    public ChallengeDetailsBinding(DataBindingComponent DataBindingComponent, View view) {
        this(DataBindingComponent, view, ViewDataBinding.mapBindings(DataBindingComponent, view, 53, sIncludes, sViewsWithIds));
    }

    /**
     * Each cast must match the view type at that slot in the inflated layout, or construction
     * fails with ClassCastException. The 3 passed to super is the number of observed fields
     * handled in onFieldChange: slots 0, 1 and 2.
     */
    private ChallengeDetailsBinding(DataBindingComponent DataBindingComponent, View view, Object[] objects) {
        super(DataBindingComponent, view, 3, (AppCompatButton) objects[7], (AppCompatButton) objects[32], (AppCompatButton) objects[15], (AppCompatButton) objects[30], (AppCompatButton) objects[6], (AppCompatButton) objects[16], (AppCompatButton) objects[14], (CardView) objects[4], (CardView) objects[40], (ConstraintLayout) objects[38], (ConstraintLayout) objects[31], (ConstraintLayout) objects[11], (ConstraintLayout) objects[44], (ConstraintLayout) objects[37], (ConstraintLayout) objects[43], (ConstraintLayout) objects[41], (ConstraintLayout) objects[13], (EventListBinding) objects[34], (ChallengeHeaderFollowContainerView) objects[39], (CardView) objects[36], (ProfileFragmentBinding4) objects[33], (ConstraintLayout) objects[50], (ToolbarView) objects[35], (ConstraintLayout) objects[46], (AppCompatImageView) objects[19], (AppCompatImageView) objects[20], (AppCompatImageView) objects[45], (AppCompatButton) objects[27], (AppCompatImageView) objects[51],
                (ConstraintLayout) objects[22], (View) objects[48], (FragmentContainerView) objects[42], (AppCompatTextView) objects[21], (RecyclerView) objects[10], (RecyclerView) objects[9], (RecyclerView) objects[28], (RecyclerView) objects[23], (ConstraintLayout) objects[17], (ConstraintLayout) objects[8], (ConstraintLayout) objects[29], (AppCompatTextView) objects[5], (AppCompatTextView) objects[47], (AppCompatTextView) objects[49], (AppCompatTextView) objects[25], (AppCompatTextView) objects[12], (AppCompatTextView) objects[26], (AppCompatTextView) objects[52], (AppCompatTextView) objects[24]);
        // Clearing the tags removes the markers that mapBindings used to locate these views once
        // they have been mapped.
        this.followButton.setTag(null);
        this.shareButton.setTag(null);
        this.reportButton.setTag(null);
        this.blockButton.setTag(null);
        this.muteButton.setTag(null);
        this.inviteButton.setTag(null);
        this.joinButton.setTag(null);
        this.cardView.setTag(null);
        this.headerLayout.setTag(null);
        this.bodyLayout.setTag(null);
        this.footerLayout.setTag(null);

        // Registers the two included bindings as children of this binding, so their rebinds are
        // driven from here.
        this.setContainedBinding(tabsBinding);
        this.setContainedBinding(toolbarBinding);

        this.avatarImage.setTag(null);
        this.coverImage.setTag(null);
        this.actionButton.setTag(null);
        this.emptyLayout.setTag(null);
        // Views bound only by this subclass are taken from their slots here. The others were
        // passed to the superclass above.
        this.mRootLayout = (ConstraintLayout) objects[0];
        this.mRootLayout.setTag(null);
        this.mExpandableContainer = (ConstraintLayout) objects[1];
        this.mExpandableContainer.setTag(null);
        this.mJudgeScoringContainer = (ConstraintLayout) objects[18];
        this.mJudgeScoringContainer.setTag(null);
        this.mDetailsText = (TextView) objects[2];
        this.mDetailsText.setTag(null);
        this.mIconLayoutContainer = (ConstraintLayout) objects[3];
        this.mIconLayoutContainer.setTag(null);
        this.titleText.setTag(null);
        this.tabsList.setTag(null);
        this.feedList.setTag(null);
        this.gridList.setTag(null);
        this.commentsList.setTag(null);
        this.loadingLayout.setTag(null);
        this.errorLayout.setTag(null);
        this.statsLayout.setTag(null);
        this.followersText.setTag(null);
        this.followingText.setTag(null);
        this.likesText.setTag(null);
        this.postsText.setTag(null);
        this.bioText.setTag(null);
        // Associates this binding with the root view so the binding can be looked up from the
        // view.
        this.setRootTag(view);
        // The listeners must be created before invalidateAll below, because the first binding pass
        // attaches them to the buttons.
        this.mOnCreateVideoClick = new PositionClickListener(this, 6);
        this.mOnInvitationAcceptClick = new PositionClickListener(this, 7);
        this.mOnSubmitVideoClick = new PositionClickListener(this, 4);
        this.mOnDeleteClick = new PositionClickListener(this, 5);
        this.mOnLocationClick = new PositionClickListener(this, 2);
        this.mOnBackClick = new PositionClickListener(this, 3);
        this.mOnJudgesClick = new PositionClickListener(this, 8);
        this.mOnSponsorClick = new PositionClickListener(this, 9);
        this.mOnExpandClick = new PositionClickListener(this, 1);
        // Sets only bit 0x400000000, which every update mask in executeBindings contains, so the
        // first pass writes every view.
        this.invalidateAll();
    }

    /**
     * Slot i is the observed field: 0 carries an EventListBinding, 1 the view model set by
     * setViewModel, and 2 a ProfileFragmentBinding4. Returning true marks the change as handled so
     * a rebind follows. Any other slot returns false and is ignored.
     */
    @Override
    protected boolean onFieldChange(int i, Object object, int localFieldId) {
        switch (i) {
            case 0:
                return this.onChangeContainerBinding((EventListBinding) object, localFieldId);
            case 1:
                return this.onChangeViewModel((ChallengeDetailsViewModel) object, localFieldId);
            case 2:
                return this.onChangeSponsorBinding((ProfileFragmentBinding4) object, localFieldId);
        }
        return false;
    }

    /**
     * Only whole-object changes (BR._all) count here. Bit 1 is in none of the masks in
     * executeBindings, so on its own it leads to a pass that only runs the included bindings'
     * executeBindingsOn calls.
     */
    private boolean onChangeContainerBinding(EventListBinding eventsListBinding, int localFieldId) {
        if (localFieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    // Each observed view model property sets its own dirty bit.
    private boolean onChangeViewModel(@Nullable ChallengeDetailsViewModel viewModel, int localFieldID) {
        // A BR._all change sets bit 2, the same bit setViewModel uses. Every write mask contains
        // bit 2, so all view model-driven views refresh.
        if (localFieldID == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        } else if (localFieldID == 429) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
            }
            return true;
        } else if (localFieldID == 423) {
            synchronized (this) {
                this.mDirtyFlags |= 16L;
            }
            return true;
        } else if (localFieldID == 289) {
            synchronized (this) {
                this.mDirtyFlags |= 32L;
            }
            return true;
        } else if (localFieldID == 292) {
            synchronized (this) {
                this.mDirtyFlags |= 64L;
            }
            return true;
        } else if (localFieldID == 768) {
            synchronized (this) {
                this.mDirtyFlags |= 128L;
            }
            return true;
        } else if (localFieldID == 747) {
            synchronized (this) {
                this.mDirtyFlags |= 256L;
            }
            return true;
        } else if (localFieldID == 655) {
            synchronized (this) {
                this.mDirtyFlags |= 512L;
            }
            return true;
        } else if (localFieldID == 209) {
            synchronized (this) {
                this.mDirtyFlags |= 1024L;
            }
            return true;
        } else if (localFieldID == 2) {
            synchronized (this) {
                this.mDirtyFlags |= 2048L;
            }
            return true;
        } else if (localFieldID == 930) {
            synchronized (this) {
                this.mDirtyFlags |= 4096L;
            }
            return true;
        } else if (localFieldID == 932) {
            synchronized (this) {
                this.mDirtyFlags |= 8192L;
            }
            return true;
        } else if (localFieldID == 931) {
            synchronized (this) {
                this.mDirtyFlags |= 16384L;
            }
            return true;
        } else if (localFieldID == 312) {
            synchronized (this) {
                this.mDirtyFlags |= 32768L;
            }
            return true;
        } else if (localFieldID == 313) {
            synchronized (this) {
                this.mDirtyFlags |= 65536L;
            }
            return true;
        } else if (localFieldID == 640) {
            synchronized (this) {
                this.mDirtyFlags |= 131072L;
            }
            return true;
        } else if (localFieldID == 504) {
            synchronized (this) {
                this.mDirtyFlags |= 262144L;
            }
            return true;
        } else if (localFieldID == 505) {
            synchronized (this) {
                this.mDirtyFlags |= 524288L;
            }
            return true;
        } else if (localFieldID == 712) {
            synchronized (this) {
                this.mDirtyFlags |= 1048576L;
            }
            return true;
        } else if (localFieldID == 676) {
            synchronized (this) {
                this.mDirtyFlags |= 2097152L;
            }
            return true;
        } else if (localFieldID == 621) {
            synchronized (this) {
                this.mDirtyFlags |= 4194304L;
            }
            return true;
        } else if (localFieldID == 622) {
            synchronized (this) {
                this.mDirtyFlags |= 8388608L;
            }
            return true;
        } else if (localFieldID == 644) {
            synchronized (this) {
                this.mDirtyFlags |= 16777216L;
            }
            return true;
        } else if (localFieldID == 328) {
            synchronized (this) {
                this.mDirtyFlags |= 33554432L;
            }
            return true;
        } else if (localFieldID == 646) {
            synchronized (this) {
                this.mDirtyFlags |= 67108864L;
            }
            return true;
        } else if (localFieldID == 70) {
            synchronized (this) {
                this.mDirtyFlags |= 134217728L;
            }
            return true;
        } else if (localFieldID == 121) {
            synchronized (this) {
                this.mDirtyFlags |= 268435456L;
            }
            return true;
        } else if (localFieldID == 814) {
            synchronized (this) {
                this.mDirtyFlags |= 536870912L;
            }
            return true;
        } else if (localFieldID == 726) {
            synchronized (this) {
                this.mDirtyFlags |= 1073741824L;
            }
            return true;
        } else if (localFieldID == 866) {
            synchronized (this) {
                this.mDirtyFlags |= 0x80000000L;
            }
            return true;
        } else if (localFieldID == 42) {
            synchronized (this) {
                this.mDirtyFlags |= 0x100000000L;
            }
            return true;
        } else if (localFieldID == 43) {
            synchronized (this) {
                this.mDirtyFlags |= 0x200000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Works like onChangeContainerBinding but with bit 4. Like bit 1, bit 4 is in no update mask
     * in executeBindings.
     */
    private boolean onChangeSponsorBinding(ProfileFragmentBinding4 ProfileFragmentBinding4, int localFieldID) {
        if (localFieldID == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }


    /**
     * Runs on each rebind. It snapshots the dirty bits, computes new values for the views whose
     * masks match, then writes them. Most masks combine 0x400000000 (invalidateAll), 2 (view
     * model) and one property bit. A single property change therefore touches only the views tied
     * to that bit.
     */
    @Override
    protected void executeBindings() {
        long flags;
        // Copying and clearing under the lock means a change that arrives mid-pass sets fresh bits
        // and schedules another pass instead of being lost.
        synchronized (this) {
            flags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
            this.mDirtyFlagsExtra = 0L;
        }

        // Read once into a local, so every getter in this pass reads the same object.
        ChallengeDetailsViewModel viewModel = this.viewModel;
        float statsLayoutPadding = 0.0F;
        String submissionsLabel = null;
        CompetitorAdapter competitorAdapter = null;
        // Starts as View.VISIBLE (0) and is only lowered to GONE when scoring is not enabled.
        int loadingLayoutVisibility = 0;
        float gridListPadding;
        Drawable shareButtonBackground;
        Drawable inviteButtonBackground;
        int avatarImageVisibility;
        int cardViewVisibility;
        Drawable judgeScoringButtonBackground;
        int followingTextVisibility;
        int actionButtonVisibility;
        int expandableContainerVisibility;
        String leaveDeleteHelpText;
        SponsorListAdapter expandableSponsorAdapter;
        VideoSectionAdapter videoAdapter;
        String scoringStatusLabel;
        int emptyLayoutVisibility;
        String deleteButtonLabel;
        Drawable reportButtonBackground;
        boolean joinButtonEnabled;
        int tabsListVisibility;
        int joinButtonTextColor;
        int footerLayoutVisibility;
        String likesLabel;
        int bodyLayoutVisibility;
        int coverImageVisibility;
        int inviteButtonVisibility;
        int postsTextVisibility;
        String competitorsLabel;
        int headerLayoutVisibility;
        String reportButtonLabel;
        int joinButtonVisibility;
        String submitVideoLabel;
        int reportButtonTextColor;
        int shareButtonTextColor;
        boolean reportButtonEnabled;
        boolean inviteButtonEnabled;
        boolean shareButtonEnabled;
        ChallengeJudgeAdapter judgeScoresAdapter;
        int reportButtonVisibility;
        Drawable joinButtonBackground;
        String scoreCompetitorLabel;
        int inviteButtonTextColor;
        int statsVisibility;

        // Bits 1 and 4 (the included bindings) are left out of this mask. A change there alone
        // skips every view model read and takes the else branch.
        if ((flags & 0x7fffffffaL) != 0L) { // read viewModel
            // && binds tighter than ?:, so the result is GONE only when the mask matches and the
            // view model is not pending an invitation. A null view model counts as not pending, so
            // it gives GONE. When the mask misses, VISIBLE is computed but never written, because
            // the write below uses the same mask.
            cardViewVisibility = (flags & 0x400000022L) != 0L
                    && (viewModel != null ? !viewModel.isInvitationPending() : true) ? View.GONE : View.VISIBLE;

            // The mask is invalidateAll, view model and 0x80000000, the bit for property id 866.
            long acceptRejectFlags = flags & 0x480000002L;
            if (acceptRejectFlags != 0L) {
                boolean showAcceptReject;
                if (viewModel != null) {
                    showAcceptReject = viewModel.isChallengeLive();
                } else {
                    showAcceptReject = false;
                }
                // The repeated mask test always holds inside this branch. The bits it ORs into
                // flags sit above bit 34, so they leave every later mask test unchanged.
                if (acceptRejectFlags != 0L) {
                    flags |= showAcceptReject ? 4503599627370496L : 2251799813685248L;
                }
                if (!showAcceptReject) {
                    actionButtonVisibility = View.GONE;
                } else {
                    actionButtonVisibility = View.VISIBLE;
                }
            } else {
                actionButtonVisibility = View.VISIBLE;
            }

            // Same pattern as the card: a null view model or a hidden options menu makes the
            // container GONE.
            expandableContainerVisibility = (flags & 0x40000000aL) != 0L
                    && (viewModel != null ? !viewModel.isOptionsMenuVisible() : true) ? View.GONE : View.VISIBLE;

            // The share button's enabled state, text color and drawable all follow getCanFollow. A
            // null view model counts as false and gives the disabled look.
            long shareFlags = flags & 0x500000002L;
            if (shareFlags != 0L) {
                if (viewModel != null) {
                    shareButtonEnabled = viewModel.getCanFollow();
                } else {
                    shareButtonEnabled = false;
                }
                if (shareFlags != 0L) {
                    long paddingFlags;
                    long styleFlags;
                    if (shareButtonEnabled) {
                        paddingFlags = flags | 0x10000000000L;
                        styleFlags = 72057594037927936L;
                    } else {
                        paddingFlags = flags | 0x8000000000L;
                        styleFlags = 36028797018963968L;
                    }
                    flags = paddingFlags | styleFlags;
                }
                // gridList's bottom padding follows the same flag: 0dp when enabled and 30dp when
                // not. Both are written together under mask 0x500000002L.
                gridListPadding = this.gridList.getResources()
                        .getDimension(shareButtonEnabled ? R.dimen.dp_0 : R.dimen.dp_30);
                AppCompatButton button = this.shareButton;
                // Enabled gives whiteOne text on the brand-blue drawable. Disabled gives
                // whiteThree text on the disabled drawable.
                shareButtonTextColor = shareButtonEnabled ? getColorFromResource(button, R.color.whiteOne)
                        : getColorFromResource(button, R.color.whiteThree);
                Context context = this.shareButton.getContext();
                shareButtonBackground = shareButtonEnabled
                        ? AppCompatResources.getDrawable(context, R.drawable.rounded_corner_brand_blue_btn_ripple_effect)
                        : AppCompatResources.getDrawable(context, R.drawable.rounded_corner_btn_ripple_effect_disabled);
            } else {
                // Placeholders only. With this mask clear, neither the share button nor gridList
                // is written below.
                gridListPadding = 0.0F;
                shareButtonBackground = null;
                shareButtonTextColor = 0;
                shareButtonEnabled = false;
            }

            // The inverse of the share block: once getHasScoredAll is true, the invite button gets
            // the disabled drawable, whiteThree text and setEnabled(false).
            long scoredAllFlags = flags & 0x400040002L;
            if (scoredAllFlags != 0L) {
                boolean hasScoredAll;
                if (viewModel != null) {
                    hasScoredAll = viewModel.getHasScoredAll();
                } else {
                    hasScoredAll = false;
                }
                if (scoredAllFlags != 0L) {
                    flags |= hasScoredAll ? 274877906944L : 137438953472L;
                }
                AppCompatButton button = this.inviteButton;
                inviteButtonTextColor = hasScoredAll ? getColorFromResource(button, R.color.whiteThree)
                        : getColorFromResource(button, R.color.whiteOne);
                Context context = this.inviteButton.getContext();
                inviteButtonBackground = hasScoredAll
                        ? AppCompatResources.getDrawable(context, R.drawable.rounded_corner_btn_ripple_effect_disabled)
                        : AppCompatResources.getDrawable(context, R.drawable.rounded_corner_brand_blue_btn_ripple_effect);
                inviteButtonEnabled = !hasScoredAll;
            } else {
                inviteButtonBackground = null;
                inviteButtonTextColor = 0;
                inviteButtonEnabled = false;
            }

            // Adapters are fetched only on a full rebind or a new view model (mask 0x400000002L),
            // never on a single property change.
            if ((flags & 0x400000002L) != 0L && viewModel != null) {
                expandableSponsorAdapter = viewModel.getCommentsAdapter();
                competitorAdapter = viewModel.getCompetitorsAdapter();
                videoAdapter = viewModel.getVideoSectionAdapter();
                judgeScoresAdapter = viewModel.getJudgesAdapter();
            } else {
                expandableSponsorAdapter = null;
                competitorAdapter = null;
                videoAdapter = null;
                judgeScoresAdapter = null;
            }

            // A null view model, or a mask miss, leaves this label null.
            scoringStatusLabel = (flags & 0x402000002L) != 0L && viewModel != null ? viewModel.getScoringStatusLabel() : null;

            // statsLayout's top padding and followingText's visibility share getHasItems. With
            // items they are 0dp and GONE; without items they are 40dp and VISIBLE.
            if ((flags & 0x410000002L) != 0L) {
                boolean hasItems;
                if (viewModel != null) {
                    hasItems = viewModel.getHasItems();
                } else {
                    hasItems = false;
                }
                statsLayoutPadding = hasItems ? this.statsLayout.getResources().getDimension(R.dimen.dp_0)
                        : this.statsLayout.getResources().getDimension(R.dimen.dp_40);
                followingTextVisibility = hasItems ? View.GONE : View.VISIBLE;
            } else {
                followingTextVisibility = View.VISIBLE;
            }

            // The mask includes 128, the bit for property id 768. headerLayout reads isSponsored
            // again further down under its own bit, 0x200000000.
            long statsFlags = flags & 0x400000082L;
            if (statsFlags != 0L) {
                boolean isSponsored;
                if (viewModel != null) {
                    isSponsored = viewModel.isSponsored();
                } else {
                    isSponsored = false;
                }
                if (statsFlags != 0L) {
                    flags |= isSponsored ? 1152921504606846976L : 576460752303423488L;
                }
                // Stats views show only while isSponsored is true. The same value drives the
                // included tabs root, errorLayout and statsLayout.
                if (!isSponsored) {
                    statsVisibility = View.GONE;
                } else {
                    statsVisibility = View.VISIBLE;
                }
            } else {
                statsVisibility = View.VISIBLE;
            }

            // reportButton is shown only while isJoinAllowed returns true. A null view model hides
            // it.
            reportButtonVisibility = (flags & 0x400020002L) != 0L
                    && (viewModel != null ? !viewModel.isJoinAllowed() : true) ? View.GONE : View.VISIBLE;

            // emptyLayout follows isJudgeScoringFlag. A null view model counts as false and hides
            // it.
            long emptyErrorFlags = flags & 0x404000002L;
            if (emptyErrorFlags != 0L) {
                boolean showEmptyError;
                if (viewModel != null) {
                    showEmptyError = viewModel.isJudgeScoringFlag();
                } else {
                    showEmptyError = false;
                }
                if (emptyErrorFlags != 0L) {
                    flags |= showEmptyError ? 4611686018427387904L : 2305843009213693952L;
                }
                if (!showEmptyError) {
                    emptyLayoutVisibility = View.GONE;
                } else {
                    emptyLayoutVisibility = View.VISIBLE;
                }
            } else {
                emptyLayoutVisibility = View.VISIBLE;
            }

            // This value is written to followersText.
            deleteButtonLabel = (flags & 0x400000042L) != 0L && viewModel != null ? viewModel.getInvitationLabel() : null;

            // Uses fan_scoring_allowed_background when isFanScoringAllowed is true. Otherwise,
            // including with a null view model, it uses judge_scoring_allowed_background.
            if ((flags & 0x400400002L) != 0L) {
                boolean fanAllowedToJudge = viewModel != null ? viewModel.isFanScoringAllowed() : false;
                judgeScoringButtonBackground = AppCompatResources.getDrawable(this.mJudgeScoringContainer.getContext(),
                        fanAllowedToJudge ? R.drawable.fan_scoring_allowed_background
                        : R.drawable.judge_scoring_allowed_background);
            } else {
                judgeScoringButtonBackground = null;
            }

            // joinButton's enabled state, drawable and text color all follow
            // isPrimaryActionVisible. Its label and visibility use separate bits, 8192 and 16384,
            // further down.
            long joinEnabledFlags = flags & 0x400001002L;
            if (joinEnabledFlags != 0L) {
                if (viewModel != null) {
                    joinButtonEnabled = viewModel.isPrimaryActionVisible();
                } else {
                    joinButtonEnabled = false;
                }
                if (joinEnabledFlags != 0L) {
                    long backgroundFlags;
                    long colorFlags;
                    if (joinButtonEnabled) {
                        backgroundFlags = flags | 0x1000000000L;
                        colorFlags = 288230376151711744L;
                    } else {
                        backgroundFlags = flags | 0x800000000L;
                        colorFlags = 144115188075855872L;
                    }
                    flags = backgroundFlags | colorFlags;
                }
                if (joinButtonEnabled) {
                    joinButtonBackground = AppCompatResources.getDrawable(this.joinButton.getContext(),
                            R.drawable.rounded_corner_brand_blue_btn_ripple_effect);
                } else {
                    joinButtonBackground = AppCompatResources.getDrawable(this.joinButton.getContext(),
                            R.drawable.rounded_corner_btn_ripple_effect_disabled);
                }
                joinButtonTextColor = getColorFromResource(this.joinButton,
                        joinButtonEnabled ? R.color.whiteOne : R.color.whiteThree);
            } else {
                joinButtonBackground = null;
                joinButtonTextColor = 0;
                joinButtonEnabled = false;
            }

            // reportButton's styling is the inverse of isJudgeAccount. A judge account gets the
            // disabled drawable, whiteThree text and setEnabled(false).
            if ((flags & 0x400008002L) != 0L) {
                boolean isJudgeAccount;
                if (viewModel != null) {
                    isJudgeAccount = viewModel.isJudgeAccount();
                } else {
                    isJudgeAccount = false;
                }
                if (isJudgeAccount) {
                    reportButtonBackground = AppCompatResources.getDrawable(this.reportButton.getContext(),
                            R.drawable.rounded_corner_btn_ripple_effect_disabled);
                } else {
                    reportButtonBackground = AppCompatResources.getDrawable(this.reportButton.getContext(),
                            R.drawable.rounded_corner_brand_blue_btn_ripple_effect);
                }
                reportButtonEnabled = !isJudgeAccount;
                AppCompatButton button;
                int colorRes;
                if (isJudgeAccount) {
                    button = this.reportButton;
                    colorRes = R.color.whiteThree;
                } else {
                    button = this.reportButton;
                    colorRes = R.color.whiteOne;
                }
                reportButtonTextColor = getColorFromResource(button, colorRes);
            } else {
                reportButtonBackground = null;
                reportButtonTextColor = 0;
                reportButtonEnabled = false;
            }

            // avatarImage is GONE unless isScoringAllowed returns true.
            long scoringAllowedFlags = flags & 0x400800002L;
            if (scoringAllowedFlags != 0L) {
                boolean isScoringAllowed;
                if (viewModel != null) {
                    isScoringAllowed = viewModel.isScoringAllowed();
                } else {
                    isScoringAllowed = false;
                }
                if (scoringAllowedFlags != 0L) {
                    flags |= isScoringAllowed ? 70368744177664L : 35184372088832L;
                }
                if (!isScoringAllowed) {
                    avatarImageVisibility = View.GONE;
                } else {
                    avatarImageVisibility = View.VISIBLE;
                }
            } else {
                avatarImageVisibility = View.VISIBLE;
            }

            // The scoring label goes to inviteButton, whose click (id 6) calls
            // onScoreCompetitorClicked.
            scoreCompetitorLabel = (flags & 0x400080002L) != 0L && viewModel != null ? viewModel.getScoreCompetitorLabel() : null;
            // getDeleteButtonLabel feeds mDetailsText under bit 16.
            leaveDeleteHelpText = (flags & 0x400000012L) != 0L && viewModel != null ? viewModel.getDeleteButtonLabel() : null;
            // tabsList is hidden unless isSubmissionsVisible returns true.
            tabsListVisibility = (flags & 0x400000102L) != 0L
                    && (viewModel != null ? !viewModel.isSubmissionsVisible() : true) ? View.GONE : View.VISIBLE;
            // This one is inverted compared with its neighbours: footerLayout is GONE when
            // isAccountTypeMatch is true, and a null view model leaves it VISIBLE.
            footerLayoutVisibility = (flags & 0x400000802L) != 0L
                    && (viewModel != null ? viewModel.isAccountTypeMatch() : false) ? View.GONE : View.VISIBLE;
            // getOrganizerName fills likesText under bit 1024.
            likesLabel = (flags & 0x400000402L) != 0L && viewModel != null ? viewModel.getOrganizerName() : null;
            bodyLayoutVisibility = (flags & 0x400000202L) != 0L
                    && (viewModel != null ? !viewModel.isInProgress() : true) ? View.GONE : View.VISIBLE;

            // coverImage is visible only while isJudgesOnlyScoring returns true.
            long judgeViewFlags = flags & 0x401000002L;
            if (judgeViewFlags != 0L) {
                boolean judgeView;
                if (viewModel != null) {
                    judgeView = viewModel.isJudgesOnlyScoring();
                } else {
                    judgeView = false;
                }
                if (judgeViewFlags != 0L) {
                    flags |= judgeView ? 18014398509481984L : 9007199254740992L;
                }
                if (!judgeView) {
                    coverImageVisibility = View.GONE;
                } else {
                    coverImageVisibility = View.VISIBLE;
                }
            } else {
                coverImageVisibility = View.VISIBLE;
            }

            // inviteButton is hidden unless getCanScoreCompetitor returns true. Its styling (bit
            // 262144) and label (bit 524288) update independently of its visibility.
            inviteButtonVisibility = (flags & 0x400100002L) != 0L
                    && (viewModel != null ? !viewModel.getCanScoreCompetitor() : true) ? View.GONE : View.VISIBLE;

            // postsText's visibility follows getHasSubmissions. Its text comes from
            // getSubmissionsLabel under a different bit, 536870912.
            long submissionsFlags = flags & 0x440000002L;
            if (submissionsFlags != 0L) {
                boolean hasSubmissions;
                if (viewModel != null) {
                    hasSubmissions = viewModel.getHasSubmissions();
                } else {
                    hasSubmissions = false;
                }
                if (submissionsFlags != 0L) {
                    flags |= hasSubmissions ? 281474976710656L : 140737488355328L;
                }
                if (!hasSubmissions) {
                    postsTextVisibility = View.GONE;
                } else {
                    postsTextVisibility = View.VISIBLE;
                }
            } else {
                postsTextVisibility = View.VISIBLE;
            }

            // bioText shows the string final_results_label once isScoringClosed is true, and
            // competitors_label otherwise.
            long finishedFlags = flags & 0x408000002L;
            if (finishedFlags != 0L) {
                boolean finished;
                if (viewModel != null) {
                    finished = viewModel.isScoringClosed();
                } else {
                    finished = false;
                }
                if (finishedFlags != 0L) {
                    flags |= finished ? 17592186044416L : 8796093022208L;
                }
                Resources resources;
                int stringRes;
                if (finished) {
                    resources = this.bioText.getResources();
                    stringRes = R.string.final_results_label;
                } else {
                    resources = this.bioText.getResources();
                    stringRes = R.string.competitors_label;
                }
                competitorsLabel = resources.getString(stringRes);
            } else {
                competitorsLabel = null;
            }

            // Uses bit 0x200000000 (property id 43) rather than 128, so headerLayout and the stats
            // views refresh independently even though both read isSponsored.
            headerLayoutVisibility = (flags & 0x600000002L) != 0L
                    && (viewModel != null ? !viewModel.isSponsored() : true) ? View.GONE : View.VISIBLE;
            // getJoinButtonLabel is shown on reportButton, whose click (id 5) calls onJoinClicked.
            reportButtonLabel = (flags & 0x400010002L) != 0L && viewModel != null ? viewModel.getJoinButtonLabel() : null;

            // Unlike the other toggles, only the false outcome ORs a bit here (the sign bit). Like
            // the others, that bit lies above every mask tested later.
            long joinButtonFlags = flags & 0x400004002L;
            if (joinButtonFlags != 0L) {
                boolean showJoinButton;
                if (viewModel != null) {
                    showJoinButton = viewModel.isSecondaryActionVisible();
                } else {
                    showJoinButton = false;
                }
                if (joinButtonFlags != 0L && !showJoinButton) {
                    flags |= 0x8000000000000000L;
                }
                if (!showJoinButton) {
                    joinButtonVisibility = View.GONE;
                } else {
                    joinButtonVisibility = View.VISIBLE;
                }
            } else {
                joinButtonVisibility = View.VISIBLE;
            }

            // joinButton's label is submit_video_you_have_submitted_label once isVideoSubmitted is
            // true, and submit_video_label otherwise. Its click (id 4) calls onSubmitVideoClicked.
            long submittedFlags = flags & 0x400002002L;
            if (submittedFlags != 0L) {
                boolean submitted;
                if (viewModel != null) {
                    submitted = viewModel.isVideoSubmitted();
                } else {
                    submitted = false;
                }
                if (submittedFlags != 0L) {
                    flags |= submitted ? 1125899906842624L : 562949953421312L;
                }
                Resources resources;
                int stringRes;
                if (submitted) {
                    resources = this.joinButton.getResources();
                    stringRes = R.string.submit_video_you_have_submitted_label;
                } else {
                    resources = this.joinButton.getResources();
                    stringRes = R.string.submit_video_label;
                }
                submitVideoLabel = resources.getString(stringRes);
            } else {
                submitVideoLabel = null;
            }

            // When the mask matches but the view model is null, submissionsLabel keeps the null it
            // was declared with.
            if ((flags & 0x420000002L) != 0L && viewModel != null) {
                submissionsLabel = viewModel.getSubmissionsLabel();
            }

            // This toggle has no else that assigns VISIBLE. It keeps its declared 0, which is
            // View.VISIBLE.
            long loadingFlags = flags & 0x400200002L;
            if (loadingFlags != 0L) {
                boolean showLoadingIcon;
                if (viewModel != null) {
                    showLoadingIcon = viewModel.isScoringEnabled();
                } else {
                    showLoadingIcon = false;
                }
                if (loadingFlags != 0L) {
                    flags |= showLoadingIcon ? 4398046511104L : 2199023255552L;
                }
                if (!showLoadingIcon) {
                    loadingLayoutVisibility = View.GONE;
                }
            }
        } else {
            // No view model bits are set, so every local gets a placeholder. None of them is
            // written, because each write mask below needs bit 2, 0x400000000 or a property bit.
            gridListPadding = 0.0F;
            statsLayoutPadding = 0.0F;
            reportButtonBackground = null;
            reportButtonLabel = null;
            scoreCompetitorLabel = null;
            shareButtonBackground = null;
            inviteButtonBackground = null;
            judgeScoresAdapter = null;
            videoAdapter = null;
            submitVideoLabel = null;
            joinButtonBackground = null;
            judgeScoringButtonBackground = null;
            leaveDeleteHelpText = null;
            scoringStatusLabel = null;
            deleteButtonLabel = null;
            likesLabel = null;
            submissionsLabel = null;
            competitorsLabel = null;
            reportButtonVisibility = 0;
            shareButtonEnabled = false;
            inviteButtonTextColor = 0;
            inviteButtonEnabled = false;
            reportButtonTextColor = 0;
            reportButtonEnabled = false;
            shareButtonTextColor = 0;
            inviteButtonVisibility = 0;
            joinButtonEnabled = false;
            joinButtonTextColor = 0;
            joinButtonVisibility = 0;
            cardViewVisibility = 0;
            headerLayoutVisibility = 0;
            bodyLayoutVisibility = 0;
            footerLayoutVisibility = 0;
            statsVisibility = 0;
            avatarImageVisibility = 0;
            coverImageVisibility = 0;
            actionButtonVisibility = 0;
            emptyLayoutVisibility = 0;
            expandableContainerVisibility = 0;
            tabsListVisibility = 0;
            loadingLayoutVisibility = 0;
            followingTextVisibility = 0;
            postsTextVisibility = 0;
            expandableSponsorAdapter = null;
        }

        // Listeners are attached only under the invalidateAll bit. The view each listener lands on
        // decides the id that onItemClick receives.
        if ((flags & 0x400000000L) != 0L) {
            this.followButton.setOnClickListener(this.mOnBackClick);
            this.shareButton.setOnClickListener(this.mOnSponsorClick);
            this.reportButton.setOnClickListener(this.mOnDeleteClick);
            this.blockButton.setOnClickListener(this.mOnJudgesClick);
            this.muteButton.setOnClickListener(this.mOnLocationClick);
            this.inviteButton.setOnClickListener(this.mOnCreateVideoClick);
            this.joinButton.setOnClickListener(this.mOnSubmitVideoClick);
            this.actionButton.setOnClickListener(this.mOnInvitationAcceptClick);
            this.mExpandableContainer.setOnClickListener(this.mOnExpandClick);
        }

        // Writes are grouped by the same masks used to compute their values, so a value is written
        // only in a pass that computed it.
        if ((flags & 0x500000002L) != 0L) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.shareButton, shareButtonBackground);
            this.shareButton.setEnabled(shareButtonEnabled);
            this.shareButton.setTextColor(shareButtonTextColor);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingBottom(this.gridList, gridListPadding);
        }
        if ((flags & 0x400008002L) != 0L) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.reportButton, reportButtonBackground);
            this.reportButton.setEnabled(reportButtonEnabled);
            this.reportButton.setTextColor(reportButtonTextColor);
        }
        if ((flags & 0x400010002L) != 0L) {
            TextViewBindingAdapter.setText(this.reportButton, reportButtonLabel);
        }
        if ((flags & 0x400020002L) != 0L) {
            this.reportButton.setVisibility(reportButtonVisibility);
        }
        if ((flags & 0x400040002L) != 0L) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.inviteButton, inviteButtonBackground);
            this.inviteButton.setEnabled(inviteButtonEnabled);
            this.inviteButton.setTextColor(inviteButtonTextColor);
        }
        if ((flags & 0x400080002L) != 0L) {
            TextViewBindingAdapter.setText(this.inviteButton, scoreCompetitorLabel);
        }
        if ((flags & 0x400100002L) != 0L) {
            this.inviteButton.setVisibility(inviteButtonVisibility);
        }
        if ((flags & 0x400001002L) != 0L) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.joinButton, joinButtonBackground);
            this.joinButton.setEnabled(joinButtonEnabled);
            this.joinButton.setTextColor(joinButtonTextColor);
        }
        if ((flags & 0x400002002L) != 0L) {
            TextViewBindingAdapter.setText(this.joinButton, submitVideoLabel);
        }
        if ((flags & 0x400004002L) != 0L) {
            this.joinButton.setVisibility(joinButtonVisibility);
        }
        if ((flags & 0x400000022L) != 0L) {
            this.cardView.setVisibility(cardViewVisibility);
        }
        if ((flags & 0x600000002L) != 0L) {
            this.headerLayout.setVisibility(headerLayoutVisibility);
        }
        if ((flags & 0x400000202L) != 0L) {
            this.bodyLayout.setVisibility(bodyLayoutVisibility);
        }
        if ((flags & 0x400000802L) != 0L) {
            this.footerLayout.setVisibility(footerLayoutVisibility);
        }
        if ((flags & 0x400000082L) != 0L) {
            this.tabsBinding.getRoot().setVisibility(statsVisibility);
            this.errorLayout.setVisibility(statsVisibility);
            this.statsLayout.setVisibility(statsVisibility);
        }
        // The same object is pushed into both included bindings. The four adapters go in through
        // the view model's static setters: videoAdapter into tabsList, the comments adapter into
        // feedList, competitors into gridList and judges into commentsList.
        if ((flags & 0x400000002L) != 0L) {
            this.tabsBinding.setViewModel(viewModel);
            this.toolbarBinding.setProfileItem(viewModel);
            ChallengeDetailsViewModel.setScorersAdapter(this.tabsList, videoAdapter);
            ChallengeDetailsViewModel.setCommentsAdapter(this.feedList, expandableSponsorAdapter);
            ChallengeDetailsViewModel.setCompetitorsAdapter(this.gridList, competitorAdapter);
            ChallengeDetailsViewModel.setJudgesAdapter(this.commentsList, judgeScoresAdapter);
        }
        if ((flags & 0x400800002L) != 0L) {
            this.avatarImage.setVisibility(avatarImageVisibility);
        }
        if ((flags & 0x401000002L) != 0L) {
            this.coverImage.setVisibility(coverImageVisibility);
        }
        if ((flags & 0x480000002L) != 0L) {
            this.actionButton.setVisibility(actionButtonVisibility);
        }
        if ((flags & 0x404000002L) != 0L) {
            this.emptyLayout.setVisibility(emptyLayoutVisibility);
        }
        if ((flags & 0x40000000aL) != 0L) {
            this.mExpandableContainer.setVisibility(expandableContainerVisibility);
        }
        if ((flags & 0x400400002L) != 0L) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mJudgeScoringContainer, judgeScoringButtonBackground);
        }
        if ((flags & 0x400000012L) != 0L) {
            TextViewBindingAdapter.setText(this.mDetailsText, leaveDeleteHelpText);
        }
        if ((flags & 0x402000002L) != 0L) {
            TextViewBindingAdapter.setText(this.titleText, scoringStatusLabel);
        }
        if ((flags & 0x400000102L) != 0L) {
            this.tabsList.setVisibility(tabsListVisibility);
        }
        if ((flags & 0x400200002L) != 0L) {
            this.loadingLayout.setVisibility(loadingLayoutVisibility);
        }
        if ((flags & 0x410000002L) != 0L) {
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingTop(this.statsLayout, statsLayoutPadding);
            this.followingText.setVisibility(followingTextVisibility);
        }
        if ((flags & 0x400000042L) != 0L) {
            TextViewBindingAdapter.setText(this.followersText, deleteButtonLabel);
        }
        if ((flags & 0x400000402L) != 0L) {
            TextViewBindingAdapter.setText(this.likesText, likesLabel);
        }
        if ((flags & 0x420000002L) != 0L) {
            TextViewBindingAdapter.setText(this.postsText, submissionsLabel);
        }
        if ((flags & 0x440000002L) != 0L) {
            this.postsText.setVisibility(postsTextVisibility);
        }
        if ((flags & 0x408000002L) != 0L) {
            TextViewBindingAdapter.setText(this.bioText, competitorsLabel);
        }
        // The included bindings run after this binding's own writes, whether or not any mask above
        // matched. Each applies only its own pending changes.
        executeBindingsOn(this.toolbarBinding);
        executeBindingsOn(this.tabsBinding);
    }

    /**
     * Returns true if either dirty word is non-zero or either included binding still has work. The
     * lock covers only this binding's own fields.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L || this.mDirtyFlagsExtra != 0L) {
                return true;
            }
        }
        // The child bindings are checked outside the lock because they keep their own dirty state.
        if (this.toolbarBinding.hasPendingBindings()) {
            return true;
        }
        if (this.tabsBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Replaces the dirty bits with 0x400000000 rather than ORing it in. That single bit is in
     * every update mask, so the next pass reads every getter and rewrites every view, including
     * the click listeners. The children are invalidated before requestRebind asks for the pass.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x400000000L;
            this.mDirtyFlagsExtra = 0;
        }
        this.toolbarBinding.invalidateAll();

        this.tabsBinding.invalidateAll();

        this.requestRebind();
    }

    /**
     * updateRegistration(1, ...) moves observation to the new view model, so later property
     * changes reach onChangeViewModel through slot 1. Bit 2 then refreshes every view model-driven
     * view, and also the adapters and the included bindings, since mask 0x400000002L contains it.
     * A null view model is accepted, and the next pass then uses the null fallbacks above.
     */
    @Override
    public void setViewModel(@Nullable ChallengeDetailsViewModel viewModel) {
        this.updateRegistration(1, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(69);
        super.requestRebind();
    }


    @Override
    public final void onItemClick(int i, View view) {
        // The case is the id given to PositionClickListener in the constructor, not the listener's
        // field name. The ids are: 1 expandable container, 2 muteButton, 3 followButton, 4
        // joinButton, 5 reportButton, 6 inviteButton, 7 actionButton, 8 blockButton, 9
        // shareButton. With no view model, a click does nothing. The invitation card's buttons
        // (3, 9) accept and decline, joinButton (4) submits a video as the options menu (1) does,
        // and actionButton (7), shown to the challenger while the challenge is live, invites more.
        switch (i) {
            // Ids outside 1 to 9 match no case, so such clicks do nothing.
            case 1:
                if (this.viewModel != null) {
                    this.viewModel.onSubmitVideoClicked();
                }
                return;
            // muteButton's id 2 leads to onLeaveOrDeleteClicked.
            case 2:
                if (this.viewModel != null) {
                    this.viewModel.onLeaveOrDeleteClicked();
                }
                return;
            case 3:
                if (this.viewModel != null) {
                    this.viewModel.acceptInvitation();
                }
                return;
            case 4:
                if (this.viewModel == null) {
                    return;
                }
                this.viewModel.onSubmitVideoClicked();
                return;
            // reportButton's id 5 calls onJoinClicked. This matches the label it gets from
            // getJoinButtonLabel.
            case 5:
                if (this.viewModel != null) {
                    this.viewModel.onJoinClicked();
                }
                return;
            // inviteButton's id 6 scores a competitor. This matches its label from
            // getScoreCompetitorLabel and its visibility from getCanScoreCompetitor.
            case 6:
                if (this.viewModel == null) {
                    return;
                }
                this.viewModel.onScoreCompetitorClicked();
                return;
            case 7:
                if (this.viewModel != null) {
                    this.viewModel.onInviteMoreClicked();
                }
                return;
            // blockButton's id 8 leads to onBecomeSponsorClicked.
            case 8:
                if (this.viewModel == null) {
                    return;
                }
                this.viewModel.onBecomeSponsorClicked();
                return;
            case 9:
                if (this.viewModel == null) {
                    return;
                }
                this.viewModel.rejectInvitation();
                return;
        }
    }
}
