package app.home2

/**
 * Hands an action to a store from a running effect (a load or a collector); execute suspends until
 * the store has taken it.
 */
fun interface ActionExecutor {
    suspend fun execute(action: Any?)
}
