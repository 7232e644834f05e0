/*
 * Exposes a stats card's root and metric layouts, an icon, an arrow image and value, label, unit
 * and hint text views as public fields, with a TopRatedVideoViewModel as the bound item in
 * mStatsItem. The constructor sets up ViewDataBinding with the binding component, root and local
 * field count before storing the views.
 */
package com.velverix.app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.profile.TopRatedVideoViewModel;

public abstract class StatsCardBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;
    public final ConstraintLayout secondaryLayout;
    public final AppCompatImageView iconImage;
    public final AppCompatImageView arrowImage;
    public final AppCompatTextView valueText;
    public final AppCompatTextView labelText;
    public final AppCompatTextView unitText;
    public final AppCompatTextView hintText;
    protected TopRatedVideoViewModel mStatsItem;

    protected StatsCardBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout rootLayout, CardView bindingCard, ConstraintLayout metricLayout, CardView metricCard, AppCompatImageView icon, AppCompatImageView arrow, AppCompatTextView value, AppCompatTextView label, AppCompatTextView unit, AppCompatTextView hint) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        // secondaryLayout holds the metricLayout argument, so code that needs the metric area uses
        // this field.
        this.secondaryLayout = metricLayout;
        this.iconImage = icon;
        this.arrowImage = arrow;
        this.valueText = value;
        this.labelText = label;
        this.unitText = unit;
        this.hintText = hint;
    }

    /**
     * Implemented by a concrete subclass.
     */
    public abstract void setStatsItem(TopRatedVideoViewModel statsItem);
}
