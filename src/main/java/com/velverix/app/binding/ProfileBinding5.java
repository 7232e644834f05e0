/*
 * Keeps a profile screen in step with a ProfileViewModel by writing text, images, list adapters
 * and visibility onto views mapped from the layout, and forwards the model to one included details
 * layout. setProfile registers the model as observed field 0 and marks it dirty; each later
 * property change arrives through onFieldChange, which sets one bit in mDirtyFlags per property.
 * requestRebind leads to executeBindings, which takes and clears the bits, calls only the getters
 * whose bits are set and updates only the views those values feed. Nine PositionClickListener
 * objects, each holding a numeric id, call back into onItemClick, which runs a model action only
 * when a model is set. Reads and writes of mDirtyFlags inside the methods are wrapped in
 * synchronized(this).
 */
package com.velverix.app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.velverix.app.adapters.profile.OnBoardAdapter;
import com.velverix.app.adapters.profile.RecentUploadAdapter;
import com.velverix.app.adapters.profile.TaggedAdapter;
import com.velverix.app.adapters.profile.TopRatedAdapter;
import com.velverix.app.listeners.PositionClickListener;
import com.velverix.app.ui.common.ImageBindingAdapters;
import com.velverix.app.adapter.ChallengeDetailsViewModel;
import com.velverix.app.profile.ProfileViewModel;

/**
 * Implements PositionClickListener.ClickCallback so that every listener built in the constructor
 * reports its id back to onItemClick here.
 */
public class ProfileBinding5 extends ProfileFragmentBinding2 implements PositionClickListener.ClickCallback {

    /**
     * Describes the included layout: which parent slot holds it, which slot its own binding takes
     * and which layout resource it is.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 32 to 49 of the bindings array for views that are reached by id but
     * have no expressions of their own; several are handed to the base class in the constructor,
     * for example slot 43 for the tabs view.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * The root, content and onboard containers are kept here because the base constructor does not
     * receive them; onboardLayout's visibility is always the opposite of followLayout's.
     */
    private final androidx.constraintlayout.widget.ConstraintLayout rootContainer;
    private final androidx.constraintlayout.widget.ConstraintLayout contentContainer;
    private final androidx.constraintlayout.widget.ConstraintLayout onboardLayout;


