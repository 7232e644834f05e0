package app.base.utils.validation

/**
 * Keys of the form messages the account screens show (the view models compare them to pick the
 * field that gets the error) and the server code that marks an account that cannot log in yet.
 * ErrorMessageFormatter turns a key into the text shown.
 */
class ValidationMessages {
    companion object {
        @JvmStatic fun noError(): String = "validation.none"
        @JvmStatic fun fieldInvalid(): String = "validation.field.invalid"
        @JvmStatic fun emailRequired(): String = "validation.email.required"
        @JvmStatic fun invalidEmail(): String = "validation.email.invalid"
        @JvmStatic fun emailTaken(): String = "validation.email.taken"
        @JvmStatic fun emptyPassword(): String = "validation.password.required"
        @JvmStatic fun invalidPassword(): String = "validation.password.invalid"
        @JvmStatic fun invalidUsername(): String = "validation.username.invalid"
        @JvmStatic fun usernameTaken(): String = "validation.username.taken"
        @JvmStatic fun usernameTooShort(): String = "validation.username.short"
        @JvmStatic fun usernameTooLong(): String = "validation.username.long"
        @JvmStatic fun invalidFirstName(): String = "validation.firstName.invalid"
        @JvmStatic fun firstNameRequired(): String = "validation.firstName.required"
        @JvmStatic fun invalidLastName(): String = "validation.lastName.invalid"
        @JvmStatic fun lastNameRequired(): String = "validation.lastName.required"
        @JvmStatic fun urlInvalid(): String = "validation.url.invalid"
        @JvmStatic fun loginFailed(): String = "validation.login.failed"

        /** The server's code for a login refused until the email address is verified. */
        @JvmStatic fun accountErrorCode(): String = "error.email.notVerified"
    }
}
