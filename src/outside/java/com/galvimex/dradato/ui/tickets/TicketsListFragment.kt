/*
 * Shows the signed-in user's tickets as the View side of a ticket-list presenter, with a
 * collapsible date filter above the list and dialogs for scan and assignment results. onStart
 * subscribes the presenter and asks it to load tickets. onReceiveTicketsList keeps the full list,
 * builds the filter entries and fills the main adapter. Picking a filter entry narrows the list
 * through showTicketsWithFilter, always starting from that kept full list. The view binding exists
 * only between onViewCreated and onDestroyView, so every callback that touches it must arrive
 * within that window.
 */
package com.galvimex.dradato.ui.tickets

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.galvimex.androlandgarros.R
import com.galvimex.dradato.ui.account.AccountActivity
import com.galvimex.dradato.ui.base.adapter.BaseListAdapter
import com.galvimex.dradato.ui.base.adapter.BaseViewHolder
import com.galvimex.dradato.ui.base.BaseRecyclerFragment as BaseFragment
import databinding.FragmentTicketListBinding
import databinding.ItemTicketFilterBinding
import decorations.FilterSpacingDecoration
import decorations.ListSpacingDecoration
import helpers.AccountManager
import helpers.DateFormatter
import helpers.DateSettings
import helpers.LoginSettings
import com.galvimex.dradato.utils.NetworkManager
import helpers.RemoteConfigManager
import helpers.ThemeColors
import helpers.XitiTracker
import com.galvimex.kotlin.extensions.withArguments
import models.Ticket
import org.koin.android.ext.android.inject
import responses.TicketResult

class TicketsListFragment : BaseFragment(), TicketListContracts.View, View.OnClickListener {

    private val remoteConfigManager: RemoteConfigManager by inject()
    private val accountManager: AccountManager by inject()
    private val xitiTracker: XitiTracker by inject()

    override fun getLayoutId(): Int = R.layout.fragment_ticket_list

    override var presenter: TicketListContracts.Presenter? = null
    private var _binding: FragmentTicketListBinding? = null
    /**
     * Throws if read before onViewCreated or after onDestroyView, because the backing field is
     * null outside that window.
     */
    private val binding get() = _binding!!

    private val adapter = TicketAdapter()
    private val filterAdapter = FilterAdapter()
    /**
     * The last full list from the presenter. Filtering always rebuilds from it, so choosing a
     * second date never narrows an already filtered list.
     */
    private var ticketsList = listOf<Ticket>()
    /**
     * Limits the automatic opening to once per fragment instance, even though tickets reload on
     * every onStart and refresh.
     */
    private var isFirstTicketShowed: Boolean = false
    /**
     * Read from the arguments set by getInstance; false when there are no arguments.
     */
    private val openFirstTicket: Boolean by lazy {
        arguments?.getBoolean(EXTRA_OPEN_FIRST_TICKET) ?: false
    }

    /**
     * The first entry is "all tickets", with timestamp 0 and the total count. Each later entry
     * groups tickets by their minute-precision timestamp. Example: tickets A and B share a day and
     * minute and C differs, giving All(3), an entry for A's time with count 2, and one for C's
     * time with count 1.
     */
    private fun createFilterItems(list: List<Ticket>): List<TicketFilterItem> {
        val listFilter = mutableListOf<TicketFilterItem>()
        listFilter.add(
            TicketFilterItem(
                timestamp = 0,
                date = requireContext().getString(R.string.tickets_filter_all_tickets_text),
                count = list.size
            )
        )
        list.forEach {
            val timestamp = DateFormatter.toTimestamp(
                da = it.getDate(),
                dateFormat = "yyyy-MM-dd' 'HH:mm"
            )
            listFilter
                .firstOrNull { it.timestamp == timestamp }
                ?.let {
                    // Mutates the existing entry in place, and return@forEach then moves on to the
                    // next ticket, acting as a continue.
                    it.count++
                    return@forEach
                }
            val time = DateFormatter.formatDayOfWeek(timestamp)
            val date = DateFormatter.format(timestamp, "dd/MM/yyyy")
            // capitalize upper-cases only the first letter of the weekday name before the
            // dd/MM/yyyy date is appended.
            val dateText: String = time.capitalize() + " " + date
            listFilter.add(
                TicketFilterItem(timestamp, dateText, 1)
            )
        }
        return listFilter
    }

