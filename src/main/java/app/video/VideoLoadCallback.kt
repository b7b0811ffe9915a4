/*
 * Serves as both handlers of VideoLoader's query. Action 0 stores the article and plays it without
 * another lookup; any other action shows an error.
 */
package app.video

import api.model.Article

class VideoLoadCallback(private val owner: VideoLoader, private val action: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (action) {
            0 -> {
                (p1 as Article?).let {
                    owner.news = it
                    owner.playNews(it!!, false)
                }
            }
            else -> {
                owner.activity.showError()
            }
        }
    }
}
