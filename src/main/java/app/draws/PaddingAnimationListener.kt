/*
 * Updates a round view's table decoration on each frame of a padding animation. It interpolates
 * between a start and an end padding by the animated fraction, then replaces the list's first item
 * decoration with a new LineTableDecoration built from that padding and the shared page margin.
 */
package app.draws

import android.animation.ValueAnimator
import app.decoration2.LineTableDecoration
import com.galvimex.dradato.ui.main.matches.enums.MatchTypesEnum
import com.galvimex.androlandgarros.R

class PaddingAnimationListener(
    val startPadding: Int,
    val endPadding: Int,
    val roundView: DrawsRoundView
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val value = animation.animatedValue as Float
        // For a start of 40, an end of 120 and an animated value of 0.5, the padding is 40 + 0.5 *
        // 80 = 80.
        val newPadding = startPadding + value * (endPadding - startPadding)
        val binding = roundView.binding
        val state = roundView.state
        // Removing index 0 before adding stops the decoration count from growing by one on each
        // frame.
        if (binding.recyclerView.itemDecorationCount > 0) {
            binding.recyclerView.removeItemDecorationAt(0)
        }
        roundView.binding.recyclerView.addItemDecoration(
            LineTableDecoration(
                roundView.context.getColor(R.color.warmGrey),
                !roundView.isCurrentRound(),
                MatchTypesEnum.isSingleType(state.matchType.code),
                newPadding.toInt(),
                state.pageMargin
            )
        )
    }

}
