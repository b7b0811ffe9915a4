package analytics

import analytics.LocaleUtils.getCurrentLanguage
import analytics.LocaleUtils.defaultLanguage
import analytics.LocaleUtils.isFrench
import analytics.LocaleUtils.getLocale
import analytics.LocaleUtils.capitalizeWords
import analytics.LocaleUtils.frenchLanguage
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

/**
 * Generic Date Utilities
 */
object DateUtils {

    /** The order of play's day format (yyyyMMdd), one instance per thread. */
    @JvmField
    val helper: ThreadLocal<SimpleDateFormat> = ThreadLocalFactory(1)

    /**
     * Uses the app locale, and every word of the result is capitalized.
     */
    fun formatDate(timeInMillis: Long, format: String): String {
        return SimpleDateFormat(format, getLocale()).format(timeInMillis).capitalizeWords()
    }

    /**
     * Reads a timestamp with a zone offset and returns only the local hour and minute, such as
     * "18h05". Returns null when the text is missing or cannot be parsed.
     */
    fun convertToLocalTime(dateString: String?): String? {
        val GMT_TIMEZONE = "GMT+0"
        val sourceTimezone = TimeZone.getTimeZone(GMT_TIMEZONE)
        val targetTimezone = TimeZone.getDefault()
        val locale = getLocale()

        val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ", locale).apply {
            // Applies when the parsed text carries no usable zone.
            timeZone = sourceTimezone
        }

        val parsedDate = try {
            dateFormat.parse(dateString)
        } catch (e: Exception) {
            null
        }

        return parsedDate?.let {
            SimpleDateFormat("HH'h'mm", locale).apply { timeZone = targetTimezone }.format(it)
        }
    }

    /**
     * The local hour and minute of a zoned timestamp, as [convertToLocalTime] gives them; empty
     * when there is no timestamp or it cannot be parsed.
     */
    fun formatTime(dateString: String?): String = dateString?.let { convertToLocalTime(it) }.orEmpty()

    /**
     * A zoned timestamp in the device's time zone, formatted with [pattern]; empty when there is no
     * timestamp or it cannot be parsed.
     */
    fun formatTime(dateString: String?, pattern: String): String {
        val parsedDate = try {
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ", getLocale()).parse(dateString.orEmpty())
        } catch (e: Exception) {
            null
        }
        return parsedDate?.let { SimpleDateFormat(pattern, getLocale()).format(it) }.orEmpty()
    }

    fun formatDateLocalized(timeInMillis: Long, format: String): String {
        val formatter = SimpleDateFormat(format, getLocale())
        val formatted = formatter.format(timeInMillis)

        val firstLetterCapitalized = formatted.capitalizeWords()

        // French output is lowered and then capitalized, so only the very first letter stays
        // upper-case and the other words lose the capitals from [capitalizeWords].
        return if (isFrench()) {
            firstLetterCapitalized.lowercase(Locale.getDefault()).capitalize()
        } else {
            firstLetterCapitalized
        }
    }

    fun getDatePattern(): String {
        // Any language other than French falls back to the English pattern.
        return when (getCurrentLanguage()) {
            frenchLanguage -> "EEEE d MMMM yyyy"
            defaultLanguage -> "EEEE, MMMM d yyyy"
            else -> "EEEE, MMMM d yyyy"
        }
    }

    /**
     * Returns the start instant, then one entry per day from it at the same time of day, then the
     * end instant. For a start at 10:00 on day 1 and an end at 08:00 on day 3, that gives day 1
     * 10:00, day 2 10:00 and day 3 08:00. When start is not before end, only the end is returned.
     * If either value is null, the list is empty.
     */
    fun daysBetween(startTimeInMillis: Long?, endTimeInMillis: Long?): List<Long> {
        if (startTimeInMillis == null || endTimeInMillis == null) return listOf()

        // The set keeps insertion order and stops the end instant from appearing twice when it
        // falls on a step.
        val daylist = mutableSetOf<Long>()
        val enddate = Calendar.getInstance()
        val startdate = Calendar.getInstance()

        startdate.timeInMillis = startTimeInMillis
        enddate.timeInMillis = endTimeInMillis

        while (startdate.before(enddate)) {
            daylist.add(startdate.timeInMillis)
            startdate.add(Calendar.DATE, 1)
        }

        daylist.add(enddate.timeInMillis)

        return daylist.toList()
    }

    /**
     * True when the given instant falls on the calendar day two days from now, in the default time
     * zone, at any time of day.
     */
    fun isDayAfterTomorrow(timeInMillis: Long): Boolean {
        val calendarMillis = Calendar.getInstance()
        calendarMillis.timeInMillis = timeInMillis

        val calendar2 = Calendar.getInstance()
        calendar2.add(Calendar.DATE, 2)

        return isSameDay(calendar2, calendarMillis)
    }

    /**
     * Compares year, month and day of month only, so the time of day is ignored.
     */
    fun isSameDay(cal1: Calendar, cal2: Calendar) =
        cal2[Calendar.YEAR] == cal1[Calendar.YEAR] &&
                cal2[Calendar.MONTH] == cal1[Calendar.MONTH] &&
                cal2[Calendar.DATE] == cal1[Calendar.DATE]

    /**
     * Returns 0 for null, empty or unparsable input.
     */
    fun parseDateToMillis(dateString: String?, inputFormat: String): Long {
        return try {
            val formatter = SimpleDateFormat(inputFormat, getLocale())
            formatter.parse(dateString ?: "")?.time ?: 0L
        } catch (e: java.lang.Exception) {
            0L
        }
    }

    /** The display pattern of dates, as a property. */
    val datePattern: String @JvmName("datePatternValue") get() = getDatePattern()

    /** The display pattern of dates, under the name the photo gallery reads it by. */
    fun displayDateFormat(): String = getDatePattern()

    fun reformatDate(
        dateString: String?,
        inputFormat: String,
        newFormat: String,
        locale: Locale,
    ): String {
        // The input is read in the device time zone.
        val targetTimezone = Calendar.getInstance().timeZone

        return try {
            val simpleDateFormat = SimpleDateFormat(inputFormat, locale).apply {
                timeZone = targetTimezone
            }
            val date = simpleDateFormat.parse(dateString ?: "")
            // The output is formatted with [getLocale], not [locale]; [locale] only governs
            // parsing and the French check.
            val string = formatDate(date?.time ?: 0L, newFormat)
            if (locale.language == Locale.FRENCH.language) {
                string.lowercase(Locale.getDefault()).capitalize()
            } else {
                string
            }
        } catch (e: java.lang.Exception) {
            ""
        }
    }
}
