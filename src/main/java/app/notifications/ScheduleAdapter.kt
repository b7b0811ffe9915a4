/*
 * Adapts the shared match list for a schedule screen, where viewType is set once per adapter and
 * picks a mode rather than a row type. Mode 0 binds rows itself, makes match rows unclickable,
 * hides tiebreaks and counts items directly. Mode 1 shows a filtered-live message on the
 * empty-state row, and other modes defer to BaseMatchAdapter. The adapter also serves a sticky
 * header: rows of the date view type are headers, they are found by walking back from a position,
 * and their items are the date strings drawn into the header view.
 */
package app.notifications

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.schedule2.Match
import app.schedule.StickyHeaderAdapter
import app.ui.binding.EmptyStateBinding
import app.ui.list.ListItemViewHolder
import app.matches2.BaseMatchAdapter
import com.galvimex.androlandgarros.R

class ScheduleAdapter(val viewType: Int) : BaseMatchAdapter(), StickyHeaderAdapter {

    override fun bindHolder(holder: ListItemViewHolder, position: Int) {
        when (viewType) {
            0 -> {
                super.bindHolder(holder, position)

                // This runs after super.bindHolder so it overrides any clickability set there; in
                // Android, attaching a click listener turns clickable on.
                if (getItem(position) is Match) {
                    holder.itemView.isClickable = false
                }
            }
            else -> super.bindHolder(holder, position)
        }
    }

    override fun isSectionHeader(position: Int): Boolean {
        return position != RecyclerView.NO_POSITION &&
                getItemViewType(position) == BaseMatchAdapter.VIEW_TYPE_DATE
    }

    override val isTiebreakVisible: Boolean
        get() = when (viewType) {
            0 -> false
            else -> super.isTiebreakVisible
        }

    override fun getItemCount(): Int {
        return when (viewType) {
            0 -> items.size
            else -> super.getItemCount()
        }
    }

    /**
     * Walks back to the nearest header at or above position. With headers at 0 and 4, position 6
     * checks 6, then 5, then 4, and returns 4. With no header above it, or a starting position of
     * -1, it returns NO_POSITION.
     */
    override fun findSectionHeaderPosition(position: Int): Int {
        var current = position
        while (current >= 0) {
            val previous = current - 1
            if (isSectionHeader(current)) {
                return current
            }
            current = previous
        }
        return RecyclerView.NO_POSITION
    }

    override fun bindSectionHeader(position: Int, view: View) {
        val dateView = view.findViewById<TextView>(R.id.match_date)
        // Header rows must hold String items, otherwise this cast throws.
        val item = getItem(position) as String
        dateView.text = item
    }

    override fun getSectionHeaderLayoutId(): Int =
        getLayoutId(BaseMatchAdapter.VIEW_TYPE_DATE)

    override fun onBindViewHolder(holder: ListItemViewHolder, position: Int) {
        when (viewType) {
            // Mode 0 calls this class's bindHolder directly instead of the superclass
            // onBindViewHolder.
            0 -> bindHolder(holder, position)
            else -> super.onBindViewHolder(holder, position)
        }
    }

    override fun bindItemData(holder: ListItemViewHolder, position: Int) {
        when (viewType) {
            1 -> {
                val context = holder.itemView.context
                if (holder.itemViewType == BaseMatchAdapter.VIEW_TYPE_NO_DATA) {
                    (holder.params as EmptyStateBinding).messageView.text =
                        context.getString(R.string.content_availability_live_matches_filtered)
                } else super.bindItemData(holder, position)
            }
            else -> super.bindItemData(holder, position)
        }
    }

    /** The dated match groups shown, flattened: each date header followed by its matches. */
    var groups: List<Any?>
        get() = items
        set(value) {
            items = value
        }

    /** Shows [rows] (date headers and matches) in place of the current ones. */
    @JvmName("showRows")
    fun setItems(rows: List<Any?>) {
        groups = rows
        notifyDataSetChanged()
    }

    /** The favourite players changed: the rows are drawn again with their marks. */
    fun updateFavoritesIds(favoriteIds: Set<String>) = notifyDataSetChanged()
}
