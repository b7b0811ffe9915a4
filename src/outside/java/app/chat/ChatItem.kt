package app.chat

import androidx.annotation.StringRes
import com.galvimex.dradato.R

/**
 * A match type (event) of the tournament: its code in the scores feed and its label. The filters of
 * the matches, schedule and draws screens list these; the other names the callers use (key, value,
 * title, labelRes) are the same code and label.
 */
enum class ChatItem(@StringRes val labelResId: Int, val code: String) {
    SM(R.string.matchType_menSingles, "SM"),
    SD(R.string.matchType_womenSingles, "SD"),
    DM(R.string.matchType_menDouble, "DM"),
    DD(R.string.matchType_womenDouble, "DD"),
    MX(R.string.matchType_mixedDouble, "MX"),
    SG(R.string.matchType_boysSingles, "SG"),
    SF(R.string.matchType_girlsSingles, "SF"),
    DG(R.string.matchType_boysDouble, "DG"),
    DF(R.string.matchType_girlsDouble, "DF"),
    QM(R.string.matchType_qualifyingMenSingles, "QM"),
    QD(R.string.matchType_qualifyingWomenSingles, "QD"),
    DV(R.string.matchType_menLegendsUnder45, "DV"),
    DW(R.string.matchType_menLegendsOver45, "DW"),
    LD(R.string.matchType_womenLegends, "LD"),
    HM(R.string.matchType_menWheelchairSingles, "HM"),
    HD(R.string.matchType_womenWheelchairSingles, "HD"),
    HH(R.string.matchType_menWheelchairDouble, "HH"),
    HF(R.string.matchType_womenWheelchairDouble, "HF"),
    CM(R.string.matchType_quadWheelchairMenSingles, "CM"),
    CH(R.string.matchType_quadWheelchairMenDouble, "CH");

    val key get() = code
    val value get() = code
    val title get() = code
    val labelRes get() = labelResId

    companion object {
        private val SINGLES = setOf(SM, SD, SG, SF, QM, QD, HM, HD, CM)

        /** Every type, in declaration order (chips of the matches lists). */
        val all = entries.toList()

        /** The types that have a draw: all but the legends and quad wheelchair events. */
        val types = entries.filter { it != DV && it != DW && it != LD && it != CM && it != CH }

        /** True for the singles codes; null, doubles and unknown codes give false. */
        @JvmStatic
        fun isSingle(type: String?, match: Any?) = SINGLES.any { it.code == type }

        @JvmStatic
        fun isSinglesMatch(type: String?, match: Any?) = isSingle(type, match)
    }
}
