/*
 * Wraps a subclass layout in a content switcher that shows a loader, the content or a no-content
 * state, plus a swipe-refresh layout for the empty state. onCreateView builds the view hierarchy,
 * onViewCreated binds the switcher and starts on the loader, and the show and set methods then
 * drive the switcher.
 */
package com.galvimex.dradato.ui.base

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.galvimex.dradato.R
import com.galvimex.dradato.ui.views.ContentViewFlipper
import com.galvimex.dradato.ui.views.swiperefresh.RgSwipeRefreshLayout

abstract class BaseContentFragment : BaseFragment() {

    /**
     * lateinit and assigned only in onViewCreated, so every method that uses it must run after the
     * view exists.
     */
    private lateinit var contentSwitcher: ContentViewFlipper

    private lateinit var emptyRefreshLayout: RgSwipeRefreshLayout

    private var enableNoContentSwipeToRefresh: Boolean = false

    private var refreshBlock: (() -> Unit)? = null

    protected open fun getEnableNoContentSwipeToRefresh(): Boolean {
        return enableNoContentSwipeToRefresh
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_base_content, container, false) as ViewGroup
        // This local shadows the field; the field is bound later from the returned view.
        val contentSwitcher = root.findViewById<ViewGroup>(R.id.content_switcher)

        emptyRefreshLayout = root.findViewById(R.id.emptyRefreshLayout)
        emptyRefreshLayout.apply {
            setColorSchemeResources(R.color.colorAccent, R.color.colorAccent)
            // Read once at view creation; the backing field is never set to true here, so only a
            // subclass override enables pull-to-refresh.
            isEnabled = getEnableNoContentSwipeToRefresh()
            setOnRefreshListener {
                refreshBlock?.invoke()
            }
        }

        // Inflated without a parent, so the root layout params of the subclass layout are not
        // applied before it is added.
        contentSwitcher.addView(inflater.inflate(getLayoutId(), null))

        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        contentSwitcher = view.findViewById(R.id.content_switcher)
        showLoader()
    }

    protected open fun showLoader() {
        contentSwitcher.showLoader()
    }

    protected open fun showNoContent() {
        contentSwitcher.showNoContent()
        hideNoContentRefreshLayout()
    }

    protected fun showNoContent(@StringRes text: Int) {
        contentSwitcher.showNoContent(text)
        hideNoContentRefreshLayout()
    }

    protected fun showNoContent(text: CharSequence) {
        contentSwitcher.showNoContent(text)
        hideNoContentRefreshLayout()
    }

    protected open fun showContent() {
        emptyRefreshLayout.isRefreshing = false
        contentSwitcher.showContent()
    }

    protected fun setNoContentText(@StringRes resId: Int) {
        contentSwitcher.setNoContentText(resId)
    }

    protected fun setNoContentSecondLineText(@StringRes resId: Int) {
        contentSwitcher.setNoContentSecondLineText(resId)
    }

    protected fun setNoContentTextColor(color: Int) {
        contentSwitcher.setNoContentTextColor(color)
    }

    protected fun setNoContentRefresh(onRefresh: () -> Unit) {
        refreshBlock = onRefresh
    }

    protected fun hideNoContentRefreshLayout() {
        // The reset is posted to the looper of the calling thread and skipped if the fragment has
        // been detached by the time it runs.
        Handler().post {
            if (!isAdded) return@post
            emptyRefreshLayout.isRefreshing = false
        }
    }

    protected fun getNoDataText(): String {
        return ""

    }
}
