/*
 * Builds a FancyShowCaseView overlay that highlights a favorite-player control. A custom layout's
 * arrow and favorite image are placed to match bounds that arrive through LiveData. When the
 * layout inflates, it is sized from the current bounds. An observer registered with observeForever
 * then re-applies each new value. Skipping or dismissing the showcase removes that observer, and
 * missing bounds collapse the image to zero size.
 */
package com.galvimex.dradato.ui.tutorial.players

import android.util.DisplayMetrics
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.galvimex.dradato.R
import com.galvimex.dradato.ui.tutorial.TutorialUtil
import com.galvimex.dradato.ui.tutorial.players.TutorialPlayersViewModel.FavoriteViewBounds
import com.galvimex.dradato.utils.AppUtils
import me.toptas.fancyshowcase.DismissListener
import me.toptas.fancyshowcase.FancyShowCaseView
import me.toptas.fancyshowcase.FocusShape
import me.toptas.fancyshowcase.OnViewInflateListener

class TutorialPlayersUtil : TutorialUtil() {

    companion object {

        fun showTutorialCaseFavoritePlayer(
            viewBounds: LiveData<FavoriteViewBounds>,
            activity: AppCompatActivity
        ): FancyShowCaseView {
            // Kept outside the listeners so the dismiss callbacks can unregister the same instance
            // that inflation registered; it stays null until inflation, so dismissing earlier
            // removes nothing.
            var observerBounds: Observer<FavoriteViewBounds>? = null

            fun removeObservers() {
                observerBounds?.let { viewBounds.removeObserver(it) }
            }

            fun changeBounds(bounds: FavoriteViewBounds?, arrowView: View, favoriteView: View) {
                // The arrow's top padding is one third of the target height, e.g. a height of 90
                // gives 30 px; null bounds give zero.
                arrowView.setPadding(0, (bounds?.height ?: 0) / 3, 0, 0)
                val params = favoriteView.layoutParams as RelativeLayout.LayoutParams
                // The status-bar offset from getDiffOutstadia is subtracted, e.g. a topMargin of
                // 300 with a 24 px offset gives 276.
                params.topMargin = bounds?.topMargin?.minus(getDiffOutstadia(activity)) ?: 0
                params.height = bounds?.height ?: 0
                params.width = bounds?.width ?: 0
                val dm = DisplayMetrics()
                activity.windowManager.defaultDisplay.getMetrics(dm)
                // The end margin is the screen width minus the target's right edge: on a 1080 px
                // screen, a start of 800 and a width of 100 give 180. Without bounds it falls back
                // to the width minus 100.
                params.marginEnd = dm.widthPixels - (bounds?.let { it.startMargin + it.width } ?: 100)
            }

            return FancyShowCaseView.Builder(activity)
                .focusShape(FocusShape.CIRCLE)
                .backgroundColor(TutorialUtil.getBackgroundTutorialColor(activity))
                .delay(0)
                .customView(R.layout.show_case_select_favorite_player, object : OnViewInflateListener {
                    override fun onViewInflated(customView: View) {
                        val tutorialArrowView = customView.findViewById<View>(R.id.imageViewArrow)
                        val tutorialFavoriteView = customView.findViewById<View>(R.id.imageViewFavorite)
                        changeBounds(viewBounds.value, tutorialArrowView, tutorialFavoriteView)
                        // observeForever is not tied to a lifecycle, so this observer keeps
                        // resizing the views until onSkipped or onDismiss removes it.
                        observerBounds = Observer {
                            changeBounds(it, tutorialArrowView, tutorialFavoriteView)
                        }
                        observerBounds?.let { viewBounds.observeForever(it) }
                    }
                })
                .dismissListener(object : DismissListener {
                    override fun onSkipped(id: String) {
                        removeObservers()
                    }

                    override fun onDismiss(id: String) {
                        removeObservers()
                    }
                })
                .fitSystemWindows(false)
                .build()
        }

        /**
         * Zero when AppUtils.canInvertStatusBar() is true, otherwise the status bar height
         * reported by TutorialUtil.
         */
        private fun getDiffOutstadia(activity: AppCompatActivity) =
            if (AppUtils.canInvertStatusBar()) 0 else TutorialUtil.calculateStatusBarHeight(activity)
    }
}
