/*
 * Packs about ten unrelated helpers into one class: each constructor fixes kind (0 through 9) and
 * fills primary, secondary, host and done with that kind's objects, and each method casts those
 * fields to the types its own kind stored without checking kind. Kinds 5, 6 and 7 act as cache
 * editors: host is the cache, primary the entry, secondary the per-value written flags, and for
 * kinds 6 and 7 done marks the editor closed. Kind 2 guards a registry build against re-entry,
 * kind 4 answers a playback-resumption future, and setActive toggles state through posted handler
 * messages.
 */
package app.storage

import android.content.Context
import android.opengl.Matrix
import android.os.Looper
import android.os.Trace
import app.blob.BlobCache
import app.blob.BlobEntry
import app.cache.StorageEditor
import app.cache.StorageRecord
import app.database.OpenCallback
import app.dispatch.AppComponents
import app.dispatch.CacheEntry
import app.dispatch.GuardedSink
import app.files.FileHelpers
import app.home2.AudioReceiver
import app.home2.SwitchLambda
import app.io.DiscardingSink
import app.io.FilePath
import app.playback.AudioEventListener
import app.player.PlayerHandle
import app.session.ControllerRecord
import app.session.Repository
import app.session.SessionBinder
import app.session.SessionUtils
import app.tasks.PairedAction
import app.util.HandlerProxy
import app.util.LogUtil
import app.util.PlayerUtils
import app.util.TimeSource
import app.util2.PrizeItem
import com.google.common.util.concurrent.FutureCallback
import java.io.File
import java.io.FileNotFoundException
import java.util.ArrayList
import java.util.Collections
import java.util.TreeMap
import kotlin.math.sqrt
import org.json.JSONArray
import androidx.media3.datasource.DataSink
import androidx.media3.common.util.TraceUtil

/**
 * Shared holder for several small helpers; [kind] tells which one an instance is
 * and how [primary], [secondary], [host] and [done] are used.
 */
class EditorHolder : PrizeItem, FutureCallback<Any?> {
    /**
     * Selects the role; the constructors only use 0 through 9, and kind 1 is shared by the
     * JSON-array form and the owner-only form.
     */
    var kind: Int
    /**
     * Meaning depends on kind: not-modified flag (0), no-backup-directory flag (3), shouldPlay
     * (4), editor closed (6, 7), build-in-progress guard in get (2), and the last requested state
     * in setActive.
     */
    var done: Boolean = false
    val primary: Any?
    val secondary: Any?
    val host: Any?

    constructor() {
        // Kind 9: two 16-float arrays, the size of a 4x4 matrix, plus a TimedQueue in host.
        kind = 9
        primary = FloatArray(16)
        secondary = FloatArray(16)
        host = TimedQueue()
    }

    constructor(
        context: Context,
        looper: Looper,
        receiverLooper: Looper,
        listener: AudioEventListener,
        clock: TimeSource
    ) {
        // Kind 8 keeps the application context rather than the given one; the host handler runs on
        // looper, while AudioReceiver gets its own handler on receiverLooper and a back-reference
        // to this holder.
        kind = 8
        primary = context.applicationContext
        host = clock.createHandler(looper, null)
        secondary = AudioReceiver(this, clock.createHandler(receiverLooper, null), listener)
    }

    constructor(array: JSONArray?, handler: JsonArrayHandler?) {
        // Kind 1 with a JSON array and its handler; host stays null here, whereas the owner-only
        // form below sets only host.
        kind = 1
        done = false
        primary = array
        secondary = handler
        host = null
    }

    constructor(owner: HolderOwner?) {
        kind = 1
        done = false
        primary = null
        secondary = null
        host = owner
    }

    constructor(
        glideInstance: com.bumptech.glide.c_2?,
        modules: List<*>?,
        generatedModule: android.support.v4.media.session.BottomMenuIds?
    ) {
        // Kind 2: these three values are handed, in primary, host, secondary order, to the
        // registry builder in get.
        kind = 2
        primary = glideInstance
        host = modules
        secondary = generatedModule
    }

