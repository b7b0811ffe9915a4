/*
 * Checks that of the three CookieSetupFunction values only COOKIE_SETUP installs a default
 * CookieManager and returns a CookieAwareClient. EMPTY and EMPTY_ALT return Unit and leave the
 * default handler null.
 */
package app.stories2

import java.net.CookieHandler
import java.net.CookieManager
import java.net.URI
import network.CookieAwareClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class CookieSetupFunctionTest {
    /**
     * CookieHandler's default is shared by the whole JVM, so it is saved here and put back after
     * each test.
     */
    private val previous = CookieHandler.getDefault()

    @After
    fun restore() = CookieHandler.setDefault(previous)

    @Test
    fun onlyTheCookieKindInstallsAStoreAndMakesAClient() {
        CookieHandler.setDefault(null)
        assertSame(Unit, CookieSetupFunction.EMPTY.invoke())
        assertSame(Unit, CookieSetupFunction.EMPTY_ALT.invoke())
        assertNull(CookieHandler.getDefault())

        assertTrue(CookieSetupFunction.COOKIE_SETUP.invoke() is CookieAwareClient)
        val manager = CookieHandler.getDefault() as CookieManager
        // The installed store keeps a cookie only for the server that set it.
        val server = URI("https://stories.example.com/feed")
        manager.put(server, mapOf("Set-Cookie" to listOf("session=1; Path=/")))
        manager.put(server, mapOf("Set-Cookie" to listOf("tracker=2; Domain=other.example.org; Path=/")))
        assertEquals(listOf("session"), manager.cookieStore.cookies.map { it.name })
    }
}
