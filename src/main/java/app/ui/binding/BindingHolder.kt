/*
 * Packs several unrelated roles into one class. An integer kind, fixed by the chosen constructor,
 * decides what its five untyped slots hold: view bindings for dialog, list, card and pager
 * screens; a registry of kotlinx.serialization contextual and polymorphic serializers; a
 * SharedPreferences-backed property delegate; or HTTP request fields such as method, headers, body
 * and URL. Apart from getRoot, each method casts the slots it needs to the type its role expects
 * without checking kind, so callers must pair methods with a holder built for that role. The
 * registration methods fill hash maps that dumpTo replays into another collector and that
 * getContextual and getPolymorphic read back.
 */
package app.ui.binding

import android.content.SharedPreferences
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.card.MaterialCardView
import com.google.android.material.tabs.TabLayout
import com.galvimex.androlandgarros.R
import com.galvimex.dradato.ui.tickets.views.SeatingContainerView
import com.galvimex.dradato.ui.views.toolbar.RgToolbar
import okhttp3.Headers
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.internal.http2.Http2Connection
import okhttp3.internal.http2.PushObserver
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KClass
import kotlin.reflect.KProperty
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy
import serialmodule.ArglessContextualFactory
import serialmodule.ContextualFactory
import serialmodule.DuplicateSerializerException
import kotlinx.serialization.modules.SerializersModuleCollector
import kotlinx.coroutines.flow.MutableStateFlow
import serialmodule.TypedContextualFactory
import androidx.viewbinding.ViewBinding
import app.ui.text.ViewTextHelpers
import okhttp3.RequestBody
import okhttp3.internal.concurrent.TaskRunner

/**
 * Multi-role holder; the meaning of each slot depends on [kind].
 */
class BindingHolder : ViewBinding, ReadOnlyProperty<Any, Any?>, SerializersModuleCollector {

    /**
     * Set once by every constructor; getRoot reads it to choose the cast for base, while the other
     * methods ignore it and cast the slots directly.
     */
    val kind: Int
    /**
     * The slots are untyped: for example, the request role keeps the method in primary, the header
     * builder in secondary and the body in tertiary, while the serializer role keeps contextual
     * factories in base.
     */
    var base: Any? = null
    var primary: Any? = null
    var secondary: Any? = null
    var tertiary: Any? = null
    var quaternary: Any? = null

    /**
     * Stores the arguments in order under a kind the caller picks, so the slot contents must match
     * what the methods used with that kind will cast them to.
     */
    constructor(group: ViewGroup, view: View, first: Any?, second: Any?, third: Any?, kind: Int) {
        this.kind = kind
        base = group
        primary = view
        secondary = first
        tertiary = second
        quaternary = third
    }

    /**
     * Kind 0, built by inflate; slot order differs from argument order: titleText goes to
     * secondary and noButton to tertiary, so readers must go by slot, not by parameter position.
     */
    constructor(root: RelativeLayout,
                descriptionText: TextView,
                noButton: Button,
                titleText: TextView,
                yesButton: Button) {
        kind = 0
        base = root
        primary = descriptionText
        tertiary = noButton
        secondary = titleText
        quaternary = yesButton
    }

    /**
     * Kind 2: the text view is stored in primary and the content layout in secondary, again out of
     * parameter order.
     */
    constructor(root: LinearLayout, content: LinearLayout, button: Button, list: RecyclerView, text: TextView) {
        kind = 2
        base = root
        secondary = content
        tertiary = button
        quaternary = list
        primary = text
    }

    /**
     * Kind 6: text in primary, label in secondary, icon in tertiary and image in quaternary.
     */
    constructor(root: MaterialCardView, icon: ImageView, text: TextView, image: ImageView, label: TextView) {
        kind = 6
        base = root
        tertiary = icon
        primary = text
        quaternary = image
        secondary = label
    }

    /**
     * Kind 3: the app bar goes to primary, the container to secondary, the toolbar to tertiary and
     * the ViewPager2 to quaternary.
     */
    constructor(root: FrameLayout,
                appBar: AppBarLayout,
                container: FrameLayout,
                layout: TabLayout,
                toolbar: RgToolbar,
                pager: ViewPager2) {
        kind = 3
        base = root
        primary = appBar
        secondary = container
        tertiary = toolbar
        quaternary = pager
    }

