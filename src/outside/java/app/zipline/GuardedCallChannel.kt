/*
 * Delegates to the host's CallChannel, but throws IllegalStateException from call once the host's
 * scope is inactive.
 */
package app.zipline

import app.cash.zipline.internal.bridge.CallChannel
import kotlinx.coroutines.isActive

class GuardedCallChannel(private val host: ChoiceSpacing) : CallChannel {

    /**
     * Resolved on first use, without synchronization, rather than at construction.
     */
    private val callChannel: CallChannel by lazy(LazyThreadSafetyMode.NONE) { host.callChannel }

    override fun call(callJson: String): String {
        if(!host.scope.isActive){
            throw IllegalStateException("Zipline closed")
        }
        return callChannel.call(callJson)
    }

    override fun disconnect(instanceName: String) = callChannel.disconnect(instanceName)
}
