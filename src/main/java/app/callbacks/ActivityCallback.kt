package app.callbacks

import androidx.activity.ComponentActivity

/** A screen toolbar's back arrow ([kind] 6: an article, 11: a player page): goes back as the system back does. */
class ActivityCallback(private val activity: ComponentActivity, private val kind: Int) : () -> Unit {

    override fun invoke() = activity.onBackPressedDispatcher.onBackPressed()
}
