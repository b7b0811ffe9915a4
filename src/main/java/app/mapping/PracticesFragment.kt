/*
 * Shows the practices list: it creates a ContentPresenter when its view is created, asks it to
 * load, and reports the page view to analytics. reloadPage repeats the load on the same presenter.
 * setupRecyclerView adds a divider, a linear layout and the shared adapter. The empty-state and
 * progress helpers toggle the no-content view and the progress view owned by the hosting
 * PracticesActivity. When the view is destroyed, the presenter's subscription is disposed.
 */
package app.mapping

import android.os.Bundle
import io.reactivex.disposables.Disposable
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics.XitiTracker
import app.base.BaseFragment2
import app.content.ContentPresenter
import app.decoration2.DividerDecoration
import com.bumptech.glide.UiHelpers
import com.galvimex.androlandgarros.R
import com.galvimex.dradato.ui.practices.PracticesActivity
import org.koin.android.ext.android.inject

class PracticesFragment : BaseFragment2() {

    private val analytics: XitiTracker by inject()
    /**
     * Created with the fragment and reattached in setupRecyclerView, so the same adapter instance
     * outlives view recreation.
     */
    val practicesAdapter = PracticesAdapter()
    /**
     * Set in onViewCreated, so reloadPage or onDestroyView before that point would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var presenter: ContentPresenter


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter = ContentPresenter(this)
        presenter.loadData()

        analytics.trackPage("trainings_liste", 2, "Trainings")
    }

    override fun reloadPage() {
        presenter.loadData()
    }

    override fun setupRecyclerView(view: RecyclerView) {
        super.setupRecyclerView(view)
        // The divider takes 1f and 16f through UiHelpers.d and its color from the
        // instadia_practices_separator_color theme attribute.
        view.addItemDecoration(
            DividerDecoration(
                UiHelpers.d(requireContext(), 1f),
                UiHelpers.d(requireContext(), 16f),
                UiHelpers.f(R.attr.instadia_practices_separator_color, requireContext())
            )
        )
        view.layoutManager = LinearLayoutManager(requireContext())
        view.adapter = practicesAdapter
    }

    fun showEmptyState() {
        setProgressVisible(true)

        noContentView.apply {
            setNoContentTextAppearance(R.style.TextAppearance_Regular)
            setNoContentTextColor(UiHelpers.f(R.attr.green_color, requireContext()))
            // Child 1 of the no-content view is selected before its text and style are applied.
            displayedChild = 1
            setNoContentText(R.string.instadia_practices_empty_text)
        }

        hideLoading()
    }

    fun hideEmptyState() {
        setProgressVisible(false)
        showContent()
    }

    fun setProgressVisible(visible: Boolean) {
        // Does nothing when the host is not a PracticesActivity or its binding is null.
        val activity = (this.activity as? PracticesActivity) ?: return
        val progressView = activity.binding?.progressView ?: return
        progressView.isVisible = visible
    }

    /**
     * The presenter's subscription, if non-null, is disposed before the view is torn down.
     */
    override fun onDestroyView() {
        (presenter.subscription as Disposable?)?.dispose()
        super.onDestroyView()
    }

}
