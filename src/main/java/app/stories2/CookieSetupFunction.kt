/*
 * Shared no-argument callbacks chosen by kind: kinds 0 and 1 do nothing and return Unit, while
 * kind 2 sets up cookie handling and returns a new CookieAwareClient.
 */
package app.stories2

import java.net.CookieHandler
import java.net.CookieManager
import java.net.CookiePolicy
import kotlin.jvm.internal.Lambda
import network.CookieAwareClient

internal class CookieSetupFunction(
    arity: Int,
    private val kind: Int
) : Lambda<Any>(arity), () -> Any {

    override fun invoke(): Any = when (kind) {
        0 -> Unit
        1 -> Unit
        else -> {
            // Installs a process-wide cookie store before creating the client
            val manager = CookieManager()
            // The standard ACCEPT_ORIGINAL_SERVER policy keeps only cookies whose domain matches
            // the server that sent them.
            manager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER)
            CookieHandler.setDefault(manager)
            CookieAwareClient()
        }
    }

    /**
     * Each constant is a single shared instance, so every caller of COOKIE_SETUP replaces the
     * default handler again.
     */
    companion object {
        @JvmField
        val EMPTY = CookieSetupFunction(0, 0)

        @JvmField
        val EMPTY_ALT = CookieSetupFunction(0, 1)

        @JvmField
        val COOKIE_SETUP = CookieSetupFunction(0, 2)
    }
}
