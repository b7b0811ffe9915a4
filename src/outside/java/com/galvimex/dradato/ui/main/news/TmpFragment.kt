/*
 * Shows a fixed list of the strings "1" to "7" as a news page, reusing the base class's scroll and
 * refresh handling. Its adapter writes each string into a bound text view.
 */
package com.galvimex.dradato.ui.main.news

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvimex.dradato.R
import com.galvimex.dradato.databinding.TmpLayoutBinding
import com.galvimex.dradato.ui.base.adapter.BaseBindingArrayAdapter
import com.galvimex.dradato.ui.base.adapter.BindableViewHolder

class TmpFragment : BaseNewsFragment() {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun setupRecyclerView(recyclerView: RecyclerView) {
        super.setupRecyclerView(recyclerView)
        val adapter = TmpAdapter()
        // The items are set before the adapter is attached, and after super has added the header
        // scroll listener.
        adapter.setItems(listOf("1", "2", "3", "4", "5", "6", "7"))
        recyclerView.adapter = adapter
    }

    class TmpAdapter : BaseBindingArrayAdapter<String>() {
        override fun onBind(holder: BindableViewHolder<*>, position: Int) {
            // The cast relies on getLayoutResId returning tmp_layout for every view type.
            val tmpBinding = holder.bindings as TmpLayoutBinding
            tmpBinding.text.text = data[position]
            // Applies the binding now, so the text is set before the row is drawn.
            tmpBinding.executePendingBindings()
        }

        override fun getLayoutResId(viewType: Int) = R.layout.tmp_layout

    }
}
