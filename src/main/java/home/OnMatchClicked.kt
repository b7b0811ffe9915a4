/*
 * Home section event carrying the match that was clicked.
 */
package home

import app.schedule2.Match

internal data class OnMatchClicked(val match: Match) : HomeSection
