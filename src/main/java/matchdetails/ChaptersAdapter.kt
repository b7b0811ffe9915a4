/*
 * Shows a list of ChapterItem rows built in code with no layout file, each row three equal text
 * cells. submitItems swaps the whole list.
 */
package matchdetails

import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** The match details' chapters list: one row a [ChapterItem], its label between the two values. */
class ChaptersAdapter : RecyclerView.Adapter<ChaptersAdapter.RowHolder>() {

    private var items: List<ChapterItem> = emptyList()

    class RowHolder(val row: LinearLayout) : RecyclerView.ViewHolder(row)

    fun submitItems(items: List<ChapterItem>) {
        this.items = items
        // Every visible row is rebound, with no per-row change animation.
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder {
        val row = LinearLayout(parent.context)
        row.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Each cell gets width 0 and weight 1, so the three cells split the row into thirds.
        repeat(3) { index ->
            val text = TextView(parent.context)
            // Cell 0 aligns to the start, cell 1 centres and cell 2 aligns to the end.
            // onBindViewHolder relies on this order for the first value, the label and the second
            // value.
            text.gravity = if (index == 1) Gravity.CENTER else if (index == 0) Gravity.START else Gravity.END
            row.addView(text, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        }
        return RowHolder(row)
    }

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        val item = items[position]
        (holder.row.getChildAt(0) as TextView).text = item.firstText
        (holder.row.getChildAt(1) as TextView).text = item.label
        (holder.row.getChildAt(2) as TextView).text = item.secondText
    }
}
