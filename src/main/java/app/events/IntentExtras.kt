package app.events

import android.content.Intent
import android.os.Bundle

/** Extras laid onto an intent before a screen is started. */
object IntentExtras {

    /** The intent with [extras] added; null extras leave it as it is. */
    @JvmStatic
    fun decorate(intent: Intent, extras: Bundle?): Intent {
        if (extras != null) intent.putExtras(extras)
        return intent
    }
}
