/*
 * Video key carrying a whole article, which VideoLoader plays directly.
 */
package app.video

import api.model.Article

data class VideoNewsKey(val news: Article, val isInStadia: Boolean) : VideoKey {
    override fun toString(): String = "Video(news=$news, isInStadia=$isInStadia)"
}
