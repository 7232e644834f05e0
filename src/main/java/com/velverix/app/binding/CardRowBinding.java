/*
 * Keeps two of a card row's views, a header layout and one icon, as public fields; it declares no
 * model field or setter, so nothing is bound through this class.
 */
package com.velverix.app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class CardRowBinding extends ViewDataBinding {
    public final ConstraintLayout headerLayout;
    public final AppCompatImageView iconImage;

    protected CardRowBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout rootLayout, ConstraintLayout contentLayout, AppCompatImageView icon, AppCompatImageView icon2, AppCompatImageView icon3, AppCompatTextView title, AppCompatTextView subtitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerLayout = rootLayout;
        // iconImage is the third icon argument, icon3, not the first one named icon.
        this.iconImage = icon3;
    }
}
