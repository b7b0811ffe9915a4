package di

import analytics.AnalyticsTracker
import analytics.RemoteConfigRepository
import org.koin.core.context.GlobalContext

/**
 * The voucher details screen's lazy dependencies from Koin, by [index]: 3 its tracker, 4 the remote
 * configuration (the voucher types' texts and map filters).
 */
class LazyDependency(val owner: Any, private val index: Int) : () -> Any {
    override fun invoke(): Any = when (index) {
        3 -> GlobalContext.get().get<AnalyticsTracker>()
        else -> GlobalContext.get().get<RemoteConfigRepository>()
    }
}