    /**
     * Rows that are not TicketItem, such as the EmptyItem placeholder, are ignored. Disabled
     * tickets do nothing on tap.
     */
    private fun openItem(position: Int) {
        val item = adapter.getItem(position)
        (item as? TicketItem)?.ticket?.let { ticket ->
            when {
                ticket.isUnavailable() -> showAvailabilityDialog()
                ticket.isDisabled() -> {
                }
                else -> (activity as TicketsActivity).openTicketDetailsFragment(ticket)
            }
        }
    }

    private fun showAvailabilityDialog() {
        // The text comes from the availability section of the remote config's ticket settings, in
        // its localized form.
        val message: CharSequence? =
            remoteConfigManager.getConfig().getTickets()?.getAvailability()?.getMessage()?.getLocalized().toString()
        val builder = AlertDialog.Builder(context).apply {
            setMessage(message)
            setPositiveButton(android.R.string.ok) { dialog, _ ->
                dialog.dismiss()
            }
        }
        builder.create().show()
    }

    /**
     * Used for both assignment results and scan errors, always under the physical-ticket button
     * label as the title.
     */
    private fun showDialog(message: String) {
        AlertDialog.Builder(context).apply {
            setTitle(this@TicketsListFragment.context?.getString(R.string.tickets_list_button_physical))
            setMessage(message)
            setPositiveButton(android.R.string.ok) { dialog, _ ->
                dialog.dismiss()
            }
            create().show()
        }
    }

    private fun showTicketsWithFilter(item: TicketFilterItem?) {
        val tickets = mutableListOf<Ticket>()
        ticketsList.forEach { ticket ->
            val timestamp = DateFormatter.toTimestamp(
                da = ticket.getDate(),
                dateFormat =  "yyyy-MM-dd' 'HH:mm"
            )
            // A null item or the "all" entry, with timestamp 0, keeps every ticket. Otherwise only
            // an exact minute-precision match is kept.
            if (item == null || item.timestamp == 0L || (timestamp == item.timestamp)) {
                tickets.add(ticket)
            }
        }

        adapter.setItems(tickets.map {
            TicketItem(
                ticket = it
            )
        })
    }

    override fun noConnection() {
        showNoConnectionError()
    }

