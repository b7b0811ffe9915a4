package core

import androidx.core.view.WindowInsetsCompat

/**
 * The extra step of a game screen's insets listener, by [kind]. The game screens (kind 1) have no
 * player frame to pad: their app bar and content get the insets themselves, so nothing is left to do.
 */
class InsetsCallback(private val kind: Int) : (WindowInsetsCompat) -> Unit {

    override fun invoke(insets: WindowInsetsCompat) = Unit
}
