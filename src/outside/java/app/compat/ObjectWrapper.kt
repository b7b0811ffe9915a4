package app.compat

import app.adid.AdIdProvider
import analytics.LocaleUtils
import analytics.Resolver as AnalyticsResolver
import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.core.view.g0
import androidx.fragment.app.k
import androidx.viewbinding.ViewBinding
import cache.CacheKeyHolder
import cache.CacheSnapshot
import cache.CacheStore
import com.brightcove.player.analytics.d_2
import content.ResponseContent
import app.crash2.CrashShield
import database.DatabaseConfig
import database.SqliteStatementBinder
import app.dispatch.TypedHolder
import app.storage.EditorHolder
import errors.ExceptionPair
import app.events.EventLogger
import app.events.ImageLoader
import factory.ProfileDependencies
import fields.ProfileField
import http.CallCallback
import http.CallFuture
import retrofit2.Response as HttpResponse
import http.PendingCall
import http.RequestAdapter
import http.ResponseConverter
import io.reactivex.s_2
import io.reactivex.u_2
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Type
import java.util.Optional
import java.util.UUID
import java.util.concurrent.TimeUnit
import labels.LabelMatcher
import lazyload.LazyValue
import media.CompositePeriod
import media.MediaItemLoader
import numbers.MathUtils
import org.chromium.support_lib_boundary.IsomorphicObjectBoundaryInterface
import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface
import org.chromium.support_lib_boundary.WebMessagePayloadBoundaryInterface
import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface
import pager.PageAnimator
import plugins.ArrayConverter
import port.PortWrapper
import prefs.InstallPrefs
import profile.ProfileData
import profile.ProfileMetrics
import query.DbConfig
import reactive.CancelToken
import referrer.ReferrerClient
import repo.PlayerRepository
import repo.PlayerResult
import app.resource.ValueProvider
import result.SharedTaskRunner
import schedule.EntryDetails
import schedule.ScheduleEntry
import sdk.AppContext
import sdk.SdkStatus
import source.GroupArray
import source.LoadableSource
import source.TrackSelectionOverride
import text.StringUtils
import tracks.TrackGroup
import image.transition.CrossFadeTransition
import image.transition.NoTransition
import image.transition.Transition
import image.transition.TransitionFactory
import webkit.PreferenceKeyFactory
import webmessage.PayloadHolder
import webmessage.PayloadListener

