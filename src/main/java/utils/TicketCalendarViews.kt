package utils

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2
import ad.StateAdapter
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.named
import org.koin.ext.getFullName
import r7.CellItem
import viewmodel.TicketListViewModel
import x7.linearLayoutManager
import x7.setupRecyclerView

/** The view model of the screen's store for state [S] and output events [O], kept by this fragment. */
@Suppress("UNCHECKED_CAST")
inline fun <reified S : Any, reified O : Any> Fragment.getGabaViewModel(noinline parameters: ParametersDefinition? = null): TicketListViewModel<S, O> {
    val qualifier = named(listOfNotNull(null, S::class.getFullName(), O::class.getFullName(), "Store.Default.Qualifier").joinToString(""))
    return getViewModel<TicketListViewModel<*, *>>(qualifier, parameters = parameters) as TicketListViewModel<S, O>
}

fun RecyclerView.setup(adapter: RecyclerView.Adapter<*>, layoutManager: RecyclerView.LayoutManager, hasFixedSize: Boolean = true) =
    setupRecyclerView(adapter, layoutManager, hasFixedSize)

fun defaultLayoutManager(context: Context): RecyclerView.LayoutManager = context.linearLayoutManager()

fun ViewPager2.registerForRecyclerViewAdapter(adapter: RecyclerView.Adapter<*>) {
    this.adapter = adapter
}

/** Nothing to prepare before the pager shows its first page. */
fun onViewPagerInit() = Unit

/** Shows [newList] in this list, then runs [callback]; [refreshLayout] spins while [refreshing]. */
fun RecyclerView.setUpUiRefresh(
    adapter: StateAdapter,
    newList: List<CellItem<*, *>>,
    callback: () -> Unit = {},
    refreshLayout: SwipeRefreshLayout? = null,
    refreshing: Boolean = false,
) {
    if (this.adapter !== adapter) this.adapter = adapter
    adapter.update(newList, callback)
    refreshLayout?.isRefreshing = refreshing
}

/** Opens the ticketing web site. */
object BrowserUtils {
    fun openWebSiteTickets(context: Context, url: String) = common.UrlOpener.open(context, url)
}
