/*
 * Keeps the draws pager's negative page margin in step with the root width on each layout change.
 * When the margin changes, the new value is saved in the fragment's Values and every attached
 * round view is rebound so its lists pick it up.
 */
package app.draws

import com.galvimex.dradato.ui.main.draws.DrawsFragment
import android.view.View
import app.ui.binding.DrawsFragmentBinding

class DrawsPageMarginListener(
    val binding: DrawsFragmentBinding,
    val fragment: DrawsFragment
) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // For a root 1000 px wide, 1000 / 1.87 truncates to 534, and the pager margin becomes
        // -534.
        val pageMargin = (binding.root.width / 1.87).toInt()
        val w = binding.viewPager.pageMargin
        // The pager holds the margin negated, so it is compared with -w; an unchanged width skips
        // both the update and the rebind.
        if (pageMargin != -w) {
            binding.viewPager.pageMargin = -pageMargin
            fragment.values.pageMargin = pageMargin
            val roundsContainer = fragment.binding?.viewPager
            if (roundsContainer != null) {
                val childCount = roundsContainer.childCount
                for (index in 0 until childCount) {
                    (roundsContainer.getChildAt(index) as DrawsRoundView).bindPosition(index)
                }
            }
        }
    }

}
