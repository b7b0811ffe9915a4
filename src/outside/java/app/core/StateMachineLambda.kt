package app.core

import app.home.ServiceFactory as SimpleAction
import android.net.Uri
import android.view.InputEvent
import android.view.View
import androidx.appcompat.widget.n4
import androidx.core.view.get
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import answers.AnswerRepository
import bindings.ScreenBinding
import categories.Category
import categories.CategoryItem
import chapters.ChapterFlow
import chapters.ChapterRepository
import com.telverio.androidsdk.internal.data.model.InteractionState
import com.telverio.androidsdk.internal.data.model.JOINTrackingEvent
import com.telverio.androidsdk.internal.data.model.WidgetDataSource
import com.telverio.androidsdk.ui.BubbleTriggerView
import details.DetailsFragment
import dispatch.EventSink
import emitters.EmittingCollector
import flows.ForwardingCollector
import flows.InteractionStore
import flows.MappedFlow
import flows.ScopedTask
import handlers.LoadingHandler
import handlers.ResultCollector
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.ChannelResult
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.completeWith
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.internal.ChannelFlow
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.handleCoroutineException
import kotlinx.coroutines.withContext
import lists.ItemsState
import loaders.DataLoader
import loading.PageLoadBlock
import model.ApiWidgetResult
import model.CachedWidgetResult
import model.FailedWidgetResult
import model.StoryItem
import app.feed.WidgetResult
import panels.PanelBinding
import polls.PollView
import quiz.AnswerView
import quiz.QuizView
import reader.OpenPageRequest
import reader.PageNotFoundEvent
import reader.ReaderViewModel
import screens.ScreenModel
import screens.StoryScreenFragment
import session.SessionController
import sources.DataSource
import state.LoadedState
import state.PrimaryState
import state.SecondaryState
import state.UiState
import steps.ProgressStep
import steps.StartStep
import storage.runInTransaction
import streams.EventStream
import streams.StreamHandler
import u4.o0_2
import u4.w0_2
import u4.x0_2
import values.ValueReader
import viewmodel.ItemCheckTask
import viewmodel.WidgetQuery
import viewmodel.WidgetViewModel
import widget.PendingAction
import app.stories2.StoriesAdapter
import widget.StoriesWidgetView

/**
 * Each kind reads only the captured slots its branch casts, so a constructor must put values in
 * the slots and order that kind expects, or the casts throw ClassCastException.
 */
class StateMachineLambda private constructor(private val kind: Int, private var captured1: Any?, private var captured2: Any?, private var captured3: Any?) {

	constructor(lifecycle: Lifecycle, block: suspend CoroutineScope.() -> Any?) : this(1, null, block, lifecycle)

	constructor(flow: MappedFlow, target: Any?, fragment: Fragment, kind: Int) : this(kind, flow, target, fragment)

	constructor(block: suspend (Any?) -> Any?, holder: n4) : this(0, null, block, holder)

	constructor(stream: EventStream, block: suspend (Any?) -> Any?, handler: StreamHandler) : this(10, stream, block, handler)

	constructor(first: Any?, second: Any?, third: Any?, kind: Int) : this(kind, first, second, third)

	constructor(second: Any?, third: Any?, kind: Int) : this(kind, null, second, third)

	constructor(third: Any?, kind: Int) : this(kind, null, null, third)

	constructor(deferred: CompletableDeferred<Any?>, block: suspend CoroutineScope.() -> Any?) : this(22, null, block, deferred)

	constructor(loader: DataLoader) : this(6, null, null, loader)

	constructor(upstream: Flow<Any?>, shared: MutableSharedFlow<Any?>, started: Any?) : this(18, started, upstream, shared)

