/*
 * Shows the settings screen: inflate uses the layout's root, a FragmentContainerView, as both the
 * binding's root and its fragment container. onCreate then applies layout insets to the root and
 * puts a SettingsFragment into that container.
 */
package com.galvimex.dradato.ui.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentContainerView
import app.base.BaseScreen
import com.galvimex.androlandgarros.R
import app.core.ViewUtils
import databinding.SettingsActivityBinding
import insets.InsetsCallback
import app.menu.SettingsFragment
import androidx.viewbinding.ViewBinding

class SettingsActivity : BaseScreen<SettingsActivityBinding>() {

    override fun inflate(inflater: LayoutInflater, group: ViewGroup): ViewBinding {
        val view = inflater.inflate(R.layout.activity_settings, group, false)
        // A null inflation result is reported with the name rootView.
        if (view == null) {
            throw NullPointerException("rootView")
        }
        // Root and container are the same view, so the fragment is placed directly in the root.
        val container = view as FragmentContainerView
        return SettingsActivityBinding(container, container)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        with(binding()) {
            val paddings = ViewUtils.getPaddingRect(rootPadding)
            ViewUtils.applyLayoutInsets(
                root,
                left,
                InsetsCallback(this, paddings, 17)
            )

            // Skipped on recreation so the fragment restored by the fragment manager stays in
            // place.
            if (savedInstanceState == null) {
                with(supportFragmentManager.beginTransaction()) {
                    replace(viewBinding().fragmentContainer.id, SettingsFragment(), null)
                    commit()
                }
            }
        }
    }
}
