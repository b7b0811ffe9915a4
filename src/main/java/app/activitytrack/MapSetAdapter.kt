/*
 * Converts between JSON objects and analytics values in one of two modes chosen by kind. Mode 0
 * writes an Event as an object holding its name and its data. Any other mode reads a JSON object
 * into a set of PropertyKey and writes such a set back. In each mode the delegate adapter does the
 * nested JSON work.
 */
package app.activitytrack

import analytics2.Event
import analytics2.KeyPrefix
import analytics2.PropertyKey
import analytics2.checkKey
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

internal class MapSetAdapter(private val delegate: JsonAdapter<Any>, private val kind: Int) :
    JsonAdapter<Any>() {

    override fun fromJson(reader: JsonReader): Any? {
        return when (kind) {
            0 -> TODO("Not supported")
            else -> {
                val map = delegate.fromJson(reader) as Map<String, Any?>?
                val set = map?.entries?.mapNotNullTo(mutableSetOf()) {
                    val value = it.value
                    if (value is String || value is Int || value is Long || value is Double || value is Boolean || value is Array<*>) {
                        // Keys have the form "prefix:name"; the prefix part is optional.
                        val index = it.key.indexOf(":")
						// For "user:age" the index is 4, so the name is "age" and the prefix text
						// is "user"; with no colon the index is -1, and substring(0) keeps the
						// whole key.
						val localValue = it.key.substring(index + 1)
                        val prefix = if (index != -1) {
                            val kind = it.key.substring(0, index)
                            // Prefix text that matches no known kind gives a null parent rather
                            // than an error.
                            KeyPrefix.all.find { prefix -> prefix.kind == kind }
                        } else null
                        localValue.checkKey()
                        PropertyKey(localValue, value, prefix)
                    } else {
                        null
                    }
                }
                set
            }
        }
    }

    override fun toJson(writer: JsonWriter, value: Any?) {
        when (kind) {
            0 -> {
                val event = requireNotNull(value as Event?)
                writer.beginObject()
                writer.name("name")
                writer.value(event.name)
                writer.name("data")
                delegate.toJson(writer, event.data)
                writer.endObject()
            }

            else -> {
                val keys = requireNotNull(value as Set<PropertyKey>?)
                // If two keys produce the same prefixed name, associate keeps only the last value.
                val map = keys.associate {
                    var prefix = it.parent?.kind?.plus(":") ?: ""

					// Names are lowercased only when writing, so reading the JSON back does not
					// restore their original case.
					prefix = prefix + it.name.lowercase()

                    prefix to it.value
                }
                delegate.toJson(writer, map)
            }
        }
    }
}
