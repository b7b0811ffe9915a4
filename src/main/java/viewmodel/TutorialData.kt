package viewmodel

/** What the tutorials point at on screen. */
class TutorialData {

    /** The on-screen bounds of a view that a tutorial step highlights. */
    data class Item(val x: Int, val y: Int, val width: Int, val height: Int)
}
