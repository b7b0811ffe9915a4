/*
 * Gathers the app's shared view and state helpers. Window-inset helpers record a view's padding,
 * install an apply-insets listener and then request insets at once or on attach; padTopInsets and
 * padBottomInsets pad a view and pass on insets with that edge zeroed through buildInsets.
 * RecyclerView helpers wire an adapter and, on each submit, may scroll back to the top once the
 * diff commits. Scene helpers map Loading, Error and Data states to new states without mutating
 * them. Logging and error reporting resolve an AppLogger from Koin on every call, and the
 * ViewUtils object republishes these functions as static members.
 */
package app.core

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.annotation.StyleRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentContainerView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.adapter.AdapterItem
import app.anr2.CachePolicy
import app.anr2.PollResponseFlow
import app.anr2.ResponseWrapper
import app.callbacks4.FlowAdapter
import app.decoration.MarginItemDecoration
import holders.ViewHolderFactory
import app.model6.DataState
import app.model6.ErrorState
import app.model6.LoadingState
import app.model6.Scene
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.galvimex.androlandgarros.R
import d7.EventTracker
import dn.SharedTaskRunner
import java.util.concurrent.CancellationException
import kotlinx.coroutines.suspendCancellableCoroutine
import qh.CellAdapter
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.TimeoutCancellationException
import org.koin.core.context.GlobalContext
import yl.CellDecoration
@JvmField
val sharedCallback = SharedCallback(0)

/**
 * One runner for the whole process; ViewUtils.taskRunner refers to this same object, and
 * openInBrowser uses it as its log tag.
 */
@JvmField
val taskRunner = SharedTaskRunner()

/**
 * NoParamClickHandlerImpl is a data class, so two handlers built from the same delegate are equal.
 */
fun createNoParamHandler(delegate: () -> Unit): NoParamClickHandlerImpl =
    NoParamClickHandlerImpl(delegate)

/**
 * The delegate comes first here, but SingleParamClickHandler takes the data first, so the
 * arguments are swapped when passed on.
 */
fun createParamHandler(
    delegate: (Any?) -> Unit,
    data: Any?,
): SingleParamClickHandler<Any?> =
    SingleParamClickHandler(data, delegate)

/**
 * Sets the top padding to the top inset of type 519 plus paddingPx, replacing the view's earlier
 * top padding, so repeated dispatches do not add up: an inset of 24 px with paddingPx 8 gives 32
 * px every time. The result comes from buildInsets with types 13; 13 has bit 8 set and bit 2
 * clear, so the returned insets keep the bottom and zero the top.
 */
fun WindowInsetsCompat.padTopInsets(targetView: View, paddingPx: Int): WindowInsetsCompat {
    val top = getInsets(519).top + paddingPx
    targetView.setPadding(targetView.paddingLeft, top, targetView.paddingRight, targetView.paddingBottom)
    return buildInsets(this, 13)
}

/**
 * The bottom counterpart: bottom padding becomes the bottom inset plus paddingPx, e.g. 48 + 0 = 48
 * px. Types 7 has bit 2 set and bit 8 clear, so the returned insets keep the top and zero the
 * bottom.
 */
fun WindowInsetsCompat.padBottomInsets(targetView: View, paddingPx: Int): WindowInsetsCompat {
    val bottom = getInsets(519).bottom + paddingPx
    targetView.setPadding(targetView.paddingLeft, targetView.paddingTop, targetView.paddingRight, bottom)
    return buildInsets(this, 7)
}

/**
 * Adds a global layout listener built from this recycler; nothing here removes it, so each call
 * adds one more.
 */
fun observeLayout(recyclerView: RecyclerView) {
    val viewTreeObserver = recyclerView.viewTreeObserver
    viewTreeObserver.addOnGlobalLayoutListener(LayoutListener(recyclerView, 0))
}

/**
 * GridLayoutManager extends LinearLayoutManager, so both branches call the same method. Any other
 * manager, or none, gives -1, and so does a linear manager with no visible items.
 */
