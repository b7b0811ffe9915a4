/*
 * Defines the matches screen tabs in declaration order, each with a label resource and a string
 * code.
 */
package com.galvimex.dradato.ui.main.matches.enums

import androidx.annotation.StringRes
import com.galvimex.dradato.R

enum class MatchesTabsEnum(@StringRes val label: Int, val code: String) {
    RESULTS(R.string.matches_results, "RESULTS"),
    LIVE(R.string.matches_live, "LIVE"),
    UPCOMING(R.string.matches_upcoming, "UPCOMING"),
    TABLE(R.string.tab_bar_table, "TABLE"),
}
