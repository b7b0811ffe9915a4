package kotlinx.android.synthetic.main.choose_hour_visit_dialog.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvimex.dradato.R

// Views of choose_hour_visit_dialog, as the Kotlin Android Extensions plugin exposed them on a View.
val View.recycler: RecyclerView get() = findViewById(R.id.recycler)
val View.cancel: View get() = findViewById(R.id.cancel)
