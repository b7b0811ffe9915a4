package helpers

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

/** Pager set-up shared by the ticket screens. */
object PagerAdapters {
    /** Makes [adapter] the one that fills [pager]'s pages. */
    fun attach(pager: ViewPager2, adapter: RecyclerView.Adapter<*>) {
        pager.adapter = adapter
    }
}
