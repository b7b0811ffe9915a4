/*
 * Gson model of an upcoming-matches feed. It holds a live count, today's courts and a list of
 * later days, and getCourtsByDate picks one of those days.
 */
package com.galvimex.dradato.models.matches

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlin.collections.emptyList

class UpcomingMatches : BaseMatchesFeed() {

    @Expose
    @SerializedName("nbLive")
    var nbLive: Int = 0
        private set

    @Expose
    @SerializedName("today")
    val today = emptyList<CourtWithMatches>()

    @Expose
    @SerializedName("next")
    var next: List<NextGames>? = null
        private set

    /**
     * Formats the epoch-millisecond date as yyyyMMdd and returns the courts of the first entry
     * whose dateSchedule is exactly that string. It returns an empty list when next is null or
     * when no entry matches.
     */
    fun getCourtsByDate(date: Long): List<CourtWithMatches> {
        return next?.firstOrNull {
            it.dateSchedule == nextDateFormat.format(Date(date))
        }?.courts ?: emptyList()
    }

    companion object {
        /**
         * One formatter is shared by every instance and uses the JVM default time zone, so the day
         * that gets matched depends on the device's zone.
         */
        val nextDateFormat = SimpleDateFormat("yyyyMMdd", Locale.ENGLISH)
    }
}
