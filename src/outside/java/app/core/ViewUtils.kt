package app.core

import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.annotation.StyleRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.a2_2
import androidx.core.view.b2_2
import androidx.core.view.l2_2
import androidx.core.view.r0_2
import androidx.core.view.t0_2
import androidx.core.view.w1_2
import androidx.core.view.y1_2
import androidx.core.view.z1_2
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
import app.model6.DataState
import app.model6.ErrorState
import app.model6.LoadingState
import app.model6.Scene
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.galvimex.androlandgarros.R
import d7.EventTracker
import dn.SharedTaskRunner
import i0.InsetsFactory
import java.util.concurrent.CancellationException
import kotlinx.coroutines.suspendCancellableCoroutine
import qh.CellAdapter
import rk.u1_2
import yl.CellDecoration

@JvmField
val sharedCallback = SharedCallback(0)

@JvmField
val taskRunner = SharedTaskRunner()

fun createNoParamHandler(delegate: () -> Unit): NoParamClickHandlerImpl =
    NoParamClickHandlerImpl(delegate)

fun createParamHandler(
    delegate: (Any?) -> Unit,
    data: Any?,
): SingleParamClickHandlerImpl =
    SingleParamClickHandlerImpl(delegate, data)

/**
 * Top padding becomes the inset top plus paddingPx (24 + 8 = 32), replacing any earlier top
 * padding. 13 sets bit 8 but not bit 2, so the returned insets keep the bottom and zero the top.
 */
fun l2_2.padTopInsets(targetView: View, paddingPx: Int): l2_2 {
    val top = a.f(519).b + paddingPx
    targetView.setPadding(targetView.paddingLeft, top, targetView.paddingRight, targetView.paddingBottom)
    return buildInsets(this, 13)
}

/**
 * Bottom padding becomes the inset bottom plus paddingPx. 7 sets bit 2 but not bit 8, so the
 * returned insets keep the top and zero the bottom.
 */
fun l2_2.padBottomInsets(targetView: View, paddingPx: Int): l2_2 {
    val bottom = a.f(519).d + paddingPx
    targetView.setPadding(targetView.paddingLeft, targetView.paddingTop, targetView.paddingRight, bottom)
    return buildInsets(this, 7)
}

fun observeLayout(recyclerView: RecyclerView) {
    val viewTreeObserver = recyclerView.viewTreeObserver
    viewTreeObserver.addOnGlobalLayoutListener(RecyclerLayoutListener(recyclerView, 0))
}

fun findFirstVisiblePosition(recyclerView: RecyclerView): Int {
    return when (val layoutManager = recyclerView.layoutManager) {
        is GridLayoutManager -> layoutManager.findFirstVisibleItemPosition()
        is LinearLayoutManager -> layoutManager.findFirstVisibleItemPosition()
        else -> -1
    }
}

// Left and right insets are always kept; top (bit 2) and bottom (bit 8) only when set in types, else zeroed.
fun buildInsets(parent: l2_2, types: Int): l2_2 {
    val left = parent.a.f(519).a
    val top = if ((types and 2) != 0) parent.a.f(519).b else 0
    val right = parent.a.f(519).c
    val bottom = if ((types and 8) != 0) parent.a.f(519).d else 0
    // The builder class depends on the running SDK level, newest first, so each device gets the
    // most specific one.
    val builder: b2_2 = when {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE -> a2_2(parent)
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> z1_2(parent)
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> y1_2(parent)
        else -> w1_2(parent)
    }
    builder.c(519, InsetsFactory.c(left, top, right, bottom))
    return builder.b()
}

fun pickDecoration(
    data: List<Any?>,
    index: Int,
    firstDecoration: CellDecoration,
    midDecoration: CellDecoration,
    lastDecoration: CellDecoration
): CellDecoration {
    // Index 0 is checked first, so a one-item list gets firstDecoration rather than
    // lastDecoration.
    return when (index) {
        0 -> firstDecoration
        data.lastIndex -> lastDecoration
        else -> midDecoration
    }
}

