/*
 * Shows one ticket and lets the user assign it to a spectator, send it, resell it, cancel a
 * delegation or open its place on a map. The ticket arrives as a fragment argument, and
 * fillCommonTicketInfo renders every view from it. Form submissions go to the presenter, which
 * calls back through the view contract (field errors, updateTicket, showBeneficiary, dialogs), and
 * each updateTicket re-renders the whole screen. Screen brightness is raised to maximum while the
 * fragment is resumed and put back on pause. Place lookups parse a bundled JSON asset each time
 * they are read.
 */
package com.galvimex.dradato.ui.tickets.details

import android.app.ActivityOptions
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.TextUtils.isEmpty
import android.transition.TransitionManager
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.google.gson.Gson
import com.galvimex.androlandgarros.R
import com.galvimex.dradato.ui.account.AccountActivity
import com.galvimex.dradato.ui.base.BaseContentFragment as BaseFragment
import com.galvimex.dradato.ui.map.cybelio.CybelioActivity
import com.galvimex.dradato.ui.tickets.TicketResaleDialog
import hb.AccountManager
import hb.AppUtils
import hb.BrightnessManager
import hb.DateFormatter
import com.galvimex.dradato.utils.NetworkManager
import hb.QrCodeLoader
import hb.RemoteConfigManager
import hb.TypefaceProvider
import hb.XitiTracker
import hb.resolveColor
import java.io.InputStreamReader
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import m7.TicketDetailsBinding
import org.koin.android.ext.android.inject
import com.galvimex.dradato.models.tickets.PoiTicket
import com.galvimex.dradato.models.tickets.PoiTicketList
import p8.Ticket
import q7.Account

class TicketDetailsFragment : BaseFragment(), View.OnClickListener, TicketDetailsContracts.View {

    /**
     * MEN and LADIES are compared with account and spectator genders for display, while API_MEN
     * and API_LADIES are the values doneAssign sends to the presenter; API_LADIES is also what
     * showAssignSection matches to preselect the lady button.
     */
    companion object {
        const val TAG_TICKET = "tag_ticket"
        const val EURO = "€"
        const val LADIES = "F"
        const val API_LADIES = "MME"
        const val MEN = "M"
        const val API_MEN = "M"
        const val POI_TICKETS_FILE = "poi_tickets.json"

        /**
         * The ticket is stored as a Parcelable under TAG_TICKET, and onViewCreated reads it back
         * from the same key.
         */
        fun newInstance(ticket: Ticket) = TicketDetailsFragment().apply {
            arguments = Bundle().apply {
                putParcelable(TAG_TICKET, ticket)
            }
        }
    }

    private val remoteConfigManager by inject<RemoteConfigManager>()
    private val accountManager by inject<AccountManager>()
    private val xitiTracker by inject<XitiTracker>()
    private val gson by inject<Gson>()

    /**
     * Non-null only between onViewCreated and onDestroyView; reading binding outside that window
     * throws because of the !! in its getter.
     */
    private var _binding: TicketDetailsBinding? = null
    private val binding get() = _binding!!
    /**
     * Never assigned in this class, so every presenter?.call here is skipped while the property is
     * still null.
     */
    override var presenter: TicketDetailsContracts.Presenter? = null

    /**
     * Birthday chosen in the form; it sets where the date picker opens and is reset to now by
     * clearAssignData.
     */
    private var selectedDate: Date? = null

    private var ticket: Ticket? = null

    /**
     * Holds the brightness read in onResume so onPause can restore it; before the first onResume
     * it is the manager's default.
     */
    private var brightnessValue: Int = BrightnessManager.defaultBrightness()

    override fun getLayoutId(): Int = R.layout.fragment_ticket_details

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The created presenter is not kept here; the presenter property is only ever set from
        // outside this class.
        TicketsDetailsPresenter(this, NetworkManager(requireContext()))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The binding is bound to the already inflated root view, so the layout comes from
        // getLayoutId through the base class.
        _binding = TicketDetailsBinding.bind(requireView())

        showContent()

        // May be null if no argument was given; fillCommonTicketInfo and the click handlers all
        // accept a null ticket.
        ticket = arguments?.getParcelable(TAG_TICKET)
        fillCommonTicketInfo(ticket)

        // The fragment itself handles every click, dispatched by view id in onClick.
        binding.assignToMeBtn.setOnClickListener(this)
        binding.editTextBirthday.setOnClickListener(this)
        binding.goToPlace.setOnClickListener(this)
        binding.editTicket.setOnClickListener(this)
        binding.cancelAssign.setOnClickListener(this)
        binding.sendTicket.setOnClickListener(this)
        binding.resellTicket.setOnClickListener(this)
        binding.genderMan.setOnClickListener(this)
        binding.genderLady.setOnClickListener(this)
        binding.doneAssign.setOnClickListener(this)
        binding.editTextFirstNameClearBtn.setOnClickListener(this)
        binding.editTextLastNameClearBtn.setOnClickListener(this)
        binding.editTextEmailClearBtn.setOnClickListener(this)

