/*
 * Shows a news strip's rows as text. setItems replaces the whole list, and binding puts a
 * NewsItemRow's item title or an AllNewsRow's title into the row's TextView; rows of any other
 * type show no text. A click hands the bound row object to the listener set by
 * setItemClickListener.
 */
package newslist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galvimex.dradato.R

/** A news strip's rows: [NewsItemRow]s shown by title, and an [AllNewsRow] shown by its label. */
class NewsAdapter : RecyclerView.Adapter<NewsAdapter.RowHolder>() {

    fun interface OnItemClickListener {
        fun onItemClick(row: Any)
    }

    class RowHolder(view: View) : RecyclerView.ViewHolder(view)

    private var rows: List<Any> = emptyList()
    private var itemClickListener: OnItemClickListener? = null

    fun setItems(items: List<Any>) {
        rows = items
        // No diff is computed, so every row rebinds.
        notifyDataSetChanged()
    }

    fun setItemClickListener(listener: OnItemClickListener) {
        itemClickListener = listener
    }

    override fun getItemCount() = rows.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        RowHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_news_list_row, parent, false))

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        val row = rows[position]
        (holder.itemView as TextView).text = when (row) {
            is NewsItemRow -> row.item.title
            is AllNewsRow -> row.title
            else -> null
        }
        // The listener is read at click time, so one set after binding still gets clicks. With
        // none set, a click does nothing.
        holder.itemView.setOnClickListener { itemClickListener?.onItemClick(row) }
    }
}
