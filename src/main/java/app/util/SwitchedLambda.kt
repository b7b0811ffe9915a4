package app.util

import api.model.Article
import app.news.PlayerDetailsNewsState
import app.pages.state.PaginationInfo

/**
 * A merged one-argument function; the program builds only kind 11, with a player's news state as
 * [receiver]: it puts a newly paged news state into a copy of that state.
 */
class SwitchedLambda(private val receiver: Any?, val kind: Int) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p: Any?): Any? =
        (receiver as PlayerDetailsNewsState).copy(newsPaginationState = p as PaginationInfo<Article>)
}
