/*
 * Looks a ValidationMessages key up in a fixed map of English texts and returns the message to
 * show under the field.
 */
package app.base.utils.validation

import android.content.Context

/**
 * Turns a ValidationMessages key into the text shown under a field; noError and unknown keys give
 * an empty text.
 */
class ErrorMessageFormatter {
    companion object {
        /**
         * Keys come from the ValidationMessages functions, so a key renamed there still matches
         * here; a newly added key needs its own entry here too, or the field shows nothing.
         */
        private val texts = mapOf(
            ValidationMessages.fieldInvalid() to "Please check this field.",
            ValidationMessages.emailRequired() to "Please enter your email address.",
            ValidationMessages.invalidEmail() to "Please enter a valid email address.",
            ValidationMessages.emailTaken() to "This email address is already in use.",
            ValidationMessages.emptyPassword() to "Please enter your password.",
            ValidationMessages.invalidPassword() to "Passwords must be 6 or more characters and contain at least 1 number.",
            ValidationMessages.invalidUsername() to "Please enter a valid username.",
            ValidationMessages.usernameTaken() to "This username is already taken.",
            ValidationMessages.usernameTooShort() to "Usernames must be at least 3 characters.",
            ValidationMessages.usernameTooLong() to "Usernames must be at most 40 characters.",
            ValidationMessages.invalidFirstName() to "Please enter a valid first name.",
            ValidationMessages.firstNameRequired() to "Please enter your first name.",
            ValidationMessages.invalidLastName() to "Please enter a valid last name.",
            ValidationMessages.lastNameRequired() to "Please enter your last name.",
            ValidationMessages.urlInvalid() to "Please enter a valid website address.",
            ValidationMessages.loginFailed() to "Incorrect email or password."
        )

        /**
         * The context is not read. A null key misses the map and gives "", and so does
         * accountErrorCode, which has no entry.
         */
        @JvmStatic
        fun format(context: Context?, key: String?): String = texts[key] ?: ""
    }
}
