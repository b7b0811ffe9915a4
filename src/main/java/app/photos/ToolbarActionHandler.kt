package app.photos

import analytics.AnalyticsTracker
import app.schedule.ServiceProvider
import org.koin.core.component.KoinComponent

/** The photo gallery's lookup of its analytics tracker (the provider's tag 0), made when first read. */
internal fun PhotoGalleryFragment.serviceProvider(): ServiceProvider = ServiceProvider(object : KoinComponent {}, 0)

/**
 * The gallery toolbar's action (the live radio icon, [kind] 0): the click is tracked with the
 * tracker the lazy provider gives.
 */
internal class ToolbarActionHandler(private val module: Lazy<ServiceProvider>, private val kind: Int) : () -> Any? {

    override fun invoke(): Any? = (module.value.invoke() as AnalyticsTracker).trackToolbarAction()
}
