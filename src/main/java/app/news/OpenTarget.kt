package app.news

/**
 * What a tap on a news list item opens: an article (OpenNews), a video (OpenVideo) or a gallery (OpenPhoto).
 */
interface OpenTarget
