/*
 * Routes values from several flows to ticket-screen side effects, with mode choosing the branch
 * and the four untyped fields read differently in each branch. Modes 0 and 1 turn navigation and
 * list actions into tracking calls, fragment transitions, a browser launch or an error dialog.
 * Mode 2 reports which named entries changed between successive version arrays, and mode 3
 * restarts a child coroutine for each new value. Any other mode submits a calendar cell list and
 * updates its header image. Branches that keep state across emissions hold it in a Ref.ObjectRef
 * supplied by the caller, so the caller shares it.
 */
package app.tickets2

import analytics.NavigationType as TrackingType
import analytics.XitiTracker
import analytics.AnalyticsTracker.Companion.toSiteLevelPair
import android.os.Bundle
import android.text.SpannableString
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.core.ViewUtils
import app.newsdetails2.ParagraphDialog
import app.model6.Cell
import app.news2.ActionHolder
import app.popups.PopupFactory
import app.sessions.TicketDetailsFragment
import app.tickets.ImportTickets
import app.tickets.NavigationAction
import app.tickets.NoTickets
import app.tickets.OpenWebsite
import app.tickets.TrackTickets
import app.tickets3.TicketImportFragment
import app.tickets4.ListItem
import app.tickets4.NoopLoggerA
import app.tickets4.NoopLoggerB
import app.tickets4.OpenKnowMore
import app.tickets4.OpenTicket
import app.tickets5.TicketListFragment
import app.ui.adapter.CellAdapter
import app.ui.binding.TicketsCalendarBinding
import media.list.pages.HeaderParallaxUpdater
import app.ui.scroll.RestoreScrollTask
import app.ui2.ActionItem
import com.galvimex.androlandgarros.R
import com.galvimex.dradato.ui.tickets.TicketsActivity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * One instance serves one mode for its whole life. A value whose runtime type does not match the
 * cast its branch expects fails with a cast exception instead of being skipped.
 */
class TicketEventCollector : FlowCollector<Any?> {
    /**
     * Selects the branch in emit: 0 for calendar navigation actions, 1 for ticket list events, 2
     * for changed-key reporting, 3 for restarting a child job, and any other value for calendar
     * cell submission.
     */
    private val mode: Int
    /**
     * Each field changes meaning with mode. downstream is the XitiTracker in modes 0 and 1, the
     * Set collector in 2, the CoroutineScope in 3 and the RecyclerView otherwise. views is the
     * fragment, the name array, the LatestTransform or the CellAdapter. dialogRef is a holder in
     * modes 0 to 3 and a TicketsCalendarBinding otherwise. payload is a View, an index table, a
     * FlowCollector or a HeaderParallaxUpdater.
     */
    private val downstream: Any?
    private val views: Any?
    private val dialogRef: Any?
    private val payload: Any?

    constructor(downstream: Any?, views: Any?, dialogRef: Any?, payload: Any?, mode: Int) {
        this.mode = mode
        this.downstream = downstream
        this.views = views
        this.dialogRef = dialogRef
        this.payload = payload
    }

    /**
     * Stores the same five values as the first constructor, but types the holder as a
     * Ref.ObjectRef. Modes 0 to 3 read and overwrite that holder.
     */
    constructor(dialogRef: Ref.ObjectRef<Any?>, downstream: Any?, views: Any?, payload: Any?, mode: Int) {
        this.mode = mode
        this.dialogRef = dialogRef
        this.downstream = downstream
        this.views = views
        this.payload = payload
    }

