/*
 * Shows agenda events grouped by category key, one view-pager page per key, with pull-to-refresh.
 * onViewCreated wires the pager and its buttons, then creates and subscribes an AgendaPresenter.
 * Refresh gestures call load, and onResume calls forceUpdateEvents. The presenter answers through
 * the View callbacks. showResult stores a sorted copy of the groups in data. The inner adapter
 * reads data to build pages, and it rebuilds every page on each notifyDataSetChanged. The
 * presenter is unsubscribed in onDestroyView.
 */
package com.galvimex.dradato.ui.agenda

import android.app.ActivityOptions
import android.app.AlertDialog
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.MotionEvent
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.PagerAdapter
import com.galvimex.dradato.R
import com.galvimex.dradato.models.map.Event
import com.galvimex.dradato.ui.agenda.events.AgendaEventsFragment
import com.galvimex.dradato.ui.agenda.peltetia.PelteTiaActivity
import com.galvimex.dradato.ui.base.BaseContentFragment
import com.galvimex.dradato.ui.login.LoginActivity
import com.galvimex.dradato.utils.AlarmManagerUtils
import com.galvimex.dradato.utils.FontUtils
import kotlinx.android.synthetic.main.fragment_agenda.*
import java.util.SortedMap

class AgendaFragment : BaseContentFragment(), AgendaContract.View {

    override fun getEnableNoContentSwipeToRefresh(): Boolean = true

    /**
     * Null until the first result, so getCount is 0. The adapter takes the page order from the
     * sorted key order.
     */
    private var data: SortedMap<String, Collection<Event>>? = null

    private lateinit var pagerAdapter: AgendaAdapter

    lateinit var presenter: AgendaContract.Presenter

    override fun getLayoutId(): Int = R.layout.fragment_agenda

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        pagerAdapter = AgendaAdapter(childFragmentManager)
        viewPager.adapter = pagerAdapter
        // Block pull-to-refresh while the pager is being swiped, re-enable it on release
        viewPager.setOnTouchListener { v, event ->
            swipeRefreshLayout.isEnabled = false
            if (event.action == MotionEvent.ACTION_UP) {
                swipeRefreshLayout.isEnabled = true
            }
            // Returning false leaves the touch unconsumed, so the pager still scrolls.
            false
        }

        pelteTia.setOnClickListener {
            val context = it.context
            val intent = PelteTiaActivity.getLaunchIntent(it.context)
            // Both branches start the activity with the same fade-in and fade-out. Older versions
            // use the compat helpers.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                context.startActivity(
                    intent,
                    ActivityOptions.makeCustomAnimation(
                        context,
                        android.R.anim.fade_in,
                        android.R.anim.fade_out
                    ).toBundle()
                )
            } else {
                ActivityCompat.startActivity(
                    context,
                    intent,
                    ActivityOptionsCompat.makeCustomAnimation(
                        context,
                        android.R.anim.fade_in,
                        android.R.anim.fade_out
                    ).toBundle()
                )
            }
        }

        // A new presenter is made on each view creation. The field must be set here because
        // onResume and onDestroyView use the lateinit presenter.
        val presenter =
            AgendaPresenter(
                this,
                AlarmManagerUtils(view.context.applicationContext)
            )
        this.presenter = presenter
        presenter.subscribe()

        // The empty-page refresh and the swipe gesture both trigger the same full reload.
        setNoContentRefresh({
            presenter.load()
        })

        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent, R.color.colorAccent)
        swipeRefreshLayout.setOnRefreshListener { presenter.load() }
    }

    /**
     * Finishes the hosting activity, then launches the login screen from it.
     */
    override fun toLogin() {
        requireActivity().finish()
        startActivity(LoginActivity.getLaunchIntent(requireActivity()))
    }

    override fun showAuthError(callback: (() -> Unit)?) {
        // Returns without any dialog if the fragment is not attached to a context.
        val ctx = context ?: return
        val builder = AlertDialog.Builder(ctx)
        builder.setMessage(R.string.tickets_auth_error)
        // The callback runs on any dismissal, whether by OK, back or tapping outside.
        builder.setOnDismissListener {
            callback?.invoke()
        }
        builder.setPositiveButton(android.R.string.ok) { d, _ -> d.dismiss() }
        builder.create().show()
    }

    override fun onResume() {
        super.onResume()
        presenter.forceUpdateEvents()
    }

    override fun onDestroyView() {
        presenter.unsubscribe()
        super.onDestroyView()
    }

    override fun showResult(activities: Map<String, Collection<Event>>) {
        // Stopping the spinner is posted to the current thread's looper. It is skipped if the
        // fragment was detached by the time it runs.
        Handler().post {
            if (isAdded) {
                swipeRefreshLayout.isRefreshing = false
            }
        }
        hideNoContentRefreshLayout()

        // Uses natural String order. For example, keys "shopping", "food", "animation" become
        // pages in the order animation, food, shopping.
        data = activities.toSortedMap(Comparator<String> { o1, o2 -> o1.compareTo(o2) })
        // An empty map shows the no-content page and leaves the pager and calendar button
        // unchanged.
        if (data?.isEmpty() == true) {
            showNoContent()
            return
        }

        // The presenter decides visibility and calls back into showCalendarButton.
        presenter.checkShowCalendarButton(data!!)

        tabPointsLayout.setViewPager(viewPager)
        tabPointsLayout.setTypeface(
            FontUtils.getLightTypeFace(context!!),
            FontUtils.getBoldTypeFace(context!!)
        )
        // Together with getItemPosition returning POSITION_NONE, this recreates every page, so new
        // events appear even if the keys did not change.
        pagerAdapter.notifyDataSetChanged()

        showContent()
    }

    override fun showPageNoData() {
        Handler().post {
            if (isAdded) {
                swipeRefreshLayout.isRefreshing = false
            }
        }

        showNoContent()
    }

    override fun showCalendarButton(show: Boolean) {
        pelteTia.visibility = if (show) View.VISIBLE else View.GONE
    }


    private inner class AgendaAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {

        override fun getItem(position: Int): Fragment {

            // The pager only asks for positions below getCount, so the position indexes into the
            // sorted keys.
            val key: String? = data?.keys?.elementAt(position)
            val value = key?.let { data?.get(it) }
            // A missing key or value yields an empty list. The events are copied into an ArrayList
            // before being passed to newInstance.
            val offers = value?.toList() ?: emptyList()
            return AgendaEventsFragment.newInstance(
                key ?: "",
                ArrayList(
                    offers
                )
            )
        }

        override fun getCount() = data?.keys?.size ?: 0

        override fun getPageTitle(position: Int): CharSequence {
            // Only the three known keys get a localized title. Any other key shows a blank tab
            // title.
            return when (data?.keys?.elementAt(position)) {
                SHOPPING_CATEGORY -> getString(R.string.agenda_section_shopping)
                FOOD_CATEGORY -> getString(R.string.agenda_section_food)
                ANIMATION_CATEGORY -> getString(R.string.agenda_section_animations)
                else -> ""
            }
        }

        override fun getItemPosition(`object`: Any): Int {
            return PagerAdapter.POSITION_NONE
        }
    }

    /**
     * Map keys that these constants match get the known section titles.
     */
    companion object {
        private const val SHOPPING_CATEGORY = "shopping"
        private const val FOOD_CATEGORY = "food"
        private const val ANIMATION_CATEGORY = "animation"
    }

}
