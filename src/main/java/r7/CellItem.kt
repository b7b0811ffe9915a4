package r7

import androidx.recyclerview.widget.RecyclerView

/** A list cell as the screens' states hold it: its [data], shown in a holder of type [VH], and what a tap on it runs. */
interface CellItem<out D, out VH : RecyclerView.ViewHolder> {
    val data: D
    val onClickListener: (Nothing) -> Unit
}
