/*
 * Defers inflating a page's real layout until the fragment is visible to the user in a ViewPager.
 * onCreateView inflates only a container holding a ViewStub; the stub is swapped for getLayoutId()
 * either in onViewCreated when the page is already visible, or later in setUserVisibleHint once a
 * view exists. hasInflated blocks a second inflation and is cleared in onDestroyView so a
 * recreated view gets inflated again.
 */
package com.galvimex.dradato.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub

import com.galvimex.dradato.R

abstract class BaseViewPagerFragment : BaseFragment() {

    protected var hasInflated = false
    /**
     * Kept so that an inflation triggered later by setUserVisibleHint can still hand the saved
     * state to the subclass hook.
     */
    private var savedInstanceState: Bundle? = null

    protected open fun getContainerLayoutId(): Int = R.layout.fragment_view_pager_base

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(getContainerLayoutId(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        this.savedInstanceState = savedInstanceState
        // Inflation happens before super.onViewCreated, so the stub's content exists by the time
        // the base class runs.
        if (userVisibleHint && !hasInflated) {
            inflateViewStub(view)
        }
        super.onViewCreated(view, savedInstanceState)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // The visibility hint can arrive before the view is created; in that case inflation waits
        // for onViewCreated.
        if (isVisibleToUser && activity != null && view != null && !hasInflated) {
            inflateViewStub(view!!)
        }
    }

    private fun inflateViewStub(view: View) {
        val stub = view.findViewById<ViewStub>(R.id.contentStub)
        if (stub != null) {
            stub.layoutResource = getLayoutId()
        }
        val inflatedView = stub.inflate()
        onCreateViewAfterViewStubInflated(inflatedView, savedInstanceState)
        // Set only after the subclass hook has run.
        hasInflated = true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Reset because the next view comes from a fresh container whose stub has not been
        // inflated yet.
        hasInflated = false
    }

    protected abstract fun onCreateViewAfterViewStubInflated(inflatedView: View, bundle: Bundle?)
}
