package pooling

/** An object a pool hands out; its verifier is marked released while the pool holds it. */
interface Recyclable {
    fun verifier(): Verifier

    class Verifier {
        @JvmField
        var isReleased = false
    }
}
