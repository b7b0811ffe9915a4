package app.base

import androidx.navigation.fragment.NavHostFragment

/**
 * The host of one bottom tab's navigation graph; the main screen keeps one per tab under the tab's
 * route key.
 */
abstract class ScopedBase : NavHostFragment()
