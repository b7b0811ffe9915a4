/*
 * Hosts InStadiaNewsFragment in the second frame of a dual-frame layout, and pads the root
 * binding's fourth view by the top and bottom system insets reported through its first view.
 */
package com.galvimex.dradato.ui.instadia.news

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.commit
import baseactivity.BaseBindingActivity
import com.galvimex.androlandgarros.R
import app.ui.binding.DualFrameBinding
import extensions.applyInsets
import extensions.paddingRect
import instadianews.InStadiaNewsFragment

class InStadiaNewsActivity : BaseBindingActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        with(requireRootBinding()) {
            // The layout padding is captured once, so every insets pass adds to the original
            // values. For example, a top padding of 8 with a top inset of 24 gives 32 on each
            // pass, never 56.
            val rect = fourth.paddingRect()
            root.applyInsets(first) { insets ->
                fourth.setPadding(rect.left, rect.top + insets.top, rect.right, rect.bottom + insets.bottom)
            }

            // On recreation the fragment restored by the fragment manager is kept, instead of
            // being replaced by a fresh one.
            if (savedInstanceState == null) {
                supportFragmentManager.commit {
                    replace((requireBinding() as DualFrameBinding).secondFrame.id, InStadiaNewsFragment())
                }
            }
        }
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): DualFrameBinding {
        return DualFrameBinding.bind(inflater.inflate(R.layout.activity_in_stadia_news, parent, false))
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