    /**
     * Kind 5: card in primary, image in secondary, button in tertiary and the plain view in
     * quaternary.
     */
    constructor(root: LinearLayout, button: Button, card: CardView, image: ImageView, view: View) {
        kind = 5
        base = root
        tertiary = button
        primary = card
        secondary = image
        quaternary = view
    }

    /**
     * Sets kind 13 but, unlike the Int constructor with 13, fills no slot, so there is no GET
     * default and no header builder.
     */
    constructor(bare: Boolean) {
        kind = 13
    }

    /**
     * Kind 10 uses the given maps in the slots the registration methods use: contextual factories,
     * per-base subclass serializers, default serializer providers, serializers by serial name and
     * default deserializer providers.
     */
    constructor(class2ContextualFactory: Map<*, *>,
                polyBase2Serializers: Map<*, *>,
                polyBase2DefaultSerializerProvider: Map<*, *>,
                polyBase2NamedSerializers: Map<*, *>,
                polyBase2DefaultDeserializerProvider: Map<*, *>) {
        kind = 10
        base = class2ContextualFactory
        primary = polyBase2Serializers
        secondary = polyBase2DefaultSerializerProvider
        tertiary = polyBase2NamedSerializers
        quaternary = polyBase2DefaultDeserializerProvider
    }

    /**
     * Kind 13 starts a request with method GET, an empty header builder and an empty map in
     * quaternary; any other kind gets five empty HashMaps, the state the serializer registration
     * methods cast to.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            13 -> {
                quaternary = emptyMap<Class<*>, Any>()
                primary = "GET"
                secondary = Headers.Builder()
            }
            else -> {
                base = HashMap<Any, Any?>()
                primary = HashMap<Any, Any?>()
                secondary = HashMap<Any, Any?>()
                tertiary = HashMap<Any, Any?>()
                quaternary = HashMap<Any, Any?>()
            }
        }
    }

    /**
     * Kind 4: text, searchView, tabs and pager fill primary through quaternary.
     */
    constructor(root: LinearLayout,
                layout: AppBarLayout,
                text: TextView,
                searchView: SearchView,
                tabs: TabLayout,
                toolbar: RgToolbar,
                pager: ViewPager) {
        kind = 4
        base = root
        primary = text
        secondary = searchView
        tertiary = tabs
        quaternary = pager
    }

    /**
     * Kind 8 property delegate; key may be null, and then getValue and setValue fall back to the
     * property name.
     */
    constructor(key: String?,
                getter: (String, Any?) -> Any?,
                defaultValue: Any?,
                canWrite: (String) -> Boolean,
                setter: (String, Any?) -> SharedPreferences.Editor) {
        kind = 8
        base = key
        primary = getter
        secondary = defaultValue
        tertiary = canWrite
        quaternary = setter
    }

    /**
     * Kind 14 keeps the task runner in base, together with OkHttp's listener that refuses incoming
     * HTTP/2 streams and its push observer that cancels pushed streams.
     */
    constructor(taskRunner: TaskRunner) {
        kind = 14
        base = taskRunner
        tertiary = Http2Connection.Listener.REFUSE_INCOMING_STREAMS
        quaternary = PushObserver.CANCEL
    }

    /**
     * Kinds outside 0 to 6 require base to be a SeatingContainerView; otherwise the cast throws
     * ClassCastException.
     */
    override fun getRoot(): View {
        return when (kind) {
            0 -> base as RelativeLayout
            1 -> base as ConstraintLayout
            2 -> base as LinearLayout
            3 -> base as FrameLayout
            4 -> base as LinearLayout
            5 -> base as LinearLayout
            6 -> base as MaterialCardView
            else -> base as SeatingContainerView
        }
    }

    override fun <Base : Any> polymorphicDefaultDeserializer(baseClass: KClass<Base>,
                                                defaultDeserializerProvider: (String?) -> DeserializationStrategy<Base>?) {
        val defaultDeserializers = quaternary as HashMap<KClass<*>, Any?>
        val previous = defaultDeserializers[baseClass]
        // Registering the same provider again is a no-op, and a different one for the same base
        // class throws; equality is the provider's equals, so two separate lambdas with identical
        // bodies still conflict.
        if (previous != null && previous != defaultDeserializerProvider) {
            throw IllegalArgumentException("Default deserializers provider for $baseClass is already registered: $previous")
        }
        defaultDeserializers[baseClass] = defaultDeserializerProvider
    }

