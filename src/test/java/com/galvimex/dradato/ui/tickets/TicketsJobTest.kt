package com.galvimex.dradato.ui.tickets

import com.galvimex.dradato.JobTest
import com.galvimex.dradato.isDrawn
import com.galvimex.dradato.isReadable
import analytics.LocaleUtils
import analytics.PreferencesManager
import org.koin.core.context.GlobalContext

import android.content.ClipboardManager
import android.graphics.PixelFormat
import android.graphics.Rect
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.graphics.drawable.BitmapDrawable
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.graphics.Color
import androidx.core.graphics.ColorUtils
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import app.sessions.TicketDetailsFragment
import com.google.gson.JsonObject
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.gson.JsonParser
import java.net.URL
import ticket.transmit2.TicketTransmitFragment
import ticket.assign.TicketAssignFragment
import androidx.recyclerview.widget.RecyclerView
import com.galvimex.androlandgarros.R
import com.galvimex.dradato.ProvidersFirstApplication
import com.galvimex.dradato.ui.account.AccountActivity
import com.galvimex.dradato.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(application = ProvidersFirstApplication::class)
class TicketsJobTest : JobTest() {

    @Test
    fun signedOutTheToolbarsTicketsSignInThenTheCalendarShowsTheDaysWithTicketsAndADaysTicketsAfterItsTap() {
        visitedBefore()
        val main = start()
        val icon = main.findViewById<View>(R.id.ticketsIcon)
        assertTrue(idleUntil { icon.isShown && icon.width > 0 })
        icon.performClick()
        // Asked to sign in, the user taps "Sign in": the main screen gets the tickets, whose login guard sends the
        // signed-out user to the sign-in through the account screen, which opens the tickets after it.
        acceptSignInPrompt()
        renew(main)
        val account = follow(main, AccountActivity::class.java)
        signInFrom(account)
        val tickets = follow(account, TicketsActivity::class.java)
        val dates = tickets.findViewById<RecyclerView>(R.id.datesRecyclerView)
        assertTrue(idleUntil { dates.childCount > 0 })
        assertEquals(listOf("25", "May", "26", "May", "27", "May"), shownTexts(dates))

        // A tap on the first day shows its page, loaded from the server: its session and its tickets.
        dates.getChildAt(0).performClick()
        val pager = tickets.findViewById<View>(R.id.viewPager)
        val shown = { pager.measure(0, 0); pager.layout(0, 0, 1080, 20000); shownTexts(pager) }
        assertTrue(shown().toString(), idleUntil { shown().containsAll(listOf("Day session", "2 tickets", "Spectator A", "Court 1")) })
    }

