package fragmentutil

import analytics.AnalyticsTracker
import analytics.RemoteConfigRepository
import androidx.fragment.app.Fragment
import org.koin.core.context.GlobalContext

/**
 * The Koin lookup behind one of [fragment]'s lazy dependencies; [kind] selects it: 10 the remote
 * configuration, any other the analytics tracker.
 */
class FragmentInitializer(val fragment: Fragment, private val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        10 -> GlobalContext.get().get<RemoteConfigRepository>(RemoteConfigRepository::class)
        else -> GlobalContext.get().get<AnalyticsTracker>(AnalyticsTracker::class)
    }
}
