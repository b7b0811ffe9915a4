/*
 * Card that hosts a WebView showing a bundled HTML page chosen by locale. createViewHolder
 * requires frameLayout and rounds the root. On the first bind, bindViewHolder creates one WebView
 * inside the frame, and later binds reuse it. A page is loaded only while the WebView has no URL.
 * The cell carries no data, so equality, hash and toString are written by hand around decoration.
 */
package app.home.cell

import android.view.LayoutInflater
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterItem
import app.adapter.BindingViewHolder
import app.ui.binding.CardContainerBinding
import app.ui.text.ViewTextHelpers
import com.galvimex.androlandgarros.R
import analytics.LocaleUtils
import analytics.UiUtils
import decoration.CellDecoration
import model.EmptyCellData

class RolexCell(
    val decoration: CellDecoration?
) : AdapterItem() {

    /**
     * There is no per-item data, so every instance returns the shared EmptyCellData.
     */
    override fun getItemData() = EmptyCellData

    override fun getHeaderModel() = decoration

    override fun getLabel() = "RolexCell"

    override fun getViewType() = R.layout.rolex_cell

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup?): androidx.viewbinding.ViewBinding {
        val view = inflater.inflate(R.layout.rolex_cell, parent, false)
        val frameLayout = ViewTextHelpers.findChildViewById(R.id.frameLayout, view) as FrameLayout?
        if (frameLayout == null) {
            val resourceName = view.resources.getResourceName(R.id.frameLayout)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        val root = view as ConstraintLayout
        val binding = CardContainerBinding(root, frameLayout)

        UiUtils.clipToRoundedOutline(com.bumptech.glide.UiHelpers.d(root.context, 5F), root)

        return binding
    }

    override fun bindViewHolder(viewHolder: RecyclerView.ViewHolder) {
        val frame = (viewHolder as BindingViewHolder).binding as CardContainerBinding
        // An empty frame means this holder has not been bound yet. Otherwise its first child is
        // taken to be the WebView created earlier.
        val webView = if (frame.contentFrame.childCount == 0) {
            // If constructing a WebView with the view's context throws, it retries with the
            // application context.
            val client = try { WebView(frame.contentFrame.context) } catch (e: Exception) {
                WebView(frame.contentFrame.context.applicationContext)
            }

            // JavaScript is enabled so that scripts in the bundled page can run.
            client.settings.javaScriptEnabled = true
            frame.contentFrame.addView(client)
            client


        } else frame.contentFrame.getChildAt(0) as WebView

        // A null url means nothing has loaded yet, so rebinding a recycled holder does not reload
        // the page. A locale change after the first load does not switch the page either.
        if (webView.url == null) {
            // A French locale gets index_fr.html, and any other locale gets index_en.html.
            val page = if (LocaleUtils.isFrench()) "file:///android_asset/rolex/index_fr.html" else "file:///android_asset/rolex/index_en.html"

            webView.loadUrl(page)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RolexCell) return false
        // Equality depends on decoration alone, since the item data is constant.
        return decoration == other.decoration
    }

    override fun hashCode(): Int {
        // Follows the data-class pattern: the constant EmptyCellData hash times 31, plus the
        // decoration hash or 0 when decoration is null. This keeps it consistent with equals.
        return EmptyCellData.hashCode() * 31 + (decoration?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "RolexCell(data=" + EmptyCellData + ", decoration=" + decoration + ")"
    }

}
