/*
 * Turns a match's end-by code into display text. getEndBy finds the constant whose code equals the
 * given string and returns its localized title, but only for the abandon, forfeit and
 * disqualification codes.
 */
package com.galvimex.dradato.ui.main.matches.enums

import android.content.Context
import android.text.TextUtils
import androidx.annotation.StringRes
import com.galvimex.dradato.R

enum class MatchEndByEnum(@StringRes val title: Int, val code: String) {
    A(R.string.matches_end_by_abandon, "A"),
    F(R.string.matches_end_by_forfait, "F"),
    N(R.string.matches_end_by_normal, "N"),
    DSQ(R.string.matches_end_by_disqualification, "Dsq"),
    B(R.string.matches_end_by_bye, "B"),
    ;

    companion object {
        fun getEndBy(context: Context, code: String?): String {
            val mebe = values().firstOrNull { TextUtils.equals(it.code, code) }
            return when (mebe) {
                // Every other case gives an empty string: "N", "B", unknown codes and null. The
                // match is case-sensitive, so "Dsq" yields the title but "DSQ" yields "".
                A, F, DSQ -> context.getString(mebe.title)
                else -> ""
            }
        }
    }
}
