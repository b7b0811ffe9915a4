package app.profile

import app.adapter.AdapterItem

/** A cell of the assignment screen's loading or error list (its cells go to the list's CellAdapter). */
typealias StateCell = AdapterItem
