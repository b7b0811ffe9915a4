package app.model6

import androidx.annotation.ColorInt

/** A colour given by its value, such as a ticket's colour code. */
data class ColorValue(@ColorInt val color: Int) : ColorSpec
