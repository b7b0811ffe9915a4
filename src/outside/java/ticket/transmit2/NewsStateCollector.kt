/*
 * Collects one of two flows, chosen by which constructor built it. The ticket-transmission
 * constructor stores the screen's views, a cell adapter, an e-mail watcher and the fragment, and
 * emit renders each TicketTransmitUIState: either a refreshing cell list or the ticket form, plus
 * showing or dismissing the success dialog. The news constructor stores the filter page, list
 * binding, container fragment and HeaderState, and emit turns each MediaEvent into navigation, a
 * video launch, or a scroll-to-top with a click hit. Shared fields are typed Any, so every cast in
 * emit depends on that constructor pairing.
 */
package ticket.transmit2

import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.view.View
import cells.CellAdapter
import colors.ColorHelpers
import com.google.android.material.appbar.AppBarLayout
import com.galvimex.dradato.ui.main.media.list.ui.MediaListHeaderView
import com.galvimex.dradato.ui.main.media.list.ui.NewsContainerFragment
import com.galvimex.dradato.ui.video.VideoActivity
import common.AnalyticsTracker
import common.NavigationType
import common.Navigator
import app.core.ViewUtils
import app.ui.binding.MediaListFragmentBinding
import databinding.PlayerValue
import app.tickets3.EditTextWatcher
import kotlinx.coroutines.flow.FlowCollector
import media.HeaderState
import news.MediaEvent
import app.news2.OpenNews
import app.news2.OpenPhotos
import app.news2.OpenVideoAction
import news.ScrollToTopEvent
import media.list.pages.MediaFilterFragment
import app.span.ColorSpan
import app.ui.text.ViewTextHelpers
import ticket.transmit.CellsState
import ticket.transmit.TicketTransmitContent
import ticket.transmit.TicketTransmitUIState
import app.video.VideoNewsKey

// Type 0 collects the ticket transmission state, type 1 collects the news media events
class NewsStateCollector : FlowCollector<Any?> {
    /**
     * Selects the branch in emit and is fixed by the constructor used.
     */
    val type: Int
    val root: View
    /**
     * Holds the PlayerValue views for type 0 or the MediaFilterFragment for type 1; attachment,
     * listener and host follow the same per-type pattern.
     */
    val holder: Any
    val attachment: Any
    val listener: Any
    val host: Any
    /**
     * Used by both branches: a page track when the success dialog is created, a click hit on
     * scroll-to-top.
     */
    val tracker: AnalyticsTracker

    /**
     * News constructor: emit reads holder as the page owning videoLauncher, attachment as the list
     * binding, listener as the fragment whose binding supplies the app bar height, and host as the
     * HeaderState choosing the analytics category.
     */
    constructor(
        root: View,
        holder: MediaFilterFragment,
        attachment: MediaListFragmentBinding,
        listener: NewsContainerFragment,
        host: HeaderState,
        tracker: AnalyticsTracker
    ) {
        type = 1
        this.root = root
        this.holder = holder
        this.attachment = attachment
        this.listener = listener
        this.host = host
        this.tracker = tracker
    }

