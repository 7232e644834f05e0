/*
 * Connects a leaderboard layout to a LeaderboardViewModel. Two RecyclerViews take their adapters
 * from the model, and only one of them is visible at a time according to showTopAthletes. The
 * progress bar follows the loading flag, the empty text shows the model's title, and tapping the
 * empty image calls openSportChannel. Each observed property owns one bit of mDirtyFlags, set in
 * onChangeViewModel. executeBindings calls a getter and updates its view only when that property's
 * bit, the model-replaced bit 0x1 or the full-invalidation bit 0x40 is set.
 */
package com.velverix.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.velverix.app.R;
import com.velverix.app.listeners.PositionClickListener;
import com.velverix.app.leaderboard2.LeaderboardViewModel;
import com.velverix.app.views.customviews.leaderboard.LeaderBoardAllTimeContainerView;
import com.velverix.app.views.leaderboard.HashtagLeaderboardAdapter;
import com.velverix.app.views.leaderboard.HashtagLeaderboardAdapter2;

public class LeaderBoardBinding8 extends LeaderBoardFragmentBinding2 implements PositionClickListener.ClickCallback  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.swipe_detext, 6);
        sViewsWithIds.put(R.id.constraint_leader, 7);
        sViewsWithIds.put(R.id.iv_back_button, 8);
        sViewsWithIds.put(R.id.tv_challenger_name, 9);
        sViewsWithIds.put(R.id.view_divider, 10);
        sViewsWithIds.put(R.id.view_container, 11);
        sViewsWithIds.put(R.id.view_header, 12);
        sViewsWithIds.put(R.id.constarint_banner, 13);
        sViewsWithIds.put(R.id.iv_sport, 14);
        sViewsWithIds.put(R.id.tv_new, 15);
        sViewsWithIds.put(R.id.tv_sport_name, 16);
        sViewsWithIds.put(R.id.constarint_leaderboard, 17);
        sViewsWithIds.put(R.id.custom_header_all_section_view, 18);
        sViewsWithIds.put(R.id.lyt_recycle_main, 19);
        sViewsWithIds.put(R.id.constarint_bottom, 20);
    }
    // views
    private final ConstraintLayout mRoot;
    private final View.OnClickListener mCallback1;

    /**
     * The bits are: 0x1 model replaced, 0x2 property 577, 0x4 property 338, 0x8 property 337, 0x10
     * property 347, 0x20 property 802, and 0x40 full invalidation. Each property mask in
     * executeBindings is 0x41 plus that one property bit.
     */
    private long mDirtyFlags = -1L;

    public LeaderBoardBinding8(DataBindingComponent _bindingComponent, View _root) {
        // There are 21 slots: the bound views sit at 0 to 5, and the fifteen id-only views from
        // sViewsWithIds sit at 6 to 20.
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 21, sIncludes, sViewsWithIds));
    }
    private LeaderBoardBinding8(DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
        // The argument order is fixed by the superclass constructor, and each index must match
        // sViewsWithIds or the view's binding tag, or the cast fails.
        super(_bindingComponent, _root, 1
            , (ConstraintLayout) _bindings[13]
            , (ConstraintLayout) _bindings[20]
            , (ConstraintLayout) _bindings[17]
            , (ConstraintLayout) _bindings[7]
            , (LeaderBoardAllTimeContainerView) _bindings[18]
            , (ProgressBar) _bindings[3]
            , (AppCompatImageView) _bindings[5]
            , (AppCompatImageView) _bindings[8]
            , (AppCompatImageView) _bindings[14]
            , (ConstraintLayout) _bindings[19]
            , (RecyclerView) _bindings[1]
            , (RecyclerView) _bindings[2]
            , (AppCompatTextView) _bindings[4]
            , (TextView) _bindings[6]
            , (AppCompatTextView) _bindings[9]
            , (AppCompatTextView) _bindings[15]
            , (AppCompatTextView) _bindings[16]
            , (ConstraintLayout) _bindings[11]
            , (View) _bindings[10]
            , (ConstraintLayout) _bindings[12]
            );
        this.loadingBar.setTag(null);
        this.emptyImage.setTag(null);
        this.mRoot = (ConstraintLayout) _bindings[0];
        this.mRoot.setTag(null);
        this.topList.setTag(null);
        this.rankingList.setTag(null);
        this.emptyText.setTag(null);
        setRootTag(_root);
        // listeners
        mCallback1 = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LeaderboardViewModel viewModel = mViewModel;
        // 0 equals View.VISIBLE, so the bar stays shown unless the loading check below sets it to
        // GONE.
        int loadingBarVisibility = 0;
        String viewModelTitle;
        HashtagLeaderboardAdapter2 viewModelAllTimeAdapter;
        HashtagLeaderboardAdapter viewModelTopAthleteAdapter;
        int rankingListVisibility;
        int topListVisibility;

        // 0x7f is the union of all bits; when none is set, the else branch leaves every value null
        // or 0.
        if ((dirtyFlags & 0x7fL) != 0) {
                // For example, when only property 337 changes, the flags are 0x8. Because 0x8 &
                // 0x61 is zero, getTitle is skipped, while 0x8 & 0x49 is nonzero, so
                // getAllTimeAdapter runs. A null view model yields null.
                viewModelTitle = (dirtyFlags & 0x61L) != 0 && viewModel != null ? viewModel.getTitle() : null;
                viewModelAllTimeAdapter = (dirtyFlags & 0x49L) != 0 && viewModel != null ? viewModel.getAllTimeAdapter() : null;
                viewModelTopAthleteAdapter = (dirtyFlags & 0x45L) != 0 && viewModel != null ? viewModel.getTopAthleteAdapter() : null;
                if ((dirtyFlags & 0x43L) != 0) {
                    boolean viewModelShowTopAthletes = false;
                    if (viewModel != null) {
                        // read viewModel.showTopAthletes
                        viewModelShowTopAthletes = viewModel.getShowTopAthletes();
                    }
                    if((dirtyFlags & 0x43L) != 0) {
                        if(viewModelShowTopAthletes) {
                                dirtyFlags |= 0x100L;
                                dirtyFlags |= 0x400L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                                dirtyFlags |= 0x200L;
                        }
                    }
                    // The two lists get opposite visibility. With no view model, showTopAthletes
                    // stays false, so rankingList is shown and topList is hidden.
                    rankingListVisibility = viewModelShowTopAthletes ? View.GONE : View.VISIBLE;
                    topListVisibility = viewModelShowTopAthletes ? View.VISIBLE : View.GONE;
                }
                else {
                    // These zeros are never applied, since the setVisibility calls below use the
                    // same 0x43 test.
                    rankingListVisibility = 0;
                    topListVisibility = 0;
                }
                if ((dirtyFlags & 0x51L) != 0) {
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.loading)
                    boolean viewModelLoading = ViewDataBinding.safeUnbox(viewModel != null ? viewModel.getLoading() : null);
                    if((dirtyFlags & 0x51L) != 0) {
                        if(viewModelLoading) {
                                dirtyFlags |= 0x1000L;
                        }
                        else {
                                dirtyFlags |= 0x800L;
                        }
                    }
                    if (!viewModelLoading) {
                        loadingBarVisibility = View.GONE;
                    }
                }
        }
        else {
            viewModelTopAthleteAdapter = null;
            viewModelAllTimeAdapter = null;
            viewModelTitle = null;
            rankingListVisibility = 0;
            loadingBarVisibility = 0;
            topListVisibility = 0;
        }
        if ((dirtyFlags & 0x51L) != 0) {
            this.loadingBar.setVisibility(loadingBarVisibility);
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // The listener is attached only on a full invalidation, since mCallback1 is fixed for
            // the binding's lifetime.
            this.emptyImage.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x43L) != 0) {
            this.topList.setVisibility(topListVisibility);
            this.rankingList.setVisibility(rankingListVisibility);
        }
        if ((dirtyFlags & 0x45L) != 0) {
            // When there is no view model the adapter is null, and passing it to setAdapter leaves
            // the list with no adapter.
            this.topList.setAdapter(viewModelTopAthleteAdapter);
        }
        if ((dirtyFlags & 0x49L) != 0) {
            this.rankingList.setAdapter(viewModelAllTimeAdapter);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            TextViewBindingAdapter.setText(this.emptyText, viewModelTitle);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 lies within every mask, so one pass rebinds every view and attaches the
                // listener.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((LeaderboardViewModel) object, fieldId);
        }
        return false;
    }
    // fieldId 0 marks a change of the whole view model
    private boolean onChangeViewModel(LeaderboardViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Each recognised id ORs in its own bit and returns true so a rebind is
                    // requested. The getter re-read is the one whose mask in executeBindings
                    // contains that bit.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 577) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 338) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 337) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 347) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 802) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // Property ids not listed here are ignored and cause no rebind.
        return false;
    }

    @Override
    public void setViewModel(LeaderboardViewModel ViewModel) {
        // Moves the local field 0 registration to the new model so that its property changes
        // arrive in onChangeViewModel.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that its variable changed; requestRebind then
        // schedules executeBindings for bit 0x1.
        notifyPropertyChanged(345);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        LeaderboardViewModel viewModel = mViewModel;
        // Only one listener exists, so sourceId is not checked, and a click with no view model set
        // is ignored.
        if (viewModel != null) {
            viewModel.openSportChannel();
        }
    }
}
