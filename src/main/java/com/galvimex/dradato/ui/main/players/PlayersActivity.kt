/*
 * Hosts the players screen. Its layout's root is a fragment container. onCreate applies window
 * insets to the binding, and on first creation only, it places a PlayersContainerFragment in that
 * container with any deep-link destination taken from the launching intent. No bottom menu type is
 * given for this screen.
 */
package com.galvimex.dradato.ui.main.players

import analytics.FavoritesDestination
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentContainerView
import app.base.GalleryFragment
import app.ui.binding.FragmentPairBinding2
import com.galvimex.androlandgarros.R
import app.content.InsetsApplier
import app.core.ViewUtils
import androidx.viewbinding.ViewBinding
import menu.BottomMenuType
import players.ui.PlayersContainerFragment

class PlayersActivity : GalleryFragment<FragmentPairBinding2>() {

    override fun inflate(inflater: LayoutInflater, group: ViewGroup): ViewBinding {
        val view = inflater.inflate(R.layout.activity_players, group, false)
            ?: throw NullPointerException("rootView")
        val containerView = view as FragmentContainerView
        // The container view fills both slots of the pair, so the second view's id used in
        // onCreate is the root container's own id.
        return FragmentPairBinding2(containerView, containerView)
    }

    override fun getBottomMenuType(): BottomMenuType? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val holder = binding()
        val rect = ViewUtils.getPaddingRect(holder.rootPadding)

        ViewUtils.applyLayoutInsets(
            holder.root, holder.left, InsetsApplier(holder, rect, 10)
        )

        // After recreation the fragment manager restores the fragment it already holds, so adding
        // one again here would stack a duplicate.
        if (savedInstanceState == null) {
            val transaction = supportFragmentManager.beginTransaction()
            val containerId = viewBinding().second.id
            // The typed getSerializableExtra exists from API 33; older versions use the untyped
            // call and a cast, and both yield null when the extra is absent.
            val deepLink = if (Build.VERSION.SDK_INT >= 33) {
                intent.getSerializableExtra("EXTRA_DEEP_LINK", FavoritesDestination::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent.getSerializableExtra("EXTRA_DEEP_LINK") as FavoritesDestination?
            }
            val fragment = PlayersContainerFragment()
            // The destination, even when null, is forwarded under the same key it was read from.
            fragment.arguments = Bundle().apply {
                putSerializable("EXTRA_DEEP_LINK", deepLink)
            }
            transaction.replace(containerId, fragment, null)
            transaction.commit()
        }
    }
}
