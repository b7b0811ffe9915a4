package app.navigation

/** The tag that the navigation back-stack log lines end with. */
object BackStackTag {
    override fun toString(): String = "BackStackTag"
}
