/*
 * Gives the order of play screen its match list, navigation view and filter views. bind looks each
 * one up under the root and passes it to the private constructor by position, so bind is the only
 * way to build one.
 */
package databinding

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.galvimex.androlandgarros.R
import com.galvimex.dradato.ui.main.schedule.ScheduleNavigationView

/**
 * The views of schedule_fragment under the names the older order of play screen gives them
 * (the matches list, the court and match type filter lists, the players search).
 */
class ScheduleFragmentBinding private constructor(
    private val root: View,
    val matchesRecyclerView: RecyclerView,
    val scheduleNavigationView: ScheduleNavigationView,
    val filters: View,
    val courtFilter: TextView,
    val courtFilterList: RecyclerView,
    val playersFilter: TextView,
    val playersSearchView: SearchView,
    val matchTypeFilter: TextView,
    val matchTypeFilterList: RecyclerView,
    val favoritesFilter: TextView
) : ViewBinding {
    override fun getRoot(): View = root

    companion object {
        @JvmStatic
        fun bind(root: View) = ScheduleFragmentBinding(
            root,
            root.findViewById(R.id.recyclerView),
            root.findViewById(R.id.scheduleNavigationView),
            root.findViewById(R.id.filters),
            root.findViewById(R.id.courtFilter),
            root.findViewById(R.id.courtFilterRecyclerView),
            root.findViewById(R.id.playersFilter),
            root.findViewById(R.id.playersFilterSearchView),
            root.findViewById(R.id.matchTypeFilter),
            root.findViewById(R.id.matchTypeFilterRecyclerView),
            root.findViewById(R.id.favoritesFilter)
        )
    }
}
