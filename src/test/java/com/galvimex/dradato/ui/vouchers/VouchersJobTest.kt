package com.galvimex.dradato.ui.vouchers

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvimex.androlandgarros.R
import com.galvimex.dradato.ProvidersFirstApplication
import com.galvimex.dradato.JobTest
import com.galvimex.dradato.ui.map.cybelio.CybelioActivity
import com.galvimex.dradato.ui.tickets.shownTexts
import com.galvimex.dradato.ui.account.AccountActivity
import com.galvimex.dradato.ui.instadia.ui.InStadiaHomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = ProvidersFirstApplication::class)
class VouchersJobTest : JobTest() {

    @Test
    fun signedOutTheStadiumsVouchersSignInThenListTheGiftAndTowelVouchersOfTheAccount() {
        val main = start()
        tap(main.findViewById(R.id.recyclerView), "In the stadium")
        val stadium = follow(main, InStadiaHomeActivity::class.java)
        tap(stadium.findViewById(R.id.recyclerView), "Vouchers")
        // Asked to sign in, the user taps "Sign in": the main screen gets the vouchers, whose login guard sends the
        // signed-out user to the sign-in through the account screen, which opens the vouchers after it.
        acceptSignInPrompt()
        renew(main, stadium)
        val account = follow(main, AccountActivity::class.java)
        signInFrom(account)
        val vouchers = follow(account, VouchersActivity::class.java)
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

        // A tap on the gift voucher shows its details, with how to use it from the remote configuration; its
        // button opens the stadium map on the places that take it.
        list.getChildAt(0).performClick()
        val details = vouchers.findViewById<View>(R.id.fragmentContainer)
        assertTrue(shownTexts(details).toString(), idleUntil { "Shop voucher" in shownTexts(details) })
        assertTrue(shownTexts(details).containsAll(listOf("Order no. O-1001", "Ticket no. V-2001", "Use it in the shops", "Use my voucher")))
        vouchers.findViewById<View>(R.id.goToPlace).performClick()
        val map = shadowOf(vouchers).nextStartedActivity
        assertEquals(CybelioActivity::class.java.name, map.component?.className)
        assertEquals("shops", map.getStringExtra("EXTRA_TAG"))
    }
}
