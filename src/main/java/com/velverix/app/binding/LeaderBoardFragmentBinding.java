/*
 * Binds a SportsTabController to a leaderboard layout: it puts the controller's sports adapter on
 * a RecyclerView and a click listener on the header image. The constructor maps nine views, hands
 * them to LeaderBoardBinding, then calls invalidateAll so the first pass binds everything. Bit 0x1
 * marks a new or wholly changed model and bit 0x2 marks a full invalidation. setViewModel and
 * onFieldChange set these bits under the object lock, requestRebind schedules executeBindings, and
 * executeBindings snapshots and clears the bits before touching views. The header listener is
 * built with this binding as its callback, and onItemClick calls onRefresh on the model when one
 * is set.
 */
package com.velverix.app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velverix.app.R;
import com.velverix.app.listeners.PositionClickListener;
import com.velverix.app.leaderboard.SportsTabController;
import com.velverix.app.leaderboard.SportsTabPresenter;
import com.velverix.app.views.customviews.leaderboard.LeaderBoardHeaderContainerView;
import com.velverix.app.views.customviews.tabbar.TabBarView;
import com.velverix.app.views.customviews.viewpager.CustomViewPager;
import com.velverix.app.views.leaderboard.SportsAdapter;

public class LeaderBoardFragmentBinding extends LeaderBoardBinding implements PositionClickListener.ClickCallback {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.constraint_leader, 3);
        sViewsWithIds.put(R.id.tv_challenger_name, 4);
        sViewsWithIds.put(R.id.view_divider, 5);
        sViewsWithIds.put(R.id.sport_section, 6);
        sViewsWithIds.put(R.id.viewpager_leaderboard, 7);
        sViewsWithIds.put(R.id.bottom_tab_bar, 8);
    }
    @NonNull
    private final ConstraintLayout rootView;
    @Nullable
    private final View.OnClickListener headerClickListener;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x2 before
     * the first bind.
     */
    private long mDirtyFlags = -1L;

    public LeaderBoardFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a nine-slot array, indexed 0 to 8, from the root's binding tags and
        // from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private LeaderBoardFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots; slot 0 holds the view model, which matches
        // updateRegistration(0, ...) and case 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (TabBarView) bindings[8]
            , (ConstraintLayout) bindings[3]
            , (AppCompatImageView) bindings[1]
            , (RecyclerView) bindings[2]
            , (LeaderBoardHeaderContainerView) bindings[6]
            , (AppCompatTextView) bindings[4]
            , (View) bindings[5]
            , (CustomViewPager) bindings[7]
            );
        this.headerImage.setTag(null);
        this.rootView = (ConstraintLayout) bindings[0];
        this.rootView.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // One listener instance, built with this binding as its callback and id 1; onItemClick
        // never reads sourceId.
        headerClickListener = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, but 0x2 meets both the 0x2 and 0x3 masks, so every
                // binding runs again.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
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
    protected boolean onFieldChange(int localFieldId, @Nullable Object variable, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((SportsTabController) variable, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(SportsTabController ViewModel, int fieldId) {
        // Only a whole-object change (_all) marks the model dirty. Any other property id returns
        // false, so a single-property change does not rebind.
        if (fieldId == com.velverix.app.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable SportsTabController ViewModel) {
        // Moves the slot-0 registration to the new model so that its change events reach
        // onFieldChange, then marks 0x1 and schedules a rebind.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // BR id of the bound view model variable
        notifyPropertyChanged(345);
        super.requestRebind();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so bits set by another thread during the view
            // updates below are kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SportsTabController viewModel = mViewModel;
        SportsAdapter viewModelSportsAdapter = null;

        // With a null model the adapter stays null, and that null is still passed to
        // bindSportsAdapter below.
        if ((dirtyFlags & 0x3L) != 0) {
                if (viewModel != null) {
                    // read viewModel.sportsAdapter
                    viewModelSportsAdapter = viewModel.getSportsAdapter();
                }
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // Runs only on full invalidation, because the listener never changes, so a new model
            // (0x1) does not reattach it.
            this.headerImage.setOnClickListener(headerClickListener);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            SportsTabPresenter.bindSportsAdapter(this.recyclerView, viewModelSportsAdapter);
        }
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        SportsTabController viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // With no view model set, a click does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.onRefresh();
        }
    }
}
