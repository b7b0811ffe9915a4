package uikit

import android.content.Context
import decoration.CellDecoration
import decoration.PaddingDecoration
import extensions.isLoading
import model.Scene
import textmodel.ComputedText
import java.util.Date

/** Whether the list shows its refresh spinner for [scene]. */
fun isLoading(scene: Scene<*, *, *>): Boolean = scene.isLoading()

/** A tap handler that runs [listener]. */
fun clickListener(listener: () -> Unit): () -> Unit = listener

/** A tap handler that hands [item] to [listener]. */
fun <T> itemClickListener(item: T, listener: (T) -> Unit): () -> Unit = { listener(item) }

/** The space around an error cell of a list. */
fun errorDecoration(): CellDecoration = PaddingDecoration()

/** A date text formatted when it is shown, from the context, [label] and [date]. */
@Suppress("UNCHECKED_CAST")
fun formatDateText(label: String, date: Date, formatter: (Context, String, Date) -> String): ComputedText.Source =
    ComputedText.Source({ context, first, second -> formatter(context, first as String, second as Date) }, label, date)
