package lc

import android.content.Context
import android.content.Intent
import com.galvimex.dradato.ui.fan.FanActivity

/** The intents that open the screens of this generation. */
object IntentProvider {
    fun fanIntent(context: Context): Intent = Intent(context, FanActivity::class.java)
}
