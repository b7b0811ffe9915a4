/*
 * Holds one untyped object in `underlying` and implements many unrelated interfaces over it,
 * casting `underlying` to the type each method needs. Which methods work depends on what the
 * constructor received. Calling a method for another role throws ClassCastException.
 * `getTransition` can replace `underlying`, while `adapt`, `getSupportedFeatures` and
 * `isLimitAdTrackingEnabled` ignore it. The Rx observer methods wrap each response in `Result` and
 * turn a stream error into an error item followed by completion.
 */
package app.compat

import app.adid.AdIdProvider
import android.content.Context
import android.net.Uri
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.media3.session.MediaSessionService
import androidx.room.RoomSQLiteQuery
import androidx.sqlite.db.SupportSQLiteQuery
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import androidx.webkit.WebViewCompat
import androidx.webkit.internal.JavaScriptReplyProxyImpl
import androidx.webkit.internal.WebMessagePortImpl
import androidx.webkit.internal.WebViewFeatureInternal
import app.dispatch.TypedHolder
import app.events.EventLogger
import factory.ProfileDependencies
import http.CallCallback
import http.CallFuture
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.exceptions.CompositeException
import io.reactivex.exceptions.Exceptions
import io.reactivex.plugins.RxJavaPlugins
import profile.ProfileMetrics
import okhttp3.ResponseBody
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface
import org.chromium.support_lib_boundary.WebMessagePayloadBoundaryInterface
import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil
import prefs.InstallPrefs
import profile.ProfileData
import fields.ProfileField
import app.resource.ValueProvider
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Converter
import retrofit2.Response
import retrofit2.adapter.rxjava2.Result
import sdk.SdkStatus
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Type
import java.util.Optional
import java.util.UUID
import java.util.concurrent.TimeUnit
import image.transition.CrossFadeTransition
import image.transition.NoTransition
import image.transition.Transition
import image.transition.TransitionFactory
import androidx.sqlite.db.SupportSQLiteProgram
import androidx.core.math.MathUtils
import androidx.webkit.WebMessageCompat

