/*
 * Exposes only a Material TabLayout from its layout and has no view model or setter, so it carries
 * no data of its own. The container argument is not stored, and the remaining arguments go to
 * ViewDataBinding.
 */
package com.velverix.app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.tabs.TabLayout;

public abstract class TabsBinding2 extends androidx.databinding.ViewDataBinding {

    public final com.google.android.material.tabs.TabLayout tabLayout;

    protected TabsBinding2(Object _bindingComponent, View _root, int _localFieldCount,
                           TabLayout tabLayout, ConstraintLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabLayout = tabLayout;
    }
}
