package app.data

import app.action.ActionFactory
import app.action.ActionName
import app.news.NewsLoadCommand
import app.reducer.Reducer
import mvi.Cmd

/**
 * A news list's page loader: the command that loads the given page of [state]'s list through
 * [reducer]'s repository, a player's news ([kind] 3) or the media list of a filter (21).
 */
class ContentListStateMapper(private val kind: Int, private val reducer: Reducer<*, *>, private val state: Any) : (Int) -> Cmd {

    override fun invoke(page: Int): Cmd = when (kind) {
        3 -> ActionFactory.create(ActionName("loadPlayerNews"), NewsLoadCommand(reducer, page, state, 0))
        else -> ActionFactory.create(ActionName("loadNews"), NewsLoadCommand(reducer, page, state, 1))
    }
}
