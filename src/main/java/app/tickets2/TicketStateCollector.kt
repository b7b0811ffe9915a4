/*
 * Renders ui-state values into the views of three ticket screens: mode 0 is the calendar with date
 * tabs and a pager, mode 1 is ticket details, and any other mode is the ticket import form. Each
 * branch casts the untyped fields to what its screen needs and submits lists through CellAdapter
 * or ViewUtils helpers. The calendar and import branches end by keeping the content container and
 * the refresh layout mutually exclusive. A popup carried in the state is shown as a new fragment
 * dialog, after a page-tracking call, on every emission that carries it.
 */
package app.tickets2

import analytics.XitiTracker
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.widget.ContentLoadingProgressBar
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import app.adapter.AdapterItem
import app.common.CommitCallback
import app.config.RefreshableState
import app.config.TicketContent
import app.config.TicketImportUiState
import app.core.ViewUtils
import app.sessions.TicketDetailsFragment
import app.sessions.TicketDetailsUiState
import app.tickets3.EditTextWatcher
import app.tickets3.TicketImportFragment
import app.tickets3.TicketImportSuccessPopup
import app.ui.adapter.CellAdapter
import app.ui.binding.TicketImportBinding
import app.ui.binding.TicketsScheduleBinding
import form.HeaderBinding
import app.ui.state.ViewStateHelpers
import app.ui.text.ViewTextHelpers
import com.galvimex.dradato.ui.tickets.TicketsActivity
import kotlinx.coroutines.flow.FlowCollector
import ticket.transmit2.TransmissionInProgressDialog

// Binds one of the ticket screens; mode selects which one.
class TicketStateCollector : FlowCollector<Any?> {
    /**
     * binding is the ViewPager2 in mode 0, a HeaderBinding in mode 1 and a TicketImportBinding
     * otherwise. target is the pager adapter, the XitiTracker or the EditTextWatcher. host is the
     * schedule binding, the TicketDetailsFragment or the XitiTracker.
     */
    private val binding: Any?
    private val target: Any?
    private val host: Any?
    private val mode: Int
    /**
     * secondary is the loading-list adapter in mode 0, the TicketsActivity in mode 1 and the
     * TicketImportFragment otherwise. adapter holds the dates in mode 0 and the main list in the
     * other modes.
     */
    private val secondary: Any?
    private val adapter: CellAdapter

    /**
     * Fixes mode 0 and keeps the dates adapter apart from the adapter used while loading.
     */
    constructor(
        pager: ViewPager2,
        pagerAdapter: TicketsPagerAdapter,
        scheduleBinding: TicketsScheduleBinding,
        cellsAdapter: CellAdapter,
        loadingAdapter: CellAdapter
    ) {
        mode = 0
        binding = pager
        target = pagerAdapter
        host = scheduleBinding
        adapter = cellsAdapter
        secondary = loadingAdapter
    }