fun findFirstVisiblePosition(recyclerView: RecyclerView): Int {
    return when (val layoutManager = recyclerView.layoutManager) {
        is GridLayoutManager -> layoutManager.findFirstVisibleItemPosition()
        is LinearLayoutManager -> layoutManager.findFirstVisibleItemPosition()
        else -> -1
    }
}

// Left and right insets are always kept; top (bit 2) and bottom (bit 8) only when set in types, else zeroed.
fun buildInsets(parent: WindowInsetsCompat, types: Int): WindowInsetsCompat {
    // Example: with parent insets (0, 24, 0, 48), types 13 gives (0, 0, 0, 48) and types 7 gives
    // (0, 24, 0, 0).
    val left = parent.getInsets(519).left
    val top = if ((types and 2) != 0) parent.getInsets(519).top else 0
    val right = parent.getInsets(519).right
    val bottom = if ((types and 8) != 0) parent.getInsets(519).bottom else 0
    // The builder picks the implementation for the running SDK level itself.
    val builder = WindowInsetsCompat.Builder(parent)
    // Only type 519 is overwritten; the builder starts from parent, so every other inset type
    // passes through unchanged.
    builder.setInsets(519, Insets.of(left, top, right, bottom))
    return builder.build()
}

/**
 * Index 0 is tested first, so a one-item list gets firstDecoration, not lastDecoration. For three
 * items, indexes 0, 1 and 2 get first, mid and last.
 */
fun pickDecoration(
    data: List<Any?>,
    index: Int,
    firstDecoration: CellDecoration,
    midDecoration: CellDecoration,
    lastDecoration: CellDecoration
): CellDecoration {
    return when (index) {
        0 -> firstDecoration
        data.lastIndex -> lastDecoration
        else -> midDecoration
    }
}

fun View.applyWindowInsets(
    callback: (View, WindowInsetsCompat) -> Any?
) {
    // A view holds one such listener, so this replaces any set before. callback must return a
    // WindowInsetsCompat, or the cast throws a ClassCastException during dispatch.
    ViewCompat.setOnApplyWindowInsetsListener(this) { target, insets ->
        callback(target, insets) as WindowInsetsCompat
    }
    // An attached view gets a new dispatch right away, so the new listener runs without waiting
    // for later insets changes.
    if (isAttachedToWindow) {
        ViewCompat.requestApplyInsets(this)
    } else {
        // Until attached, requestApplyInsets waits for attachment. This listener is never removed, so it runs
        // again on every reattach.
        addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(view: View) {
                ViewCompat.requestApplyInsets(view)
            }

            override fun onViewDetachedFromWindow(view: View) {
            }
        })
    }
}

fun View.applyTopBottomInsets(
    topTargetView: View,
    bottomTargetView: View,
    callback: (WindowInsetsCompat) -> Unit
) {
    // Both paddings are read once, here, before any insets are applied, and are handed to
    // DeferredCallback with their views; each Rect is a new object, so later padding changes do
    // not alter it.
    val topRect = getPaddingRect(topTargetView)
    val bottomRect = getPaddingRect(bottomTargetView)
    // Replaces any earlier apply-insets listener on this view.
    ViewCompat.setOnApplyWindowInsetsListener(
        this,
        DeferredCallback(
            callback,
            topTargetView,
            topRect,
            bottomTargetView,
            bottomRect
        )
    )
    if (isAttachedToWindow) {
        ViewCompat.requestApplyInsets(this)
    } else {
        // As in applyWindowInsets, this attach listener stays registered and asks for insets again
        // on each reattach.
        addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(view: View) {
                ViewCompat.requestApplyInsets(view)
            }

            override fun onViewDetachedFromWindow(view: View) = Unit
        })
    }
}

fun ViewGroup.applyViewInsets(
    scrollableView: View,
) {
    // Read before the listener is installed, so DispatchFunction2 receives the padding the
    // scrollable view had at call time.
    val initialPadding = getPaddingRect(scrollableView)
    applyWindowInsets(DispatchFunction2(0, scrollableView, initialPadding))
}

