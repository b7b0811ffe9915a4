package tabs

import app.ui.binding.DrawsFragmentBinding

/**
 * A tap on a round tab of the draws screen: shows that round's page. [kind] only tells the call
 * sites apart.
 */
class TabClickAction(private val binding: DrawsFragmentBinding, val kind: Int) : (Int) -> Unit {
    override fun invoke(position: Int) {
        binding.viewPager.currentItem = position
    }
}
