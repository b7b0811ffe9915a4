package app.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterItem
import cells.CellAdapter
import com.galvimex.androlandgarros.R

object ListFactory {

    /** The item that [view] shows: its holder is kept as the view's tag by CellAdapter. */
    fun getAdapterItem(view: View): AdapterItem =
        CellAdapter.getItem(view.getTag(R.id.composite_adapter_view_holder_tag) as RecyclerView.ViewHolder)
}