/**
 * The Rect only holds the four padding values, in left, top, right, bottom order.
 */
fun getPaddingRect(view: View): Rect =
    Rect(view.paddingLeft, view.paddingTop, view.paddingRight, view.paddingBottom)

fun ConstraintLayout.applyLayoutInsets(scrollableView: View, blockSystemBars: (WindowInsetsCompat) -> Unit) {
    // As in applyViewInsets, the padding is read once at call time. The listener, built with
    // blockSystemBars and this padding, goes through applyWindowInsets, so the same attach
    // handling applies.
    val initialPadding = getPaddingRect(scrollableView)
    val listener =
        DispatchLambda(blockSystemBars, 0, scrollableView, initialPadding)
    applyWindowInsets(listener)
}

fun View.hideKeyboard() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(windowToken, 0)
}

fun TextView.setTextStyle(@StyleRes resId: Int) {
    // The last style applied through this function is kept in a view tag, so a call with the same
    // resId returns without calling setTextAppearance again. The tag only knows styles set here,
    // not styles set by other code.
    val current = getTag(R.id.rg_textStyleId) as? Int
    if (current == null || current != resId) {
        setTag(R.id.rg_textStyleId, resId)
        setTextAppearance(resId)
    }
}

fun setupRecycler(
    recyclerView: RecyclerView,
    adapter: CellAdapter = CellAdapter(),
    manager: LinearLayoutManager,
    fixedSize: Boolean = false
) {
    // Each call adds another MarginItemDecoration, and with fixedSize another ScrollTagListener,
    // so calling this twice on one RecyclerView stacks them.
    recyclerView.also {
        it.adapter = adapter
        it.layoutManager = manager
        it.addItemDecoration(MarginItemDecoration())
        if (fixedSize) {
            it.addOnScrollListener(ScrollTagListener())
        }
    }
}

fun RecyclerView.submitCells(
    adapter: CellAdapter,
    cells: List<AdapterItem>,
    fixScroll: Boolean = true,
    commitCallback: Runnable? = null
) {
    // now is the callback that runs once the list diff commits; it starts as commitCallback and
    // may be wrapped below.
    var now = commitCallback
    if (fixScroll) {
        // A missing or non-Boolean tag counts as not scrolled by the user.
        val scrolledTag = getTag(R.id.rg_recycler_scrolled_by_user)
        val isScrolled = (scrolledTag as? Boolean) ?: false
        // First items are compared by class name only, so two different items of the same class
        // count as the same.
        val previousFirstItem = adapter.currentList.firstOrNull()?.javaClass?.name
        val currentFirstItem = cells.firstOrNull()?.javaClass?.name
        logInfo("CompositeAdapterUtils", "fixScroll isScrolled=$isScrolled previousFirstItem=$previousFirstItem currentFirstItem=$currentFirstItem")
        // The jump is set up only when the user has not scrolled, both lists are non-empty and
        // their first items are of different classes. Example: the old list starts with a header
        // cell and the new one with a banner cell.
        if (isScrolled.not() && previousFirstItem != null && currentFirstItem != null && previousFirstItem != currentFirstItem) {
            logInfo("CompositeAdapterUtils", "fixScroll firstVisibleItem ${findFirstVisiblePosition(this)}")
            // Position 0 means the list is at its top. -1, from no layout manager or no visible
            // items, is handled the same way.
            if (findFirstVisiblePosition(this) <= 0) {
                val old = commitCallback
                // Runs after the commit: first scrollToPosition(0) so the new first item shows,
                // then the caller's callback, if any.
                now = Runnable {
                    scrollToPosition(0)
                    old?.run()
                }
            }
        }
    }
    if (now == null) {
        adapter.submitList(cells, null)
    } else {
        adapter.submitList(cells, now)
    }
}

/**
 * Any state becomes a DataState with the given data and refresh flag. The scene's name is kept,
 * and an existing DataState is copied so its other fields stay.
 */
