/*
 * Abstract binding base for a screen with a tab bar, toolbar, done button and a scrolling list,
 * tied to a FavoriteVideosViewModel held in mViewModel.
 */
package com.velverix.app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velverix.app.channeldetails.ui.FavoriteVideosViewModel;
import com.velverix.app.views.customviews.tabbar.TabBarView;
import com.velverix.app.views.customviews.toolbar.ToolbarView;

public abstract class TabbedListBinding extends ViewDataBinding {

    @NonNull
    public final TabBarView tabBar;

    @NonNull
    public final AppCompatButton doneButton;

    @NonNull
    public final ToolbarView toolbar;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final RecyclerView listView;

    @NonNull
    public final AppCompatTextView emptyText;

    @Bindable
    protected FavoriteVideosViewModel mViewModel;

    /**
     * Views arrive by position; the text view passed as fourView becomes emptyText, while
     * cancelView, skipView and secondaryView are not stored, so the three AppCompatTextView
     * arguments must keep their order for emptyText to get the right one.
     */
    protected TabbedListBinding(Object p0, View p1, int p2, TabBarView tabBar, AppCompatButton doneButton, ToolbarView toolbar, NestedScrollView scrollView, RecyclerView listView, AppCompatTextView fourView, AppCompatTextView cancelView, AppCompatTextView skipView, View secondaryView) {
        super(p0, p1, p2);
        this.tabBar = tabBar;
        this.doneButton = doneButton;
        this.toolbar = toolbar;
        this.scrollView = scrollView;
        this.listView = listView;
        this.emptyText = fourView;
    }

    public abstract void setViewModel(@Nullable FavoriteVideosViewModel mViewModel);

}