    override fun <Base : Any, Sub : Base> polymorphic(baseClass: KClass<Base>, actualClass: KClass<Sub>, actualSerializer: KSerializer<Sub>) {
        // The serial name keys the by-name map in tertiary, and it must stay unique within each
        // base class.
        val name = actualSerializer.descriptor.serialName
        val polymorphicSerializers = primary as HashMap<KClass<*>, MutableMap<KClass<*>, KSerializer<*>>>
        val classSerializers = polymorphicSerializers.getOrPut(baseClass) { HashMap() }
        val previous = classSerializers[actualClass]
        val namedSerializersMap = tertiary as HashMap<KClass<*>, MutableMap<String, KSerializer<*>>>
        val namedSerializers = namedSerializersMap.getOrPut(baseClass) { HashMap() }
        // Re-registering A with the same serializer S is allowed; S's old name entry is removed
        // first, so the name check below does not treat S itself as a clash.
        if (previous != null) {
            if (previous != actualSerializer) {
                throw DuplicateSerializerException("Serializer for $actualClass already registered in the scope of $baseClass")
            }
            namedSerializers.remove(previous.descriptor.serialName)
        }
        // For example, if A is registered under base B with the name "item", registering C under B
        // with a serializer also named "item" finds A's serializer here and throws, naming the A
        // entry found by identity.
        val previousByName = namedSerializers[name]
        if (previousByName != null) {
            val conflict = polymorphicSerializers[baseClass]!!.entries.asSequence().find { it.value === previousByName }
            throw IllegalArgumentException("Multiple polymorphic serializers for base class '$baseClass' have the same serial name '$name': '$actualClass' and '$conflict'")
        }
        // The mappings are written only after both checks pass.
        classSerializers[actualClass] = actualSerializer
        namedSerializers[name] = actualSerializer
    }

    override fun <Base : Any> polymorphicDefaultSerializer(baseClass: KClass<Base>,
                                              defaultSerializerProvider: (Base) -> SerializationStrategy<Base>?) {
        // Default serializer providers keyed by base class live in secondary and follow the same
        // rule: the same provider again is accepted, and another one throws.
        val defaultSerializers = secondary as HashMap<KClass<*>, Any?>
        val previous = defaultSerializers[baseClass]
        if (previous != null && previous != defaultSerializerProvider) {
            throw IllegalArgumentException("Default serializers provider for $baseClass is already registered: $previous")
        }
        defaultSerializers[baseClass] = defaultSerializerProvider
    }

    override fun <T : Any> contextual(kClass: KClass<T>, provider: (List<KSerializer<*>>) -> KSerializer<*>) {
        // Providers that take type-argument serializers are wrapped in a TypedContextualFactory
        // and go through the duplicate check in registerSerializer.
        registerSerializer(this, kClass, TypedContextualFactory(provider))
    }

    override fun <T : Any> contextual(kClass: KClass<T>, serializer: KSerializer<T>) {
        // A fixed serializer is wrapped in an ArglessContextualFactory and goes through the same
        // duplicate check.
        registerSerializer(this, kClass, ArglessContextualFactory(serializer))
    }

    /**
     * Appends without removing existing values, so a name can occur several times; header below
     * replaces instead.
     */
    fun addHeader(name: String, value: String) {
        (secondary as Headers.Builder).add(name, value)
    }

