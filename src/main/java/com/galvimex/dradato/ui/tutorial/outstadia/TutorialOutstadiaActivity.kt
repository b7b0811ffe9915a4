/*
 * Shows the tutorial tour as a dialog activity. It builds a FancyShowCaseQueue of steps from
 * TutorialOutstadiaViewModel data and AppConfig feature flags. It then hands the queue to the
 * injected ShowCaseManager with a callback that finishes the activity. The manager observes the
 * activity lifecycle from onCreate until onDestroy, and a recreated instance finishes at once
 * instead of rebuilding the queue.
 */
package com.galvimex.dradato.ui.tutorial.outstadia

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.galvimex.androlandgarros.R
import com.galvimex.dradato.ui.base.BaseDialogActivity
import com.galvimex.dradato.ui.tutorial.ShowCaseManager
import utils.AppConfig
import com.galvimex.dradato.utils.AppUtils
import utils.ThemeColors
import me.toptas.fancyshowcase.FancyShowCaseQueue
import databinding.ActivityTutorialOutstadiaBinding
import org.koin.core.component.inject
import com.galvimex.dradato.ui.tutorial.TutorialViewModelFactory
import showcase.ShowCaseFactory

class TutorialOutstadiaActivity : BaseDialogActivity() {

    companion object {

        fun newIntent(cont: Context): Intent = Intent(cont, TutorialOutstadiaActivity::class.java)
    }

    private lateinit var binding: ActivityTutorialOutstadiaBinding

    private val appConfig: AppConfig by inject<AppConfig>()
    private val viewModelFactory = TutorialViewModelFactory()
    private val showCaseManager: ShowCaseManager by inject<ShowCaseManager>()

    override fun onCreate(savedInstanceState: Bundle?) {
        // These window changes run before super.onCreate, and only when
        // AppUtils.canInvertStatusBar allows them. The layout flags let content draw behind the
        // recoloured status bar.
        if (AppUtils.canInvertStatusBar()) {
            @Suppress("DEPRECATION")
            val systemUiFlags = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
            @Suppress("DEPRECATION")
            window.decorView.systemUiVisibility = systemUiFlags

            @Suppress("DEPRECATION")
            window.statusBarColor = ThemeColors.getColor(this, R.color.app_transparent_black)
        }

        super.onCreate(savedInstanceState)
        binding = ActivityTutorialOutstadiaBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A non-null savedInstanceState, e.g. after a configuration change, closes the activity
        // instead of restarting the tour, so no queue is built.
        if (savedInstanceState != null) finish() else {
            val viewModel = ViewModelProvider(this, viewModelFactory)[TutorialOutstadiaViewModel::class.java]
            // Step order is main tab (only when mainTab holds a value), first tab, selected item,
            // menu, favorites (only when both players and favorites are enabled), then final. With
            // mainTab null and favorites disabled, the queue has four steps.
            FancyShowCaseQueue().apply {
                if (viewModel.mainTab.value != null) {
                    add(ShowCaseFactory.createMainTabShowCase(this@TutorialOutstadiaActivity, viewModel.mainTab))
                }
                add(ShowCaseFactory.createFirstTabShowCase(viewModel.firstTab, this@TutorialOutstadiaActivity))
                add(ShowCaseFactory.createSelectedItemShowCase(this@TutorialOutstadiaActivity, viewModel.selectedItem))
                add(ShowCaseFactory.createMenuShowCase(this@TutorialOutstadiaActivity))
                if (appConfig.features().isEnabled("players") && appConfig.features().isEnabled("favorites")) {
                    add(ShowCaseFactory.createFavoritesShowCase(this@TutorialOutstadiaActivity))
                }
                add(ShowCaseFactory.createFinalShowCase(this@TutorialOutstadiaActivity))

                // Here this is the queue, and the lambda is the only place the normal path calls
                // finish.
                showCaseManager.show(this) { finish() }
            }
        }
        // Registered in both branches, so the manager also receives lifecycle events from an
        // instance that finishes immediately; onDestroy removes it.
        lifecycle.addObserver(showCaseManager)
    }

    override fun onDestroy() {
        super.onDestroy()

        lifecycle.removeObserver(showCaseManager)
    }
}
