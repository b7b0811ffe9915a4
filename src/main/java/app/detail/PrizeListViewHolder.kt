package app.detail

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** The holders of the gaming prizes list; the adapter sets their views when it creates them. */
sealed class PrizeListViewHolder(view: View) : RecyclerView.ViewHolder(view)

class SectionViewHolder(view: View) : PrizeListViewHolder(view) {
    lateinit var title: TextView
}

class PrizeViewHolder(view: View) : PrizeListViewHolder(view) {
    lateinit var label: TextView
    lateinit var icon: ImageView
}
