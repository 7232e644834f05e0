/*
 * Builds an update prompt over SplashActivity with a title, a message, an update button, a
 * force-update button and a cancel button. Factory.show and Factory.showWithDismiss construct the
 * dialog only while the activity is not finishing, show it, and return it or null. Showing runs
 * onCreate, which inflates the layout and then runs bindViews, fillTexts and bindListeners in that
 * order. The last two dereference the views the first looks up, so they must come after it. Both
 * update buttons share the yes text and the yes listener, while the cancel button gets noListener,
 * which only showWithDismiss sets.
 */
package app.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.velverix.app.R
import com.velverix.app.views.splash.SplashActivity

class UpdateDialog private constructor(
    activity: SplashActivity,
    private var titleText: String,
    private var messageText: String,
    private var yesText: String,
    private var noText: String,
    private var yesListener: View.OnClickListener
) : Dialog(activity) {

    private var titleView: TextView? = null
    private var messageView: TextView? = null
    /**
     * Readable from outside but assigned only inside the class, and null until onCreate has run
     * bindViews.
     */
    var updateButton: Button? = null
        private set
    var cancelButton: Button? = null
        private set
    var forceUpdateButton: Button? = null
        private set
    private  var noListener: View.OnClickListener? = null

    /**
     * Used by showWithDismiss: it delegates to the primary constructor, then stores the cancel
     * listener; the primary constructor alone leaves noListener null.
     */
    private constructor(
        activity: SplashActivity,
        titleText: String,
        messageText: String,
        yesText: String,
        noText: String,
        yesListener: View.OnClickListener,
        noListener: View.OnClickListener
    ) : this(activity, titleText, messageText, yesText, noText, yesListener) {
        this.noListener = noListener
    }

    private fun bindViews() {
        titleView = findViewById<View>(R.id.dialog_title) as TextView
        messageView = findViewById<View>(R.id.dialog_message) as TextView
        updateButton = findViewById<View>(R.id.button_update) as Button
        cancelButton = findViewById<View>(R.id.btn_cancel) as Button
        forceUpdateButton= findViewById<View>(R.id.button_force_update) as Button
    }

    private fun fillTexts() {
        titleView!!.text = titleText
        messageView!!.text = messageText
        updateButton!!.text = yesText
        cancelButton!!.text = noText
        // The force-update button reuses yesText, so it always carries the same label as the
        // update button.
        forceUpdateButton!!.text=yesText
    }

    private fun bindListeners() {
        forceUpdateButton!!.setOnClickListener(yesListener)
        updateButton!!.setOnClickListener(yesListener)
        // When the dialog came from Factory.show, noListener is still null here, so the cancel
        // button is given a null listener.
        cancelButton!!.setOnClickListener(noListener)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_versioning_popup)
        setCanceledOnTouchOutside(false)
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        bindViews()
        fillTexts()
        bindListeners()
    }

    companion object Factory {


        fun show(
            activity: SplashActivity,
            title: String,
            message: String,
            yesText: String,
            noText: String,
            onClickListener: View.OnClickListener
        ): UpdateDialog? {
            if (!activity.isFinishing) {
                UpdateDialog(
                    activity,
                    title,
                    message,
                    yesText,
                    noText,
                    onClickListener
                ).apply {
                    show()
                    return this
                }
            }
            // Reached only when the activity is finishing; otherwise the apply block returns the
            // shown dialog from inside.
            return null;
        }

        fun showWithDismiss(
            activity: SplashActivity,
            title: String,
            message: String,
            yesText: String,
            noText: String,
            onClickListener: View.OnClickListener,
            dismissDialogListener: View.OnClickListener

        ): UpdateDialog? {
            if (!activity.isFinishing) {
                UpdateDialog(
                    activity,
                    title,
                    message,
                    yesText,
                    noText,
                    onClickListener,
                    dismissDialogListener
                ).apply {
                    show()
                    return this
                }
            }
            return null;
        }
    }
}
