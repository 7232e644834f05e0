/*
 * Abstract binding base for a tabbed pager screen with a toolbar and a RecyclerView; the TabLayout
 * and CustomViewPager are held as fields, and a SportsTabPresenter fills the @Bindable mViewModel
 * slot.
 */
package com.velverix.app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.velverix.app.leaderboard.SportsTabPresenter;
import com.velverix.app.views.customviews.toolbar.ToolbarView;
import com.velverix.app.views.customviews.viewpager.CustomViewPager;

public abstract class ViewPagerTabsBinding extends ViewDataBinding {

    @NonNull
    public final ToolbarView toolbar;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final CustomViewPager viewPager;

    @Bindable
    protected SportsTabPresenter mViewModel;

    /**
     * The leading ConstraintLayout, passed as fourView, is not stored; the other four views go
     * into fields of the same name.
     */
    protected ViewPagerTabsBinding(Object p0, View p1, int p2, ConstraintLayout fourView, ToolbarView toolbar, RecyclerView recyclerView, TabLayout tabLayout, CustomViewPager viewPager) {
        super(p0, p1, p2);
        this.toolbar = toolbar;
        this.recyclerView = recyclerView;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    public abstract void setViewModel(@Nullable SportsTabPresenter mViewModel);

}
