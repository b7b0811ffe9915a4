package app.news

import app.action.ActionEffect
import app.home2.ActionExecutor
import app.pages.state.PaginationResult
import mvi.Cmd

/**
 * A paging result carried over to a news reducer: the paged list into the screen's state through
 * [stateMapper], and what each page command hands on (the paging inputs) through [inputMapper] into
 * the reducer's own inputs. The type arguments name the screen's state and input types.
 */
@Suppress("UNCHECKED_CAST")
fun <S1, C1, S2, C2> mapCommands(
    result: PaginationResult<*, Cmd>,
    stateMapper: (Any?) -> Any?,
    inputMapper: (Any?) -> Any?,
): PaginationResult<S2, Cmd> = PaginationResult(
    stateMapper(result.state) as S2,
    result.commands.map { command ->
        if (command is ActionEffect) {
            ActionEffect(command.tag) { scope, executor -> command.action(scope, ActionExecutor { executor.execute(inputMapper(it)) }) }
        } else {
            command
        }
    },
)
