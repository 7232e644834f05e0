/*
 * Builds full-screen modal dialogs on an Activity: notices with one OK button, a two-button
 * rationale prompt, and a name and email form that is either blank or prefilled from a
 * GoogleSignInAccount. Each show method casts the context to Activity and does nothing if it is
 * finishing. Otherwise it inflates a layout, wires each button to a private handler that dismisses
 * the dialog and then calls the caller's listener, pins the window to the top with a 75 dp offset
 * from dpToPx, shows it and then stretches it to match the parent. In the form dialogs, Kotlin Ref
 * boxes are shared between the TextWatchers and the OK handler. On every edit a watcher writes the
 * field text into its box, recomputes validity, sets the field error and restyles the OK button
 * through applyButtonState. The only state kept between calls is the rated-dialog guard in the two
 * fields below.
 */
package app.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import app.logging.AppLogger
import app.base.utils.validation.ErrorMessageFormatter
import app.base.utils.validation.ValidationMessages
import app.base.utils.validation.Validators
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.velverix.app.R
import kotlin.jvm.internal.Ref
import java.lang.ref.WeakReference
import kotlin.math.roundToInt

/**
 * As a Kotlin object there is one instance per process, so the two fields below outlive any single
 * activity. Only showRatedDialog and onRatedDismissClicked read or write them.
 */
object DialogHelper
{
    // Shared by every caller, since this is an object. Only showRatedDialog checks it, and it is
    // cleared by the rated dialog's OK button, or by showRatedDialog once the activity that showed
    // the dialog is destroyed. That dialog cannot be closed by back press or an outside touch.
    private var isDialogShowing: Boolean = false;
    // Held weakly so the guard does not keep a finished activity alive. A cleared reference counts
    // as "activity gone" in showRatedDialog.
    private var ratedDialogActivity: WeakReference<Activity>? = null

    // Precondition: context must be an Activity, or the cast throws ClassCastException. If the
    // activity is finishing, no dialog appears and the listener is never called. The title,
    // message and button label come from the arguments. The OK button is the only way out, and it
    // reaches the listener through onDismissClicked.
    fun showCustomDialog(context: Context, title: String, message: String, buttonText: String, listener: DismissListener?)
    {
        if(!(context as Activity).isFinishing)
        {
            val dialog = Dialog(context)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

            dialog.setContentView(R.layout.fragment_custom_dialog)

            // The layout must contain these ids. The !! turns a missing view into a
            // NullPointerException at show time rather than a silent blank.
            val titleTextView = dialog.findViewById<TextView>(R.id.dialog_title)!!
            val messageTextView = dialog.findViewById<TextView>(R.id.dialog_message)!!
            val okButton = dialog.findViewById<Button>(R.id.dilog_ok_button)!!

            titleTextView.text = title
            messageTextView.text = message
            okButton.text = buttonText

            val window = dialog.window!!
            window.setBackgroundDrawableResource(R.color.backgroundBlackOpacityEighty)
            // With cancel disabled, back press does not close the dialog, so onDismiss is reached
            // only through the OK button.
            dialog.setCancelable(false)
            okButton.setOnClickListener(){

                onDismissClicked(dialog, listener, it)
            }


            // The window is anchored to the top and pushed down by y pixels. On a screen with xdpi
            // 320, dpToPx(context, 75) gives 150.
            val wlp = window.attributes
            wlp.gravity = Gravity.TOP
            wlp.y = dpToPx(context, 75)

            dialog.show()
            // Sizing is applied after show(), once the window is attached. Together with the
            // translucent background set above, it makes the dialog cover the whole screen.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

            dialog.setCanceledOnTouchOutside(false)

        }
    }

