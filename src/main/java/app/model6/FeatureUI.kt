package app.model6

/**
 * UI to show a feature to user.
 */
data class FeatureUI(
    /**
     * Is this feature available
     */
    val isAvailable: Boolean,
    val backgroundColor: ColorSpec,
    val icon: ImageUI,
    val text: OptionalText,
    val unAvailabilityTitle: String? = null,
    val unAvailabilityText: String?,
    val accessibilityAvailable: Int? = null,
    val accessibilityUnavailable: Int? = null,
    private val _onClicked: () -> Unit
) : Cell {
    /**
     * Clicks reach the callback even when isAvailable is false. The callback also counts in
     * equals.
     */
    override fun onClick() {
        _onClicked()
    }
}
