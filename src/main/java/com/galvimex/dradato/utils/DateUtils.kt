/*
 * Converts between epoch milliseconds and date strings using the SimpleDateFormat patterns held as
 * constants, and compares Calendar values by day or by time of day. Parsing methods build a
 * formatter from a pattern, read the string into milliseconds, and then often pass the result to
 * formatDate or formatDateEvent for display text. Parse failures become an empty string or 0
 * rather than an exception. Most formatters take their locale from AppUtils.locale, and the
 * display template comes from AppUtils.lang, so output language follows that shared state. Day
 * checks use the default Calendar time zone.
 */
package com.galvimex.dradato.utils

import com.galvimex.dradato.utils.AppUtils.EN_LANG
import com.galvimex.dradato.utils.AppUtils.FR_LANG
import com.galvimex.dradato.utils.AppUtils.lang
import com.galvimex.dradato.utils.AppUtils.locale
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

object DateUtils {

    const val TEMPLATE_DATE_TOURNAMENT = "EEEE dd MMMM yyyy"
    const val TEMPLATE_DATE_TICKETS = "dd/MM/yyyy"
    const val TEMPLATE_DATE_EN = "EEEE, MMMM d yyyy"
    const val TEMPLATE_DATE_FR = "EEEE d MMMM yyyy"
    const val TEMPLATE_TIME_UPCOMING_MATCH = "HH'h'mm"
    const val TEMPLATE_TIME_AGENDA_EVENT = "HH'h'mm"
    const val TEMPLATE_TIME_VISIT_AGENDA_EVENT = "HH-mm"
    const val TEMPLATE_HOURS_AGENDA = "HH'h'"
    const val TEMPLATE_FOOD_REQUEST = "yyyy-MM-dd"

    const val XITI_DATE_TEMPLATE = "yyyy-MM-dd"
    const val NEWS_DATE_TEMPLATE = "yyyy-MM-dd'T'HH:mm:ssZZZZZ"
    const val AGENDA_ACTIVITY_DATE_TEMPLATE = "yyyy-MM-dd'T'HH:mm:ssZZZZZ"
    const val WEATHER_DATE_TEMPLATE = "yyyyMMddHHmm"
    const val RESULT_NEWS_DATE_TEMPLATE = "EEEE dd MMMM yyyy"
    const val RESULT_NEWS_DETAILS_DATE_TEMPLATE = "EEEE, MMMM dd, yyyy"
    const val RESULT_DATE_TOURNAMENT = "yyyyMMdd"
    const val TEMPLATE_TIME_MY_AGENDA_EVENT = "yyyy-MM-dd HH:mm"
    const val RG_DATES_TEMPLATE = "yyyy-MM-dd"
    const val TEMPLATE_DATE_PALMARES = "yyyy-MM-dd"
    const val TEMPLATE_TIME_MY_AGENDA_EVENT_NOTIFICATION = "HH:mm a"
    const val TEMPLATE_DEEP_LINK_DATE = "yyyyMMdd"
    const val BIRTHDATE_FORMAT = "dd-MM-yyyy"
    const val PAYBOX_FORMAT = "ddMMyyyyHHmmss"
    const val PAYBOX_VALIDATE_FORMAT = "yyyy-MM-dd HH:mm:ss"

