package com.galvimex.dradato.ui.main.navigation

/**
 * A bottom tab's navigation host, the fragment that NavigationHelper finds in the page container.
 */
typealias CustomNavHostFragment = app.navigation.AppKoinComponent
