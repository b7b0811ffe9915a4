/*
 * Fetch fragment_agenda's views by id from the fragment's view on each read, through requireView,
 * which throws while the fragment has no view, so use them only between onCreateView and
 * onDestroyView.
 */
package kotlinx.android.synthetic.main.fragment_agenda

import android.view.View
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import com.astuetz.TabPointsLayout
import com.galvimex.dradato.R

// Views of fragment_agenda, as the Kotlin Android Extensions plugin exposed them.
val Fragment.viewPager: ViewPager get() = requireView().findViewById(R.id.viewPager)
val Fragment.swipeRefreshLayout: SwipeRefreshLayout get() = requireView().findViewById(R.id.swipeRefreshLayout)
val Fragment.pelteTia: View get() = requireView().findViewById(R.id.pelteTia)
val Fragment.tabPointsLayout: TabPointsLayout get() = requireView().findViewById(R.id.tabPointsLayout)
