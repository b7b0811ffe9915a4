/*
 * Builds a tutorial overlay for the agenda screen that shows a single event card in a two-column
 * grid over a dimmed background with a circular focus. The caller supplies the event and a top
 * offset. When the custom layout is inflated, the grid's top margin is set from that offset minus
 * the correction from getAgendaDiff. The overlay is only built here, not shown, so the caller
 * decides when to display it.
 */
package com.galvimex.dradato.ui.tutorial.agenda

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galvimex.dradato.R
import com.galvimex.dradato.models.map.Event
import com.galvimex.dradato.ui.agenda.events.AgendaEventsAdapter
import com.galvimex.dradato.ui.tutorial.TutorialUtil
import com.galvimex.dradato.ui.views.decoration.GridDecoration
import com.galvimex.dradato.utils.AppUtils
import me.toptas.fancyshowcase.FancyShowCaseView
import me.toptas.fancyshowcase.FocusShape
import me.toptas.fancyshowcase.OnViewInflateListener

class TutorialAgendaUtil : TutorialUtil() {

    companion object {

        fun showTutorialAgendaItem(event: Event, marginTop: Int, activity: Activity): FancyShowCaseView {
            return FancyShowCaseView.Builder(activity)
                .focusShape(FocusShape.CIRCLE)
                .backgroundColor(getBackgroundTutorialColor(activity))
                .customView(R.layout.show_case_agenda_item, object : OnViewInflateListener {
                    override fun onViewInflated(customView: View) {
                        val recyclerView =
                            customView.findViewById<RecyclerView>(com.galvimex.androlandgarros.R.id.recycler)

                        val params = recyclerView.layoutParams as ViewGroup.MarginLayoutParams
                        // Example: a marginTop of 300 with a 72 px status bar that cannot be
                        // inverted gives a top margin of 228, while an invertible status bar
                        // leaves it at 300.
                        params.topMargin = marginTop - getAgendaDiff(activity)
                        recyclerView.layoutParams = params
                        val gridLayoutManager = GridLayoutManager(activity, 2)
                        recyclerView.layoutManager = gridLayoutManager
                        recyclerView.addItemDecoration(
                            GridDecoration(
                                activity.resources
                                    .getDimensionPixelOffset(R.dimen.m5),
                                2
                            )
                        )

                        // The adapter holds only the event passed in, so the grid always shows
                        // exactly one card.
                        val adapter = AgendaEventsAdapter()
                        adapter.addItem(event)
                        recyclerView.adapter = adapter
                    }

                }).fitSystemWindows(false)
                .build()
        }

        /**
         * Returns the status bar height from calculateStatusBarHeight when AppUtils reports that
         * the status bar cannot be inverted, and zero otherwise.
         */
        private fun getAgendaDiff(activity: Activity): Int {
            return if (!AppUtils.canInvertStatusBar()) {
                calculateStatusBarHeight(activity)
            } else {
                0
            }
        }
    }
}
