/*
 * Keeps the watch home screen in step with a WatchViewModel and five included child bindings.
 * setViewModel, the view model's property callbacks and change reports from child bindings OR bits
 * into mDirtyFlags under the object lock. executeBindings then takes and clears those bits,
 * re-reads each view model property whose mask matches, and sets visibilities, the loading bar
 * drawable and the challenges adapter. On a new view model or a full rebind it also passes the
 * model down to the children, and every pass ends by running the children's own bindings. Clicks
 * on the header, footer and action button return through onItemClick as source ids 1 to 3.
 */
package com.velverix.app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velverix.app.R;
import com.velverix.app.adapter2.ChallengeAdapter;
import com.velverix.app.listeners.PositionClickListener;
import com.velverix.app.feed.items.WatchViewModel;
import com.velverix.app.views.customviews.toolbar.ToolbarView;
import com.velverix.app.views.watch.dummy.CustomNestedScrollView;

public class WatchHomeBinding extends WatchPlayerBinding implements PositionClickListener.ClickCallback {

    /**
     * Built in the static block below; it describes the layouts included inside this one.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // 22 slots, indices 0 to 21. The include group sits in slot 3 and fills slots 10 to 14
        // with the five child layouts in the listed order, which the constructor casts to child
        // binding types.
        sIncludes = new ViewDataBinding.IncludedLayouts(22);
        sIncludes.setIncludes(3, new String[]{"content_view_pager", "content_watch_reels_section", "content_category", "content_following", "content_recommended_video"}, new int[]{10, 11, 12, 13, 14}, new int[]{R.layout.content_view_pager, R.layout.content_watch_reels_section, R.layout.content_category, R.layout.content_following, R.layout.content_recommended_video});
        // Views with ids fill slots 15 to 21; these are handed to the parent, and executeBindings
        // does not write them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header_toolbar_container, 15);
        sViewsWithIds.put(R.id.upload_status_title, 16);
        sViewsWithIds.put(R.id.next_icon, 17);
        sViewsWithIds.put(R.id.nested_scroll_container, 18);
        sViewsWithIds.put(R.id.img_recommended, 19);
        sViewsWithIds.put(R.id.tv_recommended_challenger_name, 20);
        sViewsWithIds.put(R.id.view_recommended, 21);
    }

    /**
     * Slot 3, the view that holds the included layouts.
     */
    @NonNull
    private final ConstraintLayout mWatchContainer;
    /**
     * Slot 0, the root of the layout.
     */
    @Nullable
    private final ConstraintLayout mCategoryContainer;
    /**
     * Set on headerLayout; source id 1 calls openUploadProcessing.
     */
    @Nullable
    private final View.OnClickListener mCallback1;
    /**
     * Set on footerLayout; source id 2 calls openChallengesTab.
     */
    @Nullable
    private final View.OnClickListener mCallback2;
    /**
     * Set on actionButton; source id 3 also calls openChallengesTab.
     */
    @Nullable
    private final View.OnClickListener mCallback3;
    // one bit per observed field; 0x10000 requests a full rebind
    private long mDirtyFlags = -1L;

