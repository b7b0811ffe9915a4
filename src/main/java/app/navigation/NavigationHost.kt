package app.navigation

import androidx.navigation.fragment.NavHostFragment

/** The nav host of a tab's page: the page fragment is the tab's NavHostFragment itself. */
fun AppKoinComponent.navigationHost(): NavHostFragment = this
