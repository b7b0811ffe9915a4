package app.news2

/**
 * A screen the media list asks to open: OpenNews, OpenVideo or OpenPhotos.
 */
interface NavigationEvent