    /**
     * Replays this registry into another collector in four passes: contextual factories, subclass
     * serializers, default serializer providers, then default deserializer providers. The by-name
     * map in tertiary is not passed on, because polymorphic on a BindingHolder target rebuilds it
     * from each serializer's serial name. Conflicts on the target raise the same exceptions as
     * here.
     */
    fun dumpTo(collector: SerializersModuleCollector) {
        for ((key, value) in base as Map<KClass<*>, ContextualFactory>) {
            // Only the two factory types created by the contextual overloads are handled; any
            // other ContextualFactory throws NoWhenBranchMatchedException.
            when (value) {
                is ArglessContextualFactory -> collector.contextual(key as KClass<Any>, value.serializer as KSerializer<Any>)
                is TypedContextualFactory -> collector.contextual(key as KClass<Any>, value.provider)
                else -> throw NoWhenBranchMatchedException()
            }
        }
        for ((baseClass, classSerializers) in primary as Map<KClass<*>, Map<KClass<*>, KSerializer<*>>>) {
            for ((actualClass, serializer) in classSerializers) {
                collector.polymorphic(baseClass as KClass<Any>, actualClass as KClass<Any>, serializer as KSerializer<Any>)
            }
        }
        for ((baseClass, provider) in secondary as Map<KClass<*>, Function1<*, *>>) {
            collector.polymorphicDefaultSerializer(baseClass as KClass<Any>,
                    provider as (Any) -> SerializationStrategy<Any>?)
        }
        for ((baseClass, provider) in quaternary as Map<KClass<*>, Function1<*, *>>) {
            collector.polymorphicDefaultDeserializer(baseClass as KClass<Any>,
                    provider as (String?) -> DeserializationStrategy<Any>?)
        }
    }

    /**
     * Returns null when no factory is registered for kClass or when the factory's result is not a
     * KSerializer; the type-argument serializers are handed to the factory unchanged.
     */
    fun getContextual(kClass: KClass<*>, typeArgumentsSerializers: List<KSerializer<*>>): KSerializer<*>? {
        val factory = (base as Map<KClass<*>, ContextualFactory>)[kClass]
        val serializer = factory?.create(typeArgumentsSerializers)
        return serializer as? KSerializer<*>
    }

    override fun getValue(thisRef: Any, property: KProperty<*>): Any? {
        // Uses the explicit key, or the property name when key is null, and passes the stored
        // default; for a property named theme with no key, this calls getter("theme",
        // defaultValue).
        val getter = primary as (String, Any?) -> Any?
        val key = base as String?
        return getter(key ?: property.name, secondary)
    }

    /**
     * Looks up the value's exact runtime class, so an instance of an unregistered subclass of a
     * registered class misses and falls to the default provider; a value that is not a baseClass
     * instance always gets null.
     */
    fun getPolymorphic(baseClass: KClass<*>, value: Any): KSerializer<*>? {
        if (baseClass.isInstance(value)) {
            val classSerializers = (primary as Map<KClass<*>, Map<KClass<*>, Any?>>)[baseClass]
            val registered = classSerializers?.get(value::class)
            val serializer = registered as? KSerializer<*>
            if (serializer != null) {
                return serializer
            }
            // A non-null provider result that is not a KSerializer makes the cast below throw
            // ClassCastException.
            val provider = (secondary as Map<KClass<*>, Any?>)[baseClass] as? (Any) -> Any?
            if (provider != null) {
                return provider(value) as KSerializer<*>?
            }
        }
        return null
    }

    /**
     * Replaces every value for the name: header("Accept", "a") after two addHeader calls for
     * Accept leaves a single Accept entry.
     */
    fun header(name: String, value: String) {
        val headers = secondary as Headers.Builder
        headers.removeAll(name)
        headers.add(name, value)
    }

    fun headers(headers: Headers) {
        // Swaps in an editable copy, so later header calls do not touch the passed Headers.
        secondary = headers.newBuilder()
    }

    /**
     * Checks the method and body together before storing either, so a rejected call leaves the
     * previous method and body in place.
     */
    fun method(method: String, body: RequestBody?) {
        if (method.length <= 0) {
            throw IllegalArgumentException("method.isEmpty() == true")
        }
        // POST, PUT and similar methods need a body; when a body is given, OkHttp's HttpMethod
        // decides whether the method allows one and rejects, for example, GET.
        if (body == null) {
            if (method == "POST" || method == "PUT" || method == "PATCH" || method == "PROPPATCH"
                    || method == "QUERY" || method == "REPORT") {
                val message = androidx.work.MergedHelpers.concat("method ", method, " must have a request body.")
                throw IllegalArgumentException(message.toString())
            }
        } else if (!okhttp3.internal.http.HttpMethod.permitsRequestBody(method)) {
            val message = androidx.work.MergedHelpers.concat("method ", method, " must not have a request body.")
            throw IllegalArgumentException(message.toString())
        }
        primary = method
        tertiary = body
    }

