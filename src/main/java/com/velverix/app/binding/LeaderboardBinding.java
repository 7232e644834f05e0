/*
 * Binds a SportsTabPresenter's sports adapter to the RecyclerView of a tabbed leaderboard screen.
 * The tab container, toolbar, tab layout and view pager are found by id and passed to
 * ViewPagerTabsBinding without being bound. Setting the presenter or a whole-object change sets
 * bit 0x1, and invalidateAll sets 0x2. executeBindings rebinds the adapter when either bit is set.
 */
package com.velverix.app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.velverix.app.leaderboard.SportsTabPresenter;
import com.velverix.app.views.customviews.toolbar.ToolbarView;
import com.velverix.app.views.customviews.viewpager.CustomViewPager;
import com.velverix.app.views.leaderboard.SportsAdapter;

public class LeaderboardBinding extends ViewPagerTabsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1L;
    private final ConstraintLayout mRootLayout;

    static {
        sViewsWithIds.put(com.velverix.app.R.id.container_tab, 2);
        sViewsWithIds.put(com.velverix.app.R.id.header_toolbar_container, 3);
        sViewsWithIds.put(com.velverix.app.R.id.tab_layout, 4);
        sViewsWithIds.put(com.velverix.app.R.id.viewpager_leaderboard, 5);
    }

    public LeaderboardBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots: 0 is the root, 1 the tagged RecyclerView, and 2 to 5 the views listed in
        // sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private LeaderboardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (ConstraintLayout) bindings[2]
                , (ToolbarView) bindings[3]
                , (RecyclerView) bindings[1]
                , (TabLayout) bindings[4]
                , (CustomViewPager) bindings[5]
                );
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * No named property ids are handled, so the adapter is rebound only when the presenter is
     * replaced, when it reports a change to all fields (id 0), or on invalidateAll.
     */
    private boolean onChangeViewModel(SportsTabPresenter ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        SportsAdapter viewModelSportsAdapter = null;
        SportsTabPresenter viewModel = mViewModel;
        // 0x3 joins both bits, so either a new presenter or a full rebind refreshes the list.
        long viewModelDirty = dirtyFlags & 0x3L;
        if (viewModelDirty != 0L && viewModel != null) {
            viewModelSportsAdapter = viewModel.getSportsAdapter();
        }
        if (viewModelDirty != 0L) {
            // Runs even when the presenter is null, and then passes a null adapter to the static
            // binding method.
            SportsTabPresenter.bindSportsAdapter(this.recyclerView, viewModelSportsAdapter);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The only bit the constructor leaves set, which makes the first executeBindings call
            // bind the adapter.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeViewModel((SportsTabPresenter) object, fieldId);
    }

    @Override
    public void setViewModel(SportsTabPresenter viewModel) {
        // Re-registers the change listener on the new presenter as local field 0, the only slot
        // that onFieldChange accepts.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(339);
        super.requestRebind();
    }
}
