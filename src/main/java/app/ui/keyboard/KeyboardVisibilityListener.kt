/*
 * Detects when the soft keyboard opens or closes by listening to layout passes on the activity's
 * content view. It compares the window's visible frame with the root view height. attach keeps one
 * instance per Listener in a static map and replaces any earlier one. detach removes the instance
 * from the view tree observer and from the map. The listener is called only when the computed
 * visibility changes.
 */
package app.ui.keyboard

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import java.util.HashMap

/**
 * Listener for keyboard visibility
 */
class KeyboardVisibilityListener private constructor(activity: Activity, listener: Listener) : ViewTreeObserver.OnGlobalLayoutListener {

    private val density: Float

    private val contentView: View

    /**
     * Stays null until the first layout pass, so the first result is always reported.
     */
    private var lastKeyboardVisible: Boolean? = null

    private var listener: Listener? = null

    companion object {

        /**
         * Instances, and through them the activity's views, stay referenced here until detach is
         * called.
         */
        private val INSTANCES = HashMap<Listener, KeyboardVisibilityListener>()

        fun attach(activity: Activity, listener: Listener) {
            // Removing the old observer first stops a re-attached listener from being called twice
            // per layout.
            detach(listener)
            INSTANCES[listener] = KeyboardVisibilityListener(activity, listener)
        }

        fun detach(listener: Listener) {
            if (INSTANCES.containsKey(listener)) {
                val instance = INSTANCES[listener]!!
                instance.unregisterListener()
                INSTANCES.remove(listener)
            }
        }
    }

    interface Listener {
        fun onKeyboardVisibilityChanged(keyboardVisible: Boolean)
    }

    init {
        val screen = activity.findViewById<View>(android.R.id.content) as ViewGroup
        // Observes the first child of android.R.id.content, which is the root of the activity's
        // own layout.
        contentView = screen.getChildAt(0)
        contentView.viewTreeObserver.addOnGlobalLayoutListener(this)

        this.listener = listener
        density = activity.resources.displayMetrics.density
    }

    override fun onGlobalLayout() {
        val rect = Rect()
        contentView.getWindowVisibleDisplayFrame(rect)
        val screenHeight = contentView.rootView.height
        // Worked example: a root height of 2400px and a visible frame of 1500px give heightDiff
        // 900. At density 3 that is 300dp, which is above 200, so the keyboard counts as visible.
        val heightDiff = screenHeight - (rect.bottom - rect.top)
        // More than 200dp hidden from the visible frame is taken as an open keyboard
        val keyboardVisible = heightDiff / density > 200
        if (listener != null && (lastKeyboardVisible == null || lastKeyboardVisible != keyboardVisible)) {
            lastKeyboardVisible = keyboardVisible
            listener!!.onKeyboardVisibilityChanged(keyboardVisible)
        }
    }

    private fun unregisterListener() {
        // Nulling the listener makes onGlobalLayout skip the callback even if it runs again.
        listener = null
        contentView.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }
}
