/*
 * Exposes a title row's root layout, icon and title text as public fields and declares an
 * mTitleItem field of type ThumbnailViewModel. There is no setter for that field, so only
 * subclasses or same-package code can assign it.
 */
package com.velverix.app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.feed.items.ThumbnailViewModel;

public abstract class TitleRowBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;
    public final AppCompatImageView iconImage;
    public final AppCompatTextView titleText;
    protected ThumbnailViewModel mTitleItem;

    protected TitleRowBinding(Object _bindingComponent, View _root, int _localFieldCount, CardView cardView, ConstraintLayout rootLayout, AppCompatImageView icon, AppCompatTextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        // rootLayout is the second view argument; the cardView argument comes before it.
        this.rootLayout = rootLayout;
        this.iconImage = icon;
        this.titleText = title;
    }
}
