package app.data

import app.action.ActionFactory
import app.action.ActionName
import app.news.NewsLoadCommand
import app.reducer.Reducer
import mvi.Cmd

/**
 * The page loader that a news list hands its paginator: [kind] 3 loads a page of the player news
 * of [state], 21 a page of the media list; each page comes from [NewsLoadCommand].
 */
class ContentListStateMapper(val kind: Int, private val reducer: Reducer<*, *>, private val state: Any) : (Int) -> Cmd {
    override fun invoke(page: Int): Cmd =
        if (kind == 3) ActionFactory.create(ActionName("loadPlayerNews"), NewsLoadCommand(reducer, page, state, 0))
        else ActionFactory.create(ActionName("loadNews"), NewsLoadCommand(reducer, page, state, 1))
}
