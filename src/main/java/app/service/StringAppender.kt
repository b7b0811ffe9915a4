package app.service

/** Ends a value class's toString: the last field's value, then the closing text. */
object StringAppender {
    @JvmStatic
    fun finish(value: Int, suffix: String, builder: StringBuilder): String = builder.append(value).append(suffix).toString()
}
