package app.mapping

import android.widget.TextView
import app.ui.binding.BaseMatchSlotBinding
import com.galvimex.androlandgarros.R

/** The practice's title in layout item_practice, which the slot binding does not keep. */
val BaseMatchSlotBinding.title: TextView get() = root.findViewById(R.id.title)
