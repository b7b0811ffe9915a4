/*
 * Runs for a round view when a round is selected. From the distance between the selected round and
 * this round, it computes a target decoration padding and animates the decoration there over 300
 * ms using PaddingAnimationListener. At the same time it animates the list's vertical scroll from
 * its current offset to targetScroll.
 */
package app.draws

import android.animation.ValueAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import app.decoration2.LineTableDecoration
import com.galvimex.dradato.ui.main.matches.enums.MatchTypesEnum
import com.galvimex.androlandgarros.R
import kotlin.math.pow

class RoundPaddingAnimator(
    val position: Int,
    val targetScroll: Int
) : (Int, DrawsRoundView) -> Unit {

    override fun invoke(selectedPosition: Int, roundView: DrawsRoundView) {
        // If selected is 3 and this round is 2, offset is 1; a negative offset means the selected
        // round lies before this one.
        val offset = selectedPosition - position
        val recyclerView = roundView.binding.recyclerView
        // The animation starts from the current decoration's lineHeight, or from 0 when index 0
        // holds no LineTableDecoration.
        val height = recyclerView.itemDecorationCount.takeIf { it > 0 }
            ?.let { recyclerView.getItemDecorationAt(0) as? LineTableDecoration }
            ?.lineHeight ?: 0
        val context = roundView.binding.root.context
        val default_table_decorator_padding =
            roundView.context.resources.getDimensionPixelOffset(R.dimen.default_table_decorator_padding)
        // Singles and doubles rows have different heights, so the row height is chosen by match
        // type.
        var new_padding = if (MatchTypesEnum.isSingleType(roundView.state.matchType.code)) {
            context.resources.getDimensionPixelSize(R.dimen.default_table_match_view_height)
        } else {
            context.resources.getDimensionPixelSize(R.dimen.default_table_match_view_height_double)
        }
        // With a row height of 100 and a decorator padding of 10: offset -1 gives -((100 - 20) /
        // 4) = -20; offset 0 gives 10; offset 2 gives multiplier 4, so 40 + 3 * 0.5 * 100 = 190;
        // offsets below -1 give 0.
        val paddingHeight = when (offset) {
            -1 -> -((new_padding - default_table_decorator_padding * 2) / 4)
            in 0..Int.MAX_VALUE -> {
                val multiplier = 2.0.pow(offset.toDouble()).toInt()
                (default_table_decorator_padding * multiplier + (multiplier - 1) * 0.5 * new_padding).toInt()
            }
            else -> 0
        }
        // Both animations last 300 ms, so padding and scroll finish together.
        roundView.animate()
            .setDuration(300L)
            .setUpdateListener(PaddingAnimationListener(height, paddingHeight, roundView))
            .start()
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        val scrollValue = recyclerView.computeVerticalScrollOffset()
        ValueAnimator.ofInt(scrollValue, targetScroll).setDuration(300L)
            .apply { addUpdateListener(com.google.android.material.motion.AnimatorUpdateForwarder(layoutManager, 3)) }.start()
    }
}
