/*
 * A RelativeLayout that inflates a data-bound rating panel and lets the user pick a score from 1
 * to 10, either by dragging a seek bar whose progress falls into buckets of ten or through ten
 * labels whose selection arrives via setSelectedFontAndColor. A RatingViewModel, built in init
 * with this view as its RatingView, holds the displayed state, and the view pushes comment,
 * enabled, visibility and favorite flags into it. Choosing a label highlights it, notifies the
 * RatingBarListener and starts a 60-second countdown that fills a progress bar and then switches
 * the panel to its submitted state. setRatingClickable stores the disabled, locked, judge and
 * pending flags that both label clickability and the seek bar listener consult.
 */
package com.velverix.app.views.customviews.ratingview

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Typeface
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.TranslateAnimation
import android.widget.RelativeLayout
import android.widget.SeekBar
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import app.dialog.DialogHelper
import app.logging.AppLogger
import com.telrilio.uiutils.SessionGuard
import com.velverix.app.R
import com.velverix.app.binding.PlayerControlsBinding
import com.velverix.app.constants.Constants
import com.velverix.app.viewmodels.rating.RatingViewModel

class RatingCustomView(context: Context, attrs: AttributeSet?) :
    RelativeLayout(context, attrs), RatingView {
    /**
     * Holds the running selection countdown; resetProgress and onDetachedFromWindow cancel it, and
     * startCountdown replaces it.
     */
    private var countDownTimer: CountDownTimer? = null

    /**
     * ratingEnabled and judgeEnabled are stored by setRatingFlags; the favorite control is
     * clickable only when both are true.
     */
    private var ratingEnabled = false
    private var judgeEnabled = false
    /**
     * Assigned in init through inflateLayout, so the !! dereferences elsewhere find it set once
     * construction finishes.
     */
    var ratingCustomViewModel: RatingViewModel? = null
    /**
     * When true, a judge may still rate an entry that requires a judge or has a pending rating;
     * read by the seek bar listener and setRatingClickable.
     */
    private var judgeRatingEnabled: Boolean =false

    /**
     * Must be set with setRatingListener before the countdown finishes or before openRatingDialog,
     * setSelectedItem, setSelectedRating or notifyRatingDismissed runs, otherwise Kotlin throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var ratingListener: RatingBarListener
    /**
     * Comment text shown once a rating is submitted, e.g. the your_rating string followed by " 7";
     * written by setSelectedRatings and applyRating, read by setSubmittedState and
     * setSelectedRating.
     */
    private lateinit var ratingSubmitCount: String

    private var typeface: Typeface? = ResourcesCompat.getFont(context, R.font.circular_std_book)
    /**
     * Set by enableRatingClicks and cleared when the countdown finishes; when false, a seek bar
     * change that fails the direct-rating check detaches the listener instead of rating.
     */
    private var clickable=false


    private var ratingDisabled = false
    private var ratingPending = false
    private var judgeRequired = false
    /**
     * Nullable, but the seek bar listener and setRatingClickable dereference it with !!, so it
     * must hold a non-null value whenever they read it.
     */
    private var ratingLocked: Boolean? = false


    /**
     * Countdown progress, one step per tick; setSelectedItem calls resetProgress (which sets it to
     * 0) before each countdown, so the first tick animates the bar to 1.
     */
    private var progressValue= 1
    private var selectedRating=0;


    /**
     * Ticks once a second for 60 seconds; every tick keeps rating enabled with favorite and
     * comments hidden, then animates the progress bar one step over 50 ms. Only one timer runs at
     * a time because setSelectedItem calls resetProgress, which cancels the previous one, before
     * starting a new one.
     */
    private fun startCountdown() {
         countDownTimer = object : CountDownTimer(60000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                ratingCustomViewModel!!.setRatingEnabled(true)
                ratingCustomViewModel!!.setFavoriteClickable(false)
                ratingCustomViewModel!!.setCommentsVisible(false)
                progressValue++
                ObjectAnimator.ofInt(contentRatingCustomViewBinding.progressBar, "progress", progressValue).setDuration(50).start()
            }


            override fun onFinish() {
                // setSubmittedState reads ratingSubmitCount, which setSelectedItem has already
                // filled through setSelectedRatings before any countdown can finish.
                setSubmittedState()
                ratingListener.setSelectedRating(selectedRating)
                // With clickable cleared, later seek bar changes that fail the direct-rating check
                // detach the listener rather than rating.
                clickable = false
            }
        }
        countDownTimer?.start()
    }

    override fun onDetachedFromWindow() {
        // Cancelling here stops ticks from driving the view model and binding after the view has
        // left the window.
        countDownTimer?.cancel()
        super.onDetachedFromWindow()
    }

    private fun resetProgress(){
        // Cancels any countdown first so a stale timer cannot keep advancing the bar after it is
        // cleared.
        countDownTimer?.cancel()
        progressValue=0
        contentRatingCustomViewBinding.progressBar.setProgress(0)
        val drawable = ContextCompat.getDrawable(context, R.drawable.progress_bar_button)
        contentRatingCustomViewBinding.progressBar.setProgressDrawable(drawable)
        // Progress is written again after the drawable swap so the new drawable also starts at
        // zero.
        contentRatingCustomViewBinding.progressBar.setProgress(0)
    }


    /**
     * Applies the rating for seek bar progress 51..100, or 0
     */
    private fun applyRatingLevel(sentimentValue: Int) {
        // Handles the upper half of the seek bar: 75 maps to 8 and 0 maps to 0; 1..50 never reach
        // here because setRatingOnSeek handles them, and values such as 101 or -1 return without
        // touching the view model.
        val ratingValue = when (sentimentValue) {
            in 51..60 -> 6
            in 61..70 -> 7
            in 71..80 -> 8
            in 81..90 -> 9
            in 91..100 -> 10
            0 -> 0
            else -> return // No rating for other values
        }

        ratingCustomViewModel!!.onRatingSelected(ratingValue)
    }



     private lateinit var contentRatingCustomViewBinding: PlayerControlsBinding

    private fun inflateLayout(context: Context) {

        val inflater: LayoutInflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Attaching to this (true) makes the inflated layout a child of this RelativeLayout.
        contentRatingCustomViewBinding = DataBindingUtil.inflate(
            inflater, R.layout.content_rating_custom_view, this,
            true
        )
         // The view model receives this view as its RatingView, so the interface overrides below
         // may be invoked on this instance.
         ratingCustomViewModel =  RatingViewModel(getContext(),this)

        contentRatingCustomViewBinding.viewModel = ratingCustomViewModel
        // Applies the viewModel binding at once instead of on the next frame.
        contentRatingCustomViewBinding.executePendingBindings()

        // Clears the SeekBar's padding so the track spans the view's full width.
        contentRatingCustomViewBinding.seekBar.setPadding(0,0,0,0)

        // Installed last because the listener reads the binding and view model assigned above.
        setupSeekBar()
    }

    /**
     * Switches to the submitted look: comment visible showing ratingSubmitCount, rating disabled
     * and hidden, favorite off. ratingSubmitCount must already be initialized.
     */
    private fun setSubmittedState() {
        ratingCustomViewModel!!.setCommentsVisible(true)
        ratingCustomViewModel!!.setRatingEnabled(false)
        ratingCustomViewModel!!.setFavoriteClickable(false)
        ratingCustomViewModel!!.setRatingVisible(false)
        ratingCustomViewModel!!.setComment(ratingSubmitCount)
    }


    /**
     * This block must stay below the property declarations: Kotlin runs initializers in textual
     * order, so a later "ratingCustomViewModel = null" initializer would overwrite the value
     * inflateLayout assigns.
     */
    init {
        inflateLayout(context)
    }


    /**
     * Maps seek bar progress to a score in tens: 37 gives 4 and 50 gives 5, while 55 falls to
     * applyRatingLevel and gives 6.
     */
    private fun setRatingOnSeek(sentimentValue: Int) {
        val ratingValue = when (sentimentValue) {
            in 1..10 -> 1
            in 11..20 -> 2
            in 21..30 -> 3
            in 31..40 -> 4
            in 41..50 -> 5
            else -> {
                applyRatingLevel(sentimentValue)
                return
            }
        }
        ratingCustomViewModel!!.onRatingSelected(ratingValue)
    }

    /**
     * Favorite clickability is refreshed immediately from both flags; resetRatingState reapplies
     * the same rule.
     */
    fun setRatingFlags(ratingEnabled: Boolean, judgeAllowed: Boolean) {
        this.ratingEnabled = ratingEnabled
        this.judgeEnabled = judgeAllowed
        ratingCustomViewModel!!.setFavoriteClickable(this.ratingEnabled && this.judgeEnabled)
    }

    fun setJudgeRatingEnableFlag(judgeRatingEnableFlag: Boolean) {
        judgeRatingEnabled = judgeRatingEnableFlag
    }

    fun setRatingListener(ratingListener: RatingBarListener) {
        this.ratingListener = ratingListener
    }


    /**
     * Opens the rating dialog
     */
    private fun openRatingDialog() {
        ratingListener.onRatingDialogOpen();
        DialogHelper.showRatedDialog(
            context,
            EmptyRatingCallback()
        )
    }

    private class EmptyRatingCallback : DialogHelper.DismissListener {
        override fun onDismiss() {
            AppLogger.log("")
        }
    }

    /**
     * Reinstalls the seek bar listener, which is needed after onProgressChanged has detached it.
     */
    fun refreshSeekBar() {
        setupSeekBar()
    }

    /**
     * Returns the panel to an unrated state with comment "0" and reinstalls the seek bar listener
     * that a blocked change may have removed.
     */
    private fun resetRatingState() {
        ratingCustomViewModel!!.setCommentsVisible(false)
        ratingCustomViewModel!!.setRatingEnabled(true)
        ratingCustomViewModel!!.setFavoriteClickable(ratingEnabled && judgeEnabled)
        ratingCustomViewModel!!.setRatingVisible(false)
        ratingCustomViewModel!!.setComment("0")
        // Reset seek bar listener
        setupSeekBar()
    }

    /**
     * Repaints all ten score labels in the unselected whiteThree colour with the shared typeface.
     */
    private fun resetLabelColors() {
        contentRatingCustomViewBinding.durationText.typeface = typeface
        contentRatingCustomViewBinding.artistText.typeface = typeface
        contentRatingCustomViewBinding.albumText.typeface = typeface
        contentRatingCustomViewBinding.genreText.typeface = typeface
        contentRatingCustomViewBinding.yearText.typeface = typeface
        contentRatingCustomViewBinding.ratingText.typeface = typeface
        contentRatingCustomViewBinding.countText.typeface = typeface
        contentRatingCustomViewBinding.statusText.typeface = typeface
        contentRatingCustomViewBinding.hintText.typeface = typeface
        contentRatingCustomViewBinding.rightButton.typeface = typeface

        contentRatingCustomViewBinding.durationText.setTextColor(ContextCompat.getColor(context, R.color.whiteThree))
        contentRatingCustomViewBinding.artistText.setTextColor(ContextCompat.getColor(context, R.color.whiteThree))
        contentRatingCustomViewBinding.albumText.setTextColor(ContextCompat.getColor(context, R.color.whiteThree))
        contentRatingCustomViewBinding.genreText.setTextColor(ContextCompat.getColor(context, R.color.whiteThree))
        contentRatingCustomViewBinding.yearText.setTextColor(ContextCompat.getColor(context, R.color.whiteThree))
        contentRatingCustomViewBinding.ratingText.setTextColor(ContextCompat.getColor(context, R.color.whiteThree))
        contentRatingCustomViewBinding.countText.setTextColor(ContextCompat.getColor(context, R.color.whiteThree))
        contentRatingCustomViewBinding.statusText.setTextColor(ContextCompat.getColor(context, R.color.whiteThree))
        contentRatingCustomViewBinding.hintText.setTextColor(ContextCompat.getColor(context, R.color.whiteThree))
        contentRatingCustomViewBinding.rightButton.setTextColor(ContextCompat.getColor(context, R.color.whiteThree))
    }

    /**
     * Sets up the seek bar change listener
     */
    private fun setupSeekBar() {
        contentRatingCustomViewBinding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // Logged-in users whose rating is not disabled, locked, pending or waiting on a judge
            // (unless they are that judge) rate directly. Every other change falls through to the
            // clickable check.
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (SessionGuard.checkLoginOrSignUp(context) && !ratingDisabled) {
                    // Direct rating needs the entry to be unlocked, not pending, and either not
                    // requiring a judge or judge rating enabled; ratingLocked!! throws if the
                    // stored value is null.
                    if (!ratingLocked!! && (!judgeRequired || judgeRatingEnabled) && !ratingPending) {
                        setRatingOnSeek(progress)
                        AppLogger.log("progress: " + progress)
                        return
                    }
                }
                // fromUser is not checked, so programmatic progress changes take this path too.
                // Once the listener is removed, changes are ignored until refreshSeekBar,
                // resetRatingState or applyRating's reset branch installs it again.
                if (!clickable){
                    contentRatingCustomViewBinding.seekBar.setOnSeekBarChangeListener(null)
                    if (ratingPending) {
                        openRatingDialog()
                    }
                }else{
                    setRatingOnSeek(progress)

                }

                AppLogger.log("progress: " + progress)
            }

            override fun onStartTrackingTouch(sb: SeekBar) {
                AppLogger.log("progress: " + sb)
            }

            override fun onStopTrackingTouch(sb: SeekBar) {
                AppLogger.log("progress: " + sb)
            }
        })
    }


    /**
     * Runs only when the view model reports rating both enabled and visible; the image then
     * bounces vertically between its start position and 30% of the parent's height, each leg
     * taking 500 ms, reversing indefinitely.
     */
    fun startTranslateAnimation() {

        if ( ratingCustomViewModel!!.getRatingEnabled()) {
            if (ratingCustomViewModel!!.getRatingVisible()) {
                contentRatingCustomViewBinding.imageView.visibility = View.VISIBLE
                val animation: Animation = TranslateAnimation(
                    Animation.ABSOLUTE,
                    0.0f,
                    Animation.ABSOLUTE,
                    0.0f,  // Fix the x-axis movement
                    Animation.RELATIVE_TO_PARENT,
                    0.0f,
                    Animation.RELATIVE_TO_PARENT,
                    0.3f
                ) // Move down by 30% of the parent's height

                animation.duration = 500

                // Infinite animation
                animation.repeatCount = Animation.INFINITE

                // Smooth animation reversal
                animation.repeatMode = Animation.REVERSE

                // Linear interpolator for a consistent movement
                animation.interpolator = LinearInterpolator()
                contentRatingCustomViewBinding.imageView.animation = animation
            }
        }
    }

    /**
     * Clears any running bounce and removes the image from layout, whether or not
     * startTranslateAnimation had started one.
     */
    fun stopTranslateAnimation() {
        contentRatingCustomViewBinding.imageView.clearAnimation()
        contentRatingCustomViewBinding.imageView.visibility = View.GONE
    }


    /**
     * RatingView entry point for a label selection; all the work happens in setSelectedItem.
     */
    override fun setSelectedFontAndColor(selectedOptionIndex: Int) {
        setSelectedItem(selectedOptionIndex)

    }

    override fun notifyRatingDismissed() {
        ratingListener.onRatingDismissed()
    }

    /**
     * Sets the clickable field, so blocked seek bar changes still rate, and enables all ten labels
     * regardless of the flags used by setRatingClickable.
     */
    override fun enableRatingClicks() {
        clickable=true;
        contentRatingCustomViewBinding.durationText.isClickable=true
        contentRatingCustomViewBinding.artistText.isClickable=true
        contentRatingCustomViewBinding.albumText.isClickable=true
        contentRatingCustomViewBinding.genreText.isClickable=true
        contentRatingCustomViewBinding.yearText.isClickable=true
        contentRatingCustomViewBinding.ratingText.isClickable=true
        contentRatingCustomViewBinding.countText.isClickable=true
        contentRatingCustomViewBinding.statusText.isClickable=true
        contentRatingCustomViewBinding.hintText.isClickable=true
        contentRatingCustomViewBinding.rightButton.isClickable=true
    }

    /**
     * Positive selection: the panel shows the submitted state, highlights the label and disables
     * further rating. Zero or less: the rating is cleared, labels are repainted and the panel
     * returns to an unrated state.
     */
    fun applyRating(selection: Int, loadPlayer: Boolean, judgeRequired: Boolean, interval: Boolean) {
        if (selection > 0) {
            ratingCustomViewModel!!.applyRatingLevel(selection)
            ratingSubmitCount = context.getString(R.string.your_rating) + " $selection"
            setSubmittedState()
            setSelectedRatings(selection)
            // Passing true as ratingDisabled makes the labels unclickable and skips direct seek
            // rating; the current ratingLocked is stored again unchanged and interval is stored as
            // ratingPending.
            setRatingClickable(true, ratingLocked, judgeRequired, interval)
            ratingCustomViewModel!!.setRatingState(selection, loadPlayer, judgeRequired)
        } else {
            ratingCustomViewModel!!.clearRating()
            resetLabelColors()
            resetRatingState()
            // A true loadPlayer passes true as ratingDisabled, so labels stay unclickable; a false
            // loadPlayer leaves clickability to the lock, judge and pending rules.
            if (loadPlayer) {
                setRatingClickable(true, ratingLocked, judgeRequired, interval)
            } else {
                setRatingClickable(false, ratingLocked, judgeRequired, interval)
            }
        }
    }




    /**
     * Applies the same state as setSubmittedState, also clears the progress bar (cancelling any
     * countdown) and reports the stored selectedRating field to the listener rather than the
     * argument.
     */
    override fun setSelectedRating(setSelectedRating: Int) {

        ratingCustomViewModel!!.setCommentsVisible(true)
        ratingCustomViewModel!!.setRatingEnabled(false)
        ratingCustomViewModel!!.setFavoriteClickable(false)
        ratingCustomViewModel!!.setRatingVisible(false)
        ratingCustomViewModel!!.setComment(ratingSubmitCount)
        resetProgress();
        ratingListener.setSelectedRating(selectedRating)
    }

    override fun onRatingReset() {
        AppLogger.log(Constants.emptyImplementationMessage)
    }

    override fun onFavoriteToggled(favorite: Boolean) {
        AppLogger.log(Constants.emptyImplementationMessage)
    }



    /**
     * Example: selection 7 stores 7, notifies the listener, restarts the progress bar and
     * countdown, then highlights countText. A selection of 0 or less only clears the progress bar
     * and leaves every label unhighlighted.
     */
    private fun setSelectedItem(textSelection: Int) {

        selectedRating = textSelection
            if (textSelection > 0) {
                ratingListener.setSelectedRating(selectedRating)
                resetProgress()
                startCountdown()
            } else {
                resetProgress()
            }

        setSelectedRatings(textSelection)
    }

    /**
     * Repaints all ten labels as unselected, records the submit text, then highlights just the
     * label whose position matches the score.
     */
    private fun setSelectedRatings(textSelection: Int) {

        val durationText = contentRatingCustomViewBinding.durationText
        val artistText = contentRatingCustomViewBinding.artistText
        val albumText = contentRatingCustomViewBinding.albumText
        val genreText = contentRatingCustomViewBinding.genreText
        val yearText = contentRatingCustomViewBinding.yearText
        val ratingText = contentRatingCustomViewBinding.ratingText
        val countText = contentRatingCustomViewBinding.countText
        val statusText = contentRatingCustomViewBinding.statusText
        val hintText = contentRatingCustomViewBinding.hintText
        val ratingTenText = contentRatingCustomViewBinding.rightButton

        durationText.typeface = typeface
        artistText.typeface = typeface
        albumText.typeface = typeface
        genreText.typeface = typeface
        yearText.typeface = typeface
        ratingText.typeface = typeface
        countText.typeface = typeface
        statusText.typeface = typeface
        hintText.typeface = typeface
        ratingTenText.typeface = typeface


        durationText.setTextColor(ContextCompat.getColor(context, R.color.whiteThree))
        artistText.setTextColor(ContextCompat.getColor(context, R.color.whiteThree))
        albumText.setTextColor(ContextCompat.getColor(context, R.color.whiteThree))
        genreText.setTextColor(ContextCompat.getColor(context, R.color.whiteThree))
        yearText.setTextColor(ContextCompat.getColor(context, R.color.whiteThree))
        ratingText.setTextColor(ContextCompat.getColor(context, R.color.whiteThree))
        countText.setTextColor(ContextCompat.getColor(context, R.color.whiteThree))
        statusText.setTextColor(ContextCompat.getColor(context, R.color.whiteThree))
        hintText.setTextColor(ContextCompat.getColor(context, R.color.whiteThree))
        ratingTenText.setTextColor(ContextCompat.getColor(context, R.color.whiteThree))

        ratingSubmitCount = context.getString(R.string.your_rating) + " $textSelection"
        // Score N highlights the Nth label in whiteOne, e.g. 10 maps to rightButton; anything
        // outside 1..10 leaves every label in whiteThree and only logs.
        when (textSelection) {
            1 -> {
                durationText.typeface = typeface
                durationText.setTextColor(ContextCompat.getColor(context, R.color.whiteOne))
            }

            2 -> {
                artistText.typeface = typeface
                artistText.setTextColor(ContextCompat.getColor(context, R.color.whiteOne))
            }

            3 -> {
                albumText.typeface = typeface
                albumText.setTextColor(ContextCompat.getColor(context, R.color.whiteOne))
            }

            4 -> {
                genreText.typeface = typeface
                genreText.setTextColor(ContextCompat.getColor(context, R.color.whiteOne))
            }

            5 -> {
                yearText.typeface = typeface
                yearText.setTextColor(ContextCompat.getColor(context, R.color.whiteOne))
            }

            6 -> {
                ratingText.typeface = typeface
                ratingText.setTextColor(ContextCompat.getColor(context, R.color.whiteOne))
            }

            7 -> {
                countText.typeface = typeface
                countText.setTextColor(ContextCompat.getColor(context, R.color.whiteOne))
            }

            8 -> {
                statusText.typeface = typeface
                statusText.setTextColor(ContextCompat.getColor(context, R.color.whiteOne))
            }

            9 -> {
                hintText.typeface = typeface
                hintText.setTextColor(ContextCompat.getColor(context, R.color.whiteOne))
            }

            10 -> {
                ratingTenText.typeface = typeface
                ratingTenText.setTextColor(ContextCompat.getColor(context, R.color.whiteOne))
            }

            else -> {
                AppLogger.log("default font set")
            }
        }
    }

    /**
     * Stores the four flags for the seek bar listener and applies label clickability. The local
     * clickable only drives the labels; the clickable field read by the seek bar listener is left
     * unchanged.
     */
    fun setRatingClickable(ratingDisabled: Boolean,
                           ratingLocked: Boolean?,
                           judgeRequired: Boolean,
                           ratingPending: Boolean) {

        this.ratingDisabled = ratingDisabled
        this.ratingLocked = ratingLocked
        this.judgeRequired = judgeRequired
        this.ratingPending = ratingPending

        // A challenge entry (judgeRequired) or a pending rating blocks the labels unless
        // judgeRatingEnabled is set: a judge who has not scored yet may score.
        val clickable = !ratingDisabled && !ratingLocked!! && (!judgeRequired || judgeRatingEnabled) && (!this.ratingPending || judgeRatingEnabled)

        contentRatingCustomViewBinding.durationText.isClickable = clickable
        contentRatingCustomViewBinding.artistText.isClickable = clickable
        contentRatingCustomViewBinding.albumText.isClickable = clickable
        contentRatingCustomViewBinding.genreText.isClickable = clickable
        contentRatingCustomViewBinding.yearText.isClickable = clickable
        contentRatingCustomViewBinding.ratingText.isClickable = clickable
        contentRatingCustomViewBinding.countText.isClickable = clickable
        contentRatingCustomViewBinding.statusText.isClickable = clickable
        contentRatingCustomViewBinding.hintText.isClickable = clickable
        contentRatingCustomViewBinding.rightButton.isClickable = clickable
    }

}