    // Same frame as showCustomDialog, but every text comes from its layout. The single OK button
    // dismisses the dialog and calls onDismiss through onPrivateVideoOkClicked.
    fun showPrivateVideoDialog(context: Context, listener: DismissListener?)
    {
        if(!(context as Activity).isFinishing)
        {
            val dialog = Dialog(context)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

            dialog.setContentView(R.layout.fragment_private_video_dialog)

            val buttonOk = dialog.findViewById<Button>(R.id.dilog_ok_button)!!

            val window = dialog.window!!
            window.setBackgroundDrawableResource(R.color.backgroundBlackOpacityEighty)
            dialog.setCancelable(false)

            buttonOk.setOnClickListener(){

                onPrivateVideoOkClicked(dialog, listener, it)
            }

            val wlp = window.attributes;
            wlp.gravity = Gravity.TOP
            wlp.y = dpToPx(context, 75)


            dialog.show()
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

            dialog.setCanceledOnTouchOutside(false)

        }
    }

    // Shows at most one rated dialog at a time across the process. A call made while one is up,
    // from an activity that is still alive, returns without showing anything and without calling
    // the listener.
    fun showRatedDialog(context: Context, listener: DismissListener?)
    {


        // Resets a stale guard. If the reference was cleared, get() is null and null != false is
        // true. If the activity is destroyed, true != false is true. In both cases the flag drops.
        // Only a live, undestroyed activity (false != false) keeps the flag set.
        if (isDialogShowing && ratedDialogActivity?.get()?.isDestroyed != false) isDialogShowing = false
        if(!(context as Activity).isFinishing && !isDialogShowing)
        {
            isDialogShowing = true
            // Remembers which activity owns the dialog, so a later call can tell whether that
            // owner is gone.
            ratedDialogActivity = WeakReference(context)
            val dialog = Dialog(context)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

            dialog.setContentView(R.layout.fragment_already_rated_video_dialog)

            val buttonOk = dialog.findViewById<Button>(R.id.dilog_ok_button)!!

            val window = dialog.window!!
            window.setBackgroundDrawableResource(R.color.backgroundBlackOpacityEighty)
            dialog.setCancelable(false)

            buttonOk.setOnClickListener(){

                onRatedDismissClicked(dialog, listener, it)
            }

            val wlp = window.attributes;
            wlp.gravity = Gravity.TOP
            wlp.y = dpToPx(context, 75)
            dialog.dismiss()

            dialog.show()
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

            dialog.setCanceledOnTouchOutside(false)
        }
    }

    // The dialog is dismissed before the listener runs, so a listener that opens another dialog
    // does so after this one has started closing.
    private fun onDismissClicked(dialog: Dialog, listener: DismissListener?, view: View) {
        dialog.dismiss()
        listener?.onDismiss()
    }

    // The flag is cleared before dismiss and before the listener. A listener that calls
    // showRatedDialog again therefore gets a fresh dialog instead of being turned away.
    private fun onRatedDismissClicked(dialog: Dialog, listener: DismissListener?, view: View) {
        isDialogShowing = false;
        dialog.dismiss()
        listener?.onDismiss()
    }

    private fun onPrivateVideoOkClicked(dialog: Dialog, listener: DismissListener?, view: View) {
        dialog.dismiss()
        listener?.onDismiss()
    }

    // Callback for the three single-button dialogs. It fires only after the dialog has been
    // dismissed by its OK button.
    interface DismissListener {
        fun onDismiss()
    }

    // Converts dp to pixels based on the horizontal screen density
    fun dpToPx(context: Context, dp: Int): Int
    {
        // Example: xdpi 320 gives a density of 2.0, so 75 dp becomes 150 px.
        val density = context.applicationContext.resources.displayMetrics.xdpi / 160
        // roundToInt rounds to the nearest integer. With xdpi 401 the density is 2.50625, and 75 ×
        // 2.50625 = 187.97 rounds to 188.
        return (dp * density).roundToInt()
    }