        // Runs after ticket is read, because the page name depends on the ticket id and whether it
        // is assigned.
        sendXitiPage()

        // Asks for write-settings permission only when it is missing, since the brightness changes
        // in onResume need it.
        BrightnessManager.takeIf { !it.canWriteSettings(requireContext()) }?.requestWriteSettings(
            requireContext()
        )
    }

    override fun onResume() {
        super.onResume()
        // The current value must be read before it is overwritten with the maximum, or onPause
        // would restore maximum brightness.
        brightnessValue = BrightnessManager.readBrightness(requireContext())
        BrightnessManager.setBrightness(requireContext(), BrightnessManager.maxBrightness())
    }

    override fun onPause() {
        // Restored before super.onPause so brightness falls back as soon as the screen leaves the
        // foreground.
        BrightnessManager.setBrightness(requireContext(), brightnessValue)
        super.onPause()
    }

    override fun onStop() {
        hideKeyboard()
        super.onStop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super so the binding is gone once the view is destroyed; later calls to
        // binding throw.
        _binding = null
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Builds the assignment request from the form and hands it to the presenter, which
            // reports field errors or success back through this view.
            R.id.doneAssign -> {
                clearErrorMessages()
                val id = ticket?.id ?: ""
                val gender = when {
                    binding.genderMan.isSelected -> API_MEN
                    binding.genderLady.isSelected -> API_LADIES
                    else -> ""
                }
                val firstName = binding.editTextFirstName.text.toString()
                val lastName = binding.editTextLastName.text.toString()
                val email = binding.editTextEmail.text.toString()
                // An empty birthday becomes 0L; otherwise the text, written by onDateChanged or
                // fillUserData as dd/MM/yyyy, is parsed back with the same pattern.
                val dateTime = if (TextUtils.isEmpty(binding.editTextBirthday.text)) 0L else
                    DateFormatter.parseTime(binding.editTextBirthday.text.toString(), "dd/MM/yyyy")
                val birthday = DateFormatter.formatTime(dateTime, "yyyy-MM-dd")
                // Both flags stay false for an unassigned ticket; for an assigned one they tell
                // the presenter, and later showBeneficiary, which kind of change was made.
                var isEmailUpdate = false
                var isInfoUpdate = false
                if (ticket != null && ticket!!.isAssigned()) {
                    val spectator = ticket?.spectator()
                    // Email is compared exactly, names ignore case and gender and birthday must
                    // match the stored strings exactly; e.g. changing only the letter case of the
                    // first name leaves both flags false.
                    isEmailUpdate = email != spectator?.email().toString()
                    // Any change of name, gender or birthday counts as an info update
                    isInfoUpdate = !firstName.equals(spectator?.firstName().toString(), true) ||
                            !lastName.equals(spectator?.lastName().toString(), true) ||
                            gender != spectator?.gender().toString() ||
                            birthday != spectator?.birthday().toString()
                }
                presenter?.assignTicket(
                    id,
                    gender,
                    lastName,
                    firstName,
                    dateTime,
                    email,
                    isEmailUpdate,
                    isInfoUpdate
                )
                xitiTracker.trackAction(
                    XitiTracker.assignAction(),
                    XitiTracker.siteName(),
                    XitiTracker.sectionName()
                )
                hideKeyboard()
            }
            // Prefills the form from the signed-in account and clears any earlier field errors.
            R.id.assignToMeBtn -> {
                clearErrorMessages()
                fillUserData(accountManager.currentAccount())
            }
            // The picker opens on the chosen birthday, or on today when none is set.
            R.id.editTextBirthday -> showCalendarDialog(selectedDate?.time ?: System.currentTimeMillis())
            // Returns from the edit form to the read-only beneficiary view without sending
            // anything.
            R.id.cancelAssign -> {
                clearErrorMessages()
                showBeneficiarySection()
                hideKeyboard()
            }
            R.id.editTextFirstNameClearBtn -> binding.editTextFirstName.setText("")
            R.id.editTextLastNameClearBtn -> binding.editTextLastName.setText("")
            R.id.editTextEmailClearBtn -> binding.editTextEmail.setText("")
            // Tracked with the same action as assignment, then the e-ticket is sent to the
            // spectator's stored email.
            R.id.sendTicket -> {
                xitiTracker.trackAction(
                    XitiTracker.assignAction(),
                    XitiTracker.siteName(),
                    XitiTracker.sectionName()
                )
                clearErrorMessages()
                presenter?.sendETicket((ticket?.id).toString(), ticket?.spectator()?.email().toString())
            }
            // Opens the form in update mode, prefilled from the spectator and with the cancel
            // button shown.
            R.id.editTicket -> {
                xitiTracker.trackAction(
                    XitiTracker.editAction(),
                    XitiTracker.siteName(),
                    XitiTracker.sectionName()
                )
                showAssignSection(isUpdate = true)
            }
            R.id.goToPlace -> {
                xitiTracker.trackAction(
                    XitiTracker.placeAction(),
                    XitiTracker.siteName(),
                    XitiTracker.sectionName()
                )
                // Reading this property parses the place asset again; with no match the map is
                // opened with an empty id.
                val ticketPoi = myTicketPoi
                activity?.let { activity ->
                    val intent = CybelioActivity.newIntent(
                        v.context,
                        ticketPoi?.poiId() ?: "",
                        1,
                        11,
                        true
                    )
                    // Both branches start the map screen with the same fade-in/fade-out animation;
                    // the compat call covers devices below that API level.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        activity.startActivity(
                            intent,
                            ActivityOptions.makeCustomAnimation(
                                activity, android.R.anim.fade_in, android.R.anim.fade_out
                            ).toBundle()
                        )
                    } else {
                        ContextCompat.startActivity(
                            activity,
                            intent,
                            ActivityOptionsCompat.makeCustomAnimation(
                                activity, android.R.anim.fade_in, android.R.anim.fade_out
                            ).toBundle()
                        )
                    }
                }
            }
            R.id.resellTicket -> {
                xitiTracker.trackResell(
                    XitiTracker.resellAction(),
                    XitiTracker.siteName(),
                    XitiTracker.sectionName()
                )
                // The link is read from remote config only once the user confirms, and may be null
                // when the config lacks it.
                showResellDialog {
                    val resellLink = remoteConfigManager.settings()
                        .resellSection()
                        ?.links()
                        ?.resellLink()
                        ?.url()
                    AppUtils.openLink(requireContext(), resellLink)
                }
            }
            // The two gender buttons act as a pair: selecting one clears the other.
            R.id.genderMan -> {
                binding.genderMan.isSelected = true
                binding.genderLady.isSelected = false
            }
            R.id.genderLady -> {
                binding.genderMan.isSelected = false
                binding.genderLady.isSelected = true
            }
        }
    }

    /**
     * progressBar is accessed with ?., so the layout may not include it and the call then does
     * nothing.
     */
    override fun setLoading(isLoading: Boolean) {
        if (isLoading) {
            binding.progressBar?.show()
        } else {
            binding.progressBar?.hide()
        }
    }

    override fun toLogin() {
        startActivity(AccountActivity.newIntent(requireContext(), null))
    }

    override fun noConnection() {
        showNoConnectionError()
    }

    override fun showContent() {
        super.showContent()
    }

    override fun showLoader() {
        super.showLoader()
    }

    override fun dateEmptyError() {
        binding.dateError.text = emptyFieldMessage
    }

    /**
     * Passes a null message, so the generic unknown-error text is shown.
     */
    override fun showNetworkError() = showRequestError(null)

    override fun firstNameEmptyError() {
        binding.firstNameError.text = emptyFieldMessage
    }

    override fun emailEmptyError() {
        binding.emailError.text = emptyFieldMessage
    }

    override fun emailError() {
        binding.emailError.text = getString(R.string.login_error_email_format)
    }

    override fun lastNameEmptyError() {
        binding.lastNameError.text = emptyFieldMessage
    }

    override fun genderEmptyError() {
        binding.genderError.text = emptyFieldMessage
    }

    override fun showNoContent() {
        super.showNoContent()
    }

    /**
     * A null message falls back to the unknown-error string; the callback runs when the user
     * presses OK.
     */
    override fun showRequestError(message: String?, positiveCallback: (() -> Unit)?) {
        val errorMessage = message ?: getString(R.string.login_error_unknown_error)
        showSuccessDialog(errorMessage, positiveCallback)
    }

    /**
     * Skipped when the fragment is not added; otherwise the new ticket replaces the old and the
     * whole screen is re-rendered.
     */
    override fun updateTicket(ticket: Ticket?) {
        if (isAdded) {
            this.ticket = ticket
            fillCommonTicketInfo(ticket)
        }
    }

    /**
     * Chooses between two remote-config dialogs: primary when the ticket was already assigned and
     * either the email kept its value or other info changed, secondary otherwise. Example:
     * assigned ticket, only email changed gives false for the second part, so the secondary dialog
     * is shown; a first assignment always gets the secondary one.
     */
    override fun showBeneficiary(ticketId: String, isEmailUpdate: Boolean, isInfoUpdate: Boolean) {
        context?.let { context ->
            val successButton: String?
            val message: String?
            val isAssigned = ticket?.isAssigned() == true
            if (isAssigned && (!isEmailUpdate || isInfoUpdate)) {
                successButton = remoteConfigManager.settings()
                    .beneficiarySection()
                    ?.primaryDialog()
                    ?.button()
                    ?.url()
                message = remoteConfigManager.settings()
                    .beneficiarySection()
                    ?.primaryDialog()
                    ?.message()
                    ?.url()
            } else {
                successButton = remoteConfigManager.settings()
                    .beneficiarySection()
                    ?.secondaryDialog()
                    ?.button()
                    ?.url()
                message = remoteConfigManager.settings()
                    .beneficiarySection()
                    ?.secondaryDialog()
                    ?.message()
                    ?.url()
            }
            val builder = AlertDialog.Builder(context)
            builder.setMessage(message)
            // Pressing the button reloads the ticket through the presenter so the screen reflects
            // the new assignment.
            builder.setPositiveButton(successButton) { dialog, _ ->
                presenter?.loadTicket(ticketId)
                dialog.dismiss()
            }
            builder.create().show()
        }
    }

    override fun showSendETicketResponse(message: String?) {
        showSuccessDialog(message)
    }

    /**
     * The page name is built from the format with the ticket id and the assigned or unassigned
     * page name, so it changes once the ticket is assigned.
     */
    override fun sendXitiPage() {
        val pageName = String.format(
            XitiTracker.pageFormat(),
            ticket?.id,
            if (ticket != null && ticket!!.isAssigned()) XitiTracker.ticketPage() else XitiTracker.unassignedPage()
        )
        xitiTracker.trackPage(
            pageName,
            XitiTracker.siteName(),
            XitiTracker.sectionName(),
            XitiTracker.levelName()
        )
    }

    /**
     * Renders the whole screen from the ticket: header, seat text, owner, QR code or assign form,
     * buyer actions, upgrade and delegation. It is run on first display and after every
     * updateTicket, so each view it touches must be set in both branches to avoid stale state.
     */
    private fun fillCommonTicketInfo(ticket: Ticket?) {
        this.ticket = ticket

        binding.ticketTitle?.text = ticket?.title()

        // The same stored dateTime is reformatted twice: once to a day/month/year date and once to
        // a time with a literal H, e.g. 14:30 becomes 14H30.
        val date = DateFormatter.reformat(
            ticket?.dateTime() ?: "",
            "yyyy-MM-dd' 'HH:mm",
            "dd/MM/yyyy",
            Locale.ENGLISH
        )

        val time = DateFormatter.reformat(
            ticket?.dateTime() ?: "",
            "yyyy-MM-dd' 'HH:mm",
            "HH'H'mm",
            Locale.ENGLISH
        ).replace("h", "H")

        // Gate names are joined with ", " and no trailing separator, e.g. gates A, B and C give
        // "A, B, C".
        val gatesSize = ticket?.gates()?.size ?: 0
        var gate = ""
        for (i in 0 until gatesSize) {
            gate += ticket?.gates()?.get(i)?.name()
            if (i < gatesSize - 1) {
                gate += ", "
            }
        }
        val gateName = context?.getString(R.string.tickets_list_gates) + " " + gate

        binding.ticketDateLine.text = StringBuilder()
            .append(date)
            .append(" - ")
            .append(ticket?.subtitle() ?: "")
            .toString()

        "$time - $gateName".also {
            binding.ticketSummary.text = it
        }
        binding.ticketHolderName.text = AppUtils.formatName(ticket?.holderName() ?: "")

        // Seated tickets with no tribune show only the open-seating text; with a tribune it is
        // prefixed, and an empty tribune string leaves the text starting with " - ".
        if (ticket != null && ticket.hasSeat()) {
            if (ticket.tribune() == null) {
                binding.seatsInfo.apply {
                    isVisible = true
                    text = this@TicketDetailsFragment.context?.getString(R.string.tickets_open_seating)
                }
            } else {
                binding.seatsInfo.apply {
                    isVisible = true
                    val tribune =
                        if (isEmpty(ticket.tribune()))
                            ""
                        else
                            "${this@TicketDetailsFragment.context?.getString(R.string.tickets_list_tribune)} ${ticket.tribune()}"

                    text = "$tribune - ${this@TicketDetailsFragment.context?.getString(R.string.tickets_open_seating)}"
                }
            }
        } else {
            // Each part carries its own leading separator and is empty when its value is empty, so
            // parts can be concatenated in any combination.
            val tribune =
                if (isEmpty(ticket?.tribune()))
                    ""
                else
                    "${context?.getString(R.string.tickets_list_tribune)} - ${ticket?.tribune()}"

            val stairs =
                if (isEmpty(ticket?.stairs()))
                    ""
                else
                    ", ${context?.getString(R.string.tickets_list_stairs)} ${ticket?.stairs()}"

            // When row or place is null only tribune, stairs and, on a new line, the category are
            // shown.
            val category =
                if (ticket?.row() == null || ticket.place() == null) {
                    "$tribune$stairs\n${ticket?.category()}"
                } else {
                    val rowNumber =
                        if (ticket.category() == "Loges") {
                            // For the Loges category with boxNumberInt() equal to 34 the box
                            // number is shown in place of the row; all other cases show the row
                            // when it is not empty.
                            if (ticket.boxNumberInt() == 34) {
                                if (!ticket.boxNumber().isNullOrEmpty()) {
                                    ",\n${context?.getString(R.string.tickets_details_box_number)} ${ticket.boxNumber()}"
                                } else ""
                            } else {
                                if (!ticket.row().isNullOrEmpty()) {
                                    ",\n${context?.getString(R.string.tickets_list_row)} ${ticket.row()}"
                                } else ""
                            }
                        } else {
                            if (!ticket.row().isNullOrEmpty()) {
                                ",\n${context?.getString(R.string.tickets_list_row)} ${ticket.row()}"
                            } else ""
                        }



                    // The category suffix is added only when both place and category are
                    // non-empty.
                    val categoryName =
                        if (isEmpty(ticket.place()) || isEmpty(ticket.category()))
                            ""
                        else
                            " - ${ticket.category()}"

                    val place =
                        if (isEmpty(ticket.place()))
                            ""
                        else
                            ", ${context?.getString(R.string.tickets_list_place)} ${ticket.place()}"

                    "$tribune$stairs$rowNumber$place$categoryName"
                }
            // The seat line is hidden when the combined text is empty.
            binding.seatsInfo?.apply {
                isVisible = category.isNotEmpty()
                text = category
            }
        }
        binding.ticketId?.text = ticket?.id
        binding.ticketCategory?.text = ticket?.type()
        binding.ticketNote?.isVisible = !ticket?.note().isNullOrEmpty()
        binding.ticketNote?.text = ticket?.note()

        val account = accountManager.currentAccount()
        val firstName = AppUtils.formatName(account?.firstName())
        val lastName = AppUtils.formatName(account?.lastName())
        // Any account gender other than M after uppercasing, including null, is shown with the
        // female label.
        val gender = account?.gender()?.uppercase().let {
            if (it == MEN) getString(R.string.tickets_details_male) else getString(R.string.tickets_details_female)
        }
        binding.ownerSummary?.text = "$gender $lastName $firstName "

        // Whether the event time is past; it drives the date-passed notice and disables resale.
        val isDatePassed =
            DateFormatter.isPast(DateFormatter.parseTime(ticket?.dateTime(), "yyyy-MM-dd' 'HH:mm"))
        if (ticket != null && ticket.isAssigned()) {
            // The QR code loads asynchronously; the success callback checks isAdded because the
            // fragment may be gone by then.
            QrCodeLoader.load(
                requireContext(),
                ticket.qrCodeData(),
                {
                    if (isAdded) {
                        binding.qrCode.isVisible = true
                        binding.qrCode.setImageDrawable(it)
                    }
                },
                { it.printStackTrace() }
            )
            binding.actionsContainer?.isVisible = false
            binding.editTicket?.isEnabled = ticket.canEdit()
            showBeneficiarySection()
            fillBeneficiaryData(ticket)
            if (ticket.isBuyer()) {
                showBuyerSection()
            } else {
                hideBuyerSection()
            }
        } else {
            // Unassigned tickets show the assign form and action buttons; sending is only enabled
            // when canEdit() is true.
            binding.qrCode.isVisible = false
            if (isDatePassed) {
                binding.datePassedInfo.isVisible = true
            } else {
                binding.datePassedInfo.isVisible = false
            }
            binding.sendTicket?.isEnabled = ticket?.canEdit() == true
            binding.actionsContainer?.isVisible = true
            showAssignSection()
            showBuyerSection()
        }
        // Runs after showAssignSection, so the prefilled form is emptied again; it is only
        // refilled when the user presses edit or assign to me.
        clearAssignData()
        binding.resellTicket?.isEnabled = !isDatePassed
        // Parses the place asset to decide whether the map button is shown.
        binding.goToPlace?.isVisible = myTicketPoi != null


        // Reset here as well so no gender stays selected after a re-render.
        binding.genderMan?.isSelected = false
        binding.genderLady?.isSelected = false

        val upgrade = ticket?.upgrade()
        if (upgrade != null) {
            binding.upgradeLabel.isVisible = true
            binding.upgradeLabel.text = upgrade.label()
        } else {
            binding.upgradeLabel.isVisible = false
        }

        // An unassigned ticket that has a delegation gets a read-only form; no code in this class
        // enables those fields again.
        if (ticket != null && !ticket.isAssigned() && ticket.delegation() != null) {
            disableAssigningFields()
        }

        binding.unassignTicketActionButton.isVisible = ticket?.delegation() == null
        binding.assignTicketActionButton.isVisible = ticket?.delegation() == null

        // The delegation block is shown only to the buyer, and only when a delegation exists.
        binding.delegateContainer.isVisible = ticket != null && ticket.isBuyer() && ticket.delegation() != null
        val delegation = ticket?.delegation()
        if (ticket != null && delegation != null) {
            binding.delegationText.text =
                if (ticket.isAssigned())
                    "${getString(R.string.tickets_assigned_delegation_text)} ${delegation.firstName()} ${delegation.lastName()}"
                else "${getString(R.string.tickets_unassigned_delegation_text)} ${delegation.firstName()} ${delegation.lastName()}"
            // The trailing " first last" part of the text gets the custom typeface. Example: for a
            // 30-character text whose name part, with its two spaces, is 9 characters, the span
            // covers 21 to 30.
            val spannableString = SpannableString(binding.delegationText.text.toString())
            spannableString.setSpan(
                TypefaceProvider.CustomTypefaceSpan(
                    "",
                    TypefaceProvider.typeface(requireContext())
                ),
                spannableString.length - (" ${delegation.firstName()} ${delegation.lastName()}").length,
                spannableString.length,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            )
            binding.delegationText.text = spannableString
            // The cancel link is read from remote config only when the user confirms in the
            // dialog.
            binding.cancelDelegation.setOnClickListener {
                showCancelDelegationDialog {
                    val cancelLink = remoteConfigManager.settings()
                        .resellSection()
                        ?.links()
                        ?.cancelLink()
                        ?.url()
                    AppUtils.openLink(requireContext(), cancelLink)
                }
            }
        }
    }

    /**
     * Fills the form from the account; an account gender other than M, or a null account, selects
     * the lady button.
     */
    private fun fillUserData(account: Account?) {
        if (account?.gender() == MEN) {
            binding.genderMan.isSelected = true
            binding.genderLady.isSelected = false
        } else {
            binding.genderLady.isSelected = true
            binding.genderMan.isSelected = false
        }
        binding.editTextFirstName.setText(AppUtils.formatName(account?.firstName()))
        binding.editTextLastName.setText(AppUtils.formatName(account?.lastName()))
        binding.editTextEmail.setText(account?.email())
        binding.editTextBirthday.setText(
            DateFormatter.reformat(
                account?.birthday(),
                "yyyy-MM-dd",
                "dd/MM/yyyy",
                Locale.ENGLISH
            )
        )
        // selectedDate is parsed from the raw yyyy-MM-dd birthday so the picker opens on it; a
        // missing or unparsable value gives null and the picker opens on today.
        selectedDate = account?.birthday()?.let {
            runCatching { SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(it) }.getOrNull()
        }
    }

    /**
     * Shows the spectator's details; any gender other than M is shown with the woman label.
     */
    private fun fillBeneficiaryData(ticket: Ticket?) {
        val firstName = AppUtils.formatName(ticket?.spectator()?.firstName())
        val lastName = AppUtils.formatName(ticket?.spectator()?.lastName())
        val gender = ticket?.spectator()?.gender().let {
            if (it == MEN) getString(R.string.tickets_details_gender_man) else getString(R.string.tickets_details_gender_woman)
        }
        val birthday = DateFormatter.reformat(
            ticket?.spectator()?.birthday(),
            "yyyy-MM-dd",
            "dd/MM/yyyy",
            Locale.ENGLISH
        )
        val email = ticket?.spectator()?.email()
        binding.beneficiaryFirstName.text = firstName
        binding.beneficiaryLastName.text = lastName
        binding.beneficiaryGender.text = gender
        binding.beneficiaryBirthday.text = birthday
        binding.beneficiaryEmail.text = email
    }

    /**
     * The picker opens on the given millisecond time and cannot go past now because of maxDate.
     */
    private fun showCalendarDialog(selectedDate: Long) {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = selectedDate
        val datePicker =
            DatePickerDialog(
                requireContext(),
                { _, year, monthOfYear, dayOfMonth ->
                    val cal = Calendar.getInstance()
                    // The calendar starts from now, so the picked date keeps the current time of
                    // day.
                    cal.timeInMillis = System.currentTimeMillis()
                    cal.set(Calendar.YEAR, year)
                    cal.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                    cal.set(Calendar.MONTH, monthOfYear)
                    onDateChanged(cal.time)
                },
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
            )
        datePicker.datePicker.maxDate = System.currentTimeMillis()
        datePicker.show()
    }

    /**
     * Stores the date and writes it as dd/MM/yyyy, the pattern doneAssign parses.
     */
    private fun onDateChanged(date: Date) {
        selectedDate = date
        binding.editTextBirthday.setText(
            SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(selectedDate)
        )
    }

    /**
     * Prefills the form from the spectator and swaps the beneficiary view for the form with an
     * animation; the cancel button appears only in update mode.
     */
    private fun showAssignSection(isUpdate: Boolean = false) {
        val firstName = AppUtils.formatName(ticket?.spectator()?.firstName())
        val lastName = AppUtils.formatName(ticket?.spectator()?.lastName())
        val birthday = DateFormatter.reformat(
            ticket?.spectator()?.birthday(),
            "yyyy-MM-dd",
            "dd/MM/yyyy",
            Locale.ENGLISH
        )
        val email = ticket?.spectator()?.email()

        binding.editTextFirstName.setText(AppUtils.formatName(firstName))
        binding.editTextLastName.setText(AppUtils.formatName(lastName))
        // Neither button is selected when the spectator's gender matches neither value.
        binding.genderMan.isSelected = ticket?.spectator()?.gender() == MEN
        binding.genderLady.isSelected = ticket?.spectator()?.gender() == API_LADIES
        binding.editTextBirthday.setText(birthday)
        binding.editTextEmail.setText(email)

        if (isUpdate)
            binding.cancelAssign.isVisible = true
        else
            binding.cancelAssign.isGone = true

        // Must be called before the visibility changes so that the swap is animated.
        TransitionManager.beginDelayedTransition(binding.sectionsRoot)
        binding.beneficiarySection.isGone = true
        binding.assignSection.isVisible = true
    }

    private fun clearAssignData() {

        binding.genderMan.isSelected = false
        binding.genderLady.isSelected = false

        binding.editTextFirstName.setText("")
        binding.editTextLastName.setText("")
        binding.editTextEmail.setText("")
        binding.editTextBirthday.setText("")
        // The next picker opens on today.
        selectedDate = Calendar.getInstance().time
    }

    /**
     * Does nothing without an activity; the view token may be null when the view is gone.
     */
    private fun hideKeyboard() {
        if (activity != null) {
            (activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .hideSoftInputFromWindow(view?.windowToken, 0)
        }
    }

    /**
     * Shows the read-only beneficiary view and hides the form, animated the same way as
     * showAssignSection.
     */
    private fun showBeneficiarySection() {
        TransitionManager.beginDelayedTransition(binding.sectionsRoot)
        binding.beneficiarySection.isVisible = true
        binding.assignSection.isGone = true
    }

    private fun showBuyerSection() {
        binding.editTicket.isVisible = true
        binding.resellTicket.isVisible = true
        binding.buyerLabel.isVisible = true
    }

    private fun hideBuyerSection() {
        binding.editTicket.isVisible = false
        binding.resellTicket.isVisible = false
        binding.buyerLabel.isVisible = false
    }

    /**
     * Greys the labels and buttons, hides the clear buttons and disables every input and the
     * submit button, leaving the form read-only.
     */
    private fun disableAssigningFields() {
        binding.genderLabel.setTextColor(
            resolveColor(
                requireContext(),
                R.attr.ticket_assigning_disable_field_color
            )
        )
        binding.firstNameLabel.setTextColor(
            resolveColor(
                requireContext(),
                R.attr.ticket_assigning_disable_field_color
            )
        )
        binding.lastNameLabel.setTextColor(
            resolveColor(
                requireContext(),
                R.attr.ticket_assigning_disable_field_color
            )
        )
        binding.emailLabel.setTextColor(
            resolveColor(
                requireContext(),
                R.attr.ticket_assigning_disable_field_color
            )
        )
        binding.birthdayLabel.setTextColor(
            resolveColor(
                requireContext(),
                R.attr.ticket_assigning_disable_field_color
            )
        )

        binding.editTextEmailClearBtn.visibility = View.GONE
        binding.editTextFirstNameClearBtn.visibility = View.GONE
        binding.editTextLastNameClearBtn.visibility = View.GONE
        binding.editTextEmailClearBtn.visibility = View.GONE

        binding.doneAssign.isEnabled = false
        binding.doneAssign.setTextColor(
            resolveColor(
                requireContext(),
                R.attr.ticket_assigning_disable_button_text_color
            )
        )

        binding.genderMan.isEnabled = false
        binding.genderMan.setTextColor(
            resolveColor(
                requireContext(),
                R.attr.ticket_assigning_disable_button_text_color
            )
        )
        binding.genderLady.isEnabled = false
        binding.genderLady.setTextColor(
            resolveColor(
                requireContext(),
                R.attr.ticket_assigning_disable_button_text_color
            )
        )
        binding.editTextFirstName.isEnabled = false
        binding.editTextLastName.isEnabled = false
        binding.editTextEmail.isEnabled = false
        binding.editTextBirthday.isEnabled = false
    }

    /**
     * Shows nothing when the fragment has no context; the optional callback runs before the dialog
     * is dismissed.
     */
    private fun showSuccessDialog(message: String?, positiveCallback: (() -> Unit)? = null) {
        context?.let { context ->
            val builder = AlertDialog.Builder(context)
            builder.setMessage(message)
            builder.setPositiveButton(android.R.string.ok) { dialog, _ ->
                positiveCallback?.invoke()
                dialog.dismiss()
            }
            builder.create().show()
        }
    }

    /**
     * Empty when the fragment is detached.
     */
    private val emptyFieldMessage: String
        get() = context?.getString(R.string.login_error_fill_field_to_continue) ?: ""

    /**
     * Called before each submission so only the errors from the latest presenter response stay on
     * screen.
     */
    fun clearErrorMessages() {
        binding.genderError.text = ""
        binding.firstNameError.text = ""
        binding.lastNameError.text = ""
        binding.emailError.text = ""
        binding.dateError.text = ""
    }

    /**
     * The confirm listener is set after show; the callback runs only when the user confirms.
     */
    private fun showCancelDelegationDialog(positiveCallback: () -> Unit) {
        val title = getString(R.string.tickets_details_dialog_cancel_delegation_title)
        val message1 = getString(R.string.tickets_details_dialog_cancel_delegation_message1)
        val message2 = getString(R.string.tickets_details_dialog_cancel_delegation_message2)
        val button = getString(R.string.tickets_details_dialog_cancel_delegation_button)
        TicketResaleDialog.newInstance(title, message1, message2, button)
            .apply {
                show(childFragmentManager, TicketResaleDialog::class.java.simpleName)
                setOnConfirmListener {
                    positiveCallback()
                }
            }
    }

    /**
     * The resale page is tracked as soon as the dialog is shown, whether or not the user confirms.
     */
    private fun showResellDialog(positiveCallback: () -> Unit) {
        val title = getString(R.string.tickets_details_dialog_resale_title)
        val message1 = getString(R.string.tickets_details_dialog_resale_message1)
        val message2 = getString(R.string.tickets_details_dialog_resale_message2)
        val button = getString(R.string.tickets_details_button_resell)
        TicketResaleDialog.newInstance(title, message1, message2, button)
            .apply {
                show(childFragmentManager, TicketResaleDialog::class.java.simpleName)
                setOnConfirmListener {
                    positiveCallback()
                }
            }
        xitiTracker.trackPage(
            XitiTracker.resellPage(),
            XitiTracker.siteName(),
            XitiTracker.sectionName(),
            XitiTracker.levelName()
        )
    }

    /**
     * Reads and parses the bundled asset on every call. Any exception, including a missing asset
     * or a null context, is logged and an empty list is returned; errors while closing are
     * ignored.
     */
    private fun getPoiTicketList(): PoiTicketList {
        var bufferedReader: InputStreamReader? = null
        return try {
            bufferedReader = InputStreamReader(
                context?.assets?.open(POI_TICKETS_FILE)
            )
            gson.fromJson<PoiTicketList>(bufferedReader, PoiTicketList::class.java)
        } catch (e: Exception) {
            Log.e("TicketDetailsFragment", "Error parse poi_tickets", e)
            PoiTicketList()
        } finally {
            try {
                bufferedReader?.close()
            } catch (e1: Exception) {
            }
        }
    }

    /**
     * First place whose name equals the holder name ignoring case and whose stairs, as a string,
     * equal the ticket's stairs; null when none match or no ticket is set.
     */
    val myTicketPoi: PoiTicket?
        get() = getPoiTicketList()
            .pois()
            .firstOrNull { t ->
                t.name().lowercase() == ticket?.holderName()?.lowercase() &&
                        t.stairs().toString() == ticket?.stairs()
            }

}
