package com.galvimex.dradato.ui.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import app.base.BaseScreen
import com.galvimex.androlandgarros.R
import app.core.ViewUtils
import databinding.SettingsActivityBinding
import insets.InsetsCallback
import app.menu.SettingsFragment
import viewholders.BaseViewHolder

class SettingsActivity : BaseScreen() {

    override fun inflateBinding(inflater: LayoutInflater, group: ViewGroup?): BaseViewHolder {
        val view = inflater.inflate(R.layout.activity_settings, group, false)
        if (view == null) {
            throw NullPointerException("rootView")
        }
        // The inflated root is itself the fragment container, so the layout root must be a
        // FragmentContainerView.
        val container = view as FragmentContainerView
        // The same view is passed as both the binding root and the fragment container.
        return SettingsActivityBinding(container, container)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        with(screenBinding) {
            val paddings = ViewUtils.getPaddingRect(secondaryContainer as FragmentContainerView)
            ViewUtils.applyLayoutInsets(
                rootView as ConstraintLayout,
                primaryContainer as FragmentContainerView,
                InsetsCallback(this, paddings, 17)
            )

            // Only on first creation. After recreation the FragmentManager restores
            // SettingsFragment itself.
            if (savedInstanceState == null) {
                with(supportFragmentManager.beginTransaction()) {
                    replace((binding as SettingsActivityBinding).fragmentContainer.id, SettingsFragment(), null)
                    commit()
                }
            }
        }
    }
}
