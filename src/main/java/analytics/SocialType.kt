package analytics

/**
 * Where a text is shared: the Twitter or Facebook app, or any app the system chooser offers.
 */
enum class SocialType {
    TWITTER,
    FACEBOOK,
    OTHER,
}
