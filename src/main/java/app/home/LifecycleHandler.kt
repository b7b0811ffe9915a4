/*
 * Dispatches Android lifecycle callbacks on the integer kind, so one observer class serves several
 * screens: each branch casts target and extra to the objects that kind expects and calls into
 * them. Most kinds pair a setup step with its reverse on the mirrored callback: kind 3 adds a
 * layout listener on resume and removes it on pause, kind 5 adds a scroll listener on start and
 * removes it on stop, and kind 4 updates polling on resume and disposes its subscriptions on
 * pause. complete and awaitStarted instead read target as a Lifecycle. If kind does not match the
 * types of target and extra, the callback throws ClassCastException.
 */
package app.home

import analytics.AccountStore
import analytics.ImmersiveModeHelper
import analytics.XitiTracker

import android.view.View

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager2.widget.ViewPager2

import app.dispatch.TypedHolder
import app.newsdetails.NewsDetailsFragment
import app.news2.ActionHolder
import app.schedule.CourtListAdapter
import app.schedule.KeyboardLayoutListener
import app.schedule.ScheduleFragment
import com.galvimex.androlandgarros.databinding.FragmentNewsBinding
import app.ui.binding.ContainerBinding
import app.ui.binding.MainScreenBinding
import viewmodel.StateStoreViewModel

import com.galvimex.androlandgarros.R
import com.galvimex.dradato.ui.main.media.list.ui.NewsContainerFragment
import com.galvimex.dradato.ui.tickets.TicketsActivity
import com.galvimex.dradato.ui.views.NewsDetailsWebView

import home.HomeUIState

import media.list.pages.HeaderParallaxUpdater

import playback.ListFactory

import colors.getFragmentColor

import androidx.lifecycle.withStarted
import kotlinx.coroutines.Job
import android.view.ViewTreeObserver

/**
 * Values of kind outside 0..9 use the else branches of onResume and onPause, which treat target as
 * a NewsContainerFragment; in every other callback they do nothing.
 */