    /**
     * The caller supplies the mode and must pass the types that the chosen branch casts to.
     */
    constructor(
        viewBinding: ViewBinding,
        cellsAdapter: CellAdapter,
        target: Any?,
        host: Any?,
        secondary: Any?,
        mode: Int
    ) {
        this.mode = mode
        binding = viewBinding
        adapter = cellsAdapter
        this.target = target
        this.host = host
        this.secondary = secondary
    }

    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                val scheduleBinding = host as TicketsScheduleBinding
                val datesRecycler = scheduleBinding.datesRecyclerView
                val refreshLayout = scheduleBinding.swipeRefreshLayout
                val pager = binding as ViewPager2
                val pagerAdapter = target as TicketsPagerAdapter
                val ui = value as TicketsCalendarUiState
                val state = ui.state
                if (state is ContentState) {
                    datesRecycler.visibility = View.VISIBLE
                    val cellsAdapter = adapter
                    // Read from the dates adapter before the new dates are submitted, so it
                    // indexes the list still on screen. It is -1 when no date was selected.
                    val currentEventIndex = cellsAdapter.currentList.indexOfFirst {
                        (it.itemData as? TicketDateUi)?.isSelected == true
                    }
                    // This index in the incoming tabs drives both the scroll task and the pager
                    // position. It is -1 if no tab is marked selected.
                    val currentDateIndex = state.tabs.indexOfFirst { cell ->
                        ((cell as AdapterItem).itemData as TicketDateUi).isSelected
                    }

                    // The scroll task receives both the new and the old selected index and runs
                    // after the list commit.
                    ViewUtils.submitCells(
                        datesRecycler,
                        cellsAdapter,
                        state.tabs as List<AdapterItem>,
                        commitCallback = ScrollToPositionTask(currentDateIndex, scheduleBinding, currentEventIndex)
                    )

                    pagerAdapter.submitPages(state.tabIds)

                    // The page changes only when it differs, and without smooth scrolling, so an
                    // unchanged selection does not trigger a redundant page change.
                    if (pager.currentItem != currentDateIndex) {
                        pager.setCurrentItem(currentDateIndex, false)
                    }
                    refreshLayout.visibility = View.GONE
                } else if (state is CalendarLoadingState) {
                    datesRecycler.visibility = View.GONE

                    // Loading items go to the main recycler through the secondary adapter, with no
                    // scroll-restore task.
                    ViewUtils.submitCellsRefreshing(
                        scheduleBinding.recyclerView,
                        secondary as CellAdapter,
                        refreshLayout,
                        ui.isRefreshing,
                        state.items,
                        null,
                        96
                    )

                    refreshLayout.visibility = View.VISIBLE
                } else {
                    // Any state other than ContentState or CalendarLoadingState throws.
                    throw NoWhenBranchMatchedException()
                }
                // The container is shown exactly when the refresh layout is not visible. For
                // example, ContentState hides the refresh layout, which makes the container
                // VISIBLE.
                scheduleBinding.contentContainer.visibility =
                    if (refreshLayout.visibility != View.VISIBLE) View.VISIBLE else View.GONE
            }

            1 -> {
                // The window flags of this activity are changed at the end of this branch.
                val activity = secondary as TicketsActivity
                val state = value as TicketDetailsUiState
                val header = binding as HeaderBinding
                val titleView = header.titleView as TextView
                val title = state.title
                val popup = state.popup
                ViewTextHelpers.bindText(titleView, title)

                val subtitle = state.subtitle
                ViewTextHelpers.bindText(header.subtitleView as TextView, subtitle)
                val dateText = state.dateText

                ViewTextHelpers.bindText(header.dateView as TextView, dateText)

                val items = state.items
                val commitCallback = CommitCallback(state, 8, header, false)
                // The commit callback is built from the whole state and the header binding.
                adapter.submitList(items, commitCallback)

                (header.progressBar as ContentLoadingProgressBar).visibility =
                    if (state.isLoading) View.VISIBLE else View.GONE
                // A new dialog and a new tracking call happen on every emission whose popup is
                // non-null and visible.
                if (popup != null && popup.isVisible) {
                    (target as XitiTracker).trackPage("validation_import", 2, "Tickets", "importation")
                    val popupTitle = popup.title
                    val paragraph = popup.paragraph
                    val closeLabel = popup.closeLabel
                    val websiteLabel = popup.websiteLabel
                    val websiteUrl = popup.websiteUrl
                    val dialog = TransmissionInProgressDialog()
                    val bundle = Bundle()
                    bundle.putString("EXTRA_TITLE", popupTitle)
                    // The paragraph is stored as a CharSequence and the other values as Strings.
                    bundle.putCharSequence("EXTRA_PARAGRAPH", paragraph)
                    bundle.putString("EXTRA_CLOSE_LABEL", closeLabel)
                    bundle.putString("EXTRA_WEBSITE_LABEL", websiteLabel)
                    bundle.putString("EXTRA_WEBSITE_URL", websiteUrl)
                    dialog.arguments = bundle
                    dialog.show(
                        (host as TicketDetailsFragment).childFragmentManager,
                        TransmissionInProgressDialog::class.java.simpleName
                    )
                }
                // 8192 is WindowManager.LayoutParams.FLAG_SECURE
                if (state.allowScreenshots)
                    // Runs on every emission, so the latest state decides whether the secure flag
                    // is set.
                    activity.window.clearFlags(8192)
                else
                    activity.window.addFlags(8192)
            }

            else -> {
                val importBinding = binding as TicketImportBinding
                val helpView = importBinding.hintText
                val input = importBinding.codeInput
                val refreshLayout = importBinding.swipeRefreshLayout
                val ui = value as TicketImportUiState
                val state = ui.state
                // A RefreshableState shows only the refreshing list; a TicketContent shows the
                // form.
                if (state is RefreshableState) {
                    val recycler = importBinding.recyclerView
                    val isRefreshing = state.isRefreshing
                    val items = state.items

                    ViewUtils.submitCellsRefreshing(
                        recycler,
                        adapter,
                        refreshLayout,
                        isRefreshing,
                        items,
                        null,
                        96
                    )
                    refreshLayout.visibility = View.VISIBLE
                } else if (state is TicketContent) {
                    refreshLayout.visibility = View.GONE

                    val titleView = importBinding.titleText
                    val successPopup = state.successPopup

                    ViewTextHelpers.bindText(titleView, state.title)
                    ViewTextHelpers.bindText(importBinding.subtitleText, state.subtitle)
                    ViewTextHelpers.bindText(importBinding.descriptionText, state.description)
                    ViewTextHelpers.bindText(helpView, state.helpText)
                    // The state is applied after the text is bound, and the input gets the same
                    // order below.
                    ViewStateHelpers.applyState(helpView, state.helpTextState)
                    val watcher = target as EditTextWatcher
                    ViewTextHelpers.bindInput(input, state.inputText, watcher, false)
                    // After binding, selection reflects whether the input holds text: an empty
                    // input gives false.
                    input.isSelected = input.text.isNotEmpty()
                    ViewTextHelpers.bindHint(input, state.inputHint)
                    ViewStateHelpers.applyState(input, state.inputState)
                    importBinding.importButton.setState(state.buttonState)
                    if (successPopup != null) {
                        (host as XitiTracker).trackPage("validation_import", 2, "Tickets", "importation")
                        val popupTitle = successPopup.title
                        val paragraph = successPopup.paragraph

                        // The button labels are converted to plain Strings before they go into the
                        // bundle.
                        val viewTicketsLabel = successPopup.viewTicketsButton.label.text.toString()
                        val importMoreLabel = successPopup.importMoreButton.label.text.toString()
                        val popupDialog = TicketImportSuccessPopup()
                        val bundle = Bundle()
                        bundle.putString("EXTRA_TITLE", popupTitle)
                        bundle.putString("EXTRA_PARAGRAPH", paragraph)
                        bundle.putString("EXTRA_VIEW_TICKETS_LABEL", viewTicketsLabel)
                        bundle.putString("EXTRA_IMPORT_MORE_LABEL", importMoreLabel)
                        popupDialog.arguments = bundle
                        // The popup is shown on the import fragment's child manager; in this mode
                        // host is the tracker.
                        popupDialog.show(
                            (secondary as TicketImportFragment).childFragmentManager,
                            TicketImportSuccessPopup::class.simpleName
                        )
                    }
                } else {
                    // Any state other than RefreshableState or TicketContent throws.
                    throw NoWhenBranchMatchedException()
                }
                // Uses the same exclusivity rule as the calendar branch: the container is visible
                // only when the refresh layout is not.
                importBinding.contentContainer.visibility =
                    if (refreshLayout.visibility != View.VISIBLE) View.VISIBLE else View.GONE
            }
        }
    }
}
