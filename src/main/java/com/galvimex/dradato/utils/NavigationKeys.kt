/*
 * Shared string constants, reachable through the companion without an instance, used as keys for
 * navigation extras.
 */
package com.galvimex.dradato.utils

interface NavigationKeys {
    companion object {
        const val POI_FOOD_EXTRA = "POI_FOOD_EXTRA"
        const val POI_ID_EXTRA = "POI_EXTRA"
        const val TYPE_EXTRA = "TYPE_EXTRA"
        const val INITIAL_POI_UID = "INITIAL_POI_UID"
        const val INITIAL_FILTER_TYPE = "INITIAL_FILTER_TYPE"
        const val OPEN_FIRST_TICKET = "OPEN_FIRST_TICKET"
    }
}
