/*
 * Runs a bar of three filter buttons where at most one stays selected. Each click clears the other
 * two, flips the clicked one and reports a VideoType to onFilterSelectedListener. Clearing the
 * current selection reports ALL instead.
 */
package com.galvimex.dradato.ui.views.news

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import z7.ViewVideoFilterBinding

class VideoFilterView(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs) {

    private var binding = ViewVideoFilterBinding.inflate(LayoutInflater.from(context), this, true)

    enum class VideoType(val value: String) {
        HIGHLIGHT("HIGHLIGHTS"),
        INTERVIEW("INTERVIEWS"),
        MORE("MORE"),
        ALL("")
    }

    var onFilterSelectedListener: ((VideoType) -> Unit)? = null

    private val clickListener = OnClickListener {
        onFilterClick(it)
    }

    private fun onFilterClick(v: View) {
        deselectOthers(v)

        // Toggling lets a second tap clear the selection: tapping highlight twice reports
        // HIGHLIGHT, then ALL.
        v.isSelected = v.isSelected.not()
        if (v.isSelected) {
            onFilterSelectedListener?.invoke(
                    when (v.id) {
                        binding.highlight.id -> VideoType.HIGHLIGHT
                        binding.interview.id -> VideoType.INTERVIEW
                        binding.more.id -> VideoType.MORE
                        else -> VideoType.ALL
                    }
            )
        } else {
            onFilterSelectedListener?.invoke(VideoType.ALL)
        }
    }

    private fun deselectOthers(v: View) {
        if (v != binding.highlight) {
            binding.highlight.isSelected = false
        }
        if (v != binding.interview) {
            binding.interview.isSelected = false
        }
        if (v != binding.more) {
            binding.more.isSelected = false
        }
    }

    /**
     * Kotlin runs initialisers and init blocks in declaration order, so this must stay below
     * clickListener; placed above it, the buttons would get a null listener.
     */
    init {
        binding.highlight.setOnClickListener(clickListener)
        binding.interview.setOnClickListener(clickListener)
        binding.more.setOnClickListener(clickListener)
    }
}
