package extensions

/** This callback as a click listener. */
fun (() -> Unit).noArg(): () -> Unit = this

/** A click listener that calls [listener] with [arg]. */
fun <T> withArg(arg: T, listener: (T) -> Unit): () -> Unit = { listener(arg) }
