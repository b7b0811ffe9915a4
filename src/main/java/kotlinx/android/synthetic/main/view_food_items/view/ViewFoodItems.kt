package kotlinx.android.synthetic.main.view_food_items.view

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galvimex.dradato.R

// Views of view_food_items, as the Kotlin Android Extensions plugin exposed them on a View.
val View.itemsTitle: TextView get() = findViewById(R.id.itemsTitle)
val View.recycler: RecyclerView get() = findViewById(R.id.recycler)
