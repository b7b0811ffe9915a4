/*
 * Acts as a one-argument callback whose behaviour depends on kind. Kind 0 only logs the four
 * captured values joined by "::". Any other kind casts them to a refresh action, a day-filter
 * adapter, a results fragment and a search binding, then renders the incoming Scene. These casts
 * throw ClassCastException if the captured values do not match. After any scene, the swipe-refresh
 * indicator mirrors the scene's isRefreshing flag.
 */
package analytics

import android.os.Bundle
import android.util.Log
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.matches.ResultsFragment
import app.model6.DataState
import app.model6.ErrorState
import app.model6.LoadingState
import app.model6.Scene
import app.schedule2.MatchList
import app.toolbar.model.SwitchedAction
import app.ui.binding.SearchScreenBinding
import app.matches2.DayFilterAdapter
import kotlin.jvm.internal.Ref

/**
 * Shared callback; [kind] selects the action performed with the captured values.
 */
class ResultHandler(
    private val first: Any,
    private val second: Any,
    private val third: Any,
    private val fourth: Any,
    private val kind: Int,
) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        when (kind) {
            0 -> Log.i("XITI", "hitPage:$first::$second::$third::$fourth")
            else -> {
                val onRefresh   = first as SwitchedAction
                val adapter         = second as DayFilterAdapter
                val fragment      = third as ResultsFragment
                val viewBinding = fourth as SearchScreenBinding
                val scene        = p1 as Scene<MatchList>
                // The refresh action runs first, for every scene state.
                onRefresh.invoke()
                when (scene) {
                    is ErrorState -> {
                        fragment.showError()
                    }
                    is LoadingState -> {
                        fragment.showLoading()
                    }
                    is DataState -> {
                        // Round ids are deduplicated through a hash set before being parsed as
                        // yyyyMMdd, so two matches in one round give one entry. Unparseable ids
                        // become 0, and a null match list gives an empty list.
                        val dateList = (scene.data.filteredMatches
                            ?.mapNotNull { match ->
                                match.schedule?.roundId
                            }?.toHashSet() ?: hashSetOf())
                            .mapTo(ArrayList()) { DateUtils.parseDateToMillis(it, "yyyyMMdd") }
                        // The hash set has no order, so sorting restores ascending time order for
                        // the adapter.
                        dateList.sortBy { it }

                        adapter.setItems(dateList)

                        // The chips receive every match from every round set of each filtered
                        // match; a schedule without round sets adds nothing.
                        fragment.updateFilterChips(
                            scene.data.filteredMatches.flatMap {
                                it.schedule?.roundSet
                                    ?.flatMap { entry -> entry.matches }.orEmpty()
                            }
                        )

                        fragment.showContent()
                    }
                }
                (viewBinding.swipeRefresh as SwipeRefreshLayout).isRefreshing = scene.isRefreshing
            }
        }
    }
}
