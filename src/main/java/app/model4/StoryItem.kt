package app.model4

import java.io.Serializable

/**
 * An event of the agenda (animations, shows, visits), as the content API sends it and as the
 * `event` table stores the ones the user keeps in "my agenda". [image] is the stored url column,
 * [visitTime] the hour the user chose to go.
 */
data class StoryItem(
    val title: String?,
    val startTime: String?,
    val endTime: String?,
    val category: String?,
    val subcategory1: String?,
    val subcategory2: String?,
    val subcategory3: String?,
    val poi: PointOfInterest?,
    val body: String?,
    val image: LinkModel?,
    val dbId: Long,
    val visitTime: String?,
    val isNotificationShowed: Boolean,
) : Serializable {

    /** The event's subcategories that are set, in order; each gives one tag icon. */
    val subcategories: List<String>
        get() = listOfNotNull(subcategory1, subcategory2, subcategory3)

    /** Where the event takes place: the map's point of interest and the place's name. */
    data class PointOfInterest(
        var id: String?,
        val type: String?,
        val uid: String?,
        val shortId: String?,
        var place: String?,
    ) : Serializable
}
