/*
 * Home section event carrying the clicked news UI model.
 */
package home

internal data class OnNewsClicked(val news: HomeNewsUI) : HomeSection
