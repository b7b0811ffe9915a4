/*
 * Shows a full-screen tutorial over one agenda event card and then closes itself. The launcher
 * puts the event and a top margin into the intent. onCreate reads them back, builds a queue from
 * TutorialItems.createAgendaTutorial and gives it to the injected ShowCaseManager, whose
 * completion callback calls finish. The manager observes this lifecycle until onDestroy removes
 * it.
 */
package com.galvimex.dradato.ui.tutorial.agenda

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import com.galvimex.androlandgarros.R
import com.galvimex.dradato.ui.base.BaseDialogActivity
import com.galvimex.dradato.ui.tutorial.ShowCaseManager
import e8.EventDb
import m7.ActivityTutorialBinding
import me.toptas.fancyshowcase.FancyShowCaseQueue
import org.koin.core.component.inject
import sa.TutorialItems
import androidx.core.content.ContextCompat

class TutorialAgendaActivity : BaseDialogActivity() {

    private lateinit var binding: ActivityTutorialBinding

    private val showCaseManager: ShowCaseManager by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTutorialBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // On API 21 and up, content is laid out under the status bar, which is tinted with
        // app_transparent_black; older versions keep the default window.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            window.statusBarColor = ContextCompat.getColor(this, R.color.app_transparent_black)
        }

        val tutorialQueue = FancyShowCaseQueue()

        tutorialQueue.add(
            TutorialItems.createAgendaTutorial(
                intent.getParcelableExtra<EventDb>(EVENT_DB_ID),
                intent.getIntExtra(RECYCLER_MARGIN_TOP_KEY, 0),
                this
            )
        )

        // Runs once the whole queue completes, and closes the overlay.
        showCaseManager.show(tutorialQueue) {
            finish()
        }

        lifecycle.addObserver(showCaseManager)
    }

    override fun onDestroy() {
        super.onDestroy()
        lifecycle.removeObserver(showCaseManager)
    }

    companion object Launcher {

        /**
         * These keys are used only between getIntent and onCreate, so each name only has to match
         * on both sides.
         */
        private const val EVENT_DB_ID = "EVENT_DB_ID"
        private const val RECYCLER_MARGIN_TOP_KEY = "RECYCLER_MARGIN_TOP_KEY"

        /** The tutorial over [event]'s card, whose grid starts [marginTop] pixels from the top. */
        fun getIntent(context: Context, event: EventDb, marginTop: Int): Intent =
            Intent(context, TutorialAgendaActivity::class.java)
                .putExtra(EVENT_DB_ID, event)
                .putExtra(RECYCLER_MARGIN_TOP_KEY, marginTop)
    }
}
