package kotlinx.android.synthetic.main.fragment_agenda_activities

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.galvimex.dradato.R

// Views of fragment_agenda_activities, as the Kotlin Android Extensions plugin exposed them.
val Fragment.recycler: RecyclerView get() = requireView().findViewById(R.id.recycler)
