/*
 * Binds a brand profile screen's views to a BrandProfileViewModel through the data binding
 * framework. The constructor maps the inflated layout into numbered view slots, clears their tags,
 * creates eight click listeners and requests a full first pass. setViewModel registers the model
 * as local observable 0. Each property notice then reaches onFieldChange, which sets one bit in
 * mDirtyFlags and returns true so a rebind is scheduled. executeBindings later copies and clears
 * those bits under the object lock, calls only the getters whose bits are set, and writes text,
 * images, adapters and visibility onto the views. Clicks return through onItemClick, which turns
 * each listener's source id into one view model action.
 */
package com.velverix.app.binding;

import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.velverix.app.BR;
import com.velverix.app.R;
import com.velverix.app.challenge.adapter.ChallengeAdapter;
import com.velverix.app.adapters.profile.RecentUploadAdapter;
import com.velverix.app.adapters.profile.TopRatedAdapter;
import com.velverix.app.listeners.PositionClickListener;
import com.velverix.app.brandprofile.BrandProfileViewModel;
import com.velverix.app.ui.common.ImageBindingAdapters;
import com.velverix.app.views.customviews.challengeheader.ChallengeHeaderContainerView;
import com.velverix.app.views.customviews.myprofile.MyProfileTabsView;
import com.velverix.app.views.customviews.toolbar.ToolbarProfileView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds the view references from ProfileBinding plus two containers of its own. It is also the
 * ClickCallback for its own PositionClickListener instances, so every click on a bound view comes
 * back into this object with a small integer id.
 */
public class ProfileBinding2 extends ProfileBinding implements PositionClickListener.ClickCallback {

    /**
     * Left null below, so mapBindings treats the layout as having no included sub-layouts to bind.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 37 through 57. The constructor casts each of these slots to the view
     * type the superclass expects, in the same order as the slot numbers given here.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Each low bit marks one view model property whose views need refreshing. Bit 0x1 means the
     * whole view model changed, and bit 0x40000000 means everything is invalidated. The -1 start
     * value is overwritten by invalidateAll before the constructor returns. Every read and write
     * happens inside synchronized (this), so a bit set while executeBindings takes its copy is
     * never lost.
     */
    private long mDirtyFlags = -1L;
    /**
     * Apart from its -1 start value, this class only ever writes zero to this second flags word.
     * hasPendingBindings still checks it alongside mDirtyFlags, so both words must be zero for the
     * binding to report no pending work.
     */
    private long mDirtyFlags_1 = -1L;

    static {
        sIncludes = null;
        // Slots 0 to 36 are filled by mapBindings from the views' binding tags. This table covers
        // the rest, and mapBindings is told there are 58 slots in total.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header_toolbar_container, 37);
        sViewsWithIds.put(R.id.separator_view, 38);
        sViewsWithIds.put(R.id.nested_view_container, 39);
        sViewsWithIds.put(R.id.constraint_athelete, 40);
        sViewsWithIds.put(R.id.img_sport, 41);
        sViewsWithIds.put(R.id.constraint_user_bg, 42);
        sViewsWithIds.put(R.id.img_country_flag, 43);
        sViewsWithIds.put(R.id.constraint_sponsor, 44);
        sViewsWithIds.put(R.id.tv_contribution_label, 45);
        sViewsWithIds.put(R.id.tv_sonsored_challenges_label, 46);
        sViewsWithIds.put(R.id.custom_header_mychallenge_section_view, 47);
        sViewsWithIds.put(R.id.active_past_recyclerViews, 48);
        sViewsWithIds.put(R.id.divider_view_one, 49);
        sViewsWithIds.put(R.id.constarint_video_tag, 50);
        sViewsWithIds.put(R.id.tv_video_label, 51);
        sViewsWithIds.put(R.id.tv_upload_first_video_label, 52);
        sViewsWithIds.put(R.id.custom_profile_tab_view, 53);
        sViewsWithIds.put(R.id.recent_progressBar, 54);
        sViewsWithIds.put(R.id.constarint_show_more, 55);
        sViewsWithIds.put(R.id.tv_rv_show_more, 56);
        sViewsWithIds.put(R.id.tv_top_rated_show_more, 57);
    }

    /**
     * The layout's root, taken from slot 0. Neither this slot nor slot 30 appears in the
     * superclass constructor call, so this class keeps those two references itself.
     */
    @NonNull
    private final ConstraintLayout rootContainer;
    /**
     * The container at slot 30. It is shown only while the view model's featured flag is false,
     * the opposite of layoutFive.
     */
    @NonNull
    private final ConstraintLayout footerContainer;
    /**
     * Each listener is built once in the constructor with its source id and attached only during a
     * full-invalidation pass. onItemClick switches on that id, not on the field, to decide which
     * view model action runs.
     */
    @Nullable
    private final View.OnClickListener clickCallback5;
    @Nullable
    private final View.OnClickListener clickCallback3;
    @Nullable
    private final View.OnClickListener clickCallback7;
    @Nullable
    private final View.OnClickListener clickCallback4;
    @Nullable
    private final View.OnClickListener clickCallback8;
    @Nullable
    private final View.OnClickListener clickCallback1;
    @Nullable
    private final View.OnClickListener clickCallback2;
    @Nullable
    private final View.OnClickListener clickCallback6;

