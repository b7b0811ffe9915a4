package mvi

/** Maps a screen's state to what its views show. */
fun interface UiMapper<in S, out U> {
    fun mapFrom(state: S): U
}
