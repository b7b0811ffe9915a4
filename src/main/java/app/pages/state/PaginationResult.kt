package app.pages.state

/**
 * What one paging input gives: the list's next state and the commands that load a page.
 */
data class PaginationResult<S, C>(val state: S, val commands: List<C>)

/**
 * Carries a paging result over to a screen: its state through [stateMapper], each command through
 * [commandMapper].
 */
fun <S, C, S2, C2> mapCommands(
    result: PaginationResult<S, C>,
    stateMapper: (S) -> S2,
    commandMapper: (C) -> C2,
): PaginationResult<S2, C2> = PaginationResult(stateMapper(result.state), result.commands.map(commandMapper))
