package uikit

/** A list item that reacts to a tap on its whole cell. */
interface CellItem {
    fun onClicked()
}
