/*
 * Abstract binding base for a playback-style controls layout with a seek bar, a progress bar and
 * many text labels, tied to a RatingViewModel through setViewModel and getViewModel. The
 * constructor receives views by position and copies some of them into fields whose names do not
 * follow the parameter names. Anyone adding or reordering arguments must check each assignment
 * rather than trust the names.
 */
package com.velverix.app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.viewmodels.rating.RatingViewModel;

public abstract class PlayerControlsBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final ConstraintLayout controlsLayout;
    @NonNull
    public final AppCompatImageView imageView;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final AppCompatSeekBar seekBar;
    @NonNull
    public final AppCompatTextView elapsedText;
    @NonNull
    public final AppCompatTextView durationText;
    /**
     * Holds the view passed as artistTextView, while artistText holds the one passed as
     * viewModelTextView.
     */
    @NonNull
    public final AppCompatTextView rightButton;
    @NonNull
    public final AppCompatTextView artistText;
    @NonNull
    public final AppCompatTextView albumText;
    @NonNull
    public final AppCompatTextView genreText;
    @NonNull
    public final AppCompatTextView yearText;
    @NonNull
    public final AppCompatTextView ratingText;
    @NonNull
    public final AppCompatTextView countText;
    @NonNull
    public final AppCompatTextView statusText;
    @NonNull
    public final AppCompatTextView hintText;
    @NonNull
    public final TextView timeLeftText;
    @NonNull
    public final TextView timeRightText;
    @NonNull
    public final TextView errorText;
    @Bindable
    protected RatingViewModel viewModel;

    /**
     * Only frameLayout and the first ConstraintLayout are kept; constraintLayout2 and the nine
     * Guideline arguments are not stored.
     */
    protected PlayerControlsBinding(Object p0, View p1, int p2, FrameLayout frameLayout, ConstraintLayout constraintLayout,
                                    ConstraintLayout constraintLayout2, Guideline guideline, Guideline guideline2,
                                    Guideline guideline3, Guideline guideline4, Guideline guideline5, Guideline guideline6,
                                    Guideline guideline7, Guideline guideline8, Guideline guideline9, AppCompatImageView imageView,
                                    ProgressBar progressBar, AppCompatSeekBar seekBar, AppCompatTextView elapsedTextView, TextView durationTextView,
                                    AppCompatTextView textView, AppCompatTextView artistTextView, AppCompatTextView viewModelTextView, AppCompatTextView albumTextView,
                                    AppCompatTextView genreTextView, AppCompatTextView yearTextView, AppCompatTextView ratingTextView, AppCompatTextView countTextView,
                                    AppCompatTextView statusTextView,
                                    AppCompatTextView hintTextView, TextView timeLeftTextView, TextView textView3, TextView textView4) {
        super(p0, p1, p2);
        this.frameLayout = frameLayout;
        this.controlsLayout = constraintLayout;
        this.imageView = imageView;
        this.progressBar = progressBar;
        this.seekBar = seekBar;
        this.elapsedText = elapsedTextView;
        // durationText is filled from the textView parameter, not from durationTextView, which is
        // a plain TextView and is not stored.
        this.durationText = textView;
        this.rightButton = artistTextView;
        this.artistText = viewModelTextView;
        this.albumText = albumTextView;
        this.genreText = genreTextView;
        this.yearText = yearTextView;
        this.ratingText = ratingTextView;
        this.countText = countTextView;
        this.statusText = statusTextView;
        this.hintText = hintTextView;
        // The three trailing TextView arguments fill timeLeftText, timeRightText and errorText in
        // that order, from timeLeftTextView, textView3 and textView4.
        this.timeLeftText = timeLeftTextView;
        this.timeRightText = textView3;
        this.errorText = textView4;
    }

    /**
     * Abstract; getViewModel below returns whatever has been placed in the protected viewModel
     * field, null until then.
     */
    public abstract void setViewModel(@Nullable RatingViewModel viewModel);

    public RatingViewModel getViewModel() {
        return viewModel;
    }

}
