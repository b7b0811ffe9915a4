package app.video

/**
 * VideoLoader resolves the uid through a news query before anything plays.
 */
data class VideoUidKey(val uid: String) : VideoKey {
    // A UID key is never in stadia, so the flag is hashed as false
    override fun hashCode(): Int = uid.hashCode() * 31 + false.hashCode()

    override fun toString(): String = "UID(uid=$uid, isInStadia=false)"
}
