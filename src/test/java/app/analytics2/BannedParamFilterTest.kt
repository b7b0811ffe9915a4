/*
 * Checks the banned-parameter filter. While disabled it leaves a bundle alone. While enabled it
 * removes the banned keys and lists them under "_bannedParams". This holds until CrashShield
 * tracks a crash for the filter's class. The filter and CrashShield keep global state, so reset
 * restores it after each test.
 */
package app.analytics2

import android.os.Bundle
import app.crash2.CrashShield
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BannedParamFilterTest {

    /**
     * Without this reset, the enabled flags and the banned keys would carry over into later tests
     * in the same process.
     */
    @After
    fun reset() {
        BannedParamFilter.enabled = false
        BannedParamFilter.bannedParams.clear()
        CrashShield.enabled = false
    }

    private fun params() = Bundle().apply {
        putString("email", "a@b.c")
        putString("phone", "0600")
        putString("screen", "home")
    }

    @Test
    fun bannedKeysAreRemovedAndListedWhileEnabledUntilCrashShieldTracksTheFilter() {
        @Suppress("UNCHECKED_CAST")
        (BannedParamFilter.bannedParams as HashSet<String>).addAll(listOf("email", "phone"))

        val untouched = params()
        BannedParamFilter.filterBundle(untouched)
        assertEquals("a@b.c", untouched.getString("email"))
        // While disabled, the filter does not even add the listing key.
        assertNull(untouched.getString("_bannedParams"))

        BannedParamFilter.enabled = true
        val filtered = params()
        BannedParamFilter.filterBundle(filtered)
        assertFalse(filtered.containsKey("email"))
        assertFalse(filtered.containsKey("phone"))
        assertEquals("home", filtered.getString("screen"))
        val listed = filtered.getString("_bannedParams")!!
        // The listing holds each removed name in quotes. Their order is not checked.
        assertTrue(listed.contains("\"email\"") && listed.contains("\"phone\""))

        // CrashShield tracks a crashing class only while it is on; once the filter's class is
        // tracked, the filter stops (the tracked set lasts for the process, so this comes last).
        val other = Any()
        CrashShield.reportCrash(other, IllegalStateException("off"))
        assertFalse(CrashShield.isTracked(other))

        CrashShield.enabled = true
        CrashShield.reportCrash(BannedParamFilter::class.java, IllegalStateException("on"))
        assertTrue(CrashShield.isTracked(BannedParamFilter::class.java))

        val kept = params()
        BannedParamFilter.filterBundle(kept)
        // The email stays even though enabled is still true, because the filter's class is now
        // tracked.
        assertEquals("a@b.c", kept.getString("email"))
    }
}
