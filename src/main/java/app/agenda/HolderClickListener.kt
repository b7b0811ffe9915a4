/*
 * Handles view clicks by kind: kinds 0 to 2 swallow the click, while any other kind passes a
 * ClickEvent with its item's data to that item's sectionModel.
 */
package app.agenda

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cells.CellAdapter
import com.galvimex.androlandgarros.R
import events.ClickEvent

public class HolderClickListener(val kind: Int) : View.OnClickListener {

  constructor(cellAdapter: CellAdapter) : this(3)

  private fun ignoreClick(view: View) {}

  override fun onClick(view: View) {
    when (kind) {
      0, 1, 2 -> Unit
      else -> {
        // Throws if the view carries no holder tag.
        val holder = view.getTag(R.id.composite_adapter_view_holder_tag) as RecyclerView.ViewHolder
        // Skips holders that are no longer bound.
        if (holder.bindingAdapterPosition != RecyclerView.NO_POSITION) {
          val item = CellAdapter.getItem(holder)
          item.sectionModel?.invoke(ClickEvent(holder, item.itemData))
        }
      }
    }
  }
}