fun Scene<Any?>.withData(data: Any?, isRefreshing: Boolean): DataState<Any?> = when (this) {
    is LoadingState -> DataState(isRefreshing, name, data)
    is ErrorState -> DataState(isRefreshing, name, data)
    is DataState -> copy(data = data, isRefreshing = isRefreshing)
}

/**
 * Same mapping as withData, with the refresh flag taken from the response: a cached response gives
 * isRefreshing true, a non-cached one false.
 */
fun mapDataToState(scene: Scene<Any?>, data: ResponseWrapper): DataState<Any?> {
    val isCache = data.isCache
    val value = data.data
    return when (scene) {
        is LoadingState -> DataState(isCache, scene.name, value)
        is ErrorState -> DataState(isCache, scene.name, value)
        is DataState -> scene.copy(data = value, isRefreshing = isCache)
    }
}

/**
 * isEmptyData decides what the error does. With no data the scene becomes an ErrorState; with
 * data, withError keeps the DataState and only clears its refresh flag. Example: a DataState
 * holding [a] stays a DataState holding [a], while one holding an empty list becomes
 * ErrorState(throwable).
 */
fun <T> Scene<T>.withThrowable(throwable: Throwable): Scene<T> = withError(throwable, isRefreshing = isEmptyData())

/**
 * Loading and error states carry no data here; a DataState can still return null when its data is
 * null.
 */
fun Scene<Any?>.getDataOrNull(): Any? = when (this) {
    is LoadingState -> null
    is ErrorState -> null
    is DataState -> data
}

/**
 * A LoadingState is returned as is, and value is ignored. With refreshing true, an error or data
 * state is replaced by LoadingState(name, value), dropping its data. With refreshing false the
 * error state stays, and a DataState keeps its data with isRefreshing set to true.
 */
fun <T> Scene<T>.withLoadingState(value: Any?, refreshing: Boolean): Scene<T> {
    return when (this) {
        is LoadingState -> this
        is ErrorState -> if (refreshing) LoadingState(name, value) else this.copy()
        is DataState -> if (refreshing) LoadingState(name, value) else this.copy(isRefreshing = true)
    }
}

fun <T> Scene<T>.withLoadingUnit(refreshing: Boolean): Scene<T> =
    withLoadingState(Unit, refreshing)

/**
 * With no data the screen goes to a full LoadingState; with data it stays a DataState marked
 * refreshing.
 */
fun <T> Scene<T>.withLoadingIfEmpty(): Scene<T> =
    withLoadingUnit(refreshing = isEmptyData())

/**
 * Stops at the first loading scene; with no extra scenes only firstScene is checked.
 */
fun anyLoading(firstScene: Scene<Any?>, vararg scenes: Scene<Any?>): Boolean {
    if (firstScene.isLoading) {
        return true
    }
    for (scene in scenes) {
        if (scene.isLoading) {
            return true
        }
    }
    return false
}

fun zipStates(
    state1: Scene<Any?>,
    state2: Scene<Any?>,
    transform: (Scene<Any?>, Scene<Any?>) -> Any?,
    errors: (Scene<Any?>) -> Any?,
): Scene<Any?> {
    // The result always takes state1's name, even when it is built from state2's error.
    val name = state1.name
    val isLoading = state1.isLoading || state2.isLoading
    // state1 is checked first, so its loading or error state wins over state2's. transform runs
    // only when both are DataState, and a LoadingState is returned unchanged, not rebuilt.
    // Example: a DataState with an ErrorState gives an ErrorState named after state1, holding
    // errors(state2).
    return when (state1) {
        is LoadingState -> state1
        is ErrorState -> ErrorState(
            isRefreshing = isLoading, name = name, error = errors(state1)
        )
        is DataState -> when (state2) {
            is LoadingState -> state2
            is ErrorState -> ErrorState(
                isRefreshing = isLoading, name = name, error = errors(state2)
            )
            is DataState -> DataState(
                isRefreshing = isLoading,
                name = name,
                data = transform(state1, state2)
            )
        }
    }
}