    static {
        // 50 is the size of the bindings array and matches the count passed to mapBindings in the
        // public constructor.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(50);
        // The include sits inside parent slot 1, which is contentContainer, and its binding lands
        // in slot 31, the DetailBinding2 passed to the base class.
        sIncludes.setIncludes(
                1
                , new String[]{"profile_details_container"}
                , new int[]{31}
                , new int[]{com.velverix.app.R.layout.profile_details_container});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.velverix.app.R.id.header_toolbar_container, 32);
        sViewsWithIds.put(com.velverix.app.R.id.separator_view, 33);
        sViewsWithIds.put(com.velverix.app.R.id.nested_view_container, 34);
        sViewsWithIds.put(com.velverix.app.R.id.constraint_athelete, 35);
        sViewsWithIds.put(com.velverix.app.R.id.img_sport, 36);
        sViewsWithIds.put(com.velverix.app.R.id.constraint_user_bg, 37);
        sViewsWithIds.put(com.velverix.app.R.id.img_country_flag, 38);
        sViewsWithIds.put(com.velverix.app.R.id.constraint_sponsor, 39);
        sViewsWithIds.put(com.velverix.app.R.id.constarint_video_tag, 40);
        sViewsWithIds.put(com.velverix.app.R.id.tv_video_label, 41);
        sViewsWithIds.put(com.velverix.app.R.id.tv_upload_first_video_label, 42);
        sViewsWithIds.put(com.velverix.app.R.id.custom_profile_tab_view, 43);
        sViewsWithIds.put(com.velverix.app.R.id.recent_progressBar, 44);
        sViewsWithIds.put(com.velverix.app.R.id.constarint_show_more, 45);
        sViewsWithIds.put(com.velverix.app.R.id.tv_rv_show_more, 46);
        sViewsWithIds.put(com.velverix.app.R.id.tv_top_rated_show_more, 47);
        sViewsWithIds.put(com.velverix.app.R.id.tv_tagged_show_more, 48);
        sViewsWithIds.put(com.velverix.app.R.id.tv_onboard_label, 49);
    }
    /**
     * Built once in the constructor and attached to views only during a full rebind; each one
     * reads mViewModel only when clicked, so a model set later is still reached.
     */
    private final android.view.View.OnClickListener cardClickListener;
    private final android.view.View.OnClickListener tabClickListener;
    private final android.view.View.OnClickListener sponsorClickListener;
    private final android.view.View.OnClickListener settingsClickListener;
    private final android.view.View.OnClickListener shareClickListener;
    private final android.view.View.OnClickListener menuClickListener;
    private final android.view.View.OnClickListener backClickListener;
    private final android.view.View.OnClickListener closeClickListener;
    private final android.view.View.OnClickListener followClickListener;

    public ProfileBinding5(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // mapBindings walks the root view tree and fills a 50-entry array, using sIncludes and
        // sViewsWithIds to decide which view or binding goes into which slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 50, sIncludes, sViewsWithIds));
    }
    private ProfileBinding5(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The 2 is the number of observed local fields: the view model at 0 and the included
        // binding at 1, the two cases onFieldChange handles. The casts pull views out of fixed
        // slots, so their order must match the base constructor's parameters.
        super(bindingComponent, root, 2
                , (androidx.appcompat.widget.AppCompatButton) bindings[5]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[45]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[29]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[40]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[35]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
                , (com.velverix.app.binding.DetailBinding2) bindings[31]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[39]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[37]
                , (com.velverix.app.views.customviews.myprofile.MyProfileTabsView) bindings[43]
                , (androidx.recyclerview.widget.RecyclerView) bindings[23]
                , (com.velverix.app.views.customviews.toolbar.ToolbarProfileView) bindings[32]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
                , (de.hdodenhof.circleimageview.CircleImageView) bindings[38]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
                , (de.hdodenhof.circleimageview.CircleImageView) bindings[8]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[36]
                , (android.widget.Button) bindings[18]
                , (androidx.core.widget.NestedScrollView) bindings[34]
                , (android.widget.ProgressBar) bindings[44]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
                , (androidx.recyclerview.widget.RecyclerView) bindings[30]
                , (androidx.recyclerview.widget.RecyclerView) bindings[21]
                , (androidx.recyclerview.widget.RecyclerView) bindings[22]
                , (android.view.View) bindings[33]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[24]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[49]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[46]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[48]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[47]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[42]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[41]
                , (android.view.View) bindings[28]
        );
        // Clearing each tag removes the binding markers that mapBindings used to find the view,
        // which leaves the tag free for other code.
        this.closeButton.setTag(null);
        this.followLayout.setTag(null);
        this.backButton.setTag(null);
        this.searchLayout.setTag(null);
        this.followButton.setTag(null);
        this.tagLayout.setTag(null);
        this.videoLayout.setTag(null);
        // Registers the included binding as a child so its changes and rebinds are tied to this
        // binding.
        setContainedBinding(this.profileDetailsContainer);
        this.tabsRecycler.setTag(null);
        this.emptyLayout.setTag(null);
        this.coverImage.setTag(null);
        this.menuButton.setTag(null);
        this.avatarImage.setTag(null);
        this.refreshButton.setTag(null);
        this.rootContainer = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootContainer.setTag(null);
        this.contentContainer = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.contentContainer.setTag(null);
        this.onboardLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[19];
        this.onboardLayout.setTag(null);
        this.headerLayout.setTag(null);
        this.tabsList.setTag(null);
        this.gridList.setTag(null);
        this.listView.setTag(null);
        this.footerLayout.setTag(null);
        this.contentLayout.setTag(null);
        this.nameText.setTag(null);
        this.bioText.setTag(null);
        this.tabButton.setTag(null);
        this.locationText.setTag(null);
        this.userNameText.setTag(null);
        this.emptyText.setTag(null);
        this.sponsorLabel.setTag(null);
        this.settingsLabel.setTag(null);
        this.dividerView.setTag(null);
        // Lets the root view be mapped back to this binding object.
        setRootTag(root);
        // listeners
        cardClickListener = new PositionClickListener(this, 7);
        // Ids run from 1 to 9 and choose the case in onItemClick; for example the listener with id
        // 5 goes on tabButton and leads to openSponsorEmail.
        tabClickListener = new PositionClickListener(this, 5);
        sponsorClickListener = new PositionClickListener(this, 8);
        settingsClickListener = new PositionClickListener(this, 6);
        shareClickListener = new PositionClickListener(this, 9);
        menuClickListener = new PositionClickListener(this, 2);
        backClickListener = new PositionClickListener(this, 4);
        closeClickListener = new PositionClickListener(this, 3);
        followClickListener = new PositionClickListener(this, 1);
        // Replaces the all-ones starting value of mDirtyFlags with the full-rebind bit, so the
        // first executeBindings reads every model value and attaches the listeners.
        invalidateAll();
    }

    /**
     * Forces a complete refresh of this binding and of the included details binding.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10000000 is part of every mask that executeBindings tests, so each view is
                // rewritten; it is also the only bit that makes the click listeners get attached.
                mDirtyFlags = 0x10000000L;
        }
        this.profileDetailsContainer.invalidateAll();
        // Schedules executeBindings rather than running it right away.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked outside the lock so this binding's monitor is not held while the child is
        // queried.
        if (this.profileDetailsContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids come from updateRegistration: 0 is the view model registered in setProfile and
        // 1 is the included binding from setContainedBinding. Returning true signals that the
        // change touched this binding.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((ProfileViewModel) object, fieldId);
            case 1 :
                return onChangeProfileDetailsContainer((com.velverix.app.binding.DetailBinding2) object, fieldId);
        }
        return false;
    }
    /**
     * Turns a changed model property id into one dirty bit; _all sets bit 0x1, which every read
     * mask includes, so every model-derived value is read again. Ids not listed return false and
     * cause no rebind.
     */
    private boolean onChangeViewModel(ProfileViewModel ViewModel, int fieldId) {
        if (fieldId == com.velverix.app.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == com.velverix.app.BR.displayName) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 614) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 720) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == com.velverix.app.BR.coverImageUrl) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == com.velverix.app.BR.profileImageUrl) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == com.velverix.app.BR.userName) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == com.velverix.app.BR.hasTaggedSection) {
            synchronized(this) {
                    // Sets two bits, so a hasTaggedSection change refreshes tagLayout (bit 0x100)
                    // and also rereads getHasTopRatedSection for searchLayout (bit 0x4000000,
                    // whose mask is 0x14000001).
                    mDirtyFlags |= 0x100L | 0x4000000L;
            }
            return true;
        }
        else if (fieldId == com.velverix.app.BR.bio) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == com.velverix.app.BR.hasProfileLink) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == com.velverix.app.BR.locationText) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == com.velverix.app.BR.showSponsor) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == com.velverix.app.BR.hasRecentPosts) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == com.velverix.app.BR.recentMode) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == 474) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        else if (fieldId == com.velverix.app.BR.topRatedMode) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        else if (fieldId == 840) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        else if (fieldId == com.velverix.app.BR.taggedMode) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        else if (fieldId == 822) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        else if (fieldId == com.velverix.app.BR.emptyMessage) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        else if (fieldId == com.velverix.app.BR.noDataVisible) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        else if (fieldId == com.velverix.app.BR.hasMoreRecent) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        else if (fieldId == com.velverix.app.BR.hasMoreTopRated) {
            synchronized(this) {
                    mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        else if (fieldId == com.velverix.app.BR.hasMoreTagged) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000000L;
            }
            return true;
        }
        else if (fieldId == com.velverix.app.BR.hasBio) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000000L;
            }
            return true;
        }
        else if (fieldId == 674) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000000L;
            }
            return true;
        }
        else if (fieldId == com.velverix.app.BR.hasTaggedAdapter) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Only a whole-object change of the included binding matters here; it sets bit 0x2, and all
     * other field ids return false.
     */
    private boolean onChangeProfileDetailsContainer(com.velverix.app.binding.DetailBinding2 ProfileDetailsContainer, int fieldId) {
        if (fieldId == com.velverix.app.BR._all) {
            synchronized(this) {
                    // No view block tests bit 0x2 and the 0x1ffffffd mask leaves it out, so this
                    // bit only causes a rebind, during which executeBindingsOn refreshes the child
                    // at the end.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs in two phases: first it reads the needed model values into locals, then it writes them
     * to views. Each write block uses the same mask as the read that fills its local, so no view
     * receives a value that was not read.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock means changes that arrive while views are
        // being written set fresh bits and lead to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once so every step in this pass works on the same object, even if
        // setProfile runs at the same time.
        ProfileViewModel viewModel = mViewModel;
        TaggedAdapter viewModelTaggedAdapter = null;
        int viewModelHasRecentPostsViewGONEViewVISIBLE = 0;
        java.lang.String viewModelBio = null;
        int viewModelShowBackButtonViewVISIBLEViewGONE = 0;
        int viewModelShowDividerViewVISIBLEViewINVISIBLE = 0;
        int viewModelShowCloseButtonViewVISIBLEViewINVISIBLE = 0;
        java.lang.String viewModelUserName = null;
        java.lang.String viewModelLocationText = null;
        int viewModelIsRecentModeViewVISIBLEViewGONE = 0;
        java.lang.String viewModelEmptyMessage = null;
        java.lang.String viewModelProfileImageUrl = null;
        java.lang.String viewModelCoverImageUrl = null;
        int viewModelHasMoreRecentViewVISIBLEViewGONE = 0;
        int viewModelHasMoreTaggedViewVISIBLEViewGONE = 0;
        RecentUploadAdapter viewModelRecentAdapter = null;
        int viewModelHasNoDataViewVISIBLEViewGONE = 0;
        int viewModelShowSearchLayoutViewVISIBLEViewGONE = 0;
        java.lang.String viewModelDisplayName = null;
        int viewModelHasProfileLinkViewVISIBLEViewGONE = 0;
        int viewModelIsTopRatedModeViewVISIBLEViewGONE = 0;
        int viewModelIsTaggedModeViewVISIBLEViewGONE = 0;
        TopRatedAdapter viewModelTopRatedAdapter = null;
        int viewModelShowTagLayoutViewVISIBLEViewGONE = 0;
        OnBoardAdapter viewModelOnBoardAdapter = null;
        int viewModelHasMoreTopRatedViewVISIBLEViewGONE = 0;
        int viewModelHasRecentPostsViewVISIBLEViewGONE = 0;
        int viewModelShowSponsorViewVISIBLEViewGONE = 0;
        int viewModelShowSponsorViewGONEViewVISIBLE = 0;

        // The mask covers bits 0 to 28 except bit 1; if only the included binding changed (0x2),
        // no model getter is called at all.
        if ((dirtyFlags & 0x1ffffffdL) != 0) {

            // Each read mask is bit 28 (full rebind) or bit 0 (new model) or one property bit; for
            // example 0x10080001 fires on a full rebind, a new model, or a change to raw field id
            // 822.
            if ((dirtyFlags & 0x10080001L) != 0 && viewModel != null) {
                // read viewModel.taggedAdapter
                viewModelTaggedAdapter = viewModel.getTaggedAdapter();
            }
            if ((dirtyFlags & 0x10000201L) != 0 && viewModel != null) {
                // read viewModel.bio
                viewModelBio = viewModel.getBio();
            }
            // With no model the boolean stays false, so the back button becomes GONE rather than
            // keeping its last state.
            if ((dirtyFlags & 0x10000011L) != 0) {
                boolean viewModelShowBackButton = false;
                if (viewModel != null) {
                    viewModelShowBackButton = viewModel.getHasSession();
                }
                // Marks which branch was taken as a high bit in the local copy only; no later test
                // in this method masks bits above 28, so these marks do not change which views are
                // written.
                dirtyFlags |= viewModelShowBackButton ? 1073741824L : 536870912L;
                // read viewModel.showBackButton ? View.VISIBLE : View.GONE
                viewModelShowBackButtonViewVISIBLEViewGONE = ((viewModelShowBackButton) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x12000001L) != 0) {
                // getHasBio returns a boxed value; safeUnbox turns both a null model and a null
                // result into false, which makes the divider INVISIBLE so it still takes up layout
                // space.
                boolean viewModelShowDivider = ViewDataBinding.safeUnbox(viewModel != null ? viewModel.getHasBio() : null);
                dirtyFlags |= viewModelShowDivider ? 4503599627370496L : 2251799813685248L;
                // read viewModel.showDivider ? View.VISIBLE : View.INVISIBLE
                viewModelShowDividerViewVISIBLEViewINVISIBLE = ((viewModelShowDivider) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            if ((dirtyFlags & 0x10000081L) != 0 && viewModel != null) {
                // read viewModel.userName
                viewModelUserName = viewModel.getUserName();
            }
            if ((dirtyFlags & 0x10000801L) != 0 && viewModel != null) {
                // read viewModel.locationText
                viewModelLocationText = viewModel.getLocationText();
            }
            // isRecentMode drives gridList visibility; each mode flag governs the visibility of
            // only its own list, so this code does not force exactly one of the three lists to be
            // visible.
            if ((dirtyFlags & 0x10004001L) != 0) {
                boolean viewModelIsRecentMode = false;
                if (viewModel != null) {
                    viewModelIsRecentMode = viewModel.getIsRecentMode();
                }
                dirtyFlags |= viewModelIsRecentMode ? 288230376151711744L : 144115188075855872L;
                // read viewModel.isRecentMode ? View.VISIBLE : View.GONE
                viewModelIsRecentModeViewVISIBLEViewGONE = ((viewModelIsRecentMode) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x10100001L) != 0 && viewModel != null) {
                // read viewModel.emptyMessage
                viewModelEmptyMessage = viewModel.getEmptyMessage();
            }
            if ((dirtyFlags & 0x10000041L) != 0 && viewModel != null) {
                // read viewModel.profileImageUrl
                viewModelProfileImageUrl = viewModel.getProfileImageUrl();
            }
            if ((dirtyFlags & 0x10000021L) != 0 && viewModel != null) {
                // read viewModel.coverImageUrl
                viewModelCoverImageUrl = viewModel.getCoverImageUrl();
            }
            if ((dirtyFlags & 0x10400001L) != 0) {
                boolean viewModelHasMoreRecent = false;
                if (viewModel != null) {
                    viewModelHasMoreRecent = viewModel.getHasMoreRecent();
                }
                dirtyFlags |= viewModelHasMoreRecent ? 17179869184L : 8589934592L;
                // read viewModel.hasMoreRecent ? View.VISIBLE : View.GONE
                viewModelHasMoreRecentViewVISIBLEViewGONE = ((viewModelHasMoreRecent) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x11000001L) != 0) {
                boolean viewModelHasMoreTagged = false;
                if (viewModel != null) {
                    viewModelHasMoreTagged = viewModel.getHasMoreTagged();
                }
                dirtyFlags |= viewModelHasMoreTagged ? 1125899906842624L : 562949953421312L;
                // read viewModel.hasMoreTagged ? View.VISIBLE : View.GONE
                viewModelHasMoreTaggedViewVISIBLEViewGONE = ((viewModelHasMoreTagged) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // The close button's visibility comes from getUserLoaded and uses INVISIBLE rather
            // than GONE, so the button keeps its space while hidden.
            if ((dirtyFlags & 0x10000009L) != 0) {
                boolean viewModelShowCloseButton = false;
                if (viewModel != null) {
                    viewModelShowCloseButton = viewModel.getUserLoaded();
                }
                dirtyFlags |= viewModelShowCloseButton ? 274877906944L : 137438953472L;
                // read viewModel.showCloseButton ? View.VISIBLE : View.INVISIBLE
                viewModelShowCloseButtonViewVISIBLEViewINVISIBLE = ((viewModelShowCloseButton) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            if ((dirtyFlags & 0x10008001L) != 0 && viewModel != null) {
                // read viewModel.recentAdapter
                viewModelRecentAdapter = viewModel.getRecentAdapter();
            }
            // getNoDataVisible decides whether emptyText is shown; its message text comes from a
            // separate bit (0x100000) and can change independently.
            if ((dirtyFlags & 0x10200001L) != 0) {
                boolean viewModelHasNoData = false;
                if (viewModel != null) {
                    viewModelHasNoData = viewModel.getNoDataVisible();
                }
                dirtyFlags |= viewModelHasNoData ? 1099511627776L : 549755813888L;
                // read viewModel.hasNoData ? View.VISIBLE : View.GONE
                viewModelHasNoDataViewVISIBLEViewGONE = ((viewModelHasNoData) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x14000001L) != 0) {
                // searchLayout visibility comes from getHasTopRatedSection, boxed and unboxed the
                // same way as hasBio, so null also means GONE.
                boolean viewModelShowSearchLayout = ViewDataBinding.safeUnbox(viewModel != null ? viewModel.getHasTopRatedSection() : null);
                dirtyFlags |= viewModelShowSearchLayout ? 281474976710656L : 140737488355328L;
                // read viewModel.showSearchLayout ? View.VISIBLE : View.GONE
                viewModelShowSearchLayoutViewVISIBLEViewGONE = ((viewModelShowSearchLayout) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x10000005L) != 0 && viewModel != null) {
                // read viewModel.displayName
                viewModelDisplayName = viewModel.getDisplayName();
            }
            if ((dirtyFlags & 0x10000401L) != 0) {
                boolean viewModelHasProfileLink = ViewDataBinding.safeUnbox(viewModel != null ? viewModel.getHasProfileLink() : null);
                dirtyFlags |= viewModelHasProfileLink ? 72057594037927936L : 36028797018963968L;
                // read viewModel.hasProfileLink ? View.VISIBLE : View.GONE
                viewModelHasProfileLinkViewVISIBLEViewGONE = ((viewModelHasProfileLink) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x10010001L) != 0) {
                boolean viewModelIsTopRatedMode = false;
                if (viewModel != null) {
                    viewModelIsTopRatedMode = viewModel.getIsTopRatedMode();
                }
                dirtyFlags |= viewModelIsTopRatedMode ? 70368744177664L : 35184372088832L;
                // read viewModel.isTopRatedMode ? View.VISIBLE : View.GONE
                viewModelIsTopRatedModeViewVISIBLEViewGONE = ((viewModelIsTopRatedMode) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // One sponsor flag yields two opposite visibilities; when true, emptyLayout and
            // settingsLabel show and tabButton and sponsorLabel hide, and when false the reverse.
            if ((dirtyFlags & 0x10001001L) != 0) {
                boolean viewModelShowSponsor = false;
                if (viewModel != null) {
                    viewModelShowSponsor = viewModel.getShowSponsor();
                }
                if (viewModelShowSponsor) {
                    dirtyFlags |= 4294967296L;
                    dirtyFlags |= 4611686018427387904L;
                } else {
                    dirtyFlags |= 2147483648L;
                    dirtyFlags |= 2305843009213693952L;
                }
                // read viewModel.showSponsor ? View.VISIBLE : View.GONE
                viewModelShowSponsorViewVISIBLEViewGONE = ((viewModelShowSponsor) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read viewModel.showSponsor ? View.GONE : View.VISIBLE
                viewModelShowSponsorViewGONEViewVISIBLE = ((viewModelShowSponsor) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            if ((dirtyFlags & 0x10040001L) != 0) {
                boolean viewModelIsTaggedMode = false;
                if (viewModel != null) {
                    viewModelIsTaggedMode = viewModel.getIsTaggedMode();
                }
                dirtyFlags |= viewModelIsTaggedMode ? 1152921504606846976L : 576460752303423488L;
                // read viewModel.isTaggedMode ? View.VISIBLE : View.GONE
                viewModelIsTaggedModeViewVISIBLEViewGONE = ((viewModelIsTaggedMode) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x10020001L) != 0 && viewModel != null) {
                // read viewModel.topRatedAdapter
                viewModelTopRatedAdapter = viewModel.getTopRatedAdapter();
            }
            if ((dirtyFlags & 0x10000101L) != 0) {
                boolean viewModelShowTagLayout = ViewDataBinding.safeUnbox(viewModel != null ? viewModel.getHasTaggedSection() : null);
                dirtyFlags |= viewModelShowTagLayout ? 4398046511104L : 2199023255552L;
                // read viewModel.showTagLayout ? View.VISIBLE : View.GONE
                viewModelShowTagLayoutViewVISIBLEViewGONE = ((viewModelShowTagLayout) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // The adapter for tabsList is read through getChallengeAdapter, and stays null when no
            // model is set.
            if ((dirtyFlags & 0x18000001L) != 0 && viewModel != null) {
                // read viewModel.onBoardAdapter
                viewModelOnBoardAdapter = viewModel.getChallengeAdapter();
            }
            if ((dirtyFlags & 0x10800001L) != 0) {
                boolean viewModelHasMoreTopRated = false;
                if (viewModel != null) {
                    viewModelHasMoreTopRated = viewModel.getHasMoreTopRated();
                }
                dirtyFlags |= viewModelHasMoreTopRated ? 17592186044416L : 8796093022208L;
                // read viewModel.hasMoreTopRated ? View.VISIBLE : View.GONE
                viewModelHasMoreTopRatedViewVISIBLEViewGONE = ((viewModelHasMoreTopRated) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Like showSponsor, this gives a visible/gone pair so followLayout and onboardLayout
            // swap: with recent posts followLayout shows and onboardLayout hides.
            if ((dirtyFlags & 0x10002001L) != 0) {
                boolean viewModelHasRecentPosts = ViewDataBinding.safeUnbox(viewModel != null ? viewModel.getHasRecentPosts() : null);
                if (viewModelHasRecentPosts) {
                    dirtyFlags |= 68719476736L;
                    dirtyFlags |= 18014398509481984L;
                } else {
                    dirtyFlags |= 34359738368L;
                    dirtyFlags |= 9007199254740992L;
                }
                // read viewModel.hasRecentPosts ? View.VISIBLE : View.GONE
                viewModelHasRecentPostsViewVISIBLEViewGONE = ((viewModelHasRecentPosts) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read viewModel.hasRecentPosts ? View.GONE : View.VISIBLE
                viewModelHasRecentPostsViewGONEViewVISIBLE = ((viewModelHasRecentPosts) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
        }
        // Listeners are attached only on a full rebind; setting a new model (bit 0x1) does not
        // attach them again, which works because each click reads mViewModel at that moment.
        if ((dirtyFlags & 0x10000000L) != 0) {

            this.closeButton.setOnClickListener(closeClickListener);
            this.backButton.setOnClickListener(backClickListener);
            this.followButton.setOnClickListener(followClickListener);
            this.menuButton.setOnClickListener(menuClickListener);
            this.refreshButton.setOnClickListener(settingsClickListener);
            this.headerLayout.setOnClickListener(cardClickListener);
            this.footerLayout.setOnClickListener(shareClickListener);
            this.contentLayout.setOnClickListener(sponsorClickListener);
            this.tabButton.setOnClickListener(tabClickListener);
        }
        if ((dirtyFlags & 0x10000009L) != 0) {

            this.closeButton.setVisibility(viewModelShowCloseButtonViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0x10002001L) != 0) {

            // Exactly one of these two containers is visible after this block, since both values
            // come from the same boolean.
            this.followLayout.setVisibility(viewModelHasRecentPostsViewVISIBLEViewGONE);
            this.onboardLayout.setVisibility(viewModelHasRecentPostsViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x10000011L) != 0) {

            this.backButton.setVisibility(viewModelShowBackButtonViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x14000001L) != 0) {

            this.searchLayout.setVisibility(viewModelShowSearchLayoutViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x10000101L) != 0) {

            this.tagLayout.setVisibility(viewModelShowTagLayoutViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x10000401L) != 0) {

            this.videoLayout.setVisibility(viewModelHasProfileLinkViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x10000001L) != 0) {

            // The included details layout receives the same model whenever the model object is
            // replaced or a full rebind runs, but not for single property changes.
            this.profileDetailsContainer.setDetailItem(viewModel);
        }
        if ((dirtyFlags & 0x10040001L) != 0) {

            this.tabsRecycler.setVisibility(viewModelIsTaggedModeViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x10080001L) != 0) {

            // With no model the adapter local is null, so the list's adapter is cleared.
            this.tabsRecycler.setAdapter(viewModelTaggedAdapter);
        }
        if ((dirtyFlags & 0x10001001L) != 0) {

            // emptyLayout and settingsLabel follow showSponsor directly, while tabButton and
            // sponsorLabel take the inverse.
            this.emptyLayout.setVisibility(viewModelShowSponsorViewVISIBLEViewGONE);
            this.tabButton.setVisibility(viewModelShowSponsorViewGONEViewVISIBLE);
            this.sponsorLabel.setVisibility(viewModelShowSponsorViewGONEViewVISIBLE);
            this.settingsLabel.setVisibility(viewModelShowSponsorViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x10000021L) != 0) {

            // Image loading goes through static helpers that receive the view and the URL string,
            // which is null when no model is set.
            ImageBindingAdapters.loadCoverImage(this.coverImage, viewModelCoverImageUrl);
        }
        if ((dirtyFlags & 0x10000041L) != 0) {

            ChallengeDetailsViewModel.loadCircleImage(this.avatarImage, viewModelProfileImageUrl);
        }
        if ((dirtyFlags & 0x10400001L) != 0) {

            this.headerLayout.setVisibility(viewModelHasMoreRecentViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x18000001L) != 0) {

            this.tabsList.setAdapter(viewModelOnBoardAdapter);
        }
        if ((dirtyFlags & 0x10004001L) != 0) {

            this.gridList.setVisibility(viewModelIsRecentModeViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x10008001L) != 0) {

            this.gridList.setAdapter(viewModelRecentAdapter);
        }
        if ((dirtyFlags & 0x10010001L) != 0) {

            this.listView.setVisibility(viewModelIsTopRatedModeViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x10020001L) != 0) {

            this.listView.setAdapter(viewModelTopRatedAdapter);
        }
        if ((dirtyFlags & 0x11000001L) != 0) {

            this.footerLayout.setVisibility(viewModelHasMoreTaggedViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x10800001L) != 0) {

            this.contentLayout.setVisibility(viewModelHasMoreTopRatedViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x10000005L) != 0) {

            // TextViewBindingAdapter.setText leaves the view alone when the new text equals the
            // current text, so refreshing unchanged values does not reset the view.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, viewModelDisplayName);
        }
        if ((dirtyFlags & 0x10000201L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bioText, viewModelBio);
        }
        if ((dirtyFlags & 0x10000801L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.locationText, viewModelLocationText);
        }
        if ((dirtyFlags & 0x10000081L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userNameText, viewModelUserName);
        }
        if ((dirtyFlags & 0x10100001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emptyText, viewModelEmptyMessage);
        }
        if ((dirtyFlags & 0x10200001L) != 0) {

            // Text and visibility of emptyText are written from separate bits, so the message can
            // change without the visibility changing and the other way round.
            this.emptyText.setVisibility(viewModelHasNoDataViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x12000001L) != 0) {

            // INVISIBLE here, rather than GONE, keeps the divider's space in the layout while it
            // is hidden.
            this.dividerView.setVisibility(viewModelShowDividerViewVISIBLEViewINVISIBLE);
        }
        // Runs the included binding's pending work after this binding's own writes; this is the
        // step that serves a change flagged only by bit 0x2.
        executeBindingsOn(profileDetailsContainer);
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClick(int id, View view) {
        // Each case reads mViewModel when the click happens and does nothing when no model is set,
        // so clicks before setProfile are ignored.
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModel = false;
        ProfileViewModel viewModel = null;
        switch (id){
                // Id 7 belongs to the listener on headerLayout, whose visibility follows
                // hasMoreRecent.
                case 7: 
                    viewModel = mViewModel;
                    androidxDatabindingViewDataBindingSafeUnboxViewModel = ((viewModel != null) ? true : false);
                    if (androidxDatabindingViewDataBindingSafeUnboxViewModel) {

                        viewModel.loadMoreRecent();
                    }
                    
                    break;
                
                // Id 5 belongs to the listener on tabButton, which is visible only when
                // showSponsor is false.
                case 5: 
                    viewModel = mViewModel;
                    androidxDatabindingViewDataBindingSafeUnboxViewModel = ((viewModel != null) ? true : false);
                    if (androidxDatabindingViewDataBindingSafeUnboxViewModel) {

                        viewModel.openSponsorEmail();
                    }
                    
                    break;
                
                // Id 8 belongs to the listener on contentLayout, whose visibility follows
                // hasMoreTopRated.
                case 8: 
                    viewModel = mViewModel;
                    androidxDatabindingViewDataBindingSafeUnboxViewModel = ((viewModel != null) ? true : false);
                    if (androidxDatabindingViewDataBindingSafeUnboxViewModel) {

                        viewModel.loadMoreTopRated();
                    }
                    
                    break;
                
                // Id 6 belongs to the listener on refreshButton.
                case 6: 
                    viewModel = mViewModel;
                    androidxDatabindingViewDataBindingSafeUnboxViewModel = ((viewModel != null) ? true : false);
                    if (androidxDatabindingViewDataBindingSafeUnboxViewModel) {

                        viewModel.hideSponsorView();
                    }
                    
                    break;
                
                // Id 9 belongs to the listener on footerLayout, whose visibility follows
                // hasMoreTagged.
                case 9: 
                    viewModel = mViewModel;
                    androidxDatabindingViewDataBindingSafeUnboxViewModel = ((viewModel != null) ? true : false);
                    if (androidxDatabindingViewDataBindingSafeUnboxViewModel) {

                        viewModel.loadMoreTagged();
                    }
                    
                    break;
                
                // Id 2 belongs to the listener on menuButton.
                case 2: 
                    viewModel = mViewModel;
                    androidxDatabindingViewDataBindingSafeUnboxViewModel = ((viewModel != null) ? true : false);
                    if (androidxDatabindingViewDataBindingSafeUnboxViewModel) {

                        viewModel.openFollowers();
                    }
                    
                    break;
                
                // Id 4 belongs to the listener on backButton, visible only when getHasSession is
                // true.
                case 4: 
                    viewModel = mViewModel;
                    androidxDatabindingViewDataBindingSafeUnboxViewModel = ((viewModel != null) ? true : false);
                    if (androidxDatabindingViewDataBindingSafeUnboxViewModel) {

                        viewModel.sendEmail();
                    }
                    
                    break;
                
                // Id 3 belongs to the listener on closeButton, visible only when getUserLoaded is
                // true.
                case 3: 
                    viewModel = mViewModel;
                    androidxDatabindingViewDataBindingSafeUnboxViewModel = ((viewModel != null) ? true : false);
                    if (androidxDatabindingViewDataBindingSafeUnboxViewModel) {

                        viewModel.openEditProfile();
                    }
                    
                    break;
                
                // Id 1 belongs to the listener on followButton.
                case 1: 
                    viewModel = mViewModel;
                    androidxDatabindingViewDataBindingSafeUnboxViewModel = ((viewModel != null) ? true : false);
                    if (androidxDatabindingViewDataBindingSafeUnboxViewModel) {

                        viewModel.openEditFollowers();
                    }
            
                    break;

        }
    }

    /**
     * Replaces the model: moves the observer registration to the new object, stores it, marks it
     * dirty and asks for a rebind.
     */
    @Override
    public void setProfile(ProfileViewModel profile) {
        // Registering at local id 0 routes this model's property changes into onFieldChange case
        // 0; passing null stops observation of the previous model.
        updateRegistration(0, profile);
        this.mViewModel = profile;
        synchronized(this) {
            // Bit 0x1 is part of every read mask, so all model-derived values are read again, but
            // listeners are not attached again since that needs bit 0x10000000.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding with raw field id 452 before the rebind is requested.
        notifyPropertyChanged(452);
        super.requestRebind();
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
