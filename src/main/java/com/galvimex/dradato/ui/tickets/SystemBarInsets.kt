package com.galvimex.dradato.ui.tickets

import androidx.core.view.WindowInsetsCompat

/** The system bars' insets at the top and bottom, as the tickets screen pads its content by them. */
internal val WindowInsetsCompat.top: Int get() = getInsets(WindowInsetsCompat.Type.systemBars()).top
internal val WindowInsetsCompat.bottom: Int get() = getInsets(WindowInsetsCompat.Type.systemBars()).bottom
