/*
 * Carries three optional CSS strings: a transform, its origin and an object position.
 */
package app.model2

data class CropCss(
    val transform: String?,
    val transformOrigin: String?,
    val objectPosition: String?
)