    // Same frame as showCustomDialog, but with two buttons. Each one dismisses the dialog and then
    // calls onPositive or onNegative. Neither callback runs if the activity is finishing.
    fun showRationaleDialog(context: Context, title: String, message: String, positiveText: String, negativeText: String, listener: RationaleListener?) {
        if (!(context as Activity).isFinishing)
        {
            val dialog = Dialog(context)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

            dialog.setContentView(R.layout.fragment_custom_dialog_rational)

            val titleTextView = dialog.findViewById<TextView>(R.id.dialog_title)!!
            val messageTextView = dialog.findViewById<TextView>(R.id.dialog_message)!!
            val positiveButton = dialog.findViewById<Button>(R.id.positive_button)!!
            val negativeButton = dialog.findViewById<Button>(R.id.button_negative)!!

            titleTextView.text = title
            messageTextView.text = message
            positiveButton.text = positiveText
            negativeButton.text = negativeText

            val window = dialog.window!!
            window.setBackgroundDrawableResource(R.color.backgroundBlackOpacityEighty)
            dialog.setCancelable(false)

            positiveButton.setOnClickListener() {
                onRationalePositiveClicked(dialog, listener, it)
            }
            negativeButton.setOnClickListener() {
                onRationaleNegativeClicked(dialog, listener, it)
            }

            val wlp = window.attributes
            wlp.gravity = Gravity.TOP
            wlp.y = dpToPx(context, 75)

            dialog.show()
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

            dialog.setCanceledOnTouchOutside(false)
        }
    }

    private fun onRationalePositiveClicked(dialog: Dialog, listener: RationaleListener?, view: View) {
        dialog.dismiss()
        listener?.onPositive()
    }

    private fun onRationaleNegativeClicked(dialog: Dialog, listener: RationaleListener?, view: View) {
        dialog.dismiss()
        listener?.onNegative()
    }

    // Exactly one of the two methods runs per shown dialog, because the dialog cannot be cancelled
    // any other way.
    interface RationaleListener {
        fun onPositive()
        fun onNegative()
    }

    // True only when all three flags are true. applyButtonState uses it to choose between the
    // enabled and disabled button look.
    fun isAllValid(isFirstNameValid: Boolean, isLastNameValid: Boolean, isEmailValid: Boolean): Boolean {
        return isFirstNameValid && isLastNameValid && isEmailValid
    }

    // Shows the blank name and email form. OK hands back the three strings through
    // DialogClickListener, and the cancel image calls onCancel. The OK button keeps the look
    // defined in its layout until the first edit, because applyButtonState runs only from the
    // watchers.
    fun showAppleForceLoginDialog(context: Context, listener: NameListener?) {
        if(!(context as Activity).isFinishing)
        {
            // The refs are mutable boxes shared by the watchers and the OK listener. BooleanRef
            // starts false and ObjectRef starts null, hence the explicit empty strings for the
            // names and the email.
            val isFirstNameValid = Ref.BooleanRef()
            val isLastNameValid = Ref.BooleanRef()
            val firstName = Ref.ObjectRef<String>()
            firstName.element = ""
            val lastName = Ref.ObjectRef<String>()
            lastName.element = ""
            val email = Ref.ObjectRef<String>()
            email.element = ""

            val dialog = Dialog(context)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

            dialog.setContentView(R.layout.apple_force_login_dialog)

            val nameEditText = dialog.findViewById<AppCompatEditText>(R.id.et_name)!!
            val lastNameEditText = dialog.findViewById<AppCompatEditText>(R.id.et_lastname)!!
            val emailEditText = dialog.findViewById<AppCompatEditText>(R.id.et_email)!!
            val okButton = dialog.findViewById<Button>(R.id.dilog_ok_button)!!
            val cancelImageView = dialog.findViewById<ImageView>(R.id.img_cancel)!!

            // The listener reads the boxes at click time, so it sees the latest text written by
            // the watchers. A field that was never edited yields the empty string set above.
            okButton.setOnClickListener(DialogClickListener(dialog, listener, firstName, lastName, email))

            cancelImageView.setOnClickListener(){
                onNameEmailCancelled(dialog, listener, it)
            }

            // FirstNameWatcher judges the email by reading the email field through
            // isEmailFieldValid on each change. It shares the last-name box with LastNameWatcher.
            nameEditText.addTextChangedListener(FirstNameWatcher(firstName, isFirstNameValid, nameEditText, context, isLastNameValid, false, okButton))
            // Shares the isFirstNameValid box with FirstNameWatcher, so an edit to either name
            // field sees the other field's latest state.
            lastNameEditText.addTextChangedListener(LastNameWatcher(lastName, isLastNameValid, isFirstNameValid, lastNameEditText, context, false, okButton))
            // The booleans are copied now, while both boxes are still false. EmailWatcher looks up
            // the name fields through the email view's root on each change instead.
            watchEmailField(emailEditText, email, isFirstNameValid.element, context, isLastNameValid.element, okButton)

            val window = dialog.window!!
            window.setBackgroundDrawableResource(R.color.backgroundBlackOpacityEighty)
            dialog.setCancelable(false)

            val wlp = window.attributes
            wlp.gravity = Gravity.TOP
            wlp.y = dpToPx(context, 75)

            dialog.show()
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

            dialog.setCanceledOnTouchOutside(false)


        }
    }

