package functions

import android.content.Context
import app.ui.list.ListItemViewHolder

/** What a tap on a list row does, given the row's context, holder and adapter position. */
typealias ContextCallback = (Context, ListItemViewHolder, Int) -> Unit
