/*
 * Decodes a JSON list of interactions and checks that the type field picks the subclass. cta gives
 * CtaInteraction, quizzes gives QuizzesInteraction, and an unknown type gives an EmptyInteraction
 * that still keeps its id. ignoreUnknownKeys lets keys the models do not declare be skipped.
 */
package app.serialization

import com.telverio.androidsdk.internal.data.model.CtaInteraction
import com.telverio.androidsdk.internal.data.model.Interaction
import com.telverio.androidsdk.internal.data.model.QuizzesInteraction
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class InteractionSerializerTest {
    private val json = Json { ignoreUnknownKeys = true }

    @Test
    fun interactionsAreReadAsTheSubclassTheirTypeNamesAndUnknownTypesAsEmpty() {
        val interactions = json.decodeFromString<List<Interaction>>(
            """[{"id":"a","type":"cta","timing":null,"data":{"color":[1.0]}},{"id":"b","type":"quizzes"},{"id":"c","type":"sticker","timing":null}]"""
        )

        assertTrue(interactions[0] is CtaInteraction)
        assertEquals("a", interactions[0].id)
        assertTrue(interactions[1] is QuizzesInteraction)
        assertEquals("EmptyInteraction", interactions[2]::class.simpleName)
        assertEquals("c", interactions[2].id)
    }
}
