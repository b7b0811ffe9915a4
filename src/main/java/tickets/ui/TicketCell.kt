/*
 * Describes one ticket as a list cell. The layout id serves as the view type and the ticket id as
 * the label. createViewHolder inflates the layout, looks up each required child in a fixed order
 * and builds a TicketCellBinding from them. If any child is missing, it throws with that child's
 * resource name. bindViewHolder then copies the ticket's fields into those views. The spacing
 * decoration passed in is returned as the header model.
 */
package tickets.ui

import app.ui.views.ViewOutlineUtils as UiUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.adapter.AdapterItem
import app.adapter.BindingViewHolder
import app.core.ViewUtils.defaults
import decoration.CellDecoration
import app.decoration.SpaceItemDecoration
import app.tickets5.Ticket
import app.ui.binding.TicketCellBinding
import app.ui.color.ViewColorHelpers
import app.ui.text.bindText
import app.ui.text.findChildViewById
import com.bumptech.glide.UiHelpers
import com.galvimex.androlandgarros.R

internal data class TicketCell(
    val data: Ticket,
    val decoration: SpaceItemDecoration,
) : AdapterItem() {

    override fun getViewType(): Int = R.layout.ticket_cell
    override fun getItemData(): Any = data
    override fun getLabel(): String = data.id
    override fun getHeaderModel(): CellDecoration = decoration
    /**
     * Returns a lambda that forwards its argument to DispatchFunction(0).
     */
    override fun getSectionModel(): (Any?) -> Unit = { app.core.DispatchFunction(0)(it) }

    /**
     * The holder must be a BindingViewHolder whose binding is a TicketCellBinding, as
     * createViewHolder builds. Any other holder throws on the casts.
     */
    override fun bindViewHolder(holder: RecyclerView.ViewHolder) {
        with((holder as BindingViewHolder).binding as TicketCellBinding) {
            ticketsCount.bindText(data.counter)
            owner.bindText(data.owner)
            statusIcon.apply {
                isVisible = data.showStatusIcon
            }
            status.bindText(data.status)
            // The status colour is set separately from its text, so both come from the same
            // ticket.
            ViewColorHelpers.applyTextColor(status, data.statusColor)
            courtName.bindText(data.courtName)
            openingTime.bindText(data.openingTime)
            accessGate.bindText(data.accessGate)
        }
    }

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup?): ViewBinding {
        val view = inflater.inflate(R.layout.ticket_cell, parent, false)
        // Id reported when a required child view is missing
        var missingId = R.id.accessGate
        // Each lookup first records its id in missingId, then returns from run if the view is
        // absent. This leaves missingId naming the first missing child for the throw below.
        run {
            val accessGate = findChildViewById(R.id.accessGate, view) as TextView? ?: return@run
            missingId = R.id.chevron
            // The chevron must be present, but it is not stored in the binding.
            findChildViewById(R.id.chevron, view) as ImageView? ?: return@run
            missingId = R.id.courtName
            val courtName = findChildViewById(R.id.courtName, view) as TextView? ?: return@run
            missingId = R.id.divider
            val divider = findChildViewById(R.id.divider, view) ?: return@run
            missingId = R.id.openingTime
            val openingTime = findChildViewById(R.id.openingTime, view) as TextView? ?: return@run
            missingId = R.id.owner
            val owner = findChildViewById(R.id.owner, view) as TextView? ?: return@run
            missingId = R.id.status
            val status = findChildViewById(R.id.status, view) as TextView? ?: return@run
            missingId = R.id.statusIcon
            val statusIcon = findChildViewById(R.id.statusIcon, view) as ImageView? ?: return@run
            missingId = R.id.ticketsCount
            val ticketsCount = findChildViewById(R.id.ticketsCount, view) as TextView? ?: return@run
            // The root must be a ConstraintLayout, or the cast throws ClassCastException.
            val binding = TicketCellBinding(
                view as ConstraintLayout,
                accessGate,
                courtName,
                divider,
                openingTime,
                owner,
                status,
                statusIcon,
                ticketsCount,
            )
            // Clips the root to a rounded outline, using the value UiHelpers.d gives for 5.0f as the
            // radius.
            UiUtils.clipToRoundedOutline(UiHelpers.d(inflater.context, 5.0f), binding.root)
            // A full success returns here, so the throw below runs only when run was left early.
            return binding
        }
        // For example, if status is absent, missingId is still R.id.status, and the message
        // carries its full resource name.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
