/*
 * Hosts one GamingFragment in a frame layout. The layout is inflated into a FrameBinding, insets
 * are applied from padding read at creation, and the game id from the launching intent is passed
 * on to the fragment as an argument. The fragment is added only on first creation, but the page
 * view is tracked on every onCreate.
 */
package com.galvimex.dradato.ui.main.fantasy

import android.content.Intent
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import analytics.XitiTracker
import app.base.GalleryFragment
import com.galvimex.androlandgarros.R
import app.core.ViewUtils.applyLayoutInsets as doOnApplyInsets
import app.core.getPaddingRect as recordInitialPadding
import app.ui.binding.FrameBinding
import app.detail.GamingFragment
import androidx.viewbinding.ViewBinding
import insets.PaddingInsetsListener
import menu.BottomMenuType
import org.koin.core.context.GlobalContext

class GamingActivity : GalleryFragment<FrameBinding>() {

    /**
     * Inflates without attaching to root. The cast requires activity_gaming_new to have a
     * FrameLayout root, and that same layout is passed as both FrameBinding arguments.
     */
    override fun inflate(layoutInflater: LayoutInflater, root: ViewGroup): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_gaming_new, root, false)
            ?: throw NullPointerException("rootView")
        val layout = view as FrameLayout
        return FrameBinding(layout, layout)
    }

    override fun getBottomMenuType(): BottomMenuType? {
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val rootBinding = binding()
        val padding = recordInitialPadding(rootBinding.rootPadding)
        doOnApplyInsets(rootBinding.root, rootBinding.left, PaddingInsetsListener(rootBinding, padding, 9))
        // On recreation, savedInstanceState is non-null and the FragmentManager restores the
        // existing GamingFragment, so replacing it again here would create a second instance.
        if (savedInstanceState == null) {
            val transaction = supportFragmentManager.beginTransaction()
            val containerId = viewBinding().rightFrame.id
            // A missing extra yields null, which is stored as a null string argument rather than
            // leaving the key absent.
            val gameId = intent.getStringExtra("EXTRA_GAME_ID")
            val fragment = GamingFragment()
            fragment.arguments = Bundle().apply {
                putString("EXTRA_GAME_ID", gameId)
            }
            transaction.replace(containerId, fragment, null)
            transaction.commit()
        }
        // Runs on every onCreate, including recreation after a configuration change, so one visit
        // can report this page more than once.
        GlobalContext.get().get<XitiTracker>().trackPage("RG_Gaming_Zone", 3)
    }

    companion object {
        /** Opens the gaming dashboard. */
        fun getLaunchIntent(context: Context): Intent = Intent(context, GamingActivity::class.java)
    }
}