class ObjectWrapper(var underlying: Any?) : WebMessageListenerBoundaryInterface, TransitionFactory, ViewBinding, RequestAdapter, ResponseConverter, u_2, DatabaseConfig,
    TrackSelectionOverride, PageAnimator, LabelMatcher, AdIdProvider, ValueProvider, AnalyticsResolver {

    constructor(context: Context) : this(EventLogger(context, null))

    constructor() : this(null)

    /**
     * Reason 5 always gets no transition. Any other reason gets one cross-fade that is created on
     * first use and reused after that.
     */
    override fun getTransition(reason: Int): Transition {
        if (reason == 5) {
            return NoTransition.INSTANCE
        }
        if (underlying == null) {
            underlying = CrossFadeTransition()
        }
        return underlying as CrossFadeTransition
    }

    override fun getRoot(): View {
        return underlying as FrameLayout
    }

    override fun a(token: CancelToken?) {
        (underlying as u_2).a(token)
    }

    override fun onNext(item: Any?) {
        val response = item as HttpResponse?
        val observer = underlying as u_2
        // A null response is rejected. Any other response becomes a fresh item for the downstream
        // observer.
        if (response == null) {
            throw NullPointerException("response == null")
        } else {
            observer.onNext(SharedTaskRunner())
        }
    }

    override fun onComplete() {
        (underlying as u_2).onComplete()
    }

    /**
     * A non-null error is turned into an item followed by completion, so the observer's onError is
     * not called. A null error, or a failure while emitting, goes to onError. If onError itself
     * throws, both throwables are reported together unless the second is fatal.
     */
    override fun onError(e: Throwable?) {
        val observer = underlying as u_2
        try {
            if (e == null) {
                throw NullPointerException("error == null")
            } else {
                observer.onNext(SharedTaskRunner())
            }
        } catch (failure: Throwable) {
            try {
                observer.onError(failure)
            } catch (secondFailure: Throwable) {
                ImageLoader.rethrowIfFatal(secondFailure)
                ArrayConverter.report(ExceptionPair(failure, secondFailure))
            }
            return
        }
        observer.onComplete()
    }

    /**
     * A null result from the inner converter gives an empty Optional rather than a null.
     */
    override fun convert(body: Any?): Optional<Any> {
        val responseBody = body as ResponseContent?
        return Optional.ofNullable((underlying as ResponseConverter).convert(responseBody))
    }

    /**
     * The call is enqueued at once and the future is returned before any response arrives.
     */
    override fun adapt(call: PendingCall): Any {
        val future = CallFuture(call)
        call.enqueue(CallCallback(future, 1))
        return future
    }

    override fun transformPage(position: Float, view: View) {
        // Inside (-1, 1) the page turns about the edge next to its neighbour. At position -0.5,
        // pivotX is the width and rotationY is -45 degrees. Pages further away are reset to an
        // unrotated, centred pivot.
        if (position > -1.0f && position < 1.0f) {
            view.cameraDistance = view.width * 11.0f * view.resources.displayMetrics.density
            view.pivotX = if (position < 0.0f) view.width.toFloat() else 0.0f
            view.pivotY = view.height.toFloat() * 0.5f
            view.rotationY = MathUtils.clamp(
                position,
                -1.0f,
                1.0f
            ) * 90.0f
        } else {
            view.rotationY = 0.0f
            view.pivotX = view.width.toFloat() * 0.5f
            view.pivotY = view.height.toFloat() * 0.5f
        }
        // The callback gets true only when the position text has at least five characters after a
        // single point. For example, "0.25" gives false.
        val parts = StringUtils.splitText(position.toString(), arrayOf("."), 0, 6)
        (underlying as k).invoke(
            parts.size == 2 && (parts[1] as String).length >= 5
        )
    }

    override fun getSupportedFeatures(): Array<String> {
        return arrayOf("WEB_MESSAGE_LISTENER", "WEB_MESSAGE_ARRAY_BUFFER")
    }

    override fun responseType(): Type {
        return underlying as Type
    }

    /**
     * SQLite bind indices start at 1, so slot 0 of the binding arrays is never bound. Codes: 1
     * long, 2 double, 3 string, 4 blob, 5 null. Other codes leave the slot unbound. A null string
     * or blob in a slot marked 3 or 4 throws.
     */
    override fun bindTo(binder: SqliteStatementBinder) {
        val limit = (underlying as DbConfig).bindingTypes.size
        for (i in 1 until limit) {
            when ((underlying as DbConfig).bindingTypes[i]) {
                5 -> binder.bindNull(i)
                2 -> binder.bindDouble(i, (underlying as DbConfig).doubleBindings[i])
                1 -> binder.bindLong(i, (underlying as DbConfig).longBindings[i])
                4 -> binder.bindBlob(i, (underlying as DbConfig).blobBindings[i]!!)
                3 -> binder.bindString(i, (underlying as DbConfig).stringBindings[i]!!)
                else -> {
                }
            }
        }
    }

    override fun getSql(): String {
        return (underlying as DbConfig).sql
    }

    override fun onContinueLoading(source: LoadableSource?) {
        source as MediaItemLoader?
        val period = underlying as CompositePeriod
        period.callback.onContinueLoading(period)
    }

    override val value3: Any
        get() {
            val deps = underlying as ProfileDependencies
            return ProfileData(
                deps.database as ProfileField,
                deps.firstAdapter as ProfileField,
                deps.secondAdapter as ProfileField,
                deps.thirdAdapter as ProfileField,
                deps.fourthAdapter as ProfileMetrics,
                deps.fifthAdapter as ProfileMetrics,
                deps.sixthAdapter as TypedHolder
            )
        }

    /**
     * A null or empty label does not match. describe returns "" in the same cases.
     */
    override fun matches(entry: Any?): Boolean {
        val ref = (entry as ScheduleEntry).getDetails()
        val details = ref?.get() as EntryDetails?
        val label: String? = details?.getLabel()
        return !TextUtils.isEmpty(label)
    }

    override fun fetch(params: Any?): s_2 {
        val pageParams = params as String
        val service = (underlying as PlayerRepository).module.serviceLazy as LazyValue
        val value = service.getValue() as PlayerResult
        val current_language = LocaleUtils.getCurrentLanguage()
        return value.request(
            current_language,
            "shd",
            pageParams
        )
    }

    override fun describe(entry: Any?): String {
        val ref = (entry as ScheduleEntry).getDetails()
        val details = ref?.get() as EntryDetails?
        return details?.getLabel() ?: ""
    }

    override fun getAdvertisingId(): String {
        val currentTimeMillis = System.currentTimeMillis()
        val prefs = underlying as InstallPrefs
        var id = prefs.installId
        if (id != null) {
            // An id with no recorded creation time is stamped now, so its 395-day lifetime starts
            // from this call.
            if (prefs.installIdCreatedAt == 0L) {
                prefs.updateCreatedAt(currentTimeMillis)
            }
            val createdAt = prefs.installIdCreatedAt
            // A stored id expires after 395 days.
            if (TimeUnit.DAYS.toMillis(395) + createdAt <= currentTimeMillis) {
                id = null
            }
            if (id != null) {
                return id
            }
        }
        val newId = UUID.randomUUID().toString()
        prefs.installId = newId
        prefs.updateCreatedAt(System.currentTimeMillis())
        return newId
    }

    override val isLimitAdTrackingEnabled: Boolean
        get() = false

    override fun onPostMessage(
        view: WebView?,
        messageObject: InvocationHandler?,
        sourceOrigin: Uri?,
        isMainFrame: Boolean,
        replyProxy: InvocationHandler?
    ) {
        val sc =
            PreferenceKeyFactory.proxyFor(
                WebMessageBoundaryInterface::class.java,
                messageObject
            ) as WebMessageBoundaryInterface
        val ports = sc.ports


        // Wrap each port invocation handler.
        val wrappedPorts = arrayOfNulls<PortWrapper>(ports.size)
        for (i in ports.indices) {
            val portInvocationHandler = ports[i]
            val portWrapper = PortWrapper(17)
            portWrapper.delegate = PreferenceKeyFactory.proxyFor(
                WebMessagePortBoundaryInterface::class.java, portInvocationHandler
            ) as WebMessagePortBoundaryInterface
            wrappedPorts[i] = portWrapper
        }


        // When the payload feature is supported, type 0 is a string and type 1 is an array buffer.
        // Any other type yields no payload, and the listener is not called for that message.
        // Without the feature, the plain data string is used.
        val payload: PayloadHolder?
        if (FeatureFlags.payloadFeature.isSupported()) {
            val delegate =
                PreferenceKeyFactory.proxyFor(
                    WebMessagePayloadBoundaryInterface::class.java,
                    sc.messagePayload
                ) as WebMessagePayloadBoundaryInterface
            when (delegate.type) {
                0 -> payload = PayloadHolder(delegate.asString)
                1 -> payload = PayloadHolder(delegate.asArrayBuffer)
                else -> payload = null
            }
        } else {
            payload = PayloadHolder(sc.data)
        }
        if (payload != null) {
            val replyProxyObject: IsomorphicObjectBoundaryInterface = PreferenceKeyFactory.proxyFor(
                JsReplyProxyBoundaryInterface::class.java,
                replyProxy
            ) as JsReplyProxyBoundaryInterface
            // getOrCreatePeer gives the same wrapper back for the same reply proxy, so repeated
            // messages share one wrapper.
            val replyProxyWrapper =
                replyProxyObject.getOrCreatePeer(
                    d_2(
                        replyProxyObject,
                        8
                    )
                ) as ChoiceSpacing
            (underlying as PayloadListener).onPostMessage(view, payload, sourceOrigin, isMainFrame, replyProxyWrapper)
        }
    }

    companion object {
        val FACEBOOK_APP_EVENT_PREFERENCES = "com.facebook.sdk.appEventPreferences"
        val INSTALL_REFERRER_KEY = "install_referrer"
    }

    fun lookupCacheEntry(): CacheSnapshot? {
        val holder = underlying as EditorHolder
        val store = holder.host as CacheStore
        // Marking the holder active and looking up its key happen under the store's lock, so they
        // are atomic for code that holds that same lock. A missing entry gives null.
        val entry = synchronized(store.lock) {
            holder.setActive(true)
            store.lookup((holder.primary as CacheKeyHolder).key)
        }
        return entry?.let { CacheSnapshot(it) }
    }

    fun hideKeyboard() {
        (underlying as android.view.View?)?.let { view ->
            val imm =
                view.context.getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as android.view.inputmethod.InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    /**
     * Events logged before the SDK is initialized are dropped.
     */
    fun logEvent(bundle: android.os.Bundle?, event: String?) {
        if (SdkStatus.isInitialized()) {
            (underlying as EventLogger).log(bundle, event)
        }
    }

    fun handleInstallReferrer(status: Int) {
        val referrerClient = underlying as ReferrerClient
        if (CrashShield.isTracked(this)) {
            return
        }
        try {
            // Status 0 is OK and status 2 means the feature is not supported. Any other status
            // leaves the updated flag unset.
            when (status) {
                0 -> {
                    var details: com.android.installreferrer.api.ReferrerDetails? = null
                    try {
                        details = referrerClient.fetchDetails()
                    } catch (e: android.os.RemoteException) {
                        // If fetching the details fails, the method returns without setting the
                        // flag and without disconnecting.
                        return
                    }
                    val referrer = details!!.a.getString("install_referrer")
                    // The referrer is stored only when it contains "fb" or "facebook".
                    if (referrer != null && (StringUtils.containsText(referrer, "fb", false) || StringUtils.containsText(
                            referrer,
                            "facebook",
                            false
                        ))
                    ) {
                        if (!CrashShield.isTracked(EventLogger::class.java)) {
                            try {
                                AppContext.getContext().getSharedPreferences(
                                    FACEBOOK_APP_EVENT_PREFERENCES,
                                    android.content.Context.MODE_PRIVATE
                                ).edit().putString(INSTALL_REFERRER_KEY, referrer).apply()
                            } catch (e: Throwable) {
                                CrashShield.reportCrash(EventLogger::class.java, e)
                            }
                        }
                    }

                    // Regardless whether the referrer is valid or not, we need
                    // to flip the flag if conditions are met above.
                    AppContext.getContext().getSharedPreferences(
                        FACEBOOK_APP_EVENT_PREFERENCES, android.content.Context.MODE_PRIVATE
                    ).edit().putBoolean("is_referrer_updated", true).apply()
                }

                2 -> {
                    AppContext.getContext().getSharedPreferences(
                        FACEBOOK_APP_EVENT_PREFERENCES, android.content.Context.MODE_PRIVATE
                    ).edit().putBoolean("is_referrer_updated", true).apply()
                }
            }
            // Errors while disconnecting are ignored so they do not reach the crash report below.
            try {
                referrerClient.disconnect()
            } catch (e: Exception) {
            }
        } catch (e: Throwable) {
            CrashShield.reportCrash(this, e)
        }
    }

    fun updateFeatureStates() {
        val period = underlying as CompositePeriod
        // Each child that finishes preparing decrements the count. Only the last one builds the
        // groups and signals that the period is prepared.
        period.pendingCount--
        if (period.pendingCount > 0) {
            return
        }
        var trackGroupCount = 0
        for (child in period.children) {
            child.assertPrepared()
            trackGroupCount += child.groupArray.length
        }
        // Groups are joined in child order. Children with 2 and 3 groups give 5 entries: 0–1 from
        // the first child and 2–4 from the second.
        val trackGroups = arrayOfNulls<TrackGroup>(trackGroupCount)
        var trackGroupIndex = 0
        for (child in period.children) {
            child.assertPrepared()
            val rendererTrackGroupCount = child.groupArray.length
            for (index in 0 until rendererTrackGroupCount) {
                child.assertPrepared()
                trackGroups[trackGroupIndex++] = child.groupArray.get(index)
            }
        }
        period.groups = GroupArray(trackGroups)
        period.callback.onPrepared(period)
    }

    /**
     * A view that is not a text editor and is not in edit mode targets whatever already has focus
     * in its window. An editor, or a view in edit mode, requests focus for itself. Without a
     * target, the window's content view is used. The task is posted only while that view has
     * window focus.
     */
    fun focusAndPost() {
        (underlying as android.view.View?)?.let { view ->
            val targetView: android.view.View? =
                if (!view.isInEditMode && !view.onCheckIsTextEditor()) {
                    view.rootView.findFocus()
                } else {
                    view.requestFocus()
                    view
                }
            (targetView ?: view.rootView.findViewById(android.R.id.content))?.let {
                if (it.hasWindowFocus()) {
                    it.post(g0(0, it))
                }
            }
        }
    }
}
