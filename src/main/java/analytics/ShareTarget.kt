package analytics

/**
 * The share links of an article page, named as ShareUtils.ShareRecipient names its recipients.
 */
object ShareTarget {
    const val OTHER = "OTHER"
    const val FACEBOOK = "FACEBOOK"
    const val TWITTER = "TWITTER"
}
