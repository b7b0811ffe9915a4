/*
 * Holds one item's IDs, label, link, publish time, cover data and untyped chapters; only isRead is
 * mutable, so read state can be changed in place.
 */
package app.model2

import java.util.ArrayList

data class TriggerValue(
        val id: String,
        val analyticsId: String,
        val label: String,
        val url: String,
        val lastPublishDate: Long,
        val thumbnail: String,
        val coverType: String,
        val chapters: ArrayList<Any>,
        val position: Int,
        var isRead: Boolean,
        val cropCss: CropCss?,
        val maxVideosCover: Int
)