    // Emits all names the first time, then only the names whose versions changed.
    private suspend fun collectChangedKeys(keys: IntArray) {
        // payload maps each name's position to a slot in the version arrays. For example, with
        // names ["a","b"], prev [0,2], the stored array [1,5,7] and keys [1,5,8], "a" compares
        // slot 0 (1 equals 1) and "b" compares slot 2 (7 differs from 8), so only {"b"} is
        // emitted.
        val names = views as Array<String>
        val stored = dialogRef as Ref.ObjectRef<Any?>
        val prev = payload as IntArray
        val down = downstream as FlowCollector<Set<String>>
        // A null holder means no earlier array has been seen. Duplicate names collapse into one
        // entry in the emitted set.
        if (stored.element == null) {
            down.emit(names.toSet())
        } else {
            val list = ArrayList<String>()
            var index = 0
            for (s in names) {
                // This cannot be null here because the else branch runs only after an array was
                // stored.
                val current = checkNotNull(stored.element) as IntArray
                val tableId = prev[index]
                if (current[tableId] != keys[tableId]) {
                    list.add(s)
                }
                index++
            }
            // Nothing goes downstream when no compared slot differs.
            if (list.isNotEmpty()) {
                down.emit(list.toSet())
            }
        }
        // Runs on both paths so the next call compares against this array. The holder keeps the
        // caller's array reference, not a copy.
        stored.element = keys
    }