    /**
     * Only the buy-ticket button is handled; any other view id is ignored.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.buyTicket -> {
                // The French link is used when the app language is French, the English one otherwise
                val link =
                    if (DateSettings.getLanguage() == DateSettings.getFrench()) {
                        remoteConfigManager.getConfig().getTicketing()?.getLinks()?.getBuyTicket()?.getFr().toString()
                    } else remoteConfigManager.getConfig().getTicketing()?.getLinks()?.getBuyTicket()?.getEn().toString()
                DateSettings.openLink(
                    context,
                    link
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val context = requireContext()
        // The created instance is not stored here; later calls all go through the presenter
        // property.
        TicketsListPresenter(this, NetworkManager(context))
        // Sent once per onCreate, so coming back from the background, which only reruns onStart,
        // is not tracked again.
        xitiTracker.sendScreen(
            XitiTracker.ticketsChapter(),
            XitiTracker.ticketsListPage()
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view references so the fragment does not hold the destroyed view hierarchy.
        _binding = null
    }

    override fun onReceiveAssignTicket(response: TicketResult) {
        // Prefers the success message, then the error message, and shows an empty dialog body if
        // both are null.
        val message = response.getMessage() ?: response.getErrorMessage() ?: ""
        showDialog(message)
    }

    override fun onReceiveScanTicket(ticketId: String) {
        // The account is looked up again for each field. The uid is upper-cased, both date bounds
        // go through DateSettings.normalize, and the birth date is parsed at day precision only.
        val userUid = accountManager.getAccount()
            ?.getUid()
            ?.toUpperCase().toString()
        val ticketDateFrom = DateSettings.normalize(
            accountManager.getAccount()?.getDateFrom()
        )
        val ticketDateTo = DateSettings.normalize(
            accountManager.getAccount()?.getDateTo()
        )
        val userBirthdate = DateFormatter.toTimestamp(
            da = accountManager.getAccount()?.getBirthDate(),
            dateFormat = "yyyy-MM-dd"
        )
        val oAuthToken =
            accountManager.getAccount()?.getOAuthToken().toString()
        presenter?.assignTicket(
            ticketId,
            userUid,
            ticketDateFrom,
            ticketDateTo,
            userBirthdate,
            oAuthToken
        )
    }

    override fun onReceiveScanTicketError(errorMessage: String) {
        // An empty error text is replaced by the generic unknown-error string.
        val message =
            if (TextUtils.isEmpty(errorMessage)) getString(R.string.login_error_unknown_error) else errorMessage
        showDialog(message)
    }

    override fun onReceiveTicketsList(ticketsList: List<Ticket>) {
        this.ticketsList = ticketsList
        // An empty result leaves the filter view in its earlier state and shows a single
        // placeholder row instead of tickets.
        if (ticketsList.isEmpty()) {
            adapter.clear()
            adapter.addItem(EmptyItem())
        } else {
            val filterItems = createFilterItems(ticketsList)
            filterAdapter.setItems(filterItems)
            binding.filter.isVisible = true
            // The main list is reset to all tickets on every load.
            adapter.setItems(ticketsList.map {
                TicketItem(
                    ticket = it
                )
            })

            // Re-registered on each load. A tap forwards the chosen entry to the filter view,
            // whose onSelectListener applies it.
            filterAdapter.setItemClickListener { _, _, position ->
                val date = filterAdapter.getItem(position) as TicketFilterItem
                binding.filter.setSelectedItem(date)
            }

            // Row 0 is the first ticket, since the adapter was just filled with the unfiltered
            // list.
            if (openFirstTicket && !isFirstTicketShowed && ticketsList.isNotEmpty()) {
                isFirstTicketShowed = true
                openItem(0)
            }
        }
    }

    override fun onRefresh() {
        presenter?.loadTickets()
    }

    /**
     * Subscribe and unsubscribe are paired with onStart and onStop, and tickets reload each time
     * the fragment becomes visible.
     */
    override fun onStart() {
        super.onStart()
        presenter?.subscribe()
        presenter?.loadTickets()
    }

    override fun onStop() {
        super.onStop()
        presenter?.unsubscribe()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binds to the view inflated from getLayoutId rather than inflating a new one.
        _binding = FragmentTicketListBinding.bind(requireView())

        binding.buyTicket.setOnClickListener(this)
        // The loader stays up until the presenter reports a state through setLoading or the show
        // methods.
        showLoader()

        binding.filterRecycler.apply {
            layoutManager = LinearLayoutManager(this@TicketsListFragment.context, LinearLayoutManager.VERTICAL, false)
            addItemDecoration(
                FilterSpacingDecoration(this@TicketsListFragment.resources.getDimensionPixelOffset(R.dimen.m5))
            )
            adapter = filterAdapter
        }

        binding.filter.apply {
            // Opening the panel disables pull-to-refresh so the drag gesture can't trigger a
            // reload behind it; closing re-enables it.
            onClickListener = { visible ->
                binding.filterBackground.isVisible = visible
                binding.filterRecycler.isVisible = visible
                refreshLayout?.isEnabled = !visible
            }

            // Highlights the entry, closes the panel, restores refresh and filters the list, in
            // that order.
            onSelectListener = {
                filterAdapter.setSelectedItem(it)
                binding.filterBackground.isGone = true
                binding.filterRecycler.isGone = true
                refreshLayout?.isEnabled = true
                showTicketsWithFilter(it)
            }
            // Hidden until a non-empty ticket list makes it visible.
            isGone = true
        }
    }

    override fun setLoading(state: Boolean) {
        if (state) {
            binding.loader.show()
        } else {
            binding.loader.hide()
        }
    }

    /**
     * Called by the base fragment with its own recycler; row taps go to openItem.
     */
    override fun setupRecyclerView(recyclerView: RecyclerView) {
        super.setupRecyclerView(recyclerView)
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(ListSpacingDecoration(resources.getDimensionPixelOffset(R.dimen.m5)))
        adapter.setItemClickListener { _, _, position ->
            openItem(position)
        }
    }

