package x7

/** A refresh or click callback without arguments that a screen state holds. */
fun interface RefreshHandler {
    operator fun invoke()

    /** The same as [invoke], under the name some states use. */
    fun refresh() = invoke()
}
