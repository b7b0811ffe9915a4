/*
 * Handles clicks on a matches screen's table, player and day filter buttons, choosing the branch
 * by actionType. Each branch casts its untyped arguments, calls updateFilterButtons, then reads
 * the clicked view's selected state. A selected button shows one of the results list, search view
 * or suggestions list and hides the other two; otherwise hideSearchViews runs. The branch then
 * clears the related adapter selection, calls resetFilters, runs the callback and finally logs a
 * navigation click.
 */
package app.ui.click

import android.view.View
import androidx.appcompat.widget.SearchView
import analytics.NavigationType
import app.matches.MatchesBaseFragment
import app.matches.resultsList
import app.matches.suggestionsList
import app.ui.binding.SearchScreenBinding
import com.galvimex.androlandgarros.R
import app.matches2.CategoryFilterAdapter
import app.matches2.DayFilterAdapter

/**
 * All four object parameters are untyped and cast inside onClick. A wrong argument type therefore
 * fails with ClassCastException only at click time. host must be a MatchesBaseFragment and extra a
 * String in every branch.
 */
class ClickActionListener(val host:Any?,val controller: Any?, val callback: Any?, val extra: Any?, val actionType: Int)
    : View.OnClickListener {

    override fun onClick(current: View) {
        // Any actionType other than 2 and 3 falls through to the day filter branch.
        when (actionType) {
            // Table filter button
            2 -> {
                // In the table branch, controller must be a CategoryFilterAdapter and callback a
                // non-null function.
                val categoryFilterAdapter = controller as CategoryFilterAdapter<Any?>
                val action = callback as () -> Unit
                val previousSection = extra as String

                val adapter = host as MatchesBaseFragment

                adapter.updateFilterButtons(R.id.filter_table_btn)

                if (current.isSelected) {
                    adapter.binding!!.resultsList.visibility = View.VISIBLE
                    (adapter.binding!!.searchView as View).visibility = View.GONE
                    adapter.binding!!.suggestionsList.visibility = View.GONE
                } else {
                    adapter.hideSearchViews()
                }
                // The category selection is cleared and the adapter notified, so the list redraws
                // with no chosen item before the filters are reset.
                categoryFilterAdapter.selectedItem2 = null
                categoryFilterAdapter.notifyDataSetChanged()

                adapter.resetFilters()

                action.invoke()

                // The click is logged as navigation to "tables", with extra passed through as the
                // previous section.
                adapter.viewModelHolder.hitClickWithDefaults(
                    NavigationType.NAVIGATION, "tables", 1, "Matches", previousSection
                )
            }
            // Player filter button
            3 -> {
                val binding = controller as SearchScreenBinding
                val action = callback as () -> Unit
                val previousSection = extra as String

                val adapter = host as MatchesBaseFragment

                adapter.updateFilterButtons(R.id.filter_player_btn)

                // The query is cleared without submitting it, and only when the button is
                // selected.
                if (current.isSelected) {
                    (binding.searchView as SearchView).setQuery("", false)
                }
                if (current.isSelected) {
                    (adapter.binding!!.searchView as View).visibility = View.VISIBLE
                    adapter.binding!!.resultsList.visibility = View.GONE
                    adapter.binding!!.suggestionsList.visibility = View.GONE
                } else {
                    adapter.hideSearchViews()
                }
                adapter.resetFilters()

                action.invoke()

                adapter.viewModelHolder.hitClickWithDefaults(
                    NavigationType.NAVIGATION, "players", 1, "Matches", previousSection
                )
            }
            // Day filter button
            else -> {
                // Here the adapter and callback are cast as nullable. The adapter is asserted
                // non-null after updateFilterButtons, while a null callback is simply skipped.
                val dayFilterAdapter = controller as DayFilterAdapter?
                val action = callback as (() -> Unit)?
                val previousSection = extra as String

                val adapter = host as MatchesBaseFragment

                adapter.updateFilterButtons(R.id.filter_day_btn)
                dayFilterAdapter!!

                if (current.isSelected) {
                    adapter.binding!!.suggestionsList.visibility = View.VISIBLE
                    adapter.binding!!.resultsList.visibility = View.GONE
                    (adapter.binding!!.searchView as View).visibility = View.GONE
                } else {
                    adapter.hideSearchViews()
                }
                // The date reset and redraw mirror the category reset in the table branch.
                dayFilterAdapter.selectedDate = -1L
                dayFilterAdapter.notifyDataSetChanged()

                adapter.resetFilters()

                action?.invoke()

                adapter.viewModelHolder.hitClickWithDefaults(
                    NavigationType.NAVIGATION, "days", 1, "Matches", previousSection
                )
            }
        }
    }
}
