package app.base.utils.validation

import android.util.Patterns

/**
 * Input checks shared by the account forms.
 */
object Validators {
    /** True for a well-formed email address. */
    @JvmStatic
    fun isValid(email: String?): Boolean = !email.isNullOrEmpty() && Patterns.EMAIL_ADDRESS.matcher(email).matches()

    /** Six or more characters with at least one digit. */
    @JvmStatic
    fun isValidPassword(password: String?): Boolean =
        password != null && password.length >= 6 && password.any { it.isDigit() }

    @JvmStatic
    fun isNotEmpty(text: String?): Boolean = !text.isNullOrEmpty()
}
