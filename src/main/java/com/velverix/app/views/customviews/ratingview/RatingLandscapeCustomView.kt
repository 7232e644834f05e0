/*
 * A landscape rating panel that turns seek-bar progress into a 1 to 10 rating, highlights the
 * matching one of ten text labels, and runs a one-minute countdown before reporting the choice.
 * Progress flows from the seek bar listener through setRatingOnSeek into
 * RatingViewModel.onRatingSelected. The overridden RatingView methods are the entry points for
 * callers that hold this view as a RatingView, such as the view model built with it. The flags
 * headerEnabled/headerShown, layoutEnabled/primaryLayout, finalSubmitted and undoClicked are
 * shared by several methods to decide which rows are visible. The listener lives in the companion
 * object, so setRatingListener must run before any method that dereferences it with !!.
 */
package com.velverix.app.views.customviews.ratingview

import android.content.Context
import android.graphics.Typeface
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.SeekBar
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import app.dialog.DialogHelper
import app.logging.AppLogger
import com.telrilio.uiutils.SessionGuard
import com.velverix.app.R
import com.velverix.app.binding.PlayerControlsBinding2
import com.velverix.app.viewmodels.rating.RatingViewModel

/**
 * Inflates its layout into itself and owns one RatingViewModel created with this view as the
 * RatingView.
 */
class RatingLandscapeCustomView : RelativeLayout, RatingView {
    private lateinit var binding: PlayerControlsBinding2

    /**
     * Set by enableRatingClicks and cleared when a countdown finishes; while true, the seek bar
     * listener accepts progress even when SessionGuard.checkLoginOrSignUp returns false.
     */
    private var clickEnabled: Boolean = false
    private var primaryLayout: Boolean = false
    private var layoutEnabled: Boolean = false
    /**
     * Assigned only in setSelectedItem, so that method must run before applyRatingState,
     * setSelectedRating, setRatingSelected or a countdown callback reads it, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var yourRatingText: String
    private var headerEnabled: Boolean = false
    /**
     * Cleared whenever a rating is applied or shown, so the title row comes back only after
     * setHeaderState sets it again.
     */
    private var headerShown: Boolean = false
    /**
     * Set on each accepted progress change; the next countdown tick that sees it reports the
     * rating early and ends the timer.
     */
    private var seeking: Boolean = false
    private var selectedItem: Int = 0
    /**
     * Set by onRatingReset and cleared by setRatingOnSeek; while finalSubmitted is false it makes
     * setRatingSelected send 0 to the view model instead of the rating.
     */
    private var undoClicked: Boolean = false
    /**
     * This flag and the four below mirror the last setClickableState call; setRatingOnSeek reads
     * all but disabledTouch.
     */
    private var busy: Boolean = false
    private var locked: Boolean = false
    private var paused: Boolean = false
    private var readOnly: Boolean = false
    private var disabledTouch: Boolean = false
    /**
     * Set when a countdown finishes and cleared by a new seek; setRatingSelected uses it to choose
     * between the comments row and the rating row.
     */
    private var finalSubmitted: Boolean = false

    /**
     * Holds only the most recent timer, which is the one cancelTimer can stop.
     */
    private var countDownTimer: CountDownTimer? = null
    private var typeface: Typeface? = null

    var ratingCustomViewModel: RatingViewModel? = null


