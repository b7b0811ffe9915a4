/*
 * A two-argument function whose job depends on value. For 0 and 1 it narrows a recycler item to
 * the layout manager width minus panningDiff and returns the same params. Otherwise it shows a
 * draw round's background only when the given index equals panningDiff.
 */
package app.home.cell

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.draws.DrawsRoundView
import com.galvimex.dradato.coreui.cell.managers.DelegateLayoutManager

class ViewConfigurator(private val panningDiff: Int, val value: Int) : (Any?, Any?) -> Any? {

    override fun invoke(adjustedViewportWidth: Any?, layoutParams: Any?): Any? = when (value) {
        0 -> {
            with(layoutParams as RecyclerView.LayoutParams) {
                // For example, a width of 1080 with panningDiff 120 gives 960.
                width = (adjustedViewportWidth as DelegateLayoutManager).width - panningDiff
                layoutParams
            }
        }
        1 -> {
            with(layoutParams as RecyclerView.LayoutParams) {
                width = (adjustedViewportWidth as DelegateLayoutManager).width - panningDiff
                layoutParams
            }
        }
        else -> {
            // Shows the background only on the active draw.
            val activeDrawIndex = adjustedViewportWidth as Int
            val drawsRoundView = layoutParams as DrawsRoundView
            drawsRoundView.binding.background.apply {
                // With panningDiff 2, the background is visible only when the active index is 2.
                visibility = if (activeDrawIndex == panningDiff) View.VISIBLE else View.GONE
            }
            Unit
        }
    }
}
