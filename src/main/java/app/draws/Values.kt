package app.draws

import com.galvimex.dradato.ui.main.matches.enums.MatchTypesEnum
import app.rounds.Placeholder

/**
 * Mutable state shared by every round page through fragment.values.
 */
data class Values(
    var matchType: MatchTypesEnum,
    var pageMargin: Int,
    var selectedPosition: Int,
    var rounds: List<Placeholder>
)
