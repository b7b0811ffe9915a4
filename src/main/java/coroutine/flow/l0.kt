package coroutine.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged

/** The flow operator that R8 moved here: the stores' loads pass on a value only when it differs from the last one. */
object l0 {
    @JvmStatic
    fun <T> i(flow: Flow<T>): Flow<T> = flow.distinctUntilChanged()
}
