/*
 * A single two-argument function whose behaviour is picked by kind: 0 applies window insets to a
 * fragment container, 1 applies a selected match type to the draws screen, and any other value
 * launches a validation coroutine. host, target and data are cast differently in each branch, so
 * they must be supplied in the shapes that the chosen kind expects.
 */
package app.core

import android.graphics.Rect
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentContainerView
import app.action.ActionExecutor
import app.chat.ChatItem
import app.draws.DrawsController
import app.profile.ProfileReducer
import app.profile.TicketAssignState
import app.store.ActionHandler
import app.ui.binding.DrawsFragmentBinding
import com.galvimex.dradato.ui.main.draws.DrawsFragment
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class DispatchLambda(
    val host: Any,
    val kind: Int,
    val target: Any,
    val data: Any?,
): Function2<Any, Any, Any> {
    override fun invoke(param1: Any, param2: Any): Any {
        when (kind) {
            // param1 is ignored here. The callback is invoked before the bottom padding is
            // computed from the container's original bottom inset.
            0-> {
                val view = target as FragmentContainerView
                val initial = data as Rect
                val source = param2 as WindowInsetsCompat
                (host as Function1<WindowInsetsCompat, *>).invoke(source)
                val insets = source
                return ViewUtils.padBottomInsets(insets, view, initial.bottom)
            }
            // Resets the fragment state before reloading: the match type is stored, the rounds are
            // cleared, and the selection becomes -1, so no stale position points into the emptied
            // list.
            1 -> {
                val fragment = host as DrawsFragment
                val binding = target as DrawsFragmentBinding
                val controller = data as DrawsController
                val matchesFlipper= param1 as Int
                val appStore = param2 as ChatItem
                val state = fragment.values
                state.matchType = appStore;
                val instance = emptyList<Nothing>()
                state.rounds = instance;
                state.selectedPosition = -1
                DrawsFragment.bindFilter(binding, matchesFlipper,appStore);
                DrawsFragment.showContent(binding, false)
                (binding.contentFlipper).displayedChild = 0
                var controllerValue = controller.matchType
                val isChanged = controllerValue != appStore
                // loadDraws gets true only when the type was already current. For a new type, the
                // controller is first updated and then loadDraws(false) runs.
                if (isChanged) {
                    controller.matchType = appStore;

                }
                controller.loadDraws(!isChanged);
                return Unit
            }
            else->{
                val reducer = host as ProfileReducer
                val values = target as TicketAssignState
                val currentDate: LocalDate? = data as LocalDate?
                val actionStore = param1 as CoroutineScope
                val chatStore = param2 as ActionExecutor
                // Returns the launched Job. The validation runs in the caller's scope with param2
                // as the executor, and currentDate may be null.
                return actionStore.launch {
                    ActionHandler().validate(reducer, chatStore, values, currentDate)
                }
            }
        }


    }





}
