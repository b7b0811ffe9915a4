/*
 * Static helpers, exposed to Java through @JvmStatic, that bind optional text models onto
 * TextViews and EditTexts, convert dp and alpha values, parse unsigned numbers and HTTP status
 * lines, read and write Bundles and Parcels, await a gms Task from a coroutine, and load a
 * GlideModule by class name. Text binding goes through resolveText, which turns each OptionalText
 * variant into a CharSequence; bindText, setTextSafely, bindClickableText and setHint all build on
 * it. The one mutable field is transitionsAvailable, which suppressLayout clears once the
 * framework call is found missing. The dp conversions read density from the system Resources, not
 * from any given Context.
 */
package app.ui.text

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Resources
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.text.InputFilter
import android.text.TextWatcher
import android.text.method.TransformationMethod
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.bumptech.glide.module.GlideModule
import com.google.android.gms.tasks.Task
import java.lang.reflect.InvocationTargetException
import java.net.ProtocolException
import java.util.concurrent.CancellationException
import kotlin.concurrent.withLock
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.intercepted
import shopping.ActionClickListener
import okhttp3.internal.http.StatusLine
import scheduling.LogEntry
import scheduling.LogPrefix
import suspension.TaskContinuation
import sync.LockHolder
import tasks.CompletionCallback
import tasks.CompletionSignals
import textmodel.ComputedText
import app.model6.OptionalText
import textmodel.ResourceText
import app.model6.StringValue
import app.model6.TextCell
import app.core.NoParamClickHandler
import okhttp3.Protocol

/**
 * Abstract only so that subclasses supply the five hooks at the end; every helper lives in the
 * companion and none of them calls those hooks.
 */
abstract class ViewTextHelpers {

