// Stand-in for the Didomi consent SDK's callback type (see io.didomi.sdk.Didomi).
package io.didomi.sdk.functionalinterfaces

fun interface DidomiCallable {
    fun call()
}
