package app.news2

import api.model.Article
import app.config2.InitConfig
import app.model6.Scene
import app.pages.state.PaginationInfo
import filter.HeaderState

/**
 * Everything NewsStateMapper.map reads to build the news list cells.
 */
data class MediaListState(
    val mediaListFilterType: HeaderState,
    val newsPaginationState: PaginationInfo<Article>,
    val configScene: Scene<InitConfig>
)
