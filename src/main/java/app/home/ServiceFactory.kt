/*
 * Works as a zero-argument factory: each call to invoke returns the one value that kind selects.
 * Some kinds only read a static field of an activity class and return Unit, some look up
 * SQLiteDatabase methods by reflection, and others build new objects such as an executor, a
 * ViewModelStore, an OkHttp builder, a Regex, a media type or a kotlinx.serialization descriptor.
 * Kinds 7, 15, 19 and 22, negative values and values above 27 all use the else branch.
 */
package app.home

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteTransactionListener
import android.os.CancellationSignal

import androidx.lifecycle.ViewModelStore

import app.database.DatabaseReflection
import app.network.interceptor.HeaderInjector

import com.galvimex.dradato.ui.agenda.events.AgendaEventsActivity
import com.galvimex.dradato.ui.main.matchdetails.MatchDetailsByInfosysActivity
import com.galvimex.dradato.ui.main.newsdetails.NewsDetailsActivity
import com.galvimex.dradato.ui.main.playerdatails.PlayerDetailsActivity
import com.galvimex.dradato.ui.map.cybelio.CybelioActivity
import com.galvimex.dradato.ui.podcasts.PodcastsActivity
import com.galvimex.dradato.ui.practices.PracticesActivity
import com.galvimex.dradato.ui.video.VideoActivity
import com.galvimex.dradato.ui.vouchers.VouchersActivity
import com.galvimex.dradato.ui.webview.WebViewActivity

import java.lang.reflect.Method

import java.util.concurrent.Executors

import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import okhttp3.MediaType.Companion.toMediaType
import android.content.DialogInterface
import okhttp3.OkHttpClient

class ServiceFactory(
    val kind: Int
) : () -> Any? {

    /**
     * The dialog is ignored; this constructor always fixes kind 12, so invoke returns the Unit
     * serializer's descriptor.
     */
    constructor(dialog: DialogInterface) : this(12)

    override fun invoke(): Any? {
        // Kinds that only read a static field return Unit after the owning class is initialized.
        return when (kind) {
            // Kind 0 returns Unit without touching any class.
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
            // Returns null rather than throwing when the reflective lookup fails.
            4 -> extractThreadSessionMethod()
            5 -> extractBeginTransactionMethod()
            6 -> {
                PlayerDetailsActivity.DEFAULT_VALUE
                Unit
            }
            // Each call creates a separate single-thread scheduled executor.
            8 -> Executors.newSingleThreadScheduledExecutor()
            // Kinds 9 and 10 give the same result, the current wall-clock time in milliseconds
            // boxed as Any?.
            9 -> systemTimeMs()
            10 -> systemTimeMs()
            11 -> createMediaType()
            // The OBJECT descriptor named kotlin.Unit, without type parameters.
            12 -> Unit.serializer().descriptor
            13 -> JsonPrimitive.serializer().descriptor
            14 -> JsonNull.serializer().descriptor
            16 -> JsonObject.serializer().descriptor
            17 -> JsonArray.serializer().descriptor
            18 -> ViewModelStore()
            20 -> {
                val clientBuilder = OkHttpClient.Builder()
                // Returns the builder without calling build, with HeaderInjector(1) already added,
                // so callers can add further settings first.
                clientBuilder.addInterceptor(HeaderInjector(1))
                clientBuilder
            }
            // Matches a lowercase ASCII letter followed only by letters, digits or underscores:
            // "abc_1" matches, while "Abc" and "1abc" do not.
            21 -> Regex("^[a-z]\\w*$")
            23 -> {
                AgendaEventsActivity.DEFAULT_VALUE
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
            else -> {
                PracticesActivity.DEFAULT_VALUE
                Unit
            }
        }
    }

    /**
     * Finds the non-public getThreadSession method on SQLiteDatabase and makes it accessible; any
     * Throwable, including a missing method, yields null.
     */
    private fun extractThreadSessionMethod(): Method? {
        var result: Method? = null
        try {
            val threadSessionMethod = SQLiteDatabase::class.java
                .getDeclaredMethod("getThreadSession")
            threadSessionMethod.apply { isAccessible = true }
            result = threadSessionMethod
        } catch (ignored: Throwable) {
        }
        return result
    }

    /**
     * Reads the Method from the Lazy in DatabaseReflection and looks up beginTransaction(int,
     * SQLiteTransactionListener, int, CancellationSignal) on that method's return type; if either
     * step fails, the result is null.
     */
    private fun extractBeginTransactionMethod(): Method? {
        var result: Method? = null
        try {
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

    private fun createMediaType(): Any? {
        // Parses to type application and subtype json with a UTF-8 charset; toMediaType throws
        // only on malformed text, and this text is well formed.
        return "application/json; charset=UTF-8".toMediaType()
    }

    private fun systemTimeMs(): Long {
        return System.currentTimeMillis()
    }
}
