/*
 * Holds nullable teams, players and match type for match-details stats, and turns stat text such
 * as "12/20 (60%)" into ints: the win and total counts around the slash, the bracketed percent, or
 * a rounded ratio.
 */
package com.galvimex.dradato.ui.main.matchdetails

import com.galvimex.dradato.models.matches.Player
import com.galvimex.dradato.models.matches.Team

import java.util.regex.Pattern

open class BaseMatchDetailsStats {

    var teamA: Team? = null
    var teamB: Team? = null
    var playerA1: Player? = null
    var playerA2: Player? = null
    var playerB1: Player? = null
    var playerB2: Player? = null
    var matchType: String? = null

    /** Reads the value between the brackets, leaving out the last character before ")" (e.g. "%"). */
    fun getPercentValue(valueStr: String?) : Int {
        // A null string skips the substring call and yields 0, while "12/20 (60%)" gives 60.
        val start =  valueStr?.indexOf("(");
        val end =  valueStr?.indexOf(")");
        val percentStringValue = valueStr?.substring(start!!+1, end!!-1) ?: "0"
        return percentStringValue.toInt()
    }
    /**
     * Takes the first run of one to three digits followed by "/" and drops the slash, so "12/20"
     * gives 12; null or no match gives 0.
     */
    fun getWinValue(valueStr: String?) : Int {
            if (valueStr != null) {
                val matcher = Pattern.compile("\\d{1,3}/").matcher(valueStr)
                if (matcher.find())
                {
                    val winCounterStr = matcher.group(0).substring(0, matcher.group(0).length-1)
                    return Integer.valueOf(winCounterStr)
                }
            }
            return 0
    }
    /**
     * Works like getWinValue but reads the digits right after "/", so "12/20" gives 20; null or no
     * match gives 0.
     */
    fun getTotalValue(valueStr: String?) : Int {
            if (valueStr != null) {
                val matcher = Pattern.compile("/\\d{1,3}").matcher(valueStr)
                if (matcher.find())
                {
                    val winCounterStr = matcher.group(0).substring(1, matcher.group(0).length)
                    return Integer.valueOf(winCounterStr)
                }
            }
            return 0
    }

    /**
     * Both strings are parsed as floats, so a total of "8" and a win of "3" give 37.5, rounded to
     * 38; a null string or a zero total gives 0.
     */
    fun getPercent(totalStr: String?, winStr: String?): Int {
            if (winStr == null || totalStr == null) {
                return 0
            } else {
                val total = totalStr.toFloat()
                val win = winStr.toFloat()
                if (total == 0f) {
                    return 0
                } else {
                    val floatValue = win / total * 100
                    return Math.round(floatValue)
                }
            }
    }

    companion object {
        const val MATCH = "MATCH"
        const val MAX_SPEED = 270
    }
}
