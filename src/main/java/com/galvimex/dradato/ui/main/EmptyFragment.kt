/*
 * Shows a placeholder screen whose message and toolbar visibility come from the fragment arguments
 * set by getInstance. The container's top padding follows the shared inset from the activity's
 * TopInsetsViewModel.
 */
package com.galvimex.dradato.ui.main

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.galvimex.kotlin.extensions.withArguments
import com.galvimex.dradato.R
import com.galvimex.dradato.models.viewmodel.TopInsetsViewModel
import com.galvimex.dradato.ui.base.BaseViewPagerFragment

class EmptyFragment : BaseViewPagerFragment() {

    /**
     * Resolved on first use; missing arguments give 0, which leaves the layout's own text in
     * place.
     */
    private val messageId: Int by lazy { arguments?.getInt(EXTRA_MESSAGE) ?: 0 }
    /**
     * Missing arguments keep the toolbar visible, matching getInstance's default.
     */
    private val hasToolBar: Boolean by lazy { arguments?.getBoolean(EXTRA_HAS_TOOLBAR) ?: true }

    companion object {
        private const val EXTRA_MESSAGE = "extra_message"
        private const val EXTRA_HAS_TOOLBAR = "extra_has_toolbar"

        /**
         * getInstance() behaves like getInstance(0, true): no message and a visible toolbar.
         */
        fun getInstance(message: Int = 0, hasToolBar: Boolean = true) =
            EmptyFragment().withArguments {
                putInt(EXTRA_MESSAGE, message)
                putBoolean(EXTRA_HAS_TOOLBAR, hasToolBar)
            }
    }

    override fun onCreateViewAfterViewStubInflated(inflatedView: View, savedInstanceState: Bundle?) {
        val fragmentActivity = activity!!
        ViewModelProviders.of(fragmentActivity).get(TopInsetsViewModel::class.java).insetsLiveData.observe(viewLifecycleOwner, Observer {
            view!!.findViewById<FrameLayout>(R.id.mainFragmentContainer).setPadding(0, it ?: 0, 0, 0)
        })
        // Only positive ids are looked up, so the default 0 never reaches getString.
        if (messageId > 0) {
            inflatedView.findViewById<TextView>(com.galvimex.androlandgarros.R.id.empty).text = getString(messageId)
        }
        // Hide toolbar for message fragment
        if (!hasToolBar) {
            inflatedView.findViewById<View>(com.galvimex.androlandgarros.R.id.appBarLayout).visibility = View.GONE
        }
    }

    override fun getLayoutId() = R.layout.fragment_empty
}
