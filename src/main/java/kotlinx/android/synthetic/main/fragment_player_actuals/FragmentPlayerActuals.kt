package kotlinx.android.synthetic.main.fragment_player_actuals

import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.galvimex.androlandgarros.R

// Stand-in for the kotlin-android-extensions synthetic properties of layout fragment_player_actuals.

val Fragment.recycler: RecyclerView get() = requireView().findViewById(R.id.recycler)

val Fragment.noData: TextView get() = requireView().findViewById(R.id.noData)
