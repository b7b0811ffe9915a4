/*
 * Tutorial step that shows a copy of the in-stadium media grid inside a FancyShowCaseView, filled
 * with media items and placed at a screen position supplied by the manager. Media and position may
 * arrive before or after the overlay is inflated, so both are stored. The inflate callback applies
 * whatever is already stored and then keeps applying new positions through a LiveData observer.
 * clear detaches the observer and the adapter so the step can be built again.
 */
package com.galvimex.dradato.ui.tutorial.instadia.steps

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galvimex.dradato.R
import com.galvimex.dradato.ui.instadia.InStadiaAdapter
import com.galvimex.dradato.ui.instadia.MediaItem
import com.galvimex.dradato.ui.tutorial.ScreenPoint
import com.galvimex.dradato.ui.tutorial.TutorialUtil
import com.galvimex.dradato.ui.tutorial.steps.TutorialStepBuilder
import com.galvimex.dradato.ui.views.decoration.MediaDecoration
import me.toptas.fancyshowcase.FancyShowCaseView
import me.toptas.fancyshowcase.FocusShape
import me.toptas.fancyshowcase.OnViewInflateListener

class InstadiaNewsStepBuilder : TutorialStepBuilder {

    /**
     * Assigning this pushes the list into the current adapter if the overlay exists; any non-null
     * value marks the step ready.
     */
    var media: List<MediaItem>? = null
        set(value) {
            field = value
            updateMediaItems(value)
        }

    private var recycler: RecyclerView? = null

    /**
     * Holds the latest position, so a value set before inflation is still applied afterwards.
     */
    private val recyclerPositions = MutableLiveData<ScreenPoint>()
    private val recyclerPositionObserver = Observer<ScreenPoint> { updateRecyclerPosition(it) }

    fun setMediaItemPosition(screenPoint: ScreenPoint) {
        recyclerPositions.value = screenPoint
    }

    override fun build(activity: Activity): FancyShowCaseView {
        return FancyShowCaseView.Builder(activity)
            .focusShape(FocusShape.CIRCLE)
            .backgroundColor(TutorialUtil.getBackgroundTutorialColor(activity))
            .customView(R.layout.show_case_instadia_news, object : OnViewInflateListener {
                override fun onViewInflated(view: View) {
                    recycler = view.findViewById<RecyclerView>(R.id.recyclerView)?.apply {
                        adapter = InStadiaAdapter(context)
                        layoutManager = GridLayoutManager(context, 2).apply {
                            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                                // Positions 0, 3, 6 and so on take both spans and the rest take
                                // one, so three items show as one wide card above two half-width
                                // cards.
                                override fun getSpanSize(position: Int): Int = if (position % 3 == 0) 2 else 1
                            }
                        }
                        val margin: Int = resources.getDimensionPixelOffset(R.dimen.m5)
                        this.addItemDecoration(MediaDecoration(margin, false))
                    }

                    recyclerPositions.value?.let { updateRecyclerPosition(it) }

                    // observeForever is not tied to a lifecycle, so the observer stays attached
                    // until clear removes it.
                    recyclerPositions.observeForever(recyclerPositionObserver)
                    updateMediaItems(media)
                }

            }).fitSystemWindows(false)
            .build()
    }

    override fun clear() {
        // The setter runs here too, but a null list leaves the adapter untouched; the adapter
        // itself is dropped afterwards.
        media = null
        recyclerPositions.removeObserver(recyclerPositionObserver)
        recycler?.adapter = null
        recycler = null
    }

    override fun isStepReady(): Boolean {
        return media != null
    }

    private fun updateRecyclerPosition(point: ScreenPoint) {
        recycler?.apply {
            val params = layoutParams as ViewGroup.MarginLayoutParams
            params.topMargin = point.y
            params.marginStart = point.x
            layoutParams = params
        }
    }

    private fun updateMediaItems(media: List<MediaItem>?) {
        (recycler?.adapter as? InStadiaAdapter)?.apply {
            if (media != null) {
                setItems(media)
            }
        }
    }
}
