/*
 * Implements one FlowCollector that switches on an integer kind between unrelated per-value
 * behaviours: forwarding after reading a preferences key, mapping, pairing or running a side
 * action; recording a downstream exception or the first match; and turning ticket effects or
 * navigation events into screen changes. The meaning of delegate and argument depends entirely on
 * kind, and each branch casts them. A mismatched pair therefore fails with a ClassCastException
 * only at the first emit, not at construction. WrappedFlow builds kinds 0, 3, 4, 5 and 9 around
 * its downstream collector.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.db.schema

import analytics.Destination
import analytics.NavigationType
import analytics.DeepLinkRouter
import app.core.ViewUtils
import analytics.XitiTracker
import app.home3.EventViewModel
import app.menu.state.BottomMenuUiState
import app.menu2.MenuViewModel
import app.news2.NavigationEvent
import app.news2.NoNavigation
import app.news2.OpenNews
import app.news2.OpenPhotos
import app.news2.OpenVideoAction
import app.profile.TicketAssignContent
import app.ticket.TicketConfigEntity
import app.ticket.TicketEntity
import app.video.VideoNewsKey
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.datastore.preferences.core.Preferences
import app.newsdetails2.ParagraphDialog
import app.sessions.TicketDetailsFragment
import dialogs.ParagraphDialogFactory
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException
import media.list.pages.StoriesMediaFragment
import runtime.StateMapper
import ticket.assign.TicketAssignFragment
import ticket.transmit2.TicketTransmitFragment
import ticketdetails.OpenAssignTicketEffect
import ticketdetails.OpenTransmitTicketEffect
import ticketdetails.OpenUpgradePopupEffect
import ticketdetails.OpenWebLinkEffect
import ticketdetails.TicketEffect
import com.galvimex.dradato.ui.tickets.TicketsActivity
import com.galvimex.dradato.ui.video.VideoActivity

/** Flow collector whose behaviour is selected by [kind]. */
class StatefulCollector(val kind: Int, val delegate: Any?, val argument: Any?) : FlowCollector<Any?> {

    /**
     * Kind 2 form: the predicate is stored in delegate and the view model in argument.
     */
    constructor(predicate: suspend (Destination) -> Boolean, viewModel: EventViewModel) : this(2, predicate, viewModel)

    /**
     * Kind 8 form: delegate is the downstream collector and argument is the action run before each
     * value is forwarded.
     */
    constructor(collector: FlowCollector<Any?>, action: suspend (Any?) -> Unit) : this(8, collector, action)

