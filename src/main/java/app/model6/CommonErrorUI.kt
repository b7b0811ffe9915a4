package app.model6

/**
 * Common UI to show some text and have a single action attached. E.g. errors
 */
data class CommonErrorUI(
    val itemId: String,

    /**
     * Main text
     */
    val text: OptionalText,

    /**
     * Callback when item is clicked
     */
    private val _onClicked: () -> Unit
) : Cell {
    /**
     * Clicks go straight to the callback, which also takes part in equals.
     */
    override fun onClick() {
        _onClicked()
    }
}
