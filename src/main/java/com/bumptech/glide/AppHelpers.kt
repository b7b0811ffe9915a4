package com.bumptech.glide

import android.content.Context
import app.ticket.TicketConfigEntity
import app.ticket.TicketEntity
import com.galvimex.dradato.models.db.AppDatabase
import java.util.Date
import java.util.TimeZone

/**
 * App helpers that R8 merged under this name: the database handle that RgApplication opens, the
 * birth date and ticket holder labels of the ticket screens, a lazy factory and the missing-key
 * failure of the bundle readers.
 */
object AppHelpers {

    /** The app database, set once by RgApplication before any screen reads it. */
    @JvmStatic
    lateinit var d: AppDatabase

    @JvmStatic
    val db: AppDatabase
        get() = d

    /**
     * "label date": the birth date [timestamp] in the device's short date format, read in GMT+0
     * like the session dates.
     */
    @JvmStatic
    fun g(timestamp: Long, context: Context, label: String): CharSequence {
        val format = android.text.format.DateFormat.getDateFormat(context)
        format.timeZone = TimeZone.getTimeZone("GMT+0")
        return "$label ${format.format(Date(timestamp))}"
    }

    /**
     * The holder's first and last name, preceded by the title when [withTitle]; null when the
     * ticket has no named spectator.
     */
    @JvmStatic
    fun m(config: TicketConfigEntity, ticket: TicketEntity, withTitle: Boolean): String? {
        val spectator = ticket.spectator ?: return null
        val name = listOfNotNull(spectator.firstName, spectator.lastName)
            .filter { it.isNotBlank() }
            .joinToString(" ")
        if (name.isEmpty()) return null
        val title = spectator.title
        return if (withTitle && !title.isNullOrBlank()) "$title $name" else name
    }

    @JvmStatic
    fun <T> p(initializer: () -> T): Lazy<T> = lazy(initializer)

    @JvmStatic
    fun r(key: String): Nothing = throw IllegalArgumentException("Missing required value for key: $key")
}
