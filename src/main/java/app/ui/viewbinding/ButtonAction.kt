package app.ui.viewbinding

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.galvimex.dradato.ui.views.toolbar.RgToolbar
import com.google.android.material.appbar.AppBarLayout

/** The views of fragment_my_agenda: the kept events, the link back to the agenda, the app bar and its toolbar. */
class ButtonAction(
    private val root: LinearLayout,
    val activitiesRecycler: RecyclerView,
    val agenda: TextView,
    val appBarLayout: AppBarLayout,
    val toolbar: RgToolbar,
) : ViewBinding {
    override fun getRoot(): View = root
}
