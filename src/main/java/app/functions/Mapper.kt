package app.functions

/** Maps a form field's new text to the action that the field sends (the ticket assignment's watchers). */
fun interface Mapper {
    fun invoke(text: String?): Any
}
