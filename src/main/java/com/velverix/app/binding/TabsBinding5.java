/*
 * Abstract data-binding base holding one TabLayout, with a MyProfileLogger model field that a
 * subclass's setViewModel is left to set and getViewModel returns.
 */
package com.velverix.app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.velverix.app.myprofile.MyProfileLogger;

public abstract class TabsBinding5 extends ViewDataBinding {

    public final TabLayout tabLayout;

    protected TabsBinding5(Object _bindingComponent, View _root, int _localFieldCount, TabLayout noteSetContainerTabLayout) {
        super(_bindingComponent, _root, _localFieldCount);

        this.tabLayout = noteSetContainerTabLayout;
    }

    protected MyProfileLogger mViewModel;

    public abstract void setViewModel(MyProfileLogger viewModel);

    /**
     * Returns null until a subclass assigns mViewModel.
     */
    public MyProfileLogger getViewModel() {
        return mViewModel;
    }
}
