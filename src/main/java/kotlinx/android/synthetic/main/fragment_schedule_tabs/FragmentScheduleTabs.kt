/*
 * Fetch fragment_schedule_tabs' views by id from the fragment's view on each read; requireView
 * throws while the fragment has no view.
 */
package kotlinx.android.synthetic.main.fragment_schedule_tabs

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.galvimex.dradato.R

// Views of fragment_schedule_tabs, as the Kotlin Android Extensions plugin exposed them.
val Fragment.rootView: CoordinatorLayout get() = requireView().findViewById(R.id.rootView)
val Fragment.recycler_day: RecyclerView get() = requireView().findViewById(R.id.recycler_day)
/**
 * viewPager also exists for fragment_agenda and fragment_table_tab, and the import decides which
 * layout's id is looked up.
 */
val Fragment.viewPager: ViewPager get() = requireView().findViewById(R.id.viewPager)
