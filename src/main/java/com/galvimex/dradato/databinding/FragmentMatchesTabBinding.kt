/*
 * Holds views of the matches tab screen that were found elsewhere, including the nested
 * empty-state binding. It does no inflation or lookup itself.
 */
package com.galvimex.dradato.databinding

import android.widget.LinearLayout
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.viewbinding.ViewBinding
import androidx.viewpager.widget.ViewPager
import app.ui.binding.EmptyStateBinding
import com.galvimex.dradato.ui.views.toolbar.RgToolbar
import com.google.android.material.tabs.TabLayout

/**
 * View binding of fragment_matches_tab, built by MatchesTabFragment.createBinding.
 */
class FragmentMatchesTabBinding(
    private val root: LinearLayoutCompat,
    val appBarLayout: LinearLayout,
    val itemNoData: EmptyStateBinding,
    val tabPointsLayout: TabLayout,
    val toolbar: RgToolbar,
    val viewPager: ViewPager
) : ViewBinding {
    /**
     * Narrows ViewBinding's root type to LinearLayoutCompat, so callers need no cast.
     */
    override fun getRoot(): LinearLayoutCompat = root
}
