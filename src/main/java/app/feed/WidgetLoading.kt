package app.feed

/** The stories of a widget are being fetched. */
object WidgetLoading : WidgetResult {
    override fun toString(): String = "Loading"
}
