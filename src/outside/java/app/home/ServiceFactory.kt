package app.home

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteTransactionListener
import android.os.CancellationSignal
import android.os.StatFs

import androidx.lifecycle.ViewModelStore

import app.callbacks3.DiskCache
import app.database.DatabaseReflection
import app.network.interceptor.HeaderInjector

import com.galvimex.dradato.ui.agenda.AgendaActivity
import com.galvimex.dradato.ui.main.matchdetails.MatchDetailsByInfosysActivity
import com.galvimex.dradato.ui.main.newsdetails.NewsDetailsActivity
import com.galvimex.dradato.ui.main.playerdatails.PlayerDetailsActivity
import com.galvimex.dradato.ui.map.cybelio.CybelioActivity
import com.galvimex.dradato.ui.podcasts.PodcastsActivity
import com.galvimex.dradato.ui.practices.PracticesActivity
import com.galvimex.dradato.ui.video.VideoActivity
import com.galvimex.dradato.ui.vouchers.VouchersActivity
import com.galvimex.dradato.ui.webview.WebViewActivity

import component.DefaultComponent

import converter.ConverterRegistry

import descriptors.ClassDescriptorImpl
import descriptors.SerialDescriptor
import descriptors.SerialDescriptorBuilder
import descriptors.SerialKind

import dialog.CancelableDialog

import factory.ConverterFactory

import json.JsonArraySerializer
import json.JsonLiteralSerializer
import json.JsonNullSerializer
import json.JsonObjectSerializer
import json.JsonPrimitiveSerializer

import model.ConvertedModel

import network.ClientBuilder
import network.JsonRegistry

import storage.FileSystems

import util.DefaultProvider
import util.ThreadUtils

import java.lang.reflect.Method
import java.util.concurrent.Executors

/**
 * Zero-argument factory whose result is chosen by kind. Any kind outside 0 to 28 falls through to
 * the PracticesActivity branch, not to an error.
 */
