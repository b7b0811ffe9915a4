package app.core

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cells.CellAdapter

/** The extension form of [setupRecycler] that the ticket screens call. */
fun RecyclerView.initRecycler(adapter: CellAdapter, manager: LinearLayoutManager, fixedSize: Boolean = false) =
    setupRecycler(this, adapter, manager, fixedSize)
