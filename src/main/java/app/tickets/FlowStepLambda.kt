package app.tickets

import app.core.logger

/**
 * The tickets loads' step run on each value (R8 merged them; [kind] 2: the tickets of a day): logs the
 * value under [repository]'s tag. The middle slot is the compiled lambda's continuation, passed as null.
 */
class FlowStepLambda(val repository: Any?, continuation: Any?, val kind: Int) : suspend (Any?) -> Unit {
    override suspend fun invoke(value: Any?) {
        logger.debug(repository!!, "loadTickets $value")
    }
}
