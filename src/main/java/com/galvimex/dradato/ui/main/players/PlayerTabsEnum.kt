/*
 * The player tabs in declaration order, each pairing a string resource label with its code string.
 */
package com.galvimex.dradato.ui.main.players

import androidx.annotation.StringRes
import com.galvimex.dradato.R

enum class PlayerTabsEnum(
    @StringRes
    val label: Int,
    val code: String
) {
    FAVORITES(R.string.players_favorites, "FAVORITES"),
    MEN(R.string.players_men, "MEN"),
    LADIES(R.string.players_ladies, "LADIES")
}