class ServiceFactory(
    val kind: Int
) : () -> Any? {

    /**
     * Always selects kind 12, the kotlin.Unit descriptor.
     */
    constructor(dialog: CancelableDialog) : this(12)

    override fun invoke(): Any? {
        // Kinds that only read a static field return Unit after the owning class is initialized.
        return when (kind) {
            0 -> Unit
            1 -> {
                VouchersActivity.DEFAULT_FLAG
                Unit
            }
            2 -> {
                NewsDetailsActivity.DEFAULT_VALUE
                Unit
            }
            3 -> {
                WebViewActivity.DEFAULT_FLAG
                Unit
            }
            // Both reflective lookups return null instead of throwing when the member cannot be
            // found or opened.
            4 -> extractThreadSessionMethod()
            5 -> extractBeginTransactionMethod()
            6 -> {
                PlayerDetailsActivity.DEFAULT_VALUE
                Unit
            }
            7 -> DefaultComponent()
            8 -> Executors.newSingleThreadScheduledExecutor()
            // Kinds 9 and 10 both return the current wall-clock time in milliseconds.
            9 -> systemTimeMs()
            10 -> systemTimeMs()
            11 -> createMediaType()
            12 -> {
                // Builds an OBJECT descriptor named kotlin.Unit with no type parameters; with
                // these constants neither check below throws.
                val descriptorKind = SerialKind.OBJECT
                val typeParameters = arrayOf<SerialDescriptor>()
                if ("kotlin.Unit".isBlank()) {
                    throw IllegalArgumentException("Blank serial names are prohibited")
                }
                if (descriptorKind == SerialKind.CLASS) {
                    throw IllegalArgumentException("For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead")
                }
                val builder = SerialDescriptorBuilder("kotlin.Unit")
                ClassDescriptorImpl(
                    "kotlin.Unit",
                    descriptorKind,
                    builder.elementNames.size,
                    typeParameters.toList(),
                    builder
                )
            }
            13 -> JsonPrimitiveSerializer.descriptor
            14 -> JsonNullSerializer.descriptor
            15 -> JsonLiteralSerializer.descriptor
            16 -> JsonObjectSerializer.descriptor
            17 -> JsonArraySerializer.descriptor
            18 -> ViewModelStore()
            19 -> {
                val registry = ConverterRegistry(1)
                val converterFactory = ConverterFactory(10)
                registry.addConverter(ConvertedModel::class, converterFactory)
                registry.buildConverter()
            }
            20 -> {
                val clientBuilder = ClientBuilder()
                clientBuilder.addInterceptor(HeaderInjector(1))
                clientBuilder
            }
            // Anchored match of a lowercase ASCII letter followed by word characters, so "abc_1"
            // matches while "Abc" and "1a" do not.
            21 -> Regex("^[a-z]\\w*$")
            22 -> buildCacheSubscription()
            23 -> {
                AgendaActivity.DEFAULT_VALUE
                Unit
            }
            24 -> {
                CybelioActivity.DEFAULT_VALUE
                Unit
            }
            25 -> {
                MatchDetailsByInfosysActivity.INITIAL_VALUE
                Unit
            }
            26 -> {
                VideoActivity.DEFAULT_VALUE
                Unit
            }
            27 -> {
                PodcastsActivity.DEFAULT_VALUE
                Unit
            }
            28 -> DefaultProvider.DEFAULT
            else -> {
                PracticesActivity.DEFAULT_VALUE
                Unit
            }
        }
    }

    /**
     * Any Throwable is swallowed, including a failure of setAccessible, and null is returned.
     */
    private fun extractThreadSessionMethod(): Method? {
        var result: Method? = null
        try {
            val threadSessionMethod = SQLiteDatabase::class.java
                .getDeclaredMethod("getThreadSession")
            // Needed so the method can be invoked even when it is not public.
            threadSessionMethod.apply { isAccessible = true }
            result = threadSessionMethod
        } catch (ignored: Throwable) {
        }
        return result
    }

    /**
     * Looks up beginTransaction(int, SQLiteTransactionListener, int, CancellationSignal) on the
     * type returned by the thread-session method. Returns null if that method is null or any step
     * throws.
     */
    private fun extractBeginTransactionMethod(): Method? {
        var result: Method? = null
        try {
            // Reading the Lazy value runs its initializer on first use.
            val threadSessionMethod = (DatabaseReflection.threadSessionMethod as Lazy<*>).value as Method?
            val owner = threadSessionMethod?.returnType
            val transactionMethod = owner?.getDeclaredMethod(
                "beginTransaction",
                Int::class.javaPrimitiveType,
                SQLiteTransactionListener::class.java,
                Int::class.javaPrimitiveType,
                CancellationSignal::class.java
            )
            result = transactionMethod
        } catch (ignored: Throwable) {
        }
        return result
    }

    /**
     * Cache size is 2% of the volume's total size, not its free space, clamped to 10 MiB..250 MiB.
     * A 64 GiB volume gives about 1.28 GiB, which is clamped to 250 MiB. A 256 MiB volume gives
     * 5.12 MiB, which is raised to 10 MiB.
     */
    private fun buildCacheSubscription(): DiskCache {
        val fileSystem = FileSystems.SYSTEM
        val cacheDir = FileSystems.TEMPORARY_DIRECTORY.resolve("coil3_disk_cache")
        val maxCacheBytes = try {
            val file = cacheDir.toFile()
            // StatFs needs an existing path. The result is ignored because a directory that
            // already exists is fine.
            file.mkdir()
            val stat = StatFs(file.absolutePath)
            val blockSize = stat.blockSizeLong
            val blockCount = stat.blockCountLong
            val percentAvailable = 0.02
            val computedSize = (percentAvailable * (blockCount * blockSize)).toLong()
            // Respect our minimum and maximum bounds.
            computedSize.coerceIn(10L * 1024L * 1024L, 250L * 1024L * 1024L)
        } catch (ignored: Exception) {
            // If the directory or StatFs fails, the minimum size is used.
            10L * 1024L * 1024L
        }
        return DiskCache(
            maxCacheBytes,
            fileSystem,
            cacheDir
        )
    }

    private fun createMediaType(): Any? {
        // Read only for its side effect of initializing JsonRegistry before parsing.
        JsonRegistry.TYPE_PATTERN
        return ThreadUtils.parseMediaType("application/json; charset=UTF-8")
    }

    private fun systemTimeMs(): Long {
        return System.currentTimeMillis()
    }
}
