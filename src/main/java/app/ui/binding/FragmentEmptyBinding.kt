package app.ui.binding

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.viewbinding.ViewBinding
import com.galvimex.dradato.ui.views.toolbar.RgToolbar
import com.google.android.material.appbar.AppBarLayout

/** View binding of fragment_empty: the app bar with its toolbar, and the included empty-state message. */
class FragmentEmptyBinding(
    private val rootView: LinearLayoutCompat,
    val appBar: AppBarLayout,
    val emptyState: EmptyStateBinding,
    val toolbar: RgToolbar,
) : ViewBinding {
    override fun getRoot(): LinearLayoutCompat = rootView
}
