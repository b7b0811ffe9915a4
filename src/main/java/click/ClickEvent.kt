package click

import androidx.recyclerview.widget.RecyclerView

/**
 * A tap on a list item: the item's holder and the value the item carries.
 */
data class ClickEvent(val holder: RecyclerView.ViewHolder, val value: Any?)
