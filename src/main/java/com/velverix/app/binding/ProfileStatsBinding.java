package com.velverix.app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.viewmodels.rating.RatingViewModel;

/**
 * Holds the profile stats views for a RatingViewModel. Unlike the other bases here it declares no
 * abstract setViewModel, so only subclass code writes mViewModel.
 */
public abstract class ProfileStatsBinding extends ViewDataBinding {
    protected RatingViewModel mViewModel;
    public final ConstraintLayout rootLayout;
    public final AppCompatTextView priceText;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView titleText;
    public final AppCompatTextView valueText;
    public final AppCompatTextView countText;
    public final AppCompatTextView discountText;
    public final AppCompatTextView dateText;
    public final AppCompatTextView emailText;
    public final AppCompatTextView phoneText;
    public final AppCompatTextView noteText;

    /**
     * contentLayout and the nine guidelines are accepted but not stored. The ten text views that
     * follow are all AppCompatTextView, so their positional order must match the subclass exactly.
     */
    protected ProfileStatsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout rootLayout
        , ConstraintLayout contentLayout
        , Guideline guideline1
        , Guideline guideline2
        , Guideline guideline3
        , Guideline guideline4
        , Guideline guideline5
        , Guideline guideline6
        , Guideline guideline7
        , Guideline guideline8
        , Guideline guideline9
        , AppCompatTextView priceText
        , AppCompatTextView subtitleText
        , AppCompatTextView titleText
        , AppCompatTextView valueText
        , AppCompatTextView countText
        , AppCompatTextView discountText
        , AppCompatTextView dateText
        , AppCompatTextView emailText
        , AppCompatTextView phoneText
        , AppCompatTextView noteText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.priceText = priceText;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.valueText = valueText;
        this.countText = countText;
        this.discountText = discountText;
        this.dateText = dateText;
        this.emailText = emailText;
        this.phoneText = phoneText;
        this.noteText = noteText;
    }
}
