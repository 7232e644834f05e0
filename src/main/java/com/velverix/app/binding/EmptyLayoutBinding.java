/*
 * Binds a layout whose only typed view argument, a container, is not stored. The binding therefore
 * exposes no views of its own and only carries a ReportOptionViewModel reference, set through the
 * abstract setter.
 */
package com.velverix.app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.velverix.app.report.ReportOptionViewModel;

public abstract class EmptyLayoutBinding extends androidx.databinding.ViewDataBinding {

    protected ReportOptionViewModel viewModelHolder;

    protected EmptyLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 ConstraintLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(ReportOptionViewModel viewModelHolder);
}
