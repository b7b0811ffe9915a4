/*
 * Shows a radio icon whose image and clickability follow a RadioStatus; setStatus picks the
 * drawable, and taps reach radioClickListener while the view is clickable.
 */
package com.galvimex.dradato.ui.views.news

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.galvimex.androlandgarros.R
import radio.RadioStatus

class RadioView(context: Context, attrs: AttributeSet?) :
    AppCompatImageView(context, attrs) {

    /**
     * Last status applied, null until the first setStatus call, so that first call always applies.
     */
    private var currentStatus: RadioStatus? = null

    var radioClickListener: (() -> Unit)? = null

    init {
        setOnClickListener { radioClickListener?.invoke() }
        // setOnClickListener makes the view clickable, so clickability is reset afterwards; taps
        // do nothing until setStatus enables them.
        isClickable = false
        // In the layout editor the activated icon is shown for preview.
        if (isInEditMode) {
            setImageResource(R.drawable.radio_ic_activated)
        }
    }

    fun setStatus(status: RadioStatus) {
        // Repeating the current status skips reloading the drawable.
        if (currentStatus == status) return
        currentStatus = status
        val (image, clickable) = when (status) {
            RadioStatus.ACTIVATED -> R.drawable.radio_ic_activated to true
            RadioStatus.UNACTIVATED -> R.drawable.radio_ic_unactivated to false
            RadioStatus.PLAYING -> R.drawable.radio_ic_playing to true
        }
        setImageResource(image)
        isClickable = clickable
    }
}
