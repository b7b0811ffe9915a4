package app.model7

import com.google.gson.annotations.SerializedName
import java.io.Serializable

abstract class Document : Serializable {
    @SerializedName(value = "id")
    var id: String? = null

    @SerializedName(value = "type")
    var type: String? = null

    @SerializedName(value = "first_publication_date")
    var firstPublicationDate: String? = null

    @SerializedName(value = "last_publication_date")
    var lastPublicationDate: String? = null

    @SerializedName(value = "slugs")
    var slugs: List<String>? = null

    /**
     * Unlike the other fields, this one is non-null and starts as an empty string.
     */
    @SerializedName(value = "uid")
    var uid: String = ""

    /**
     * Image has only private setters, so outside code can read these values but only Gson, by
     * reflection, fills them in.
     */
    class Image : Serializable {
        class Dimensions : Serializable {
            /**
             * Width and height stay 0 when the JSON has no dimensions values.
             */
            @SerializedName("width")
            var width: Int = 0
                private set

            @SerializedName("height")
            var height: Int = 0
                private set
        }

        @SerializedName(value = "id")
        var id: String? = null
            private set

        @SerializedName(value = "dimensions")
        var dimensions: Dimensions? = null
            private set

        @SerializedName(value = "url")
        var url: String? = null
            private set

        @SerializedName(value = "copyright")
        var copyright: String? = null
            private set


    }
}
