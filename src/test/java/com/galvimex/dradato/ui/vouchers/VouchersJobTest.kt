package com.galvimex.dradato.ui.vouchers

import androidx.recyclerview.widget.RecyclerView
import com.galvimex.androlandgarros.R
import com.galvimex.dradato.ProvidersFirstApplication
import com.galvimex.dradato.JobTest
import com.galvimex.dradato.ui.tickets.shownTexts
import com.galvimex.dradato.ui.tickets.signIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = ProvidersFirstApplication::class)
class VouchersJobTest : JobTest() {

    @Test
    fun vouchersLinkListsTheGiftAndTowelVouchersOfTheAccount() {
        val main = openLink("rg://vouchers")
        signIn(server.port())
        val vouchers = follow(main, VouchersActivity::class.java)
        val list = vouchers.findViewById<RecyclerView>(R.id.recyclerView)
        assertTrue(idleUntil { list.childCount > 0 })
        // The parking voucher is neither a gift nor a towel voucher, so the list leaves it out.
        assertEquals(
            listOf(
                listOf("Gift voucher", "Order no. O-1001", "Ticket no. V-2001"),
                listOf("Towel", "Order no. O-1001", "Ticket no. V-2002"),
            ),
            (0 until list.childCount).map { shownTexts(list.getChildAt(it)) },
        )
    }
}
