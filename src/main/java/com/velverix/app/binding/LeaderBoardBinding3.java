/*
 * Binds the leaderboard screen to a LeaderboardViewModel. The progress bar follows loading, and
 * two recycler lists swap visibility by allTime, each taking an adapter from the model. The
 * empty-state text shows emptyText, and a tap on refreshIcon calls openSportChannel. setViewModel
 * and property notifications OR bits into mDirtyFlags and request a rebind. executeBindings
 * snapshots and clears those bits under the lock, reads only the properties whose mask is hit and
 * pushes the values to the views. Bit 0x40 comes only from invalidateAll and forces the full pass
 * plus the listener wiring.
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
import com.velverix.app.viewmodel.leaderboard2.LeaderboardViewModel;

public class LeaderBoardBinding3 extends LeaderBoardBinding2 implements PositionClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The ids mapped to slots 6 to 19 have no expressions. Slots 1 to 5 hold the two lists,
        // the progress bar, the empty text and the refresh icon, and slot 0 is the root, giving 20
        // slots.
        sViewsWithIds.put(R.id.swipe_detext, 6);
        sViewsWithIds.put(R.id.constraint_leader, 7);
        sViewsWithIds.put(R.id.iv_back_button, 8);
        sViewsWithIds.put(R.id.tv_challenger_name, 9);
        sViewsWithIds.put(R.id.view_divider, 10);
        sViewsWithIds.put(R.id.view_container, 11);
        sViewsWithIds.put(R.id.view_header, 12);
        sViewsWithIds.put(R.id.constarint_banner, 13);
        sViewsWithIds.put(R.id.iv_sport, 14);
        sViewsWithIds.put(R.id.tv_sport_name, 15);
        sViewsWithIds.put(R.id.constarint_leaderboard, 16);
        sViewsWithIds.put(R.id.custom_header_all_section_view, 17);
        sViewsWithIds.put(R.id.lyt_recycle_main, 18);
        sViewsWithIds.put(R.id.constarint_bottom, 19);
    }
    // views
    private final ConstraintLayout mRoot;
    // OnClickListener
    private final android.view.View.OnClickListener mCallback;

    public LeaderBoardBinding3(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private LeaderBoardBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are passed in LeaderBoardBinding2's parameter order, so the slot numbers jump
        // around. Swapping two casts would hand the wrong view to a field or fail the cast at
        // runtime.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (com.velverix.app.views.customviews.leaderboard.LeaderBoardAllTimeContainerView) bindings[17]
            , (android.widget.ProgressBar) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.view.View) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            );
        this.progressBar.setTag(null);
        this.refreshIcon.setTag(null);
        this.mRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.topList.setTag(null);
        this.allTimeList.setTag(null);
        this.emptyText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new PositionClickListener(this, 1);
        // Schedules the first pass, so the refresh listener is wired and every view gets its
        // default state even while the model is null.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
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
            // 64 is bit 0x40, and every mask tested in executeBindings includes 0x40. Assigning it
            // therefore drops other pending bits without skipping any update.
            mDirtyFlags = 64L;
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
    private boolean onChangeViewModel(LeaderboardViewModel ViewModel, int fieldId) {
        // Id 0 means the whole model changed and maps to 0x1. The five other ids map to 0x2, 0x4,
        // 0x8, 0x10 and 0x20 in turn. Returning true means a rebind is needed, while an unknown id
        // returns false.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 577) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 335) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 336) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 347) {
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 802) {
            synchronized (this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(LeaderboardViewModel ViewModel) {
        // Slot 0 matches case 0 in onFieldChange, so after this call the model's notifications set
        // the bits handled in onChangeViewModel.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Announces the variable change to listeners of this binding before the rebind is
        // scheduled.
        notifyPropertyChanged(345);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean loadingJavaLangObjectNullBoolean = false;
        com.velverix.app.views.leaderboard.AllTimeAdapter athletesAdapter = null;
        int loadingViewVISIBLEViewGONE = 0;
        int allTimeViewVISIBLEViewGONE = 0;
        java.lang.Boolean loading = null;
        java.lang.String emptyText = null;
        com.velverix.app.views.leaderboard.AllTimeLeaderboardAdapter topAthletesAdapter = null;
        boolean allTime = false;
        int allTimeViewGONEViewVISIBLE = 0;
        LeaderboardViewModel viewModel = this.viewModel;
        // 0x7f is the union of the six property bits and the full-pass bit. When none is set, no
        // model property is read.
        if (((dirtyFlags & 0x7f) != 0)) {

            // Visibility depends on allTime, so it is recomputed on a new model (0x1), an allTime
            // change (0x2) or a full pass. The two lists always get opposite states: allTime true
            // gives topList VISIBLE and allTimeList GONE. With a null model allTime stays false,
            // so allTimeList shows.
            if (((dirtyFlags & 0x43) != 0)) {

                if (viewModel != null) {
                    // read viewModel.allTime
                    allTime = viewModel.getAllTime();
                }

                // These higher bits are set only in the local copy, so they never leave pending
                // work in mDirtyFlags.
                if((dirtyFlags & 0x43) != 0) {
                    if(allTime) {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                    }
                }
                    // read viewModel.allTime ? View.GONE : View.VISIBLE
                    allTimeViewGONEViewVISIBLE = ((allTime) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // read viewModel.allTime ? View.VISIBLE : View.GONE
                    allTimeViewVISIBLEViewGONE = ((allTime) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0x61 is a new model, a full pass or the emptyText bit 0x20.
            if (((dirtyFlags & 0x61) != 0) && (viewModel != null)) {
                // read viewModel.emptyText
                emptyText = viewModel.getEmptyText();
            }
            // athletesAdapter is bound to topList, and its own bit is 0x4.
            if (((dirtyFlags & 0x45) != 0) && (viewModel != null)) {
                // read viewModel.athletesAdapter
                athletesAdapter = viewModel.getAthletesAdapter();
            }
            // topAthletesAdapter is bound to allTimeList, and its own bit is 0x8.
            if (((dirtyFlags & 0x49) != 0) && (viewModel != null)) {
                // read viewModel.topAthletesAdapter
                topAthletesAdapter = viewModel.getTopAthletesAdapter();
            }
            // safeUnbox turns a null Boolean into false, so a null model or an unset loading value
            // hides the progress bar.
            if (((dirtyFlags & 0x51) != 0)) {

                if (viewModel != null) {
                    // read viewModel.loading
                    loading = viewModel.getLoading();
                }

                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.loading)
                loadingJavaLangObjectNullBoolean = androidx.databinding.ViewDataBinding.safeUnbox(loading);
                if((dirtyFlags & 0x51) != 0) {
                    if(loadingJavaLangObjectNullBoolean) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.loading) ? View.VISIBLE : View.GONE
                    loadingViewVISIBLEViewGONE = ((loadingJavaLangObjectNullBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // Each view is written only when its mask is hit, so a change to one property leaves the
        // other views untouched.
        if ((dirtyFlags & 0x51) != 0) {

        this.progressBar.setVisibility(loadingViewVISIBLEViewGONE);
        }
        // mCallback is created once in the constructor, so it needs attaching only on a full pass.
        if ((dirtyFlags & 0x40) != 0) {
            this.refreshIcon.setOnClickListener(mCallback);
        }
        if ((dirtyFlags & 0x43) != 0) {

        this.topList.setVisibility(allTimeViewVISIBLEViewGONE);
        this.allTimeList.setVisibility(allTimeViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x45) != 0) {

            // With a null model this passes a null adapter, so the list is left with no adapter.
            this.topList.setAdapter(athletesAdapter);
        }
        if ((dirtyFlags & 0x49) != 0) {

            this.allTimeList.setAdapter(topAthletesAdapter);
        }
        if ((dirtyFlags & 0x61) != 0) {

            TextViewBindingAdapter.setText(this.emptyText, emptyText);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClick(int position, android.view.View callbackArg_0) {
        // localize variables for thread safety
        LeaderboardViewModel viewModel1 = viewModel;
        // The position argument is not used, and with no model the tap is dropped.
        if (viewModel1 != null) {
            viewModel1.openSportChannel();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

}