    companion object {

        @JvmStatic
        fun parseUInt(input: String): UInt? {
            val length = input.length
            // An empty string gives null. A leading character below '0' is accepted only when it
            // is '+' followed by at least one digit, so "+42" gives 42 while "-1" and "+" give
            // null.
            if (length == 0) return null
            val start: Int
            val first = input[0]
            if (first < '0') {
                if (length == 1 || first != '+') return null
                start = 1
            } else {
                start = 0
            }
            // Multiplication limit for the widest radix, narrowed to radix 10 when first exceeded
            var limitBeforeMul = 119304647u
            var result = 0u
            for (i in start until length) {
                // Character.digit accepts any Unicode decimal digit, not only ASCII 0-9; anything
                // else yields -1 and ends the parse with null.
                val digit = Character.digit(input[i].code, 10)
                if (digit < 0) return null
                // Trace for "4294967296": after nine digits result is 429496729, which exceeds the
                // first limit, so the limit becomes UInt.MAX_VALUE / 10u (also 429496729) and the
                // check passes; 4294967290 + 6 then wraps to 0, which is below beforeAdding, so
                // the call returns null.
                if (result > limitBeforeMul) {
                    // A second pass over the limit after it was already narrowed means the value
                    // has too many digits, e.g. an eleventh digit.
                    if (limitBeforeMul != 119304647u) return null
                    limitBeforeMul = UInt.MAX_VALUE / 10u
                    if (result > limitBeforeMul) return null
                }
                val beforeAdding = result * 10u
                result = beforeAdding + digit.toUInt()
                if (result < beforeAdding) return null
            }
            return result
        }

        @JvmStatic
        fun parseULong(input: String): ULong? {
            val length = input.length
            // Same rules as parseUInt, with the ULong limit; a sum that wraps past ULong.MAX_VALUE
            // comes out smaller than beforeAdding and returns null.
            if (length == 0) return null
            val start: Int
            val first = input[0]
            if (first < '0') {
                if (length == 1 || first != '+') return null
                start = 1
            } else {
                start = 0
            }
            // Multiplication limit for the widest radix, narrowed to radix 10 when first exceeded
            var limitBeforeMul = 512409557603043100uL
            var result = 0uL
            for (i in start until length) {
                val digit = Character.digit(input[i].code, 10)
                if (digit < 0) return null
                if (result > limitBeforeMul) {
                    if (limitBeforeMul != 512409557603043100uL) return null
                    limitBeforeMul = ULong.MAX_VALUE / 10uL
                    if (result > limitBeforeMul) return null
                }
                val beforeAdding = result * 10uL
                result = beforeAdding + digit.toUInt()
                if (result < beforeAdding) return null
            }
            return result
        }

        @JvmStatic
        fun applyAlpha(color: Int, alpha: Double): Int {
            // Keeps the low 24 RGB bits and replaces the top byte: alpha 0.5 gives 127, so
            // 0x7F000000 is ORed in; alpha 1.2 gives 306, clamped to 255.
            return color and 0xffffff or ((alpha * 255).toInt().coerceIn(0, 255) shl 24)
        }

        @JvmStatic
        fun logMessage(logger: java.util.logging.Logger, record: LogEntry, prefix: LogPrefix, requestName: String) {
            // Left-aligns the request name in a 22-character field so that the messages line up in
            // the log.
            val paddedName = java.lang.String.format("%-22s", requestName)
            logger.fine("${prefix.prefix} $paddedName: ${record.message}")
        }

        /** The binding classes' name for [findViewByIdRecursive]. */
        @JvmStatic
        fun findChildViewById(viewId: Int, view: View?): View? = findViewByIdRecursive(viewId, view)

        @JvmStatic
        fun findViewByIdRecursive(viewId: Int, view: View?): View? {
            // Only the children are searched, never view itself, and a view that is not a
            // ViewGroup yields null; each child's findViewById covers that child and its subtree,
            // and the first child in index order with a match wins.
            if (view !is ViewGroup) return null
            val viewGroup = view
            val childCount = viewGroup.childCount
            var i = 0
            while (i < childCount) {
                val found = viewGroup.getChildAt(i).findViewById<View>(viewId)
                if (found != null) return found
                i++
            }
            return null
        }

        @JvmStatic
        fun formatDuration(nanos: Long): String {
            // Rounds half away from zero into the largest fitting unit: 1_500_000 ns gives "2 ms",
            // -2_000 ns gives "-2 µs". The seconds strings carry a trailing space so their width
            // matches the two-character unit cases.
            val text = when {
                nanos <= -999500000L -> "${(nanos - 500000000) / 1000000000} s "
                nanos <= -999500L -> "${(nanos - 500000) / 1000000} ms"
                nanos <= 0L -> "${(nanos - 500) / 1000} \u00b5s"
                nanos < 999500L -> "${(nanos + 500) / 1000} \u00b5s"
                nanos < 999500000L -> "${(nanos + 500000) / 1000000} ms"
                else -> "${(nanos + 500000000) / 1000000000} s "
            }
            // Right-aligns the text in six characters, e.g. "2 ms" becomes "  2 ms".
            return String.format("%6s", text)
        }

        @JvmStatic
        fun setTextSafely(view: EditText, text: OptionalText?, watcher: TextWatcher, state: Boolean) {
            // A focused EditText keeps what it holds unless state is true.
            if (view.hasFocus() && !state) return
            // The watcher is detached around bindText so the programmatic change is not reported
            // to it, then attached again.
            view.removeTextChangedListener(watcher)
            bindText(view, text)
            view.addTextChangedListener(watcher)
        }

        @JvmStatic
        fun alphaToInt(alpha: Float?): Int {
            // Null means fully opaque (255); in-range values truncate, so 0.5 gives 127, and
            // anything outside 0..1 throws.
            if (alpha == null) return 255
            if (alpha in 0.0f..1.0f) {
                return (alpha * 255).toInt()
            }
            throw IllegalArgumentException("Illegal value for alpha: $alpha")
        }

        @JvmStatic
        fun unwrapActivity(context: Context): Activity? {
            if (context is Activity) return context
            // Unwraps a single ContextWrapper layer only; an Activity nested two wrappers deep
            // yields null.
            if (context is ContextWrapper) {
                val base = context.baseContext
                if (base is Activity) return base
            }
            return null
        }

        @JvmStatic
        fun dpToPx(dp: Double): Int {
            // Truncates toward zero: 2.5 dp at density 2.0 gives 5 px, 0.7 dp at density 1.0 gives
            // 0.
            return (dp * getDisplayDensity()).toInt()
        }

        @JvmStatic
        fun getIntOrThrow(bundle: Bundle, key: String): Int {
            val value = bundle.getInt(key, Int.MIN_VALUE)
            // A second read with another default tells a stored Int.MIN_VALUE from a missing key
            if (value == Int.MIN_VALUE && bundle.getInt(key, Int.MAX_VALUE) == Int.MAX_VALUE) {
                // Reached only when the key is absent or holds a non-Int value, since both reads
                // then return their own default.
                com.bumptech.glide.AppHelpers.r(key)
            }
            return value
        }

        @JvmStatic
        fun getParcelableListOrThrow(bundle: Bundle, key: String): ArrayList<Bundle> {
            val clazz = Bundle::class.java
            // From API 34 the typed overload is used; older releases use the untyped call.
            val list: ArrayList<Bundle>? = if (Build.VERSION.SDK_INT >= 34) {
                bundle.getParcelableArrayList(key, clazz)
            } else {
                bundle.getParcelableArrayList(key)
            }
            return list ?: com.bumptech.glide.AppHelpers.r(key)
        }

        @JvmStatic
        fun bindText(view: TextView, optionalText: OptionalText?) {
            // Null text hides the view with GONE and clears it; any value makes it VISIBLE.
            // Visibility and text are assigned only when they differ from what the view holds, so
            // repeated binds with equal values leave the view untouched.
            val hasValue = optionalText != null
            val text = optionalText?.let { resolveText(it, view.context) }
            val visible = view.visibility == View.VISIBLE
            if (visible != hasValue) {
                view.visibility = if (hasValue) View.VISIBLE else View.GONE
            }
            if (view.text != text) {
                view.text = text
            }
        }

        @JvmStatic
        fun bindClickableText(view: TextView, cell: TextCell?) {
            // The listener is set even when cell is null, and the text then comes out null, which
            // hides the view via bindText.
            view.setOnClickListener(ActionClickListener(cell, 3))
            bindText(view, cell?.text)
        }

        @JvmStatic
        fun resolveText(text: OptionalText, context: Context): CharSequence {
            return when (text) {
                is ResourceText -> context.getString(text.resId)
                is StringValue -> text.value
                is ComputedText -> {
                    val source = text.source
                    // The factory's result is cast to CharSequence, so a factory returning
                    // anything else fails here with a ClassCastException.
                    source.factory.invoke(context, source.first, source.second) as CharSequence
                }
                // The same computed text as the ticket cells build it: the handler's delegate gets the context and its two values.
                is app.model6.ContextDelegate -> text.contextHandler.run {
                    @Suppress("UNCHECKED_CAST")
                    (delegate as (Context, Any?, Any?) -> Any?).invoke(context, data1, data2) as CharSequence
                }
                else -> throw NoWhenBranchMatchedException()
            }
        }

        @JvmStatic
        fun isVideoUrl(url: String): Boolean {
            // Blank URLs are never videos; ".mp4" matches anywhere and ignores case, while the
            // host substring is matched case-sensitively.
            return !url.isBlank() && (url.contains(".mp4", ignoreCase = true) || url.contains("videos.join-stories.com"))
        }

        @JvmStatic
        fun syncUriLock(uri: Uri) {
            // Acquires and releases the shared lock twice in a row; uri is not read.
            LockHolder.lock.withLock {}
            LockHolder.lock.withLock {}
        }

        @JvmStatic
        fun suppressLayout(viewGroup: ViewGroup, suppress: Boolean) {
            // From API 29 the call is made directly. Below that it is tried once per call while
            // transitionsAvailable holds, and the first NoSuchMethodError clears the flag so every
            // later call on old releases does nothing.
            if (Build.VERSION.SDK_INT >= 29) {
                viewGroup.suppressLayout(suppress)
            } else if (transitionsAvailable) {
                try {
                    viewGroup.suppressLayout(suppress)
                } catch (e: NoSuchMethodError) {
                    transitionsAvailable = false
                }
            }
        }

        @JvmStatic
        fun rethrowModuleError(glide: Class<*>, module: ReflectiveOperationException): Nothing {
            // Returning Nothing lets loadGlideModule use this call as the value of each catch
            // branch.
            throw RuntimeException("Unable to instantiate GlideModule implementation for $glide", module)
        }

        @JvmStatic
        fun awaitTask(task: Task<*>, continuation: Continuation<Any?>): Any? {
            // A pending task suspends the caller: the intercepted continuation is wrapped, made
            // cancellable, and resumed by CompletionCallback on the CompletionSignals executor;
            // this path returns whatever getResult gives.
            if (!task.isComplete) {
                val cancellableContinuation = TaskContinuation(
                    1,
                    continuation.intercepted()
                )
                cancellableContinuation.initCancellability()
                val listener = CompletionCallback(cancellableContinuation)
                @Suppress("UNCHECKED_CAST")
                (task as Task<Any?>).addOnCompleteListener(CompletionSignals.executor, listener)
                return cancellableContinuation.getResult()
            }

            // For a finished task the order matters: a stored exception is rethrown first, then
            // cancellation becomes a CancellationException, and only otherwise is the result
            // returned.
            val error = task.exception
            if (error != null) throw error
            return if (task.isCanceled) {
                throw CancellationException("Task ${task} was cancelled normally.")
            } else {
                task.result
            }
        }

        @JvmStatic
        fun dpToPxInt(dp: Int): Int {
            // Example: 3 dp at density 2.75 gives 8.25, truncated to 8 px.
            return (dp * app.ui.text.ViewTextHelpers.getDisplayDensity()).toInt()
        }

        /** A scaled size in dp, truncated to whole dp first, as [dpToPxInt] takes it. */
        @JvmStatic
        fun dpToPxInt(dp: Float): Int = dpToPxInt(dp.toInt())

        @JvmStatic
        fun parseStatusLine(statusLine: String): StatusLine {
            val codeStart: Int
            val protocol: Protocol
            // "HTTP/1.x" must have a space at index 8, and the minor digit at index 7 must be 0 or
            // 1, so "HTTP/1.1 200 OK" maps to HTTP_1_1 with the code starting at 9. "ICY " is read
            // as HTTP_1_0 and "SOURCETABLE " as HTTP_1_1.
            if (statusLine.startsWith("HTTP/1.")) {
                if (statusLine.length < 9 || statusLine[8] != ' ') {
                    throw ProtocolException("Unexpected status line: $statusLine")
                }
                val minorVersion = statusLine[7] - '0'
                protocol = when (minorVersion) {
                    0 -> Protocol.HTTP_1_0
                    1 -> Protocol.HTTP_1_1
                    else -> throw ProtocolException("Unexpected status line: $statusLine")
                }
                codeStart = 9
            } else if (statusLine.startsWith("ICY ")) {
                protocol = Protocol.HTTP_1_0
                codeStart = 4
            } else if (statusLine.startsWith("SOURCETABLE ")) {
                protocol = Protocol.HTTP_1_1
                codeStart = 12
            } else {
                throw ProtocolException("Unexpected status line: $statusLine")
            }
            // The code is exactly three characters; with "HTTP/1.1 200 OK" codeEnd is 12, index 12
            // must be a space, and the message is "OK" from index 13. A line ending right after
            // the code gets an empty message.
            val codeEnd = codeStart + 3
            if (statusLine.length < codeEnd) {
                throw ProtocolException("Unexpected status line: $statusLine")
            }
            val code = statusLine.substring(codeStart, codeEnd).toIntOrNull()
                ?: throw ProtocolException("Unexpected status line: $statusLine")
            val message: String
            if (statusLine.length > codeEnd) {
                if (statusLine[codeEnd] != ' ') {
                    throw ProtocolException("Unexpected status line: $statusLine")
                }
                message = statusLine.substring(codeStart + 4)
            } else {
                message = ""
            }
            return StatusLine(protocol, code, message)
        }

        @JvmStatic
        fun setHint(view: TextView, value: StringValue) {
            val hint = resolveText(value, view.context)
            // The hint is assigned only when it differs from the current one.
            if (view.hint != hint) {
                view.hint = hint
            }
        }

        @JvmStatic
        fun hasNullValue(bundle: Bundle, key: String): Boolean {
            // True only when the key is present and mapped to null; a missing key gives false.
            return bundle.containsKey(key) && bundle[key] == null
        }

        @JvmField
        var transitionsAvailable: Boolean = true

        @JvmStatic
        fun getDisplayDensity(): Float {
            // System Resources carry the default display metrics, independent of any Activity's
            // configuration.
            return Resources.getSystem().displayMetrics.density
        }

        @JvmStatic
        fun createLabelAction(text: String, action: NoParamClickHandler): TextCell {
            // Wraps the plain string in a StringValue so the cell can be bound through bindText
            // like any other OptionalText.
            return TextCell(ViewTextHelpers.toTextModel(text), action)
        }

        @JvmStatic
        fun toTextModel(text: CharSequence): StringValue {
            return StringValue(text)
        }

        @JvmStatic
        fun <T> readNullableParcelable(parcel: Parcel, creator: Parcelable.Creator<*>): T? {
            // Reads the flag int that writeNullableParcelable wrote; 0 means null and nothing else
            // is read. The call must sit at the same parcel position as the write, with the
            // creator of the written type.
            if (parcel.readInt() != 0) {
                @Suppress("UNCHECKED_CAST")
                return creator.createFromParcel(parcel) as T
            }
            return null
        }

        @JvmStatic
        fun writeNullableParcelable(parcel: Parcel, value: Parcelable?) {
            // Writes 1 and then the object's own data, or just 0 for null, with write flags 0.
            if (value != null) {
                parcel.writeInt(1)
                value.writeToParcel(parcel, 0)
            } else {
                parcel.writeInt(0)
            }
        }

        @JvmStatic
        fun loadGlideModule(className: String): GlideModule {
            // A missing class becomes an IllegalArgumentException; the class needs an accessible
            // no-argument constructor, and each reflective failure from it is rethrown as a
            // RuntimeException naming the class.
            val clazz = try {
                Class.forName(className)
            } catch (e: ClassNotFoundException) {
                throw IllegalArgumentException("Unable to find GlideModule implementation", e)
            }
            val module: Any = try {
                clazz.getDeclaredConstructor().newInstance()
            } catch (e: InstantiationException) {
                rethrowModuleError(clazz, e)
            } catch (e: IllegalAccessException) {
                rethrowModuleError(clazz, e)
            } catch (e: NoSuchMethodException) {
                rethrowModuleError(clazz, e)
            } catch (e: InvocationTargetException) {
                rethrowModuleError(clazz, e)
            }
            // An instance of any other type is rejected with a RuntimeException.
            if (module is GlideModule) return module
            throw RuntimeException("Expected instanceof GlideModule, but found: $module")
        }
    }

    abstract fun setCollapsed(collapsed: Boolean)

    abstract fun setInteractive(interactive: Boolean)

    abstract fun applyInputFilters(filters: Array<InputFilter>): Array<InputFilter>

    abstract fun applyTransformation(method: TransformationMethod): TransformationMethod

    abstract fun isEnabledState(): Boolean

}
