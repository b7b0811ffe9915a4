/*
 * Inflates activity_match_details with no parent and resolves its six child views by id once, so
 * the screen reads them as fields instead of calling findViewById. The caller attaches the root
 * itself.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.galvimex.androlandgarros.R
import com.galvimex.dradato.ui.views.swiperefresh.RgSwipeRefreshLayout
import com.galvimex.dradato.ui.views.toolbar.RgToolbar

/**
 * View binding of activity_match_details, the native match details: the toolbar and follow bell,
 * the pull-to-refresh holding the match header list and the chapters list, and the no-data message.
 */
class ActivityMatchDetailsBinding(
    private val root: LinearLayout,
    val toolbar: RgToolbar,
    val favorite: ImageView,
    val refreshLayout: RgSwipeRefreshLayout,
    val recyclerView: RecyclerView,
    val chaptersRecyclerView: RecyclerView,
    val noData: View
) : ViewBinding {
    /**
     * Narrows getRoot to LinearLayout, the layout's top view, so callers need no cast.
     */
    override fun getRoot(): LinearLayout = root

    companion object {
        fun inflate(inflater: LayoutInflater): ActivityMatchDetailsBinding {
            val root = inflater.inflate(R.layout.activity_match_details, null, false) as LinearLayout
            // Arguments follow the constructor's order. findViewById takes each view's type from
            // its parameter, so an id whose view has a different class fails here with
            // ClassCastException.
            return ActivityMatchDetailsBinding(
                root,
                root.findViewById(R.id.toolbar),
                root.findViewById(R.id.favorite),
                root.findViewById(R.id.refreshLayout),
                root.findViewById(R.id.recyclerView),
                root.findViewById(R.id.chaptersRecyclerView),
                root.findViewById(R.id.noData)
            )
        }
    }
}
