/*
 * Shows a web fragment below a toolbar. The launching intent's "extra_url" string is copied into
 * the fragment's arguments, and the toolbar's navigation callback closes the screen.
 */
package com.galvimex.dradato.ui.webview

import toolbar.ToolbarNavigation
import base.BaseActivity
import android.os.Bundle
import androidx.fragment.app.commit
import app.core.applyTopBottomInsets
import databinding.Web3dSecureBinding

internal class Web3dSecureActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = Web3dSecureBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.root.applyTopBottomInsets(binding.appBarLayout, binding.container) { }

        binding.toolbar.setup(
            navigation = ToolbarNavigation.NONE,
            onNavigationListener = { finish() }
        )

        // Only on first creation. After recreation the fragment manager restores the existing
        // fragment, so replacing here would rebuild it and drop its state.
        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                // A missing extra becomes an empty string through orEmpty, so the fragment always
                // receives a non-null "extra_url" argument.
                replace(
                    binding.container.id,
                    intent.getStringExtra("extra_url").orEmpty().let { url ->
                        Web3dSecureFragment().apply {
                            arguments = Bundle().apply {
                                putString("extra_url", url)
                            }
                        }
                    }
                )
            }
        }
    }

    internal companion object {
        const val DEFAULT_CODE = 0
    }
}
