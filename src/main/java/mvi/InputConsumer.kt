package mvi

/** Takes a screen's inputs (clicks, typing, loads) to its store. */
fun interface InputConsumer<in I> {
    fun consume(input: I)

    /** The same as [consume], under the name some mappers use. */
    fun accept(input: I) = consume(input)
}