    /**
     * The only constructor is the one used for XML inflation; the font is loaded first so
     * setSelectedItem can apply it, and primaryLayout starts true.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        typeface =
            ResourcesCompat.getFont(context, R.font.circular_std_book)
        inflateBinding(context)
        primaryLayout = true
    }

    /**
     * First resets all ten labels to the base font and the whiteThree colour, then, for ratings 1
     * to 10, restarts the countdown and brightens the matching label to whiteOne. For example,
     * rating 4 leaves only likesText in whiteOne. Rating 0 or 11 leaves every label dim, starts no
     * timer and only logs. The timer is cancelled at the top so at most one countdown started here
     * runs.
     */
    private fun setSelectedItem(rating: Int) {
        selectedItem = rating
        cancelTimer()
        binding.subtitleText.setTypeface(typeface)
        binding.durationText.setTypeface(typeface)
        binding.counterText.setTypeface(typeface)
        binding.likesText.setTypeface(typeface)
        binding.commentsText.setTypeface(typeface)
        binding.sharesText.setTypeface(typeface)
        binding.viewsText.setTypeface(typeface)
        binding.dateText.setTypeface(typeface)
        binding.descriptionText.setTypeface(typeface)
        binding.timeText.setTypeface(typeface)
        binding.subtitleText.setTextColor(ContextCompat.getColor(context, R.color.whiteThree))
        binding.durationText.setTextColor(ContextCompat.getColor(context, R.color.whiteThree))
        binding.counterText.setTextColor(ContextCompat.getColor(context, R.color.whiteThree))
        binding.likesText.setTextColor(ContextCompat.getColor(context, R.color.whiteThree))
        binding.commentsText.setTextColor(ContextCompat.getColor(context, R.color.whiteThree))
        binding.sharesText.setTextColor(ContextCompat.getColor(context, R.color.whiteThree))
        binding.viewsText.setTextColor(ContextCompat.getColor(context, R.color.whiteThree))
        binding.dateText.setTextColor(ContextCompat.getColor(context, R.color.whiteThree))
        binding.descriptionText.setTextColor(ContextCompat.getColor(context, R.color.whiteThree))
        binding.timeText.setTextColor(ContextCompat.getColor(context, R.color.whiteThree))
        // Built before the when, so even an unmatched rating updates the text; rating 0 yields the
        // your_rating string followed by " 0".
        yourRatingText = context.getString(R.string.your_rating) + " " + selectedItem.toString()
        when (selectedItem) {
            1 -> {
                startCountdown()
                binding.subtitleText.setTypeface(typeface)
                binding.subtitleText.setTextColor(ContextCompat.getColor(context, R.color.whiteOne))
            }
            2 -> {
                startCountdown()
                binding.durationText.setTypeface(typeface)
                binding.durationText.setTextColor(ContextCompat.getColor(context, R.color.whiteOne))
            }
            3 -> {
                startCountdown()
                binding.counterText.setTypeface(typeface)
                binding.counterText.setTextColor(ContextCompat.getColor(context, R.color.whiteOne))
            }
            4 -> {
                startCountdown()
                binding.likesText.setTypeface(typeface)
                binding.likesText.setTextColor(ContextCompat.getColor(context, R.color.whiteOne))
            }
            5 -> {
                startCountdown()
                binding.commentsText.setTypeface(typeface)
                binding.commentsText.setTextColor(ContextCompat.getColor(context, R.color.whiteOne))
            }
            6 -> {
                startCountdown()
                binding.sharesText.setTypeface(typeface)
                binding.sharesText.setTextColor(ContextCompat.getColor(context, R.color.whiteOne))
            }
            7 -> {
                startCountdown()
                binding.viewsText.setTypeface(typeface)
                binding.viewsText.setTextColor(ContextCompat.getColor(context, R.color.whiteOne))
            }
            8 -> {
                startCountdown()
                binding.dateText.setTypeface(typeface)
                binding.dateText.setTextColor(ContextCompat.getColor(context, R.color.whiteOne))
            }
            9 -> {
                startCountdown()
                binding.descriptionText.setTypeface(typeface)
                binding.descriptionText.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.whiteOne
                    )
                )
            }
            10 -> {
                startCountdown()
                binding.timeText.setTypeface(typeface)
                binding.timeText.setTextColor(ContextCompat.getColor(context, R.color.whiteOne))
            }
            else -> AppLogger.log("default font set")
        }
    }

    private fun cancelTimer() {
        countDownTimer?.cancel()
    }

    /**
     * Stops the countdown so its callbacks do not touch the view model or listener after the view
     * leaves the window.
     */
    override fun onDetachedFromWindow() {
        cancelTimer()
        super.onDetachedFromWindow()
    }

    // Maps seek progress 41..100 to ratings 5..10; progress 0 clears the rating.
    private fun applyRangeRating(progress: Int) {
        // Progress 1 to 40 is handled by setRatingOnSeek before this call. For example, progress
        // 73 falls in 71..80 and gives rating 8. Negative values or values above 100 return
        // without any change.
        val rating = when (progress) {
            in 41..50 -> 5
            in 51..60 -> 6
            in 61..70 -> 7
            in 71..80 -> 8
            in 81..90 -> 9
            in 91..100 -> 10
            else -> {
                if (progress == 0) {
                    ratingCustomViewModel!!.onRatingSelected(0)
                }
                return
            }
        }
        ratingCustomViewModel!!.onRatingSelected(rating)
    }

    /**
     * Called once from the constructor. The layout is attached to this view, and pending bindings
     * are executed so the bound views reflect the new view model before the seek bar listener is
     * installed.
     */
    private fun inflateBinding(context: Context) {
        val inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.content_rating_landscape_custom_view,
            this,
            true
        )
        ratingCustomViewModel = RatingViewModel(this.context, this)
        binding.viewModel = ratingCustomViewModel
        binding.executePendingBindings()
        setupSeekBar()
    }

    /**
     * Applied when the countdown finishes: comments are shown, and rating input is disabled and
     * hidden, with the your-rating text as the comment.
     */
    private fun applyRatingState() {
        ratingCustomViewModel!!.setCommentsVisible(true)
        ratingCustomViewModel!!.setRatingEnabled(false)
        ratingCustomViewModel!!.setRatingVisible(false)
        ratingCustomViewModel!!.setComment(yourRatingText)
    }

    /**
     * Progress changes are handled the same whether fromUser is true or false. When neither the
     * session check passes nor clickEnabled is set, the listener removes itself, so later progress
     * is ignored until refreshSeekBar installs it again.
     */
    private fun setupSeekBar() {
        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (SessionGuard.checkLoginOrSignUp(context) || clickEnabled) {
                    seeking = true
                    setRatingOnSeek(progress)
                } else {
                    binding.seekBar.setOnSeekBarChangeListener(null)
                }
                AppLogger.log("progress: $progress")
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                AppLogger.log("progress: $seekBar")
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                AppLogger.log("progress: $seekBar")
            }
        })
    }

    /**
     * A 60 s timer that ticks every second. A tick only acts when a listener is set and seeking is
     * true; it then re-enables rating, hides comments, reports selectedItem and cancels itself. If
     * no seek arrives within the minute, onFinish commits the rating: it switches to the comment
     * state, reports to the listener, marks the rating final and turns clickEnabled off, so
     * further seeks need the session check to pass.
     */
    private fun startCountdown() {
        countDownTimer = object : CountDownTimer(60000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                listener?.let {
                    if (seeking) {
                        ratingCustomViewModel!!.setRatingEnabled(true)
                        ratingCustomViewModel!!.setCommentsVisible(false)
                        ratingCustomViewModel!!.setComment(yourRatingText)
                        it.setSelectedRating(selectedItem)
                        // Cleared so a later tick does not report again without a fresh seek.
                        seeking = false
                        cancelTimer()
                    }
                }
            }

            override fun onFinish() {
                applyRatingState()
                // Dereferenced with !!, so a countdown must not reach its end before
                // setRatingListener has been called.
                listener!!.setSelectedRating(selectedItem)
                setFinalSubmitted(true)
                clickEnabled = false
            }
        }.start()
    }

    /**
     * Hides the four sections only for true; passing false does not restore them.
     */
    fun hideRatingSections(isfullscreen: Boolean) {
        if (isfullscreen) {
            binding.progressText.visibility = View.GONE
            binding.authorText.visibility = View.GONE
            binding.playerLayout.visibility = View.GONE
            binding.controlsLayout.visibility = View.GONE
        }
    }

    /**
     * The title is visible only when both flags are true; both values are kept for setLayoutFlags
     * and setRatingSelected.
     */
    fun setHeaderState(enabled: Boolean, shown: Boolean) {
        headerEnabled = enabled
        headerShown = shown
        if (enabled && shown) {
            binding.titleText.visibility = View.VISIBLE
        } else {
            binding.titleText.visibility = View.GONE
        }
    }

    /**
     * Reinstalls the seek bar listener, which is needed after it removed itself on a failed
     * session check.
     */
    fun refreshSeekBar() {
        setupSeekBar()
    }

    /**
     * The flags are stored even when enable is false, but padding and section visibility change
     * only when it is true: the primary layout gets 20 px side padding and the first-section rows,
     * the other layout gets 100 px and the second-section rows. The title then shows only if
     * comments are hidden and the header is both enabled and shown.
     */
    fun setLayoutFlags(primary: Boolean, enable: Boolean) {
        primaryLayout = primary
        layoutEnabled = enable
        if (enable) {
            if (primary) {
                binding.contentLayout.setPadding(20, 0, 20, 0)
                updateFirstSection()
            } else {
                binding.contentLayout.setPadding(100, 0, 100, 0)
                updateSecondSection()
            }
        }
        if (!ratingCustomViewModel!!.commentsVisible && headerEnabled && headerShown) {
            binding.titleText.visibility = View.VISIBLE
        } else {
            binding.titleText.visibility = View.GONE
        }
    }

    /**
     * The labels become clickable only when the view is not busy, locked or paused and is either
     * not read-only or has disabledTouch set. For example, readOnly=true with disabledTouch=true
     * and the rest false makes them clickable. In setRatingOnSeek, however, disabledTouch has no
     * effect, and readOnly alone blocks rating.
     */
    fun setClickableState(
        busy: Boolean,
        locked: Boolean,
        paused: Boolean,
        readOnly: Boolean,
        disabledTouch: Boolean
    ) {
        this.busy = busy
        this.locked = locked
        this.paused = paused
        this.readOnly = readOnly
        this.disabledTouch = disabledTouch
        if (!busy && !locked && !paused && (!readOnly || disabledTouch)) {
            binding.subtitleText.isClickable = true
            binding.durationText.isClickable = true
            binding.counterText.isClickable = true
            binding.likesText.isClickable = true
            binding.commentsText.isClickable = true
            binding.sharesText.isClickable = true
            binding.viewsText.isClickable = true
            binding.dateText.isClickable = true
            binding.descriptionText.isClickable = true
            binding.timeText.isClickable = true
        } else {
            binding.subtitleText.isClickable = false
            binding.durationText.isClickable = false
            binding.counterText.isClickable = false
            binding.likesText.isClickable = false
            binding.commentsText.isClickable = false
            binding.sharesText.isClickable = false
            binding.viewsText.isClickable = false
            binding.dateText.isClickable = false
            binding.descriptionText.isClickable = false
            binding.timeText.isClickable = false
        }
    }

    /**
     * With comments hidden the primary layout shows progressText; with comments visible it shows
     * only errorText.
     */
    private fun updateFirstSection() {
        if (!ratingCustomViewModel!!.commentsVisible) {
            binding.progressText.visibility = View.VISIBLE
            binding.authorText.visibility = View.GONE
            binding.errorText.visibility = View.GONE
        } else {
            binding.progressText.visibility = View.GONE
            binding.authorText.visibility = View.GONE
            binding.errorText.visibility = View.VISIBLE
        }
    }

    /**
     * Same as updateFirstSection, except that authorText is the row shown when comments are
     * hidden.
     */
    private fun updateSecondSection() {
        if (!ratingCustomViewModel!!.commentsVisible) {
            binding.progressText.visibility = View.GONE
            binding.authorText.visibility = View.VISIBLE
            binding.errorText.visibility = View.GONE
        } else {
            binding.progressText.visibility = View.GONE
            binding.authorText.visibility = View.GONE
            binding.errorText.visibility = View.VISIBLE
        }
    }

    /**
     * Does nothing when the view model is null.
     */
    fun setFavVideo(favValue: Boolean) {
        ratingCustomViewModel?.setFavoriteValue(favValue)
    }

    fun setFinalSubmitted(boolean: Boolean) {
        finalSubmitted = boolean
    }

    /**
     * Forwards to the shared listener, so setRatingListener must have been called first.
     */
    override fun onFavoriteToggled(value: Boolean) {
        ratingListener!!.onFavoriteChanged(value)
    }

    fun setRatingListener(ratingBarListener: RatingBarListener) {
        ratingListener = ratingBarListener
    }

    /**
     * Because the listener is stored statically, the last setRatingListener call from any instance
     * is the one every instance reports to, and it stays referenced after the views are gone.
     */
    companion object {
        private var ratingListener: RatingBarListener? = null
        val listener: RatingBarListener? get() = ratingListener
    }

    /**
     * When busy, locked, paused or read-only, no rating is applied, and in the read-only case
     * every progress change submits and opens the rated dialog. Otherwise progress maps in steps
     * of ten: progress 27 gives rating 3, and 0 goes through applyRangeRating and clears the
     * rating. It then shows comments, hides the title, and clears finalSubmitted and undoClicked
     * so the new choice starts fresh.
     */
    fun setRatingOnSeek(progress: Int) {
        if (busy || locked || paused || readOnly) {
            if (readOnly) {
                submitRating()
            }
        } else {
            when (progress) {
                in 1..10 -> ratingCustomViewModel!!.onRatingSelected(1)
                in 11..20 -> ratingCustomViewModel!!.onRatingSelected(2)
                in 21..30 -> ratingCustomViewModel!!.onRatingSelected(3)
                in 31..40 -> ratingCustomViewModel!!.onRatingSelected(4)
                else -> applyRangeRating(progress)
            }
            ratingCustomViewModel!!.setCommentsVisible(true)
            headerShown = false
            finalSubmitted = false
            undoClicked = false
            binding.titleText.visibility = View.GONE
        }
    }

    /**
     * A rating of zero or less hides comments and rating, then picks rows from the header flags
     * and the layout flags. A positive rating hides the header and shows either comments (if
     * final) or the rating row (if not), then adjusts rows for the layout. Both paths then forward
     * the rating, re-check the comment state, and set the comment text and pending flag.
     */
    fun setRatingSelected(rating: Int) {
        if (rating <= 0) {
            ratingCustomViewModel!!.setCommentsVisible(false)
            ratingCustomViewModel!!.setRatingVisible(false)
            if (headerEnabled && headerShown) {
                binding.titleText.visibility = View.VISIBLE
                binding.errorText.visibility = View.GONE
                binding.progressText.visibility = View.GONE
                binding.authorText.visibility = View.GONE
                if (!layoutEnabled) {
                    AppLogger.log("Hide section")
                } else if (!primaryLayout) {
                    binding.authorText.visibility = View.VISIBLE
                    binding.playerLayout.visibility = View.GONE
                } else {
                    binding.progressText.visibility = View.VISIBLE
                    binding.controlsLayout.visibility = View.GONE
                }
            } else {
                binding.titleText.visibility = View.GONE
                binding.errorText.visibility = View.GONE
                if (!layoutEnabled) {
                    binding.progressText.visibility = View.VISIBLE
                    binding.authorText.visibility = View.GONE
                    binding.playerLayout.visibility = View.GONE
                    binding.controlsLayout.visibility = View.GONE
                } else if (!primaryLayout) {
                    binding.progressText.visibility = View.GONE
                    binding.authorText.visibility = View.VISIBLE
                    binding.controlsLayout.visibility = View.GONE
                    binding.playerLayout.visibility = View.GONE
                } else {
                    binding.progressText.visibility = View.VISIBLE
                    binding.authorText.visibility = View.GONE
                    binding.playerLayout.visibility = View.GONE
                    binding.controlsLayout.visibility = View.GONE
                }
            }
        } else {
            headerShown = false
            binding.titleText.visibility = View.GONE
            binding.progressText.visibility = View.GONE
            binding.authorText.visibility = View.VISIBLE
            binding.errorText.visibility = View.GONE
            binding.playerLayout.visibility = View.GONE
            binding.controlsLayout.visibility = View.GONE
            if (finalSubmitted) {
                ratingCustomViewModel!!.setCommentsVisible(true)
                ratingCustomViewModel!!.setRatingVisible(false)
            } else {
                ratingCustomViewModel!!.setCommentsVisible(false)
                ratingCustomViewModel!!.setRatingVisible(true)
            }
            ratingCustomViewModel!!.refreshViews()
            if (layoutEnabled) {
                if (primaryLayout) {
                    binding.progressText.visibility = View.VISIBLE
                    binding.authorText.visibility = View.GONE
                } else {
                    binding.authorText.visibility = View.VISIBLE
                    binding.progressText.visibility = View.GONE
                }
                binding.controlsLayout.visibility = View.GONE
                binding.playerLayout.visibility = View.GONE
            } else {
                AppLogger.log("Hide section")
            }
        }

        // An undo before final submission wins. For example, rating 7 after onRatingReset with
        // finalSubmitted false sends 0 to the view model.
        if (!finalSubmitted && undoClicked) {
            ratingCustomViewModel!!.onRatingSelected(0)
        } else {
            ratingCustomViewModel!!.onRatingSelected(rating)
        }

        // Read after onRatingSelected, so it reflects whatever state the view model holds at that
        // point rather than only the values set above.
        if (ratingCustomViewModel!!.commentsVisible && rating > 0) {
            binding.errorText.visibility = View.VISIBLE
            binding.progressText.visibility = View.GONE
            binding.authorText.visibility = View.GONE
            if (finalSubmitted) {
                ratingCustomViewModel!!.setCommentsVisible(true)
                ratingCustomViewModel!!.setRatingVisible(false)
            } else {
                ratingCustomViewModel!!.setCommentsVisible(false)
                ratingCustomViewModel!!.setRatingVisible(true)
            }
            ratingCustomViewModel!!.refreshViews()
        } else {
            binding.errorText.visibility = View.GONE
            ratingCustomViewModel!!.setRatingVisible(false)
        }
        ratingCustomViewModel!!.setComment(yourRatingText)
        // A rating is pending only when it is positive.
        ratingCustomViewModel!!.setRatingPending(rating > 0)
    }

    fun setUndoClicked(undoClicked: Boolean) {
        this.undoClicked = undoClicked
    }

    override fun setSelectedFontAndColor(rating: Int) {
        setSelectedItem(rating)
    }

    /**
     * Switches to the comment row with the your-rating text, hiding the progress, author and title
     * rows and the rating input.
     */
    override fun setSelectedRating(rating: Int) {
        AppLogger.log("$rating")
        ratingCustomViewModel!!.setComment(yourRatingText)
        binding.progressText.visibility = View.GONE
        binding.authorText.visibility = View.GONE
        ratingCustomViewModel!!.setRatingVisible(false)
        headerShown = false
        binding.titleText.visibility = View.GONE
        binding.errorText.visibility = View.VISIBLE
    }

    /**
     * Notifies the listener, marks the undo so the next setRatingSelected before final submission
     * sends 0, and hides comments.
     */
    override fun onRatingReset() {
        ratingListener!!.onRatingUndo()
        undoClicked = true
        ratingCustomViewModel!!.setCommentsVisible(false)
        ratingCustomViewModel!!.refreshViews()
    }

    /**
     * Makes every label clickable regardless of the flags from setClickableState, and lets the
     * seek bar accept progress without the session check.
     */
    override fun enableRatingClicks() {
        clickEnabled = true
        binding.subtitleText.isClickable = true
        binding.durationText.isClickable = true
        binding.counterText.isClickable = true
        binding.likesText.isClickable = true
        binding.commentsText.isClickable = true
        binding.sharesText.isClickable = true
        binding.viewsText.isClickable = true
        binding.dateText.isClickable = true
        binding.descriptionText.isClickable = true
        binding.timeText.isClickable = true
    }


    /**
     * Requires setRatingListener to have been called.
     */
    override fun notifyRatingDismissed() {
        ratingListener!!.onRatingDismissed()
    }

    /**
     * Notifies the listener before showing the rated dialog; dismissing the dialog only logs.
     */
    private fun submitRating() {
        ratingListener!!.onSubmitRating()
        DialogHelper.showRatedDialog(context, object : DialogHelper.DismissListener {
            override fun onDismiss() {
                AppLogger.log("")
            }
        })
    }

}
