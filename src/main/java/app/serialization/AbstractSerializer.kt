/*
 * Picks the kotlinx.serialization strategy for each story interaction by reading the element's
 * "type" string before decoding, so decoding runs in two steps: the JSON is first parsed into a
 * JsonElement, then decoded again by the chosen concrete serializer. Subclasses fix only the base
 * class, through the constructor.
 */
package app.serialization

import com.telverio.androidsdk.internal.data.model.BinaryPollInteraction
import com.telverio.androidsdk.internal.data.model.CtaInteraction
import com.telverio.androidsdk.internal.data.model.EmptyInteraction
import com.telverio.androidsdk.internal.data.model.MultiplePollInteraction
import com.telverio.androidsdk.internal.data.model.QuizzesInteraction
import com.telverio.androidsdk.internal.data.model.ReplyInteraction
import com.telverio.androidsdk.internal.data.model.ShoppingInteraction
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlin.reflect.KClass

/**
 * Reads a story interaction as the subclass that its "type" field names; an unknown or missing
 * type gives an EmptyInteraction. Writing uses the value's own class.
 */
abstract class AbstractSerializer<T : Any>(baseClass: KClass<T>) : JsonContentPolymorphicSerializer<T>(baseClass) {

    /**
     * Matching is exact and case-sensitive: "cta" selects CtaInteraction, but "CTA" or a missing
     * key falls to EmptyInteraction. A JSON null type reads as the text "null" and also falls
     * through. An element that is not an object makes jsonObject throw.
     */
    @Suppress("UNCHECKED_CAST")
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<T> =
        when (element.jsonObject["type"]?.jsonPrimitive?.content) {
            "binaryPoll" -> BinaryPollInteraction.serializer()
            "multiplePoll" -> MultiplePollInteraction.serializer()
            "quizzes" -> QuizzesInteraction.serializer()
            "cta" -> CtaInteraction.serializer()
            "reply" -> ReplyInteraction.serializer()
            "shopping" -> ShoppingInteraction.serializer()
            else -> EmptyInteraction.serializer()
        } as DeserializationStrategy<T>
}
