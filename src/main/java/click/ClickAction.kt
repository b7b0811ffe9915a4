package click

/** A model that runs its own action when its view is tapped. */
interface ClickAction {
    fun perform()
}
