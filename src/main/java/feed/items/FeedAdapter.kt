/*
 * Recycler adapter serving two lists chosen by type: mode 0 shows news media rows plus a loading
 * row, and any other mode shows voucher rows. Each item's view type comes from its own code or
 * viewType, getLayoutId maps that type to a layout, and bindItemData fills the binding by the same
 * type.
 */
package feed.items

import android.content.Context
import android.view.View
import app.ui.binding.BaseTicketBinding
import app.ui.binding.ItemLoadingBinding
import app.ui.binding.MediaItemBinding
import app.ui.list.ListItemViewHolder
import app.ui.list.ListRecyclerAdapter
import app.content.VoucherItem
import app.content.ListItem
import com.galvimex.androlandgarros.R

class FeedAdapter(private val type: Int = 0) : ListRecyclerAdapter<Any>() {

    override fun getItemViewType(position: Int): Int {
        return when (type) {
            // Mode 0 items must be CodedResult and other modes ListItem, or the cast throws
            // ClassCastException.
            0 -> (items[position] as CodedResult).code
            else ->  (items[position] as ListItem).viewType
        }
    }

    override fun getLayoutId(position: Int): Int = when(type) {
        // The argument is matched against the view-type constants: in mode 0 only 2 gives the
        // loading layout, so a NewsItem with code 1 gets the media layout.
        0 -> when (position) {
            TYPE_PROGRESS -> R.layout.item_loading
            else -> R.layout.item_media
        }
        else -> when (position) {
            TYPE_VOUCHER -> R.layout.item_voucher
            else -> R.layout.item_voucher_empty
        }

    }

    override fun bindItemData(holder: ListItemViewHolder, position: Int) {
        when (type) {
            0 -> {
                val binding = holder.params
                when (getItemViewType(position)) {
                    TYPE_PROGRESS -> {
                        (binding as ItemLoadingBinding).run {
                            val code = items[position] as BooleanCode
                            // A true flag shows the spinner and hides the caption; INVISIBLE keeps
                            // both views in the layout, so the row keeps its size.
                            if (code.flag) {
                                item.progress.visibility = View.VISIBLE
                                caption.visibility = View.INVISIBLE
                            } else {
                                item.progress.visibility = View.INVISIBLE
                                caption.visibility = View.VISIBLE
                            }
                        }
                    }
                    else -> {

                        (binding as MediaItemBinding).run {
                            val item = items[position] as NewsItem
                            mediaView.setMedia(item.news)
                        }
                    }
                }
            }
            else ->
                when (getItemViewType(position)) {
                    // Only voucher rows are bound; empty-voucher rows stay as inflated.
                    TYPE_VOUCHER -> (holder.params as BaseTicketBinding).run {
                        val mContext: Context = root.context
                        val item = items[position] as VoucherItem
                        val ticket = item.voucher
                        ticketNumber.text = ticket.type
                        title.text = "${mContext.getString(R.string.tickets_details_order_number)} ${ticket.idCommande}"
                        orderNumber.text = "${mContext.getString(R.string.tickets_details_ticket_number)} ${ticket.id}"
                    }
                }
        }
    }

    companion object {
        /**
         * Mode 0 compares item codes against TYPE_PROGRESS, other modes compare viewType against
         * TYPE_VOUCHER.
         */
        val TYPE_VOUCHER = 0
        val TYPE_PROGRESS = 2
    }
}
