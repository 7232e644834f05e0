/*
 * Binds a leaderboard screen layout to a LeaderboardViewModel. The constructor maps 21 views into
 * the superclass fields and then marks everything dirty. Property changes from the registered
 * model arrive through onFieldChange, which ORs one bit per property into mDirtyFlags.
 * executeBindings later takes and clears those bits under the object lock and updates only the
 * views tied to them: progress bar visibility, which of two recycler views shows, their adapters
 * and the title. The image view's click listener is built with this object as its callback, and
 * onItemClick forwards to openSportChannel on the model.
 */
package com.velverix.app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.velverix.app.R;
import com.velverix.app.listeners.PositionClickListener;
import com.velverix.app.leaderboard5.LeaderboardViewModel;
import com.velverix.app.views.leaderboard.HashtagLeaderboardAdapter;
import com.velverix.app.views.leaderboard.HashtagLeaderboardAdapter2;

public class LeaderBoardBinding9 extends LeaderBoardFragmentBinding3 implements PositionClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to fixed slots 6 to 20 of the bindings array that mapBindings fills; the
     * second constructor reads these same slot numbers, so an id and its slot must change
     * together.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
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
    /**
     * Bit set of pending view updates, always read and written under the object lock; the flag
     * mapping at the end of the class names each bit. It starts at -1, but the constructor's
     * invalidateAll overwrites it with 0x40.
     */
    private long mDirtyFlags = -1L;
    private final ConstraintLayout mboundView0;
    private final View.OnClickListener mCallback42;

    public LeaderBoardBinding9(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The 21 is the size of the bindings array, one more than the highest slot (20) read
        // below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private LeaderBoardBinding9(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots; slot 0 holds the view model registered in
        // setViewModel. Each cast must match the view type at that slot in the layout, or
        // construction throws ClassCastException.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (com.velverix.app.views.customviews.leaderboard.LeaderBoardAllTimeContainerView) bindings[18]
            , (android.widget.ProgressBar) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.view.View) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            );
        // Clears the tags on the root and on each view that executeBindings writes to, which are
        // slots 0 to 5.
        this.progressBar.setTag(null);
        this.imageView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerView.setTag(null);
        this.secondRecyclerView.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Built once, so the same listener instance is reattached on each full invalidation; the 1
        // is the callback id handed to PositionClickListener.
        mCallback42 = new PositionClickListener(this, 1);
        // Sets only bit 0x40; every mask in executeBindings includes 0x40, so the first binding
        // pass writes every bound view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR: 0x40 alone already selects every block, so bits
                // set earlier add nothing.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings, and again after any model
            // change sets a bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only registered observable, the view model; any other local id is
        // ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((LeaderboardViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Each recognised property id sets its own bit and returns true, so the binding library
     * schedules a rebind; an unknown id returns false and leaves the flags unchanged.
     */
    private boolean onChangeModel(LeaderboardViewModel ViewModel, int fieldId) {
        // whole view model changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // all-time selection
        else if (fieldId == 577) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // all-time adapter
        else if (fieldId == 338) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // last-month adapter
        else if (fieldId == 337) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // loading state
        else if (fieldId == 347) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // title
        else if (fieldId == 802) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(LeaderboardViewModel ViewModel) {
        // Registers the model at local id 0, so its property changes reach onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is part of every per-property mask, so a new model refreshes the title,
            // visibilities and adapters, but not the click listener, which only 0x40 rebinds.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(345);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear under the lock, so a change arriving while views are being written
            // sets a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean loading = false;
        LeaderboardViewModel ViewModel = mViewModel;
        java.lang.String ViewModelGetTitle = null;
        int ViewModelGetLoadingViewVISIBLEViewGONE = 0;
        HashtagLeaderboardAdapter2 ViewModelGetLastMonthAdapter = null;
        int ViewModelAllTimeSelectedViewVISIBLEViewGONE = 0;
        java.lang.Boolean ViewModelGetLoading = null;
        int ViewModelAllTimeSelectedViewGONEViewVISIBLE = 0;
        HashtagLeaderboardAdapter ViewModelGetAllTimeAdapter = null;
        boolean ViewModelAllTimeSelected = false;

        // 0x7f covers bits 0 to 6, the ones the model or invalidateAll can set; without any of
        // them nothing is read from the model.
        if ((dirtyFlags & 0x7fL) != 0) {

            // 0x61 covers viewModel, title and invalidate-all. A change to allTimeSelected
            // alone (0x2) leaves the title untouched.
            if ((dirtyFlags & 0x61L) != 0) {

                        if (ViewModel != null) {
                            // read ViewModel.title
                            ViewModelGetTitle = ViewModel.getTitle();
                        }
            }
            // 0x43 is model, allTimeSelected and invalidate-all. Example: a change to
            // allTimeSelected alone gives 0x2, which matches here and in the matching view-writing
            // block below but not 0x61, 0x51, 0x45 or 0x49, so only the two list visibilities are
            // recomputed.
            if ((dirtyFlags & 0x43L) != 0) {

                // With a null model, ViewModelAllTimeSelected stays false. The all-time list is then GONE and
                // the last-month list is VISIBLE.
                if (ViewModel != null) {
                    // read ViewModel.allTimeSelected
                    ViewModelAllTimeSelected = ViewModel.getAllTimeSelected();
                }
                if((dirtyFlags & 0x43L) != 0) {
                    if(ViewModelAllTimeSelected) {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                    }
                }
                    // all-time list is shown while the all-time tab is selected
                    ViewModelAllTimeSelectedViewVISIBLEViewGONE = ViewModelAllTimeSelected ? View.VISIBLE : View.GONE;
                    // last-month list is shown otherwise
                    ViewModelAllTimeSelectedViewGONEViewVISIBLE = ViewModelAllTimeSelected ? View.GONE : View.VISIBLE;
            }
            // Runs for model, loading or invalidate-all (0x51). With a null model the getter is
            // skipped, ViewModelGetLoading stays null and the progress bar ends up GONE.
            if ((dirtyFlags & 0x51L) != 0) {

                        if (ViewModel != null) {
                            // read ViewModel.loading
                            ViewModelGetLoading = ViewModel.getLoading();
                        }

                        // unbox ViewModel.loading, null counts as false
                        loading = ViewDataBinding.safeUnbox(ViewModelGetLoading);
                    if((dirtyFlags & 0x51L) != 0) {
                        if(loading) {
                                dirtyFlags |= 0x1000L;
                        }
                        else {
                                dirtyFlags |= 0x800L;
                        }
                    }
                        ViewModelGetLoadingViewVISIBLEViewGONE = loading ? View.VISIBLE : View.GONE;
            }
            // 0x45 and 0x49 each add only their own adapter bit to model and invalidate-all, so
            // one adapter changing does not reset the other list. With a null model, null adapters
            // are set on both lists.
            if ((dirtyFlags & 0x45L) != 0) {

                        if (ViewModel != null) {
                            // read ViewModel.allTimeAdapter
                            ViewModelGetAllTimeAdapter = ViewModel.getAllTimeAdapter();
                        }
            }
            if ((dirtyFlags & 0x49L) != 0) {

                        if (ViewModel != null) {
                            // read ViewModel.lastMonthAdapter
                            ViewModelGetLastMonthAdapter = ViewModel.getLastMonthAdapter();
                        }
            }
        }
        // Each write below uses the same mask as the read above, so a view is only touched when
        // the value computed for it was actually read this pass.
        if ((dirtyFlags & 0x51L) != 0) {

            this.progressBar.setVisibility(ViewModelGetLoadingViewVISIBLEViewGONE);
        }
        // The listener does not depend on the model, so it is attached only on a full
        // invalidation.
        if ((dirtyFlags & 0x40L) != 0) {

            this.imageView.setOnClickListener(mCallback42);
        }
        if ((dirtyFlags & 0x43L) != 0) {

            this.recyclerView.setVisibility(ViewModelAllTimeSelectedViewVISIBLEViewGONE);
            this.secondRecyclerView.setVisibility(ViewModelAllTimeSelectedViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x45L) != 0) {

            this.recyclerView.setAdapter(ViewModelGetAllTimeAdapter);
        }
        if ((dirtyFlags & 0x49L) != 0) {

            this.secondRecyclerView.setAdapter(ViewModelGetLastMonthAdapter);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            TextViewBindingAdapter.setText(this.titleText, ViewModelGetTitle);
        }
    }

    @Override
    public final void onItemClick(int position, View v) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        LeaderboardViewModel ViewModel = mViewModel;



        viewModelJavaLangObjectNull = (ViewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            ViewModel.openSportChannel();
        }
    }

    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.allTimeSelected
        flag 2 (0x4L): viewModel.allTimeAdapter
        flag 3 (0x8L): viewModel.lastMonthAdapter
        flag 4 (0x10L): viewModel.loading
        flag 5 (0x20L): viewModel.title
        flag 6 (0x40L): invalidate all
        flag 7 (0x80L): viewModel.allTimeSelected is false
        flag 8 (0x100L): viewModel.allTimeSelected is true
        flag 9 (0x200L): viewModel.allTimeSelected is false
        flag 10 (0x400L): viewModel.allTimeSelected is true
        flag 11 (0x800L): viewModel.loading is false
        flag 12 (0x1000L): viewModel.loading is true
    flag mapping end*/
}
