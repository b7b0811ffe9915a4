/*
 * Shows agenda events passed in through the fragment arguments as a two-column grid and opens a
 * details screen for the tapped event. Create it with newInstance, because the events and the
 * tracking page type are only read back from the arguments bundle it fills. The adapter and the
 * click handler both use the same events list, so a tapped position indexes straight into it. When
 * the fragment becomes visible to the user, a page hit is sent to the tracker.
 */
package com.galvimex.dradato.ui.agenda.events

import android.app.ActivityOptions
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.galvimex.dradato.R
import com.galvimex.dradato.models.map.Event
import com.galvimex.dradato.ui.base.BaseFragment
import com.galvimex.dradato.ui.tutorial.TutorialUtil
import com.galvimex.dradato.ui.tutorial.agenda.TutorialAgendaActivity
import app.schedule.SpacingItemDecoration
import com.galvimex.dradato.utils.PreferenceUtils
import com.galvimex.dradato.utils.XitiTracker
import kotlinx.android.synthetic.main.fragment_agenda_activities.*

class AgendaEventsFragment : BaseFragment() {

    // This is lazy, so the arguments are read on first use, after newInstance has attached them.
    // It is null if the fragment was created without them.
    private val events by lazy { arguments?.getParcelableArrayList<Event>(EVENT_EXTRA) }

    private val adapter = AgendaEventsAdapter()

    override fun getLayoutId() = R.layout.fragment_agenda_activities

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing list shows an empty grid instead of failing.
        adapter.items = events ?: emptyList()
        adapter.setItemClickListener { _, _, i ->
            events?.get(i)?.let {
                this.context?.let { context ->
                    val intent = AgendaEventDetailsActivity.getLaunchIntent(context, it)
                    // On API 21 and above this uses the framework ActivityOptions and otherwise
                    // the compat wrapper, both with the same fade in and fade out.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        context.startActivity(intent, ActivityOptions
                                .makeCustomAnimation(context, android.R.anim.fade_in, android.R.anim.fade_out).toBundle())
                    } else {
                        ActivityCompat.startActivity(context, intent, ActivityOptionsCompat
                                .makeCustomAnimation(context, android.R.anim.fade_in, android.R.anim.fade_out).toBundle())
                    }
                }
            }
        }
        recycler.layoutManager = GridLayoutManager(context, 2)
        // The 2 passed here matches the grid's two columns.
        recycler.addItemDecoration(SpacingItemDecoration(resources.getDimensionPixelOffset(R.dimen.m5), 2))
        recycler.adapter = adapter
    }

    override fun onResume() {
        super.onResume()
    }

    private fun tryShowTutorial() {
        recycler.post {
            if (PreferenceUtils.isNeedShowAgendaTutorial && this.isAdded && adapter.itemCount >= 0) {
                startActivity(TutorialAgendaActivity.getIntent(recycler.getContext(), adapter.getItem(0),
                        TutorialUtil.getTopOfView(recycler)))
                PreferenceUtils.isNeedShowAgendaTutorial = false
            }
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // A hit is sent only when the fragment becomes visible, and the type string from the
        // arguments names the tracked page.
        if (isVisibleToUser) {
            val type = arguments?.getString(TYPE_EXTRA)
                    ?: ""
            XitiTracker.hitPage(type, XitiTracker.OUTSTADIA_LEVEL2, XitiTracker.CHAPTER_AGENDA)
        }
    }

    companion object {
        private const val TYPE_EXTRA = "TYPE_EXTRA"
        private const val EVENT_EXTRA = "EVENT_EXTRA"

        fun newInstance(type: String, events: ArrayList<Event>): AgendaEventsFragment {
            val fragment = AgendaEventsFragment()
            val bundle = Bundle()
            bundle.putString(TYPE_EXTRA, type)
            bundle.putParcelableArrayList(EVENT_EXTRA, events)
            fragment.arguments = bundle
            return fragment
        }
    }
}
