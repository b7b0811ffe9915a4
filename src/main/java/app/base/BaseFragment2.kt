package app.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.galvimex.androlandgarros.R
import com.galvimex.dradato.ui.views.ContentViewFlipper

/**
 * Base of the current version's list screens (practices, vouchers, news, photos, players, matches,
 * schedule): the screen's layout is the content page of a [ContentViewFlipper], after its loader
 * (child 0) and its no-content page (child 1). A list with id recyclerView is handed to
 * [setupRecyclerView]; pulling a swipeRefreshLayout down calls [reloadPage].
 */
abstract class BaseFragment2 : Fragment() {

    /** The flipper between loader, no-content page and content; its no-content texts are set through it. */
    lateinit var noContentView: ContentViewFlipper
        private set

    /** The content's list, when it has one. */
    var recyclerView: RecyclerView? = null
        private set

    private var swipeRefreshLayout: SwipeRefreshLayout? = null

    /** The content layout; by default a pull-to-refresh list. */
    open fun getLayoutId(): Int = R.layout.fragment_base_recycler

    open fun setupRecyclerView(recyclerView: RecyclerView) {
    }

    /** Loads the content again; called when the list is pulled down. */
    open fun reloadPage() {
    }

    /** Whether the list shows anything, which decides between content and no-content page. */
    open fun hasAdapterItems(): Boolean = (recyclerView?.adapter?.itemCount ?: 0) > 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val flipper = ContentViewFlipper(inflater.context, null)
        flipper.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        inflater.inflate(getLayoutId(), flipper, true)
        return flipper
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        noContentView = view as ContentViewFlipper
        val content = getContentView()
        swipeRefreshLayout = content.findViewById(R.id.swipeRefreshLayout)
        swipeRefreshLayout?.setOnRefreshListener { reloadPage() }
        recyclerView = content.findViewById(R.id.recyclerView)
        recyclerView?.let { setupRecyclerView(it) }
    }

    override fun onDestroyView() {
        recyclerView = null
        swipeRefreshLayout = null
        super.onDestroyView()
    }

    /** The screen's own layout, the flipper's content page. */
    fun getContentView(): View = (requireView() as ViewGroup).getChildAt(CONTENT)

    fun showLoading() {
        noContentView.displayedChild = LOADER
    }

    /** Ends a load: stops the refresh spinner and leaves the loader for the content page. */
    fun hideLoading() {
        swipeRefreshLayout?.isRefreshing = false
        if (noContentView.displayedChild == LOADER) noContentView.displayedChild = CONTENT
    }

    fun showContent() {
        swipeRefreshLayout?.isRefreshing = false
        noContentView.displayedChild = CONTENT
    }

    fun showPlaceholder() {
        swipeRefreshLayout?.isRefreshing = false
        noContentView.displayedChild = NO_CONTENT
    }

    /** The text of the no-content page. */
    fun showMessage(@StringRes text: Int) {
        noContentView.setNoContentText(text)
    }

    private companion object {
        const val LOADER = 0
        const val NO_CONTENT = 1
        const val CONTENT = 2
    }
}
