package serialmodule

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException

/** How a serializers module makes the contextual serializer of one class. */
sealed class ContextualFactory {
    abstract fun create(typeArgumentsSerializers: List<KSerializer<*>>): KSerializer<*>
}

/** The one fixed [serializer], whatever the type arguments. */
data class ArglessContextualFactory(val serializer: KSerializer<*>) : ContextualFactory() {
    override fun create(typeArgumentsSerializers: List<KSerializer<*>>): KSerializer<*> = serializer
}

/** A serializer that [provider] builds from the serializers of the type arguments. */
data class TypedContextualFactory(val provider: (List<KSerializer<*>>) -> KSerializer<*>) : ContextualFactory() {
    override fun create(typeArgumentsSerializers: List<KSerializer<*>>): KSerializer<*> = provider(typeArgumentsSerializers)
}

/** A second, different serializer registered for a class that already has one. */
class DuplicateSerializerException(message: String) : SerializationException(message)
