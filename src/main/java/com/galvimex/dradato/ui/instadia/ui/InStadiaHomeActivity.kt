/*
 * Hosts InStadiaHomeFragment in the container binding's secondary container and pads the root
 * binding's fourth view by the system insets. It also records a page view named Home with the
 * analytics tracker. The court-occupation redirection flag from the starting intent is copied into
 * the fragment's arguments.
 */
package com.galvimex.dradato.ui.instadia.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.commit
import baseactivity.BaseBindingActivity
import com.galvimex.androlandgarros.R
import core.AnalyticsTracker
import app.ui.binding.FragmentContainerBinding
import extensions.applyInsets
import extensions.paddingRect
import instadiahome.InStadiaHomeFragment
import org.koin.core.context.GlobalContext

class InStadiaHomeActivity : BaseBindingActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        with(requireBinding() as FragmentContainerBinding) {
            with(requireRootBinding()) {
                // The original padding is captured once, so insets are added to it rather than
                // piling up across passes.
                val rect = fourth.paddingRect()
                root.applyInsets(first) { insets ->
                    fourth.setPadding(rect.left, rect.top + insets.top, rect.right, rect.bottom + insets.bottom)
                }
                val tracker = GlobalContext.get().get<AnalyticsTracker>()
                // This runs on every onCreate, so a recreation such as a rotation records the page
                // again.
                tracker.trackPage("Home", 2)
                // A recreated activity keeps the fragment restored by the fragment manager,
                // together with its arguments.
                if (savedInstanceState == null) {
                    supportFragmentManager.commit {
                        replace(
                            secondaryContainer.id,
                            InStadiaHomeFragment().apply {
                                arguments = Bundle().apply {
                                    // Only this one extra is forwarded. If the intent does not
                                    // carry it, the fragment receives false.
                                    putBoolean("EXTRA_COURT_OCCUPATION_REDIRECTION", intent.getBooleanExtra("EXTRA_COURT_OCCUPATION_REDIRECTION", false))
                                }
                            }
                        )
                    }
                }
            }
        }
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): FragmentContainerBinding {
        return FragmentContainerBinding.bind(inflater.inflate(R.layout.in_stadia_home_activity, parent, false))
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
