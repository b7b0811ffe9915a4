package foodorder

import com.galvimex.dradato.ui.food.FoodOrderActivity

/**
 * The food order screen's toolbar callbacks: kind 0 the back button, which steps back as the back key
 * does; kind 1 the radio button, which the toolbar plays itself, so the screen adds nothing.
 */
class ToolbarListener(private val activity: FoodOrderActivity, private val kind: Int) : () -> Any? {

    @Suppress("DEPRECATION")
    override fun invoke(): Any? = when (kind) {
        0 -> activity.onBackPressed()
        else -> Unit
    }
}
