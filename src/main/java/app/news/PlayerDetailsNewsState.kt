/*
 * State of the player news list: the name used as the article tag, the paged articles and the
 * config scene.
 */
package app.news

import api.model.Article
import app.model6.Scene
import app.pages.state.PaginationInfo

data class PlayerDetailsNewsState(
	val playerShortName: String,
	val newsPaginationState: PaginationInfo<Article>,
	val configScene: Scene<Any?>
) {

}
