/*
 * Drives a match list that mixes date rows, placeholder rows and match rows, and also serves as a
 * sticky-header source. An item's class picks its view type, and the view type picks the layout.
 * Date rows are bound as plain strings, both in the list and in the pinned header. Header lookup
 * scans backwards from a position to the nearest date row.
 */
package app.schedule

import android.view.View
import android.view.ViewGroup
import analytics.UiUtils
import app.matches2.BaseMatchAdapter
import app.dradato.listeners.ClickDispatchListener
import app.ui.binding.TextOnlyBinding2
import app.ui.list.ListItemViewHolder
import com.galvimex.androlandgarros.R
import androidx.databinding.DataBindingUtil
import app.ui.binding.LabelBinding
import com.galvimex.dradato.databinding.ScheduleCourtItemBinding

class CourtListAdapter : BaseMatchAdapter(), StickyHeaderAdapter {

    private val hasHeader = true

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListItemViewHolder {
        // Only holders whose binding is TextOnlyBinding2 get rounded corners and a
        // ClickDispatchListener; all others are returned as the base class built them.
        val holder = super.onCreateViewHolder(parent, viewType)
        val binding = holder.params
        if (binding is TextOnlyBinding2) {
            binding.text.apply {
                val radius = com.bumptech.glide.UiHelpers.d(parent.context, 5.0f)
                UiUtils.clipToRoundedOutline(radius, this)
                setOnClickListener(ClickDispatchListener(holder, 21))
            }
        }
        return holder
    }

    override val isScoreVisible: Boolean
        get() = false
    override val isHighlightActiveEnabled: Boolean
        get() = hasHeader

    override fun isSectionHeader(position: Int): Boolean {
        // -1 is rejected before getItemViewType, so no item lookup is attempted for it.
        return position != -1 && getItemViewType(position) == BaseMatchAdapter.VIEW_TYPE_DATE
    }

    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is NoFavoritesItem -> BaseMatchAdapter.VIEW_TYPE_FOOTER
            is PlayersType -> BaseMatchAdapter.VIEW_TYPE_HEADER
            is PrizesAdapter -> BaseMatchAdapter.VIEW_TYPE_PLACEHOLDER
            else -> super.getItemViewType(position)
        }
    }

    override fun findSectionHeaderPosition(position: Int): Int {
        // Walks back to the nearest date row: with date rows at 0 and 4, position 6 gives 4. If
        // none is found, or the position is negative, it returns 0.
        for (i in position downTo 0) {
            if (isSectionHeader(i)) return i
        }
        return 0
    }

    override fun bindSectionHeader(position: Int, view: View) {
        val itemCount = items.size
        // With one item or none, the label is cleared to an empty string; otherwise a non-String
        // item at this position leaves the label null.
        val str: CharSequence? = if (itemCount > 1) {
            val obj = items[position]
            obj as? String
        } else {
            ""
        }
        // Throws if the header view carries no LabelBinding.
        val label = DataBindingUtil.bind<LabelBinding>(view)!!.label
        val charSequence = str
        label.text = charSequence
    }

    override fun getSectionHeaderLayoutId(): Int = R.layout.schedule_court_item

    override fun getLayoutId(position: Int): Int {
        // The argument is matched against view-type constants, not list indexes.
        return when (position) {
            BaseMatchAdapter.VIEW_TYPE_DATE -> R.layout.schedule_court_item
            BaseMatchAdapter.VIEW_TYPE_FOOTER -> R.layout.schedule_no_favorites_item
            BaseMatchAdapter.VIEW_TYPE_HEADER -> R.layout.schedule_empty_data_item
            BaseMatchAdapter.VIEW_TYPE_PLACEHOLDER -> R.layout.schedule_no_tomorrow_matches_item
            else -> super.getLayoutId(position)
        }
    }

    override fun bindItemData(holder: ListItemViewHolder, position: Int) {
        if (holder.itemViewType == BaseMatchAdapter.VIEW_TYPE_DATE) {
            // Date rows must hold String items, or this cast throws.
            val obj = getItem(position) as String
            (holder.params as ScheduleCourtItemBinding).label.text = obj
        } else {
            super.bindItemData(holder, position)
        }
    }
}
