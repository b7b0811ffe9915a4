package app.dispatch

/**
 * What a typed reducer fills while it reduces one action: the screen state ([first]), the commands
 * to run ([second]) and the one-off events to send ([third]).
 */
class CurrentState<S>(
    var first: S,
    val second: MutableList<Any>,
    val third: MutableList<Any>,
)
