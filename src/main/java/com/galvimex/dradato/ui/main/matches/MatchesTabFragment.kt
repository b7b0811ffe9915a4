/*
 * Shows matches in three tabs (results, live, upcoming) held in a ViewPager, and keeps the pager
 * in step with view models scoped to the activity. The live tab's title gets a count from the
 * observed live matches, and the pager follows the selected section as it is emitted. When the
 * preferences report that matches content is unavailable, the pager is hidden and a no-data
 * message is shown instead; this check runs again on every resume. inflateBinding checks each
 * required view, binding the empty-state include through data binding.
 */
package com.galvimex.dradato.ui.main.matches

import analytics.AnalyticsTracker
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import androidx.databinding.DataBindingUtil
import com.google.android.material.tabs.TabLayout
import com.galvimex.androlandgarros.R
import com.galvimex.dradato.ui.views.toolbar.RgToolbar
import analytics.PreferencesManager
import databinding.FragmentMatchesTabBinding
import app.ui.binding.EmptyStateBinding
import databinding.ItemNoDataBinding
import app.ui2.ViewBindingFragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import app.matches.MatchesPageChangeListener
import app.matches.MatchesPagerAdapter
import matches.MatchesTabViewModel
import app.toolbar.model.NavigationMode
import org.koin.android.ext.android.inject
import schedule.ScheduleMatches
import section.MatchesSection
import utils.ThemeColors
import app.core.ViewUtils
import app.core.getDataOrNull
import app.matches.MatchesViewModel
import views.ViewLookup

class MatchesTabFragment : ViewBindingFragment<FragmentMatchesTabBinding>() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(view) {
            with(binding) {
                // Both are lazy Koin injections, resolved the first time .value is read.
                val trackingActionProvider = inject<AnalyticsTracker>()
                val preferencesManagerProvider = inject<PreferencesManager>()

                toolbar.setup(
                    NavigationMode.NONE,
                    onActionClick = { trackingActionProvider.value.trackToolbarAction() }
                )

                // Page order follows this list, so LIVE sits at index 1; updateTabTitle relies on
                // that index.
                val matchesSections =
                    arrayListOf(MatchesSection.RESULTS, MatchesSection.LIVE, MatchesSection.UPCOMING)
                val pagerAdapter =
                    MatchesPagerAdapter(context, matchesSections, childFragmentManager)
                viewPager.adapter = pagerAdapter
                tabPointsLayout.setupWithViewPager(viewPager)
                pagerAdapter.notifyDataSetChanged()

                // Scoped to the activity, so every fragment in the same activity shares this
                // instance.
                val tabViewModel = ViewModelProvider(requireActivity())[MatchesTabViewModel::class.java]
                viewPager.addOnPageChangeListener(
                    MatchesPageChangeListener(
                        tabViewModel,
                        matchesSections,
                        pagerAdapter,
                        trackingActionProvider
                    )
                )
                ViewUtils.applyViewInsets(root, appBarLayout)

                val matchesViewModel = ViewModelProvider(requireActivity())[MatchesViewModel::class.java]
                // Observed with the view's lifecycle owner, so title updates stop once the view is
                // destroyed.
                matchesViewModel.liveMatches.observe(viewLifecycleOwner) { matches ->
                    updateTabTitle(this, pagerAdapter, matches)
                }

                // Collected in the view's lifecycle scope; indexOf returns -1 for a section that
                // is not in the list.
                viewLifecycleOwner.lifecycleScope.launch {
                    matchesViewModel.selectedSection.collect { section ->
                        viewPager.currentItem = matchesSections.indexOf(section)
                    }
                }

                // Re-reads the preference on each call, so later checks pick up changes.
                val isContentAvailable = { preferencesManagerProvider.value.isMatchesContentAvailable() }
                if (isContentAvailable()) {
                    // The same provider and class give back the same instance as matchesViewModel
                    // above.
                    val scheduleViewModel = ViewModelProvider(requireActivity())[MatchesViewModel::class.java]
                    // Loads the matches only when nothing has been loaded yet.
                    if (scheduleViewModel.state.value?.getDataOrNull() == null) {
                        scheduleViewModel.loadMatches()
                    }
                }

                itemNoData.messageView.setText(R.string.content_availability_matches)
                itemNoData.messageView.setTextColor(ThemeColors.getColorFromAttr(context, R.attr.no_content_color))

                // Shows exactly one of the pager and the no-data view.
                val updateContentAvailability = {
                    val available = isContentAvailable()
                    viewPager.visibility = if (available) View.VISIBLE else View.GONE
                    itemNoData.root.visibility = if (available) View.GONE else View.VISIBLE
                }
                updateContentAvailability()

                // Runs the check again on each resume, so a change made on another screen shows
                // when the user returns.
                viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                    if (event == Lifecycle.Event.ON_RESUME) {
                        updateContentAvailability()
                    }
                })
            }
        }
    }

    // Binds the inflated layout; fails with the id of the first missing view.
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentMatchesTabBinding {
        val view = inflater.inflate(R.layout.fragment_matches_tab, container, false)
        var id = R.id.appBarLayout
        val appBarLayout = ViewLookup.findById(R.id.appBarLayout, view) as LinearLayout?
        if (appBarLayout != null) {
            id = R.id.item_no_data
            // The include is bound through DataBindingUtil; the !! throws if the view is not the
            // root of a data-binding layout.
            val itemNoDataView = ViewLookup.findById(R.id.item_no_data, view)
            if (itemNoDataView != null) {
                val itemNoData =
                    DataBindingUtil.bind<EmptyStateBinding>(itemNoDataView)!!
                // The root must be a LinearLayoutCompat, otherwise this cast throws.
                val root = view as LinearLayoutCompat
                id = R.id.tabPointsLayout
                val tabPointsLayout = ViewLookup.findById(R.id.tabPointsLayout, view) as TabLayout?
                if (tabPointsLayout != null) {
                    id = R.id.toolbar
                    val toolbar = ViewLookup.findById(R.id.toolbar, view) as RgToolbar?
                    if (toolbar != null) {
                        id = R.id.viewPager
                        val viewPager = ViewLookup.findById(R.id.viewPager, view) as ViewPager?
                        if (viewPager != null) {
                            return FragmentMatchesTabBinding(
                                root, appBarLayout, itemNoData, tabPointsLayout, toolbar, viewPager
                            )
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    companion object {
        /**
         * Builds the title for the tab at index 1 from its page title, adding " (n)" only when the
         * count is above zero. For title T, a count of 3 with a non-empty match list gives "T
         * (3)", a count of 3 with an empty or null list gives "T (0)", and a count of 0 or null
         * matches gives just "T".
         */
        fun updateTabTitle(
            feed: FragmentMatchesTabBinding,
            pagerAdapter: MatchesPagerAdapter,
            matches: ScheduleMatches?
        ) {
            // getTabAt returns null when there are fewer than two tabs, and then no title is set.
            val tab = feed.tabPointsLayout.getTabAt(1)
            tab?.text = buildString {
                append(pagerAdapter.getPageTitle(1))
                val liveCount = matches?.count ?: 0
                if (liveCount > 0) {
                    val list = matches?.matchList
                    val matchesCount = if (!list.isNullOrEmpty() && liveCount > 0) liveCount else 0
                    append(String.format(" (%d)", matchesCount))
                }
            }
        }
    }
}
