/*
 * Supplies a MapSetAdapter for two requested types. A Set of PropertyKey is backed by Moshi's
 * Map<String, Any> adapter, and Event is backed by the adapter Moshi returns for that set type.
 * Any other type returns null, so Moshi keeps looking for an adapter.
 */
package app.activitytrack

import analytics2.Event
import analytics2.PropertyKey
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type

class SetAdapterFactory : JsonAdapter.Factory {

    companion object {
        val setType =
            Types.newParameterizedType(Set::class.java, PropertyKey::class.java)
    }

    override fun create(type: Type, annotations: MutableSet<out Annotation>, moshi: Moshi): JsonAdapter<*>? = when (type) {
        setType -> {
            MapSetAdapter(
                moshi.adapter(
                Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)),
                kind = 1)
        }
        Event::class.java -> {
            MapSetAdapter(moshi.adapter(setType), kind = 0)
        }
        else -> null
    }
}
