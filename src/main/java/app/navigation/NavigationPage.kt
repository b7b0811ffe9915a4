package app.navigation

import app.menu.state.BottomMenuUI

/**
 * Представление одной страницы в нижней навигации.
 *
 * @property menu UI-модель меню для нижней навигации.
 */
data class NavigationPage(
    val menu: BottomMenuUI
) {
    /**
     * Ключ страницы, построенный по типу меню.
     */
    fun routeKey(): String = "bottomNavigation#${menu.type.name}"
}
