/*
 * Hosts a web page screen. A caller builds the Intent with getLaunchIntent, inflate turns
 * activity_web into a WebBinding, and onCreate wires insets and the toolbar before passing the
 * intent's URL and user agent parameter to a new WebViewFragment. inflate fails with the name of
 * the first required view it cannot find, checking in the order app bar, container, toolbar. The
 * extras are copied into the fragment's arguments only on first creation, under the same keys
 * getLaunchIntent writes; on recreation the fragment manager brings back the fragment with those
 * arguments.
 */
package com.galvimex.dradato.ui.webview

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.base.BaseScreen
import app.ui.binding.WebBinding
import com.google.android.material.appbar.AppBarLayout
import com.galvimex.androlandgarros.R
import com.galvimex.dradato.ui.views.toolbar.RgToolbar
import app.content.InsetsApplier
import app.core.ViewUtils
import app.dispatch.SpecialEffectsUtils
import app.factory.DispatchingSupplier
import androidx.viewbinding.ViewBinding
import app.home.ServiceFactory
import app.toolbar.model.NavigationMode
import util.ViewLookup

class WebViewActivity : BaseScreen<WebBinding>() {

    override fun inflate(inflater: LayoutInflater, parent: ViewGroup): ViewBinding {
        val view = inflater.inflate(R.layout.activity_web, parent, false)
        // Tracks the id of the view being looked up, for the error message
        var id = R.id.appBarLayout
        val appBarLayout = ViewLookup.findChildViewById(R.id.appBarLayout, view) as AppBarLayout?
        if (appBarLayout != null) {
            // The container id comes from the Material library's R class, not the app's, so
            // activity_web must give its container that id for this lookup to succeed.
            id = com.google.android.material.R.id.container
            val container = ViewLookup.findChildViewById(com.google.android.material.R.id.container, view) as FrameLayout?
            if (container != null) {
                id = R.id.toolbar
                val toolbar = ViewLookup.findChildViewById(R.id.toolbar, view) as RgToolbar?
                if (toolbar != null) {
                    return WebBinding(view as LinearLayout, appBarLayout, container, toolbar)
                }
            }
        }
        // When this runs, id holds the first lookup that returned null; for example, a missing
        // toolbar leaves id at R.id.toolbar.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val screenBinding = binding()
        val viewHolder = viewBinding()
        // Captured before the insets call and given to InsetsApplier, so it holds the layout's own
        // padding.
        val initialPadding: Rect = ViewUtils.getPaddingRect(screenBinding.rootPadding)
        val root: ConstraintLayout = screenBinding.root
        ViewUtils.applyTopBottomInsets(
            root,
            viewHolder.appBarLayout,
            screenBinding.left,
            InsetsApplier(screenBinding, initialPadding, 2)
        )
        viewHolder.toolbar.updateState(NavigationMode.NONE, DispatchingSupplier(this, 7), ServiceFactory(3))
        if (savedInstanceState == null) {
            val fragmentManager: FragmentManager = supportFragmentManager
            val transaction = SpecialEffectsUtils.newBackStackEntry(fragmentManager, fragmentManager)
            val containerId = viewHolder.container.id
            // A missing URL extra becomes an empty string rather than null, while a missing user
            // agent parameter stays null. Calling getLaunchIntent(context, url) with the default
            // leaves the fragment's extra_user_agent_param argument null.
            val url = intent.getStringExtra("extra_url").orEmpty()
            val userAgentParam = intent.getStringExtra("extra_user_agent_param")
            val fragment: Fragment = WebViewFragment()
            val arguments = Bundle()
            arguments.putString("extra_url", url)
            arguments.putString("extra_user_agent_param", userAgentParam)
            fragment.arguments = arguments
            transaction.replace(containerId, fragment, null)
            transaction.commit()
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0

        /** Opens [url] in this screen; the user agent parameter is handed on to the web view. */
        fun getLaunchIntent(context: Context, url: String, userAgentParam: String? = null): Intent =
            Intent(context, WebViewActivity::class.java)
                .putExtra("extra_url", url)
                .putExtra("extra_user_agent_param", userAgentParam)
    }
}
