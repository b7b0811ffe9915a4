/*
 * Wraps an article as a coded feed item with code 1.
 */
package feed.items

import api.model.Article

class NewsItem(val news: Article) : CodedResult(1)
