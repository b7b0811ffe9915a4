/*
 * Lists match types by two-letter code, each with a label resource. The companion derives two
 * filtered lists and a singles check from those codes. tableTypes drops DV, DW, LD, CM and CH,
 * while matchTypes drops only DV, DW and LD, so CM and CH appear in matchTypes but not in
 * tableTypes.
 */
package com.galvimex.dradato.ui.main.matches.enums

import androidx.annotation.StringRes
import com.galvimex.dradato.R

enum class MatchTypesEnum(@StringRes val labelId: Int, val code: String) {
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
    CH(R.string.matchType_quadWheelchairMenDouble, "CH"),

    ;

    companion object {
        /**
         * The scores feed's check of a match's type: true for the singles events (a draws box then
         * has one player a side), as [isSingleType].
         */
        fun isValid(type: String?, match: app.schedule2.Match): Boolean = isSingleType(type)

        /**
         * Both lists keep declaration order, since filter preserves it, and are built once when
         * the companion is initialized.
         */
        val tableTypes = values().filter { it != DV && it != DW && it != LD && it != CM && it != CH }
        val matchTypes = values().filter { it != DV && it != DW && it != LD }

        /**
         * Compares the raw code string rather than an enum constant, so null, an unknown code or a
         * wrong-case code such as "sm" gives false. Nine of the 20 types count as singles: SM, SD,
         * SG, SF, QM, QD, HM, HD and CM.
         */
        fun isSingleType(type: String?) = (type == SM.code ||
                type == SD.code ||
                type == SG.code ||
                type == SF.code ||
                type == QM.code ||
                type == QD.code ||
                type == HM.code ||
                type == HD.code ||
                type == CM.code
                )

    }
}
