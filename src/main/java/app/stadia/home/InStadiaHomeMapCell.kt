/*
 * Renders a map entry as a FrameLayout cell with a background image and a text button over it.
 * createViewHolder requires both children and builds a MapBinding. bindViewHolder passes the
 * background view and the image to BottomMenuIds.y and binds the button's content through
 * bindClickableText.
 */
package app.stadia.home

import android.support.v4.media.session.BottomMenuIds
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterItem
import app.adapter.BindingViewHolder
import app.home2.MapImageButton
import app.ui.binding.MapBinding
import app.ui.text.ViewTextHelpers
import com.galvimex.androlandgarros.R
import yl.CellDecoration
import androidx.viewbinding.ViewBinding

data class InStadiaHomeMapCell(
    val data: MapImageButton,
    val decoration: CellDecoration?,
) : AdapterItem() {

    override fun getLabel() = "InStadiaHomeMapCell"

    override fun getItemData(): Any = data
    override fun getHeaderModel(): CellDecoration? = decoration

    override fun getViewType() = R.layout.in_stadia_home_map_cell

    override fun createViewHolder(

        inflater: LayoutInflater,
        group: ViewGroup?,
    ): ViewBinding {
        val view = inflater.inflate(R.layout.in_stadia_home_map_cell, group, false)
        // id tracks the view being looked up, so the error below names background when it is
        // missing, and button otherwise.
        var id = R.id.background
        val background = ViewTextHelpers.findChildViewById(R.id.background, view) as ImageView?
        if (background != null) {
            id = R.id.button
            val button = ViewTextHelpers.findChildViewById(R.id.button, view) as TextView?
            if (button != null) {
                // The root must be a FrameLayout; another root type fails with a
                // ClassCastException after both children are found.
                return MapBinding(view as FrameLayout, background, button)
            }
        }
        // Thrown only when background or button is absent from the inflated layout.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder) {
        val binding = (holder as BindingViewHolder).binding as MapBinding
        val data = data
        BottomMenuIds.y(binding.background, data.image)
        // The button goes through bindClickableText, while the other cells bind plain text with
        // bindText.
        ViewTextHelpers.bindClickableText(binding.button, data.button)
    }
}
