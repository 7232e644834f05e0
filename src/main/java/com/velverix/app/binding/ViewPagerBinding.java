/*
 * Binds a search header with tabs, with a SearchTabsViewModel as its bindable model. The views are
 * an edit text, back and clear icons, a TabLayout and a CustomViewPager. After initialising
 * ViewDataBinding, the constructor keeps these five views and leaves setViewModel to a subclass.
 */
package com.velverix.app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.velverix.app.bindings.SearchTabsViewModel;
import com.velverix.app.views.customviews.viewpager.CustomViewPager;

public abstract class ViewPagerBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatEditText searchInput;

    @NonNull
    public final AppCompatImageView backIcon;

    @NonNull
    public final AppCompatImageView clearIcon;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final CustomViewPager viewPager;

    @Bindable
    protected SearchTabsViewModel viewModel;

    /**
     * Three image views arrive together. backIcon and clearIcon are the first two, so their order
     * in the call decides which icon each field names.
     */
    protected ViewPagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CardView appBarLayout,
            ConstraintLayout toolbarLayout,
            AppCompatEditText searchInput,
            AppCompatImageView backIcon,
            AppCompatImageView clearIcon,
            AppCompatImageView menuIcon,
            TabLayout tabLayout,
            CustomViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.searchInput = searchInput;
        this.backIcon = backIcon;
        this.clearIcon = clearIcon;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    /**
     * Nullable, so an implementation must accept null as a way to clear the model.
     */
    public abstract void setViewModel(@Nullable SearchTabsViewModel searchTabsViewModel);
}