fun View.applyWindowInsets(
    callback: (View, l2_2) -> l2_2
) {
    t0_2.k(this) { target, insets ->
        callback(target, insets)
    }
    if (isAttachedToWindow) {
        r0_2.c(this)
    } else {
        // Until attached, r0_2.c waits for attachment. This listener is never removed, so it runs
        // again on every reattach.
        addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(view: View) {
                r0_2.c(view)
            }

            override fun onViewDetachedFromWindow(view: View) {
            }
        })
    }
}

fun View.applyTopBottomInsets(
    topTargetView: View,
    bottomTargetView: View,
    callback: (l2_2) -> Unit
) {
    // Both paddings are read once, before the listener is installed, and handed to
    // DeferredCallback.
    val topRect = getPaddingRect(topTargetView)
    val bottomRect = getPaddingRect(bottomTargetView)
    t0_2.k(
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
        r0_2.c(this)
    } else {
        addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(view: View) {
                r0_2.c(view)
            }

            override fun onViewDetachedFromWindow(view: View) = Unit
        })
    }
}

fun ViewGroup.applyViewInsets(
    scrollableView: View,
) {
    val initialPadding = getPaddingRect(scrollableView)
    applyWindowInsets(DispatchFunction2(0, scrollableView, initialPadding))
}

fun getPaddingRect(view: View): Rect =
    Rect(view.paddingLeft, view.paddingTop, view.paddingRight, view.paddingBottom)

fun ConstraintLayout.applyLayoutInsets(scrollableView: FragmentContainerView, blockSystemBars: (l2_2) -> Unit) {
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
    // The tag holds the last applied style, so rebinding the same style skips setTextAppearance.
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
    var now = commitCallback
    val differ = adapter.e
    if (fixScroll) {
        val scrolledTag = getTag(R.id.rg_recycler_scrolled_by_user)
        val isScrolled = (scrolledTag as? Boolean) ?: false
        val previousFirstItem = differ.f.firstOrNull()?.javaClass?.name
        val currentFirstItem = cells.firstOrNull()?.javaClass?.name
        logInfo("CompositeAdapterUtils", "fixScroll isScrolled=$isScrolled previousFirstItem=$previousFirstItem currentFirstItem=$currentFirstItem")
        // The list jumps back to the top only when the user has not scrolled and the first item's
        // class changed. A null on either side means an empty list, which never triggers it.
        if (isScrolled.not() && previousFirstItem != null && currentFirstItem != null && previousFirstItem != currentFirstItem) {
            logInfo("CompositeAdapterUtils", "fixScroll firstVisibleItem ${findFirstVisiblePosition(this)}")
            // This also passes for -1, which means no visible item or an unsupported layout
            // manager.
            if (findFirstVisiblePosition(this) <= 0) {
                val old = commitCallback
                // The scroll runs after the diff commits, then the caller's callback still runs.
                now = Runnable {
                    scrollToPosition(0)
                    old?.run()
                }
            }
        }
    }
    if (now == null) {
        differ.b(cells, null)
    } else {
        differ.b(cells, now)
    }
}

/**
 * Loading and error scenes become a new DataState. An existing DataState keeps its other fields.
 */
fun Scene.withData(data: Any?, isRefreshing: Boolean): DataState = when (this) {
    is LoadingState -> DataState(isRefreshing, name, data)
    is ErrorState -> DataState(isRefreshing, name, data)
    is DataState -> copy(data = data, isRefreshing = isRefreshing)
}

fun mapDataToState(scene: Scene, data: ResponseWrapper): DataState {
    val isCache = data.isCache
    val value = data.data
    // A cached response is marked refreshing, and a fresh API response is not.
    return when (scene) {
        is LoadingState -> DataState(isCache, scene.name, value)
        is ErrorState -> DataState(isCache, scene.name, value)
        is DataState -> scene.copy(data = value, isRefreshing = isCache)
    }
}

/**
 * The error replaces the scene only when there is no data. Otherwise the existing data is kept and
 * the error is dropped.
 */
fun Scene.withThrowable(throwable: Throwable): Scene = withError(throwable, isRefreshing = isEmptyData())

fun Scene.getDataOrNull(): Any? = when (this) {
    is LoadingState -> null
    is ErrorState -> null
    is DataState -> data
}

