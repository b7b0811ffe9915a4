/*
 * Shows the menu tutorial as a full-screen overlay. On first creation it queues one showcase step
 * per enabled menu entry and hands the queue to ShowCaseManager, which finishes the activity when
 * the queue completes. Icons and texts come from a view model built with the injected
 * MenuDependencies factory. A recreated activity finishes at once instead of rebuilding the
 * tutorial. The manager observes the lifecycle until onDestroy, which also releases the view
 * model.
 */
package com.galvimex.dradato.ui.tutorial.menu

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.galvimex.androlandgarros.R
import com.galvimex.dradato.ui.base.BaseDialogActivity
import com.galvimex.dradato.ui.tutorial.ShowCaseManager
import hb.AppConfig
import m7.ActivityTutorialBinding
import me.toptas.fancyshowcase.FancyShowCaseQueue
import org.koin.core.component.inject
import ra.MenuDependencies
import ta.TutorialMenuItems
import androidx.core.content.ContextCompat

class TutorialMenuActivity : BaseDialogActivity() {

    private lateinit var binding: ActivityTutorialBinding

    private val appConfig: AppConfig by inject()

    private val dependencies: MenuDependencies by inject()

    private val showCaseManager: ShowCaseManager by inject()

    /**
     * Lazy, so the view model is created on its first read, inside onCreate or at the latest in
     * onDestroy.
     */
    private val viewModel: TutorialMenuViewModel by lazy {
        ViewModelProvider(this@TutorialMenuActivity, dependencies).get(TutorialMenuViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window flags are set before super.onCreate and before any content view exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            window.statusBarColor = ContextCompat.getColor(this, R.color.app_transparent_black)
        }
        super.onCreate(savedInstanceState)
        binding = ActivityTutorialBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A non-null state means the activity was recreated, for example after rotation; it then
        // closes rather than showing the queue a second time.
        if (savedInstanceState == null) {
            val showcaseViews = FancyShowCaseQueue()

            // The order of the adds sets the step order: notifications, feed, podcasts, fantasy
            // game. Feed is always added, and each other step only when its flag is on; for
            // example, with only "podcasts" enabled the queue is feed then podcasts.
            if (appConfig.featureFlags().isEnabled("notifications")) {
                showcaseViews.add(
                    TutorialMenuItems.notificationsItem(
                        this,
                        viewModel.notificationsIcon.value,
                        viewModel.notificationsText.value
                    )
                )
            }
            showcaseViews.add(
                TutorialMenuItems.feedItem(
                    this,
                    viewModel.feedIcon.value,
                    viewModel.feedText.value
                )
            )
            if (appConfig.featureFlags().isEnabled("podcasts")) {
                showcaseViews.add(
                    TutorialMenuItems.podcastsItem(
                        this,
                        viewModel.podcastsIcon.value,
                        viewModel.podcastsText.value
                    )
                )
            }
            if (appConfig.featureFlags().isEnabled("fantasy_game")) {
                showcaseViews.add(
                    TutorialMenuItems.fantasyItem(
                        this,
                        viewModel.fantasyIcon.value,
                        viewModel.fantasyText.value
                    )
                )
            }
            showCaseManager.show(showcaseViews) {
                finish()
            }
        } else {
            finish()
        }
        // Added on both branches, so destroy also reaches the manager when no queue was shown.
        lifecycle.addObserver(showCaseManager)
    }

    override fun onDestroy() {
        super.onDestroy()
        lifecycle.removeObserver(showCaseManager)
        // Runs on every destroy, including the recreated path, where this call is the first read
        // of the lazy view model and so creates it.
        viewModel.release()
    }

    companion object Launcher {

        /**
         * Adds no extras, because the activity builds its steps from injected dependencies alone.
         */
        fun createIntent(cont: Context): Intent {
            return Intent(cont, TutorialMenuActivity::class.java)
        }

    }

}
