/*
 * Shows one tab of the players pager as a list, with the tab's PlayersType read from the
 * "EXTRA_PLAYERS_TYPE" argument. The fragment keeps no data of its own. updateList reads state,
 * search mode and players from the parent PlayersContainerFragment and renders loading, error,
 * placeholder or rows. Tapping a country row sends a country search back to the parent, and
 * tapping a player opens their details.
 */
package players.ui

import analytics.DeepLinkRouter
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.model6.DataState
import app.model6.ErrorState
import app.model6.LoadingState
import app.base.BaseFragment2
import com.google.android.material.snackbar.Snackbar
import com.galvimex.androlandgarros.R

class PlayersListFragment : BaseFragment2() {

    /**
     * Throws unless this fragment is hosted as a child of PlayersContainerFragment, since the cast
     * targets a non-null type.
     */
    val playersContainer: PlayersContainerFragment
        get() = parentFragment as PlayersContainerFragment

    override fun reloadPage() {
        playersContainer.subscribeToPlayers()
    }

    override fun setupRecyclerView(view: RecyclerView) {
        // The favourites tab always gets this message set up; whether it is visible depends on
        // showPlaceholder and showContent in the base class.
        if (playersType == PlayersType.FAVORITES) {
            showMessage(R.string.content_availability_favourites_not_selected)
        }
        val listAdapter = PlayersListAdapter()
        listAdapter.selectedItem = { _, _, position ->
            when (val item = listAdapter.items[position]) {
                is CountryFilterItem -> {
                    // CountryFilterItem rows get their countryCode from a player in filterPlayers;
                    // the !! throws if that code is null.
                    playersContainer.selectCountry(item.contract.countryCode!!)
                }
                is PlayerItem -> {
                    DeepLinkRouter.openPlayerDetails(requireContext(), item.player.id)
                }
            }
        }
        view.adapter = listAdapter
        view.layoutManager = LinearLayoutManager(view.context)
    }

    fun updateList() {
        // updateList can be called by the parent before this page's view exists, and recyclerView
        // is not available then.
        if (view == null) {
            return
        }
        when (playersContainer.playersState) {
            is DataState -> {
                val list =
                    when (playersContainer.searchMode) {
                        // Both modes share one path because the text query, empty in DEFAULT_MODE,
                        // is applied inside playersOfType.
                        SearchMode.DEFAULT_MODE -> playersContainer.playersOfType(playersType)
                        SearchMode.SEARCH_PLAYER_MODE -> playersContainer.playersOfType(playersType)
                        SearchMode.SEARCH_COUNTY_MODE ->
                            playersContainer.players.filter {
                                when (playersType) {
                                    PlayersType.MEN -> it.isMale
                                    PlayersType.LADIES -> TextUtils.equals(it.sex, "F")
                                    PlayersType.FAVORITES -> it.isFavorite
                                } && it.countryCode == (playersContainer.selectedCountryCode ?: "")
                            }.map(::PlayerItem)
                    }
                (recyclerView!!.adapter as PlayersListAdapter).setItems(list)
                // An empty result, such as no favourites, shows the placeholder instead of an
                // empty list.
                if (hasAdapterItems()) {
                    showContent()
                } else {
                    showPlaceholder()
                }
            }

            is ErrorState -> {
                // On failure the placeholder replaces the list and a long snackbar reports the
                // lack of connection.
                showPlaceholder()
                view?.let {
                    Snackbar
                        .make(
                            it,
                            R.string.common_content_no_internet_connection,
                            Snackbar.LENGTH_LONG
                        )
                        .show()
                }
            }

            is LoadingState -> {
                showLoading()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateList()
    }

    /**
     * Redraws the page when it becomes the visible tab; the context check skips calls made before
     * the fragment is attached.
     */
    override fun setUserVisibleHint(visible: Boolean) {
        super.setUserVisibleHint(visible)
        if (context != null) {
            updateList()
        }
    }

    /**
     * Read from the arguments on every access; the !! throws if the argument is missing.
     */
    val playersType: PlayersType
        get() {
            val bundle = requireArguments()
            val serializable = if (Build.VERSION.SDK_INT >= 33) {
                bundle.getSerializable("EXTRA_PLAYERS_TYPE", PlayersType::class.java)
            } else {
                bundle.getSerializable("EXTRA_PLAYERS_TYPE") as PlayersType?
            }
            return serializable!!
        }
}
