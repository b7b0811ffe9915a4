/*
 * Hosts the players tutorial as a showcase sequence. On a fresh start it obtains
 * TutorialPlayersViewModel through the factory and queues the favorites showcase only when that
 * content is available. It then hands the queue to ShowCaseManager, whose completion callback
 * finishes the activity. ShowCaseManager is also attached as a lifecycle observer for the
 * activity's lifetime.
 */
package com.galvimex.dradato.ui.tutorial.players

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.lifecycle.ViewModelProvider

import com.galvimex.androlandgarros.R
import com.galvimex.dradato.ui.base.BaseDialogActivity
import com.galvimex.dradato.ui.tutorial.ShowCaseManager

import databinding.ActivityTutorialPlayersBinding

import me.toptas.fancyshowcase.FancyShowCaseQueue

import org.koin.core.component.inject

import showcase.ShowCaseViews

import utils.ConfigManager
import utils.DeviceUtils
import utils.ThemeColors

import com.galvimex.dradato.ui.tutorial.TutorialViewModelFactory

class TutorialPlayersActivity : BaseDialogActivity() {

    private lateinit var binding: ActivityTutorialPlayersBinding

    private val prefs by inject<ConfigManager>()
    private val dataRepository = TutorialViewModelFactory()
    private val showCaseManager by inject<ShowCaseManager>()

    override fun onCreate(savedInstanceState: Bundle?) {
        // The window flags and status bar color are applied before super.onCreate and before the
        // content view is set.
        if (DeviceUtils.supportsTransparentStatusBar()) {
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            window.statusBarColor = ThemeColors.getColor(this, R.color.app_transparent_black)
        }

        super.onCreate(savedInstanceState)
        binding = ActivityTutorialPlayersBinding.inflate(layoutInflater)

        setContentView(binding.root)

        if (savedInstanceState == null) {
            // Scoped to this activity; its highlightRect holder is handed to the favorites
            // showcase.
            val viewModel = ViewModelProvider(this, dataRepository).get(TutorialPlayersViewModel::class.java)

            fun onFinish() { finish() }

            FancyShowCaseQueue().apply {
                // When favorites is not available, the queue reaches showCaseManager empty.
                if (prefs.config.isContentAvailable("favorites")) {
                    add(
                        ShowCaseViews.createFavoritesView(viewModel.highlightRect, this@TutorialPlayersActivity)
                    )
                }
                // Whenever showCaseManager invokes this callback, the activity closes.
                showCaseManager.show(this) { onFinish() }
            }
        } else {
            // A restored activity closes instead of rebuilding the showcase.
            finish()
        }
        // Registered in both branches and removed again in onDestroy.
        lifecycle.addObserver(showCaseManager)
    }

    override fun onDestroy() {
        super.onDestroy()
        lifecycle.removeObserver(showCaseManager)
    }

    companion object {
        fun newIntent(cont: Context) =
            Intent(cont, TutorialPlayersActivity::class.java)
    }
}
