/*
 * Drives the in-stadium tutorial by feeding three step builders (news, map, services) the screen
 * geometry each needs before the shared TutorialManager logic can show them. Geometry arrives
 * through subscriptions. The map icon is subscribed in init, while the services area and the first
 * media item's position are subscribed only when setItems first receives a list. Each update
 * stores its data in the matching step and then calls onDataChanged. A stored preference decides
 * whether any subscription is made, and finishing the tutorial clears that preference.
 */
package com.galvimex.dradato.ui.tutorial.instadia

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvimex.androlandgarros.R
import com.galvimex.dradato.ui.instadia.InStadiumAdapterItem
import com.galvimex.dradato.ui.instadia.MediaItem
import com.galvimex.dradato.ui.tutorial.ScreenPoint
import com.galvimex.dradato.ui.tutorial.TutorialManager
import com.galvimex.dradato.ui.tutorial.TutorialViewInfo
import com.galvimex.dradato.ui.tutorial.instadia.steps.InstadiaMapStepBuilder
import com.galvimex.dradato.ui.tutorial.instadia.steps.InstadiaNewsStepBuilder
import com.galvimex.dradato.ui.tutorial.instadia.steps.InstadiaServicesStepBuilder
import com.galvimex.dradato.ui.tutorial.steps.TutorialStepBuilder
import com.galvimex.dradato.ui.tutorial.subscribeRecyclerInfo
import com.galvimex.dradato.ui.tutorial.subscribeViewInfo
import com.galvimex.dradato.ui.tutorial.subscribeViewPosition
import com.galvimex.dradato.utils.PreferenceUtils

class InstadiaTutorialManager(private val view: View) : TutorialManager() {

    private val recyclerView: RecyclerView

    private val mapStep: InstadiaMapStepBuilder
    private val servicesStep: InstadiaServicesStepBuilder
    private val newsStep: InstadiaNewsStepBuilder

    private val steps: List<TutorialStepBuilder>
    /**
     * Keeps the first list accepted by setItems while the tutorial is needed; later lists do not
     * replace it.
     */
    private var items: List<InStadiumAdapterItem>

    /**
     * Set to true after the first setItems call made while the tutorial is needed, so later lists
     * neither change the steps nor add more subscriptions.
     */
    private var hasMediaData = false

    init {
        if (isNeedShowTutorial()) {
            view.findViewById<View>(R.id.mapIcon).subscribeViewInfo { setMapTutorialInfo(it) }
        }

        recyclerView = view.findViewById(R.id.recycler)

        mapStep = InstadiaMapStepBuilder()
        servicesStep = InstadiaServicesStepBuilder()
        newsStep = InstadiaNewsStepBuilder()

        // getSteps returns them in this order: news, then map, then services.
        steps = listOf(newsStep, mapStep, servicesStep)
        items = listOf()
    }

    override fun getSteps(): List<TutorialStepBuilder> {
        return steps
    }

    override fun isNeedShowTutorial(): Boolean {
        return PreferenceUtils.isNeedShowInstadiaTutorial
    }

    fun setNeedShowTutorial(value: Boolean) {
        PreferenceUtils.isNeedShowInstadiaTutorial = value
    }

    override fun onTutorialCompleted() {
        setNeedShowTutorial(false)
    }

    private fun setMapTutorialInfo(mapInfo: TutorialViewInfo) {
        mapStep.setViewInfo(mapInfo)
        onDataChanged()
    }

    private fun setServicesInfo(servicesInfo: TutorialViewInfo) {
        servicesStep.setViewInfo(servicesInfo)
        onDataChanged()
    }

    private fun setNewsInfo(point: ScreenPoint) {
        newsStep.setMediaItemPosition(point)
        onDataChanged()
    }

    fun setItems(news: List<InStadiumAdapterItem>) {
        if (isNeedShowTutorial()) {
            if (!hasMediaData) {
                this.items = news

                val margin = recyclerView.resources
                    .getDimensionPixelOffset(com.galvimex.dradato.R.dimen.m5)

                // Only the first three media items go into the news step, and assigning them also
                // makes that step report itself ready.
                newsStep.media = news.filterIsInstance<MediaItem>().take(3)

                // This is -1 when news holds no MediaItem; the same index bounds the services
                // subscription and anchors the news position.
                val mediaPosition = news.indexOfFirst { it is MediaItem }

                recyclerView.subscribeRecyclerInfo(
                    0,
                    mediaPosition,
                    margin,
                    margin
                ) { setServicesInfo(it) }

                recyclerView.subscribeViewPosition(mediaPosition, margin) {
                    setNewsInfo(it)
                }

                view.requestLayout()
            }

            hasMediaData = true
        }
    }
}