/**
 * Null data, which covers every loading and error state, counts as empty, and so does an empty
 * Collection or Map. Any other value, arrays included, counts as non-empty.
 */
fun Scene<Any?>.isEmptyData(): Boolean {
    return when (val data = getDataOrNull() ?: return true) {
        is Collection<*> -> data.isEmpty()
        is Map<*, *> -> data.isEmpty()
        else -> false
    }
}

/**
 * Loading and error states always become ErrorState with isRefreshing false. A DataState becomes
 * an ErrorState only when isRefreshing is true; otherwise it keeps its data, gets isRefreshing
 * false, and error is dropped.
 */
fun <T> Scene<T>.withError(error: Any?, isRefreshing: Boolean): Scene<T> = when (this) {
    is LoadingState -> ErrorState(false, name, error)
    is ErrorState -> ErrorState(false, name, error)
    is DataState -> if (isRefreshing) ErrorState(false, name, error) else copy(isRefreshing = false)
}

fun submitCellsRefreshing(
    recycler: RecyclerView,
    adapter: CellAdapter,
    swipeRefresh: SwipeRefreshLayout,
    refreshing: Boolean,
    cells: List<AdapterItem>,
    commitCallback: Runnable? = null
) {
    // The refresh indicator is set before submitting, and fixScroll is always true here, so the
    // scroll-to-top check in submitCells runs on every call.
    swipeRefresh.isRefreshing = refreshing
    recycler.submitCells(adapter, cells, fixScroll = true, commitCallback)
}

/**
 * Turns an Rx Single into a suspending call: success resumes with the value, an error resumes by
 * throwing it, and cancelling the coroutine disposes the subscription.
 */
suspend fun Single<*>.awaitSingle(): Any? =
    suspendCancellableCoroutine { continuation ->
        val resumeValue = ContinuationResumer(continuation, 0)
        val resumeError = ContinuationResumer(continuation, 1)
        // A Single that emits at once resumes the continuation before this block returns, and
        // suspendCancellableCoroutine then returns without suspending.
        val observer: Disposable = subscribe({ resumeValue(it) }, { resumeError(it) })
        // Registered after subscribe so the Disposable exists; ActionCallback kind 0 casts its
        // target to Disposable and disposes it.
        continuation.invokeOnCancellation(ActionCallback(observer, 0))
    }

fun logDebug(tag: Any, message: String) {
    getLogger().debug(tag, message)
}

/**
 * Goes through the logger's logDebug method.
 */
fun logInfo(source: String, message: String) {
    getLogger().logDebug(source, message)
}

fun createCachedSource(apiSource: EventTracker, useCache: Boolean): FlowAdapter {
    // useCache true reads from cache and network; false goes to the network only.
    val policy = if (useCache) CachePolicy.CACHE_AND_NETWORK else CachePolicy.NETWORK_ONLY
    return FlowAdapter(PollResponseFlow(policy, apiSource, null, 1))
}

fun logException(source: String, message: String, throwable: Exception) {
    getLogger().logError(source, message, throwable)
}

/**
 * A null throwable logs the message at debug level; otherwise it is logged as an error together
 * with the throwable.
 */
fun logThrowable(tag: Any, message: String, t: Throwable?) {
    val logger = getLogger()
    if (t == null) {
        logger.debug(tag, message)
    } else {
        logger.error(tag, message, t)
    }
}

fun reportError(source: Any, message: String) {
    val logger = getLogger()
    // The tag comes from AppLogger's tagOf extension, applied to source inside with(AppLogger).
    val tag = with(AppLogger) { source.tagOf() }
    try {
        // error throws IllegalStateException at once; it is caught right away only to get an
        // exception with the message and a stack trace to record in Crashlytics.
        error("$tag $message")
    } catch (exception: IllegalStateException) {
        FirebaseCrashlytics.getInstance().recordException(exception)
        // When the logger is enabled the exception is thrown on to the caller; otherwise
        // reportError returns normally after recording it.
        if (logger.enabled) {
            throw exception
        }
    }
}