fun Scene.withLoadingState(value: Any?, refreshing: Boolean): Scene {
    // refreshing true turns errors and data into a full LoadingState. Otherwise data stays and is
    // flagged refreshing, and an error stays as it is.
    return when (this) {
        is LoadingState -> this
        is ErrorState -> if (refreshing) LoadingState(name, value) else this.copy()
        is DataState -> if (refreshing) LoadingState(name, value) else this.copy(isRefreshing = true)
    }
}

fun Scene.withLoadingUnit(refreshing: Boolean): Scene =
    withLoadingState(Unit, refreshing)

/**
 * With empty data this gives a full LoadingState. With data present it keeps the data and marks it
 * refreshing.
 */
fun Scene.withLoadingIfEmpty(): Scene =
    withLoadingUnit(refreshing = isEmptyData())

/**
 * firstScene makes at least one scene required. The check stops at the first scene that is
 * loading.
 */
fun anyLoading(firstScene: Scene, vararg scenes: Scene): Boolean {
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
    state1: Scene,
    state2: Scene,
    transform: (Scene, Scene) -> Any?,
    errors: (Scene) -> Any?,
): Scene {
    val name = state1.name
    val isLoading = state1.isLoading || state2.isLoading
    // state1 wins: if it is loading or errored, state2 is not looked at. The name always comes
    // from state1, and a LoadingState is returned unchanged.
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

fun Scene.isEmptyData(): Boolean {
    // No data, including loading and error scenes, counts as empty. Values that are not a
    // collection or map are never empty.
    return when (val data = getDataOrNull() ?: return true) {
        is Collection<*> -> data.isEmpty()
        is Map<*, *> -> data.isEmpty()
        else -> false
    }
}

fun Scene.withError(error: Any?, isRefreshing: Boolean): Scene = when (this) {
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
    // The spinner is set before the cells are submitted.
    swipeRefresh.isRefreshing = refreshing
    recycler.submitCells(adapter, cells, fixScroll = true, commitCallback)
}

suspend fun io.reactivex.Single<*>.awaitSingle(): Any? =
    suspendCancellableCoroutine { continuation ->
        val observer = vi.e_2(
            c6.ClassLoaderProvider(
                ContinuationResumer(
                    continuation,
                    0
                )
            ),
            c6.ClassLoaderProvider(
                ContinuationResumer(
                    continuation,
                    1
                )
            )
        )
        f(observer)
        continuation.invokeOnCancellation(ActionCallback(observer, 0))
    }

fun logDebug(tag: Any, message: String) {
    getLogger().debug(tag, message)
}

fun logInfo(source: String?, message: String) {
    getLogger().logDebug(source, message)
}

fun createCachedSource(apiSource: EventTracker, useCache: Boolean): FlowAdapter {
    // useCache picks CACHE_AND_API, otherwise ONLY_API.
    val policy = if (useCache) CachePolicy.CACHE_AND_API else CachePolicy.ONLY_API
    return FlowAdapter(PollResponseFlow(policy, apiSource, null, 1))
}

fun logException(source: String?, message: String, throwable: Exception?) {
    getLogger().logError(source, message, throwable)
}

fun logThrowable(tag: Any, message: String, t: Throwable?) {
    val logger = getLogger()
    // A null throwable logs at debug level, otherwise at error level.
    if (t == null) {
        logger.debug(tag, message)
    } else {
        logger.error(tag, message, t)
    }
}

fun reportError(source: Any?, message: String) {
    val logger = getLogger()
    val tag = AppLogger.tagOf(source)
    try {
        // error() always throws IllegalStateException, which gives a stack trace to record. It is
        // rethrown only when the logger is enabled.
        error("$tag $message")
    } catch (exception: IllegalStateException) {
        FirebaseCrashlytics.getInstance().recordException(exception)
        if (logger.enabled) {
            throw exception
        }
    }
}

fun getLogger(): AppLogger {
    // This throws IllegalStateException when called before pm.a_2.b is set.
    val application = pm.a_2.b ?: throw IllegalStateException("KoinApplication has not been started")
    return application.a.b.a(null, AppLogger::class, null) as AppLogger
}

fun Exception.rethrowCancellation() {
    // Cancellations are rethrown unless they are u1_2. Every other exception returns normally.
    if (this !is u1_2 && this is CancellationException) {
        throw this
    }
}
