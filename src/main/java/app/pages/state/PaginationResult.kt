package app.pages.state

import app.action.ActionEffect
import app.home2.ActionExecutor
import mvi.Cmd

/**
 * What one paging input gives: the list's next state and the commands that load a page.
 */
data class PaginationResult<S, C>(val state: S, val commands: List<C>)

/**
 * Carries a paging result over to a screen: its state through [stateMapper], and what each page
 * command hands on (a page loaded or failed) through [inputMapper] into the screen's own inputs.
 */
fun <S, S2> mapCommands(
    result: PaginationResult<S, Cmd>,
    stateMapper: (S) -> S2,
    inputMapper: (Any?) -> Any?,
): PaginationResult<S2, Cmd> = PaginationResult(
    stateMapper(result.state),
    result.commands.map { command ->
        if (command !is ActionEffect) command
        else ActionEffect(command.tag) { scope, executor -> command.action(scope, ActionExecutor { executor.execute(inputMapper(it)) }) }
    },
)
