package viewholder

import android.content.Context
import androidx.recyclerview.widget.RecyclerView

/** The context of the holder's item view, which the ticket cells bind with. */
val RecyclerView.ViewHolder.context: Context
    get() = itemView.context