    // Shows the login form prefilled from a Google account. OK hands back the names, the email and
    // the account itself; the cancel image calls onCancel. Both dismiss the dialog first.
    fun showPrefilledLoginDialog(context: Context, signInAccount: GoogleSignInAccount, listener: SignInListener?) {
        if(!(context as Activity).isFinishing)
        {
            // All three flags start false and change only when a watcher runs after an edit.
            val isFirstNameValid = Ref.BooleanRef()
            val isLastNameValid = Ref.BooleanRef()
            val isEmailValid = Ref.BooleanRef()
            val firstName = Ref.ObjectRef<String?>()
            firstName.element = signInAccount.givenName
            val lastName = Ref.ObjectRef<String?>()
            lastName.element = signInAccount.familyName
            val email = Ref.ObjectRef<String?>()
            email.element = signInAccount.email

            val dialog = Dialog(context)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

            dialog.setContentView(R.layout.apple_force_login_dialog)

            val nameEditText = dialog.findViewById<AppCompatEditText>(R.id.et_name)!!
            val lastNameEditText = dialog.findViewById<AppCompatEditText>(R.id.et_lastname)!!
            val emailEditText = dialog.findViewById<AppCompatEditText>(R.id.et_email)!!
            val okButton = dialog.findViewById<Button>(R.id.dilog_ok_button)!!
            val cancelImageView = dialog.findViewById<ImageView>(R.id.img_cancel)!!

            // setText runs before the watchers are added, so prefilling triggers no validation.
            // The boxes keep the account values, and the flags stay false until the user edits
            // something.
            nameEditText.setText(firstName.element)
            lastNameEditText.setText(lastName.element)
            emailEditText.setText(email.element)
            emailEditText.isFocusable = false
            emailEditText.isEnabled = false

            okButton.setOnClickListener(){
                onSignInConfirmed(dialog, listener, firstName, lastName, email, signInAccount, it)
            }

            cancelImageView.setOnClickListener(){
                onSignInCancelled(dialog, listener, it)
            }

            // The three watchers share the same Ref boxes. Each name watcher rereads both name
            // fields on every change, so an edit to one field refreshes the other field's flag as
            // well.
            nameEditText.addTextChangedListener(FirstNameFormWatcher(firstName, isFirstNameValid, nameEditText, isLastNameValid, lastNameEditText, isEmailValid, context, okButton))
            lastNameEditText.addTextChangedListener(LastNameFormWatcher(lastName, isFirstNameValid, nameEditText, isLastNameValid, lastNameEditText, isEmailValid, context, okButton))
            emailEditText.addTextChangedListener(EmailFormWatcher(email, isEmailValid, isFirstNameValid, emailEditText, context, isLastNameValid, okButton))


            val window = dialog.window!!
            window.setBackgroundDrawableResource(R.color.backgroundBlackOpacityEighty)
            dialog.setCancelable(false)

            val wlp = window.attributes
            wlp.gravity = Gravity.TOP
            wlp.y = dpToPx(context, 75)

            dialog.show()
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

            dialog.setCanceledOnTouchOutside(false)

        }
    }

    // Chooses the message by content. For example, "abc" fails Validators.isValid and gets
    // invalidEmail, while "" gets emailRequired. A valid email clears the error. email must be
    // non-null when the email is invalid, or the !! throws.
    private fun applyEmailValidation(isFirstNameValid: Boolean, emailEditText: AppCompatEditText, email: String?, activity: Activity,
                                    isLastNameValid: Boolean, isEmailValid: Boolean, okButton: Button) {
        val errorMsg: String? = if (isEmailValid) null else ErrorMessageFormatter.format(activity, if (email!!.isNotEmpty()) ValidationMessages.invalidEmail() else ValidationMessages.emailRequired())
        emailEditText.error = errorMsg
        applyButtonState(isFirstNameValid, isLastNameValid, isEmailValid, okButton, activity)
    }

