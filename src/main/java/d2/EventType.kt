/*
 * Turns the stories database's list and crop columns into JSON text and back. Each to/from pair
 * shares one serializer: kotlinx.serialization for the lists, org.json for the crop settings. The
 * from-functions are what the inserts bind, so the text they write must be what the to-functions
 * read back. The border colour and crop pairs map null to null; the chapter and interaction pairs
 * take only non-null values.
 */
package d2

import com.telverio.androidsdk.internal.data.model.CropCssEntity
import com.telverio.androidsdk.internal.data.model.Interaction
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.PairSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import org.json.JSONObject

/**
 * R8 merged two things here: a plain object told apart by [kind] (the crash handler's lock), and
 * the stories database's column converters, which store lists and the crop settings as JSON text.
 */
class EventType(@JvmField val kind: Int) {

    companion object {
        /**
         * A list of lists of Ints; for example listOf(listOf(1, 2), listOf(3)) is stored as
         * [[1,2],[3]].
         */
        private val borderColorsSerializer = ListSerializer(ListSerializer(Int.serializer()))
        /**
         * PairSerializer writes each pair as an object with first and second fields, so (0.0, 5.5)
         * is stored as {"first":0.0,"second":5.5}.
         */
        private val chaptersSerializer = ListSerializer(PairSerializer(Float.serializer(), Float.serializer()))
        private val interactionsSerializer = ListSerializer(Interaction.serializer())

        @JvmStatic
        fun toStringList(value: String?): List<List<Int>>? =
            value?.let { Json.decodeFromString(borderColorsSerializer, it) }

        @JvmStatic
        fun fromStringList(value: List<List<Int>>?): String? =
            value?.let { Json.encodeToString(borderColorsSerializer, it) }

        /** Each chapter is stored as its (start, length) pair in seconds. */
        @JvmStatic
        fun toChapters(value: String): List<Pair<Number, Number>> =
            Json.decodeFromString(chaptersSerializer, value).map { Pair(it.first, it.second) }

        /**
         * Both numbers are narrowed to Float before encoding. A Double such as 1.123456789 is
         * therefore stored at Float precision, and an integer above 2^24 may lose its low digits.
         */
        @JvmStatic
        fun fromChapters(value: List<Pair<Number, Number>>): String =
            Json.encodeToString(chaptersSerializer, value.map { Pair((it.first as Number).toFloat(), (it.second as Number).toFloat()) })

        /**
         * Malformed text or text that is not a list throws from decodeFromString. The serializer
         * is non-null, so the nullable result is never null here.
         */
        @JvmStatic
        fun toInteractions(value: String): List<Interaction>? = Json.decodeFromString(interactionsSerializer, value)

        @JvmStatic
        fun fromInteractions(value: List<Interaction>): String = Json.encodeToString(interactionsSerializer, value)

        /**
         * optString returns an empty string for a missing key, and ifEmpty turns that into null. A
         * key absent from the text and one stored as "" both read back as null.
         */
        @JvmStatic
        fun toCropCss(value: String?): CropCssEntity? = value?.let {
            val json = JSONObject(it)
            CropCssEntity(
                json.optString("transform").ifEmpty { null },
                json.optString("transformOrigin").ifEmpty { null },
                json.optString("objectPosition").ifEmpty { null },
            )
        }

        /**
         * putOpt skips null values, so a null field leaves no key and toCropCss reads it back as
         * null. An entity whose three fields are all null is stored as {}.
         */
        @JvmStatic
        fun fromCropCss(value: CropCssEntity?): String? = value?.let {
            JSONObject()
                .putOpt("transform", it.transform)
                .putOpt("transformOrigin", it.transformOrigin)
                .putOpt("objectPosition", it.objectPosition)
                .toString()
        }
    }
}
