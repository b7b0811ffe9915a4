package filters

/**
 * The filter tabs of the news list, in tab order: everything, articles, videos and photo galleries.
 */
enum class HeaderState {
    ALL,
    NEWS,
    VIDEOS,
    PHOTO_GALLERIES
}