    // Sets or clears only the first-name error. The button is then restyled from all three flags.
    private fun applyFirstNameValidation(isFirstNameValid: Boolean, editText: AppCompatEditText, activity: Activity,
                                        isLastNameValid: Boolean, isEmailValid: Boolean, okButton: Button) {
        editText.error = if (isFirstNameValid) null else ErrorMessageFormatter.format(activity, ValidationMessages.firstNameRequired())
        applyButtonState(isFirstNameValid, isLastNameValid, isEmailValid, okButton, activity)
    }

    // Counterpart of applyFirstNameValidation for the last-name field and its message.
    private fun applyLastNameValidation(isFirstNameValid: Boolean, editText: AppCompatEditText, activity: Activity,
                                     isLastNameValid: Boolean, isEmailValid: Boolean, okButton: Button) {
        editText.error = if (isLastNameValid) null else ErrorMessageFormatter.format(activity, ValidationMessages.lastNameRequired())
        applyButtonState(isFirstNameValid, isLastNameValid, isEmailValid, okButton, activity)
    }

    // Enabled look: whiteOne text on the brand-blue ripple drawable, and clickable. Disabled look:
    // whiteThree text on the disabled drawable, and not clickable. The show methods attach click
    // listeners before any watcher runs. Attaching a listener later with setOnClickListener would
    // make the button clickable again and override the disabled state.
    private fun applyButtonState(isFirstNameValid: Boolean, isLastNameValid: Boolean, isEmailValid: Boolean, okButton: Button, activity: Activity) {
        if (isAllValid(isFirstNameValid, isLastNameValid, isEmailValid)) {
            okButton.isClickable = true
            okButton.setTextColor(ContextCompat.getColor(activity, R.color.whiteOne))
            okButton.background = AppCompatResources.getDrawable(activity, R.drawable.rounded_corner_brand_blue_btn_ripple_effect)
        } else {
            okButton.setTextColor(ContextCompat.getColor(activity, R.color.whiteThree))
            okButton.background = AppCompatResources.getDrawable(activity, R.drawable.rounded_corner_btn_ripple_effect_disabled)
            okButton.isClickable = false
        }
    }

    // Reads another field of the same dialog through the view's root.
    private fun isFieldFilled(view: View, id: Int): Boolean =
        view.rootView.findViewById<TextView>(id)?.text?.isNotEmpty() == true

    // Looks up the email field through the view's root, so a name watcher can judge it without
    // holding a reference to it. A missing view or empty text gives false without calling
    // Validators.
    private fun isEmailFieldValid(view: View): Boolean {
        val text = view.rootView.findViewById<TextView>(R.id.et_email)?.text?.toString().orEmpty()
        return text.isNotEmpty() && Validators.isValid(text)
    }

    // The email validity box is created here, so only this EmailWatcher holds it.
    private fun watchEmailField(emailEditText: AppCompatEditText, email: Ref.ObjectRef<String>, isFirstNameValid: Boolean, activity: Activity, isLastNameValid: Boolean, okButton: Button) {
        val isEmailValid = Ref.BooleanRef()
        emailEditText.addTextChangedListener(EmailWatcher(email, isEmailValid, isFirstNameValid, emailEditText, activity, isLastNameValid, okButton))
    }

    // Dismisses the dialog before calling onCancel, as the other handlers do.
    private fun onNameEmailCancelled(dialog: Dialog, listener: NameListener?, view: View) {
        dialog.dismiss()
        listener?.onCancel()
    }

