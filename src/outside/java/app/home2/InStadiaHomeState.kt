package app.home2

import app.model6.Scene
import app.pages.state.PaginationInfo

/**
 * Each scene has its own field, so loading, data and errors are held separately for each scene.
 */
data class InStadiaHomeState(
    val configScene: Scene<List<Practice>>,
    val informationBlockScene: Scene<List<Practice>>,
    val configurationScene: Scene<List<Practice>>,
    val practicesScene: Scene<List<PracticeFilter>>,
    val newsPaginationState: PaginationInfo<List<LatestArticle>>,
)
