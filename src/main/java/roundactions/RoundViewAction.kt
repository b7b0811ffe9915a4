package roundactions

import app.draws.DrawsRoundView

/**
 * Applied to every round page of the draws screen once a new draw is shown: the page at [index]
 * binds that round. [kind] only tells the call sites apart.
 */
class RoundViewAction(val kind: Int) : (Int, DrawsRoundView) -> Unit {
    override fun invoke(index: Int, view: DrawsRoundView) {
        view.bindPosition(index)
    }
}
