package kotlinx.android.synthetic.main.fragment_my_agenda.view

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galvimex.dradato.R
import com.galvimex.dradato.ui.views.toolbar.RgToolbar

// Views of fragment_my_agenda, as the Kotlin Android Extensions plugin exposed them on a View.
val View.toolbar: RgToolbar get() = findViewById(R.id.toolbar)
val View.agenda: TextView get() = findViewById(R.id.agenda)
val View.activitiesRecycler: RecyclerView get() = findViewById(R.id.activitiesRecycler)
