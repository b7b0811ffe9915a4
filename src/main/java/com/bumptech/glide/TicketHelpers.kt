package com.bumptech.glide

import android.graphics.Color
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.model6.ColorRef
import app.model6.ColorSpec
import app.model6.ColorValue
import app.model6.StringValue
import app.sessions.LabelValue
import app.sessions.SeatingInfo
import app.ticket.SceneMeta
import app.ticket.Seating
import app.ticket.TicketEntity
import app.ticket.TicketSessionEntity
import com.galvimex.androlandgarros.R

/** App helpers that the build moved into this package: a ticket's colour and its seating block, and an activity's shared view model. */
object TicketHelpers {

    /**
     * The colour of [ticket]'s code and seating: grey for a past or future session, else the
     * ticket's colour code (grey when it has none or it cannot be read).
     */
    @JvmStatic
    fun a(session: TicketSessionEntity, ticket: TicketEntity): ColorSpec {
        val grey = ColorRef(R.color.light_grey)
        if (session.status == SceneMeta.PAST || session.status == SceneMeta.FUTURE) return grey
        val code = ticket.color.takeUnless { it.isNullOrEmpty() } ?: return grey
        return try {
            ColorValue(Color.parseColor(code))
        } catch (e: IllegalArgumentException) {
            grey
        }
    }

    /** [ticket]'s seating rows and category, shown in [color]. */
    @JvmStatic
    fun x(ticket: TicketEntity, color: ColorSpec): SeatingInfo = SeatingInfo(
        ticket.seating1?.toLabelValue(),
        ticket.seating2?.toLabelValue(),
        ticket.seating3?.toLabelValue(),
        StringValue(ticket.category.orEmpty()),
        color,
    )

    private fun Seating.toLabelValue() = LabelValue(StringValue(label.orEmpty()), StringValue(value.orEmpty()))

    /**
     * The view model of type [T] that [fragment]'s activity holds, shared by the screens of that
     * activity (the tabs read the deep-link events the main screen posts through it).
     */
    inline fun <reified T : ViewModel> k(fragment: Fragment): T =
        ViewModelProvider(fragment.requireActivity())[T::class.java]
}