/**
 * Koin is asked on every call; no instance is cached here.
 */
internal fun getLogger(): AppLogger {
    // This throws IllegalStateException when called before Koin is started.
    return GlobalContext.get().get(AppLogger::class)
}

fun Exception.rethrowCancellation() {
    // Cancellations are rethrown unless they are timeouts. Every other exception returns normally.
    if (this !is TimeoutCancellationException && this is CancellationException) {
        throw this
    }
}

/**
 * The helpers above under the static names that the callers use (`ViewUtils.withError(scene, ...)`),
 * the way compiled code calls a file's functions.
 */
object ViewUtils {
    /**
     * Same object as the top-level taskRunner, not a second runner.
     */
    @JvmField
    val taskRunner = app.core.taskRunner

    /** The section model of a cell whose data handles its own tap: the tapped item's data (a Cell) is clicked. */
    @JvmField
    val defaults: (Any?) -> Unit = ViewHolderFactory

    /** A click handler that runs [delegate] and drops what it returns. */
    @JvmStatic
    fun action(delegate: () -> Any?): NoParamClickHandlerImpl = NoParamClickHandlerImpl { delegate() }

    @JvmStatic
    fun padTopInsets(insets: WindowInsetsCompat, target: View, initialInsets: Int): WindowInsetsCompat =
        insets.padTopInsets(target, initialInsets)

    @JvmStatic
    fun padBottomInsets(insets: WindowInsetsCompat, target: View, initialInsets: Int): WindowInsetsCompat =
        insets.padBottomInsets(target, initialInsets)

    @JvmStatic
    fun applyWindowInsets(view: View, callback: (View, WindowInsetsCompat) -> Any?) = view.applyWindowInsets(callback)

    @JvmStatic
    fun applyTopBottomInsets(root: View, topTarget: View, bottomTarget: View, callback: (WindowInsetsCompat) -> Unit) =
        root.applyTopBottomInsets(topTarget, bottomTarget, callback)

    @JvmStatic
    fun applyViewInsets(root: ViewGroup, scrollableView: View) = root.applyViewInsets(scrollableView)

    @JvmStatic
    fun applyLayoutInsets(root: ConstraintLayout, container: View, blockSystemBars: (WindowInsetsCompat) -> Unit) =
        root.applyLayoutInsets(container, blockSystemBars)

    @JvmStatic
    fun getPaddingRect(view: View): Rect = app.core.getPaddingRect(view)

    @JvmStatic
    fun hideKeyboard(view: View) = view.hideKeyboard()

    @JvmStatic
    fun setTextStyle(textView: TextView, @StyleRes resId: Int) = textView.setTextStyle(resId)

    @JvmStatic
    fun observeLayout(recyclerView: RecyclerView) = app.core.observeLayout(recyclerView)

    @JvmStatic
    fun findFirstVisiblePosition(recyclerView: RecyclerView): Int = app.core.findFirstVisiblePosition(recyclerView)

    @JvmStatic
    fun setupRecycler(recyclerView: RecyclerView, adapter: CellAdapter = CellAdapter(), manager: LinearLayoutManager,
        fixedSize: Boolean = false) =
        app.core.setupRecycler(recyclerView, adapter, manager, fixedSize)

    @JvmStatic
    fun submitCells(recycler: RecyclerView, adapter: CellAdapter, cells: List<AdapterItem>, fixScroll: Boolean = true,
        commitCallback: Runnable? = null) = recycler.submitCells(adapter, cells, fixScroll, commitCallback)

    @JvmStatic
    fun submitCellsRefreshing(recycler: RecyclerView, adapter: CellAdapter, swipeRefresh: SwipeRefreshLayout,
        refreshing: Boolean, cells: List<AdapterItem>, commitCallback: Runnable? = null) =
        app.core.submitCellsRefreshing(recycler, adapter, swipeRefresh, refreshing, cells, commitCallback)

