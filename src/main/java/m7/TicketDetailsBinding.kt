/*
 * Holds the views of the ticket details layout, each found once by id when the binding is built,
 * so later reads are plain field reads. The constructor is private. Callers go through bind for a
 * view they already have, or through inflate to build the layout first, and both end in the same
 * constructor. Field initializers run in declaration order against the same root, which is also
 * passed to RootBinding.
 */
package m7

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.ContentLoadingProgressBar
import com.galvimex.androlandgarros.R
import databinding.RootBinding

/** Binding of layout/fragment_ticket_details: its views by id. */
class TicketDetailsBinding private constructor(root: View) : RootBinding(root) {
    /**
     * Each initializer casts the found view to its declared type. A view of another class under
     * that id throws ClassCastException while the binding is built, not later when the field is
     * used.
     */
    val actionsContainer: View = root.findViewById(R.id.actionsContainer)
    val assignSection: View = root.findViewById(R.id.assignSection)
    val assignTicketActionButton: View = root.findViewById(R.id.assignTicketActionButton)
    val assignToMeBtn: View = root.findViewById(R.id.assignToMeBtn)
    val beneficiaryBirthday: TextView = root.findViewById(R.id.beneficiaryBirthday)
    val beneficiaryEmail: TextView = root.findViewById(R.id.beneficiaryEmail)
    val beneficiaryFirstName: TextView = root.findViewById(R.id.beneficiaryFirstName)
    val beneficiaryGender: TextView = root.findViewById(R.id.beneficiaryGender)
    val beneficiaryLastName: TextView = root.findViewById(R.id.beneficiaryLastName)
    val beneficiarySection: View = root.findViewById(R.id.beneficiarySection)
    val birthdayLabel: TextView = root.findViewById(R.id.birthdayLabel)
    val buyerLabel: TextView = root.findViewById(R.id.buyerLabel)
    val cancelAssign: View = root.findViewById(R.id.cancelAssign)
    val cancelDelegation: View = root.findViewById(R.id.cancelDelegation)
    val dateError: TextView = root.findViewById(R.id.dateError)
    val datePassedInfo: TextView = root.findViewById(R.id.datePassedInfo)
    val delegateContainer: View = root.findViewById(R.id.delegateContainer)
    val delegationText: TextView = root.findViewById(R.id.delegationText)
    val doneAssign: TextView = root.findViewById(R.id.doneAssign)
    /**
     * The email, first name and last name edit texts each have a matching clear-button view; the
     * birthday edit text has none.
     */
    val editTextBirthday: EditText = root.findViewById(R.id.editTextBirthday)
    val editTextEmail: EditText = root.findViewById(R.id.editTextEmail)
    val editTextEmailClearBtn: View = root.findViewById(R.id.editTextEmailClearBtn)
    val editTextFirstName: EditText = root.findViewById(R.id.editTextFirstName)
    val editTextFirstNameClearBtn: View = root.findViewById(R.id.editTextFirstNameClearBtn)
    val editTextLastName: EditText = root.findViewById(R.id.editTextLastName)
    val editTextLastNameClearBtn: View = root.findViewById(R.id.editTextLastNameClearBtn)
    val editTicket: View = root.findViewById(R.id.editTicket)
    val emailError: TextView = root.findViewById(R.id.emailError)
    val emailLabel: TextView = root.findViewById(R.id.emailLabel)
    val firstNameError: TextView = root.findViewById(R.id.firstNameError)
    val firstNameLabel: TextView = root.findViewById(R.id.firstNameLabel)
    val genderError: TextView = root.findViewById(R.id.genderError)
    val genderLabel: TextView = root.findViewById(R.id.genderLabel)
    /**
     * The two gender choices are TextViews, not radio buttons, so this binding carries no checked
     * state for them.
     */
    val genderLady: TextView = root.findViewById(R.id.genderLady)
    val genderMan: TextView = root.findViewById(R.id.genderMan)
    val goToPlace: View = root.findViewById(R.id.goToPlace)
    val lastNameError: TextView = root.findViewById(R.id.lastNameError)
    val lastNameLabel: TextView = root.findViewById(R.id.lastNameLabel)
    val ownerSummary: TextView = root.findViewById(R.id.ownerSummary)
    /**
     * ContentLoadingProgressBar delays showing and hiding to avoid brief flashes, so its show and
     * hide should be called rather than setting its visibility directly.
     */
    val progressBar: ContentLoadingProgressBar = root.findViewById(R.id.progressBar)
    val qrCode: ImageView = root.findViewById(R.id.qrCode)
    val resellTicket: View = root.findViewById(R.id.resellTicket)
    val seatsInfo: TextView = root.findViewById(R.id.seatsInfo)
    val sectionsRoot: ViewGroup = root.findViewById(R.id.sectionsRoot)
    val sendTicket: View = root.findViewById(R.id.sendTicket)
    val ticketCategory: TextView = root.findViewById(R.id.ticketCategory)
    val ticketDateLine: TextView = root.findViewById(R.id.ticketDateLine)
    val ticketHolderName: TextView = root.findViewById(R.id.ticketHolderName)
    val ticketId: TextView = root.findViewById(R.id.ticketId)
    val ticketNote: TextView = root.findViewById(R.id.ticketNote)
    val ticketSummary: TextView = root.findViewById(R.id.ticketSummary)
    val ticketTitle: TextView = root.findViewById(R.id.ticketTitle)
    val unassignTicketActionButton: View = root.findViewById(R.id.unassignTicketActionButton)
    val upgradeLabel: TextView = root.findViewById(R.id.upgradeLabel)

    companion object {
        // bind only looks views up and does not inflate. It assumes the view is the root of
        // fragment_ticket_details or contains all of its ids.
        fun bind(view: View) = TicketDetailsBinding(view)

        // With attachToParent true and a parent given, LayoutInflater.inflate returns the parent
        // rather than the new layout, so the binding's root is the parent and every lookup
        // searches it. With the defaults, the new layout is returned unattached.
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false) =
            bind(inflater.inflate(R.layout.fragment_ticket_details, parent, attachToParent))
    }
}
