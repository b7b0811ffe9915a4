/*
 * Sets up the agenda screen once the base fragment has created its view. It finds three required
 * child views, wraps them in a ButtonAction binding, colors the no-content texts, shows the loader
 * and starts an AccountPresenter loading events. It then wires pull-to-refresh, a two-column grid
 * of AgendaEventAdapter rows whose clicks go through AgendaItemClickHandler kind 0, and a click
 * listener on the pelteTia text. onDestroyView disposes the presenter's disposable and drops the
 * binding before the base teardown, so the lateinit presenter must already have been assigned by
 * onViewCreated.
 */
package app.agenda2

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.account.AccountPresenter
import app.auth.DeferredAction
import app.base.BaseListFragment
import app.dradato.listeners.ClickDispatchListener
import app.schedule.SpacingItemDecoration
import app.ui.playerdetails.SwitchDelegate
import app.viewbinding.ButtonAction
import app.ui.text.findChildViewById
import com.bumptech.glide.UiHelpers
import com.galvimex.androlandgarros.R
import io.reactivex.disposables.Disposable

class AgendaFragment : BaseListFragment() {
    /**
     * Non-null only between onViewCreated and onDestroyView.
     */
    var binding: ButtonAction? = null
    lateinit var presenter: AccountPresenter
    /**
     * Always true, so isRetainInstance below always returns true.
     */
    private val showToolbar: Boolean
        get() = true

    override fun getLayoutId(): Int = R.layout.fragment_agenda

    override fun isRetainInstance(): Boolean = showToolbar

    override fun onDestroyView() {
        // The disposable is nullable and is disposed only when present, so the presenter's
        // subscription does not outlive the view.
        val disposable = presenter.disposable as Disposable?
        if (disposable != null) {
            disposable.dispose()
        }
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val root = getContentView()

        // Look up the layout's views; a missing one fails with its resource name
        val pelteTia = findChildViewById(R.id.pelteTia, root) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.pelteTia))
        val recyclerView = findChildViewById(R.id.recyclerView, root) as RecyclerView?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.recyclerView))
        val swipeRefreshLayout = findChildViewById(R.id.swipeRefreshLayout, root) as SwipeRefreshLayout?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.swipeRefreshLayout))

        var viewBinding = ButtonAction(root as LinearLayout, pelteTia, recyclerView, swipeRefreshLayout, 6)
        binding = viewBinding

        val noContentText = getNoContentView()
        val color = view.context.getColor(R.color.agenda_event_no_data_title)
        noContentText.setNoContentTextColor(color)

        val noContentDescription = getNoContentView()
        val descriptionColor = view.context.getColor(R.color.agenda_event_no_data_description)
        noContentDescription.setNoContentSecondLineTextColor(descriptionColor)

        // The loader is shown before the presenter is created and asked to load events.
        showLoader()
        presenter = AccountPresenter(this)
        presenter.loadEvents()

        disposable = DeferredAction(this, 12)

        (viewBinding.swipeRefreshLayout as SwipeRefreshLayout).setColorSchemeResources(R.color.colorAccent, R.color.colorAccent)
        (viewBinding.swipeRefreshLayout as SwipeRefreshLayout).setOnRefreshListener(SwitchDelegate(this, 18))

        val adapter = AgendaEventAdapter()
        // Row clicks go to AgendaItemClickHandler kind 0, which reads the clicked StoryItem from
        // this adapter's itemsView and opens its details with the fragment view's context.
        adapter.selectedItem = AgendaItemClickHandler(adapter, view, 0)

        (viewBinding.recyclerView as RecyclerView).setLayoutManager(GridLayoutManager(context, 2))
        // The value 10 is passed through UiHelpers.d for this context and truncated to an Int; the
        // 2 passed with it matches the grid's span count.
        val spacing = UiHelpers.d(view.context, 10.0f).toInt()
        (viewBinding.recyclerView as RecyclerView).addItemDecoration(SpacingItemDecoration(spacing, 2))

        val recyclerAdapter: RecyclerView.Adapter<*> = adapter
        (viewBinding.recyclerView as RecyclerView).setAdapter(recyclerAdapter)

        (viewBinding.pelteTia as TextView).setOnClickListener(ClickDispatchListener(view, 16))
    }
}
