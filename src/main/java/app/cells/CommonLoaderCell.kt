/*
 * Describes a loading row inside a list. createViewHolder requires a progress bar in
 * common_loader_cell and wraps its FrameLayout root in FrameBinding2, and bindViewHolder only
 * fixes the height of the root. Equality, as a data class, covers the loader id and the
 * decoration, which getHeaderModel returns.
 */
package app.cells

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.updateLayoutParams
import androidx.core.widget.ContentLoadingProgressBar
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterItem
import app.adapter.BindingViewHolder
import decoration.CellDecoration
import app.model6.LoaderId
import app.ui.binding.FrameBinding2
import app.ui.text.ViewTextHelpers
import com.galvimex.androlandgarros.R
import androidx.viewbinding.ViewBinding

data class CommonLoaderCell(
    private val data: LoaderId,
    private val decoration: CellDecoration?
) : AdapterItem() {
    override fun getViewType() = R.layout.common_loader_cell
    override fun getLabel() = data.itemId
    override fun getItemData() = data
    override fun getHeaderModel() = decoration
    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup?): ViewBinding {
        val view = inflater.inflate(R.layout.common_loader_cell, parent, false)
        // The layout must contain the progress bar
        if (ViewTextHelpers.findChildViewById(R.id.loaderProgress, view) as ContentLoadingProgressBar? == null) {
            val resourceName = view.resources.getResourceName(R.id.loaderProgress)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        return FrameBinding2(view as FrameLayout)
    }

    override fun bindViewHolder(viewHolder: RecyclerView.ViewHolder) {
        val binding = (viewHolder as BindingViewHolder).binding as FrameBinding2
        // Restores a wrap-content height whenever the root holds another value, for instance
        // MATCH_PARENT or a fixed pixel height. The check skips updateLayoutParams, and the layout
        // request it triggers, when the height already wraps.
        if (binding.rootFrame.layoutParams.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
            binding.rootFrame.updateLayoutParams {
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }
    }
}
