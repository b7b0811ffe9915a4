package com.google.android.datatransport.runtime.scheduling.jobscheduling

import app.draws.DrawsPageChangeListener
import app.ui.binding.DrawsFragmentBinding
import com.galvimex.dradato.ui.main.draws.DrawsFragment
import rounds.Placeholder

/**
 * Posted by the draws screen once a new draw is in its pager: listens to page changes again and
 * marks the tab of [selectedRound], which the pager does not report for the page it was set to.
 */
class DrawsPageListenerAttacher(
    private val binding: DrawsFragmentBinding,
    private val selectedRound: Int,
    private val rounds: List<Placeholder>,
    private val fragment: DrawsFragment,
    private val kind: Int
) : Runnable {
    override fun run() {
        val listener = DrawsPageChangeListener(fragment, binding, 0)
        binding.viewPager.addOnPageChangeListener(listener)
        if (selectedRound in rounds.indices) {
            listener.onPageSelected(selectedRound)
        }
    }
}