    /**
     * mapBindings fills a 58-slot array from the root's view tree, and the private constructor
     * then reads views out of it. Slots 37 to 57 are located through sViewsWithIds.
     */
    public ProfileBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 58, sIncludes, sViewsWithIds));
    }

    /**
     * The 1 passed to the superclass is the number of observable locals. It matches the single
     * case 0 handled in onFieldChange and the updateRegistration(0, ...) call in setViewModel.
     */
    private ProfileBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent,
                root,
                1,
                (ConstraintLayout) bindings[48],
                (ProgressBar) bindings[20],
                (RecyclerView) bindings[21],
                (AppCompatButton) bindings[4],
                (ConstraintLayout) bindings[24],
                (ConstraintLayout) bindings[23],
                (ConstraintLayout) bindings[27],
                (ConstraintLayout) bindings[26],
                (ConstraintLayout) bindings[31],
                (ConstraintLayout) bindings[17],
                (ConstraintLayout) bindings[5],
                (ConstraintLayout) bindings[55],
                (ConstraintLayout) bindings[19],
                (ConstraintLayout) bindings[50],
                (ConstraintLayout) bindings[2],
                (ConstraintLayout) bindings[40],
                (ConstraintLayout) bindings[9],
                (ConstraintLayout) bindings[11],
                (ConstraintLayout) bindings[44],
                (ConstraintLayout) bindings[42],
                (ChallengeHeaderContainerView) bindings[47],
                (MyProfileTabsView) bindings[53],
                (View) bindings[49],
                (ToolbarProfileView) bindings[37],
                (AppCompatImageView) bindings[13],
                (AppCompatImageView) bindings[7],
                (CircleImageView) bindings[43],
                (AppCompatImageView) bindings[6],
                (AppCompatImageView) bindings[3],
                (AppCompatImageView) bindings[41],
                (AppCompatButton) bindings[29],
                (NestedScrollView) bindings[39],
                (RecyclerView) bindings[22],
                (ProgressBar) bindings[54],
                (ConstraintLayout) bindings[35],
                (RecyclerView) bindings[32],
                (RecyclerView) bindings[33],
                (View) bindings[38],
                (ConstraintLayout) bindings[36],
                (AppCompatTextView) bindings[1],
                (AppCompatTextView) bindings[10],
                (AppCompatTextView) bindings[16],
                (AppCompatTextView) bindings[45],
                (AppCompatTextView) bindings[12],
                (AppCompatTextView) bindings[8],
                (AppCompatTextView) bindings[25],
                (AppCompatTextView) bindings[28],
                (AppCompatTextView) bindings[34],
                (AppCompatTextView) bindings[15],
                (AppCompatTextView) bindings[18],
                (AppCompatTextView) bindings[56],
                (AppCompatTextView) bindings[46],
                (AppCompatTextView) bindings[14],
                (AppCompatTextView) bindings[57],
                (AppCompatTextView) bindings[52],
                (AppCompatTextView) bindings[51]);
        // Clearing each tag after mapping removes the markers mapBindings used to find the views.
        // This leaves the tag field free on every view listed here.
        this.progressBar.setTag(null);
        this.recyclerView.setTag(null);
        this.actionButton.setTag(null);
        this.layoutOne.setTag(null);
        this.layoutTwo.setTag(null);
        this.layoutThree.setTag(null);
        this.layoutFour.setTag(null);
        this.layoutFive.setTag(null);
        this.layoutSix.setTag(null);
        this.layoutSeven.setTag(null);
        this.layoutEight.setTag(null);
        this.layoutNine.setTag(null);
        this.layoutTen.setTag(null);
        this.layoutEleven.setTag(null);
        this.imageOne.setTag(null);
        this.imageTwo.setTag(null);
        this.imageThree.setTag(null);
        this.imageFour.setTag(null);
        this.secondButton.setTag(null);
        // Slot 0 holds the root. The setRootTag(root) call further down then lets the framework
        // find this binding object again from the root view.
        this.rootContainer = (ConstraintLayout) bindings[0];
        this.rootContainer.setTag(null);
        this.footerContainer = (ConstraintLayout) bindings[30];
        this.footerContainer.setTag(null);
        this.recyclerOne.setTag(null);
        this.layoutTwelve.setTag(null);
        this.recyclerTwo.setTag(null);
        this.recyclerThree.setTag(null);
        this.layoutThirteen.setTag(null);
        this.textOne.setTag(null);
        this.textTwo.setTag(null);
        this.textThree.setTag(null);
        this.textFour.setTag(null);
        this.textFive.setTag(null);
        this.textSix.setTag(null);
        this.textSeven.setTag(null);
        this.textEight.setTag(null);
        this.textNine.setTag(null);
        this.textTen.setTag(null);
        this.textEleven.setTag(null);
        setRootTag(root);
        // listeners
        clickCallback5 = new PositionClickListener(this, 5);
        // Source ids 1 to 8 match the cases of onItemClick. Which view gets which listener is
        // decided in executeBindings, under the 0x40000000 bit.
        clickCallback3 = new PositionClickListener(this, 3);
        clickCallback7 = new PositionClickListener(this, 7);
        clickCallback4 = new PositionClickListener(this, 4);
        clickCallback8 = new PositionClickListener(this, 8);
        clickCallback1 = new PositionClickListener(this, 1);
        clickCallback2 = new PositionClickListener(this, 2);
        clickCallback6 = new PositionClickListener(this, 6);
        // Sets only the full-invalidation bit and requests a rebind. As a result, the first pass
        // attaches all eight listeners and evaluates every getter on whatever view model has been
        // set by then. With no model set, every view gets the default values.
        invalidateAll();
    }

    /**
     * Called when a registered observable raises a property change, and local id 0 is the view
     * model registered in setViewModel. A true result tells the framework that views need
     * rebinding. Any other local id is ignored and returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // The cast holds because slot 0 is registered only with a BrandProfileViewModel in
                // setViewModel.
                return onChangeViewModel((BrandProfileViewModel) object, fieldId);
        }
        return false;
    }

    // Maps the view model's changed property id to its dirty flag bit.
    private boolean onChangeViewModel(BrandProfileViewModel ViewModel, int fieldId) {
        // BR._all means every property may have changed. It therefore sets bit 0x1, which is part
        // of every view mask in executeBindings except the listener mask, so one such notice
        // refreshes every view.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 27) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 614) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 720) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == BR.coverImageUrl) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 280) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 872) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == 259) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        } else if (fieldId == 32) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        } else if (fieldId == 604) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        } else if (fieldId == 140) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        } else if (fieldId == 401) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        } else if (fieldId == 599) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        } else if (fieldId == 131) {
            synchronized (this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        } else if (fieldId == 721) {
            synchronized (this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        } else if (fieldId == 572) {
            synchronized (this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        } else if (fieldId == 574) {
            synchronized (this) {
                mDirtyFlags |= 0x10000L;
            }
            return true;
        } else if (fieldId == 569) {
            synchronized (this) {
                mDirtyFlags |= 0x20000L;
            }
            return true;
        } else if (fieldId == 6) {
            synchronized (this) {
                mDirtyFlags |= 0x40000L;
            }
            return true;
        } else if (fieldId == 682) {
            synchronized (this) {
                mDirtyFlags |= 0x80000L;
            }
            return true;
        } else if (fieldId == 412) {
            synchronized (this) {
                mDirtyFlags |= 0x100000L;
            }
            return true;
        } else if (fieldId == 581) {
            synchronized (this) {
                mDirtyFlags |= 0x200000L;
            }
            return true;
        } else if (fieldId == 701) {
            synchronized (this) {
                mDirtyFlags |= 0x400000L;
            }
            return true;
        } else if (fieldId == 474) {
            synchronized (this) {
                mDirtyFlags |= 0x800000L;
            }
            return true;
        } else if (fieldId == 734) {
            synchronized (this) {
                mDirtyFlags |= 0x1000000L;
            }
            return true;
        } else if (fieldId == 840) {
            synchronized (this) {
                mDirtyFlags |= 0x2000000L;
            }
            return true;
        } else if (fieldId == BR.emptyMessage) {
            synchronized (this) {
                mDirtyFlags |= 0x4000000L;
            }
            return true;
        } else if (fieldId == 379) {
            synchronized (this) {
                mDirtyFlags |= 0x8000000L;
            }
            return true;
        } else if (fieldId == 659) {
            synchronized (this) {
                mDirtyFlags |= 0x10000000L;
            }
            return true;
        } else if (fieldId == BR.hasMoreTopRated) {
            synchronized (this) {
                mDirtyFlags |= 0x20000000L;
            }
            return true;
        }
        // An id with no branch leaves the flags untouched and returns false. For such a notice the
        // framework schedules no rebind.
        return false;
    }

    /**
     * Runs in two phases. The first phase reads, for each set bit, the matching getter into a
     * local and turns booleans into visibility constants. The second phase writes each local to
     * its views under the same mask. With a null view model, every string and adapter stays null
     * and every boolean stays false. Normal views then fall to GONE, the inverted ones to VISIBLE,
     * and actionButton to INVISIBLE.
     */
    @Override
    protected void executeBindings() {
        // Copy, then clear, inside the lock. A property notice that arrives while views are being
        // written sets fresh bits for the next pass instead of being wiped when this pass ends.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
            mDirtyFlags_1 = 0;
        }
        // Read once, so every getter in this pass is called on the same model reference.
        BrandProfileViewModel viewModel = mViewModel;
        String viewModelActiveChallengesEmptyMessage = null;
        boolean viewModelLayoutEightVisible = false;
        int viewModelLayoutEightVisibleViewVISIBLEViewGONE = 0;
        ChallengeAdapter viewModelActiveChallengesAdapter = null;
        ChallengeAdapter viewModelPastChallengesAdapter = null;
        boolean viewModelActiveChallengesEmpty = false;
        int viewModelActiveChallengesEmptyViewVISIBLEViewGONE = 0;
        String viewModelBrandContactInfo = null;
        boolean viewModelUserReady = false;
        int viewModelUserReadyViewVISIBLEViewGONE = 0;
        String viewModelBrandName = null;
        String viewModelBasedInText = null;
        boolean viewModelIsSponsoredFlag = false;
        int viewModelIsSponsoredFlagViewGONEViewVISIBLE = 0;
        int viewModelIsSponsoredFlagViewVISIBLEViewGONE = 0;
        boolean viewModelIsShowingRecent = false;
        int viewModelIsShowingRecentViewVISIBLEViewGONE = 0;
        boolean viewModelContributionVisible = false;
        int viewModelContributionVisibleViewVISIBLEViewGONE = 0;
        String viewModelEmptyMessage = null;
        boolean viewModelPastChallengesEmptyBoolean = false;
        int viewModelPastChallengesEmptyViewVISIBLEViewGONE = 0;
        String viewModelImageUrl = null;
        String viewModelPastChallengesEmptyMessage = null;
        String viewModelCoverImage = null;
        boolean viewModelRecentSelectedFlag = false;
        int viewModelRecentSelectedFlagViewGONEViewVISIBLE = 0;
        int viewModelRecentSelectedFlagViewVISIBLEViewGONE = 0;
        boolean viewModelHasUserSession = false;
        int viewModelHasUserSessionViewVISIBLEViewINVISIBLE = 0;
        RecentUploadAdapter viewModelRecentAdapterRaw = null;
        boolean viewModelEmptyState = false;
        int viewModelEmptyStateViewVISIBLEViewGONE = 0;
        boolean viewModelHasLocationBoolean = false;
        int viewModelHasLocationViewVISIBLEViewGONE = 0;
        boolean viewModelIsShowingTopRated = false;
        int viewModelIsShowingTopRatedViewVISIBLEViewGONE = 0;
        TopRatedAdapter viewModelTopRatedAdapterRaw = null;
        boolean viewModelIsLoading = false;
        int viewModelIsLoadingViewVISIBLEViewGONE = 0;
        String viewModelTitle = null;
        Spanned viewModelTextContribution = null;
        boolean viewModelHasWebsiteBoolean = false;
        int viewModelHasWebsiteViewVISIBLEViewGONE = 0;
        boolean viewModelHasMoreRecent = false;
        int viewModelHasMoreRecentViewVISIBLEViewGONE = 0;
        boolean viewModelHasMoreTopRated = false;
        int viewModelHasMoreTopRatedViewVISIBLEViewGONE = 0;
        boolean viewModelFeaturedBoolean = false;
        int viewModelFeaturedViewVISIBLEViewGONE = 0;
        int viewModelFeaturedViewGONEViewVISIBLE = 0;

        // 0x7fffffff covers bits 0 through 30, which includes every bit that onChangeViewModel,
        // setViewModel or invalidateAll can set. When none is set, all getters are skipped and the
        // locals keep their defaults.
        if ((dirtyFlags & 0x7fffffffL) != 0) {

            // Each mask pairs one property bit with 0x1 and 0x40000000. Here the property bit is
            // 0x40000, which is set for field id 6, and the text read here goes to textSix.
            if ((dirtyFlags & 0x40040001L) != 0) {
                if (viewModel != null) {
                    viewModelActiveChallengesEmptyMessage = viewModel.getActiveChallengesEmptyMessage();
                }
            }
            // shouldLoadChallengesFlag alone decides layoutEight's visibility. Bit 0x4000 comes
            // from field id 721.
            if ((dirtyFlags & 0x40004001L) != 0) {
                if (viewModel != null) {
                    viewModelLayoutEightVisible = viewModel.shouldLoadChallengesFlag();
                }
                if ((dirtyFlags & 0x40004001L) != 0) {
                    if (viewModelLayoutEightVisible) {
                        dirtyFlags |= 0x1000000000000L;
                    } else {
                        dirtyFlags |= 0x800000000000L;
                    }
                }
                viewModelLayoutEightVisibleViewVISIBLEViewGONE = viewModelLayoutEightVisible ? View.VISIBLE : View.GONE;
            }
            // The active and past adapters have no property bit of their own. They are fetched
            // only when the whole model changed or everything was invalidated, so no single
            // property notice ever swaps them.
            if ((dirtyFlags & 0x40000001L) != 0) {
                if (viewModel != null) {
                    viewModelActiveChallengesAdapter = viewModel.getActiveChallengesAdapter();
                    viewModelPastChallengesAdapter = viewModel.getPastAdapter();
                }
            }
            // safeUnbox turns a null Boolean, and also the null passed for a missing model, into
            // false. layoutOne therefore stays GONE until the model reports the active list as
            // empty.
            if ((dirtyFlags & 0x40020001L) != 0) {
                viewModelActiveChallengesEmpty = ViewDataBinding.safeUnbox(viewModel != null ? viewModel.getActiveChallengesEmpty() : null);
                if ((dirtyFlags & 0x40020001L) != 0) {
                    if (viewModelActiveChallengesEmpty) {
                        dirtyFlags |= 0x100000000000000L;
                    } else {
                        dirtyFlags |= 0x80000000000000L;
                    }
                }
                viewModelActiveChallengesEmptyViewVISIBLEViewGONE = viewModelActiveChallengesEmpty ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x40000101L) != 0) {
                if (viewModel != null) {
                    viewModelBrandContactInfo = viewModel.getBrandContactInfo();
                }
            }
            // Bit 0x8 comes from field id 720. When the user-ready value is false, layoutSeven is
            // GONE, so its editUserEmail click cannot happen while it is hidden.
            if ((dirtyFlags & 0x40000009L) != 0) {
                if (viewModel != null) {
                    viewModelUserReady = viewModel.isUserReady();
                }
                if ((dirtyFlags & 0x40000009L) != 0) {
                    if (viewModelUserReady) {
                        dirtyFlags |= 0x100000000L;
                    } else {
                        dirtyFlags |= 0x80000000L;
                    }
                }
                viewModelUserReadyViewVISIBLEViewGONE = viewModelUserReady ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x40000041L) != 0) {
                if (viewModel != null) {
                    viewModelBrandName = viewModel.getBrandName();
                }
            }
            if ((dirtyFlags & 0x40000401L) != 0) {
                if (viewModel != null) {
                    viewModelBasedInText = viewModel.getBasedInText();
                }
            }
            // One flag feeds two opposite visibilities. With isSponsoredFlag true, the first local
            // is GONE and the second VISIBLE; when it is false, the values are reversed.
            if ((dirtyFlags & 0x40000801L) != 0) {
                if (viewModel != null) {
                    viewModelIsSponsoredFlag = viewModel.isSponsoredFlag();
                }
                if ((dirtyFlags & 0x40000801L) != 0) {
                    if (viewModelIsSponsoredFlag) {
                        dirtyFlags |= 0x100000000000L;
                    } else {
                        dirtyFlags |= 0x80000000000L;
                    }
                }
                viewModelIsSponsoredFlagViewGONEViewVISIBLE = viewModelIsSponsoredFlag ? View.GONE : View.VISIBLE;
                viewModelIsSponsoredFlagViewVISIBLEViewGONE = viewModelIsSponsoredFlag ? View.VISIBLE : View.GONE;
            }
            // isShowingRecent decides only recyclerTwo's visibility. The recent adapter is bound
            // separately under bit 0x800000, so hiding the list does not unbind its adapter.
            if ((dirtyFlags & 0x40400001L) != 0) {
                if (viewModel != null) {
                    viewModelIsShowingRecent = viewModel.isShowingRecent();
                }
                if ((dirtyFlags & 0x40400001L) != 0) {
                    if (!viewModelIsShowingRecent) {
                        dirtyFlags |= 0x8000000000000000L;
                    }
                }
                viewModelIsShowingRecentViewVISIBLEViewGONE = viewModelIsShowingRecent ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x40001001L) != 0) {
                // Reached through bit 0x1000, set for field id 599. A null result hides layoutSix.
                viewModelContributionVisible = ViewDataBinding.safeUnbox(viewModel != null ? viewModel.getContributionVisible() : null);
                if ((dirtyFlags & 0x40001001L) != 0) {
                    if (viewModelContributionVisible) {
                        dirtyFlags |= 0x400000000L;
                    } else {
                        dirtyFlags |= 0x200000000L;
                    }
                }
                viewModelContributionVisibleViewVISIBLEViewGONE = viewModelContributionVisible ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x44000001L) != 0) {
                if (viewModel != null) {
                    viewModelEmptyMessage = viewModel.getEmptyMessage();
                }
            }
            if ((dirtyFlags & 0x40080001L) != 0) {
                viewModelPastChallengesEmptyBoolean = ViewDataBinding.safeUnbox(viewModel != null ? viewModel.getPastChallengesEmpty() : null);
                if ((dirtyFlags & 0x40080001L) != 0) {
                    if (viewModelPastChallengesEmptyBoolean) {
                        dirtyFlags |= 0x4000000000000L;
                    } else {
                        dirtyFlags |= 0x2000000000000L;
                    }
                }
                viewModelPastChallengesEmptyViewVISIBLEViewGONE = viewModelPastChallengesEmptyBoolean ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x40000021L) != 0) {
                if (viewModel != null) {
                    viewModelImageUrl = viewModel.getImageUrl();
                }
            }
            if ((dirtyFlags & 0x40100001L) != 0) {
                if (viewModel != null) {
                    viewModelPastChallengesEmptyMessage = viewModel.getPastChallengesEmptyMessage();
                }
            }
            if ((dirtyFlags & 0x40000011L) != 0) {
                if (viewModel != null) {
                    viewModelCoverImage = viewModel.getCoverImageUrl();
                }
            }
            // The recent-selected flag acts as a two-way switch. When true, it shows recyclerView
            // and layoutTwo; when false, it shows layoutFour and recyclerOne. Because the active
            // adapter is bound to recyclerView and the past adapter to recyclerOne, this flag
            // chooses which challenge list is on screen.
            if ((dirtyFlags & 0x40010001L) != 0) {
                if (viewModel != null) {
                    viewModelRecentSelectedFlag = viewModel.isRecentSelectedFlag();
                }
                if ((dirtyFlags & 0x40010001L) != 0) {
                    if (viewModelRecentSelectedFlag) {
                        dirtyFlags |= 0x400000000000L;
                    } else {
                        dirtyFlags |= 0x200000000000L;
                    }
                }
                viewModelRecentSelectedFlagViewGONEViewVISIBLE = viewModelRecentSelectedFlag ? View.GONE : View.VISIBLE;
                viewModelRecentSelectedFlagViewVISIBLEViewGONE = viewModelRecentSelectedFlag ? View.VISIBLE : View.GONE;
            }
            // The session flag maps to VISIBLE or INVISIBLE rather than GONE. actionButton
            // therefore keeps its space in the layout while hidden, and views constrained to it do
            // not move.
            if ((dirtyFlags & 0x40000005L) != 0) {
                if (viewModel != null) {
                    viewModelHasUserSession = viewModel.hasUserSession();
                }
                if ((dirtyFlags & 0x40000005L) != 0) {
                    if (viewModelHasUserSession) {
                        dirtyFlags |= 0x4000000000L;
                    } else {
                        dirtyFlags |= 0x2000000000L;
                    }
                }
                viewModelHasUserSessionViewVISIBLEViewINVISIBLE = viewModelHasUserSession ? View.VISIBLE : View.INVISIBLE;
            }
            if ((dirtyFlags & 0x40800001L) != 0) {
                if (viewModel != null) {
                    viewModelRecentAdapterRaw = viewModel.getRecentAdapter();
                }
            }
            // isEmptyStateFlag controls only textEight's visibility, through bit 0x8000000 from
            // field id 379. The message text comes from getEmptyMessage under its own bit, so
            // either one can change without touching the other.
            if ((dirtyFlags & 0x48000001L) != 0) {
                if (viewModel != null) {
                    viewModelEmptyState = viewModel.isEmptyStateFlag();
                }
                if ((dirtyFlags & 0x48000001L) != 0) {
                    if (viewModelEmptyState) {
                        dirtyFlags |= 0x10000000000L;
                    } else {
                        dirtyFlags |= 0x8000000000L;
                    }
                }
                viewModelEmptyStateViewVISIBLEViewGONE = viewModelEmptyState ? View.VISIBLE : View.GONE;
            }
            // A missing location (a null Boolean or a null model) hides layoutEleven. Bit 0x200
            // comes from field id 604.
            if ((dirtyFlags & 0x40000201L) != 0) {
                viewModelHasLocationBoolean = ViewDataBinding.safeUnbox(viewModel != null ? viewModel.getHasLocation() : null);
                if ((dirtyFlags & 0x40000201L) != 0) {
                    if (viewModelHasLocationBoolean) {
                        dirtyFlags |= 0x4000000000000000L;
                    } else {
                        dirtyFlags |= 0x2000000000000000L;
                    }
                }
                viewModelHasLocationViewVISIBLEViewGONE = viewModelHasLocationBoolean ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x41000001L) != 0) {
                if (viewModel != null) {
                    viewModelIsShowingTopRated = viewModel.isShowingTopRated();
                }
                if ((dirtyFlags & 0x41000001L) != 0) {
                    if (viewModelIsShowingTopRated) {
                        dirtyFlags |= 0x40000000000000L;
                    } else {
                        dirtyFlags |= 0x20000000000000L;
                    }
                }
                viewModelIsShowingTopRatedViewVISIBLEViewGONE = viewModelIsShowingTopRated ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x42000001L) != 0) {
                if (viewModel != null) {
                    viewModelTopRatedAdapterRaw = viewModel.getTopRatedAdapter();
                }
            }
            if ((dirtyFlags & 0x40008001L) != 0) {
                if (viewModel != null) {
                    viewModelIsLoading = viewModel.isLoading();
                }
                if ((dirtyFlags & 0x40008001L) != 0) {
                    if (viewModelIsLoading) {
                        dirtyFlags |= 0x400000000000000L;
                    } else {
                        dirtyFlags |= 0x200000000000000L;
                    }
                }
                viewModelIsLoadingViewVISIBLEViewGONE = viewModelIsLoading ? View.VISIBLE : View.GONE;
            }
            // Bit 0x2, from field id 27, routes getPageTitle to textOne. A title-only notice sets
            // just 0x2, so among the per-view masks only 0x40000003 matches, and textOne is the
            // only view written in that pass.
            if ((dirtyFlags & 0x40000003L) != 0) {
                if (viewModel != null) {
                    viewModelTitle = viewModel.getPageTitle();
                }
            }
            if ((dirtyFlags & 0x40002001L) != 0) {
                if (viewModel != null) {
                    viewModelTextContribution = viewModel.getContributionText();
                }
            }
            if ((dirtyFlags & 0x40000081L) != 0) {
                viewModelHasWebsiteBoolean = ViewDataBinding.safeUnbox(viewModel != null ? viewModel.hasWebsite() : null);
                if ((dirtyFlags & 0x40000081L) != 0) {
                    if (viewModelHasWebsiteBoolean) {
                        dirtyFlags |= 0x40000000000L;
                    } else {
                        dirtyFlags |= 0x20000000000L;
                    }
                }
                viewModelHasWebsiteViewVISIBLEViewGONE = viewModelHasWebsiteBoolean ? View.VISIBLE : View.GONE;
            }
            // Bit 0x10000000 comes from field id 659. recentHasMore decides layoutTwelve, whose
            // click calls loadMoreRecent, so that control is visible only while the model reports
            // more recent items.
            if ((dirtyFlags & 0x50000001L) != 0) {
                if (viewModel != null) {
                    viewModelHasMoreRecent = viewModel.recentHasMore();
                }
                viewModelHasMoreRecentViewVISIBLEViewGONE = viewModelHasMoreRecent ? View.VISIBLE : View.GONE;
            }
            // BR.hasMoreTopRated sets bit 0x20000000, which decides layoutThirteen. Its click
            // calls loadMoreTopRated, so that control appears only while more top rated items
            // exist.
            if ((dirtyFlags & 0x60000001L) != 0) {
                if (viewModel != null) {
                    viewModelHasMoreTopRated = viewModel.topRatedHasMore();
                }
                if ((dirtyFlags & 0x60000001L) != 0) {
                    if (viewModelHasMoreTopRated) {
                        dirtyFlags |= 0x10000000000000L;
                    } else {
                        dirtyFlags |= 0x8000000000000L;
                    }
                }
                viewModelHasMoreTopRatedViewVISIBLEViewGONE = viewModelHasMoreTopRated ? View.VISIBLE : View.GONE;
            }
            // layoutFive and footerContainer mirror each other. With a null model, featured
            // unboxes to false, so footerContainer is shown and layoutFive is hidden.
            if ((dirtyFlags & 0x40200001L) != 0) {
                viewModelFeaturedBoolean = ViewDataBinding.safeUnbox(viewModel != null ? viewModel.getFeatured() : null);
                if ((dirtyFlags & 0x40200001L) != 0) {
                    if (viewModelFeaturedBoolean) {
                        dirtyFlags |= 0x1000000000L;
                        dirtyFlags |= 0x1000000000000000L;
                    } else {
                        dirtyFlags |= 0x800000000L;
                        dirtyFlags |= 0x800000000000000L;
                    }
                }
                viewModelFeaturedViewVISIBLEViewGONE = viewModelFeaturedBoolean ? View.VISIBLE : View.GONE;
                viewModelFeaturedViewGONEViewVISIBLE = viewModelFeaturedBoolean ? View.GONE : View.VISIBLE;
            }
        }
        // Each view is written only under the mask that computed its value, so unchanged views are
        // left alone. For example, a notice for field id 572 sets 0x8000, and only the progressBar
        // visibility changes.
        if ((dirtyFlags & 0x40008001L) != 0) {
            this.progressBar.setVisibility(viewModelIsLoadingViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x40010001L) != 0) {
            this.recyclerView.setVisibility(viewModelRecentSelectedFlagViewVISIBLEViewGONE);
            this.layoutTwo.setVisibility(viewModelRecentSelectedFlagViewVISIBLEViewGONE);
            this.layoutFour.setVisibility(viewModelRecentSelectedFlagViewGONEViewVISIBLE);
            this.recyclerOne.setVisibility(viewModelRecentSelectedFlagViewGONEViewVISIBLE);
        }
        // The static binding helpers receive null adapters when the model is null. This block is
        // reached only on a whole-model change or a full invalidation.
        if ((dirtyFlags & 0x40000001L) != 0) {
            BrandProfileViewModel.bindActiveAdapter(this.recyclerView, viewModelActiveChallengesAdapter);
            BrandProfileViewModel.bindPastAdapter(this.recyclerOne, viewModelPastChallengesAdapter);
        }
        // Tests only the full-invalidation bit, so listeners are attached on each invalidateAll,
        // including the constructor's, and not when just the model is replaced. Swapping models
        // still works, because every click reads mViewModel at the moment it happens.
        if ((dirtyFlags & 0x40000000L) != 0) {
            this.actionButton.setOnClickListener(clickCallback3);
            this.layoutSeven.setOnClickListener(clickCallback4);
            this.layoutNine.setOnClickListener(clickCallback1);
            this.imageFour.setOnClickListener(clickCallback2);
            this.secondButton.setOnClickListener(clickCallback6);
            this.layoutTwelve.setOnClickListener(clickCallback7);
            this.layoutThirteen.setOnClickListener(clickCallback8);
            this.textThree.setOnClickListener(clickCallback5);
        }
        // With no session, the button that opens the brand profile (listener 3) stays in place but
        // cannot be seen or tapped.
        if ((dirtyFlags & 0x40000005L) != 0) {
            this.actionButton.setVisibility(viewModelHasUserSessionViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0x40020001L) != 0) {
            this.layoutOne.setVisibility(viewModelActiveChallengesEmptyViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x40080001L) != 0) {
            this.layoutThree.setVisibility(viewModelPastChallengesEmptyViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x40200001L) != 0) {
            this.layoutFive.setVisibility(viewModelFeaturedViewVISIBLEViewGONE);
            this.footerContainer.setVisibility(viewModelFeaturedViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x40001001L) != 0) {
            this.layoutSix.setVisibility(viewModelContributionVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x40000009L) != 0) {
            this.layoutSeven.setVisibility(viewModelUserReadyViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x40004001L) != 0) {
            this.layoutEight.setVisibility(viewModelLayoutEightVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x40000081L) != 0) {
            this.layoutTen.setVisibility(viewModelHasWebsiteViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x40000201L) != 0) {
            this.layoutEleven.setVisibility(viewModelHasLocationViewVISIBLEViewGONE);
        }
        // textThree is both hidden for sponsored brands and clickable (callback 5). The click can
        // only reach editSponsorshipEmail while the flag is false.
        if ((dirtyFlags & 0x40000801L) != 0) {
            // imageOne and textEleven appear for sponsored brands, while textNine hides along with
            // textThree. All four views switch together under bit 0x800, which is set for field id
            // 401.
            this.imageOne.setVisibility(viewModelIsSponsoredFlagViewVISIBLEViewGONE);
            this.textThree.setVisibility(viewModelIsSponsoredFlagViewGONEViewVISIBLE);
            this.textNine.setVisibility(viewModelIsSponsoredFlagViewGONEViewVISIBLE);
            this.textEleven.setVisibility(viewModelIsSponsoredFlagViewVISIBLEViewGONE);
        }
        // Each image helper is called again only when its own bit (0x20 for the thumbnail, 0x10
        // for the cover), 0x1 or 0x40000000 is set. Other property notices never reload either
        // image.
        if ((dirtyFlags & 0x40000021L) != 0) {
            BrandProfileViewModel.loadThumbnail(this.imageTwo, viewModelImageUrl);
        }
        if ((dirtyFlags & 0x40000011L) != 0) {
            ImageBindingAdapters.loadCoverImage(this.imageThree, viewModelCoverImage);
        }
        if ((dirtyFlags & 0x50000001L) != 0) {
            this.layoutTwelve.setVisibility(viewModelHasMoreRecentViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x40400001L) != 0) {
            this.recyclerTwo.setVisibility(viewModelIsShowingRecentViewVISIBLEViewGONE);
        }
        // Unlike the challenge adapters, the recent adapter has its own bit, 0x800000 from field
        // id 474. The top rated adapter also has its own bit, 0x2000000 from field id 840, so each
        // can be swapped by a single notice.
        if ((dirtyFlags & 0x40800001L) != 0) {
            BrandProfileViewModel.bindRecentAdapter(this.recyclerTwo, viewModelRecentAdapterRaw);
        }
        if ((dirtyFlags & 0x41000001L) != 0) {
            this.recyclerThree.setVisibility(viewModelIsShowingTopRatedViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x42000001L) != 0) {
            BrandProfileViewModel.bindTopRatedAdapter(this.recyclerThree, viewModelTopRatedAdapterRaw);
        }
        if ((dirtyFlags & 0x60000001L) != 0) {
            this.layoutThirteen.setVisibility(viewModelHasMoreTopRatedViewVISIBLEViewGONE);
        }
        // TextViewBindingAdapter.setText skips the write when the new text matches what the view
        // already shows. A full pass therefore does not disturb text that has not changed.
        if ((dirtyFlags & 0x40000003L) != 0) {
            TextViewBindingAdapter.setText(this.textOne, viewModelTitle);
        }
        if ((dirtyFlags & 0x40000101L) != 0) {
            TextViewBindingAdapter.setText(this.textTwo, viewModelBrandContactInfo);
        }
        if ((dirtyFlags & 0x40000401L) != 0) {
            TextViewBindingAdapter.setText(this.textFour, viewModelBasedInText);
        }
        if ((dirtyFlags & 0x40000041L) != 0) {
            TextViewBindingAdapter.setText(this.textFive, viewModelBrandName);
        }
        if ((dirtyFlags & 0x40040001L) != 0) {
            TextViewBindingAdapter.setText(this.textSix, viewModelActiveChallengesEmptyMessage);
        }
        if ((dirtyFlags & 0x40100001L) != 0) {
            TextViewBindingAdapter.setText(this.textSeven, viewModelPastChallengesEmptyMessage);
        }
        // textEight receives its message here and its visibility just below, under separate bits.
        // A message change alone leaves the view's visibility as it was.
        if ((dirtyFlags & 0x44000001L) != 0) {
            TextViewBindingAdapter.setText(this.textEight, viewModelEmptyMessage);
        }
        if ((dirtyFlags & 0x48000001L) != 0) {
            this.textEight.setVisibility(viewModelEmptyStateViewVISIBLEViewGONE);
        }
        // The contribution text is a Spanned, so any spans built by the model reach textTen
        // unchanged.
        if ((dirtyFlags & 0x40002001L) != 0) {
            TextViewBindingAdapter.setText(this.textTen, viewModelTextContribution);
        }
    }

    // callback impls
    @Override
    public final void onItemClick(int sourceId, View callbackView) {
        // The id comes from the PositionClickListener that was built with it. An id outside 1 to 8
        // matches no case and does nothing.
        switch (sourceId) {
            // Every case reads mViewModel when the click happens and skips the call if it is null.
            // Clicks before setViewModel, or after the model is set to null, are dropped. Id 1
            // belongs to layoutNine and opens brand editing.
            case 1: {
                BrandProfileViewModel viewModel = mViewModel;
                final boolean viewModelNotNull = viewModel != null;
                if (viewModelNotNull) {
                    viewModel.openBrandEdit();
                }
                break;
            }
            case 2: {
                BrandProfileViewModel viewModel = mViewModel;
                final boolean viewModelNotNull = viewModel != null;
                if (viewModelNotNull) {
                    viewModel.openSettings();
                }
                break;
            }
            // Id 3 is actionButton's listener, which is only reachable while hasUserSession is
            // true, because the button is otherwise INVISIBLE.
            case 3: {
                BrandProfileViewModel viewModel = mViewModel;
                final boolean viewModelNotNull = viewModel != null;
                if (viewModelNotNull) {
                    viewModel.openBrandProfile();
                }
                break;
            }
            case 4: {
                BrandProfileViewModel viewModel = mViewModel;
                final boolean viewModelNotNull = viewModel != null;
                if (viewModelNotNull) {
                    viewModel.editUserEmail();
                }
                break;
            }
            case 5: {
                BrandProfileViewModel viewModel = mViewModel;
                final boolean viewModelNotNull = viewModel != null;
                if (viewModelNotNull) {
                    viewModel.editSponsorshipEmail();
                }
                break;
            }
            // Id 6 belongs to secondButton.
            case 6: {
                BrandProfileViewModel viewModel = mViewModel;
                final boolean viewModelNotNull = viewModel != null;
                if (viewModelNotNull) {
                    viewModel.reloadProfile();
                }
                break;
            }
            // Ids 7 and 8 belong to layoutTwelve and layoutThirteen. Those views are visible only
            // while recentHasMore or topRatedHasMore returns true.
            case 7: {
                BrandProfileViewModel viewModel = mViewModel;
                final boolean viewModelNotNull = viewModel != null;
                if (viewModelNotNull) {
                    viewModel.loadMoreRecent();
                }
                break;
            }
            case 8: {
                BrandProfileViewModel viewModel = mViewModel;
                final boolean viewModelNotNull = viewModel != null;
                if (viewModelNotNull) {
                    viewModel.loadMoreTopRated();
                }
                break;
            }
        }
    }

    /**
     * Reports pending work while either flags word is non-zero. Right after construction it
     * returns true, because invalidateAll left 0x40000000 set until the first executeBindings
     * clears it.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            if (mDirtyFlags_1 != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // A plain assignment, not an OR, so any pending single-property bits are dropped.
                // Nothing is lost, because 0x40000000 is part of every mask and recomputes all of
                // those views.
                mDirtyFlags = 0x40000000L;
                mDirtyFlags_1 = 0x0L;
        }
        // Schedules an executeBindings pass instead of writing views immediately. Several requests
        // made before that pass runs are served by one pass, since the bits accumulate.
        requestRebind();
    }

    /**
     * Registering first means the new model's notices reach onFieldChange as local 0 and the
     * previous model is no longer observed. The field is stored next, and bit 0x1 then marks every
     * property view for recomputation. The click listeners are not re-attached here, because they
     * read mViewModel themselves.
     */
    @Override
    public void setViewModel (@Nullable BrandProfileViewModel ViewModel) {
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Informs observers of this binding object that its model property changed. Observers of
        // the view model itself are not affected.
        notifyPropertyChanged(452);
        // Uses the same scheduling as invalidateAll, but only bit 0x1 is added. The next pass
        // therefore refreshes every view except the listener assignments.
        super.requestRebind();
    }
}
