package androidx.lifecycle

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import playerdetails.EventCollector

/**
 * The app's suspend lambdas that R8 merged into one class and moved here, launched on a view's
 * lifecycle or a store's scope; [kind] selects the body. Kind 13 (the ticket import screen):
 * collects the screen's events ([first]) into the import's event collector with the fragment
 * ([third]). The slot a compiled lambda keeps for its continuation is passed as null.
 */
class t_2(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    /** The three-argument form: the captured value, the continuation slot and the kind. */
    constructor(first: Any?, continuation: Any?, kind: Int) : this(first, continuation, null, kind)

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            13 -> (first as Flow<Any?>).collect(EventCollector(third!!, 4))
            // The other kinds' bodies (the ticket details' config load, the news loads, the home
            // refresh query, the menu command, a flow's emission) are not written yet.
            else -> throw IllegalStateException("androidx.lifecycle.t_2: kind $kind has no body")
        }
    }
}