    override fun showAuthError(callback: (() -> Unit)?) {
        context?.let {
            AlertDialog.Builder(it)
                .setMessage(R.string.tickets_auth_error)
                .setOnDismissListener {
                    // Runs on any dismissal, whether from the OK button, back or an outside tap.
                    // Without a context no dialog is shown and the callback never runs.
                    callback?.invoke()
                }.setPositiveButton(android.R.string.ok) { dialog, _ ->
                    dialog.dismiss()
                }.create().show()
        }
    }

    override fun showContent() {
        super.showContent()
    }

    override fun showLoader() {
        super.showLoader()
    }

    override fun showNetworkError() {
        showRequestError(null)
    }

    override fun showNoContent() {
        super.showNoContent()
    }

    override fun showRequestError(message: String?) {
        // Nothing is shown when the view is gone. A null message falls back to the generic
        // unknown-error text.
        view?.let {
            val errorMessage = message ?: getString(R.string.login_error_unknown_error)
            Snackbar.make(it, errorMessage, Snackbar.LENGTH_LONG).show()
        }
    }

    override fun showTooManyTicketsView() {
        // Child 1 of the switcher is the too-many-tickets layout.
        binding.ticketsSwitcher.displayedChild = 1
        val sub =
            "${getString(R.string.tickets_too_many_tickets_invite)} ${getString(R.string.tickets_too_many_tickets_link)}"
        // Only the link part after the invite text is clickable
        val span = SpannableString(sub).apply {
            setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    DateSettings.openWebLink(
                        requireContext(),
                        remoteConfigManager.getConfig().getTicketing()?.getLinks()?.getTooManyTicketsLink().orEmpty()
                    )
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = ThemeColors.resolveColor(
                        requireContext(),
                        R.attr.ticket_to_many_tickets_link_color
                    )
                    ds.isUnderlineText = true
                }
            }, getString(R.string.tickets_too_many_tickets_invite).length + 1, sub.length - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        binding.tooManyTicketsText.apply {
            text = span
            // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan.
            movementMethod = LinkMovementMethod.getInstance()
        }
    }

    override fun toLogin() {
        // finish only schedules the activity's end, so the fragment stays attached and
        // requireContext still succeeds below.
        requireActivity().finish()
        val context = requireContext()
        startActivity(
            AccountActivity.newIntent(
                context,
                LoginSettings.ticketsScreen()
            )
        )
    }

    /**
     * Lists the filter entries and highlights the selected one; selection state lives only in this
     * adapter.
     */
    private class FilterAdapter : BaseListAdapter<TicketFilterItem>() {

        override fun getLayoutResId(position: Int) = R.layout.item_ticket_filter

        var onSelectedListener: ((TicketFilterItem) -> Unit)? = null
            private set

        private var selectedItem: TicketFilterItem? = null

        override fun onBind(holder: BaseViewHolder<*>, position: Int) {
            val binding = holder.binding as ItemTicketFilterBinding
            val item = data[position] as TicketFilterItem
            // Shows each entry as its label followed by its ticket count in parentheses.
            binding.date.text = "${item.date} (${item.count})"
            // A tap here highlights the entry inside this adapter before notifying
            // onSelectedListener.
            binding.root.setOnClickListener {
                setSelectedItem(item)
                onSelectedListener?.invoke(item)
            }
            // Selection is matched by the entry timestamp, not by instance. The highlight
            // therefore survives when the filter items are rebuilt with equal timestamps.
            if (selectedItem?.timestamp == item.timestamp) {
                binding.date.setTextColor(
                    ThemeColors.resolveColor(
                        binding.root.context,
                        R.attr.primary_view_color
                    )
                )
            } else {
                binding.date.setTextColor(
                    ContextCompat.getColor(
                        binding.root.context,
                        R.color.app_gray
                    )
                )
            }
        }

        fun setSelectedItem(selectedItem: TicketFilterItem?) {
            this@FilterAdapter.selectedItem = selectedItem
            // Rebinds every row, so the previous highlight is cleared and the new one applied.
            notifyDataSetChanged()

        }
    }
    companion object {
        private const val EXTRA_OPEN_FIRST_TICKET = "open_first_ticket"
        /**
         * The flag is stored in the arguments bundle, which the framework restores when the
         * fragment is recreated; it defaults to false.
         */
        fun getInstance(
            openFirstTicket: Boolean = false
        ) = TicketsListFragment().withArguments {
            putBoolean(EXTRA_OPEN_FIRST_TICKET, openFirstTicket)
        }
    }
}
