/*
 * Maps home state into cells as a one-argument function whose behaviour is chosen by kind. With
 * kind 0 the argument is a delegate, and the configuration scene is mapped to section cells
 * through the owner's section factory and selector. Any other kind expects a data state holding
 * articles and builds a news carousel from at most the first five, taking paddings and the click
 * handler from the owner.
 */
package home

import analytics.DelegateAdapter
import com.galvimex.androlandgarros.R
import android.support.v4.media.session.BottomMenuIds
import app.home.cell.HomeNewsCarouselCell
import app.home.cell.HomeNewsCell
import app.article.ArticleResponse
import content.Configuration
import app.core.ViewUtils
import app.model6.DataState
import app.ui.text.toTextModel

class HomeStateMapper(
    private val kind: Int,
    private val owner: HomeStateMapper2,
    private val state: HomeState
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        // Kind 0 requires the argument to be a function; it is wrapped in a DelegateAdapter before
        // mapping.
        if (kind == 0) {
            @Suppress("UNCHECKED_CAST")
            val delegate = p1 as (Any?) -> Any?
            return owner.sectionFactory.mapSceneToCells(state.configurationScene, owner.configSelector, DelegateAdapter(delegate, 4))
        }

        // Throws if p1 is not a DataState or if its data is not a non-null list.
        val dataScene = p1 as DataState<*>
        val items = dataScene.data as List<*>
        // No articles means no carousel at all, so the caller gets null.
        if (items.isEmpty()) {
            return null
        }
        // At most five articles go into the carousel
        val data = items.take(5)
        val cells = data.mapIndexed { index, item ->
            val article = item as ArticleResponse.ContentItem
            val isLive = article.isLiveArticle()
            val configuration = ViewUtils.getDataOrNull(state.configurationScene) as Configuration?
            var tag = configuration?.liveTag?.heading
            val articleTag = article.getData()?.getArticleTag()
            // A live article shows the configuration's live heading and any other article shows
            // its own tag. Either one becomes empty text through orEmpty when it is null.
            if (!isLive) {
                tag = articleTag
            }
            // Each cell pairs the UI model with a decoration from pickDecoration, given the
            // trimmed list, the item's index and the owner's top, bottom and inset paddings.
            HomeNewsCell(
                HomeNewsUI(
                    uid = article.getUid(),
                    image = BottomMenuIds.j(article.getData()?.getImage()?.netcoSquare?.url, R.drawable.img_bg_home_top),
                    isLive = isLive,
                    tag = tag.orEmpty().toTextModel(),
                    type = article.getType(),
                    title = article.getText().orEmpty().toTextModel(),
                    _onClicked = owner.colorSelector
                ),
                ViewUtils.pickDecoration(
                    data,
                    index,
                    owner.topPadding,
                    owner.bottomPadding,
                    owner.insetPadding
                )
            )
        }
        // The cells are copied into an ArrayList for NewsCarousel, and the carousel cell gets the
        // owner's matches padding.
        return HomeNewsCarouselCell(NewsCarousel(ArrayList(cells)), owner.matchesPadding)
    }
}
