/*
 * Fetch fragment_table_tab's views by id from the fragment's view at every read, with no caching;
 * requireView throws IllegalStateException while the fragment has no view, so read them only after
 * onCreateView.
 */
package kotlinx.android.synthetic.main.fragment_table_tab

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.galvimex.dradato.R
import com.galvimex.dradato.ui.main.tables.TableFilterView
import com.galvimex.dradato.ui.main.tables.TableRoundTabLayout
import com.galvimex.dradato.ui.views.ContentViewFlipper

// Views of fragment_table_tab, as the Kotlin Android Extensions plugin exposed them.
val Fragment.filter: TableFilterView get() = requireView().findViewById(R.id.filter)
val Fragment.filterRecycler: RecyclerView get() = requireView().findViewById(R.id.filterRecycler)
val Fragment.tableTabLayout: TableRoundTabLayout get() = requireView().findViewById(R.id.tableTabLayout)
val Fragment.contentFlipper: ContentViewFlipper get() = requireView().findViewById(R.id.contentFlipper)
/**
 * This shares its name with the viewPager getters of fragment_agenda and fragment_schedule_tabs,
 * and the import decides whose id is looked up.
 */
val Fragment.viewPager: ViewPager get() = requireView().findViewById(R.id.viewPager)
