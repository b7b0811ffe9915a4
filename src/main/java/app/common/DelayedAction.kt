package app.common

import com.galvimex.dradato.ui.account.AccountActivity

/**
 * A step posted to run shortly after another. Kind 6: once the sign-in page of a re-login has been
 * opened, the account screen that opened it closes; the sign-in callback opens a new one.
 */
class DelayedAction(private val target: Any, private val kind: Int) : Runnable {

    override fun run() {
        (target as AccountActivity).finish()
    }
}