    override suspend fun emit(value: Any?) {
        val currentMode = mode
        when (currentMode) {
            0 -> {
                val fragment = views as TicketsCalendarFragment
                val tracker = downstream as XitiTracker
                val action = value as NavigationAction
                // TrackTickets only records a page view, tagged by whether the user has tickets.
                if (action is TrackTickets) {
                    tracker.trackPage("liste_billets", 2, "Tickets", if (action.withTickets) "avec_billets" else "sans_billet")
                } else if (action is OpenWebsite) {
                    tracker.hitClickWithDefaults(TrackingType.NAVIGATION, "site_de_billetterie", 2, "Tickets", "liste_billets")
                    // requireContext throws if the fragment is no longer attached.
                    val context = fragment.requireContext()
                    ViewUtils.openInBrowser(context, action.url)
                } else if (action is ImportTickets) {
                    val hasTickets = action.withTickets
                    tracker.hitClickWithDefaults(TrackingType.NAVIGATION, "importer_mes_billets", 2, "Tickets", "liste_billets", if (hasTickets) "avec_billets" else "sans_billet")
                    // Assumes the host activity is a TicketsActivity; the import screen is shown
                    // through it.
                    val activity = fragment.requireActivity() as TicketsActivity
                    activity.showFragment(TicketImportFragment())
                } else {
                    // NoTickets is the last accepted action type; any other type throws.
                    if (action !is NoTickets) {
                        throw NoWhenBranchMatchedException()
                    }
                    // Dismisses the dialog stored by an earlier emission before building a new
                    // one, so repeated NoTickets values do not stack dialogs. The new dialog is
                    // stored for the next call.
                    val dialogHolder = dialogRef as Ref.ObjectRef<Any?>
                    val previousDialog = dialogHolder.element as AlertDialog?
                    previousDialog?.dismiss()
                    // The dialog uses the payload view's context, not the fragment's.
                    val builder = AlertDialog.Builder((payload as View).context)
                    builder.setMessage(R.string.tickets_auth_error)
                    // Passes 0 to the cancel handler here, while the matching mode-1 branch passes
                    // 1.
                    builder.setOnCancelListener(DialogCancelHandler(fragment, 0))
                    val dialog = builder.setPositiveButton(android.R.string.ok, CancelClickListener.INSTANCE).create()
                    dialog.show()
                    dialogHolder.element = dialog
                }
            }

            1 -> {
                val tracker = downstream as XitiTracker
                val fragment = views as TicketListFragment
                val event = value as ListItem
                if (event is OpenKnowMore) {
                    tracker.trackPage("en_savoir_plus", 2, "Tickets", "liste_billet")
                    PopupFactory.newParagraphDialog(
                        event.title,
                        SpannableString.valueOf(event.paragraph), event.buttonLabel
                    ).show(fragment.childFragmentManager, ParagraphDialog::class.java.simpleName)
                } else if (event is OpenTicket) {
                    // The ticket id serves both as the tracked click label and as the
                    // KEY_TICKET_ID argument.
                    val ticketId = event.ticketId
                    val status = event.status
                    tracker.hitClick(
                        TrackingType.NAVIGATION,
                        ticketId,
                        2,
                        "Tickets",
                        "liste_billets",
                        "afficher",
                        mapOf(status.toSiteLevelPair())
                    )
                    val activity = fragment.requireActivity() as TicketsActivity
                    val date = event.date
                    val sessionId = event.sessionId
                    val detailsFragment = TicketDetailsFragment()
                    // The date goes in as a Long, and the session and ticket ids go in as Strings
                    // under these keys.
                    val bundle = Bundle()
                    bundle.putLong("KEY_DATE", date)
                    bundle.putString("KEY_SESSION_ID", sessionId)
                    bundle.putString("KEY_TICKET_ID", ticketId)
                    detailsFragment.arguments = bundle
                    activity.showFragment(detailsFragment)
                } else if (event is NoopLoggerB) {
                    val dialogHolder = dialogRef as Ref.ObjectRef<Any?>
                    val previousDialog = dialogHolder.element as AlertDialog?
                    previousDialog?.dismiss()
                    val builder = AlertDialog.Builder((payload as View).context)
                    builder.setMessage(R.string.tickets_auth_error)
                    builder.setOnCancelListener(DialogCancelHandler(fragment, 1))
                    val dialog = builder.setPositiveButton(android.R.string.ok, CancelClickListener.INSTANCE).create()
                    dialog.show()
                    dialogHolder.element = dialog
                } else {
                    if (event !is NoopLoggerA) {
                        throw NoWhenBranchMatchedException()
                    }
                    // Unlike ImportTickets in mode 0, this always tracks "avec_billets".
                    tracker.hitClickWithDefaults(TrackingType.NAVIGATION, "importer_mes_billets", 2, "Tickets", "liste_billets", "avec_billets")
                    val activity = fragment.requireActivity() as TicketsActivity
                    activity.showFragment(TicketImportFragment())
                }
            }

            2 -> collectChangedKeys(value as IntArray)
            3 -> {
                // Cancels and awaits the previous child job before launching the next one
                val scope = downstream as CoroutineScope
                val jobHolder = dialogRef as Ref.ObjectRef<Any?>
                val previousJob = jobHolder.element as Job?
                if (previousJob != null) {
                    previousJob.cancel(vk.ChildCancelledException("Child of the scoped flow was cancelled"))
                    previousJob.join()
                }
                // Stores the new job so the next value cancels it. The child receives the
                // transform, the payload collector and the current value.
                jobHolder.element = scope.launch(
                    start = CoroutineStart.DEFAULT,
                    block = vk.LatestTransformChild(views as vk.LatestTransform, payload as FlowCollector<Any?>, value, null)
                )
            }

            else -> {
                // The first visible position is read before the new cells are submitted, so
                // RestoreScrollTask can return to it once the list updates.
                val cell = value as Cell
                val view = downstream as RecyclerView
                val cellsAdapter = views as CellAdapter
                // The cell must also be an ActionHolder, which supplies the refreshing flag and
                // the items.
                val holder = cell as ActionHolder
                val position = ViewUtils.findFirstVisiblePosition(view)

                val calendarBinding = dialogRef as TicketsCalendarBinding
                val refreshLayout = calendarBinding.swipeRefreshLayout
                val isRefreshing = holder.isRefreshing
                val items = holder.items
                ViewUtils.submitCellsRefreshing(
                    view,
                    cellsAdapter,
                    refreshLayout,
                    isRefreshing,
                    items,
                    RestoreScrollTask(position, view, payload as HeaderParallaxUpdater),
                    32
                )
                // The header receives the first item's image URL when that item is an ActionItem.
                // It receives null when the list is empty or the first item is some other type.
                val headerImage = calendarBinding.headerImage
                val firstItem = items.firstOrNull()
                val headerItem = firstItem as? ActionItem
                android.support.v4.media.session.BottomMenuIds.y(
                    headerImage,
                    if (headerItem != null) headerItem.content.image.url else null
                )
            }
        }
    }
}
