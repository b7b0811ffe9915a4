/*
 * Checks the holder built from two Retrofit builder lambdas, and the HTTP cache that the cache
 * factory creates from that holder.
 */
package app.core

import android.app.Application
import androidx.appcompat.widget.n4
import androidx.test.core.app.ApplicationProvider
import okhttp3.Cache
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.http.GET
import java.io.File

@RunWith(RobolectricTestRunner::class)
class CacheFactoryTest {
    interface Api {
        @GET("ping")
        fun ping(): retrofit2.Call<Unit>
    }

    private val application: Application = ApplicationProvider.getApplicationContext()

    /**
     * Returns a lambda instead of a Retrofit, so the Retrofit is built only by whatever calls the
     * lambda.
     */
    private fun retrofit(url: String) = { Retrofit.Builder().baseUrl(url).build() }

    @Test
    fun theApiHolderServesEachBuilderOnceAndTheCacheLivesInTheCacheFolder() {
        val holder = n4(application, Api::class.java, retrofit("http://primary.test/"), retrofit("http://secondary.test/"))
        val primary = (holder.h as Lazy<*>).value as Api
        val secondary = (holder.g as Lazy<*>).value as Api
        assertEquals("primary.test", primary.ping().request().url.host)
        assertEquals("secondary.test", secondary.ping().request().url.host)
        // Reading the same lazy value twice gives the same instance, because a Kotlin Lazy keeps
        // its first value.
        assertEquals(true, primary === (holder.h as Lazy<*>).value)

        val cache = CacheFactory(holder, 0).invoke() as Cache
        assertEquals(File(application.cacheDir, "cache"), cache.directory)
        // The cache is expected in a "cache" folder under the app's cache directory, with a 10 MiB
        // limit.
        assertEquals(10L * 1024 * 1024, cache.maxSize())
    }
}
