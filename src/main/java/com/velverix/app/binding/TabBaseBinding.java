package com.velverix.app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;

/*
* Data binding base for a tab layout with a title and two dividers
*/
public abstract class TabBaseBinding extends ViewDataBinding {
    /**
     * Both dividers are plain View references fixed at construction.
     */
    public final View bottomDivider;
    public final View divider;
    public final TabLayout tabLayout;
    public final AppCompatTextView titleView;

    //Constructor TabBaseBinding setting base views and Tablayout view
    protected TabBaseBinding(Object bindingComponent, View root, int localFieldCount, TabLayout tabLayout, AppCompatTextView titleView, View divider, View bottomDivider) {
        // Subclasses pass the views in and they are stored once; localFieldCount is forwarded
        // unchanged.
        super(bindingComponent, root, localFieldCount);
        this.tabLayout = tabLayout;
        this.titleView = titleView;
        this.divider = divider;
        this.bottomDivider = bottomDivider;
    }
}