    private fun onSignInConfirmed(dialog: Dialog, listener: SignInListener?,
                                  firstName: Ref.ObjectRef<String?>,
                                  lastName: Ref.ObjectRef<String?>,
                                  email: Ref.ObjectRef<String?>, signInAccount: GoogleSignInAccount, view: View) {
        dialog.dismiss()
        // A name field that was edited holds the field text, but an untouched one still holds the
        // account's givenName or familyName; a missing name is passed as an empty string. The
        // email field cannot be edited, so email comes from the account.
        listener?.onConfirm(firstName.element ?: "", lastName.element ?: "", email.element!!, signInAccount)
    }

    // Same order as onNameEmailCancelled, but for the Google-prefilled form's listener.
    private fun onSignInCancelled(dialog: Dialog, listener: SignInListener?, view: View) {
        dialog.dismiss()
        listener?.onCancel()
    }

    // Does no checking of its own. Whether a click can reach it depends on the clickable state
    // that applyButtonState last set.
    private class DialogClickListener(private val dialog: Dialog, private val listener: NameListener?,
                                      private val firstName: Ref.ObjectRef<String>,
                                      private val lastName: Ref.ObjectRef<String>,
                                      private val email: Ref.ObjectRef<String>) : View.OnClickListener {
        override fun onClick(view: View?) {
            dialog.dismiss()
            listener?.onConfirm(firstName.element, lastName.element, email.element)
        }

    }

