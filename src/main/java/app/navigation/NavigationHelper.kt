package app.navigation

import android.support.v4.media.session.BottomMenuIds

import androidx.fragment.app.FragmentManager

import analytics.ScheduleDestination

import analytics.TaggedItem

import analytics.HomeTab

import analytics.ListDestination

import analytics.Destination

import analytics.MediaDestination

import app.core.ViewUtils

import app.menu.state.BottomMenuUI

import bottommenu.BottomMenuType

class NavigationHelper(
    val fragmentManager: FragmentManager,
    val pageId: Int,
    val onPageSelected: (BottomMenuUI) -> Unit
) {

    // Текущее состояние: список нижних вкладок (навигационных страниц)
    lateinit var pages: MutableList<NavigationPage>

    // The tab whose back stack entries are named by its route key; set once, on the first menu.
    var primaryPage: NavigationPage? = null

    // Отложенный deep link (например, если пришёл до инициализации)
    var pendingDeepLink: Destination? = null

    val pendingCallback = NavigationCallback(this, 0)

    fun currentFragment(): AppKoinComponent? {
        return fragmentManager.findFragmentById(pageId) as? AppKoinComponent
    }

    // Поиск страницы по текущему назначению навигации фрагмента
    fun findPage(fragment: AppKoinComponent): NavigationPage {
        val destinationId = fragment.navigationHost().navController.graph.id
        // Throws NoSuchElementException if no page's menu type maps to the current destination id.
        return pages.first { BottomMenuIds.destinationId(it.menu.type) == destinationId }
    }

    fun navigateToDeepLink(deepLink: Destination) {
        // Deep links that arrive before pages is set are stored instead of dropped. Each call
        // overwrites the last, so only the latest is kept.
        if (!::pages.isInitialized) {
            pendingDeepLink = deepLink
            return
        }
        // Any other destination type maps to null and the deep link is ignored.
        val type = when (deepLink) {
            is HomeTab -> BottomMenuType.HOME
            is MediaDestination -> BottomMenuType.NEWS
            is ListDestination -> BottomMenuType.MATCHES
            is ScheduleDestination -> BottomMenuType.SCHEDULE
            is TaggedItem -> BottomMenuType.DRAWS
            else -> null
        }
        if (type != null) {
            // Throws if pages holds no page of the matched type.
            val item = pages.first { it.menu.type == type }

            ViewUtils.logDebug(this, "navigateToItemByType newType=$type")
            val current = currentFragment()?.let { findPage(it) }
            // When another tab is shown, or no fragment is found, this only selects the tab. The
            // stack reset below runs only when the target tab is already current.
            if (current != item) {
                onPageSelected(item.menu)
                return
            }
            // Страница уже открыта: возвращаем её стек к корневому назначению
            if (currentFragment()?.childFragmentManager != null) {
                currentFragment()?.navigationHost()?.let { host ->
                    val controller = host.navController
                    ViewUtils.logDebug(this, "popBackStackAndNavigate destinationId=null")
                    // Back to the tab's root: the graph's start destination stays shown.
                    controller.popBackStack(controller.graph.startDestinationId, false, false)
                }
            }
        }
    }
}
