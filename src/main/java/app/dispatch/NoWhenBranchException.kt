package app.dispatch

/**
 * Thrown where a decoded kind or state matches no branch; the same failure as Kotlin's own
 * NoWhenBranchMatchedException.
 */
class NoWhenBranchException : NoWhenBranchMatchedException()
