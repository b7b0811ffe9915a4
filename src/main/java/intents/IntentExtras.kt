package intents

import android.content.Intent
import android.os.Build
import androidx.annotation.RequiresApi
import app.model4.StoryItem
import java.io.Serializable

/** Typed reads of the extras that the agenda screens pass on. */
object IntentExtras {

    /** The agenda event under EVENT_EXTRA, read with its class as API 33 asks. */
    @JvmStatic
    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    fun getEventExtra(intent: Intent): Serializable? = intent.getSerializableExtra("EVENT_EXTRA", StoryItem::class.java)
}
