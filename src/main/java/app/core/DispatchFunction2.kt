/*
 * Packs several unrelated two-argument callbacks into one type, with [branch] picking the work and
 * [first] and [second] holding captured state. Branches 0 and the final one act as window-inset
 * handlers. Branches 1, 2 and 4 start coroutine work in the given scope and return the launched
 * Job. Branch 3 fills an array of coroutine contexts from a running index. Each branch casts its
 * arguments blindly, so the caller must pass the types that branch expects.
 */
package app.core

import actions.ActionExecutor
import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.core.view.WindowInsetsCompat
import app.callbacks4.AppRepository
import app.announce.ContentRepository
import app.config.ImportTicketCoroutine
import app.config.TicketImportState
import app.news.NewsReducer
import app.profile.ProfileReducer
import app.profile.TicketAssignState
import app.tickets.DispatchLambda
import app.ui.binding.ContainerBinding
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combineTransform
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import media.list.pages.StoriesMediaFragment
import ticketdetails.TicketDetailsSource

/** Two-argument callback whose work is picked by [branch]: window inset handling or launching a command coroutine. */
internal class DispatchFunction2(
    private val branch: Int,
    private val first: Any?,
    private val second: Any?
) : (Any?, Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? =
        when (branch) {
            // Pads the view's top from the inset, with rect.top as the starting value so that
            // repeated dispatches do not stack padding.
            0 -> {
                val insets = p2 as WindowInsetsCompat
                val target = first as View
                val rect = second as Rect
                ViewUtils.padTopInsets(insets = insets, target = target, initialInsets = rect.top)
            }
            // Combines the ticket repository stream with the ticket config stream into SwipeState
            // values tagged with schemaPath. Errors are caught and logged, and each item goes to
            // the dispatcher.
            1 -> {
                val flow = first as TicketDetailsSource
                val schemaPath = second as String
                val scope = p1 as CoroutineScope
                val dispatcher = p2 as ActionExecutor
                val noDecl = flow.ticketsRepository.watch()
                val loadSchema = ContentRepository.observeTicketConfig()
                val schema = combineTransform(noDecl, loadSchema, SwipeState(schemaPath, null))
                val handler = PreferenceObserverCoroutine(1, null, flow)
                // The catch block passes the collector and the throwable to
                // PreferenceObserverCoroutine state 1, which logs them under "loadCalendar", so a
                // failure ends the flow without crashing the scope.
                val wrapper = schema.catch { handler(this, it) }
                val list = DispatchLambda(dispatcher, 1)
                wrapper.onEach(list).launchIn(scope)
            }
            // Starts the ticket import as a coroutine in the caller's scope; the result is that
            // coroutine's Job.
            2 -> {
                val cacheFlow = first as NewsReducer
                val ticketId = second as TicketImportState
                val scope = p1 as CoroutineScope
                val dispatcher = p2 as ActionExecutor
                val coroutine = ImportTicketCoroutine(cacheFlow, dispatcher, ticketId, null)
                scope.launch(block = coroutine as suspend CoroutineScope.() -> Unit)
            }
            3 -> {
                val channelList = first as Array<CoroutineContext>
                val channelIndex = second as Ref.IntRef
                val contextualized = p2 as CoroutineContext.Element
                // Post-increment: with element 0, slot 0 is written and element becomes 1, so each
                // call fills the next slot in order.
                val i = channelIndex.element++
                channelList[i] = contextualized
                Unit
            }
            4 -> {
                val reducer = first as ProfileReducer
                val uid = second as TicketAssignState
                val scope = p1 as CoroutineScope
                val dispatcher = p2 as ActionExecutor
                val coroutine = ChoiceSpacing(reducer, uid, dispatcher, null, 23)
                scope.launch(block = coroutine as suspend CoroutineScope.() -> Unit)
            }
            else -> {
                // Sets the container's top margin to the theme's action bar height plus the status
                // bar inset, then hands the insets back unchanged.
                val storiesFragment = first as StoriesMediaFragment
                val binding = second as ContainerBinding
                val insets = p2 as WindowInsetsCompat
                val base = run {
                    val value = TypedValue()
                    val attr = android.R.attr.actionBarSize
                    val resolved =
                        storiesFragment.requireActivity().theme.resolveAttribute(attr, value, true)
                    // If the theme lacks actionBarSize, the base is 0 and only the status bar
                    // height applies. For example, 56dp at density 3 gives 168px, and with a 72px
                    // status bar the margin becomes 240px.
                    if (!resolved) 0
                    else TypedValue.complexToDimensionPixelSize(
                        value.data,
                        storiesFragment.resources.displayMetrics
                    )
                }
                val statusBarHeight = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
                val container = binding.container
                val updated = (container.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                    topMargin = base + statusBarHeight
                }
                // The params are reassigned only when they support margins; setting them again
                // makes the view request a new layout.
                if (updated != null) container.layoutParams = updated
                insets
            }
        }
}
