/*
 * Checks the Moshi adapter for sets of property keys. It writes a set as one JSON object whose
 * names are lowercased and carry the key's prefix. It reads such an object back, keeping only
 * scalar values and resolving only the prefixes it knows.
 */
package app.activitytrack

import analytics2.DidomiEvent
import analytics2.KeyPrefix
import analytics2.PropertyKey
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class SetAdapterFactoryTest {
    private val moshi = Moshi.Builder().add(SetAdapterFactory()).build()
    private val setAdapter = moshi.adapter<Set<PropertyKey>>(SetAdapterFactory.setType)

    @Test
    fun propertiesAreWrittenAsPrefixedLowercaseNames() {
        val keys = linkedSetOf(PropertyKey("Age", 30, KeyPrefix.NUMBER), PropertyKey("page", "home"))
        // "Age" with the number prefix is written as "n:age", and the key with no prefix is
        // written as its bare name.
        assertEquals("""{"n:age":30,"page":"home"}""", setAdapter.toJson(keys))
        val event = (moshi.adapter(DidomiEvent::class.java) as JsonAdapter<DidomiEvent>).toJson(DidomiEvent("page.display", keys))
        assertEquals("""{"name":"page.display","data":{"n:age":30,"page":"home"}}""", event)
    }

    @Test
    fun readingKeepsScalarsAndResolvesKnownPrefixes() {
        // The null value and the nested object are dropped, so three keys remain.
        val keys = setAdapter.fromJson("""{"n:age":30,"x:city":"Paris","page":"home","gone":null,"nested":{"a":1}}""")!!
        val byName = keys.associateBy { it.name }
        assertEquals(setOf("age", "city", "page"), byName.keys)
        assertEquals(KeyPrefix.NUMBER, byName.getValue("age").parent)
        // An unknown prefix is dropped rather than failing the read.
        assertNull(byName.getValue("city").parent)
        // The number comes back as a Double, which is how Moshi reads JSON numbers.
        assertEquals(30.0, byName.getValue("age").value)
    }
}
