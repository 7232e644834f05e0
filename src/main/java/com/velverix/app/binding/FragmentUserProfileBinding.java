/*
 * Binds a UserProfileViewModel to a profile page whose views the constructor pulls out of a
 * 63-slot array filled by mapBindings, with one included layout held as a ListItemBinding2.
 * Property-change callbacks from the view model only set bits in dirtyFlags under a lock on this
 * binding. executeBindings later snapshots and clears those bits, calls just the getters whose
 * bits are set, and pushes text, colours, visibility, images and adapters into the views. Bit
 * 0x400000000 comes only from invalidateAll, which the constructor calls, so the first pass binds
 * everything, including the five click listeners. Each listener reports a fixed position that
 * onItemClick turns into a view-model action.
 */
package com.velverix.app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.velverix.app.BR;
import com.velverix.app.R;
import com.velverix.app.challenges.cards.UserProfileViewModel;
import com.velverix.app.listeners.PositionClickListener;
import com.velverix.app.views.customviews.toolbar.ToolbarView;
import com.velverix.app.views.userprofile.ActiveChallengeAdapter;
import com.velverix.app.adapters.profile.OnBoardAdapter;
import com.velverix.app.views.userprofile.VictoryListAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

public class FragmentUserProfileBinding extends PageBinding implements PositionClickListener.ClickCallback {

    /**
     * Tells mapBindings that slot 1 contains an included layout and where that layout's root goes,
     * so the include gets its own binding object instead of a plain view.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps layout ids to binding slots 40 to 62 for views that have an id but no binding
     * expression; mapBindings uses it to find them even though they carry no binding tag.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Slot 0 of the bindings array; kept here because the super constructor does not receive it.
     */
    private final ConstraintLayout topContainer;
    private final ConstraintLayout middleContainer;
    private final ConstraintLayout bottomContainer;
    /**
     * Slot 4; receives the view model's action label in executeBindings.
     */
    private final TextView statusText2;
    /**
     * Position 5 listener; onItemClick maps it to toggleFollow. It is attached to primaryButton.
     */
    private final View.OnClickListener followClickListener;
    /**
     * Position 3 listener, attached to bottomContainer; onItemClick maps it to
     * reportOrUnblockUser.
     */
    private final View.OnClickListener deleteClickListener;
    /**
     * Position 4 listener, attached to secondaryButton; onItemClick maps it to sendSponsorMessage.
     */
    private final View.OnClickListener settingsClickListener;
    /**
     * Position 1 listener, attached to logoImage; onItemClick maps it to openChat.
     */
    private final View.OnClickListener backClickListener;
    /**
     * Position 2 listener, attached to menuImage; onItemClick maps it to shareProfile.
     */
    private final View.OnClickListener shareClickListener;
    /**
     * Bit set of pending work, read and written only while holding the lock on this. Bit 0 means
     * the whole view model changed, bit 1 means the included layout changed, bits 2 to 33 stand
     * for single view-model property ids, and bit 34 means a full invalidate.
     */
    private long dirtyFlags;
    /**
     * Second flag word: cleared by invalidateAll and executeBindings, and read by
     * hasPendingBindings.
     */
    private long mDirtyFlags_1;

