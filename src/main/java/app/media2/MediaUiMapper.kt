/*
 * Turns an Article and an optional InitConfig into a MediaUi cell model. Live and non-live
 * articles differ in where the tag comes from and in whether a publication time text is built.
 */
package app.media2

import android.support.v4.media.session.BottomMenuIds
import api.model.Article
import app.config2.InitConfig
import app.date.formatTimeDiff
import app.date.parseOrNull
import app.format.EventTracker
import app.ui.text.toTextModel
import com.galvimex.androlandgarros.R
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

class MediaUiMapper {

    /**
     * Expects an offset written like +0200 after the seconds.
     */
    private val parser = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ")
    private val titleFormatter = EventTracker("MMMM dd, yyyy", "dd MMMM yyyy")
    private val fallbackFormatter = EventTracker(8)

    fun toMediaUi(news: Article, config: InitConfig?, onClicked: (MediaUi) -> Unit): MediaUi {
        val isLive = news.isLive
        val uid = news.uid
        val image = BottomMenuIds.j(news.previewUrl, R.drawable.news_placeholder)
        val type = news.contentType
        // A live article takes the config's localized live label, so a null config or news section
        // leaves it without a tag.
        val tag = if (isLive) config?.news?.liveArticleLabel?.localize() else news.data?.articleTag
        val info = tag?.toTextModel()
        val timeDiff = if (!isLive) news.firstPublicationDate.parseOrNull(parser, ZonedDateTime::parse)?.formatTimeDiff(titleFormatter, fallbackFormatter) else null
        val title = news.displayText?.toTextModel()
        return MediaUi(uid, isLive, image, type, info, timeDiff, title, onClicked)
    }
}
