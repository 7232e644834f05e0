/*
 * Abstract binding base that keeps a single view reference, the header ConstraintLayout, and
 * offers no model setter.
 */
package com.velverix.app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public abstract class SearchPagerBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;

    protected SearchPagerBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            ConstraintLayout clHeader,
            ConstraintLayout clSearchLayout,
            AppCompatEditText etSearch,
            AppCompatImageView ivSearchIcon,
            AppCompatImageView ivClear,
            AppCompatImageView imgBack,
            TabLayout tabLayout,
            ViewPager viewpager
    ) {
        super(bindingComponent, root, localFieldCount);
        // Only clHeader is stored; the search layout, edit text, icons, tab layout and ViewPager
        // are passed in but not kept, so code that needs them cannot reach them through this
        // class.
        this.rootLayout = clHeader;
    }
}