    static {
        // The size of 63 must match the slot count passed to mapBindings. The include entry puts
        // content_recent_videos, included in slot 1, into slot 39.
        sIncludes = new ViewDataBinding.IncludedLayouts(63);
        sIncludes.setIncludes(1, new String[] {"content_recent_videos"}, new int[] {39}, new int[] {R.layout.content_recent_videos});

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header_toolbar_container, 40);
        sViewsWithIds.put(R.id.separator_view, 41);
        sViewsWithIds.put(R.id.nested_view_container, 42);
        sViewsWithIds.put(R.id.delete_card_view, 43);
        sViewsWithIds.put(R.id.constraint_athelete, 44);
        sViewsWithIds.put(R.id.constraint_user_bg, 45);
        sViewsWithIds.put(R.id.img_people, 46);
        sViewsWithIds.put(R.id.iv_fire, 47);
        sViewsWithIds.put(R.id.img_country_flag, 48);
        sViewsWithIds.put(R.id.constraint_respect, 49);
        sViewsWithIds.put(R.id.constraint_respect_with_data, 50);
        sViewsWithIds.put(R.id.horizontal_center, 51);
        sViewsWithIds.put(R.id.respect_container, 52);
        sViewsWithIds.put(R.id.tv_respect_label, 53);
        sViewsWithIds.put(R.id.fanbase_container, 54);
        sViewsWithIds.put(R.id.tv_fanbase_label, 55);
        sViewsWithIds.put(R.id.record_container, 56);
        sViewsWithIds.put(R.id.tv_record_label, 57);
        sViewsWithIds.put(R.id.top_sport_container, 58);
        sViewsWithIds.put(R.id.tv_top_sport_label, 59);
        sViewsWithIds.put(R.id.tv_recent_videos_label, 60);
        sViewsWithIds.put(R.id.tv_active_challenge_label, 61);
        sViewsWithIds.put(R.id.tv_onboard_label, 62);
    }

    public FragmentUserProfileBinding(DataBindingComponent bindingComponent, View root) {

        // mapBindings walks the root once and returns an Object array indexed by slot. The private
        // constructor then casts each slot to its view type, so a layout change that moves a slot
        // also has to change the casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 63, sIncludes, sViewsWithIds));

    }

    private FragmentUserProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // Each argument is a cast of a fixed slot to the view type the super constructor expects.
        // A slot holding a different view type fails here with ClassCastException. The 2 is the
        // number of observable sources this binding registers, matching indices 0 and 1 in
        // onFieldChange.
        super(bindingComponent, root, 2,  (AppCompatButton) bindings[10], (AppCompatButton) bindings[11], (ConstraintLayout) bindings[26], (ConstraintLayout) bindings[33], (ConstraintLayout) bindings[37], (ConstraintLayout) bindings[44], (ConstraintLayout) bindings[15], (ConstraintLayout) bindings[14], (ConstraintLayout) bindings[17], (ConstraintLayout) bindings[49], (ConstraintLayout) bindings[50], (ConstraintLayout) bindings[45], (CardView) bindings[43], (ConstraintLayout) bindings[54], (ToolbarView) bindings[40], (Guideline) bindings[51], (AppCompatImageView) bindings[8], (CircleImageView) bindings[48], (AppCompatImageView) bindings[12], (AppCompatImageView) bindings[3], (AppCompatImageView) bindings[6], (CircleImageView) bindings[46], (AppCompatImageView) bindings[24], (AppCompatImageView) bindings[47], (NestedScrollView) bindings[42], (ListItemBinding2) bindings[39], (ConstraintLayout) bindings[56], (RecyclerView) bindings[35], (RecyclerView) bindings[38], (RecyclerView) bindings[31], (ConstraintLayout) bindings[52], (View) bindings[41], (View) bindings[9], (View) bindings[7], (ConstraintLayout) bindings[58], (AppCompatTextView) bindings[61], (AppCompatTextView) bindings[34], (AppCompatTextView) bindings[5], (AppCompatTextView) bindings[16], (AppCompatTextView) bindings[18], (AppCompatTextView) bindings[55], (AppCompatTextView) bindings[21], (AppCompatTextView) bindings[13], (AppCompatTextView) bindings[20], (AppCompatTextView) bindings[23], (AppCompatTextView) bindings[62], (AppCompatTextView) bindings[27], (AppCompatTextView) bindings[60], (AppCompatTextView) bindings[57], (AppCompatTextView) bindings[22], (AppCompatTextView) bindings[53], (AppCompatTextView) bindings[19], (AppCompatTextView) bindings[25], (AppCompatTextView) bindings[59], (AppCompatTextView) bindings[30], (ConstraintLayout) bindings[29], (View) bindings[28], (View) bindings[32], (View) bindings[36]);

        // Every bit is marked dirty before construction finishes; the invalidateAll call at the
        // end then narrows dirtyFlags to the single full-invalidate bit.
        this.dirtyFlags = -1L;
        this.mDirtyFlags_1 = -1L;

        // Clearing the tag on each bound view frees it for other code once mapBindings has used it
        // to place the view in its slot.
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.headerLayout.setTag(null);
        this.bodyLayout.setTag(null);
        this.footerLayout.setTag(null);
        this.actionsLayout.setTag(null);
        this.contentLayout.setTag(null);
        this.sponsorLayout.setTag(null);
        this.logoImage.setTag(null);
        this.bannerImage.setTag(null);
        this.closeImage.setTag(null);
        this.menuImage.setTag(null);
        this.badgeImage.setTag(null);

        // The top, middle and bottom containers and statusText2 are stored in this class rather
        // than passed to super, so their tags are cleared here as well.
        this.topContainer = (ConstraintLayout) bindings[0];
        this.topContainer.setTag(null);

        this.middleContainer = (ConstraintLayout) bindings[1];
        this.middleContainer.setTag(null);

        this.bottomContainer = (ConstraintLayout) bindings[2];
        this.bottomContainer.setTag(null);

        this.statusText2 = (TextView) bindings[4];
        this.statusText2.setTag(null);

        // Registers the included binding as a child, so its pending work counts in
        // hasPendingBindings and it is run from executeBindingsOn at the end of each pass.
        this.setContainedBinding(this.listHeader);

        this.listTop.setTag(null);
        this.listMiddle.setTag(null);
        this.listBottom.setTag(null);
        this.dividerTop.setTag(null);
        this.dividerBottom.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.priceText.setTag(null);
        this.dateText.setTag(null);
        this.countText.setTag(null);
        this.authorText.setTag(null);
        this.summaryText.setTag(null);
        this.ratingText.setTag(null);
        this.tagText.setTag(null);
        this.labelText.setTag(null);
        this.respectText.setTag(null);
        this.statusText.setTag(null);
        this.footerText.setTag(null);
        this.containerLayout.setTag(null);
        this.dividerLeft.setTag(null);
        this.dividerRight.setTag(null);
        this.dividerCenter.setTag(null);

        // Stores this binding on the root view so the binding can later be looked up again from
        // that view.
        this.setRootTag(root);

        // The listeners are created once and never replaced. Each carries a fixed position that
        // onItemClick switches on, so the numbers here and the cases there have to stay in step.
        this.followClickListener = new PositionClickListener(this, 5);
        this.deleteClickListener = new PositionClickListener(this, 3);
        this.settingsClickListener = new PositionClickListener(this, 4);
        this.backClickListener = new PositionClickListener(this, 1);
        this.shareClickListener = new PositionClickListener(this, 2);

        // Sets the full-invalidate bit and schedules the first pass, which attaches the click
        // listeners and binds every view from the current view model (null at this point).
        this.invalidateAll();

    }

    /**
     * Reports true while either flag word of this binding, or the included binding, still has
     * work. The lock covers only the two fields, and the child is asked outside it.
     */
    @Override
    public boolean hasPendingBindings() {

        synchronized(this) {

            if (dirtyFlags != 0 || mDirtyFlags_1 != 0) {
                return true;
            }

        }

        if (listHeader.hasPendingBindings()) {
            return true;
        }

        return false;

    }

    @Override
    public void invalidateAll() {

        // Replaces rather than ORs the flags: bit 34 alone is enough, because every view-update
        // mask in executeBindings includes it. For example, the bio text mask 0x400002001 is
        // satisfied by 0x400000000 by itself.
        synchronized(this) {

            dirtyFlags = 0x400000000L;
            mDirtyFlags_1 = 0;

        }

        // The child is invalidated too, so a full rebind of this page also refreshes the included
        // layout before the rebind request is posted.
        this.listHeader.invalidateAll();
        this.requestRebind();

    }

    // Each changed view model property id marks its own dirty bit.
    private boolean onChangeViewModel(UserProfileViewModel viewModel, int fieldId) {

        // Each branch ORs one bit and returns true so the framework schedules a rebind, while an
        // id with no branch returns false and is ignored. For example, property id 429 sets 0x4,
        // which later satisfies mask 0x400000005 and re-evaluates only the options visibility on
        // bottomContainer. BR._all sets bit 0, which every mask in executeBindings contains, so it
        // refreshes every view-model-driven view.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
                return true;
            }
        }

        if (fieldId == 429) {
            synchronized (this) {
                this.dirtyFlags |= 0x4L;
                return true;
            }
        }

        if (fieldId == 35) {
            synchronized (this) {
                this.dirtyFlags |= 0x8L;
                return true;
            }
        }

        if (fieldId == 488) {
            synchronized (this) {
                this.dirtyFlags |= 0x10L;
                return true;
            }
        }

        if (fieldId == 25) {
            synchronized (this) {
                this.dirtyFlags |= 0x20L;
                return true;
            }
        }

        if (fieldId == 626) {
            synchronized (this) {
                this.dirtyFlags |= 0x40L;
                return true;
            }
        }

        if (fieldId == 864) {
            synchronized (this) {
                this.dirtyFlags |= 0x80L;
                return true;
            }
        }

        if (fieldId == 401) {
            synchronized (this) {
                this.dirtyFlags |= 0x100L;
                return true;
            }
        }

        if (fieldId == BR.coverImageUrl) {
            synchronized (this) {
                this.dirtyFlags |= 0x200L;
                return true;
            }
        }

        if (fieldId == 342) {
            synchronized (this) {
                this.dirtyFlags |= 0x400L;
                return true;
            }
        }

        if (fieldId == 259) {
            synchronized (this) {
                this.dirtyFlags |= 0x800L;
                return true;
            }
        }

        if (fieldId == 604) {
            synchronized (this) {
                this.dirtyFlags |= 0x1000L;
                return true;
            }
        }

        if (fieldId == BR.bio) {
            synchronized (this) {
                this.dirtyFlags |= 0x2000L;
                return true;
            }
        }

        if (fieldId == BR.locationText) {
            synchronized (this) {
                this.dirtyFlags |= 0x4000L;
                return true;
            }
        }

        if (fieldId == 30) {
            synchronized (this) {
                this.dirtyFlags |= 0x8000L;
                return true;
            }
        }

        if (fieldId == 670) {
            synchronized (this) {
                this.dirtyFlags |= 0x10000L;
                return true;
            }
        }

        if (fieldId == 224) {
            synchronized (this) {
                this.dirtyFlags |= 0x20000L;
                return true;
            }
        }

        if (fieldId == 86) {
            synchronized (this) {
                this.dirtyFlags |= 0x40000L;
                return true;
            }
        }

        if (fieldId == 722) {
            synchronized (this) {
                this.dirtyFlags |= 0x80000L;
                return true;
            }
        }

        if (fieldId == 792) {
            synchronized (this) {
                this.dirtyFlags |= 0x100000L;
                return true;
            }
        }

        if (fieldId == 799) {
            synchronized (this) {
                this.dirtyFlags |= 0x200000L;
                return true;
            }
        }

        if (fieldId == 800) {
            synchronized (this) {
                this.dirtyFlags |= 0x400000L;
                return true;
            }
        }

        if (fieldId == 742) {
            synchronized (this) {
                this.dirtyFlags |= 0x800000L;
                return true;
            }
        }

        if (fieldId == 741) {
            synchronized (this) {
                this.dirtyFlags |= 0x1000000L;
                return true;
            }
        }

        if (fieldId == 964) {
            synchronized (this) {
                this.dirtyFlags |= 0x2000000L;
                return true;
            }
        }

        if (fieldId == 892) {
            synchronized (this) {
                this.dirtyFlags |= 0x4000000L;
                return true;
            }
        }

        if (fieldId == 571) {
            synchronized (this) {
                this.dirtyFlags |= 0x8000000L;
                return true;
            }
        }

        if (fieldId == 570) {
            synchronized (this) {
                this.dirtyFlags |= 0x10000000L;
                return true;
            }
        }

        if (fieldId == 813) {
            synchronized (this) {
                this.dirtyFlags |= 0x20000000L;
                return true;
            }
        }

        if (fieldId == 8) {
            synchronized (this) {
                this.dirtyFlags |= 0x40000000L;
                return true;
            }
        }

        if (fieldId == 752) {
            synchronized (this) {
                this.dirtyFlags |= 0x80000000L;
                return true;
            }
        }

        if (fieldId == 674) {
            synchronized (this) {
                this.dirtyFlags |= 0x100000000L;
                return true;
            }
        }

        if (fieldId == 396) {
            synchronized (this) {
                this.dirtyFlags |= 0x200000000L;
                return true;
            }
        }

        return false;

    }

    /**
     * Only a whole-object change of the included binding is tracked: it sets bit 1, and single
     * property ids fall through to false.
     */
    private boolean onChangeRecentVideosLayout(ListItemBinding2 recentVideosLayout, int fieldId) {

        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
                return true;
            }
        }

        return false;

    }

    /**
     * The index is the slot the observed object was registered under: 0 for the view model, as in
     * setViewModel, and 1 for the included layout. Any other index returns false and triggers
     * nothing.
     */
    @Override
    protected boolean onFieldChange(int index, Object object, int fieldId) {

        switch (index) {

            case 0:
                return onChangeViewModel((UserProfileViewModel) object, fieldId);

            case 1:
                return onChangeRecentVideosLayout((ListItemBinding2) object, fieldId);

        }

        return false;

    }

    /**
     * Registering under index 0 first makes later property changes from this view model reach
     * onChangeViewModel, and switches observation away from the previous one. Setting bit 0 makes
     * the next pass re-read every getter, and a null view model leads to null texts and adapters
     * and to the null-case visibilities.
     */
    @Override
    public void setViewModel(UserProfileViewModel viewModel) {

        this.updateRegistration(0, viewModel);
        this.viewModel = viewModel;

        synchronized(this) {
            this.dirtyFlags |= 0x1L;
        }

        this.notifyPropertyChanged(879);
        super.requestRebind();

    }

    /**
     * Runs on the framework's rebind request. It copies and clears the flags under the lock, so
     * changes that arrive during the pass set fresh bits for the next one instead of being lost.
     * Getters are called only for dirty properties, and each view is touched only when its own
     * mask matches.
     */
    @Override
    protected void executeBindings() {

        // A local copy, so the extra bits set during this pass, such as 0x2000000000 for a profile
        // that is not private, never reach the field.
        long dirtyFlags;

        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
            this.mDirtyFlags_1 = 0;
        }

        UserProfileViewModel viewModel = this.viewModel;
        Boolean viewModelHasLocationValue = null;
        boolean viewModelIsPrivate;
        boolean viewModelHasLocation;
        int followButtonTextColor;
        String followButtonText;
        String viewModelChallengeWinsText;
        int hasMoreVideosVisibility;
        String viewModelPlaceText;
        int submissionsLoadedVisibility;
        int actionsVisibility;
        String viewModelImageUrl;
        int sponsorVisibility;
        Drawable viewModelSportIcon;
        int hasVideosVisibility;
        String viewModelBio;
        String viewModelLocationText;
        ActiveChallengeAdapter viewModelSubmissionsAdapter;
        int rankedVisibility;
        int unrankedVisibility;
        int notSelfVisibility;
        String viewModelSportLabel;
        Drawable viewModelActionIcon;
        String viewModelDisplayName;
        int optionsVisibility;
        VictoryListAdapter viewModelWinningVideosAdapter;
        int reportVisibility;
        String viewModelRespectText;
        String viewModelProfileType;
        int hasSubmissionsVisibility;
        String viewModelFanbaseText;
        int hasWinningVideosVisibility;
        int zeroRespectVisibility;
        int nonZeroRespectVisibility;
        int hasMoreChallengesVisibility;
        String viewModelWinningVideosCountText;
        String viewModelSubmissionCountText;
        String viewModelActionLabel;
        OnBoardAdapter viewModelChallengesAdapter;

        // The mask has every bit from 0 to 34 except bit 1. A change reported only by the included
        // layout therefore skips all view-model reads, and the pass just runs the child binding at
        // the end.
        if ((dirtyFlags & 0x7fffffffdL) != 0L) {

            // Each text getter follows this pattern: its mask is bit 34, bit 0 and that property's
            // own bit. Here 0x400040001 is bit 18, set by property id 86. With a null view model
            // the text becomes null.
            if ((dirtyFlags & 0x400040001L) != 0L && viewModel != null) {
                viewModelChallengeWinsText = viewModel.getChallengeWinsText();
            } else {
                viewModelChallengeWinsText = null;
            }

            if ((dirtyFlags & 0x400001801L) != 0L) {

                // safeUnbox turns a null Boolean, or a null view model, into false, so a missing
                // value counts as a public profile.
                viewModelIsPrivate = ViewDataBinding.safeUnbox(viewModel != null ? viewModel.getIsPrivate() : null);

                if ((dirtyFlags & 0x400000801L) != 0L) {
                    if (viewModelIsPrivate) {
                        dirtyFlags |= 0x1000000000L;
                    } else {
                        dirtyFlags |= 0x800000000L;
                    }
                }

                if ((dirtyFlags & 0x400001801L) != 0L) {
                    if (viewModelIsPrivate) {
                        dirtyFlags |= 0x4000000000L;
                    } else {
                        dirtyFlags |= 0x2000000000L;
                    }
                }

                // The inner mask drops bit 12. When only bit 12 (property id 604) is dirty,
                // actionsVisibility falls to VISIBLE here, but actionsLayout is not touched,
                // because its setter uses the same 0x400000801 mask. When bit 11 is dirty, a
                // public profile gives GONE and a private one VISIBLE.
                if ((dirtyFlags & 0x400000801L) != 0L && !viewModelIsPrivate) {
                    actionsVisibility = View.GONE;
                } else {
                    actionsVisibility = View.VISIBLE;
                }

            } else {
                // These defaults never reach a view: every setter that reads them is gated by the
                // mask that failed above.
                viewModelIsPrivate = false;
                actionsVisibility = View.VISIBLE;
            }

            if ((dirtyFlags & 0x400000201L) != 0L && viewModel != null) {
                viewModelImageUrl = viewModel.getCoverImageUrl();
            } else {
                viewModelImageUrl = null;
            }

            // Keeps the raw, possibly null, Boolean so the later re-read can fall back to it when
            // the view model is null.
            Boolean hasLocationValue;

            if ((dirtyFlags & 0x400001001L) != 0L) {

                if (viewModel != null) {
                    hasLocationValue = viewModel.getHasLocation();
                } else {
                    hasLocationValue = null;
                }

                viewModelHasLocation = ViewDataBinding.safeUnbox(hasLocationValue);

                if ((dirtyFlags & 0x400001001L) != 0L) {
                    if (viewModelHasLocation) {
                        dirtyFlags |= 0x1000000000000000L;
                    } else {
                        dirtyFlags |= 0x800000000000000L;
                    }
                }

                // A null location flag counts as false and hides the sponsor layout.
                if (viewModelHasLocation) {
                    sponsorVisibility = View.VISIBLE;
                } else {
                    sponsorVisibility = View.GONE;
                }

            } else {
                hasLocationValue = null;
                sponsorVisibility = View.VISIBLE;
                viewModelHasLocation = false;
            }

            if ((dirtyFlags & 0x400100001L) != 0L && viewModel != null) {
                viewModelSportIcon = viewModel.getSportIcon();
            } else {
                viewModelSportIcon = null;
            }

            if ((dirtyFlags & 0x401000001L) != 0L) {

                // getHasWinningVideosLoaded drives containerLayout; a null value or a null view
                // model hides it.
                boolean viewModelHasVideos = ViewDataBinding.safeUnbox(viewModel != null ? viewModel.getHasWinningVideosLoaded() : null);

                if ((dirtyFlags & 0x401000001L) != 0L) {
                    if (viewModelHasVideos) {
                        dirtyFlags |= 0x10000000000000L;
                    } else {
                        dirtyFlags |= 0x8000000000000L;
                    }
                }

                if (viewModelHasVideos) {
                    hasVideosVisibility = View.VISIBLE;
                } else {
                    hasVideosVisibility = View.GONE;
                }

            } else {
                hasVideosVisibility = View.VISIBLE;
            }

            if ((dirtyFlags & 0x400002001L) != 0L && viewModel != null) {
                viewModelBio = viewModel.getBio();
            } else {
                viewModelBio = null;
            }

            if ((dirtyFlags & 0x400004001L) != 0L && viewModel != null) {
                viewModelLocationText = viewModel.getLocationText();
            } else {
                viewModelLocationText = null;
            }

            if ((dirtyFlags & 0x440000001L) != 0L && viewModel != null) {
                viewModelSubmissionsAdapter = viewModel.getSubmissionsAdapter();
            } else {
                viewModelSubmissionsAdapter = null;
            }

            if ((dirtyFlags & 0x400080001L) != 0L) {

                // The two visibilities are always opposite when computed. If unranked,
                // headerLayout, badgeImage and statusText go GONE and ratingText shows; if ranked,
                // the reverse.
                boolean viewModelIsUnranked = ViewDataBinding.safeUnbox(viewModel != null ? viewModel.getIsUnranked() : null);

                if ((dirtyFlags & 0x400080001L) != 0L) {
                    if (viewModelIsUnranked) {
                        dirtyFlags |= 0x1000000000000L;
                    } else {
                        dirtyFlags |= 0x800000000000L;
                    }
                }

                if (viewModelIsUnranked) {
                    rankedVisibility = View.GONE;
                    unrankedVisibility = View.VISIBLE;
                } else {
                    rankedVisibility = View.VISIBLE;
                    unrankedVisibility = View.GONE;
                }

            } else {
                // Both stay VISIBLE here only as placeholders, because their setter needs the same
                // 0x400080001 mask that just failed.
                rankedVisibility = View.VISIBLE;
                unrankedVisibility = View.VISIBLE;
            }

            if ((dirtyFlags & 0x400000041L) != 0L) {

                // When the user is the profile owner, so getNotSelf is false or null, the follow
                // button, logoImage and both top dividers are hidden.
                boolean viewModelIsNotSelf = ViewDataBinding.safeUnbox(viewModel != null ? viewModel.getNotSelf() : null);

                if ((dirtyFlags & 0x400000041L) != 0L) {
                    if (viewModelIsNotSelf) {
                        dirtyFlags |= 0x100000000000000L;
                    } else {
                        dirtyFlags |= 0x80000000000000L;
                    }
                }

                if (viewModelIsNotSelf) {
                    notSelfVisibility = View.VISIBLE;
                } else {
                    notSelfVisibility = View.GONE;
                }

            } else {
                notSelfVisibility = View.VISIBLE;
            }

            if ((dirtyFlags & 0x400200001L) != 0L && viewModel != null) {
                viewModelSportLabel = viewModel.getSportLabel();
            } else {
                viewModelSportLabel = null;
            }

            if ((dirtyFlags & 0x400000009L) != 0L && viewModel != null) {
                viewModelActionIcon = viewModel.getActionIcon();
            } else {
                viewModelActionIcon = null;
            }

            if ((dirtyFlags & 0x400000401L) != 0L && viewModel != null) {
                viewModelDisplayName = viewModel.getDisplayName();
            } else {
                viewModelDisplayName = null;
            }

            if ((dirtyFlags & 0x400000005L) != 0L) {

                boolean viewModelOptionsVisible;

                if (viewModel != null) {
                    // isOptionsVisible yields a primitive, so no unboxing is needed. A null view
                    // model counts as closed.
                    viewModelOptionsVisible = viewModel.isOptionsVisible();
                } else {
                    viewModelOptionsVisible = false;
                }

                if ((dirtyFlags & 0x400000005L) != 0L) {
                    if (viewModelOptionsVisible) {
                        dirtyFlags |= 0x4000000000000000L;
                    } else {
                        dirtyFlags |= 0x2000000000000000L;
                    }
                }

                // bottomContainer, the overflow menu's report / unblock entry, is shown only while
                // the menu is open (the view model's optionsVisible).
                if (viewModelOptionsVisible) {
                    optionsVisibility = View.VISIBLE;
                } else {
                    optionsVisibility = View.GONE;
                }

            } else {
                optionsVisibility = View.VISIBLE;
            }

            if ((dirtyFlags & 0x404000001L) != 0L && viewModel != null) {
                viewModelWinningVideosAdapter = viewModel.getWinningVideosAdapter();
            } else {
                viewModelWinningVideosAdapter = null;
            }

            // reportVisibility is GONE when bit 8 (property id 401), bit 0 or bit 34 is dirty and
            // isShowSponsor is false, or when there is no view model at all; otherwise
            // secondaryButton stays VISIBLE.
            if ((dirtyFlags & 0x400000101L) != 0L && (viewModel != null ? !viewModel.isShowSponsor() : true)) {
                reportVisibility = View.GONE;
            } else {
                reportVisibility = View.VISIBLE;
            }

            if ((dirtyFlags & 0x400008001L) != 0L && viewModel != null) {
                viewModelRespectText = viewModel.getRespectText();
            } else {
                viewModelRespectText = null;
            }

            if ((dirtyFlags & 0x400000081L) != 0L) {

                // isFollowing returns a primitive, so no unboxing is needed; a null view model
                // counts as not following.
                boolean viewModelIsFollowing;

                if (viewModel != null) {
                    viewModelIsFollowing = viewModel.isFollowing();
                } else {
                    viewModelIsFollowing = false;
                }

                if ((dirtyFlags & 0x400000081L) != 0L) {
                    if (viewModelIsFollowing) {
                        dirtyFlags |= 0x40000000000L | 0x400000000000000L;
                    } else {
                        dirtyFlags |= 0x20000000000L | 0x200000000000000L;
                    }
                }

                // The colour is resolved through primaryButton's context: positiveGreen while
                // following, whiteOne otherwise.
                followButtonTextColor = ViewDataBinding.getColorFromResource(this.primaryButton,
                        viewModelIsFollowing ? R.color.positiveGreen : R.color.whiteOne);
                // The label comes from string resources, following_label or follow_label, so it
                // changes together with the colour on the same bit 7 (property id 864).
                followButtonText = this.primaryButton.getResources()
                        .getString(viewModelIsFollowing ? R.string.following_label : R.string.follow_label);

            } else {
                // A colour of 0 is only a placeholder; the setter that uses it is gated by the
                // same 0x400000081 mask.
                followButtonText = null;
                followButtonTextColor = 0;
            }

            // dividerCenter is hidden when mask 0x480000001 (bit 31, property id 752) matches and
            // getHasMoreVideos is false or null. With no dirty bit it stays VISIBLE, but nothing
            // is applied in that case.
            if ((dirtyFlags & 0x480000001L) != 0L
                    && !ViewDataBinding.safeUnbox(viewModel != null ? viewModel.getHasMoreVideos() : null)) {
                hasMoreVideosVisibility = View.GONE;
            } else {
                hasMoreVideosVisibility = View.VISIBLE;
            }

            if ((dirtyFlags & 0x400400001L) != 0L && viewModel != null) {
                viewModelPlaceText = viewModel.getPlaceText();
            } else {
                viewModelPlaceText = null;
            }

            if ((dirtyFlags & 0x400000021L) != 0L && viewModel != null) {
                viewModelProfileType = viewModel.getProfileType();
            } else {
                viewModelProfileType = null;
            }

            if ((dirtyFlags & 0x408000001L) != 0L) {

                boolean viewModelHasSubmissions = ViewDataBinding.safeUnbox(viewModel != null ? viewModel.getHasSubmissions() : null);

                if ((dirtyFlags & 0x408000001L) != 0L) {
                    if (viewModelHasSubmissions) {
                        dirtyFlags |= 0x10000000000L;
                    } else {
                        dirtyFlags |= 0x8000000000L;
                    }
                }

                if (viewModelHasSubmissions) {
                    hasSubmissionsVisibility = View.VISIBLE;
                } else {
                    hasSubmissionsVisibility = View.GONE;
                }

            } else {
                hasSubmissionsVisibility = View.VISIBLE;
            }

            if ((dirtyFlags & 0x400020001L) != 0L && viewModel != null) {
                viewModelFanbaseText = viewModel.getFanbaseText();
            } else {
                viewModelFanbaseText = null;
            }

            if ((dirtyFlags & 0x400800001L) != 0L) {

                // Only the false case marks an extra local bit; the visibility itself is VISIBLE
                // for true and GONE for false or null.
                boolean viewModelHasWinningVideos = ViewDataBinding.safeUnbox(viewModel != null ? viewModel.getHasWinningVideos() : null);

                if ((dirtyFlags & 0x400800001L) != 0L && !viewModelHasWinningVideos) {
                    dirtyFlags |= 0x8000000000000000L;
                }

                if (viewModelHasWinningVideos) {
                    hasWinningVideosVisibility = View.VISIBLE;
                } else {
                    hasWinningVideosVisibility = View.GONE;
                }

            } else {
                hasWinningVideosVisibility = View.VISIBLE;
            }

            if ((dirtyFlags & 0x400010001L) != 0L) {

                boolean viewModelHasZeroRespect;

                // getHasZeroRespect is read as a primitive, and a null view model counts as
                // non-zero respect.
                if (viewModel != null) {
                    viewModelHasZeroRespect = viewModel.getHasZeroRespect();
                } else {
                    viewModelHasZeroRespect = false;
                }

                if ((dirtyFlags & 0x400010001L) != 0L) {
                    if (viewModelHasZeroRespect) {
                        dirtyFlags |= 0x100000000000L | 0x4000000000000L;
                    } else {
                        dirtyFlags |= 0x80000000000L | 0x2000000000000L;
                    }
                }

                // summaryText and respectText are toggled as a pair, so exactly one of them shows
                // after this mask fires.
                if (viewModelHasZeroRespect) {
                    zeroRespectVisibility = View.VISIBLE;
                    nonZeroRespectVisibility = View.GONE;
                } else {
                    zeroRespectVisibility = View.GONE;
                    nonZeroRespectVisibility = View.VISIBLE;
                }

            } else {
                zeroRespectVisibility = View.VISIBLE;
                nonZeroRespectVisibility = View.VISIBLE;
            }

            // Same rule as hasMoreVideos, on bit 32 (property id 674): footerLayout is hidden when
            // getHasMoreChallenges is false or null.
            if ((dirtyFlags & 0x500000001L) != 0L
                    && !ViewDataBinding.safeUnbox(viewModel != null ? viewModel.getHasMoreChallenges() : null)) {
                hasMoreChallengesVisibility = View.GONE;
            } else {
                hasMoreChallengesVisibility = View.VISIBLE;
            }

            if ((dirtyFlags & 0x402000001L) != 0L && viewModel != null) {
                viewModelWinningVideosCountText = viewModel.getWinningVideosCountText();
            } else {
                viewModelWinningVideosCountText = null;
            }

            if ((dirtyFlags & 0x420000001L) != 0L && viewModel != null) {
                viewModelSubmissionCountText = viewModel.getSubmissionCountText();
            } else {
                viewModelSubmissionCountText = null;
            }

            if ((dirtyFlags & 0x400000011L) != 0L && viewModel != null) {
                viewModelActionLabel = viewModel.getActionLabel();
            } else {
                viewModelActionLabel = null;
            }

            // Bit 33 (property id 396) swaps the adapter of listMiddle. A null view model passes
            // null to setAdapter and clears the list.
            if ((dirtyFlags & 0x600000001L) != 0L && viewModel != null) {
                viewModelChallengesAdapter = viewModel.getChallengesAdapter();
            } else {
                viewModelChallengesAdapter = null;
            }

            if ((dirtyFlags & 0x410000001L) != 0L) {

                // A null view model leaves the value null, which safeUnbox turns into false and so
                // hides bodyLayout.
                Boolean submissionsLoadedValue = null;

                if (viewModel != null) {
                    submissionsLoadedValue = viewModel.getHasSubmissionsLoaded();
                }

                boolean viewModelHasSubmissionsLoaded = ViewDataBinding.safeUnbox(submissionsLoadedValue);

                if ((dirtyFlags & 0x410000001L) != 0L) {
                    if (viewModelHasSubmissionsLoaded) {
                        dirtyFlags |= 0x400000000000L;
                    } else {
                        dirtyFlags |= 0x200000000000L;
                    }
                }

                if (viewModelHasSubmissionsLoaded) {
                    submissionsLoadedVisibility = View.VISIBLE;
                } else {
                    submissionsLoadedVisibility = View.GONE;
                }

            } else {
                submissionsLoadedVisibility = View.VISIBLE;
            }

            // Hands the boxed location flag out of the block for the re-read that follows.
            viewModelHasLocationValue = hasLocationValue;

        } else {
            // Nothing from the view model is dirty, so every local gets a neutral value. None of
            // them is written to a view, because each setter's mask includes a bit that is absent
            // here.
            followButtonText = null;
            viewModelImageUrl = null;
            viewModelActionIcon = null;
            viewModelSportIcon = null;
            viewModelActionLabel = null;
            viewModelSubmissionsAdapter = null;
            viewModelChallengesAdapter = null;
            viewModelWinningVideosAdapter = null;
            viewModelSubmissionCountText = null;
            viewModelProfileType = null;
            viewModelBio = null;
            viewModelLocationText = null;
            viewModelFanbaseText = null;
            viewModelDisplayName = null;
            viewModelPlaceText = null;
            viewModelChallengeWinsText = null;
            viewModelRespectText = null;
            viewModelSportLabel = null;
            viewModelWinningVideosCountText = null;
            submissionsLoadedVisibility = View.VISIBLE;
            rankedVisibility = View.VISIBLE;
            unrankedVisibility = View.VISIBLE;
            followButtonTextColor = 0;
            notSelfVisibility = View.VISIBLE;
            optionsVisibility = View.VISIBLE;
            hasMoreChallengesVisibility = View.VISIBLE;
            reportVisibility = View.VISIBLE;
            hasMoreVideosVisibility = View.VISIBLE;
            viewModelIsPrivate = false;
            viewModelHasLocation = false;
            hasSubmissionsVisibility = View.VISIBLE;
            hasWinningVideosVisibility = View.VISIBLE;
            zeroRespectVisibility = View.VISIBLE;
            actionsVisibility = View.VISIBLE;
            sponsorVisibility = View.VISIBLE;
            hasVideosVisibility = View.VISIBLE;
            nonZeroRespectVisibility = View.VISIBLE;
        }

        // Sponsor state is only needed for the content layout when the profile is not private.
        if ((dirtyFlags & 0x2000000000L) != 0L) {

            // Bit 0x2000000000 is set earlier in this pass only for a profile that is not private.
            // When the view model is null, the boxed value kept earlier (null) unboxes to false.
            viewModelHasLocation = ViewDataBinding.safeUnbox(viewModel != null ? viewModel.getHasLocation() : viewModelHasLocationValue);

            if ((dirtyFlags & 0x400001001L) != 0L) {
                if (viewModelHasLocation) {
                    dirtyFlags |= 0x1000000000000000L;
                } else {
                    dirtyFlags |= 0x800000000000000L;
                }
            }

        }

        // Visibility of contentLayout, derived from the private flag and the location flag
        // together.
        int contentVisibility;

        if ((dirtyFlags & 0x400001801L) != 0L) {

            // A private profile forces the content layout visible whatever the location flag says.
            // Otherwise the layout follows hasLocation. Mask 0x1801 ties it to property ids 259 and
            // 604 as well as bit 0.
            if (viewModelIsPrivate) {
                viewModelHasLocation = true;
            }

            if ((dirtyFlags & 0x400001801L) != 0L) {
                if (viewModelHasLocation) {
                    dirtyFlags |= 0x40000000000000L;
                } else {
                    dirtyFlags |= 0x20000000000000L;
                }
            }

            // Worked cases: private gives VISIBLE; public with hasLocation true gives VISIBLE;
            // public with hasLocation false or null gives GONE.
            contentVisibility = viewModelHasLocation ? View.VISIBLE : View.GONE;

        } else {
            contentVisibility = View.VISIBLE;
        }

        // Only a full invalidate re-attaches the listeners. Because the listener objects are
        // final, attaching them once after construction or after invalidateAll is enough.
        if ((dirtyFlags & 0x400000000L) != 0) {

            this.primaryButton.setOnClickListener(this.followClickListener);
            this.secondaryButton.setOnClickListener(this.settingsClickListener);
            this.logoImage.setOnClickListener(this.backClickListener);
            this.menuImage.setOnClickListener(this.shareClickListener);
            this.bottomContainer.setOnClickListener(this.deleteClickListener);

        }

        // Text and colour of the follow button are updated together, from the values computed for
        // bit 7.
        if ((dirtyFlags & 0x400000081L) != 0) {

            TextViewBindingAdapter.setText(this.primaryButton, followButtonText);
            this.primaryButton.setTextColor(followButtonTextColor);

        }

        // One flag drives four views, so they always appear and disappear together.
        if ((dirtyFlags & 0x400000041L) != 0) {

            this.primaryButton.setVisibility(notSelfVisibility);
            this.logoImage.setVisibility(notSelfVisibility);
            this.dividerTop.setVisibility(notSelfVisibility);
            this.dividerBottom.setVisibility(notSelfVisibility);

        }

        if ((dirtyFlags & 0x400000101L) != 0) {

            this.secondaryButton.setVisibility(reportVisibility);

        }

        // headerLayout, badgeImage and statusText take the ranked value while ratingText takes the
        // opposite one.
        if ((dirtyFlags & 0x400080001L) != 0) {

            this.headerLayout.setVisibility(rankedVisibility);
            this.badgeImage.setVisibility(rankedVisibility);
            this.ratingText.setVisibility(unrankedVisibility);
            this.statusText.setVisibility(rankedVisibility);

        }

        if ((dirtyFlags & 0x410000001L) != 0) {

            this.bodyLayout.setVisibility(submissionsLoadedVisibility);

        }

        if ((dirtyFlags & 0x500000001L) != 0) {

            this.footerLayout.setVisibility(hasMoreChallengesVisibility);

        }

        if ((dirtyFlags & 0x400000801L) != 0) {

            this.actionsLayout.setVisibility(actionsVisibility);

        }

        // The mask includes both bit 11 and bit 12, so either a change to the private flag or a
        // change to the location flag re-evaluates contentLayout.
        if ((dirtyFlags & 0x400001801L) != 0) {

            this.contentLayout.setVisibility(contentVisibility);

        }

        if ((dirtyFlags & 0x400001001L) != 0) {

            this.sponsorLayout.setVisibility(sponsorVisibility);

        }

        if ((dirtyFlags & 0x400000201L) != 0) {

            // The static loader receives the cover URL, or null when there is no view model.
            UserProfileViewModel.loadCoverImage(this.bannerImage, viewModelImageUrl);

        }

        if ((dirtyFlags & 0x400000009L) != 0) {

            // The action icon and the sport icon use separate masks, bits 3 and 20, so either can
            // change without redrawing the other.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.closeImage, viewModelActionIcon);

        }

        if ((dirtyFlags & 0x400100001L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.badgeImage, viewModelSportIcon);

        }

        if ((dirtyFlags & 0x400000005L) != 0) {

            this.bottomContainer.setVisibility(optionsVisibility);

        }

        if ((dirtyFlags & 0x400000011L) != 0) {

            TextViewBindingAdapter.setText(this.statusText2, viewModelActionLabel);

        }

        // The included binding gets the view model only on bit 0 or a full invalidate. Single
        // property changes are observed by the child itself, not forwarded from here.
        if ((dirtyFlags & 0x400000001L) != 0) {

            this.listHeader.setViewModel(viewModel);

        }

        // The three lists each swap adapters on their own bit: 30 for listTop, 33 for listMiddle
        // and 26 for listBottom.
        if ((dirtyFlags & 0x440000001L) != 0) {

            this.listTop.setAdapter(viewModelSubmissionsAdapter);

        }

        if ((dirtyFlags & 0x600000001L) != 0) {

            this.listMiddle.setAdapter(viewModelChallengesAdapter);

        }

        if ((dirtyFlags & 0x404000001L) != 0) {

            this.listBottom.setAdapter(viewModelWinningVideosAdapter);

        }

        if ((dirtyFlags & 0x420000001L) != 0) {

            TextViewBindingAdapter.setText(this.titleText, viewModelSubmissionCountText);

        }

        if ((dirtyFlags & 0x400000021L) != 0) {

            TextViewBindingAdapter.setText(this.subtitleText, viewModelProfileType);

        }

        if ((dirtyFlags & 0x400002001L) != 0) {

            TextViewBindingAdapter.setText(this.priceText, viewModelBio);

        }

        if ((dirtyFlags & 0x400004001L) != 0) {

            TextViewBindingAdapter.setText(this.dateText, viewModelLocationText);

        }

        if ((dirtyFlags & 0x400020001L) != 0) {

            TextViewBindingAdapter.setText(this.countText, viewModelFanbaseText);

        }

        if ((dirtyFlags & 0x400000401L) != 0) {

            TextViewBindingAdapter.setText(this.authorText, viewModelDisplayName);

        }

        // respectText also receives its text on bit 15 below, so its visibility and its content
        // can change independently.
        if ((dirtyFlags & 0x400010001L) != 0) {

            this.summaryText.setVisibility(zeroRespectVisibility);
            this.respectText.setVisibility(nonZeroRespectVisibility);

        }

        if ((dirtyFlags & 0x400400001L) != 0) {

            TextViewBindingAdapter.setText(this.tagText, viewModelPlaceText);

        }

        if ((dirtyFlags & 0x400040001L) != 0) {

            TextViewBindingAdapter.setText(this.labelText, viewModelChallengeWinsText);

        }

        if ((dirtyFlags & 0x400008001L) != 0) {

            TextViewBindingAdapter.setText(this.respectText, viewModelRespectText);

        }

        if ((dirtyFlags & 0x400200001L) != 0) {

            TextViewBindingAdapter.setText(this.statusText, viewModelSportLabel);

        }

        if ((dirtyFlags & 0x402000001L) != 0) {

            TextViewBindingAdapter.setText(this.footerText, viewModelWinningVideosCountText);

        }

        if ((dirtyFlags & 0x401000001L) != 0) {

            this.containerLayout.setVisibility(hasVideosVisibility);

        }

        if ((dirtyFlags & 0x400800001L) != 0) {

            this.dividerLeft.setVisibility(hasWinningVideosVisibility);

        }

        if ((dirtyFlags & 0x408000001L) != 0) {

            this.dividerRight.setVisibility(hasSubmissionsVisibility);

        }

        if ((dirtyFlags & 0x480000001L) != 0) {

            this.dividerCenter.setVisibility(hasMoreVideosVisibility);

        }

        // The child's pending bindings run last, after this pass has possibly handed it a new view
        // model above.
        executeBindingsOn(this.listHeader);

    }

    /**
     * Called by the PositionClickListener instances with the position given at construction. Every
     * case re-reads the current view model and does nothing while it is null, and an unknown
     * position is ignored.
     */
    @Override
    public final void onItemClick(int position, View view) {

        UserProfileViewModel viewModel;

        switch (position) {

            // Position 1 is the listener on logoImage.
            case 1:
                viewModel = this.viewModel;
                if ((viewModel != null)) {
                    viewModel.openChat();
                }
                return;
            // Position 2 is the listener on menuImage.
            case 2:
                viewModel = this.viewModel;
                if ((viewModel != null)) {
                    viewModel.shareProfile();
                }
                return;
            // Position 3 is the listener on bottomContainer, which is visible only while the view
            // model reports its options as visible.
            case 3:
                viewModel = this.viewModel;
                if ((viewModel != null)) {
                    viewModel.reportOrUnblockUser();
                }
                return;
            // Position 4 is the listener on secondaryButton, whose visibility follows
            // isShowSponsor.
            case 4:
                viewModel = this.viewModel;
                if ((viewModel != null)) {
                    viewModel.sendSponsorMessage();
                }
                return;
            // Position 5 is the listener on primaryButton; its label and colour follow isFollowing
            // on the next pass after the view model reports the change.
            case 5:
                viewModel = this.viewModel;
                if ((viewModel != null)) {
                    viewModel.toggleFollow();
                }
                return;
            default:
                return;

        }

    }

}