	@Suppress("UNCHECKED_CAST")
	suspend operator fun invoke(receiver: Any?): Any? {
		return when (kind) {
			0 -> {
				val holder = captured3 as n4
				val block = captured2 as suspend (Any?) -> Any?
				when (receiver as UiState) {
					is PrimaryState -> block((holder.h as Lazy<*>).value)
					is SecondaryState -> block((holder.g as Lazy<*>).value)
				}
			}
			1 -> {
				val scope = receiver as CoroutineScope
				val parentJob = scope.coroutineContext[Job]
					?: throw IllegalStateException("when[State] methods should have a parent job")
				val dispatcher = androidx.lifecycle.n0_2()
				val controller = androidx.lifecycle.s_2(captured3 as Lifecycle, dispatcher.c, parentJob)
				try {
					withContext(dispatcher, captured2 as suspend CoroutineScope.() -> Any?)
				} finally {
					controller.a()
				}
			}
			2 -> {
				val item = captured2 as StoryItem
				val viewModel = (captured1 as StoriesWidgetView).viewModel
				val checked = withContext(viewModel.context, ItemCheckTask(item, viewModel, null, 0)) as Boolean
				if (checked && item.autoOpen) {
					(captured3 as PendingAction).invoke()
				}
				Unit
			}
			3 -> {
				val result = captured2 as WidgetResult
				val view = captured3 as BubbleTriggerView
				when (result) {
					is CachedWidgetResult -> {
						val stories = result.stories
						// A start time of 0 or less reports 0, not time since the epoch; started
						// at 1000 ms and loaded at 1250 ms gives 250.
						view.dataLoadedTime = if (view.loadStartedAt > 0L) System.currentTimeMillis() - view.loadStartedAt else 0L
						view.widgetId = result.widgetId
						view.prepareWidget(view.widgetId)
						view.storyCount = stories.size
						view.updateStories(stories)
						view.dataLoadedSource = WidgetDataSource.CACHE
						view.errorMessage = result.errorMessage
						view.errorCode = result.errorCode
						view.sendTrackingEvent(JOINTrackingEvent.EVENT_WIDGET_DATA_LOADED)
						if (view.joinListener != null) {
							result.errorMessage
						}
						view.trackEvent(JOINTrackingEvent.EVENT_WIDGET_ERROR)
						// Stories, count and tracking are recorded before this check, so a hidden
						// widget still reports its load and only display is skipped.
						if (view.isWidgetHidden(view.widgetId)) {
							return Unit
						}
						// An empty cached list hides the view instead of building an empty
						// adapter.
						if (stories.isEmpty()) {
							view.visibility = View.GONE
							return Unit
						}
						view.visibility = View.VISIBLE
						view.awaitLayout()
						val list = if (view.config.reverseOrder == true) StoriesWidgetView.reverseStories(stories) else stories
						view.adapter = StoriesAdapter(view, list)
					}
					is ApiWidgetResult -> {
						val stories = result.stories
						view.dataLoadedTime = if (view.loadStartedAt > 0L) System.currentTimeMillis() - view.loadStartedAt else 0L
						view.widgetId = result.widgetId
						view.prepareWidget(view.widgetId)
						view.storyCount = stories.size
						// first() throws NoSuchElementException when the API list is empty.
						view.maxVideosCover = (stories.first() as StoryItem).maxVideosCover
						view.updateStories(stories)
						view.dataLoadedSource = WidgetDataSource.API
						view.sendTrackingEvent(JOINTrackingEvent.EVENT_WIDGET_DATA_LOADED)
						if (view.joinListener != null) {
							stories.size
						}
						if (view.isWidgetHidden(view.widgetId)) {
							return Unit
						}
						view.visibility = View.VISIBLE
						view.awaitLayout()
						view.resetLayout()
						// The flag is true only while scrollToPosition(0) runs.
						view.isScrollingProgrammatically = true
						view.scrollToPosition(0)
						view.isScrollingProgrammatically = false
						val list = if (view.config.reverseOrder == true) StoriesWidgetView.reverseStories(stories) else stories
						view.adapter = StoriesAdapter(view, list)
					}
					is FailedWidgetResult -> {
						view.joinListener
					}
					else -> {}
				}
				Unit
			}
			4 -> {
				val lifecycle = (captured1 as StoryScreenFragment).viewLifecycleOwner.lifecycle
				val model = captured2 as ScreenModel
				val binding = captured3 as ScreenBinding
				// repeatOnLifecycle starts the task each time the view lifecycle reaches STARTED,
				// cancels it when it drops below, and returns only once the lifecycle is
				// destroyed.
				lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED, ScopedTask(model, binding, null, 2))
				Unit
			}
			5 -> {
				val flow = captured1 as MappedFlow
				val binding = captured2 as PanelBinding
				val fragment = captured3 as StoryScreenFragment
				flow.collect(ForwardingCollector(1, binding, fragment))
				Unit
			}
			6 -> {
				val collector = receiver as FlowCollector<Any?>
				val value = (captured3 as DataLoader).source.load()
				collector.emit(LoadedState(value, false))
				Unit
			}
			7 -> {
				val repositories = (captured1 as WidgetViewModel).repositories
				val storyId = captured2 as String
				val state = captured3 as InteractionState
				runInTransaction((repositories.interactions as InteractionStore).database, ScopedTask(storyId, state, null, 0))
				Unit
			}
			8 -> {
				val tracker = (captured1 as WidgetViewModel).tracker
				tracker.track(captured2 as JOINTrackingEvent, captured3 as Long?, emptyList())
				Unit
			}
			9 -> {
				val repositories = (captured1 as WidgetViewModel).repositories
				(repositories.answers as AnswerRepository).saveAnswer(captured2 as String, captured3 as String)
				Unit
			}
			10 -> {
				val stream = captured1 as EventStream
				val block = captured2 as suspend (Any?) -> Any?
				val handler = captured3 as StreamHandler
				stream.collect(ForwardingCollector(block, handler))
				Unit
			}
			11 -> {
				val controller = captured3 as SessionController
				val scope = controller.scope
				val callback = controller.callback
				// first() suspends until states emits; the scope is cancelled after the callback,
				// so it runs once.
				val state = controller.states.first()
				callback.onState(scope, state)
				scope.cancel()
				Unit
			}
			12 -> {
				(captured1 as o4.a_2).a.i0(captured2 as Uri, captured3 as InputEvent)
				Unit
			}
			13 -> {
				val poll = captured2 as PollView
				val secondOption = poll.secondOption
				val firstOption = poll.firstOption
				val stored = captured1 as Int?
				val index = if (stored != null) {
					// A stored index skips the view-model query.
					stored
				} else {
					val viewModel = poll.viewModel
					(withContext(viewModel.context, WidgetQuery(viewModel, captured3 as String, null, 2)) as Number).toInt()
				}
				// A negative index leaves both options unselected and clickable; 0 selects the
				// first, any positive value the second.
				if (index >= 0) {
					if (index == 0) {
						firstOption.select()
						secondOption.deselect()
					} else {
						firstOption.deselect()
						secondOption.select()
					}
					firstOption.isClickable = false
					secondOption.isClickable = false
					poll.indexSelected = index
				}
				Unit
			}
			14 -> {
				val selected = captured3 as String
				val questionId = captured2 as String
				val quiz = captured1 as QuizView
				val viewModel = quiz.viewModel
				val answered = withContext(viewModel.context, WidgetQuery(viewModel, questionId, null, 3)) as Boolean
				// An unanswered question leaves the answer views as they are.
				if (!answered) {
					return Unit
				}
				val answerViewModel = quiz.viewModel
				val correct = withContext(answerViewModel.context, WidgetQuery(answerViewModel, questionId, null, 1)) as String
				val container = quiz.answersLayout
				val childCount = container.childCount
				for (i in 0 until childCount) {
					val child = container[i]
					if (child is AnswerView) {
						child.showResult(selected, correct)
					}
				}
				// Correctness is exact string equality between the selected and correct answers.
				quiz.setAsAnswered(selected == correct)
				Unit
			}
			15 -> {
				val sink = captured2 as EventSink
				val items = Category.entries.map { CategoryItem(it) }
				sink.send(ItemsState(items))
				Unit
			}
			16 -> {
				val channel = captured2 as SendChannel<Any?>
				// runCatching also catches CancellationException, so any failure of send,
				// cancellation included, becomes a closed ChannelResult instead of being thrown.
				val result = runCatching { channel.send(captured3) }
				if (result.isSuccess) ChannelResult.success(Unit) else ChannelResult.closed<Unit>(result.exceptionOrNull())
			}
			17 -> {
				val connection = receiver as o0_2
				if (connection.b()) {
					return Unit
				}
				val tracker = captured3 as x0_2
				val tables = tracker.h
				val syncLock = tables.e
				// The outer lock is held while operations are both computed and applied, and
				// tables.f is true only inside that span.
				syncLock.lock()
				try {
					tables.f = true
					val lock = tables.a
					lock.lock()
					// Collects the add/remove operation for every table whose observed state changed.
					val operations = try {
						// With tables.d false nothing is pending, so the array is never built; d
						// is cleared before scanning so a later change can set it again.
						if (!tables.d) {
							null
						} else {
							tables.d = false
							val count = tables.b.size
							var changed = false
							// Entry i is ADD when b[i] rose above zero while c[i] was false,
							// REMOVE in the opposite case, otherwise NO_OP; c is updated in place
							// so one change yields one operation.
							val result = Array(count) { i ->
								val observed = tables.b[i] > 0L
								val states = tables.c
								if (observed != states[i]) {
									states[i] = observed
									changed = true
									if (observed) u4.q_2.ADD else u4.q_2.REMOVE
								} else {
									u4.q_2.NO_OP
								}
							}
							// An array of only NO_OP entries becomes null, so connection.c is not
							// called.
							if (changed) result else null
						}
					} finally {
						// The inner lock is released before connection.c runs; only the outer lock
						// stays held while operations are applied.
						lock.unlock()
					}
					try {
						if (operations != null && operations.isNotEmpty()) {
							connection.c(u4.n0_2.IMMEDIATE, w0_2(operations, tracker, connection, null))
						}
					} finally {
						tables.f = false
					}
				} finally {
					syncLock.unlock()
				}
				Unit
			}
			18 -> {
				val upstream = captured2 as Flow<Any?>
				val shared = captured3 as MutableSharedFlow<Any?>
				if (SharingStarted.Lazily === SharingStarted.Eagerly) {
					upstream.collect(shared)
					return Unit
				}
				// Upstream collection waits until the shared flow has at least one subscriber.
				shared.subscriptionCount.first { it > 0 }
				upstream.collect(shared)
				Unit
			}
			19 -> {
				val scope = receiver as CoroutineScope
				val collector = captured2 as FlowCollector<Any?>
				// produceImpl runs the producer in the receiver scope; emitAll forwards every
				// element until that channel closes.
				collector.emitAll((captured3 as ChannelFlow<Any?>).produceImpl(scope))
				Unit
			}
			20 -> {
				val scope = receiver as CoroutineScope
				val block = captured2 as suspend (CoroutineScope, FlowCollector<Any?>) -> Any?
				block(scope, captured3 as FlowCollector<Any?>)
				Unit
			}
			21 -> {
				val ref = captured2 as Ref.ObjectRef<Any?>
				ref.element = (captured3 as ValueReader).read()
				Unit
			}
			22 -> {
				val scope = receiver as CoroutineScope
				val deferred = captured3 as CompletableDeferred<Any?>
				val block = captured2 as suspend CoroutineScope.() -> Any?
				deferred.completeWith(runCatching { block(scope) })
				Unit
			}
			23 -> {
				val viewModel = captured1 as ReaderViewModel
				val request = captured2 as OpenPageRequest
				// Only the first emission and the first chapter in it are searched; no chapter or
				// no matching page id sends PageNotFoundEvent.
				val chapters = (viewModel.repository as ChapterRepository).observeChapters(chapterId = request.chapterId).firstOrNull()
				val pages = chapters?.firstOrNull()?.pages
				val page = (pages ?: emptyList()).firstOrNull { it.id == request.pageId }
				val sink = captured3 as EventSink
				if (page == null) {
					sink.send(PageNotFoundEvent(SimpleAction(15)))
				} else {
					val pageUpdates = MappedFlow(DataSource.changes(), page, 5)
					val loading = MutableStateFlow(false)
					val requestContext = ContextProvider.create()
					val loadFlow = ChapterFlow(PageLoadBlock(null, viewModel, page))
					val trackedLoad = uk.r_2(loadFlow, LoadingHandler(requestContext, viewModel, loading, null, sink, 1))
					val trackedUpdates = uk.r_2(SimpleFlow(pageUpdates, 0), ContextStep(requestContext, viewModel, null))
					val progress = uk.r_2(merge(trackedLoad, trackedUpdates), ProgressStep(requestContext, viewModel, null, sink, 5))
					val started = MappedFlow(StartStep(requestContext, viewModel, null, sink, 5), progress)
					started.collect(ResultCollector(loading, requestContext, viewModel, sink, 1))
				}
				Unit
			}
			24 -> {
				val flow = captured1 as MappedFlow
				val view = captured2 as View
				val fragment = captured3 as DetailsFragment
				flow.collect(ForwardingCollector(10, view, fragment))
				Unit
			}
			else -> {
				val emitter = captured3 as aj.j_2
				val observer = emitter.a
				val scope = receiver as CoroutineScope
				try {
					(captured2 as SimpleFlow).collect(EmittingCollector(emitter, 7))
					// si.b_2.a(emitter) runs in a finally, so it runs even when onComplete throws.
					if (!emitter.a()) {
						try {
							observer.onComplete()
						} finally {
							si.b_2.a(emitter)
						}
					}
				} catch (e: Throwable) {
					// Cancellation goes down the normal-completion path: onComplete runs unless
					// emitter.a() already returns true.
					if (e !is CancellationException) {
						// When emitter.b(e) returns false, e goes to m8.i_2.z; if that throws, the
						// new error is attached to e as suppressed and e goes to the coroutine
						// exception handler.
						if (!emitter.b(e)) {
							val context = scope.coroutineContext
							try {
								m8.i_2.z(e)
							} catch (handlerError: Throwable) {
								e.addSuppressed(handlerError)
								handleCoroutineException(context, e)
							}
						}
					} else if (!emitter.a()) {
						try {
							observer.onComplete()
						} finally {
							si.b_2.a(emitter)
						}
					}
				}
				Unit
			}
		}
	}
}
