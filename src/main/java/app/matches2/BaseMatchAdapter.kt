/*
 * Drives a match list in a RecyclerView whose rows are date labels, singles matches, doubles
 * matches, or one "no data" row when the list is empty. getItemViewType picks the row kind from
 * the item's runtime type and its match type, and getLayoutId maps that kind to a layout.
 * onCreateViewHolder rounds the flag images once per new holder, and bindItemData fills each row
 * through helper binders. The items list, filteredMatchIds and the lazily resolved preferences
 * object are read on every bind. Subclasses switch score, tiebreak and highlight display through
 * the open flags.
 */
package app.matches2

import analytics.UiUtils
import analytics.PreferencesManager
import analytics.clipToRoundedOutline
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.galvimex.dradato.ui.main.matches.enums.MatchTypesEnum
import app.events.EventStore2
import app.daltabex.DaltaBexHelper
import app.schedule2.Match
import app.ui.binding.ItemMatchDateBinding
import app.ui.binding.DaltaBexBinding
import app.ui.binding.MatchDoubleCellBinding
import app.ui.list.BaseRecyclerAdapter
import app.ui.list.ListItemViewHolder
import com.bumptech.glide.UiHelpers
import com.galvimex.androlandgarros.R

abstract class BaseMatchAdapter : BaseRecyclerAdapter() {

    /**
     * Null means no filtering; when set, any match whose id is absent gets a visible overlay.
     */
    var filteredMatchIds: List<String>? = null
    /**
     * Resolves the PreferencesManager from Koin on first access only, guarded for concurrent first
     * use; bindItemData casts the value back to PreferencesManager.
     */
    val configLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED, DependencyLazyProvider(this, 0))
    var items: List<Any?> = emptyList()

    /**
     * When items is empty, returns a fresh placeholder object for any position so the single "no
     * data" row can be requested; otherwise position must lie within items.
     */
    fun getItem(position: Int): Any? {
        if (items.isEmpty())
            return Any()
        return items[position]
    }

    open val isScoreVisible: Boolean = true

    open val isHighlightActiveEnabled
        get() = false

    open val isTiebreakVisible: Boolean = true

    // An empty list still shows one "no data" row
    override fun getItemCount(): Int = if (items.isEmpty()) {
        1
    } else items.size

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        // Checked after getItem because the placeholder object from an empty list would otherwise
        // fall into the date branch below.
        if (items.isEmpty()) return VIEW_TYPE_NO_DATA
        return when (item) {
            is Match -> if (MatchTypesEnum.isSingleType(item.type)) {
                VIEW_TYPE_MATCH
            } else {
                VIEW_TYPE_MATCH_DOUBLE
            }
            else -> VIEW_TYPE_DATE
        }
    }

    final override fun isClickEnabled(): Boolean {
        return false
    }

    /**
     * Only four kinds have layouts here; the placeholder, header and footer ids throw unless a
     * subclass overrides this.
     */
    override fun getLayoutId(viewType: Int): Int {
        return when (viewType) {
            VIEW_TYPE_NO_DATA -> R.layout.item_no_data
            VIEW_TYPE_DATE -> R.layout.item_match_date
            VIEW_TYPE_MATCH -> R.layout.match_cell
            VIEW_TYPE_MATCH_DOUBLE -> R.layout.match_double_cell
            else -> throw IllegalArgumentException("Unknown type $viewType")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListItemViewHolder {
        val holder = super.onCreateViewHolder(parent, viewType)
        // Rounding is done here, once per created holder, so rebinding a recycled row does not
        // repeat it.
        when (val binding = holder.params) {
            is DaltaBexBinding -> {
                val context = binding.root.context
                val corners = UiHelpers.d(context, 2.0f)
                binding.teamA.run {
                    clipToRoundedOutline(corners, playerFlag)
                }
                binding.teamB.run {
                    clipToRoundedOutline(corners, playerFlag)
                }
            }
            is MatchDoubleCellBinding -> {
                val context = binding.root.context
                val corners = UiHelpers.d(context, 2.0f)
                binding.teamA.run {
                    UiUtils.clipToRoundedOutline(corners, player1Flag)
                    UiUtils.clipToRoundedOutline(corners, player2Flag as ImageView)
                }
                binding.teamB.run {
                    UiUtils.clipToRoundedOutline(corners, player1Flag)
                    UiUtils.clipToRoundedOutline(corners, player2Flag as ImageView)
                }
            }
        }

        return holder
    }

    override fun bindItemData(holder: ListItemViewHolder, position: Int) {
        val binding = holder.params
        holder.itemView.setOnClickListener(itemClickListener)

        // The casts below assume the holder's view type matches the item at this position,
        // otherwise they throw ClassCastException; a no-data row matches no branch and stays as
        // inflated.
        when (holder.itemViewType) {
            VIEW_TYPE_DATE -> (binding as ItemMatchDateBinding).label.text = getItem(position) as String
            VIEW_TYPE_MATCH -> {
                val match = getItem(position) as Match
                val cellBinding = binding as DaltaBexBinding
                cellBinding.run {
                    // The highlight argument is true only when the subclass enables highlighting
                    // and at least one item is a night-session match.
                    DaltaBexHelper.bindDaltaBex(
                        this, match, configLazy.value as PreferencesManager, true, isScoreVisible, isHighlightActiveEnabled && hasActiveMatch, isTiebreakVisible
                    )

                    // Example: with filter ["a"], match "b" gives contains false, so the overlay
                    // is VISIBLE, and match "a" gives GONE; a null filter yields null, not false,
                    // so the overlay is GONE.
                    overlay.visibility = if (filteredMatchIds?.contains(match.matchId) == false)
                        View.VISIBLE
                    else
                        View.GONE
                }
            }
            VIEW_TYPE_MATCH_DOUBLE -> {
                val match = getItem(position) as Match
                val doubleCellBinding = binding as MatchDoubleCellBinding
                doubleCellBinding.run {
                    EventStore2.bindMatchItem(this, match, true, isScoreVisible, isHighlightActiveEnabled && hasActiveMatch, isTiebreakVisible)

                    overlay.visibility = if (filteredMatchIds?.contains(match.matchId) == false)
                        View.VISIBLE
                    else
                        View.GONE
                }
            }
        }
    }

    /**
     * Scans every item on each read; the && in bindItemData skips the scan while highlighting is
     * disabled.
     */
    val hasActiveMatch: Boolean
        get() = items.any {
            it is Match && it.isNightSession == true
        }

    /**
     * Ids come from one counter in declaration order: MATCH=1, MATCH_DOUBLE=2, DATE=3, NO_DATA=4,
     * PLACEHOLDER=5, HEADER=6, FOOTER=7, so reordering these lines changes the values.
     */
    companion object {
        var viewTypeCounter = 0
        val VIEW_TYPE_MATCH = ++viewTypeCounter
        val VIEW_TYPE_MATCH_DOUBLE = ++viewTypeCounter
        val VIEW_TYPE_DATE = ++viewTypeCounter
        val VIEW_TYPE_NO_DATA = ++viewTypeCounter
        val VIEW_TYPE_PLACEHOLDER = ++viewTypeCounter
        val VIEW_TYPE_HEADER = ++viewTypeCounter
        val VIEW_TYPE_FOOTER = ++viewTypeCounter
    }
}
