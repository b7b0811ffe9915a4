/*
 * Immutable value holding a popup title string and an OK-button label.
 */
package app.profile

internal data class SuccessPopup(
    val title: String,
    val okButton: String,
)