    /**
     * Parses strDate with the yyyyMMdd pattern in the given locale and time zone, then reformats
     * it through formatDate. That call uses AppUtils.locale, the default time zone and the
     * template picked by getDateFormatByLocale, not the passed locale.
     */
    fun parseMatchDate(strDate: String?, locale: Locale,
            timeZone: TimeZone = Calendar.getInstance().timeZone): String {
        return try {
            val dateFormat = SimpleDateFormat(RESULT_DATE_TOURNAMENT, locale)
            dateFormat.timeZone = timeZone
            // A null or malformed strDate throws here and is turned into an empty string by the
            // catch below.
            val date = dateFormat.parse(strDate)
            return formatDate(date.time, getDateFormatByLocale()).run {
                // The passed locale decides the French rule. For French, the whole string is
                // lowercased and then only its first character is uppercased, so month names stay
                // lowercase.
                if (locale.language == Locale.FRENCH.language) {
                    lowercase().capitalize()
                } else {
                    this
                }
            }
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * This is the same flow as parseMatchDate, but the caller supplies both the input pattern and
     * the output pattern.
     */
    fun parseDate(strDate: String?, format: String, resultFormat: String, locale: Locale,
            timeZone: TimeZone = Calendar.getInstance().timeZone): String {
        return try {
            val dateFormat = SimpleDateFormat(format, locale)
            dateFormat.timeZone = timeZone
            val date = dateFormat.parse(strDate)
            formatDate(date.time, resultFormat).run {
                if (locale.language == Locale.FRENCH.language) {
                    lowercase().capitalize()
                } else {
                    this
                }
            }
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * Parses in the default time zone with AppUtils.locale. Any failure, including null input,
     * returns 0.
     */
    fun parseDate(strDate: String?, format: String): Long {
        try {
            val dateFormat = SimpleDateFormat(format, locale)
            return dateFormat.parse(strDate).time
        } catch (e: Exception) {
            return 0
        }
    }

    fun formatMatchDate(date: Long, template: String): String {
        val df = SimpleDateFormat(template, locale)
        // The French check here reads AppUtils.locale rather than a parameter.
        return if (locale.language == Locale.FRENCH.language) {
            AppUtils.capitalize(df.format(date)).lowercase().capitalize()
        } else {
            AppUtils.capitalize(df.format(date))
        }
    }

    fun formatDate(date: Long, template: String): String {
        val df = SimpleDateFormat(template, locale)
        return AppUtils.capitalize(df.format(date))
    }

    /**
     * Unlike formatDate, this leaves the formatter's output exactly as produced.
     */
    fun formatDateEvent(date: Long, template: String): String {
        val df = SimpleDateFormat(template, locale)
        return df.format(date)
    }

    /**
     * The time zone can be overridden, for example to show a time in a zone other than the
     * device's.
     */
    fun formatTime(date: Long, template: String,
            timeZone: TimeZone = Calendar.getInstance().timeZone): String {
        val df = SimpleDateFormat(template, locale)
        df.timeZone = timeZone
        return AppUtils.capitalize(df.format(date))
    }

    fun isToday(timestamp: Long): Boolean {
        val c = Calendar.getInstance()
        c.timeInMillis = timestamp
        val today = Calendar.getInstance()
        return today.isEqualDate(c)
    }

    fun isTomorrow(timestamp: Long): Boolean {
        val c = Calendar.getInstance()
        c.timeInMillis = timestamp
        val today = Calendar.getInstance()
        // add rolls the month and year over, so the last day of a month is followed correctly by
        // the first day of the next.
        today.add(Calendar.DAY_OF_MONTH, 1)
        return today.isEqualDate(c)
    }

    fun isDayAfterTomorrow(timestamp: Long): Boolean {
        val c = Calendar.getInstance()
        c.timeInMillis = timestamp
        val today = Calendar.getInstance()
        today.add(Calendar.DAY_OF_MONTH, 2)
        return today.isEqualDate(c)
    }

    /**
     * Compares only YEAR, MONTH and DATE. The times of day and the two time zones are not compared
     * directly.
     */
    fun Calendar.isEqualDate(dateForCheck: Calendar): Boolean {
        return (dateForCheck.get(Calendar.YEAR) == get(Calendar.YEAR) &&
                dateForCheck.get(Calendar.MONTH) == get(Calendar.MONTH) &&
                dateForCheck.get(Calendar.DATE) == get(Calendar.DATE))
    }

    fun getAgendaActivityTime(date: String, format: String, resultFormat: String): String {
        // The formatter is built outside the try, so an invalid pattern throws to the caller
        // instead of returning an empty string.
        val dateFormat = SimpleDateFormat(format, locale)
        return try {
            val time = dateFormat.parse(date).time
            formatDateEvent(time, resultFormat)
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * An empty value throws an index exception because arr[0] does not exist.
     */
    fun upperCaseFirst(value: String): String {
        val arr = value.toCharArray()
        arr[0] = Character.toUpperCase(arr[0])
        return String(arr)
    }

    /**
     * Every value of lang other than FR_LANG falls back to the English template.
     */
    fun getDateFormatByLocale(): String {
        return when (lang) {
            FR_LANG -> TEMPLATE_DATE_FR
            EN_LANG -> TEMPLATE_DATE_EN
            else -> TEMPLATE_DATE_EN
        }
    }

    fun isSameDay(calendar: Calendar, calendarOther: Calendar) =
            (calendar.get(Calendar.YEAR) == calendarOther.get(
                    Calendar.YEAR) && calendar.get(
                    Calendar.MONTH) == calendarOther.get(Calendar.MONTH) && calendar.get(
                    Calendar.DAY_OF_MONTH) == calendarOther.get(Calendar.DAY_OF_MONTH))

    /**
     * Returns true only when borderTime's hour and minute are strictly later than calendarOther's,
     * ignoring the date. For example, 14:30 against 14:10 gives true, and 14:30 against 14:30
     * gives false.
     */
    fun isTimeOverdue(borderTime: Calendar, calendarOther: Calendar): Boolean {
        return (borderTime.get(Calendar.HOUR_OF_DAY) > calendarOther.get(
                Calendar.HOUR_OF_DAY) ||
                (borderTime.get(Calendar.HOUR_OF_DAY) == calendarOther.get(
                        Calendar.HOUR_OF_DAY) && borderTime.get(
                        Calendar.MINUTE) > calendarOther.get(Calendar.MINUTE)))
    }

    /**
     * Checks an inclusive day range that can span years. For example, start on day 360 of year Y,
     * end on day 5 of Y+1, and arg on day 2 of Y+1 passes every check and returns true.
     */
    fun inSameDaysRange(startTime: Calendar, endTime: Calendar, arg: Calendar): Boolean {
        val lowYear = startTime.get(Calendar.YEAR)
        val highYear = endTime.get(Calendar.YEAR)
        val argYear = arg.get(Calendar.YEAR)
        if (lowYear > argYear || highYear < argYear) {
            return false
        } else if (lowYear == argYear && startTime.get(Calendar.DAY_OF_YEAR) > arg.get(Calendar.DAY_OF_YEAR)) {
            return false
        } else if (highYear == argYear && endTime.get(Calendar.DAY_OF_YEAR) < arg.get(Calendar.DAY_OF_YEAR)) {
            return false
        }

        return true
    }

    /**
     * Returns today's date with the hour and minute taken from date, and with seconds and
     * milliseconds set to zero.
     */
    fun getDateWithCurrentDay(date: Long): Long {
        val calendarDate = Calendar.getInstance().apply {
            timeInMillis = date
        }
        val calendar = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, calendarDate.get(Calendar.HOUR_OF_DAY))
            set(Calendar.MINUTE, calendarDate.get(Calendar.MINUTE))
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        return calendar.timeInMillis
    }

    /**
     * Unparseable entries become 0, so after the descending sort they come last and the newest
     * date comes first.
     */
    fun convertSetMatchDateToList(setDate: Set<String>): List<Long> {
        val list = ArrayList<Long>()
        for (date in setDate) {
            list.add(parseDate(date, RESULT_DATE_TOURNAMENT))
        }
        if (list.size > 1) {
            list.sortByDescending { it }
        }
        return list
    }

    /**
     * SimpleDateFormat keeps mutable state, so each thread gets its own instance. It uses the
     * fixed English locale instead of AppUtils.locale.
     */
    private val dateScheduleDateFormat = object : ThreadLocal<SimpleDateFormat>() {
        override fun initialValue() = SimpleDateFormat(RESULT_DATE_TOURNAMENT, Locale.ENGLISH)
    }

    /**
     * Builds one timestamp per calendar day, with each day keeping the start's time of day, and
     * adds the end time itself last. For example, start Monday 10:00 and end Wednesday 08:00 give
     * Monday 10:00, Tuesday 10:00 and Wednesday 08:00. If the start is not before the end, only
     * the end is returned.
     */
    fun getDateListByRange(startDate: Long?, endDate: Long?): List<Long> {
        if (startDate == null || endDate == null) {
            return emptyList()
        }
        val dateSet = mutableSetOf<Long>()
        val m1 = Calendar.getInstance().apply { timeInMillis = startDate }
        val m2 = Calendar.getInstance().apply { timeInMillis = endDate }
        // The isSameDay test stops the loop on the end's day, so that day is not added twice at
        // two different times.
        while (m1.before(m2) && !isSameDay(m1, m2)) {
            dateSet.add(m1.timeInMillis)
            m1.add(Calendar.DATE, 1)
        }
        dateSet.add(m2.timeInMillis)
        return dateSet.toList()
    }

    fun parseDateSchedule(dateSchedule: String?): Long {
        return try {
            // A null dateSchedule becomes an empty string, which fails to parse and yields 0.
            dateScheduleDateFormat.get()?.parse(dateSchedule ?: "")?.time ?: 0
        } catch (e: Exception) {
            return 0
        }
    }
}