    constructor(data: ByteArray?, headers: Map<String, String>?, allHeaders: List<HeaderEntry>?, notModified: Boolean) {
        // Kind 0: body bytes, header map, header list and not-modified flag; both delegating
        // constructors below end up here.
        kind = 0
        primary = data
        secondary = headers
        // unmodifiableList gives a read-only view of the caller's list, not a copy, so later
        // changes to that list still show through.
        host = if (allHeaders == null) null else Collections.unmodifiableList(allHeaders)
        done = notModified
    }

    /**
     * Builds the header map from the list: null stays null, an empty list gives an empty map, and
     * anything else becomes a case-insensitive TreeMap.
     */
    constructor(data: ByteArray?, notModified: Boolean, allHeaders: List<HeaderEntry>?) : this(
        data,
        if (allHeaders == null) null
        else if (allHeaders.isEmpty()) Collections.emptyMap<String, String>()
        else TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER).also { headerMap ->
            for (header in allHeaders) {
                // For names equal ignoring case the last value wins under the first spelling:
                // [("A","1"),("a","2")] leaves one entry, A=2.
                headerMap[header.name] = header.value
            }
        },
        allHeaders,
        notModified
    )

    /**
     * Opposite direction: turns the map into a HeaderEntry list in the map's iteration order; a
     * null or empty map gives null or an empty list, and notModified is always false.
     */
    constructor(data: ByteArray?, headers: Map<String, String>?) : this(
        data,
        headers,
        if (headers == null) null
        else if (headers.isEmpty()) Collections.emptyList<HeaderEntry>()
        else ArrayList<HeaderEntry>(headers.size).also { headerList ->
            for ((name, value) in headers) {
                headerList.add(HeaderEntry(name, value))
            }
        },
        false
    )

    constructor(context: Context, name: String?, callback: OpenCallback, noBackupDirectory: Boolean) {
        // Kind 3 only stores these values; done holds the noBackupDirectory flag.
        kind = 3
        primary = context
        secondary = name
        host = callback
        done = noBackupDirectory
    }

    constructor(cache: BlobCache, entry: BlobEntry) {
        // Kind 6 always gets two written flags, and getFile indexes them by position, so only
        // positions 0 and 1 are valid.
        kind = 6
        host = cache
        primary = entry
        secondary = BooleanArray(2)
    }

    constructor(cache: StorageEditor, entry: StorageRecord) {
        kind = 5
        host = cache
        primary = entry
        // Written flags exist only while the entry is not readable; getDirectory relies on this
        // and touches the array only in that case.
        secondary = if (entry.readable) null else BooleanArray(cache.valueCount)
    }

    constructor(cache: AppComponents, entry: CacheEntry) {
        kind = 7
        host = cache
        primary = entry
        // Same rule as kind 5 but with two flags; openRead applies !! to this array only on its
        // not-readable path.
        secondary = if (entry.readable) null else BooleanArray(2)
    }

    constructor(session: SessionBinder, controller: ControllerRecord, shouldPlay: Boolean, player: PlayerHandle?) {
        // Kind 4: done carries shouldPlay and secondary the player, both read in onSuccess and
        // onFailure.
        kind = 4
        host = session
        primary = controller
        done = shouldPlay
        secondary = player
    }

    /**
     * Abandons the edit without publishing it.
     */
    fun abort() {
        // Kind 5 hands the whole abort to StorageEditor.completeEdit; every other kind is treated
        // as a kind 7 editor and fails at the AppComponents cast if it is not one.
        when (kind) {
            5 -> {
                StorageEditor.completeEdit(host as StorageEditor, this, false)
            }

            else -> {
                val cache = host as AppComponents
                synchronized(cache) {
                    // A second abort or commit throws IllegalStateException, because the first one
                    // sets done.
                    check(!done)
                    // Only the entry's current editor completes the edit; a replaced editor is
                    // just marked closed.
                    if ((primary as CacheEntry).currentEditor == this) {
                        cache.completeEdit(this, false)
                    }
                    done = true
                }
            }
        }
    }

    /**
     * Publishes the edit.
     */
    fun commit() {
        // Same steps as the kind 7 abort path but completing with success true; works only for
        // kind 7.
        val cache = host as AppComponents
        synchronized(cache) {
            check(!done)
            if ((primary as CacheEntry).currentEditor == this) {
                cache.completeEdit(this, true)
            }
            done = true
        }
    }

    /**
     * Kind 6 commit-or-abort in one call: locks cache.lock rather than the cache object, and
     * success chooses the outcome.
     */
    fun complete(success: Boolean) {
        val cache = host as BlobCache
        synchronized(cache.lock) {
            check(!done) { "editor is closed" }
            if ((primary as BlobEntry).currentEditor == this) {
                BlobCache.completeEdit(cache, this, success)
            }
            done = true
        }
    }

    /**
     * Drops this editor from its entry; while the cache is open the entry is only marked.
     */
    fun markPending() {
        // Takes no lock itself, unlike commit and abort.
        val entry = primary as CacheEntry
        if (entry.currentEditor == this) {
            val cache = host as AppComponents
            // On a closed cache the edit is failed at once and the zombie flag is left unset.
            if (cache.closed) {
                cache.completeEdit(this, false)
                return
            }
            entry.zombie = true
        }
    }

    /**
     * Kind 6 only: flags position as written before creating the file; a position other than 0 or
     * 1 throws ArrayIndexOutOfBoundsException at the flag array.
     */
    fun getFile(position: Int): FilePath {
        val cache = host as BlobCache
        synchronized(cache.lock) {
            check(!done) { "editor is closed" }
            (secondary as BooleanArray)[position] = true
            val file = (primary as BlobEntry).dirtyFiles[position] as FilePath
            FileHelpers.createFile(cache.fileSystem, file)
            return file
        }
    }

    /**
     * Returns the file of the entry's first value and makes sure the cache directory exists.
     */
    fun getDirectory(): File {
        val cache = host as StorageEditor
        synchronized(cache) {
            val editor = primary as StorageRecord
            // Uses identity and throws a message-less IllegalStateException when this is not the
            // entry's current editor; unlike the kind 6 and 7 methods there is no done check.
            if (editor.currentEditor !== this) {
                throw IllegalStateException()
            }
            if (!editor.readable) {
                (secondary as BooleanArray)[0] = true
            }
            val file = editor.dirtyFiles[0]
            cache.directory.mkdirs()
            return file
        }
    }

    /**
     * Kind 2: done marks a build in progress, so a call reached again from inside the builder
     * throws instead of recursing.
     */
    override fun get(): Any? {
        if (done) {
            throw IllegalStateException("Recursive Registry initialization! In your AppGlideModule and LibraryGlideModules, Make sure you're using the provided Registry rather calling glide.getRegistry()!")
        }
        TraceUtil.beginSection("Glide registry")
        done = true
        try {
            return com.bumptech.glide.AppHelpers.b(
                primary as com.bumptech.glide.c_2?,
                host as List<*>?,
                secondary as android.support.v4.media.session.BottomMenuIds?
            )
        } finally {
            // Reset in finally so a failed build still allows a later call, and the trace section
            // opened above is always ended.
            done = false
            Trace.endSection()
        }
    }

    /**
     * Opens a sink for the value at [position]; a discarding sink is returned when the edit is no longer current.
     */
    fun openRead(position: Int): DataSink {
        // Kind 7 only; the lookup and the file open both happen under the cache lock.
        val cache = host as AppComponents
        synchronized(cache) {
            check(!done)
            val entry = primary as CacheEntry
            if (entry.currentEditor == this) {
                // Records that this value was written; the !! holds because secondary is non-null
                // exactly when the entry is not readable.
                if (!entry.readable) {
                    (secondary as BooleanArray?)!![position] = true
                }
                val file = entry.dirtyFiles[position] as FilePath
                val sink: DataSink
                try {
                    sink = cache.fileSystem.sink(file, false)
                } catch (e: FileNotFoundException) {
                    // A missing file yields a sink that drops all bytes instead of an exception,
                    // just as a stale editor does below.
                    return DiscardingSink()
                }
                // The real sink is wrapped in a GuardedSink together with a PairedAction built
                // from the cache and this editor.
                return GuardedSink(sink, PairedAction(16, cache, this))
            }
            return DiscardingSink()
        }
    }

    /**
     * done mirrors the last requested state, so a repeated call with the same value posts nothing.
     */
    fun setActive(active: Boolean) {
        val handler = host as HandlerProxy
        if (active == done) {
            return
        }
        if (active) {
            // Posts the switch with 0 to activate and 1 to deactivate, then records the new state;
            // the post goes out before done changes.
            handler.post(SwitchLambda(this, 0))
            done = true
            return
        }
        handler.post(SwitchLambda(this, 1))
        done = false
    }

    /**
     * Kind 4 future callback: UnsupportedOperationException only gets a warning and any other
     * failure an error log, and both go on to the same playback handling.
     */
    override fun onFailure(t: Throwable) {
        val session = host as SessionBinder
        if (t is UnsupportedOperationException) {
            LogUtil.w(
                "MediaSessionImpl",
                "UnsupportedOperationException: Make sure to implement MediaSession.Callback.onPlaybackResumption() if you add a media button receiver to your manifest or if you implement the recent media item contract with your MediaLibraryService.",
                t
            )
        } else {
            LogUtil.e(
                "MediaSessionImpl",
                "Failure calling MediaSession.Callback.onPlaybackResumption(): " + t.message,
                t
            )
        }
        // Playback handling runs even on failure; play is dispatched to the stored controller only
        // when shouldPlay was set.
        PlayerUtils.handlePlay(session.playerWrapper)
        if (done) {
            session.dispatchPlay(primary as ControllerRecord, secondary as PlayerHandle?)
        }
    }

    override fun onSuccess(result: Any?) {
        // The result must be a Repository or null, or this cast throws before any player call.
        val item = result as Repository?
        val session = host as SessionBinder
        val controller = primary as ControllerRecord
        val shouldPlay = done
        val player = secondary as PlayerHandle?
        SessionUtils.setMediaItems(session.playerWrapper, item)
        PlayerUtils.handlePlay(session.playerWrapper)
        if (shouldPlay) {
            session.dispatchPlay(controller, player)
        }
    }

    companion object {
        /**
         * Fills matrix with a rotation about the Y axis taken from the view matrix's entries 8 and
         * 10, leaving every other entry as identity. Example: viewMatrix[10]=3 and viewMatrix[8]=4
         * give a length of 5, so entries 0 and 10 become 0.6, entry 2 becomes 0.8 and entry 8
         * becomes -0.8.
         */
        @JvmStatic
        fun setRotationMatrix(
            matrix: FloatArray, viewMatrix: FloatArray
        ) {
            Matrix.setIdentityM(matrix, 0 /* smIdx */)

            // Translation matrix to perform rotation around camera origin.
            //
            // xt  |cos(t)  0  sin(t) |
            // yt  |0       1  0      |
            // zt  |-sin(t) 0  cos(t) |
            //
            // cos(t) = z / sqrt(z² + x²)
            // sin(t) = x / sqrt(z² + x²)
            val z_2x_sqrt = sqrt((viewMatrix[10] * viewMatrix[10] + viewMatrix[8] * viewMatrix[8]).toDouble())
                .toFloat()
            // If view entries 8 and 10 are both zero the length is 0, and these four entries
            // become NaN.
            matrix[0] = viewMatrix[10] / z_2x_sqrt
            matrix[2] = viewMatrix[8] / z_2x_sqrt
            matrix[8] = -viewMatrix[8] / z_2x_sqrt
            matrix[10] = viewMatrix[10] / z_2x_sqrt
        }
    }
}
