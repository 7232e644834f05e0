/*
 * Holds a tabbed pager screen's close icon, TabLayout and CustomViewPager, together with the
 * InviteFriendsTabs model they bind to. A subclass implements setViewModel.
 */
package com.velverix.app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.velverix.app.connections.InviteFriendsTabs;
import com.velverix.app.views.customviews.viewpager.CustomViewPager;

public abstract class TabbedPagerBinding extends ViewDataBinding {
    protected InviteFriendsTabs mViewModel;
    public final AppCompatImageView closeImageView;
    public final TabLayout tabLayout;
    public final CustomViewPager viewPager;

    protected TabbedPagerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout rootLayout
        , AppCompatImageView iconView
        , TabLayout tabLayout
        , AppCompatTextView titleText
        , View divider
        , CustomViewPager viewPager
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        // closeImageView is the view passed as iconView. The title, divider and root arguments are
        // not stored in any field.
        this.closeImageView = iconView;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }
    public abstract void setViewModel(InviteFriendsTabs ViewModel);
}
