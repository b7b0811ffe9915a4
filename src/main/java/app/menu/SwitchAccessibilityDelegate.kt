/*
 * Makes the dark-mode foreground view announce itself as a switch. It reports the SwitchCompat
 * class name, mirrors the real switcher's checked state, and labels the click action with the
 * state a tap would give: "true" while unchecked. Each state is read fresh from the binding every
 * time node info is built.
 */
package app.menu

import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import app.ui.binding.FragmentSettingsBinding

class SwitchAccessibilityDelegate(
    val binding: FragmentSettingsBinding
) : View.AccessibilityDelegate() {

    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(host, info)
        info.className = "androidx.appcompat.widget.SwitchCompat"
        info.isChecked = binding.darkModeSwitcher.isChecked
        info.addAction(
            AccessibilityNodeInfo.AccessibilityAction(
                AccessibilityNodeInfo.ACTION_CLICK,
                (!binding.darkModeSwitcher.isChecked).toString()
            )
        )
    }
}
