/*
 * Renders the empty-calendar state of the tickets list as one RecyclerView item. createViewHolder
 * inflates the layout and gathers its eight child views into a binding. bindViewHolder then fills
 * the texts from the wrapped TicketsCalendarEmptyUi and attaches click listeners to the import and
 * website containers. bindViewHolder casts the holder to BindingViewHolder and its binding to
 * TicketsEmptyCalendarListItemBinding, so a holder built any other way fails with
 * ClassCastException. Equality and hash depend only on data, so two cells with equal data count as
 * the same item.
 */
package app.tickets2

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterItem
import app.adapter.BindingViewHolder
import com.galvimex.androlandgarros.R
import decorations.CellDecoration
import viewbindings.TicketsEmptyCalendarListItemBinding
import androidx.viewbinding.ViewBinding
import app.ui.text.bindClickableText
import app.ui.text.bindText
import app.ui.text.findChildViewById as findChildView

/**
 * The cell has no header decoration, and data is its only state, read again on every bind.
 */
class TicketsEmptyCalendarCell(val data: TicketsCalendarEmptyUi) : AdapterItem() {
    override fun getItemData(): Any = data

    override fun getHeaderModel(): CellDecoration? = null

    override fun getLabel(): String = "TicketsEmptyCalendarCell"

    /**
     * The layout resource id doubles as the view type, so every cell of this class shares one view
     * type and their holders can be reused between them.
     */
    override fun getViewType(): Int = R.layout.tickets_empty_calendar_list_item

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup?): ViewBinding {
        // attachToRoot is false, so parent only supplies layout params and the adapter adds the
        // view itself.
        val view = inflater.inflate(R.layout.tickets_empty_calendar_list_item, parent, false)
        // Each lookup records its id so that a missing view can be reported
        var missingId = R.id.emptySubTitle
        val emptySubTitle = findChildView(R.id.emptySubTitle, view) as TextView?
        if (emptySubTitle != null) {
            missingId = R.id.emptyText1
            val emptyText1 = findChildView(R.id.emptyText1, view) as TextView?
            if (emptyText1 != null) {
                missingId = R.id.emptyText2
                val emptyText2 = findChildView(R.id.emptyText2, view) as TextView?
                if (emptyText2 != null) {
                    missingId = R.id.emptyTitle
                    val emptyTitle = findChildView(R.id.emptyTitle, view) as TextView?
                    if (emptyTitle != null) {
                        missingId = R.id.importTicketContainer
                        val importTicketContainer = findChildView(R.id.importTicketContainer, view) as FrameLayout?
                        if (importTicketContainer != null) {
                            missingId = R.id.importTickets
                            val importTickets = findChildView(R.id.importTickets, view) as TextView?
                            if (importTickets != null) {
                                missingId = R.id.openWebsite
                                val openWebsite = findChildView(R.id.openWebsite, view) as TextView?
                                if (openWebsite != null) {
                                    missingId = R.id.openWebsiteButton
                                    val openWebsiteButton = findChildView(R.id.openWebsiteButton, view) as FrameLayout?
                                    if (openWebsiteButton != null) {
                                        // Reached only when all eight lookups return a view; the
                                        // root must also be a ScrollView, or this cast throws
                                        // ClassCastException.
                                        return TicketsEmptyCalendarListItemBinding(
                                            view as ScrollView,
                                            emptySubTitle,
                                            emptyText1,
                                            emptyText2,
                                            emptyTitle,
                                            importTicketContainer,
                                            importTickets,
                                            openWebsite,
                                            openWebsiteButton
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // missingId still holds the id of the first lookup that returned null. If emptyText2 is
        // absent, for example, emptyTitle and the later views are never looked up, and the message
        // names emptyText2.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder) {
        val binding = (holder as BindingViewHolder).binding as TicketsEmptyCalendarListItemBinding
        binding.emptyTitle.bindText(data.title)
        binding.emptySubTitle.bindText(data.subTitle)
        binding.emptyText1.bindText(data.text1)
        binding.emptyText2.bindText(data.text2)
        binding.importTickets.bindClickableText(data.importTicket)
        // New listeners are created on every bind, so a recycled view always refers to the cell
        // currently bound to it; the integer tells the two listeners made here apart.
        binding.importTicketContainer.setOnClickListener(TicketsEmptyCalendarClickListener(this, 0))
        binding.openWebsite.bindClickableText(data.website)
        binding.openWebsiteButton.setOnClickListener(TicketsEmptyCalendarClickListener(this, 1))
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        return other is TicketsEmptyCalendarCell && data == other.data
    }

    /**
     * The hash is derived from data alone, which keeps it consistent with equals, since equals
     * also compares only data.
     */
    override fun hashCode(): Int = data.hashCode() * 31

    /**
     * decoration is always reported as null, matching getHeaderModel.
     */
    override fun toString(): String = "TicketsEmptyCalendarCell(data=$data, decoration=null)"
}
