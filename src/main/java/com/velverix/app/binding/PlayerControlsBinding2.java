/*
 * Exposes the views of a media player control layout, including its layouts, the previous, next,
 * play and close images, a seek bar and many text views, and keeps a bindable RatingViewModel that
 * a subclass sets and getViewModel reads. The constructor takes thirty-six view arguments and
 * stores twenty-three of them. The frame layout, the next-time layout, nine guidelines, the
 * loading progress bar and one text view are accepted but not kept.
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

public abstract class PlayerControlsBinding2 extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final ConstraintLayout playerLayout;
    @NonNull
    public final ConstraintLayout controlsLayout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView prevImage;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView nextImage;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView playImage;
    /**
     * Filled from the closeButton argument.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView closeImage;
    @NonNull
    public final AppCompatSeekBar seekBar;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView titleText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView subtitleText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView timeText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView durationText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView counterText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView likesText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView commentsText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView sharesText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView viewsText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView dateText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView descriptionText;
    @NonNull
    public final TextView progressText;
    /**
     * Filled from the userText argument.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView authorText;
    @NonNull
    public final TextView errorText;
    @NonNull
    public final TextView statusText;
    /**
     * Named viewModel, not mViewModel, so a subclass's setViewModel must write to this exact name
     * for getViewModel to return it.
     */
    @Bindable
    protected RatingViewModel viewModel;

    /**
     * Many adjacent arguments share a type, such as the run of AppCompatTextView parameters, so
     * position alone decides which field each view lands in and a reordered call still compiles.
     */
    protected PlayerControlsBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout frameLayout
        , ConstraintLayout contentLayout
        , ConstraintLayout nextTimeLayout
        , ConstraintLayout playerLayout
        , ConstraintLayout controlsLayout
        , Guideline containerBottom
        , Guideline containerEnd
        , Guideline containerStart
        , Guideline containerTop
        , Guideline guideCounterDuration
        , Guideline guideRated
        , Guideline guideUser
        , Guideline guidelineCommentsLike
        , Guideline guidelineControls
        , AppCompatImageView prevImage
        , AppCompatImageView nextImage
        , AppCompatImageView playImage
        , AppCompatImageView closeButton
        , ProgressBar loadingProgress
        , AppCompatSeekBar seekBar
        , AppCompatTextView titleText
        , TextView textBefore
        , AppCompatTextView subtitleText
        , AppCompatTextView timeText
        , AppCompatTextView durationText
        , AppCompatTextView counterText
        , AppCompatTextView likesText
        , AppCompatTextView commentsText
        , AppCompatTextView sharesText
        , AppCompatTextView viewsText
        , AppCompatTextView dateText
        , AppCompatTextView descriptionText
        , TextView progressText
        , AppCompatTextView userText
        , TextView errorText
        , TextView statusText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
        this.playerLayout = playerLayout;
        this.controlsLayout = controlsLayout;
        this.prevImage = prevImage;
        this.nextImage = nextImage;
        this.playImage = playImage;
        this.closeImage = closeButton;
        this.seekBar = seekBar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        // Assignment order has no effect here, because each final field is set exactly once from
        // its own argument.
        this.durationText = durationText;
        this.timeText = timeText;
        this.counterText = counterText;
        this.likesText = likesText;
        this.commentsText = commentsText;
        this.sharesText = sharesText;
        this.viewsText = viewsText;
        this.dateText = dateText;
        this.descriptionText = descriptionText;
        this.progressText = progressText;
        this.authorText = userText;
        this.errorText = errorText;
        this.statusText = statusText;
    }
    /**
     * The subclass's implementation is what stores the model into the viewModel field.
     */
    public abstract void setViewModel(@Nullable RatingViewModel viewModel);

    public RatingViewModel getViewModel() {
        // Null until a subclass has stored a model.
        return viewModel;
    }
}