    /**
     * A value that is not the expected type for this collector (TicketTransmitUIState for type 0,
     * MediaEvent otherwise) fails its cast with ClassCastException.
     */
    override suspend fun emit(value: Any?) {
        when (type) {
            0 -> {
                val fragment = host as TicketTransmitFragment
                val views = holder as PlayerValue
                val mailLabel = views.mailLabel
                val emailSrc = views.emailSrc
                val swipeRefreshLayout = views.swipeRefreshLayout
                // CellsState shows the swipe-refresh list and TicketTransmitContent hides it; the
                // content layout's visibility is derived from that at the end of this branch.
                when (val content = (value as TicketTransmitUIState).content) {
                    is CellsState -> {
                        ViewUtils.submitCellsRefreshing(
                            views.recyclerView,
                            attachment as CellAdapter,
                            swipeRefreshLayout,
                            content.isRefreshing,
                            content.stateCells
                        )
                        // Showing the list here leaves the content layout gone at the end of emit.
                        swipeRefreshLayout.visibility = View.VISIBLE
                    }
                    is TicketTransmitContent -> {
                        // Hiding the list here leaves the content layout visible at the end of
                        // emit.
                        swipeRefreshLayout.visibility = View.GONE
                        val popup = content.successPopup
                        ViewTextHelpers.bindText(views.qrCode, content.title)
                        ViewTextHelpers.bindText(views.worldTeam, content.subtitle)
                        // Builds description, a space, then the know-more label coloured over its
                        // whole length, both resolved against the root's context; for description
                        // "See terms" and label "Know more" the text is "See terms Know more" with
                        // the colour on the last 9 characters.
                        val builder = SpannableStringBuilder()
                        builder.append(ViewTextHelpers.resolveText(content.description, root.context))
                        builder.append(" ")
                        val label = ViewTextHelpers.resolveText(content.knowMoreLabel, root.context)
                        val color = ColorHelpers.resolveColor(content.knowMoreLabelColorUI, root.context)
                        val coloredLabel = SpannableString(label)
                        coloredLabel.setSpan(ColorSpan(color), 0, label.length, 0)
                        builder.append(coloredLabel)
                        views.descriptionSrc.text = builder
                        ViewTextHelpers.bindText(mailLabel, content.emailTitle)
                        ColorHelpers.applyTextColor(mailLabel, content.emailTitleColor)
                        // The e-mail is set through the helper with the watcher held in listener,
                        // then the field is marked selected only when it ends up holding text.
                        ViewTextHelpers.setTextSafely(emailSrc, content.emailValue, listener as EditTextWatcher, false)
                        emailSrc.isSelected = emailSrc.text.isNotEmpty()
                        ViewTextHelpers.bindHint(emailSrc, content.emailHint)
                        ColorHelpers.applyTextColor(emailSrc, content.emailValueColor)
                        views.validateButton.setState(content.validateButton)
                        views.eventDescription.setInfo(content.seatingInfo)
                        ViewTextHelpers.bindText(views.mainName, content.owner)
                        ViewTextHelpers.bindText(views.birthdate, content.birthDay)
                        ViewTextHelpers.bindText(views.eventLocation, content.courtName)
                        ViewTextHelpers.bindText(views.eventName, content.name)
                        ViewTextHelpers.bindText(views.eventDate, content.date)
                        ViewTextHelpers.bindText(views.thankYouValue, content.transmitProgress)
                        // A null popup dismisses any stored dialog; otherwise a new dialog is
                        // created only when none is stored or the stored one is not visible, so
                        // repeated emissions carrying a popup do not stack dialogs.
                        if (popup == null) {
                            fragment.successDialog?.dismiss()
                        } else {
                            val shownDialog = fragment.successDialog
                            if (shownDialog == null || !shownDialog.isVisible) {
                                val ticketId = fragment.ticketId
                                // The page is tracked once for each dialog created, before it is
                                // shown.
                                tracker.trackPage(
                                    ticketId,
                                    2,
                                    "Tickets",
                                    "transmission",
                                    "validation_transmission"
                                )
                                fragment.ticketId
                                val successDialog = TransmitSuccessDialog()
                                val bundle = Bundle()
                                bundle.putString("EXTRA_TITLE", popup.title)
                                bundle.putCharSequence("EXTRA_PARAGRAPH", popup.description)
                                bundle.putString("EXTRA_CLOSE_LABEL", popup.ok)
                                bundle.putString("EXTRA_CODE_TITLE", popup.codeTitle)
                                bundle.putString("EXTRA_CODE_VALUE", popup.codeValue)
                                bundle.putString("EXTRA_COPY_VALUE", popup.copyValue)
                                bundle.putString("EXTRA_COPIED_VALUE", popup.copiedValue)
                                successDialog.arguments = bundle
                                // Stored on the fragment before show, so later emissions see it
                                // and skip creation while it is visible; the tag is the dialog's
                                // simple class name.
                                fragment.successDialog = successDialog
                                successDialog.show(
                                    fragment.childFragmentManager,
                                    TransmitSuccessDialog::class.java.simpleName
                                )
                            }
                        }
                    }
                }
                // After CellsState the list is visible and the content gone; after
                // TicketTransmitContent it is the reverse.
                views.contentLayout.visibility =
                    if (swipeRefreshLayout.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            }
            else -> {
                // News branch: the fields are cast to the types the news constructor stored.
                val fragment = listener as NewsContainerFragment
                val views = attachment as MediaListFragmentBinding
                val recyclerView = views.recyclerView
                val page = holder as MediaFilterFragment
                when (val event = value as MediaEvent) {
                    is OpenPhotos -> {
                        // Passes the selected item with a new ArrayList copy of the items.
                        Navigator.openPhotos(root.context, event.selected, ArrayList(event.items), false)
                    }
                    is OpenVideoAction -> {
                        // The video opens in VideoActivity with a VideoNewsKey as EXTRA_ARGUMENTS,
                        // launched through the page's videoLauncher rather than started directly.
                        val intent = Intent(root.context, VideoActivity::class.java)
                            .putExtra("EXTRA_ARGUMENTS", VideoNewsKey(event.video, false))
                        page.videoLauncher.launch(intent)
                    }
                    is OpenNews -> {
                        Navigator.openNews(root.context, event.news, false)
                    }
                    ScrollToTopEvent -> {
                        // Only a MediaListHeaderView as the first attached child counts; an empty
                        // list or any other first child means no scroll and no tracking.
                        val header = if (recyclerView.childCount > 0) {
                            recyclerView.getChildAt(0) as? MediaListHeaderView
                        } else {
                            null
                        }
                        if (header != null) {
                            val top = header.top.toFloat()
                            val measuredHeight = header.measuredHeight
                            // abs is how far the header has moved relative to its height minus the
                            // app bar height, which counts as 0 when the fragment binding is null.
                            // Example: height 1000, app bar 200, top -80 gives 80 / 800 = 0.1.
                            val abs = Math.abs(
                                top / (measuredHeight
                                        - (fragment.binding?.let { (it.appBarLayout as AppBarLayout).height } ?: 0))
                            )
                            // Below 0.4 it scrolls by (1 - abs - 0.4) times the same span: 0.1
                            // gives 0.5 × 800 = 400 px. A zero span makes the ratio infinite or
                            // NaN, so this comparison fails and nothing scrolls.
                            if (0.4F > abs) {
                                val measuredHeight1 = header.measuredHeight
                                recyclerView.smoothScrollBy(
                                    0,
                                    ((1 - abs - 0.4F)
                                            * (measuredHeight1
                                            - (fragment.binding?.let { (it.appBarLayout as AppBarLayout).height }
                                        ?: 0))).toInt()
                                )
                                recyclerView.post(androidx.customview.widget.g_2(views, 18))
                            }
                            // Ordinals 0, 1 and 3 report Articles and ordinal 2 reports Videos;
                            // the hit is sent whenever a header is found, even when no scroll
                            // happened.
                            val category = when ((host as HeaderState).ordinal) {
                                0, 1 -> "Articles"
                                2 -> "Videos"
                                3 -> "Articles"
                                else -> throw NoWhenBranchMatchedException()
                            }
                            tracker.hitClickWithDefaults(NavigationType.NAVIGATION, "more", 1, "News", category)
                        }
                    }
                }
            }
        }
    }

    /**
     * Ticket-transmission constructor: emit reads holder as the screen's views, attachment as the
     * adapter for the cell list, listener as the e-mail watcher and host as the fragment holding
     * ticketId and successDialog.
     */
    constructor(
        holder: PlayerValue,
        attachment: CellAdapter,
        root: View,
        listener: EditTextWatcher,
        host: TicketTransmitFragment,
        tracker: AnalyticsTracker
    ) {
        type = 0
        this.holder = holder
        this.attachment = attachment
        this.root = root
        this.listener = listener
        this.host = host
        this.tracker = tracker
    }
}
