package databinding

import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.galvimex.dradato.ui.views.toolbar.RgToolbar

/** View binding of activity_agenda: the toolbar over the agenda's fragment container. */
class ActivityAgendaBinding(
    private val root: LinearLayout,
    val fragmentContainer: FrameLayout,
    val toolbar: RgToolbar
) : ViewBinding {
    override fun getRoot(): LinearLayout = root
}
