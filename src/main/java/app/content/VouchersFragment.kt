package app.content

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseFragment2
import feed.items.FeedAdapter

/**
 * The vouchers list of VouchersActivity. ContentPresenter loads the vouchers and
 * TicketsResultHandler renders them into [adapter]; a tap on a voucher row opens its details
 * through ItemActionHandler kind 0.
 */
class VouchersFragment : BaseFragment2() {

    @JvmField
    val adapter = FeedAdapter(1)
    private lateinit var presenter: ContentPresenter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter = ContentPresenter(this)
        presenter.loadData()
    }

    override fun reloadPage() {
        presenter.loadData()
    }

    override fun setupRecyclerView(view: RecyclerView) {
        super.setupRecyclerView(view)
        view.layoutManager = LinearLayoutManager(requireContext())
        view.adapter = adapter
        adapter.selectedItem = ItemActionHandler(this, 0)
    }

    override fun onDestroyView() {
        presenter.subscription?.dispose()
        super.onDestroyView()
    }
}
