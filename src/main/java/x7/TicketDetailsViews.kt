package x7

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

// Names the code uses in this package for classes that stand elsewhere: each joins its name to the class.
typealias TicketDetailsInit = uiutils.ViewHolderBinder
typealias WebLinks = common.UrlOpener

/** The ticket pages' dots: [tabs] follow [pager], which shows [adapter]'s pages. */
object TicketTabs {
    fun attach(pager: ViewPager2, adapter: RecyclerView.Adapter<*>, tabs: TabLayout, configure: (TabLayout.Tab, Int) -> Unit) {
        pager.adapter = adapter
        TabLayoutMediator(tabs, pager, configure).attach()
    }
}

/** Nothing to prepare before a ticket screen observes its store. */
fun prepareObservation() = uiutils.ViewHolderBinder.prepare()
