/*
 * Base for pager pages that switch one content area between loader, content and empty states. Each
 * page starts on the loader once its stub is inflated, and subclasses call the show methods as
 * their data arrives.
 */
package com.galvimex.dradato.ui.base

import android.os.Bundle
import android.view.View

import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.galvimex.dradato.R
import com.galvimex.dradato.ui.views.ContentViewFlipper

abstract class BasePagerContentFragment : BaseViewPagerFragment() {
    @LayoutRes
    override fun getContainerLayoutId(): Int = R.layout.fragment_pager_content

    protected var contentFlipper: ContentViewFlipper? = null
    protected var emptyRefreshLayout: SwipeRefreshLayout? = null

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Both views are looked up before super.onViewCreated, so they are already set for
        // anything the base class runs during that call. Pull-to-refresh on the empty view starts
        // disabled.
        contentFlipper = view.findViewById(com.galvimex.androlandgarros.R.id.contentFlipper)
        emptyRefreshLayout = view.findViewById(R.id.emptyRefreshLayout)
        emptyRefreshLayout?.isEnabled = false

        super.onViewCreated(view, savedInstanceState)
    }

    override fun onCreateViewAfterViewStubInflated(inflatedView: View, savedInstanceState: Bundle?) {
        showLoader()
    }

    /**
     * Each show method does nothing if the flipper was not found.
     */
    protected open fun showContent() {
        contentFlipper?.showContent()
    }

    protected open fun showNoContent() {
        contentFlipper?.showNoContent()
    }

    protected open fun showLoader() {
        contentFlipper?.showLoader()
    }
}