    /** As above; [defaultsMask] is the compiler's default-arguments mask that decompiled callers pass, unused. */
    @JvmStatic
    fun submitCellsRefreshing(recycler: RecyclerView, adapter: CellAdapter, swipeRefresh: SwipeRefreshLayout,
        refreshing: Boolean, cells: List<AdapterItem>, commitCallback: Runnable?, defaultsMask: Int) =
        app.core.submitCellsRefreshing(recycler, adapter, swipeRefresh, refreshing, cells, commitCallback)

    @JvmStatic
    fun pickDecoration(
        data: List<Any?>,
        index: Int,
        firstDecoration: CellDecoration,
        midDecoration: CellDecoration,
        lastDecoration: CellDecoration,
    ): CellDecoration = app.core.pickDecoration(data, index, firstDecoration, midDecoration, lastDecoration)

    @JvmStatic
    fun createNoParamHandler(delegate: () -> Unit): NoParamClickHandlerImpl = app.core.createNoParamHandler(delegate)

    @JvmStatic
    fun createSingleParamHandler(delegate: (Any?) -> Unit, data: Any?): SingleParamClickHandler<Any?> =
        createParamHandler(delegate, data)

    @JvmStatic
    fun withData(scene: Scene<Any?>, data: Any?, isRefreshing: Boolean): DataState<Any?> = scene.withData(data, isRefreshing)

    @JvmStatic
    fun <T> withError(scene: Scene<T>, error: Any?, isRefreshing: Boolean): Scene<T> = scene.withError(error, isRefreshing)

    @JvmStatic
    fun <T> withLoadingState(scene: Scene<T>, value: Any?, refreshing: Boolean): Scene<T> = scene.withLoadingState(value, refreshing)

    @JvmStatic
    fun getDataOrNull(scene: Scene<Any?>): Any? = scene.getDataOrNull()

    @JvmStatic
    fun isEmptyData(scene: Scene<Any?>): Boolean = scene.isEmptyData()

    @JvmStatic
    fun anyLoading(firstScene: Scene<Any?>, vararg scenes: Scene<Any?>): Boolean = app.core.anyLoading(firstScene, *scenes)

    @JvmStatic
    suspend fun awaitSingle(single: Single<*>): Any? = single.awaitSingle()

    @JvmStatic
    fun rethrowCancellation(e: Exception) = e.rethrowCancellation()

    @JvmStatic
    fun createCachedSource(apiSource: EventTracker, useCache: Boolean): FlowAdapter =
        app.core.createCachedSource(apiSource, useCache)

    @JvmStatic
    internal fun getLogger(): AppLogger = app.core.getLogger()

    @JvmStatic
    fun logDebug(tag: Any, message: String) = app.core.logDebug(tag, message)

    @JvmStatic
    fun logInfo(source: String, message: String) = app.core.logInfo(source, message)

    @JvmStatic
    fun logException(source: String, message: String, throwable: Exception) =
        app.core.logException(source, message, throwable)

    @JvmStatic
    fun logThrowable(tag: Any, message: String, t: Throwable?) = app.core.logThrowable(tag, message, t)

    @JvmStatic
    fun reportError(source: Any, message: String) = app.core.reportError(source, message)

    /** Offers [url] to the apps that view it. An empty url opens nothing; a parse failure is logged, not thrown. */
    @JvmStatic
    fun openInBrowser(context: Context, url: String) {
        var intent: Intent? = null
        if (url.isNotEmpty()) try {
            // The chooser has a null title and wraps a view intent for the parsed Uri.
            intent = Intent.createChooser(Intent(Intent.ACTION_VIEW, Uri.parse(url)), null)
        } catch (e: Exception) {
            // taskRunner serves only as the log tag here.
            logThrowable(taskRunner, "openInBrowser", e)
        }
        // The try covers only building the chooser; startActivity runs outside it, so its
        // exceptions reach the caller.
        if (intent != null) context.startActivity(intent)
    }
}
