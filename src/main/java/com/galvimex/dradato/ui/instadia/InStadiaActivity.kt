/*
 * Hosts the in-stadium screen: the launch intent carries a menu item id, and onCreate inflates the
 * layout, optionally draws behind the status bar, records a screen view and, on a fresh start
 * only, places an InStadiaFragment built from that id into the fragment container.
 */
package com.galvimex.dradato.ui.instadia

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.annotation.IdRes
import com.galvimex.androlandgarros.R
import com.galvimex.dradato.ui.base.BaseActivity
import databinding.ActivityInStadiaBinding
import fragments.InStadiaFragment
import org.koin.core.component.inject
import com.galvimex.dradato.utils.AppUtils
import analytics.StatusBarHelper
import utils.XitiTracker

class InStadiaActivity : BaseActivity() {

    private val xitiTracker: XitiTracker by inject()

    private lateinit var binding: ActivityInStadiaBinding

    /**
     * Reads the lateinit binding, so it throws until onCreate has inflated it.
     */
    override val contentView: View get() = binding.root

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate so that contentView can be read from that call onward.
        binding = ActivityInStadiaBinding.inflate(layoutInflater)

        // Lay the content out behind the status bar
        if (AppUtils.canInvertStatusBar()) {
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }

        super.onCreate(savedInstanceState)

        StatusBarHelper.setup(this, true)

        with(XitiTracker) {
            val page = inStadiaPage
            xitiTracker.trackScreen(page, inStadiaChapter)
        }

        // On recreation the fragment manager restores the existing fragment, so the fragment is
        // placed here only on a fresh start and the restored one is kept.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.fragmentContainer, InStadiaFragment.newInstance(
                        intent.getIntExtra(EXTRA_MENU_ITEM, R.id.id_menu_news)
                    )
                )
                .commit()
        }
    }

    companion object {

        /** Opens the in-stadium home on its default menu item. */
        fun getLaunchIntent(context: Context): Intent = createIntent(context)

        private const val EXTRA_MENU_ITEM = "extra_menu_item"

        /**
         * Without a menuItem argument the news item is selected; onCreate falls back to the same
         * item when the extra is missing.
         */
        fun createIntent(context: Context, @IdRes menuItem: Int = R.id.id_menu_news): Intent {
            return Intent(context, InStadiaActivity::class.java).apply {
                putExtra(EXTRA_MENU_ITEM, menuItem)
            }
        }
    }
}
