/*
 * Shows upcoming matches from a ViewModel scoped to the host activity. onViewCreated wires the
 * adapter, sticky headers, filter views and observers, then calls subscribeToMatches.
 * subscribeToMatches marks the scene as loading, drops any earlier fetch and requests matches for
 * the current language. Every scene is rendered through handleScene with showMatches, which keeps
 * only active statuses and puts one date header before them.
 */
package app.matches

import android.os.Bundle
import android.view.View
import analytics.DateUtils
import analytics.LocaleUtils
import analytics.PreferencesManager
import androidx.lifecycle.ViewModelProvider
import app.notifications.ScheduleAdapter
import playerdetails2.ResultObserver
import app.schedule.StickyHeaderDecoration
import app.schedule2.Match
import app.ui.text.MediaKind
import app.core.isEmptyData
import app.core.withLoadingUnit
import io.reactivex.android.schedulers.AndroidSchedulers
import org.koin.android.ext.android.get
import app.model6.Scene
import java.text.SimpleDateFormat
import java.util.Locale

class UpcomingMatchesFragment : MatchesBaseFragment() {
    override fun subscribeToMatches() {
        // loadMatches runs only while the adapter holds no items.
        if (!hasAdapterItems()) {
            loadMatches()
        }
        viewModel.run {
            // The !! relies on the LiveData's initial LoadingState from MatchesViewModel2.
            val scene = matches.value!!
            matches.value = scene.withLoadingUnit(scene.isEmptyData())
            // The earlier fetch is disposed before the new one starts, so its result is no longer
            // delivered; entries are prepared in doOnSuccess, before the switch to the main
            // thread.
            subscription?.dispose()
            subscription = repository.playerSource
                .fetchMatches(LocaleUtils.getCurrentLanguage(), "shd")
                .doOnSuccess { response ->
                    response.oop.forEach { MatchesViewModel2.prepareMatches(it) }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(ResultObserver(this, 2))
        }
    }

    lateinit var viewModel: MatchesViewModel2

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Activity scope keeps the scene and subscription across recreations of this fragment's
        // view.
        viewModel = ViewModelProvider(requireActivity())[MatchesViewModel2::class]
        val binding = binding!!
        val historyList = binding.historyList
        val adapter = ScheduleAdapter(3).apply {
            selectedItem = { _, _, _ -> notifyDataSetChanged() }
        }
        val simpleDateFormat = SimpleDateFormat("yyyyMMdd", Locale.ENGLISH)
        val showMatches: (List<Match>, String) -> Unit = { matches, requestDate ->
            if (isAdded) {
                adapter.setItems(matches.filterByStatus().withDateHeader(simpleDateFormat, requestDate))
            }
        }
        // Both filter callbacks re-render the scene already held by the ViewModel; neither starts
        // a fetch.
        setupFilterViews(
            binding,
            null,
            "Upcoming",
            { handleScene(binding, viewModel.matches.value!!, showMatches) },
            { handleScene(binding, viewModel.matches.value!!, showMatches) },
            null
        )
        historyList.adapter = adapter
        historyList.addItemDecoration(StickyHeaderDecoration().apply { headerAdapter = adapter })

        val renderMatches: (Scene<Any?>) -> Unit = { scene ->
            handleScene(binding, scene, showMatches)
        }
        // Bound to the view lifecycle, so observing stops with the view while the ViewModel lives
        // on.
        viewModel.matches.observe(viewLifecycleOwner, renderMatches)

        get<PreferencesManager>().createFavoritePlayerListViewModel().observe(
            viewLifecycleOwner,
            adapter::updateFavoritesIds
        )
        // Called after the observer is registered, so the loading scene it sets is rendered.
        subscribeToMatches()
    }

    companion object {
        /**
         * Keeps only upcoming, live, interrupted and to-finish matches, in their original order; an empty
         * input gives an empty list.
         */
        fun List<Match>.filterByStatus(): ArrayList<Match> {
            val filtredList = ArrayList<Match>()
            this.forEach {
                when (it.statusInfo) {
                    MediaKind.UPCOMING,
                    MediaKind.LIVE,
                    MediaKind.INTERRUPTED,
                    MediaKind.TO_FINISH -> {
                        filtredList.add(it)
                    }
                    else -> {}
                }
            }
            return filtredList
        }

        /**
         * Empty input gives an empty list; otherwise one formatted date header comes before all
         * the items. If requestDate does not parse as yyyyMMdd, the header is left out and only
         * the items are returned.
         */
        fun List<Any>.withDateHeader(
            simpleDateFormat: SimpleDateFormat,
            requestDate: String
        ): ArrayList<Any> {
            return arrayListOf<Any>().apply {
                if (this@withDateHeader.isNotEmpty()) {
                    val currDate = try {
                        simpleDateFormat.parse(requestDate)
                    } catch (e: Exception) {
                        null
                    }
                    currDate?.let {
                        val header = DateUtils.formatDate(it.time, DateUtils.getDatePattern())
                        if (!contains(header)) {
                            add(header)
                        }
                    }
                    addAll(this@withDateHeader)
                }
            }
        }
    }
}
