/*
 * A Destination whose only data is a uid string.
 */
package analytics

data class PhotoGallery(
    val uid: String,
) : Destination
