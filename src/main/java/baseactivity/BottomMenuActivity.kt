package baseactivity

import analytics.AnalyticsTracker as XitiTracker
import android.os.Bundle
import menu.BottomMenuType
import org.koin.android.ext.android.inject

/**
 * A screen with the bottom menu: it knows which tab is current, starting from
 * [getInitialBottomMenu], and wires its view models once its views exist.
 */
abstract class BottomMenuActivity : BaseBindingActivity() {

    /** The tracker of the menu's clicks. */
    val lazyHolder: Lazy<XitiTracker> = inject()

    var currentBottomMenu: BottomMenuType? = null
        private set

    abstract fun getInitialBottomMenu(): BottomMenuType

    /** Called at the end of onCreate, once the binding is inflated. */
    open fun observeViewModels() = Unit

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (currentBottomMenu == null) {
            currentBottomMenu = getInitialBottomMenu()
        }
        observeViewModels()
    }

    fun setBottomMenuType(menuType: BottomMenuType) {
        currentBottomMenu = menuType
    }

    fun updateNavigation(menuType: BottomMenuType) = setBottomMenuType(menuType)
}
