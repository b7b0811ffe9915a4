/*
 * Pages tickets by date: each page is a TicketListFragment built for the date at that position.
 */
package com.galvimex.dradato.ui.tickets.calendar.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import com.galvimex.dradato.coreui.BaseFragmentPagerAdapter
import com.galvimex.dradato.ui.tickets.list.ui.TicketListFragment
import java.util.Date

class TicketsPagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
    BaseFragmentPagerAdapter<Date>({ date -> date.time }, fragmentManager, lifecycle) {
    override fun createFragment(position: Int): Fragment {
        return TicketListFragment.newInstance(getItem(position))
    }
}
