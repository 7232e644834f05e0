/*
 * Holds typed references to a rating row: a container and ten text views named tvRating1 to
 * tvRating10, laid out against nine guidelines. It also keeps a RatingViewModel for subclasses.
 * Unlike the other bindings here, it declares no setViewModel, so how the model is set is decided
 * entirely by the subclass.
 */
package com.velverix.app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.viewmodels.rating.RatingViewModel;

public abstract class ProfileStatsBinding extends ViewDataBinding {
    /**
     * Stays null unless a subclass assigns it.
     */
    protected RatingViewModel mViewModel;
    public final ConstraintLayout ratingsContainer;
    public final AppCompatTextView tvRating1;
    public final AppCompatTextView tvRating10;
    public final AppCompatTextView tvRating2;
    public final AppCompatTextView tvRating3;
    public final AppCompatTextView tvRating4;
    public final AppCompatTextView tvRating5;
    public final AppCompatTextView tvRating6;
    public final AppCompatTextView tvRating7;
    public final AppCompatTextView tvRating8;
    public final AppCompatTextView tvRating9;

    /**
     * The ten text views are assigned by position in the order tvRating1, tvRating10, tvRating2
     * and onward to tvRating9. The guidelines and the second layout are accepted but are not
     * stored in any field.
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
        // ratingsContainer is the view passed as rootLayout.
        this.ratingsContainer = rootLayout;
        this.tvRating1 = priceText;
        // tvRating10 takes the second text argument, subtitleText, not the last one.
        this.tvRating10 = subtitleText;
        this.tvRating2 = titleText;
        this.tvRating3 = valueText;
        this.tvRating4 = countText;
        this.tvRating5 = discountText;
        this.tvRating6 = dateText;
        this.tvRating7 = emailText;
        this.tvRating8 = phoneText;
        this.tvRating9 = noteText;
    }
}
