package app.bubble

/** Callback that does nothing. */
internal object EmptyAction : () -> Unit {
    /**
     * Has no body, so it fills any () -> Unit slot harmlessly.
     */
    override fun invoke() {
    }
}
