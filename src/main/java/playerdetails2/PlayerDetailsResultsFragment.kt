/*
 * Shows a player's matches in a RecyclerView with pull-to-refresh, loading the player's detail
 * from PlayerRepository on creation and on each refresh. The result goes to a ResultObserver with
 * event 0, which fills the adapter and stops the spinner.
 */
package playerdetails2

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.content.ItemActionHandler
import app.dispatch.TypedHolder
import com.galvimex.androlandgarros.R
import io.reactivex.android.schedulers.AndroidSchedulers
import org.koin.android.ext.android.inject
import playerdetails.SwipeRefreshFragment
import repository.PlayerRepository

class PlayerDetailsResultsFragment : SwipeRefreshFragment() {
    var binding: TypedHolder? = null
    private val playerRepository: PlayerRepository by inject()

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val holder = TypedHolder.bindRecyclerLayout(view)
        binding = holder
        val resultsAdapter = PlayerDetailsResultsAdapter()
        // The holder's second slot is the RecyclerView; ResultObserver reads the adapter back from
        // it.
        val recyclerView = holder.second as RecyclerView
        recyclerView.adapter = resultsAdapter
        recyclerView.layoutManager = LinearLayoutManager(context)
        resultsAdapter.selectedItem = ItemActionHandler(resultsAdapter, 9)
        onRefreshRequested()
    }

    override fun onRefreshRequested() {
        swipeLayout?.isRefreshing = true
        // Disposing the earlier request first keeps an older response from overwriting the list.
        disposable?.dispose()
        // requireArguments throws if the fragment was created without arguments.
        val playerDetail = playerRepository.loadPlayerDetail(requireArguments().getLong("EXTRA_PLAYER_ID"))
        val observer = ResultObserver(this, 0)
        playerDetail.observeOn(AndroidSchedulers.mainThread()).subscribe(observer)
        disposable = observer
    }

    override val layoutId: Int
        get() = R.layout.fragment_recycler_view
}
