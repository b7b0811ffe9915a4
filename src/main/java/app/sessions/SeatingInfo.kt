/*
 * Groups three optional seating label-value entries with a category string and a color.
 */
package app.sessions

import app.model6.ColorSpec
import app.model6.StringValue

data class SeatingInfo(
    val seating1: LabelValue?,
    val seating2: LabelValue?,
    val seating3: LabelValue?,
    val category: StringValue,
    val color: ColorSpec
)
