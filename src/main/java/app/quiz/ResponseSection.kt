package app.quiz

import com.google.gson.annotations.SerializedName

/**
 * One FAQ subject (a "faq_subject" document) as the search returns it: its title and the items
 * whose tags hold the ids of its groups. Any part may be missing.
 */
class ResponseSection(
    @SerializedName("data") val data: Data? = null,
) {
    class Data(
        @SerializedName("title") val title: String? = null,
        @SerializedName("items") val items: List<Item>? = null,
    )

    class Item(@SerializedName("tag") val tag: Tag? = null)

    /** The id of one group of the subject. */
    class Tag(@SerializedName("value") val value: String? = null)
}