    // Watches the first-name field of the blank form. On each change it stores the text, marks the
    // field valid when the text is non-empty, sets or clears the error, and restyles OK.
    private class FirstNameWatcher(private val firstName: Ref.ObjectRef<String>, private val isFirstNameValid: Ref.BooleanRef, private val nameEditText: AppCompatEditText,
                                   private val context: Context, private val isLastNameValid: Ref.BooleanRef, private val isEmailValid: Boolean, private val okButton: Button) : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            firstName.element = s.toString()
            // Only emptiness is tested. A single space counts as a filled name.
            isFirstNameValid.element = firstName.element.isNotEmpty()
            val errorMsg: String? = if (isFirstNameValid.element) null else ErrorMessageFormatter.format(context, ValidationMessages.firstNameRequired())
            nameEditText.error = errorMsg
            // context must be an Activity, or the cast throws ClassCastException.
            applyButtonState(isFirstNameValid.element, isLastNameValid.element, isEmailFieldValid(nameEditText), okButton, context as Activity)
        }

        /**
         * The before and during callbacks only pass the text to AppLogger.log. All validation
         * happens in afterTextChanged.
         */
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            AppLogger.log(s.toString())
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            AppLogger.log(s.toString())
        }
    }

    // Mirror of FirstNameWatcher for the last name. It writes the isLastNameValid box and reads
    // the first-name box that FirstNameWatcher maintains.
    private class LastNameWatcher(private val lastName: Ref.ObjectRef<String>, private val isLastNameValid: Ref.BooleanRef, private val isFirstNameValid: Ref.BooleanRef, private val lastNameEditText: AppCompatEditText,
                                  private val context: Context, private val isEmailValid: Boolean, private val okButton: Button) : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            lastName.element = s.toString()
            isLastNameValid.element = lastName.element.isNotEmpty()
            val errorMsg: String? = if (isLastNameValid.element) null else ErrorMessageFormatter.format(context, ValidationMessages.lastNameRequired())
            lastNameEditText.error = errorMsg
            applyButtonState(isFirstNameValid.element, isLastNameValid.element, isEmailFieldValid(lastNameEditText), okButton, context as Activity)
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            AppLogger.log(s.toString())
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            AppLogger.log(s.toString())
        }
    }

    // Used by the prefilled form. The name flags are recomputed from the current text of both
    // fields rather than only from s, so the flags for the field that did not change are refreshed
    // too.
    private class FirstNameFormWatcher(private val firstName: Ref.ObjectRef<String?>, private val isFirstNameValid: Ref.BooleanRef, private val nameEditText: AppCompatEditText,
                                       private val isLastNameValid: Ref.BooleanRef, private val lastNameEditText: AppCompatEditText, private val isEmailValid: Ref.BooleanRef,
                                       private val context: Context, private val okButton: Button) : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            firstName.element = s.toString()
            isFirstNameValid.element = nameEditText.text!!.isNotEmpty()
            isLastNameValid.element = lastNameEditText.text!!.isNotEmpty()
            isEmailValid.element = lastNameEditText.text!!.isNotEmpty()
            // Only the first-name field's error is touched here. The last-name field's error
            // changes only when that field itself is edited.
            applyFirstNameValidation(isFirstNameValid.element, nameEditText, context as Activity, isLastNameValid.element, isEmailValid.element, okButton)
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            AppLogger.log(s.toString())
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            AppLogger.log(s.toString())
        }
    }

    // Counterpart of FirstNameFormWatcher. It stores the last-name text and then updates only the
    // last-name field's error.
    private class LastNameFormWatcher(private val lastName: Ref.ObjectRef<String?>, private val isFirstNameValid: Ref.BooleanRef, private val nameEditText: AppCompatEditText,
                                      private val isLastNameValid: Ref.BooleanRef, private val lastNameEditText: AppCompatEditText, private val isEmailValid: Ref.BooleanRef,
                                      private val context: Context, private val okButton: Button) : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            lastName.element = s.toString()
            isFirstNameValid.element = nameEditText.text!!.isNotEmpty()
            isLastNameValid.element = lastNameEditText.text!!.isNotEmpty()
            isEmailValid.element = lastNameEditText.text!!.isNotEmpty()
            applyLastNameValidation(isFirstNameValid.element, lastNameEditText, context as Activity, isLastNameValid.element, isEmailValid.element, okButton)
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            AppLogger.log(s.toString())
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            AppLogger.log(s.toString())
        }
    }

    // Used by the prefilled form. Valid means non-empty and accepted by Validators.isValid. For
    // example, "" is invalid without a Validators call.
    private class EmailFormWatcher(private val email: Ref.ObjectRef<String?>, private val isEmailValid: Ref.BooleanRef, private val isFirstNameValid: Ref.BooleanRef,
                                   private val emailEditText: AppCompatEditText, private val context: Context, private val isLastNameValid: Ref.BooleanRef, private val okButton: Button) : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            val emailTxt = s.toString()
            email.element = emailTxt
            isEmailValid.element = emailTxt.isNotEmpty() && Validators.isValid(emailTxt)
            applyEmailValidation(isFirstNameValid.element, emailEditText, emailTxt, context as Activity, isLastNameValid.element, isEmailValid.element, okButton)
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            AppLogger.log(s.toString())
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            AppLogger.log(s.toString())
        }
    }

    // Watches the blank form's email field. It stores the text, validates it, picks invalidEmail
    // or emailRequired as the error, and restyles OK.
    private class EmailWatcher(private val email: Ref.ObjectRef<String>, private val isEmailValid: Ref.BooleanRef, private val isFirstNameValid: Boolean,
                               private val emailEditText: AppCompatEditText, private val activity: Activity, private val isLastNameValid: Boolean, private val okButton: Button) : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            val emailTxt = s.toString()
            email.element = emailTxt
            isEmailValid.element = emailTxt.isNotEmpty() && Validators.isValid(emailTxt)
            val errorMsg: String? = if (isEmailValid.element) null else ErrorMessageFormatter.format(activity, if(emailTxt.isNotEmpty()) ValidationMessages.invalidEmail() else ValidationMessages.emailRequired())
            emailEditText.error = errorMsg
            // The name checks come from the live fields, so they are filled as long as each name
            // field holds any text.
            applyButtonState(isFieldFilled(emailEditText, R.id.et_name), isFieldFilled(emailEditText, R.id.et_lastname), isEmailValid.element, okButton, activity)
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            AppLogger.log(s.toString())
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            AppLogger.log(s.toString())
        }
    }

    // For the blank form. The strings passed to onConfirm are the Ref box contents, which are
    // never null, and are empty for a field that was never edited.
    interface NameListener {
        fun onConfirm(firstName: String, lastName: String, email: String)
        fun onCancel()
    }

    // For the Google-prefilled form. onConfirm also receives the account that prefilled the
    // fields, and onCancel comes from the cancel image.
    interface SignInListener {
        fun onConfirm(firstName: String, lastName: String, email: String, signInAccount: GoogleSignInAccount)
        fun onCancel()
    }
}
