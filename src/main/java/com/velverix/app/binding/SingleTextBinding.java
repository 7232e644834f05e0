/*
 * Binds a single text view to a CityItemViewModel. The constructor keeps the text view and
 * forwards the standard arguments to ViewDataBinding; the verticalDivider argument is not stored.
 */
package com.velverix.app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.velverix.app.location.CityItemViewModel;

public abstract class SingleTextBinding extends androidx.databinding.ViewDataBinding {

    public final androidx.appcompat.widget.AppCompatTextView text;

    protected CityItemViewModel viewModelHolder;

    protected SingleTextBinding(Object _bindingComponent, View _root,
                                int _localFieldCount, AppCompatTextView text, View verticalDivider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.text = text;
    }

    public abstract void setViewModel(CityItemViewModel viewModelHolder);
}
