/*
 * Builds the practices screen: inflate creates the layout and looks up its app bar, card
 * background, fragment container and toolbar, and returns a PracticesActivityBinding only when all
 * four are found. onCreate works on the binding from binding().viewBinding(): it applies top and
 * bottom insets to the root and app bar, sets the toolbar to no navigation mode with two actions,
 * and places a PracticesFragment in the container on first creation.
 */
package com.galvimex.dradato.ui.practices

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import app.home.ServiceFactory as SimpleAction
import app.base.BaseScreen
import com.google.android.material.appbar.AppBarLayout
import com.galvimex.androlandgarros.R
import com.galvimex.dradato.ui.views.toolbar.RgToolbar
import app.core.ViewUtils
import app.ui.binding.PracticesActivityBinding
import insets.InsetsCallback
import lookup.ViewLookup
import podcasts.PodcastsActivityAction
import app.mapping.PracticesFragment
import app.toolbar.model.NavigationMode
import androidx.viewbinding.ViewBinding

class PracticesActivity : BaseScreen<PracticesActivityBinding>() {

    override fun inflate(inflater: LayoutInflater, group: ViewGroup): ViewBinding {
        val view = inflater.inflate(R.layout.activity_practices, group, false)
        // Tracks the id of the view being looked up, for the error message
        var id = R.id.appBarLayout
        // Each lookup runs only if the previous view was found, and id is moved forward before it,
        // so the exception below names the first missing view; e.g. with app bar and background
        // present but no fragmentContainer, the message names fragmentContainer.
        val appBarLayout = ViewLookup.findChildViewById(R.id.appBarLayout, view) as AppBarLayout?
        if (appBarLayout != null) {
            id = R.id.background
            val background = ViewLookup.findChildViewById(R.id.background, view) as CardView?
            if (background != null) {
                // The inflated root itself is the LinearLayout that the binding receives as its
                // root.
                val root = view as LinearLayout
                id = R.id.fragmentContainer
                val fragmentContainer = ViewLookup.findChildViewById(R.id.fragmentContainer, view) as FrameLayout?
                if (fragmentContainer != null) {
                    id = R.id.toolbar
                    val toolbar = ViewLookup.findChildViewById(R.id.toolbar, view) as RgToolbar?
                    if (toolbar != null) {
                        return PracticesActivityBinding(root, appBarLayout, background, fragmentContainer, toolbar)
                    }
                }
            }
        }
        // Reached only when one of the lookups returned null.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        with(binding()) {
            val practicesBinding = viewBinding()
            val paddings = ViewUtils.getPaddingRect(rootPadding)
            ViewUtils.applyTopBottomInsets(
                root,
                practicesBinding.appBarLayout,
                left,
                InsetsCallback(this, paddings, 16)
            )
            practicesBinding.toolbar.updateState(
                NavigationMode.NONE,
                PodcastsActivityAction(this@PracticesActivity, 6),
                SimpleAction(29)
            )
            // Only on first creation; after recreation the fragment manager restores the fragment
            // already in the container, so it is kept rather than replaced by a new one.
            if (savedInstanceState == null) {
                with(supportFragmentManager.beginTransaction()) {
                    replace(practicesBinding.fragmentContainer.id, PracticesFragment(), null)
                    commit()
                }
            }
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
