/*
 * Shows a dialog over a LoginActivity whose only button is bound to a caller-supplied click
 * listener. Factory.show creates and shows it; showing runs onCreate, which inflates the layout,
 * blocks dismissal by outside touch, clears the window background and then looks up and binds the
 * button. That is why resetButton stays null until show has run.
 */
package app.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.widget.Button
import com.velverix.app.R
import com.velverix.app.views.login.LoginActivity

class PasswordResetDialog private constructor(activity: LoginActivity, private var clickListener: View.OnClickListener): Dialog(activity){

    private var resetButton : Button? = null

    private fun  findViews() {
        resetButton = findViewById<View>(R.id.btn_reset) as Button
    }

    private fun bindClickListener() {
        resetButton!!.setOnClickListener(clickListener)
    }

    override fun onCreate(savedInstanceState: Bundle?){
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_password_reset_required)
        setCanceledOnTouchOutside(false)
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        findViews()
        bindClickListener()
    }

   companion object Factory {
       fun show(activity : LoginActivity, onClickListener: View.OnClickListener) : PasswordResetDialog?{
           // When the activity is finishing, nothing is shown and null is returned, so callers
           // must handle a null dialog.
           if(!activity.isFinishing) {
               PasswordResetDialog(activity, onClickListener ).apply {
                   show()
                   return this
               }
           }
           return null;
       }
    }
}
