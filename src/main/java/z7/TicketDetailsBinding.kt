/*
 * Gives the ticket details pager's views as fields: toolbar, name, date, count, progress bar, tab
 * layout and view pager. bind finds each one by id in the root it is handed. inflate creates
 * ticket_details_pager and passes the result straight to bind.
 */
package z7

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.galvimex.androlandgarros.R
import com.galvimex.dradato.ui.views.toolbar.RgToolbar
import com.google.android.material.tabs.TabLayout
import databinding.RootBinding

/** Binding of layout/ticket_details_pager: its views by id. */
class TicketDetailsBinding private constructor(root: View) : RootBinding(root) {
    val toolbar: RgToolbar = root.findViewById(R.id.toolbar)
    val name: TextView = root.findViewById(R.id.name)
    val date: TextView = root.findViewById(R.id.date)
    val count: TextView = root.findViewById(R.id.count)
    val progress: ProgressBar = root.findViewById(R.id.progress)
    /**
     * TicketTabs.attach links these two views so that the tabs follow the pager's pages.
     */
    val tabLayout: TabLayout = root.findViewById(R.id.tabLayout)
    val viewPager: ViewPager2 = root.findViewById(R.id.viewPager)

    companion object {
        fun bind(view: View) = TicketDetailsBinding(view)

        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false) =
            bind(inflater.inflate(R.layout.ticket_details_pager, parent, attachToParent))
    }
}
