/*
 * Base for tutorial steps whose showcase layout holds one ImageView filled and positioned from a
 * TutorialViewInfo bitmap and point. setViewInfo pushes info into LiveData. Once the layout
 * inflates, the subclass locates the view, and a forever observer keeps it in sync. clear detaches
 * the observer and drops both the view and the info.
 */
package com.galvimex.dradato.ui.tutorial.steps

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.galvimex.dradato.ui.tutorial.TutorialUtil
import com.galvimex.dradato.ui.tutorial.TutorialViewInfo
import me.toptas.fancyshowcase.FancyShowCaseView
import me.toptas.fancyshowcase.FocusShape
import me.toptas.fancyshowcase.OnViewInflateListener

abstract class SimpleStepBuilder : TutorialStepBuilder {

    private var tutorialView: ImageView? = null
    private val viewInfo = MutableLiveData<TutorialViewInfo>()
    /**
     * Stored once so that clear removes exactly the observer that build registered.
     */
    private val marginObserver: Observer<TutorialViewInfo> = Observer { viewInfo -> setInfo(viewInfo) }

    fun setViewInfo(info: TutorialViewInfo) {
        // Assigning value directly requires a call on the main thread.
        viewInfo.value = info
    }
    override fun build(activity: Activity): FancyShowCaseView =
        FancyShowCaseView.Builder(activity)
            .focusShape(FocusShape.CIRCLE)
            .backgroundColor(TutorialUtil.getBackgroundTutorialColor(activity))
            .customView(getLayoutId(), object : OnViewInflateListener {
                override fun onViewInflated(view: View) {
                    tutorialView = findTutorialView(view)
                    viewInfo.value?.let { setInfo(it) }
                    viewInfo.observeForever(marginObserver)
                }
            })
            .fitSystemWindows(false)
            .build()

    protected abstract fun getLayoutId(): Int

    protected abstract fun findTutorialView(view: View): ImageView

    /**
     * Does nothing before inflation or after clear, because tutorialView is null then.
     */
    private fun setInfo(info: TutorialViewInfo) {
        tutorialView?.let {
            Glide.with(it.context)
                .load(info.bitmap)
                .into(it)
            with(it.layoutParams as ViewGroup.MarginLayoutParams) {
                topMargin = info.point.y
                marginStart = info.point.x
                // The size follows the bitmap in pixels; a null bitmap gives 0 by 0.
                width = info.bitmap?.width ?: 0
                height = info.bitmap?.height ?: 0
                // Reassigning layoutParams makes the view apply the changed margins and size.
                it.layoutParams = this
            }
        }
    }

    override fun clear() {
        viewInfo.removeObserver(marginObserver)
        // Clearing the value also makes isStepReady return false until new info with a bitmap is
        // set.
        viewInfo.value = null
        tutorialView = null
    }

    override fun isStepReady(): Boolean = viewInfo.value?.bitmap != null
}
