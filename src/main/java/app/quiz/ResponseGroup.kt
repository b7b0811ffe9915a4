package app.quiz

import com.google.gson.annotations.SerializedName

/**
 * One FAQ group (a "faq_undersubject" document) as the search returns it: its id, which the
 * subjects list, its name and its question-and-answer entries. Any part may be missing.
 */
class ResponseGroup(
    @SerializedName("id") val subjectId: String? = null,
    @SerializedName("data") val data: Data? = null,
) {
    class Data(
        @SerializedName("name") val name: String? = null,
        @SerializedName("entries") val entries: List<Entry?>? = null,
    )

    /** One question ([key]) with its answer. */
    class Entry(
        @SerializedName("key") val key: String = "",
        @SerializedName("answer") val answer: String? = null,
    )
}
