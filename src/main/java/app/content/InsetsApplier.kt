/*
 * Insets listener, usable as a plain function, that passes the current WindowInsetsCompat, the
 * binding's playerFragment view and the stored Rect's top value to ViewUtils.padTopInsets. The
 * Rect is held by reference and rect.top is read on every call, so later changes to that Rect
 * object are seen by the next insets dispatch.
 */
package app.content

import android.graphics.Rect
import androidx.core.view.WindowInsetsCompat
import app.core.ViewUtils
import app.base.GalleryFragment

/**
 * Pads the player container of a screen with the top system insets.
 *
 * @param kind selects the screen this applier belongs to
 */
class InsetsApplier(
    private val binding: GalleryFragment.ScreenBinding,
    private val rect: Rect,
    private val kind: Int,
) : (WindowInsetsCompat) -> Unit {
    /**
     * Every branch, kinds 0 through 18 and any other value, makes the identical call, so kind does
     * not change the result; a screen added under a new kind needs no new branch here.
     */
    override fun invoke(insets: WindowInsetsCompat) {
        when (kind) {
            0 -> ViewUtils.padTopInsets(insets, binding.playerFragment, rect.top)
            1 -> ViewUtils.padTopInsets(insets, binding.playerFragment, rect.top)
            2 -> ViewUtils.padTopInsets(insets, binding.playerFragment, rect.top)
            3 -> ViewUtils.padTopInsets(insets, binding.playerFragment, rect.top)
            4 -> ViewUtils.padTopInsets(insets, binding.playerFragment, rect.top)
            5 -> ViewUtils.padTopInsets(insets, binding.playerFragment, rect.top)
            6 -> ViewUtils.padTopInsets(insets, binding.playerFragment, rect.top)
            7 -> ViewUtils.padTopInsets(insets, binding.playerFragment, rect.top)
            8 -> ViewUtils.padTopInsets(insets, binding.playerFragment, rect.top)
            9 -> ViewUtils.padTopInsets(insets, binding.playerFragment, rect.top)
            10 -> ViewUtils.padTopInsets(insets, binding.playerFragment, rect.top)
            11 -> ViewUtils.padTopInsets(insets, binding.playerFragment, rect.top)
            12 -> ViewUtils.padTopInsets(insets, binding.playerFragment, rect.top)
            13 -> ViewUtils.padTopInsets(insets, binding.playerFragment, rect.top)
            14 -> ViewUtils.padTopInsets(insets, binding.playerFragment, rect.top)
            15 -> ViewUtils.padTopInsets(insets, binding.playerFragment, rect.top)
            16 -> ViewUtils.padTopInsets(insets, binding.playerFragment, rect.top)
            17 -> ViewUtils.padTopInsets(insets, binding.playerFragment, rect.top)
            18 -> ViewUtils.padTopInsets(insets, binding.playerFragment, rect.top)
            else -> ViewUtils.padTopInsets(insets, binding.playerFragment, rect.top)
        }
    }
}
