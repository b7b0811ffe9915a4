package app.poll

/** No-op `(Int) -> Unit` used as the [BinaryPollView.onClickBinaryPoll] default. */
internal object IgnoreIntAction : (Int) -> Unit {
    /**
     * Ignores p0 and returns Unit, so clicks do nothing until replaced.
     */
    override fun invoke(p0: Int) = Unit
}
