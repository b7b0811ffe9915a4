package app.core

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cells.CellAdapter

/** The extension form of [setupRecycler] that the ticket screens call. */
fun RecyclerView.initRecycler(adapter: CellAdapter, manager: LinearLayoutManager, fixedSize: Boolean = false) =
    setupRecycler(this, adapter, manager, fixedSize)

/** The same extension under the name the player news tab calls. */
fun RecyclerView.setupRecyclerView(adapter: CellAdapter, manager: LinearLayoutManager, fixedSize: Boolean = false) =
    initRecycler(adapter, manager, fixedSize)

/** The list's first layout focuses its first row ([observeLayout]). */
fun RecyclerView.applyRecyclerDefaults() = observeLayout(this)

/** The list's endless scroll: [onEnd] runs while the last visible row is within three of the end ([ScrollListener] kind 0). */
@Suppress("FunctionName")
fun EndlessScrollListener(onEnd: () -> Unit): RecyclerView.OnScrollListener = ScrollListener(onEnd, 0)