internal class LifecycleHandler(
    val kind: Int,
    val target: Any?,
    val extra: Any?
) : DefaultLifecycleObserver {

    /**
     * Takes the same values in a different order and passes the view model through as extra, where
     * kinds 0, 8 and 9 read uiState from it.
     */
    constructor(
        extra: StateStoreViewModel,
        target: Any?,
        kind: Int
    ) : this(kind, target, extra)

    /** The tickets screen's observer (kind 7): it closes the screen on resume once logged out. */
    constructor(accountStore: AccountStore, activity: TicketsActivity) : this(7, accountStore, activity)

    /**
     * When used as a request delegate, target must be the Lifecycle this observer was added to.
     */
    fun complete() {
        (target as Lifecycle).removeObserver(this)
    }

    fun assertActive() {
    }

    /**
     * Suspends until the Lifecycle held in target reaches at least STARTED, running an empty
     * block; withStarted throws if that lifecycle is destroyed first.
     */
    suspend fun awaitStarted() {
        (target as Lifecycle).withStarted {}
    }

    override fun onCreate(owner: LifecycleOwner) {
        // Only kinds 8 and 9 react to creation, and both run the onCreate callback of the
        // ActionHolder stored as the view model's uiState.
        when (kind) {
            0, 1, 2, 3, 4, 5, 6, 7 -> {}
            8 -> {
                val newsActionHolder = (extra as StateStoreViewModel).uiState as ActionHolder
                newsActionHolder.onCreate.invoke()
            }

            9 -> {
                val videoActionHolder = (extra as StateStoreViewModel).uiState as ActionHolder
                videoActionHolder.onCreate.invoke()
            }
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        when (kind) {
            // The page is reported before the HomeUIState resume callback runs; the same state's
            // onPause runs in onPause.
            0 -> {
                (target as XitiTracker).trackPage("homepage", 1)
                val state = (extra as StateStoreViewModel).uiState as HomeUIState
                state.onResume.invoke()
            }

            1 -> {
                val this_ = target as NewsDetailsFragment
                this_.trackArticleView()
                // The local name extra hides the property in this branch; the web view is the
                // third slot of the TypedHolder and is paused again in onPause.
                val extra = (extra as TypedHolder).third as NewsDetailsWebView
                extra.onResume()
            }

            2 -> {
                (target as XitiTracker).trackPage("import_billet", 2, "Tickets", "importation")
            }

            // The listener stays attached only while the owner is resumed; onPause removes it,
            // which works only because extra is the same listener instance.
            3 -> (target as View).viewTreeObserver.addOnGlobalLayoutListener(extra as KeyboardLayoutListener)
            4 -> {
                val scheduleFragment = target as ScheduleFragment
                // Passes true when the court adapter has no items, for example on the first resume
                // before any data has loaded.
                scheduleFragment.updatePolling((extra as CourtListAdapter).items.isEmpty())
            }

            5 -> {}
            6 -> {}
            7 -> {
                val accountStore = target as AccountStore
                // Checked on every resume, so returning to the tickets screen after logging out
                // closes it.
                if (!accountStore.isLoggedIn()) {
                    (extra as TicketsActivity).finish()
                }
            }
            8 -> (target as HeaderParallaxUpdater).invoke()
            9 -> {}
            else -> {
                // Animation is cancelled and colors are recomputed from the current pager page
                // only when the fragment has no stories.
                val this_ = target as NewsContainerFragment
                if (!this_.hasStories) {
                    this_.animator?.cancel()
                    val item: Int = (extra as FragmentNewsBinding).viewPager.currentItem
                    this_.updateColors(this_.tabAlpha(item))
                }
            }
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        when (kind) {
            0 -> {
                val state = (extra as StateStoreViewModel).uiState as HomeUIState
                state.onPause.invoke()
            }

            1 -> {
                val binding = (extra as TypedHolder).third as NewsDetailsWebView
                binding.onPause()
            }

            2 -> {}
            3 -> (target as View).viewTreeObserver.removeOnGlobalLayoutListener(extra as KeyboardLayoutListener)
            // Each subscription is disposed only if it is non-null, and nothing happens if the
            // fragment has no polling controller.
            4 -> {
                val scheduleFragment = target as ScheduleFragment
                val pollingController = scheduleFragment.pollingController
                if (pollingController != null) {
                    val refreshSubscription = pollingController.observer
                    if (refreshSubscription != null) {
                        refreshSubscription.dispose()
                    }
                    val pollingSubscription = pollingController.pollingDisposable
                    if (pollingSubscription != null) {
                        pollingSubscription.dispose()
                    }
                }
            }

            5 -> {}
            6 -> {}
            7 -> {}
            8 -> {}
            9 -> {
                // The player is paused only if the stories view currently has one; the null and 3
                // arguments are passed through unchanged.
                val player = (target as ContainerBinding).bubbleStories.getPlayer()
                if (player != null) {
                    ListFactory.pausePlayer(player, null, 3)
                }
            }
            else -> {
                // Cancels any running animation, turns on immersive mode, and sets the status bar
                // to the transparent black color; the color step is skipped when the activity has
                // no window.
                val this_ = target as NewsContainerFragment
                this_.animator?.cancel()
                val activity = this_.requireActivity()
                ImmersiveModeHelper.setImmersiveMode(true, activity)
                val window = activity.window
                if (window != null) {
                    window.statusBarColor = this_.getFragmentColor(R.color.app_transparent_black)
                }
            }
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        when (kind) {
            0 -> {}
            1 -> {}
            2 -> {}
            3 -> {}
            4 -> {}
            // Kind 5 is the only kind that reacts to start; onStop removes the same listener
            // instance, so it is attached only while the web view is visible.
            5 -> (target as MainScreenBinding).webView.viewTreeObserver.addOnScrollChangedListener(
                extra as ViewTreeObserver.OnScrollChangedListener
            )
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        when (kind) {
            0 -> {}
            1 -> {}
            2 -> {}
            3 -> {}
            4 -> {}
            5 -> (target as MainScreenBinding).webView.viewTreeObserver.removeOnScrollChangedListener(
                extra as ViewTreeObserver.OnScrollChangedListener
            )
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        when (kind) {
            0 -> {}
            1 -> {}
            2 -> {}
            3 -> {}
            4 -> {}
            5 -> {}
            // Cancels the coroutine Job with no cause when the owner is destroyed, so the job
            // cannot outlive that owner.
            6 -> (extra as Job).cancel(null)
        }
    }
}
