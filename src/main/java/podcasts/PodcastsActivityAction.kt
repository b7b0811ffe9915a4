package podcasts

import app.ui.splash.SplashScheduler
import com.galvimex.dradato.ui.practices.PracticesActivity

/**
 * Zero-argument screen action selected by [kind]: 6 is the practices screen's back button, 9 the
 * splash's "later" answer to a soft update, which goes on with the splash schedule.
 */
class PodcastsActivityAction(
    private val target: Any?,
    private val kind: Int,
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            6 -> (target as PracticesActivity).onBackPressedDispatcher.onBackPressed()
            else -> {
                val scheduler = target as SplashScheduler
                scheduler.applySplashSchedule()
                scheduler.scheduleTimer()
            }
        }
    }
}
