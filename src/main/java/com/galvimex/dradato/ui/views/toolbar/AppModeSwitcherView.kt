/*
 * Toggle shown in the toolbar that switches its look between in-stadia and out-of-stadia modes. It
 * inflates its layout into itself with the button background set in init. Each assignment to
 * inStadiaMode refreshes the visible text group and its theme colour. The property starts false,
 * but no refresh runs until the first assignment, so the layout's own visibility applies until
 * then.
 */
package com.galvimex.dradato.ui.views.toolbar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.galvimex.androlandgarros.R

import utils.ThemeColors

import databinding.AppModeSwitcherBinding

class AppModeSwitcherView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = AppModeSwitcherBinding.inflate(LayoutInflater.from(context), this)

    var inStadiaMode = false
        set(value) {
            field = value
            updateAppearance()
        }

    init {
        setBackgroundResource(R.drawable.btn_instadia)
    }

    /**
     * The two text groups are mutually exclusive: the instadia title for in-stadia mode and the
     * outstadia container otherwise.
     */
    private fun updateAppearance() {
        // texts
        binding.instadiaTitle.visibility = if (inStadiaMode) View.VISIBLE else View.GONE
        binding.outstadiaContainer.visibility = if (inStadiaMode) View.GONE else View.VISIBLE

        // instadia text color
        if (inStadiaMode) {
            binding.instadiaTitle.setTextColor(
                ThemeColors.getColorFromAttr(context, R.attr.toolbar_app_mode_instadia_switcher_color)
            )
        } else {
            binding.instadiaTitle.setTextColor(
                ThemeColors.getColorFromAttr(context, R.attr.toolbar_app_mode_outstadia_switcher_color)
            )
        }
    }
}