class ObjectWrapper(var underlying: Any?) : WebMessageListenerBoundaryInterface, TransitionFactory, ViewBinding,
    CallAdapter<Any?, Any>, Converter<ResponseBody, Optional<Any>>, Observer<Response<Any?>>, SupportSQLiteQuery,
    ViewPager2.PageTransformer, AdIdProvider, ValueProvider, MediaSessionService.Listener {

    /**
     * Builds an `EventLogger` from the context; of all the methods, only `logEvent` casts to that
     * type.
     */
    constructor(context: Context) : this(EventLogger(context, null))

    /**
     * Starts empty: `getTransition` fills it lazily, and `hideKeyboard` and `focusAndPost` do
     * nothing while it is null.
     */
    constructor() : this(null)

    override fun getTransition(reason: Int): Transition {
        // Reason 5 returns `NoTransition` without touching `underlying`; any other reason creates
        // a `CrossFadeTransition` on first use and caches it, so later calls return the same
        // instance.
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

    override fun onSubscribe(token: Disposable) {
        (underlying as Observer<Any?>).onSubscribe(token)
    }

    override fun onNext(item: Response<Any?>) {
        val response: Response<Any?>? = item
        // Each successful response is passed on as `Result.response`, so downstream receives
        // results as items rather than as typed values.
        val observer = underlying as Observer<Any?>
        if (response == null) {
            throw NullPointerException("response == null")
        } else {
            observer.onNext(Result.response(response))
        }
    }

    override fun onComplete() {
        (underlying as Observer<Any?>).onComplete()
    }

    /**
     * An upstream error becomes a `Result.error` item followed by `onComplete`, so downstream
     * `onError` is reached only if delivering that item throws.
     */
    override fun onError(e: Throwable) {
        val observer = underlying as Observer<Any?>
        try {
            if (e == null) {
                throw NullPointerException("error == null")
            } else {
                observer.onNext(Result.error<Any?>(e))
            }
        } catch (failure: Throwable) {
            try {
                observer.onError(failure)
            } catch (secondFailure: Throwable) {
                // Fatal errors are rethrown; otherwise both failures are combined and handed to
                // the global RxJavaPlugins handler, and the return keeps `onComplete` from
                // following `onError`.
                Exceptions.throwIfFatal(secondFailure)
                RxJavaPlugins.onError(CompositeException(failure, secondFailure))
            }
            return
        }
        observer.onComplete()
    }

    override fun convert(body: ResponseBody): Optional<Any> {
        val responseBody = body
        // A null result from the wrapped converter becomes `Optional.empty()` rather than a null
        // body.
        return Optional.ofNullable((underlying as Converter<ResponseBody, Any?>).convert(responseBody))
    }

    /**
     * Does not use `underlying`: the call is enqueued asynchronously and the future is returned at
     * once, to be completed by the callback.
     */
    override fun adapt(call: Call<Any?>): Any {
        val future = CallFuture(call)
        call.enqueue(CallCallback(future, 1))
        return future
    }

    override fun transformPage(view: View, position: Float) {
        // Pages strictly within one page of centre rotate about their inner edge: at position -0.5
        // the pivot is the right edge and rotationY is -45. The camera distance scales with width,
        // so 1080 px at density 3 gives 35640.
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
            // Pages at or beyond one page away are reset to a flat, centred pivot, so no rotation
            // lingers from an earlier swipe.
            view.rotationY = 0.0f
            view.pivotX = view.width.toFloat() * 0.5f
            view.pivotY = view.height.toFloat() * 0.5f
        }
        // The callback gets true when the position's decimal text has at least five digits after
        // the point: 0.12345 gives true, 0.5 gives false, and 1.0E-5 splits into "1" and "0E-5",
        // giving false.
        val parts = position.toString().split(".")
        (underlying as (Boolean) -> Unit).invoke(
            parts.size == 2 && (parts[1] as String).length >= 5
        )
    }

    /**
     * Declares the boundary features this listener relies on, which the WebView reads through the
     * boundary interface.
     */
    override fun getSupportedFeatures(): Array<String> {
        return arrayOf("WEB_MESSAGE_LISTENER", "WEB_MESSAGE_ARRAY_BUFFER")
    }

    override fun responseType(): Type {
        return underlying as Type
    }

    /** The wrapped Room query binds its own arguments. */
    override fun bindTo(binder: SupportSQLiteProgram) {
        (underlying as RoomSQLiteQuery).bindTo(binder)
    }

    override val sql: String
        get() = (underlying as RoomSQLiteQuery).sql

    override val argCount: Int
        get() = (underlying as RoomSQLiteQuery).argCount

    override fun getValue(): Any {
        // Each of the seven dependency fields is cast separately, so a mismatched type fails here
        // rather than inside `ProfileData`.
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

    override fun getAdvertisingId(): String {
        val currentTimeMillis = System.currentTimeMillis()
        val prefs = underlying as InstallPrefs
        // The id is kept in `InstallPrefs`, so it survives across calls and is replaced only when
        // missing or expired.
        var id = prefs.installId
        if (id != null) {
            // A stored id with creation time 0 is dated now, so it gets a full 395-day window from
            // this call.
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
        // Stamping the new id's creation time here makes later calls measure expiry from this
        // moment.
        prefs.updateCreatedAt(System.currentTimeMillis())
        return newId
    }

    override fun isLimitAdTrackingEnabled(): Boolean = false

    override fun onPostMessage(
        view: WebView,
        messageObject: InvocationHandler,
        sourceOrigin: Uri,
        isMainFrame: Boolean,
        replyProxy: InvocationHandler
    ) {
        // Both this cast and `ports` are forced non-null, so a message without them throws instead
        // of being skipped.
        val sc =
            BoundaryInterfaceReflectionUtil.castToSuppLibClass(
                WebMessageBoundaryInterface::class.java,
                messageObject
            )!!
        val ports = sc.ports!!


        // Wrap each port invocation handler.
        val wrappedPorts = arrayOfNulls<WebMessagePortImpl>(ports.size)
        for (i in ports.indices) {
            val portInvocationHandler = ports[i]
            val portWrapper = WebMessagePortImpl(portInvocationHandler)
            wrappedPorts[i] = portWrapper
        }


        val payload: WebMessageCompat?
        if (WebViewFeatureInternal.WEB_MESSAGE_ARRAY_BUFFER.isSupportedByWebView()) {
            val delegate =
                BoundaryInterfaceReflectionUtil.castToSuppLibClass(
                    WebMessagePayloadBoundaryInterface::class.java,
                    sc.messagePayload
                )!!
            // Type 0 is read with `asString` and type 1 with `asArrayBuffer`; any other type
            // leaves the payload null, and the listener is not called.
            when (delegate.type) {
                0 -> payload = WebMessageCompat(delegate.asString, wrappedPorts)
                1 -> payload = WebMessageCompat(delegate.asArrayBuffer, wrappedPorts)
                else -> payload = null
            }
        } else {
            payload = WebMessageCompat(sc.data, wrappedPorts)
        }
        if (payload != null) {
            // The reply proxy's peer gives the same wrapper back for the same reply proxy, so
            // repeated messages share one wrapper.
            val replyProxyWrapper = JavaScriptReplyProxyImpl.forInvocationHandler(replyProxy)
            (underlying as WebViewCompat.WebMessageListener).onPostMessage(view, payload, sourceOrigin, isMainFrame, replyProxyWrapper)
        }
    }

    /**
     * Hides the soft keyboard using the wrapped view's window token; a null `underlying` makes
     * this a no-op.
     */
    fun hideKeyboard() {
        (underlying as android.view.View?)?.let { view ->
            val imm =
                view.context.getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as android.view.inputmethod.InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    fun logEvent(bundle: android.os.Bundle?, event: String?) {
        // Events logged before `SdkStatus` reports initialization are dropped here, not queued.
        if (SdkStatus.isInitialized()) {
            (underlying as EventLogger).log(bundle, event)
        }
    }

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
                // The keyboard is requested only for a view whose window has focus, and the
                // request is posted so it runs on a later pass of the message queue.
                if (it.hasWindowFocus()) {
                    it.post {
                        (it.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(it, 0)
                    }
                }
            }
        }
    }
}
