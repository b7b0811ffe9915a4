/*
 * Checks bannerColor on summaries that give only a status and a colour code. PAST and FUTURE map
 * to the light_grey resource whatever the code. ACTIVE gets the parsed ColorValue, but falls back
 * to that grey when the code cannot be parsed. DAY_MINUS_ONE with a null code also falls back to
 * grey.
 */
package com.galvimex.dradato.ui.tickets

import android.graphics.Color
import app.model6.ColorRef
import app.model6.ColorValue
import app.ticket.SceneMeta
import com.galvimex.androlandgarros.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ticketing.TicketSummary

@RunWith(RobolectricTestRunner::class)
class TicketExtensionsTest {
    /**
     * This anonymous TicketSummary overrides only status and colorCode, so each case changes just
     * those two inputs.
     */
    private fun session(status: SceneMeta, colorCode: String?) = object : TicketSummary {
        override val status = status
        override val colorCode = colorCode
    }

    @Test
    fun pastAndFutureSessionsShowGreyWhateverTheirColour() {
        assertEquals(ColorRef(R.color.light_grey), session(SceneMeta.PAST, "#1E7B45").bannerColor())
        assertEquals(ColorRef(R.color.light_grey), session(SceneMeta.FUTURE, "#1E7B45").bannerColor())
    }

    @Test
    fun anActiveSessionShowsItsColourOrGreyWhenTheCodeCannotBeRead() {
        assertEquals(ColorValue(Color.parseColor("#1E7B45")), session(SceneMeta.ACTIVE, "#1E7B45").bannerColor())
        assertEquals(ColorRef(R.color.light_grey), session(SceneMeta.ACTIVE, "green-ish").bannerColor())
        assertEquals(ColorRef(R.color.light_grey), session(SceneMeta.DAY_MINUS_ONE, null).bannerColor())
    }
}
