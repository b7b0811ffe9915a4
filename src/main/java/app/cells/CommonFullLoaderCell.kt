/*
 * Describes a full-size loading row with no per-item content. createViewHolder checks the inflated
 * common_full_loader_cell for its progress bar and wraps the FrameLayout root, and bindViewHolder
 * leaves the view untouched. Every instance holds the same FullLoaderData value and a fixed label,
 * so any two instances compare equal and share one hash.
 */
package app.cells

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.widget.ContentLoadingProgressBar
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterItem
import app.compat.ObjectWrapper
import decoration.CellDecoration
import app.loader.FullLoaderData
import app.ui.text.ViewTextHelpers
import com.galvimex.androlandgarros.R
import androidx.viewbinding.ViewBinding

class CommonFullLoaderCell : AdapterItem() {
    private val data: Any = FullLoaderData

    override fun getViewType() = R.layout.common_full_loader_cell
    override fun getLabel() = "CommonFullLoaderCell"
    override fun getItemData() = data
    override fun getHeaderModel(): CellDecoration? = null
    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup?): ViewBinding {
        val view = inflater.inflate(R.layout.common_full_loader_cell, parent, false)
        // The layout must contain the progress bar
        if (ViewTextHelpers.findChildViewById(R.id.loaderProgress, view) as ContentLoadingProgressBar? == null) {
            // Builds the error message from the resource name of the required id, so the message
            // names the view the inflated layout lacks.
            val resourceName = view.resources.getResourceName(R.id.loaderProgress)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        return ObjectWrapper(view as FrameLayout)
    }

    override fun bindViewHolder(viewHolder: RecyclerView.ViewHolder) = Unit

    override fun equals(other: Any?) = this === other || other is CommonFullLoaderCell && data == other.data

    override fun hashCode() = data.hashCode() * 31

    override fun toString() = "CommonFullLoaderCell(data=$data, decoration=null)"
}
