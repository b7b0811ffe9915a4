/*
 * Extends e_2 with a check that runs after the block finishes. If the scope's d.w() returns false,
 * collection fails with an error telling the caller to end the block with awaitClose. The method d
 * builds a copy with the same block and new context, capacity and overflow settings.
 */
package uk

import tk.a_2
import tk.u_2
import tk.v_2

class c_2<T>(
    block: suspend v_2<T>.() -> Unit,
    context: uj.i_2,
    capacity: Int,
    onBufferOverflow: a_2
) : e_2<T>(block, context, capacity, onBufferOverflow) {
    @JvmField val f: wj.i_2 = block as wj.i_2

    override fun d(
        context: uj.i_2,
        capacity: Int,
        onBufferOverflow: a_2
    ): vk.e_2<T> = c_2(f as suspend v_2<T>.() -> Unit, context, capacity, onBufferOverflow)

    override suspend fun c(scope: v_2<T>) {
        // The check runs only after super.c returns, so it sees the channel state left when the
        // block ends.
        super.c(scope)
        if (!(scope as u_2<*>).d.w()) {
            error(
                """
                            'awaitClose { yourCallbackOrListener.cancel() }' should be used in the end of callbackFlow block.
                            Otherwise, a callback/listener may leak in case of external cancellation.
                            See callbackFlow API documentation for the details.
                            """.trimIndent()
            )
        }
    }
}
