/*
 * Compound view that couples an animation view to a swipeable pager: each pager page stands for
 * one animation step, and scroll progress reported by the pager moves the animation. Construction
 * inflates the bound layout and reads the path, image folder and frame count from XML attributes.
 * setupWalkThrough can then override those values and calls setupPager. setupPager builds the
 * adapter from step durations, loads the animation, registers this view as the pager's progress
 * listener and fixes page transitions at 1500 ms. nextPage relies on setupPager having run, since
 * it needs the adapter that setupPager creates.
 */
package com.velverix.app.views.walkthrough

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.ViewPager
import com.velverix.app.R
import com.velverix.app.ResourceIds
import com.velverix.app.binding.WalkThroughBinding

class WalkThroughView(context: Context, attrs: AttributeSet?)
    : FrameLayout(context, attrs),
        ScrollProgressListener {

    /**
     * Null until inflateBinding runs in init; every later call reaches the pager and the animation
     * view through this binding.
     */
    var contentBinding: WalkThroughBinding? = null

    private var animationPath: String? = null
    private var imageFolderPath: String? = null
    private var totalFrames: Int = 0

    private var walkListener: PageAdvanceListener? = null
    private var pagerAdapter: WalkThroughPagerAdapter? = null

    init {
        inflateBinding(context)
        readAttributes(context, attrs)
    }

    private fun inflateBinding(context: Context) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        contentBinding = DataBindingUtil.inflate(inflater,
                R.layout.content_walk_through
                , this, true)

        contentBinding?.animationView?.speed = 0.75f

    }

    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        val styledAttributes = context.obtainStyledAttributes(
                attrs,
                ResourceIds.threeAttrIds, 0, 0
        )
        try {
            // The indices are positions within ResourceIds.threeAttrIds. Index 2 is read as the
            // frame count and defaults to 0. Indices 0 and 1 are read as the animation path and
            // the image folder, and stay null when the attribute is absent.
            totalFrames = styledAttributes.getInt(2, 0)
            animationPath = styledAttributes.getString(0)
            imageFolderPath = styledAttributes.getString(1)

        } finally {
            // Recycling in finally returns the TypedArray even if one of the reads throws.
            styledAttributes.recycle()
        }
    }

    /**
     * Converts cumulative frame markers into each step's share of the whole animation. Every
     * marker becomes a percentage of totalFrames, and then each percentage minus the previous one
     * is divided by 100. For totalFrames 200 and steps [50, 100, 200], the percentages are 25, 50
     * and 100, giving 0.25, 0.25 and 0.5. The first step is measured from frame 0. A totalFrames
     * of 0 yields Infinity or NaN entries rather than an exception.
     */
    private fun computeStepDurations(totalFrames: Int,
                                     stepsArray: IntArray
    ): ArrayList<Double> {

        val percentageData = ArrayList<Double>()

        for (i in stepsArray) {
            val step = (i * 100)
            val result = step.toDouble() / totalFrames
            percentageData.add(result)
        }

        val timeData = ArrayList<Double>()
        for (i in percentageData.indices) {
            var x = percentageData[i]
            if (i > 0) {
                x -= percentageData[i - 1]
            }
            x /= 100
            timeData.add(x)
        }

        return timeData
    }

    override fun onScrollProgress(progress: Double) {
        // The pager's double progress is narrowed to a float for the animation view. The !! throws
        // if the binding was never inflated.
        contentBinding?.animationView!!.progress = progress.toFloat()
    }

    fun nextPage() {
        val viewPager = contentBinding?.viewPager
        val pagerAdapter = this.pagerAdapter
        if (viewPager != null && pagerAdapter != null) {
            var item = viewPager.currentItem

            // On the last page the index is left unchanged, so setCurrentItem re-selects the
            // current page instead of moving past the end.
            if (item < pagerAdapter.count - 1) {
                // go forward.
                item++
            }

            viewPager.setCurrentItem(item, true)

        }
    }

    fun setupWalkThrough(animationPath: String,
                         animationImageResourceFolderPath: String,
                         totalFrames: Int,
                         animationSteps: IntArray,
                         walkThroughSelectionListener: ScrollProgressListener.SelectionListener?
    ) {
        // Empty inputs are only logged. The values are still stored, and setupPager still runs
        // with them.
        if (animationPath == "" || animationSteps.isEmpty()) {
            try {
                throw RuntimeException("Missing parameters")
            } catch (e: Exception) {
                Log.e("", e.toString())
            }
        }

        this.animationPath = animationPath
        this.imageFolderPath = animationImageResourceFolderPath
        this.totalFrames = totalFrames

        setupPager(animationSteps, walkThroughSelectionListener)
    }

    fun setupPager(animationSteps: IntArray,
                   selectionListener: ScrollProgressListener.SelectionListener?
    ) {
        if (animationPath == "" || animationSteps.isEmpty()) {
            try {
                throw Exception("Missing parameters")
            } catch (e: Exception) {
                Log.e("", e.toString())
            }
        }

        val timeArray = computeStepDurations(totalFrames, animationSteps)
        // The adapter uses only the size of timeArray, so the number of pages equals the number of
        // animation steps.
        pagerAdapter = WalkThroughPagerAdapter(this.rootView.context,
                timeArray)
        // The image folder is applied only when it is non-empty, and it is set before setAnimation
        // loads the animation.
        if (!imageFolderPath.isNullOrEmpty()) {
            contentBinding?.animationView!!.setImageAssetsFolder(imageFolderPath)
        }

        contentBinding?.animationView!!.setAnimation(animationPath)
        contentBinding?.viewPager?.setWalkThroughProgressListener(this)
        contentBinding?.viewPager?.setWalkThroughSelectionListener(selectionListener)
        contentBinding?.viewPager?.adapter = pagerAdapter

        // Runs after the adapter is attached. Each call replaces the pager's scroller with a new
        // instance.
        setViewPagerScrollDuration(1500)
    }

    fun setSwipeLockStatus(lockStatus: Boolean) {
        contentBinding?.viewPager?.setSwipeLockStatus(lockStatus)
    }

    fun setViewPagerScrollDuration(duration: Int) {
        val viewPager = contentBinding?.viewPager
        var error: String = ""

        if (viewPager != null) {
            try {
                // Swap ViewPager's private scroller for one with a fixed scroll duration
                val scrollerField = ViewPager::class.java.getDeclaredField("mScroller")
                scrollerField.isAccessible = true
                val interpolator = DecelerateInterpolator()
                val scroller = FixedDurationScroller(viewPager.context, interpolator)

                // The duration is set through FixedDurationScroller.scrollerCompanion rather than
                // on the new scroller instance, so it is held at companion level.
                FixedDurationScroller.scrollerCompanion.setDuration(duration)
                scrollerField.set(contentBinding?.viewPager, scroller)
                // Returning on success means the log below runs only when the reflection fails, in
                // which case the pager keeps its existing scroller.
                return
            }
            catch (e: NoSuchFieldException) {
                error = e.toString()
            }
            catch (e: IllegalAccessException) {
                error = e.toString()
            }
            Log.e("", error)
        }
    }

    fun setWalkListener(walkThroughPositionListener: PageAdvanceListener) {
        this.walkListener = walkThroughPositionListener
        // The listener is stored in walkListener and is also passed directly to the pager.
        contentBinding?.viewPager?.setListener(walkThroughPositionListener)
    }
}
