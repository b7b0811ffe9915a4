/*
 * A factory whose kind chooses the resource type. Kind 2 opens raw resources as
 * AssetFileDescriptor and every other kind as InputStream; open, close and dataClass must be
 * called on one instance so the types agree. It also hands out the ConnectivityManager, builds
 * resource loaders by kind, and starts a background load on a one-thread executor. It creates
 * SQLite helpers whose configuration sets the no-backup flag.
 */
package app.callbacks

import android.content.Context
import android.content.res.AssetFileDescriptor
import android.content.res.Resources
import android.net.ConnectivityManager

import app.inject.ValueProvider
import app.loaders.ContextLoader
import app.loaders.DirectResourceLoader
import app.loaders.LoaderFactory
import app.loaders.LoaderRegistry
import app.loaders.ResourceLoader
import app.loaders.ResourceOpener
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import app.tasks.Task

import java.io.IOException
import java.io.InputStream
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class AppContextFactory(
    val context: Context,
    val kind: Int
) : MetadataLoader, LoaderFactory, ResourceOpener, SupportSQLiteOpenHelper.Factory, ValueProvider {
    /**
     * Keeps the application context, not the passed one, and uses kind 0.
     */
    constructor(context: Context) : this(context.applicationContext, 0)

    override fun get(): Any {
        return context.getSystemService("connectivity") as ConnectivityManager
    }

    /**
     * The returned object's type follows the kind, and close casts it back by the same rule.
     */
    override fun open(i: Int, theme: Resources.Theme?, resources: Resources): Any {
        when (this.kind) {
            2 -> {
                return resources.openRawResourceFd(i)
            }

            else -> {
                return resources.openRawResource(i)
            }
        }
    }

    @Throws(IOException::class)
    override fun close(fd: Any) {
        when (this.kind) {
            2 -> {
                (fd as AssetFileDescriptor).close()
            }

            else -> {
                (fd as InputStream).close()
            }
        }
    }

    /**
     * Kinds 2 and 3 pass this factory as the opener. Kind 4 passes the registry's
     * Integer-to-InputStream loader, and Int::class.javaObjectType gives the boxed Integer class
     * used as the key. Other kinds get a ContextLoader.
     */
    override fun build(x: LoaderRegistry): ResourceLoader {
        when (this.kind) {
            2 -> {
                return DirectResourceLoader(this.context, this)
            }

            3 -> {
                return DirectResourceLoader(this.context, this)
            }

            4 -> {
                val loader = x.lookup(Int::class.javaObjectType, InputStream::class.java)
                return DirectResourceLoader(this.context, loader)
            }

            else -> {
                return ContextLoader(this.context, 2)
            }
        }
    }


    /**
     * With zero core threads, one maximum thread and an unbounded queue, tasks run one at a time.
     * The single thread ends after 15 idle seconds.
     */
    override fun load(f: com.bumptech.glide.CommonHelpers) {
        val factory = NamedThreadFactory("EmojiCompatInitializer", 0)
        val executor = ThreadPoolExecutor(
            0,
            1,
            15L,
            TimeUnit.SECONDS,
            LinkedBlockingDeque<Runnable>(),
            factory
        )
        executor.allowCoreThreadTimeOut(true)
        executor.execute(Task(this, 11, f, executor))
    }

    override fun create(h: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper {
        val name = h.name
        val callback = h.callback
        // Both null and empty names are rejected before any helper is built.
        if (name == null || name.length == 0) {
            throw IllegalArgumentException("Must set a non-null database name to a configuration that uses the no backup directory.")
        }
        // The final true asks for the no-backup directory. This factory's context is used rather
        // than the one in the incoming configuration.
        val configuration = SupportSQLiteOpenHelper.Configuration(context, name, callback, true)
        return FrameworkSQLiteOpenHelperFactory().create(configuration)
    }

    override fun dataClass(): Class<*> {
        when (this.kind) {
            2 -> {
                return AssetFileDescriptor::class.java
            }

            else -> {
                return InputStream::class.java
            }
        }
    }
}
