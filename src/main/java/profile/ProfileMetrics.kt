package profile

/** A listener that a pooled job (ProfileData) tells when it completes or is cancelled. */
interface ProfileMetrics
