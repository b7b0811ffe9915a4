/*
 * Home event carrying the newly selected language string.
 */
package home

internal data class OnLangChanged(val lang: String) : HomeEvent
