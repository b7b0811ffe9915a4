/*
 * Shows the vouchers screen. inflate builds a VouchersBinding from activity_vouchers, and throws
 * with the name of the first required view it cannot find. onCreate then fits the root and app bar
 * to the window insets, sets the toolbar with no navigation mode and places a VouchersFragment in
 * the container. It reads the app bar, toolbar and container from viewBinding(), and the root and
 * padding from binding().
 */
package com.galvimex.dradato.ui.vouchers

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import app.base.BaseScreen
import app.ui.binding.VouchersBinding
import com.google.android.material.appbar.AppBarLayout
import com.galvimex.androlandgarros.R
import com.galvimex.dradato.ui.views.toolbar.RgToolbar
import app.content.InsetsApplier
import app.content.VouchersFragment
import app.core.ViewUtils
import app.dispatch.SpecialEffectsUtils
import app.factory.DispatchingSupplier
import androidx.viewbinding.ViewBinding
import app.home.ServiceFactory
import app.toolbar.model.NavigationMode
import util.ViewLookup

class VouchersActivity : BaseScreen<VouchersBinding>() {

    override fun inflate(inflater: LayoutInflater, parent: ViewGroup): ViewBinding {
        val view = inflater.inflate(R.layout.activity_vouchers, parent, false)
        // Tracks the id of the view being looked up, for the error message
        var id = R.id.appBarLayout
        // Each lookup runs only when the one before it succeeded, so id ends up naming the first
        // missing view. For example, with appBarLayout present and fragmentContainer absent, the
        // message names fragmentContainer and the toolbar is never looked up.
        val appBarLayout = ViewLookup.findChildViewById(R.id.appBarLayout, view) as AppBarLayout?
        if (appBarLayout != null) {
            id = R.id.fragmentContainer
            val fragmentContainer = ViewLookup.findChildViewById(R.id.fragmentContainer, view) as FrameLayout?
            if (fragmentContainer != null) {
                id = R.id.toolbar
                val toolbar = ViewLookup.findChildViewById(R.id.toolbar, view) as RgToolbar?
                if (toolbar != null) {
                    return VouchersBinding(view as LinearLayout, appBarLayout, fragmentContainer, toolbar)
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val screenBinding = binding()
        val viewHolder = viewBinding()
        // The padding is read before applyTopBottomInsets runs and is handed to InsetsApplier, so
        // the applier gets the padding the layout started with.
        val initialPadding: Rect = ViewUtils.getPaddingRect(screenBinding.rootPadding)
        val root: ConstraintLayout = screenBinding.root
        ViewUtils.applyTopBottomInsets(
            root,
            viewHolder.appBarLayout,
            screenBinding.left,
            InsetsApplier(screenBinding, initialPadding, 0)
        )
        viewHolder.toolbar.updateState(NavigationMode.NONE, DispatchingSupplier(this, 3), ServiceFactory(1))
        // On recreation the fragment manager restores the existing fragment itself, so adding one
        // again here would put a second VouchersFragment in the container.
        if (savedInstanceState == null) {
            val fragmentManager: FragmentManager = supportFragmentManager
            val transaction = SpecialEffectsUtils.newBackStackEntry(fragmentManager, fragmentManager)
            transaction.replace(viewHolder.fragmentContainer.id, VouchersFragment(), null)
            transaction.commit()
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