    public WatchHomeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 slots match the IncludedLayouts size and the highest id slot, 21.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }

    private WatchHomeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of observed local fields, ids 0 to 5, one per case in onFieldChange:
        // five child bindings plus the view model at 3.
        super(bindingComponent, root, 6
                , (AppCompatButton) bindings[9]
                , (RecyclerLayoutBinding2) bindings[12]
                , (ListContentBinding) bindings[13]
                , (ChannelFragmentBinding) bindings[14]
                , (ReelsBinding) bindings[11]
                , (OnboardingBinding) bindings[10]
                , (ProgressBar) bindings[6]
                , (ToolbarView) bindings[15]
                , (AppCompatImageView) bindings[19]
                , (CustomNestedScrollView) bindings[18]
                , (AppCompatImageView) bindings[17]
                , (ConstraintLayout) bindings[5]
                , (RecyclerView) bindings[8]
                , (ConstraintLayout) bindings[7]
                , (AppCompatTextView) bindings[20]
                , (ConstraintLayout) bindings[1]
                , (ProgressBar) bindings[2]
                , (AppCompatTextView) bindings[16]
                , (View) bindings[4]
                , (View) bindings[21]
        );
        this.actionButton.setTag(null);
        // Marks each included child binding as contained in this one, so a rebind requested by a
        // child goes through this binding.
        setContainedBinding(this.controlsView);
        setContainedBinding(this.timerView);
        setContainedBinding(this.seekView);
        setContainedBinding(this.contentReelsSection);
        setContainedBinding(this.playerView);
        this.progressBar.setTag(null);
        // Slot 0 is cast here and its tag reset, like the slot 3 container and each view that
        // executeBindings writes.
        this.mCategoryContainer = (ConstraintLayout) bindings[0];
        this.mCategoryContainer.setTag(null);
        this.mWatchContainer = (ConstraintLayout) bindings[3];
        this.mWatchContainer.setTag(null);
        this.containerLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.footerLayout.setTag(null);
        this.headerLayout.setTag(null);
        this.loadingBar.setTag(null);
        this.dividerView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new PositionClickListener(this, 1);
        mCallback2 = new PositionClickListener(this, 2);
        mCallback3 = new PositionClickListener(this, 3);
        // Replaces the initial -1 flags with 0x10000 and invalidates the children, so the first
        // pass binds everything.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment drops pending bits, which is harmless since 0x10000 is in every mask; the
            // children are invalidated too, so their views refresh in the same pass.
            mDirtyFlags = 0x10000L;
        }
        this.playerView.invalidateAll();
        this.contentReelsSection.invalidateAll();
        this.controlsView.invalidateAll();
        this.timerView.invalidateAll();
        this.seekView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending when this binding's flags are nonzero or any of the five children has pending
        // work; the first hit returns at once.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (playerView.hasPendingBindings()) {
            return true;
        }
        if (contentReelsSection.hasPendingBindings()) {
            return true;
        }
        if (controlsView.hasPendingBindings()) {
            return true;
        }
        if (timerView.hasPendingBindings()) {
            return true;
        }
        if (seekView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // Ids 0, 1, 2, 4 and 5 are child bindings and 3 is the view model, matching the 6 passed
        // to the parent constructor.
        switch (localFieldId) {
            case 0:
                return onChangeViewPager((com.velverix.app.binding.OnboardingBinding) object, fieldId);
            case 1:
                return onChangeFollowing((com.velverix.app.binding.ListContentBinding) object, fieldId);
            case 2:
                return onChangeCategory((com.velverix.app.binding.RecyclerLayoutBinding2) object, fieldId);
            case 3:
                return onChangeWatchViewModel((WatchViewModel) object, fieldId);
            case 4:
                return onChangeReels((com.velverix.app.binding.ReelsBinding) object, fieldId);
            case 5:
                return onChangeRecommended((com.velverix.app.binding.ChannelFragmentBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewPager(OnboardingBinding viewPager, int fieldId) {
        // Each child reports only fieldId 0, setting one of bits 0x1, 0x2, 0x4, 0x10 and 0x20. No
        // mask in executeBindings includes these bits, so such a change only marks this binding
        // dirty; the next pass clears the bit and runs the children's own bindings at its end.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFollowing(ListContentBinding following, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCategory(RecyclerLayoutBinding2 category, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    // fieldId values are the generated BR ids of the view model's properties
    private boolean onChangeWatchViewModel(WatchViewModel viewModel, int fieldId) {
        // fieldId 0 sets 0x8, the bit included in every view-model mask, so all ten properties are
        // re-read. The other ten ids each set one bit from 0x40 to 0x8000, which selects exactly
        // one branch in executeBindings.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 739) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == 856) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        } else if (fieldId == 706) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        } else if (fieldId == 63) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        } else if (fieldId == 241) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        } else if (fieldId == 9) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        } else if (fieldId == 703) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        } else if (fieldId == 479) {
            synchronized (this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        } else if (fieldId == 53) {
            synchronized (this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        } else if (fieldId == 482) {
            synchronized (this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeReels(ReelsBinding reels, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeRecommended(ChannelFragmentBinding recommended, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // The view model is read at click time and a null one is skipped, so clicks before
        // setViewModel do nothing.
        switch (sourceId) {
            case 1: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                WatchViewModel viewModel = mViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.openUploadProcessing();
                }
                break;
            }
            case 2: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                WatchViewModel viewModel = mViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.openChallengesTab();
                }
                break;
            }
            // Same action as source id 2: the action button and the footer both open the
            // challenges tab.
            case 3: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                WatchViewModel viewModel = mViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.openChallengesTab();
                }
                break;
            }
        }
    }

    @Override
    public void setViewModel(@Nullable WatchViewModel viewModel) {
        // Registers the view model as local field 3, so its property notifications reach
        // onChangeWatchViewModel.
        updateRegistration(3, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            // 0x8 matches every view-model mask and also the 0x10008 mask that hands the model to
            // the child bindings.
            mDirtyFlags |= 0x8L;
        }
        // BR id of this binding variable
        notifyPropertyChanged(955);
        // Schedules executeBindings rather than running it at once.
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copy-and-clear under the lock keeps changes that land mid-pass for the next pass
            // instead of wiping them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        WatchViewModel viewModel = mViewModel;
        int actionButtonVISIBLEViewGONE = 0;
        int viewModelIsFeedLoadingViewVISIBLEViewGONE = 0;
        int viewModelIsFirstLoadViewVISIBLEViewGONE = 0;
        int viewModelIsInitializedViewVISIBLEViewGONE = 0;
        int viewModelRefreshingFlagViewVISIBLEViewGONE = 0;
        int viewModelInitialFlagViewVISIBLEViewGONE = 0;
        int isReelsLoadingViewVISIBLEViewGONE = 0;
        int showingProgressViewVISIBLEViewGONE = 0;
        Drawable viewModelProgressCompletedViewLoadingBarAndroidDrawableGreen_horizontal_rectangle_corner_progress_bar_backgroundViewLoadingBarAndroidDrawableHorizontal_rectangle_corners_progress_bar_background = null;
        ChallengeAdapter viewModelChallengesAdapter = null;
        Boolean videoAvailable = null;
        boolean viewModelIsFeedLoading = false;
        boolean viewModelIsFirstLoad = false;
        boolean viewModelIsInitialized = false;
        Boolean refreshingFlag = null;
        Boolean initialFlag = null;
        Boolean viewModelShowingProgress = null;
        boolean viewModelIsReelsLoading = false;
        Boolean progressCompleted = null;

        // 0x1ffc8 is 0x8, the ten property bits 0x40 to 0x8000, and 0x10000; child-binding bits
        // alone skip every read.
        if ((dirtyFlags & 0x1ffc8L) != 0) {


            // videoAvailable is inverted: true hides actionButton and false shows it. A null view
            // model or a null value unboxes to false, so the button is shown.
            if ((dirtyFlags & 0x14008L) != 0) {
                if (viewModel != null) {
                    // read viewModel.videoAvailable
                    videoAvailable = viewModel.getVideoAvailable();
                }
                boolean safeVideoAvailable = ViewDataBinding.safeUnbox(videoAvailable);
                if ((dirtyFlags & 0x14008L) != 0) {
                    if (safeVideoAvailable) {
                        dirtyFlags |= 0x4000000L;
                    } else {
                        dirtyFlags |= 0x2000000L;
                    }
                }


                // read safeUnbox(viewModel.videoAvailable) ? View.GONE : View.VISIBLE
                actionButtonVISIBLEViewGONE = ((safeVideoAvailable) ? (View.GONE) : (View.VISIBLE));
            }
            // isFeedLoading, bit 0x800, drives containerLayout; true shows it and false hides it.
            if ((dirtyFlags & 0x10808L) != 0) {
                if (viewModel != null) {
                    // read viewModel.isFeedLoading
                    viewModelIsFeedLoading = viewModel.isFeedLoading();
                }
                if ((dirtyFlags & 0x10808L) != 0) {
                    if (viewModelIsFeedLoading) {
                        dirtyFlags |= 0x400000L;
                    } else {
                        dirtyFlags |= 0x200000L;
                    }
                }


                // read viewModel.isFeedLoading ? View.VISIBLE : View.GONE
                viewModelIsFeedLoadingViewVISIBLEViewGONE = ((viewModelIsFeedLoading) ? (View.VISIBLE) : (View.GONE));
            }
            // isFirstLoad, bit 0x8000, drives the root of seekView.
            if ((dirtyFlags & 0x18008L) != 0) {
                if (viewModel != null) {
                    // read viewModel.isFirstLoad
                    viewModelIsFirstLoad = viewModel.isFirstLoad();
                }
                if ((dirtyFlags & 0x18008L) != 0) {
                    if (viewModelIsFirstLoad) {
                        dirtyFlags |= 0x40000L;
                    } else {
                        dirtyFlags |= 0x20000L;
                    }
                }


                // read viewModel.isFirstLoad ? View.VISIBLE : View.GONE
                viewModelIsFirstLoadViewVISIBLEViewGONE = ((viewModelIsFirstLoad) ? (View.VISIBLE) : (View.GONE));
            }
            // isInitialized, bit 0x400, drives the root of timerView.
            if ((dirtyFlags & 0x10408L) != 0) {
                if (viewModel != null) {
                    // read viewModel.isInitialized
                    viewModelIsInitialized = viewModel.isInitialized();
                }
                if ((dirtyFlags & 0x10408L) != 0) {
                    if (viewModelIsInitialized) {
                        dirtyFlags |= 0x100000L;
                    } else {
                        dirtyFlags |= 0x80000L;
                    }
                }


                // read viewModel.isInitialized ? View.VISIBLE : View.GONE
                viewModelIsInitializedViewVISIBLEViewGONE = ((viewModelIsInitialized) ? (View.VISIBLE) : (View.GONE));
            }
            // refreshingFlag, bit 0x100, drives the contentReelsSection root; a null value unboxes
            // to false and hides it.
            if ((dirtyFlags & 0x10108L) != 0) {
                if (viewModel != null) {
                    // read viewModel.refreshingFlag
                    refreshingFlag = viewModel.getRefreshingFlag();
                }
                boolean safeRefreshingFlag = ViewDataBinding.safeUnbox(refreshingFlag);
                if ((dirtyFlags & 0x10108L) != 0) {
                    if (safeRefreshingFlag) {
                        dirtyFlags |= 0x1000000L;
                    } else {
                        dirtyFlags |= 0x800000L;
                    }
                }


                // read safeUnbox(viewModel.refreshingFlag) ? View.VISIBLE : View.GONE
                viewModelRefreshingFlagViewVISIBLEViewGONE = ((safeRefreshingFlag) ? (View.VISIBLE) : (View.GONE));
            }
            // initialFlag, bit 0x200, drives dividerView; a null value hides it.
            if ((dirtyFlags & 0x10208L) != 0) {
                if (viewModel != null) {
                    // read viewModel.initialFlag
                    initialFlag = viewModel.getInitialFlag();
                }
                boolean safeInitialFlag = ViewDataBinding.safeUnbox(initialFlag);
                if ((dirtyFlags & 0x10208L) != 0) {
                    if (safeInitialFlag) {
                        dirtyFlags |= 0x10000000L;
                    } else {
                        dirtyFlags |= 0x8000000L;
                    }
                }


                // read safeUnbox(viewModel.initialFlag) ? View.VISIBLE : View.GONE
                viewModelInitialFlagViewVISIBLEViewGONE = ((safeInitialFlag) ? (View.VISIBLE) : (View.GONE));
            }
            // With a null view model the adapter stays null and is still handed to
            // bindChallengesAdapter below.
            if ((dirtyFlags & 0x12008L) != 0) {
                if (viewModel != null) {
                    // read viewModel.challengesAdapter
                    viewModelChallengesAdapter = viewModel.getChallengesAdapter();
                }
            }
            // showingProgress, bit 0x40, drives headerLayout; a null value unboxes to false and
            // hides the header.
            if ((dirtyFlags & 0x10048L) != 0) {
                if (viewModel != null) {
                    // read viewModel.showingProgress
                    viewModelShowingProgress = viewModel.getShowingProgress();
                }
                boolean safeShowingProgress = ViewDataBinding.safeUnbox(viewModelShowingProgress);
                if ((dirtyFlags & 0x10048L) != 0) {
                    if (safeShowingProgress) {
                        dirtyFlags |= 0x100000000L;
                    } else {
                        dirtyFlags |= 0x80000000L;
                    }
                }


                // read safeUnbox(viewModel.showingProgress) ? View.VISIBLE : View.GONE
                showingProgressViewVISIBLEViewGONE = ((safeShowingProgress) ? (View.VISIBLE) : (View.GONE));
            }
            // isReelsLoading, bit 0x1000, drives progressBar.
            if ((dirtyFlags & 0x11008L) != 0) {
                if (viewModel != null) {
                    // read viewModel.isReelsLoading
                    viewModelIsReelsLoading = viewModel.isReelsLoading();
                }
                if ((dirtyFlags & 0x11008L) != 0) {
                    if (viewModelIsReelsLoading) {
                        dirtyFlags |= 0x40000000L;
                    } else {
                        dirtyFlags |= 0x20000000L;
                    }
                }


                // read viewModel.isReelsLoading ? View.VISIBLE : View.GONE
                isReelsLoadingViewVISIBLEViewGONE = ((viewModelIsReelsLoading) ? (View.VISIBLE) : (View.GONE));
            }
            // progressCompleted, bit 0x80, picks the loading bar's progress drawable; null or
            // false keeps the non-green background.
            if ((dirtyFlags & 0x10088L) != 0) {
                if (viewModel != null) {
                    // read viewModel.progressCompleted
                    progressCompleted = viewModel.getProgressCompleted();
                }
                boolean safeProgressCompleted = ViewDataBinding.safeUnbox(progressCompleted);
                if ((dirtyFlags & 0x10088L) != 0) {
                    if (safeProgressCompleted) {
                        dirtyFlags |= 0x400000000L;
                    } else {
                        dirtyFlags |= 0x200000000L;
                    }
                }


                // green background once progress is completed
                viewModelProgressCompletedViewLoadingBarAndroidDrawableGreen_horizontal_rectangle_corner_progress_bar_backgroundViewLoadingBarAndroidDrawableHorizontal_rectangle_corners_progress_bar_background = safeProgressCompleted
                        ? AppCompatResources.getDrawable(this.loadingBar.getContext(), R.drawable.green_horizontal_rectangle_corner_progress_bar_background)
                        : AppCompatResources.getDrawable(this.loadingBar.getContext(), R.drawable.horizontal_rectangle_corners_progress_bar_background);
            }
        }
        // Listeners are set only on a full rebind; they read mViewModel at click time, so a
        // swapped view model needs no rewiring.
        if ((dirtyFlags & 0x10000L) != 0) {
            this.actionButton.setOnClickListener(mCallback3);
            this.footerLayout.setOnClickListener(mCallback2);
            this.headerLayout.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x14008L) != 0) {
            this.actionButton.setVisibility(actionButtonVISIBLEViewGONE);
        }
        // Children get the view model only on a new model or a full rebind; a single property
        // change does not resend it. seekView receives it through setChannelItem.
        if ((dirtyFlags & 0x10008L) != 0) {
            this.controlsView.setViewModel(viewModel);
            this.timerView.setViewModel(viewModel);
            this.seekView.setChannelItem(viewModel);
            this.contentReelsSection.setViewModel(viewModel);
            this.playerView.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x10408L) != 0) {
            // This and the next two visibilities apply to the root views of child bindings, not to
            // views inside them.
            this.timerView.getRoot().setVisibility(viewModelIsInitializedViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x18008L) != 0) {
            this.seekView.getRoot().setVisibility(viewModelIsFirstLoadViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x10108L) != 0) {
            this.contentReelsSection.getRoot().setVisibility(viewModelRefreshingFlagViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x11008L) != 0) {
            this.progressBar.setVisibility(isReelsLoadingViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x10808L) != 0) {
            this.containerLayout.setVisibility(viewModelIsFeedLoadingViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x12008L) != 0) {
            // The adapter is attached through the static bindChallengesAdapter on WatchViewModel
            // rather than by setAdapter.
            WatchViewModel.bindChallengesAdapter(this.recyclerView, viewModelChallengesAdapter);
        }
        if ((dirtyFlags & 0x10048L) != 0) {
            this.headerLayout.setVisibility(showingProgressViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x10088L) != 0) {
            this.loadingBar.setProgressDrawable(viewModelProgressCompletedViewLoadingBarAndroidDrawableGreen_horizontal_rectangle_corner_progress_bar_backgroundViewLoadingBarAndroidDrawableHorizontal_rectangle_corners_progress_bar_background);
        }
        if ((dirtyFlags & 0x10208L) != 0) {
            this.dividerView.setVisibility(viewModelInitialFlagViewVISIBLEViewGONE);
        }
        // Runs after the children were given the view model above, so they bind the new model in
        // this same pass.
        ViewDataBinding.executeBindingsOn(this.playerView);
        ViewDataBinding.executeBindingsOn(this.contentReelsSection);
        ViewDataBinding.executeBindingsOn(this.controlsView);
        ViewDataBinding.executeBindingsOn(this.timerView);
        ViewDataBinding.executeBindingsOn(this.seekView);

    }
}
