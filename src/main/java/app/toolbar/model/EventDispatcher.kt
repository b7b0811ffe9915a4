package app.toolbar.model

import android.animation.ArgbEvaluator
import android.content.Context

/**
 * The news tab toolbar's colours at both ends of its fade (over the header image, then over the
 * list): icons white to the toolbar text colour, the logo's start to end colour, the bar
 * transparent to the background. Each is read once, through [ColorProvider].
 */
class EventDispatcher(@JvmField val context: Context) {

    val argbEvaluator = ArgbEvaluator()

    val toolbarIcTintStart by lazy { ColorProvider(this, 0).invoke() as Int }
    val toolbarIcTintTarget by lazy { ColorProvider(this, 1).invoke() as Int }
    val toolbarTagTextColorStart by lazy { ColorProvider(this, 2).invoke() as Int }
    val toolbarTagTextColorTarget by lazy { ColorProvider(this, 3).invoke() as Int }
    val toolbarTagBgColorStart by lazy { ColorProvider(this, 4).invoke() as Int }
    val toolbarTagBgColorTarget by lazy { ColorProvider(this, 5).invoke() as Int }
}
