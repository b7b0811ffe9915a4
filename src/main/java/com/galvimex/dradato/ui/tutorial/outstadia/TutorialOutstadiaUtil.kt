/*
 * Builds the onboarding overlays for this tutorial: full-screen showcase views with a circular
 * focus, the shared tutorial background colour, a custom layout per step and no system-window
 * fitting. Some overlays place a control in their layout at a screen position that arrives through
 * a MutableLiveData. Those overlays subscribe with observeForever while the custom layout is
 * inflated, and unsubscribe in both the skip and dismiss callbacks. Every top margin taken from
 * that data is reduced by the offset from getDiffOutstadia. Each method only builds the view and
 * returns it, so the caller decides when to show it.
 */
package com.galvimex.dradato.ui.tutorial.outstadia

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.galvimex.androlandgarros.R as AndrolandgarrosR
import com.galvimex.dradato.R
import com.galvimex.dradato.ui.live.LiveButtonView
import com.galvimex.dradato.ui.main.MainActivity
import analytics.DeepLinkRouter
import com.galvimex.dradato.ui.tutorial.TutorialUtil
import com.galvimex.dradato.utils.AppUtils
import com.galvimex.dradato.utils.NavigationUtils
import me.toptas.fancyshowcase.DismissListener
import me.toptas.fancyshowcase.FancyShowCaseView
import me.toptas.fancyshowcase.FocusShape

class TutorialOutstadiaUtil {

    companion object {

        private const val fitSystem = false

        /**
         * Returns an overlay whose live button is not draggable. Tapping the button closes the
         * overlay and opens the matches-live URI. The button's top margin follows liveTopMargin,
         * less the status-bar offset, for as long as the overlay is neither skipped nor dismissed.
         */
        fun showTutorialLiveButton(activity: AppCompatActivity, liveTopMargin: MutableLiveData<Int?>): FancyShowCaseView {
            // Declared before the builder so the click lambda can capture it; the click can only
            // happen after build() has assigned it, so the safe call is non-null at that point.
            var caseView: FancyShowCaseView? = null
            var observerMargin: Observer<Int?>? = null
            // observeForever is not tied to a lifecycle, so without this removal the observer
            // would keep the inflated layout reachable after the overlay closes.
            val removeObservers = {
                observerMargin?.let {
                    liveTopMargin.removeObserver(it)
                }
            }
            val changeMarginTop = { margin: Int?, view: View ->
                view.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    // A null margin counts as 0, so with a 72 px offset the button sits at -72; a
                    // margin of 300 gives 228.
                    topMargin = (margin ?: 0) - getDiffOutstadia(activity)
                }
            }
            caseView = FancyShowCaseView.Builder(activity)
                .focusShape(FocusShape.CIRCLE)
                .backgroundColor(TutorialUtil.getBackgroundTutorialColor(activity))
                .customView(R.layout.show_case_outstadia_live) {
                    with(it) {
                        val liveBtn = findViewById<LiveButtonView>(AndrolandgarrosR.id.liveButton)
                        liveBtn.dragable = false
                        liveBtn.clickListener = {
                            caseView?.removeView()
                            activity.startActivity(
                                    NavigationUtils.getIntentForUri(
                                            activity,
                                            NavigationUtils.URI_MATCHES_LIVE
                                    )
                            )
                        }
                        // No margin is applied here directly; observeForever delivers the current
                        // value at once if one has been set, and every later value after that.
                        observerMargin = Observer<Int?> { integer ->
                            changeMarginTop(integer, liveBtn)
                        }
                        observerMargin?.let(liveTopMargin::observeForever)
                    }
                }
                .dismissListener(object : DismissListener {
                    override fun onSkipped(id: String?) {
                        removeObservers()
                    }

                    override fun onDismiss(id: String?) {
                        removeObservers()
                    }

                })
            .fitSystemWindows(false)
            .build()

            return caseView
        }


        /**
         * Overlay whose choose-now button closes it and launches MainActivity with the favourites
         * deep link; it holds no observers, so it needs no dismiss listener.
         */
        fun showTutorialAddFavorites(activity: AppCompatActivity): FancyShowCaseView {
            // Same early declaration as in showTutorialLiveButton, so that the click handler can
            // reach the finished view.
            var caseView: FancyShowCaseView? = null
            caseView = FancyShowCaseView.Builder(activity)
                    .focusShape(FocusShape.CIRCLE)
                    .backgroundColor(TutorialUtil.getBackgroundTutorialColor(activity))
                    .customView(R.layout.show_case_outstadia_add_favorites) {
                        with(it) {
                            findViewById<TextView>(R.id.chooseNowBtn).setOnClickListener {
                                caseView?.removeView()
                                val launchIntent = MainActivity.getLaunchIntent(activity, DeepLinkRouter.FAVORITES_URI)
                                activity.startActivity(launchIntent)
                            }
                        }
            }
            .fitSystemWindows(false)
            .build()

            return caseView
        }