    @Test
    fun aTappedTicketsDetailsShowItsCodeSeatAndHolderOverTheCalendar() {
        val details = tapTicket("Spectator A")
        // The details are added over the calendar, opaque: the calendar and its texts lie under them, hidden.
        val form = details.requireView()
        val frame = form.parent as ViewGroup
        val cover = Rect().also { form.getGlobalVisibleRect(it) }
        assertEquals(PixelFormat.OPAQUE, form.background?.opacity)
        assertTrue(frame.indexOfChild(form) > 0)
        (0 until frame.indexOfChild(form)).map { frame.getChildAt(it) }.forEach { under ->
            assertTrue(cover.contains(Rect().also { under.getGlobalVisibleRect(it) }))
        }
        val page = detailsPage(details)
        assertTrue(shownTexts(page).toString(), shownTexts(page).containsAll(listOf("M Spectator A", "Barcode", "9876510001", "Seat", "7")))
        // The assigned ticket's QR code is drawn, and it reads as its barcode.
        val qr = page.findViewById<ImageView>(R.id.qrCode)
        assertTrue(idleUntil { qr.drawable is BitmapDrawable } && qr.isDrawn())
        val bitmap = (qr.drawable as BitmapDrawable).bitmap
        val pixels = IntArray(bitmap.width * bitmap.height).also { bitmap.getPixels(it, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height) }
        val source = BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels)))
        assertEquals("9876510001", MultiFormatReader().decode(source, mapOf(DecodeHintType.PURE_BARCODE to true)).text)
        assertTrue(shownTexts(page).containsAll(listOf("Price", "85€")))
        // The day's second ticket comes with its price shown but none given: its page reads 0€.
        val pager = details.requireView().findViewById<ViewPager2>(R.id.viewPager)
        assertTrue(idleUntil { (pager.adapter?.itemCount ?: 0) > 1 })
        pager.setCurrentItem(1, false)
        assertTrue(idleUntil { shownTexts(detailsPage(details)).containsAll(listOf("9876510002", "Price", "0€")) })
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aTicketSentFromItsDetailsIsStoredWithTheCodeTheDialogShows() {
        // The day's second ticket is not assigned yet: it can be sent.
        val transmit = secondTicketsForm<TicketTransmitFragment>(R.id.transmit).second
        // The form asks for the recipient's email once the ticket and the screen's texts have loaded.
        val form = transmit.requireView()
        assertTrue(idleUntil { "Recipient's email" in shownTexts(form) })
        // The form's title and the ticket it sends lie on the screen, over the email field and the Send button.
        assertTrue(idleUntil { listOf(R.id.title, R.id.ticket, R.id.codeValue, R.id.validate).all { form.findViewById<View>(it).isDrawn() } })
        assertEquals("Send a ticket", form.findViewById<TextView>(R.id.title).text.toString())
        assertTrue(form.findViewById<TextView>(R.id.ticket).text.lines().containsAll(listOf("Category 1", "Day session")))
        // A tap on the description's know-more link opens its popup over the whole screen: its paragraph and its button
        // are drawn and read on its backdrop, and the button closes it.
        val description = form.findViewById<TextView>(R.id.description)
        val text = description.text as Spanned
        val link = text.getSpans(0, text.length, ClickableSpan::class.java).single()
        val x = description.layout.getPrimaryHorizontal(text.getSpanStart(link) + 2) + description.totalPaddingLeft
        val y = description.layout.run { getLineBottom(getLineForOffset(text.getSpanStart(link))) - 4f } + description.totalPaddingTop
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { description.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, x, y, 0)) }
        val popup = { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView }
        assertTrue(idleUntil { popup()?.let(::shownTexts)?.contains("The recipient imports the ticket with its transmission code.") == true })
        assertEquals(form.rootView.height, popup()!!.height)
        assertTrue(listOf(R.id.paragraph, R.id.close_button).map { popup()!!.findViewById<TextView>(it) }.all { it.isDrawn() && it.isReadable() })
        tap(popup()!!, "Understood")
        assertTrue(idleUntil { popup() == null })
        form.findViewById<EditText>(R.id.codeValue).setText("friend@example.org")
        form.findViewById<View>(R.id.validate).performClick()
        assertTrue(shownTexts(form).toString(), idleUntil { transmit.successDialog?.view != null })

        val sent = storedTicket("T-10002")
        val info = sent["TransmissionInfo"].asJsonObject
        assertEquals(listOf("2", "friend@example.org"), listOf(sent["Status"].asString, info["Email"].asString))
        assertEquals(info["Code"].asString, transmit.successDialog!!.binding.codeValue.text.toString())
        // The popup's Copy puts the code on the clipboard.
        transmit.successDialog!!.binding.copy.performClick()
        val clipboard = transmit.requireContext().getSystemService(ClipboardManager::class.java)
        assertTrue(idleUntil { clipboard.primaryClip?.getItemAt(0)?.text?.toString() == info["Code"].asString })
        // Drawn at xxhdpi with its texts' real widths, the popup takes the screen's width: its code and its Close button
        // lie whole inside its window.
        assertTrue(transmit.successDialog!!.binding.run { listOf(codeValue, ok) }.all { view ->
            view.isDrawn() && Rect().also { view.getGlobalVisibleRect(it) }.let { it.width() == view.width && it.height() == view.height }
        })
    }

    @Test
    fun aTicketAssignedFromItsDetailsIsStoredWithItsHolderAndShownAsTheirs() {
        // The day's second ticket (T-10002) is not assigned and asks for its holder's birth date.
        val (details, assign) = secondTicketsForm<TicketAssignFragment>(R.id.assign)
        val fragments = details.parentFragmentManager
        val form = assign.requireView()
        assertTrue(shownTexts(form).toString(), idleUntil { shownTexts(form).containsAll(listOf("Name the holder", "Birth date")) })

        // The names take letters only, upper-cased; the birth date gets its slashes while typed, digit by digit.
        form.findViewById<View>(R.id.female).performClick()
        form.findViewById<EditText>(R.id.lastName).setText("Martin")
        form.findViewById<EditText>(R.id.firstName).setText("Claire")
        val birthDate = form.findViewById<EditText>(R.id.birthDateValue)
        // Empty, the field's hint and the rest still to type lie on one another: one "DD/MM/YYYY", in one size, readable.
        val rest = form.findViewById<TextView>(R.id.birthDateHint)
        assertEquals(listOf(birthDate.hint, birthDate.textSize, birthDate.currentHintTextColor, birthDate.left, birthDate.baseline), listOf(rest.hint.toString(), rest.textSize, rest.currentHintTextColor, rest.left, rest.baseline))
        assertTrue(ColorUtils.calculateContrast(ColorUtils.compositeColors(rest.currentHintTextColor, Color.WHITE), Color.WHITE) >= 4.5)
        "25051990".forEach { birthDate.text.append(it); idle(200) }
        assertEquals("25/05/1990", birthDate.text.toString())
        form.findViewById<EditText>(R.id.email).setText("claire@example.org")
        form.findViewById<View>(R.id.validate).performClick()
        val popup = { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView }
        assertTrue(shownTexts(form).toString(), idleUntil { popup()?.let(::shownTexts)?.contains("Ticket assigned") == true })

        val holder = storedTicket("T-10002")["Spectator"].asJsonObject
        assertEquals(listOf("3", "Mme", "CLAIRE", "MARTIN", "19900525", "claire@example.org"),
            listOf(storedTicket("T-10002")["Status"].asString) + listOf("Title", "FirstName", "LastName", "DateOfBirth", "Email").map { holder[it].asString })
        // The popup's button closes the form, back to the ticket's details; they and the calendar under them show the
        // new holder at once.
        textView(popup()!!, "OK")!!.performClick()
        assertTrue(idleUntil { fragments.fragments.none { it is TicketAssignFragment } && details.isResumed })
        val day = details.requireActivity().findViewById<View>(R.id.viewPager).findViewById<RecyclerView>(R.id.recyclerView)
        day.scrollToPosition(day.adapter!!.itemCount - 1)
        val shown = { listOf(detailsPage(details), day).map(::shownTexts) }
        assertTrue(shown().toString(), idleUntil { shown().all { texts -> texts.any { "CLAIRE MARTIN" in it } } })
    }

    @Test
    fun theBirthDateTypedOnAfterATapBackIntoItsFieldGoesOnAtItsEnd() {
        val form = secondTicketsForm<TicketAssignFragment>(R.id.assign).second.requireView()
        assertTrue(shownTexts(form).toString(), idleUntil { "Birth date" in shownTexts(form) })
        val birthDate = form.findViewById<EditText>(R.id.birthDateValue)
        "250519".forEach { birthDate.text.append(it); idle(200) }
        // The user taps the email field, then the birth date again, and types the year's last digits where the cursor is.
        form.findViewById<EditText>(R.id.email).requestFocus()
        birthDate.requestFocus()
        idle(200)
        "85".forEach { birthDate.text.insert(birthDate.selectionStart, it.toString()); idle(200) }
        assertEquals("25/05/1985", birthDate.text.toString())
    }

    /** Signs in, with the tickets visited before in this language. */
    private fun signInAsBefore() {
        signIn(server.port())
        visitedBefore()
    }

    /** The signed-in user starts the app and taps the toolbar's tickets icon: the main screen gets the tickets. */
    private fun tapTicketsIcon(): MainActivity = start().also { it.findViewById<View>(R.id.ticketsIcon).performClick(); renew(it) }

    /**
     * The tickets were visited before in this language: a first visit clears the stored ticket data on an io thread
     * beside the screen's first loads, and with the local server's quick answers it can wipe what they store.
     */
    private fun visitedBefore() {
        GlobalContext.get().get<PreferencesManager>().selectedLanguage = LocaleUtils.getCurrentLanguage()
    }

    /**
     * The details of the day's first ticket, swiped to the second (T-10002), and the form its [button] opens over them.
     */
    private inline fun <reified T : Fragment> secondTicketsForm(button: Int): Pair<TicketDetailsFragment, T> {
        val details = tapTicket("Spectator A")
        // The user swipes to the second ticket once the pager shows it (before the day loads, the move is lost).
        val pager = details.requireView().findViewById<ViewPager2>(R.id.viewPager)
        assertTrue(idleUntil { (pager.adapter?.itemCount ?: 0) > 1 })
        pager.setCurrentItem(1, false)
        detailsPage(details).findViewById<View>(button).performClick()
        val fragments = details.parentFragmentManager
        assertTrue(idleUntil { fragments.fragments.any { it is T && it.view != null } })
        return details to fragments.fragments.filterIsInstance<T>().single()
    }

    /** Opens the first day's list and taps the ticket cell that shows [text]; gives the details screen it opens. */
    private fun tapTicket(text: String): TicketDetailsFragment {
        signInAsBefore()
        val main = tapTicketsIcon()
        val tickets = follow(main, TicketsActivity::class.java)
        val dates = tickets.findViewById<RecyclerView>(R.id.datesRecyclerView)
        assertTrue(idleUntil { dates.childCount > 0 })
        dates.getChildAt(0).performClick()
        val pager = tickets.findViewById<View>(R.id.viewPager)
        val cell = { pager.measure(0, 0); pager.layout(0, 0, 1080, 20000); textView(pager, text) }
        val found = idleUntil { cell() != null }
        assertTrue(shownTexts(pager).toString(), found)
        var view: View = cell()!!
        while (!view.hasOnClickListeners()) view = view.parent as View
        view.performClick()
        val fragments = tickets.supportFragmentManager
        assertTrue(idleUntil { fragments.fragments.any { it is TicketDetailsFragment && it.view != null } })
        return fragments.fragments.filterIsInstance<TicketDetailsFragment>().single()
    }

    /** The page of the details pager that shows (laid out by its window, at the screen's size), once the server's ticket has loaded. */
    private fun detailsPage(details: TicketDetailsFragment): View {
        val pager = details.requireView().findViewById<ViewPager2>(R.id.viewPager)
        val page = { (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(pager.currentItem)?.itemView }
        assertTrue(idleUntil { page() != null })
        return page()!!
    }

    private fun textView(view: View, text: String): View? = when (view) {
        is TextView -> view.takeIf { it.text.toString() == text }
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { textView(view.getChildAt(it), text) }
        else -> null
    }

    /** The ticket [id] as the server now stores it (the signed-in account's calendar). */
    private fun storedTicket(id: String): JsonObject {
        val call = URL("http://localhost:${server.port()}/atos/tickets/calendar").openConnection()
        call.setRequestProperty("Authorization", "Bearer test")
        val calendar = call.getInputStream().reader().use { JsonParser.parseReader(it).asJsonObject }
        return calendar["Dates"].asJsonArray.flatMap { it.asJsonObject["Sessions"].asJsonArray }
            .flatMap { it.asJsonObject["Tickets"].asJsonArray }.map { it.asJsonObject }.single { it["Id"].asString == id }
    }

    @Test
    fun importByTransmissionCodeRefusesAnUnknownCodeAndAddsTheSentTickets() {
        signInAsBefore()
        val main = tapTicketsIcon()
        // Another spectator sends ticket T-10003 by email: the server gives its transmission code.
        val code = transmit("T-10003", "friend@example.org")
        val tickets = follow(main, TicketsActivity::class.java)
        val dates = tickets.findViewById<RecyclerView>(R.id.datesRecyclerView)
        assertTrue(idleUntil { dates.childCount > 0 })
        dates.getChildAt(0).performClick()
        val pager = tickets.findViewById<View>(R.id.viewPager)
        val button = { pager.measure(0, 0); pager.layout(0, 0, 1080, 20000); pager.findViewById<View>(R.id.importTicketsContainer) }
        assertTrue(idleUntil { button()?.isShown == true && shownTexts(button()) == listOf("Import tickets") })

        button().performClick()
        val screen = tickets.window.decorView
        assertTrue(shownTexts(screen).toString(), idleUntil { shownTexts(screen).containsAll(listOf("Received tickets", "Transmission code", "Validate")) })
        val field = tickets.findViewById<android.widget.EditText>(R.id.codeValue)
        val validate = tickets.findViewById<View>(R.id.validate)
        // The button takes a code once it is complete (six characters or more).
        field.setText("UNKNOWN1")
        assertTrue(idleUntil { validate.isEnabled })
        validate.performClick()
        assertTrue(shownTexts(screen).toString(), idleUntil { "This transmission code is unknown or already used." in shownTexts(screen) })

        // The sent code: the server adds the ticket, the popup says so, and its button leads back to the tickets,
        // where the ticket of 26 May is no longer in transmission but waits for its holder.
        field.setText(code)
        validate.performClick()
        val popup = { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let(::shownTexts).orEmpty() }
        assertTrue(popup().toString(), idleUntil { popup().containsAll(listOf("Tickets imported", "1 ticket(s) added: T-10003.")) })
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.viewMyTickets).performClick()
        assertTrue(idleUntil { tickets.supportFragmentManager.findFragmentByTag("TicketImportFragment") == null })
        dates.getChildAt(1).performClick()
        val shown = { pager.measure(0, 0); pager.layout(0, 0, 1080, 20000); shownTexts(pager) }
        assertTrue(shown().toString(), idleUntil { "Not assigned" in shown() && "Transmission in progress" !in shown() })
    }

    /** Sends [ticket] of order O-1001 to [email] as another spectator's app does; gives the transmission code. */
    private fun transmit(ticket: String, email: String): String {
        val call = java.net.URL("http://localhost:${server.port()}/atos/tickets/transmit").openConnection() as java.net.HttpURLConnection
        call.doOutput = true
        call.setRequestProperty("Authorization", "Bearer sender")
        call.setRequestProperty("Content-Type", "application/json")
        call.outputStream.use { it.write("""{"OrderId": "O-1001", "Email": "$email", "TicketList": ["$ticket"]}""".toByteArray()) }
        return call.inputStream.reader().use { com.google.gson.JsonParser.parseReader(it).asJsonObject["TransmissionCode"].asString }
    }
}
