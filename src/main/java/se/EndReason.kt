package se

import androidx.annotation.StringRes
import com.galvimex.androlandgarros.R

/**
 * How a team's match ended; [label] is the feed's "endBy" value.
 */
enum class EndReason(val label: String, @StringRes val textRes: Int) {
    ABANDON("A", R.string.matches_end_by_abandon),
    FORFEIT("F", R.string.matches_end_by_forfait),
    NORMAL("N", R.string.matches_end_by_normal),
    DISQUALIFICATION("Dsq", R.string.matches_end_by_disqualification),
    BYE("B", R.string.matches_end_by_bye)
}
