/*
 * Keeps the draws screen's views in one object, so DrawsFragment can reach the round tabs, the
 * filters, the pager, the empty state and the toolbar without lookups.
 */
package app.ui.binding

import android.widget.RelativeLayout
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewpager.widget.ViewPager
import com.galvimex.dradato.ui.main.draws.DrawsFilterView
import com.galvimex.dradato.ui.main.draws.DrawsRoundTabLayout
import com.galvimex.dradato.ui.views.ContentViewFlipper
import com.galvimex.dradato.ui.views.toolbar.RgToolbar

/**
 * View binding of draws_fragment, built by DrawsFragment.inflateBinding.
 */
class DrawsFragmentBinding(
    private val root: LinearLayoutCompat,
    val contentFlipper: ContentViewFlipper,
    val drawsRoundTabLayout: DrawsRoundTabLayout,
    val filter: DrawsFilterView,
    val filtersContainer: RelativeLayout,
    val filtersRecyclerView: RecyclerView,
    val itemNoData: EmptyStateBinding,
    val toolbar: RgToolbar,
    val viewPager: ViewPager
) : ViewBinding {
    /**
     * The root stays private, so callers reach it only through getRoot, typed as the
     * LinearLayoutCompat.
     */
    override fun getRoot(): LinearLayoutCompat = root
}
