/*
 * Builds converters for a service. Each one resolves a serializer for the given type through
 * BuiltinSerializers, using the client of the ServiceConfig held in config.delegate. Response
 * converters wrap that serializer with the JSON registry in a TypedHolder, and request converters
 * wrap it in an EventTracker. Both carry config along.
 */
package app.converter

import app.analytics.EventTracker
import app.billing.ConverterBase
import app.billing.ResponseConverter
import app.compat.ObjectWrapper
import app.dispatch.TypedHolder
import app.format.ServiceConfig
import app.json.JsonRegistry
import app.support.BuiltinSerializers
import form.HeaderBinding
import java.lang.annotation.Annotation
import java.lang.reflect.Type

class ConverterFactory(
    val serializer: JsonRegistry,
    val config: ObjectWrapper,
) : ConverterBase() {

    override fun responseConverter(
        type: Type,
        annotations: Array<Annotation>,
        methodAnnotations: Array<Annotation>,
        reader: HeaderBinding,
    ): ResponseConverter {
        // The cast throws ClassCastException if config.delegate is not a ServiceConfig.
        val serializer = BuiltinSerializers.serializerFor((config.delegate as ServiceConfig).client, type)
        return TypedHolder(this.serializer, 22, serializer, config)
    }

    override fun requestConverter(
        type: Type,
        annotations: Array<Annotation>,
        pattern: HeaderBinding,
    ): ResponseConverter {
        val serializer = BuiltinSerializers.serializerFor((config.delegate as ServiceConfig).client, type)
        return EventTracker(6, serializer, config)
    }
}