        /**
         * Positions the app mode switcher from marginTop and keeps it in step with later values;
         * the observer is removed on skip or dismiss.
         */
        fun showTutorialCaseAppMode(marginTop: MutableLiveData<Int?>, activity: AppCompatActivity): FancyShowCaseView {
            var observerMargin: Observer<Int?>? = null
            val removeObservers = {
                observerMargin?.let {
                    marginTop.removeObserver(it)
                }
            }
            val changeMarginTop = { margin: Int?, view: View ->
                view.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    topMargin = (margin ?: 0) - getDiffOutstadia(activity)
                }
            }
            val view = FancyShowCaseView.Builder(activity)
                    .focusShape(FocusShape.CIRCLE)
                    .backgroundColor(TutorialUtil.getBackgroundTutorialColor(activity))
                    .customView(R.layout.show_case_outstadia_app_mode) {
                        val appModeSwitcher = it.findViewById<View>(AndrolandgarrosR.id.appModeSwitcher)
                        // Applies the current value straight away, before subscribing, so the
                        // switcher starts in place; if marginTop has been set, observeForever then
                        // applies the same value once more.
                        changeMarginTop(marginTop.value, appModeSwitcher)
                        observerMargin = Observer<Int?> { integer ->
                            changeMarginTop(integer, appModeSwitcher)
                        }
                        observerMargin?.let(marginTop::observeForever)
                    }
                    .dismissListener(object : DismissListener {
                        override fun onSkipped(id: String?) {
                            removeObservers()
                        }

                        override fun onDismiss(id: String?) {
                            removeObservers()
                        }

                    })
                .fitSystemWindows(false)
                    .build()

            return view
        }

        /**
         * Offset subtracted from every top margin here: 0 when AppUtils.canInvertStatusBar() is
         * true, otherwise the status bar height from TutorialUtil. For example, with a 72 px
         * status bar that cannot be inverted, 72 is subtracted.
         */
        private fun getDiffOutstadia(activity: AppCompatActivity): Int {
            return if (AppUtils.canInvertStatusBar()) {
                0
            } else {
                TutorialUtil.calculateStatusBarHeight(activity)
            }
        }


        /**
         * Moves the radio view on both axes from the latest StartViewBounds; unlike the margin
         * overlays, it has no early declaration and returns the builder result directly.
         */
        fun showTutorialRadio(activity: AppCompatActivity, viewPos: MutableLiveData<TutorialUtil.StartViewBounds?>): FancyShowCaseView {
            var observerMargin: Observer<TutorialUtil.StartViewBounds?>? = null
            val removeObservers = {
                observerMargin?.let {
                    viewPos.removeObserver(it)
                }
            }
            // Only the vertical position is reduced by the status-bar offset; the horizontal
            // position is used as given. A null bounds value places the view at left 0 and top
            // minus the offset.
            val changePosition = { bounds: TutorialUtil.StartViewBounds?, view: View ->
                view.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    topMargin = (bounds?.verticalPosition ?: 0) - getDiffOutstadia(activity)
                    leftMargin = bounds?.horizontalPosition ?: 0
                }
            }
            return FancyShowCaseView.Builder(activity)
                    .focusShape(FocusShape.CIRCLE)
                    .backgroundColor(TutorialUtil.getBackgroundTutorialColor(activity))
                    .customView(R.layout.show_case_outstadia_radio) {
                        val radioView = it.findViewById<View>(R.id.radio)
                        // The observer is created inside the layout callback, so removeObservers
                        // does nothing if the overlay closes before the layout was inflated.
                        observerMargin = Observer<TutorialUtil.StartViewBounds?> { bounds ->
                            changePosition(bounds, radioView)
                        }
                        observerMargin?.let(viewPos::observeForever)
                    }
                    .dismissListener(object : DismissListener {
                        override fun onSkipped(id: String?) {
                            removeObservers()
                        }

                        override fun onDismiss(id: String?) {
                            removeObservers()
                        }

                    })
                    .fitSystemWindows(false)
                    .build()
        }

        /**
         * Static overlay: the layout needs no wiring, so the customView callback is empty and no
         * listener is attached.
         */
        fun showTutorialMatchCenter(activity: TutorialOutstadiaActivity): FancyShowCaseView {
            val view = FancyShowCaseView.Builder(activity)
                    .focusShape(FocusShape.CIRCLE)
                    .backgroundColor(TutorialUtil.getBackgroundTutorialColor(activity))
                    .customView(R.layout.show_case_outstadia_mc) {
                    }
                    .fitSystemWindows(false)
                    .build()

            return view
        }

        /**
         * The optional callback runs only when the overlay is dismissed, never when it is skipped;
         * passing null makes dismissal silent.
         */
        fun showTutorialGaming(activity: TutorialOutstadiaActivity, dismissListener: (() -> Unit)? = null): FancyShowCaseView {
            val view = FancyShowCaseView.Builder(activity)
                    .focusShape(FocusShape.CIRCLE)
                    .backgroundColor(TutorialUtil.getBackgroundTutorialColor(activity))
                    .customView(R.layout.show_case_gaming) {
                    }
                    .dismissListener(object : DismissListener {
                        override fun onDismiss(id: String?) {
                            dismissListener?.invoke()
                        }

                        // Skipping leaves the caller's callback unrun; a caller that needs to
                        // react to skipping gets no signal from this overlay.
                        override fun onSkipped(id: String?) {

                        }

                    })
                    .fitSystemWindows(false)
                    .build()

            return view
        }
    }
}
