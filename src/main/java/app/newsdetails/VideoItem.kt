package app.newsdetails

import api.model.Article

/** A video player embedded in the body. */
class VideoItem(val video: Article.Slice.SliceVideo) : ContentBlock()
