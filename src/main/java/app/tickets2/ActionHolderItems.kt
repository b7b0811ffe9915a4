package app.tickets2

import app.adapter.AdapterItem
import app.news2.ActionHolder

/** A media list state's cells, under the name the list collector reads. */
internal val ActionHolder.items: List<AdapterItem> get() = cells
