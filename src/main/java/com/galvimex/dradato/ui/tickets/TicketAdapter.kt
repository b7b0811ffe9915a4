/*
 * Binds the rows of the ticket list. Each item's type field is used as the view type, and only
 * TYPE_TICKET rows get data. Empty rows keep their static layout. For a ticket row, it builds the
 * spectator line, the date, time and gate lines, the seating text and an optional upgrade label
 * from the Ticket and writes them into ItemTicketBinding. Which layout is inflated is decided
 * separately in getLayoutResId.
 */
package com.galvimex.dradato.ui.tickets

import android.text.TextUtils
import android.view.View

import androidx.core.content.ContextCompat

import com.galvimex.androlandgarros.R
import com.galvimex.dradato.databinding.ItemTicketBinding
import com.galvimex.dradato.ui.base.adapter.BaseListAdapter
import com.galvimex.dradato.ui.base.adapter.BaseViewHolder

import com.galvimex.dradato.utils.DateUtils
import com.galvimex.dradato.utils.AppUtils
import utils.ThemeColors

import java.util.Locale

class TicketAdapter : BaseListAdapter<TicketsAdapterItem>() {

    /**
     * TicketItem yields 0 and EmptyItem yields 2, taken from TicketsAdapterItem.type.
     */
    override fun getItemViewType(position: Int): Int {

        return getItem(position).type
    }

