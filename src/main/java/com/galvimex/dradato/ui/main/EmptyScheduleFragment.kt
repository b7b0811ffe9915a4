/*
 * Shows a fixed empty-schedule layout that takes no arguments. Its only runtime work is applying
 * the activity-wide top inset as padding on its container.
 */
package com.galvimex.dradato.ui.main

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.galvimex.dradato.R
import com.galvimex.dradato.models.viewmodel.TopInsetsViewModel
import com.galvimex.dradato.ui.base.BaseViewPagerFragment

class EmptyScheduleFragment : BaseViewPagerFragment() {

    companion object {
        /**
         * Takes no arguments, so every instance is configured the same way.
         */
        fun getInstance() = EmptyScheduleFragment()
    }

    override fun onCreateViewAfterViewStubInflated(inflatedView: View, savedInstanceState: Bundle?) {
        // The view model is scoped to the activity, so every fragment that uses it sees the same
        // inset value.
        val fragmentActivity = activity!!
        // Top padding follows the activity-wide inset, with null treated as 0; the fragment's
        // view lifecycle ends the observation.
        ViewModelProviders.of(fragmentActivity).get(TopInsetsViewModel::class.java).insetsLiveData.observe(viewLifecycleOwner, Observer {
            view!!.findViewById<FrameLayout>(R.id.mainFragmentContainer).setPadding(0, it ?: 0, 0, 0)
        })
    }

    override fun getLayoutId() = R.layout.fragment_empty_schedule
}
