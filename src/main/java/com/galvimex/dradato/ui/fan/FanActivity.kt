/*
 * Hosts FanFragment in a container below a toolbar with no menu mode. Callers get the launch
 * intent from IntentProvider, and the screen asks its base class to close it on logout.
 */
package com.galvimex.dradato.ui.fan

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.galvimex.androlandgarros.R
import com.galvimex.dradato.ui.base.BaseActivity
import com.galvimex.dradato.ui.views.toolbar.RgToolbar
import lc.IntentProvider
import z7.FanActivityBinding
import z9.FanFragment

class FanActivity : BaseActivity() {

    companion object {

        /**
         * Only delegates to createIntent, so both functions return the same intent.
         */
        fun getLaunchIntent(context: Context): Intent = createIntent(context)

        fun createIntent(context: Context): Intent {
            return IntentProvider.fanIntent(context)
        }
    }

    override val closeOnLogout = true

    private lateinit var binding: FanActivityBinding

    override val contentView: View
        get() = binding.root

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate because contentView reads the lateinit binding, which throws
        // UninitializedPropertyAccessException if the base class reads it first.
        binding = FanActivityBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        // The back action calls onBackPressed; the second action does nothing.
        binding.toolbar.setup(RgToolbar.Mode.NONE, { onBackPressed() }, {})
        // After recreation the fragment manager restores the existing FanFragment, so adding it
        // again here would stack a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                    .replace(R.id.fragmentContainer, FanFragment())
                    .commit()
        }
    }
}
