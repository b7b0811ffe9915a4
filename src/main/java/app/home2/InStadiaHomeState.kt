/*
 * Immutable state holding four independently loaded scenes and article pagination; each update
 * produces a new copy.
 */
package app.home2

import api.model.Article
import app.model6.Scene
import app.pages.state.PaginationInfo

data class InStadiaHomeState(
    val configScene: Scene<Any?>,
    val informationBlockScene: Scene<Any?>,
    val configurationScene: Scene<Any?>,
    val practicesScene: Scene<Any?>,
    val newsPaginationState: PaginationInfo<Article>,
)
