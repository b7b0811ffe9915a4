package app.binding

import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.galvimex.dradato.ui.views.toolbar.RgToolbar

/** The views of layout fragment_in_stadia_news that the in-stadium news list keeps: its list and toolbar. */
class StoryRepository(private val root: LinearLayout, val recyclerView: RecyclerView, val toolbar: RgToolbar) : ViewBinding {
    override fun getRoot(): LinearLayout = root
}
