/*
 * Gives its subclasses one bind path. Rows are inflated from the data-binding layout that
 * getLayoutId returns for the view type. Each bind runs the subclass's bindItemData, flushes
 * pending bindings, attaches the shared click listener unless clicks are off, and tags the row
 * with its holder. Koin lookups go through the global context.
 */
package app.ui.list

import org.koin.core.context.GlobalContext
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import app.dradato.listeners.ClickDispatchListener
import app.photos.PhotoDetailsAdapter
import org.koin.core.Koin
import androidx.databinding.DataBindingUtil
import org.koin.core.component.KoinComponent

abstract class BaseRecyclerAdapter : RecyclerView.Adapter<ListItemViewHolder>(), KoinComponent {

    var selectedItem: ((Context, ListItemViewHolder, Int) -> Any?)? = null

    val itemClickListener = ClickDispatchListener(this, 23)

    @LayoutRes
    abstract fun getLayoutId(viewType: Int): Int

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // attachToParent is false because RecyclerView adds the row view itself.
        return ListItemViewHolder(
            DataBindingUtil.inflate(inflater, getLayoutId(viewType), parent, false)
        )
    }

    override fun onBindViewHolder(holder: ListItemViewHolder, position: Int) {
        bindHolder(holder, position)
    }

    open fun isClickEnabled() = this !is PhotoDetailsAdapter

    open fun bindHolder(holder: ListItemViewHolder, position: Int) {
        bindItemData(holder, position)
        // Applies the new data now instead of on the next frame, so the row is drawn with it.
        holder.params.executePendingBindings()
        if (isClickEnabled()) holder.itemView.setOnClickListener(itemClickListener)
        holder.itemView.tag = holder
    }

    abstract fun bindItemData(holder: ListItemViewHolder, position: Int)

    final override fun getKoin(): Koin = GlobalContext.get()
}