    /**
     * Stores the value in the map in base and pushes it to any state flow registered for the key
     * in secondary or tertiary; keys with no flow are only stored. All three slots must be
     * LinkedHashMaps, or the casts throw. Setting a value equal to a flow's current one emits
     * nothing, since StateFlow skips equal values.
     */
    fun set(value: Any?, key: String) {
        (base as LinkedHashMap<String, Any?>)[key] = value
        val flow = (secondary as LinkedHashMap<String, MutableStateFlow<Any?>>)[key]
        if (flow != null) {
            flow.value = value
        }
        val mutableFlow = (tertiary as LinkedHashMap<String, MutableStateFlow<Any?>>)[key]
        if (mutableFlow != null) {
            mutableFlow.value = value
        }
    }

    operator fun setValue(thisRef: Any, property: KProperty<*>, value: Any?) {
        val key = base as String? ?: property.name
        // Writes only when canWrite approves the key; apply() updates the preferences in memory at
        // once and persists them asynchronously, so write failures are not reported here.
        if ((tertiary as (String) -> Boolean)(key)) {
            (quaternary as (String, Any?) -> SharedPreferences.Editor)(key, value).apply()
        }
    }

    fun url(url: String) {
        var target = url
        // Web socket schemes are resolved through their HTTP counterparts.
        if (target.startsWith("ws:", ignoreCase = true)) {
            target = "http:" + target.substring(3)
        } else if (target.startsWith("wss:", ignoreCase = true)) {
            target = "https:" + target.substring(4)
        }
        base = target.toHttpUrl()
    }

    companion object {
        @JvmStatic
        fun inflate(layoutInflater: LayoutInflater): BindingHolder {
            // Inflates with no parent and attachToRoot false, so the view is not attached anywhere
            // and the root's XML layout params are not applied.
            val view = layoutInflater.inflate(R.layout.activity_enjoy_app_dialog, null, false)

            // Each required view is searched recursively; a missing one throws
            // NullPointerException naming its resource, so a layout that lacks any of the four
            // views fails here.
            val descriptionText = ViewTextHelpers.findViewByIdRecursive(R.id.description, view) as TextView? ?: run {
                val resourceName = view.resources.getResourceName(R.id.description)
                throw NullPointerException("Missing required view with ID: ${resourceName}")
            }


            val noButton = ViewTextHelpers.findViewByIdRecursive(R.id.no, view) as Button? ?: run {
                val resourceName = view.resources.getResourceName(R.id.no)
                throw NullPointerException("Missing required view with ID: ${resourceName}")
            }


            // The title ID comes from a different R class than the other IDs, so the layout's
            // title view must use that ID.
            val titleText = ViewTextHelpers.findViewByIdRecursive(com.brightcove.player.R.id.title, view) as TextView? ?: run {
                val resourceName = view.resources.getResourceName(com.brightcove.player.R.id.title)
                throw NullPointerException("Missing required view with ID: ${resourceName}")
            }


            val yesButton = ViewTextHelpers.findViewByIdRecursive(R.id.yes, view) as Button? ?: run {
                val resourceName = view.resources.getResourceName(R.id.yes)
                throw NullPointerException("Missing required view with ID: ${resourceName}")
            }


            // The root is cast to RelativeLayout, so changing the layout's root type makes this
            // throw ClassCastException.
            return BindingHolder(
                view as RelativeLayout,
                descriptionText,
                noButton,
                titleText,
                yesButton
            )

        }

        @JvmStatic
        fun registerSerializer(builder: BindingHolder, forClass: KClass<*>, provider: ContextualFactory) {
            // Shared by both contextual overloads: the same factory again is accepted, and a
            // different one throws DuplicateSerializerException; base must be a HashMap of
            // factories for the cast to succeed.
            val contextualFactories = builder.base as HashMap<KClass<*>, ContextualFactory>
            val previous = contextualFactories[forClass]
            if (previous != null && previous != provider) {
                throw DuplicateSerializerException("Contextual serializer or serializer provider for $forClass already registered in this module")
            }
            contextualFactories[forClass] = provider
            forClass.java.isInterface
        }
    }

}
