package hb

import android.util.Patterns

/** Checks an e-mail address typed for an e-ticket. */
object EmailValidator {
    fun isValid(email: CharSequence?): Boolean = !email.isNullOrEmpty() && Patterns.EMAIL_ADDRESS.matcher(email).matches()
}
