package decoration

/** Spacing for a horizontal list: a gap before the first item and after every item. */
fun SpacingItemDecoration(spacing: Int) = app.schedule.SpacingItemDecoration(spacing, 0)