    override suspend fun emit(value: Any?) {
        when (kind) {
            // Kind 0 emits the key's value from each preferences snapshot; an absent key yields
            // null, so downstream receives a null rather than skipping the snapshot.
            0 -> {
                val preferences = value as Preferences
                val key = argument as Preferences.Key<*>
                (delegate as FlowCollector<Any?>).emit(preferences[key])
            }
            1 -> {
                // Kind 1 handles each ticket effect by opening a link, showing a fragment in the
                // hosting TicketsActivity, or showing a dialog; requireContext and requireActivity
                // throw if the fragment is not attached.
                val event = value as TicketEffect
                val xitiTracker = delegate as XitiTracker
                val ticketDetailsFragment = argument as TicketDetailsFragment
                when (event) {
                    is OpenWebLinkEffect -> DeepLinkRouter.openUrl(ticketDetailsFragment.requireContext(), event.url)
                    is OpenTransmitTicketEffect -> {
                        val ticketId = event.ticketId
                        // The click is tracked before navigating; the transmit and assign branches
                        // pass different page labels to the tracker.
                        xitiTracker.hitClickWithDefaults(NavigationType.NAVIGATION, ticketId, 2, "Tickets", "liste_billets", "transmettre")
                        (ticketDetailsFragment.requireActivity() as TicketsActivity).showFragment(TicketTransmitFragment().also {
                            it.arguments = Bundle().apply {
                                // The transmit fragment receives the keys session_id and
                                // ticket_id, while the assign branch below uses EXTRA_ prefixed
                                // keys for the same two ids.
                                putString("session_id", event.sessionId)
                                putString("ticket_id", ticketId)
                            }
                        })
                    }
                    is OpenAssignTicketEffect -> {
                        val ticketId2 = event.ticketId
                        xitiTracker.hitClickWithDefaults(NavigationType.NAVIGATION, ticketId2, 2, "Tickets", "detail_billet", "attribuer")
                        (ticketDetailsFragment.requireActivity() as TicketsActivity).showFragment(TicketAssignFragment().also {
                            it.arguments = Bundle().apply {
                                putString("EXTRA_SESSION_ID", event.sessionId)
                                putString("EXTRA_TICKET_ID", ticketId2)
                            }
                        })
                    }
                    is OpenUpgradePopupEffect -> {
                        (ticketDetailsFragment.requireActivity() as TicketsActivity).let {
                            // The dialog is shown in the activity's fragment manager, tagged with
                            // the simple class name of ParagraphDialog.
                            ParagraphDialogFactory.create(event.title, event.paragraph).show(it.supportFragmentManager, ParagraphDialog::class.java.simpleName)
                        }
                    }
                }
            }
            2 -> {
                val event = value as Destination
                // Kind 2 clears the view model's pending event only when the predicate returns
                // true; otherwise the event stays set.
                if ((delegate as suspend (Destination) -> Boolean).invoke(event)) {
                    (argument as EventViewModel).events.value = null
                }
            }
            3 -> {
                (delegate as FlowCollector<Any?>).emit(value)
            }
            4 -> {
                // Kind 4 forwards each value after passing it through the mapper; kind 5 below
                // does the same using the menu view model's cell mapping.
                val buildEventFlow = argument as StateMapper<Any?, Any?>
                (delegate as FlowCollector<Any?>).emit(buildEventFlow.map(value))
            }
            5 -> {
                val it = value as BottomMenuUiState
                (delegate as FlowCollector<Any?>).emit((argument as MenuViewModel).mapCells(it))
            }
            6 -> {
                // Remembers an exception thrown downstream before rethrowing it
                val ringBuffer = argument as Ref.ObjectRef<Any?>
                // Catching Throwable also records cancellation exceptions; the element keeps the
                // last throwable caught, and the flow still fails with it.
                try {
                    (delegate as FlowCollector<Any?>).emit(value)
                } catch (th: Throwable) {
                    ringBuffer.element = th
                    throw th
                }
            }
            7 -> {
                // Stores the first matching value and stops the upstream flow
                if ((delegate as suspend (Any?) -> Boolean).invoke(value)) {
                    (argument as Ref.ObjectRef<Any?>).element = value
                    // The exception carries this collector as its owner; values that do not match
                    // are dropped rather than forwarded.
                    throw AbortFlowException(this)
                }
            }
            // Kind 8 runs the action first, so if the action throws, that value never reaches the
            // downstream collector.
            8 -> {
                (argument as suspend (Any?) -> Unit).invoke(value)
                (delegate as FlowCollector<Any?>).emit(value)
            }
            // Kind 9 combines the fixed ticket config from argument with each ticket entity into a
            // TicketAssignContent.
            9 -> {
                (delegate as FlowCollector<Any?>).emit(TicketAssignContent(argument as TicketConfigEntity, value as TicketEntity))
            }
            else ->
                when (val event2 = value as NavigationEvent) {
                    is OpenVideoAction -> {
                        // Any other kind treats delegate as a View and argument as
                        // StoriesMediaFragment; a video opens VideoActivity through the fragment's
                        // result launcher, with the key built using false.
                        val videoNewsKey = VideoNewsKey(event2.news, false)
                        val format = (argument as StoriesMediaFragment).resultLauncher
                        format.launch(Intent((delegate as View).context, VideoActivity::class.java).putExtra("EXTRA_ARGUMENTS", videoNewsKey))
                    }
                    is OpenNews -> {
                        // The uid list is copied into a new ArrayList before being passed to the
                        // router.
                        DeepLinkRouter.openNewsDetails((delegate as View).context, event2.uid, ArrayList(event2.uids), false)
                    }
                    is OpenPhotos -> {
                        DeepLinkRouter.openPhotoGallery((delegate as View).context, event2.news, false)
                    }
                    // NoNavigation is accepted and ignored.
                    NoNavigation -> {}
                }
        }
    }
}
