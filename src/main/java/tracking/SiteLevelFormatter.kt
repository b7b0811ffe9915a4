package tracking

/** The site_level2 value sent for a tracked screen's level index: the level's number itself. */
object SiteLevelFormatter {
    fun format(siteLevel: Int): Int = siteLevel
}