    override fun onBind(holder: BaseViewHolder<*>, position: Int) {

        if (getItemViewType(position) == TicketsAdapterItem.TYPE_TICKET) {
            val bind = holder.binding as ItemTicketBinding
            val context = holder.context
            val item = getItem(position) as TicketItem
            val ticket = item.ticket
            val spectator = ticket.spectator

            // This is true when spectator is null or its isAssigned is null. An isAssigned of
            // false still takes the named-spectator branch.
            if (spectator?.isAssigned == null) {
                bind.spectatorName.text = holder.context.getString(R.string.tickets_list_not_attributed)
                bind.spectatorName.setTextColor(ContextCompat.getColor(holder.context, R.color.app_brown_light))
                bind.holderInfo.setTextColor(
                    ContextCompat.getColor(
                        holder.context,
                        R.color.app_brown_light
                    )
                )
                bind.holderInfo.visibility = if (ticket.holderInfo.isEmpty()) View.GONE else View.VISIBLE
                bind.holderInfo.text = ticket.holderInfo
            } else {
                // Only the exact value "M" gives the male title; any other value, empty included,
                // gives the female one.
                val civility: String = if (ticket.spectator!!.civility == "M") {
                    holder.context.getString(R.string.tickets_details_male)
                } else {
                    holder.context.getString(R.string.tickets_details_female)
                }
                val lastName: String = ticket.spectator!!.lastName
                val firstName: String = ticket.spectator!!.firstName
                // For example, first name Ann and last name Lee give "<title> Ann Lee".
                val spectatorName = "$civility $firstName $lastName"
                bind.spectatorName.text = spectatorName
                bind.spectatorName.setTextColor(ThemeColors.getAttrColor(holder.context, R.attr.green_color))
                bind.holderInfo.setTextColor(ThemeColors.getAttrColor(holder.context, R.attr.green_color))
                bind.holderInfo.visibility = if (ticket.holderInfo.isEmpty()) View.GONE else View.VISIBLE
                bind.holderInfo.text = ticket.holderInfo
            }

            // Both calls read dateTime in the "yyyy-MM-dd HH:mm" pattern. The first keeps only the
            // day as dd/MM/yyyy, and the second keeps the time with a literal H, so 14:05 becomes
            // "14H05".
            val dateWithoutTime = DateUtils.parseDate(
                ticket.dateTime,
                "yyyy-MM-dd' 'HH:mm",
                "dd/MM/yyyy",
                Locale.ENGLISH
            )
            val timeOnly = DateUtils.parseDate(
                ticket.dateTime,
                "yyyy-MM-dd' 'HH:mm",
                "HH'H'mm",
                Locale.ENGLISH
            ).replace("h", "H")
            // Gate names are joined with ", " and no trailing separator, so gates A, B and C give
            // "A, B, C". With no gates, the list is empty and only the label and a space remain.
            val nbGates = ticket.gates.size
            var listOfGates = ""
            for (position in 0 until nbGates) {
                listOfGates += ticket.gates[position].name
                if (position < ticket.gates.size - 1) {
                    listOfGates += ", "
                }
            }
            val gates = holder.context.getString(R.string.tickets_list_gates) + " " + listOfGates
            bind.dateInfo.text = dateWithoutTime + " - " + ticket.sessionName
            bind.timeInfo.text = timeOnly + " - " + gates
            bind.dayInfo.text = AppUtils.capitalize(ticket.day)

            // With a null tribune, the text is only the open-seating string. An empty tribune
            // still takes the else branch and produces a text that starts with " - ".
            if (ticket.isOpenSeating) {
                if (ticket.tribune == null) {
                    bind.seatsInfo.visibility = View.VISIBLE
                    bind.seatsInfo.text = context.getString(R.string.tickets_open_seating)
                } else {
                    bind.seatsInfo.visibility = View.VISIBLE
                    val tribune = if (!TextUtils.isEmpty(ticket.tribune)) {
                        context.getString(R.string.tickets_list_tribune) + " " + ticket.tribune
                    } else {
                        ""
                    }
                    bind.seatsInfo.text = tribune + " - " + context.getString(R.string.tickets_open_seating)
                }
            } else {
                // For reserved seats, the tribune is joined with " - ", while the open-seating
                // branch joins it with a space. Each empty part adds nothing.
                val tribune = if (TextUtils.isEmpty(ticket.tribune)) {
                    ""
                } else {
                    context.getString(R.string.tickets_list_tribune) + " - " + ticket.tribune
                }
                val stairs = if (TextUtils.isEmpty(ticket.stairs)) {
                    ""
                } else {
                    ", " + context.getString(R.string.tickets_list_stairs) + " " + ticket.stairs
                }
                var info = ""
                // The full row and place form is used only when both fields are non-null.
                // Otherwise the text is tribune, stairs, a line break and the category.
                if (ticket.row != null && ticket.place != null) {
                    // In the Loges category, seat type 34 shows the box number where other tickets
                    // show the row. Each of these parts starts on a new line.
                    val row: String = if (ticket.category == "Loges") {
                        if (ticket.seatTypeId == 34) {
                            val boxNumber =
                                if (ticket.boxNumber.isNullOrEmpty()) "" else ",\n" + context
                                    .getString(R.string.tickets_details_box_number) + " " + ticket.boxNumber
                            boxNumber
                        } else {
                            val rowNumber =
                                if (ticket.row.isNullOrEmpty()) "" else ",\n" + context.getString(R.string.tickets_list_row) + " " + ticket.row
                            rowNumber
                        }
                    } else {
                        val rowNumber =
                            if (ticket.row.isNullOrEmpty()) "" else ",\n" + context.getString(R.string.tickets_list_row) + " " + ticket.row
                        rowNumber
                    }
                    // The category is appended only when both place and category are non-empty.
                    val category = if (TextUtils.isEmpty(ticket.place) || TextUtils.isEmpty(ticket.category))
                        ""
                    else {
                        " - " + ticket.category
                    }
                    val place = if (TextUtils.isEmpty(ticket.place)) ""
                    else {
                        ", " + context.getString(R.string.tickets_list_place) + " " + ticket.place
                    }
                    // For example, tribune A, stairs 3, row 12, place 7 and category C give
                    // "<tribune> - A, <stairs> 3,\n<row> 12, <place> 7 - C".
                    info = tribune + stairs + row + place + category
                } else {
                    info = tribune + stairs + "\n" + ticket.category
                }

                // Only the row and place path can produce an empty string, and then the seats line
                // is hidden.
                bind.seatsInfo.visibility = if (info.isNotEmpty()) View.VISIBLE else View.GONE
                bind.seatsInfo.text = info
            }

            // The label is shown only when the ticket carries an upgrade object, and its label
            // text is displayed.
            val ticketLabel = ticket.upgrade
            if (ticketLabel != null) {
                bind.upgradeLabel.visibility = View.VISIBLE
                bind.upgradeLabel.text = ticketLabel.label
            } else {
                bind.upgradeLabel.visibility = View.GONE
            }
        }
    }

    override fun getLayoutResId(position: Int): Int {
        // The layout depends only on position: position 0 inflates item_ticket and every other
        // position inflates item_ticket_empty.
        return if (position == 0) R.layout.item_ticket else R.layout.item_ticket_empty
    }
}
