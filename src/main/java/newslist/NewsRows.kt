package newslist

import news.NewsItem

/** A news item's row in a news strip. */
class NewsItemRow(val item: NewsItem)

/** The strip's closing row, which leads to all the news. */
class AllNewsRow(val title: String)
