/*
 * Holds three untyped slots (first, second, third) that each constructor fills for one role. Those
 * roles include an object pool, a lifecycle event dispatcher, a serial task executor, a
 * transport-stream section reader, a request-body converter, a trimmed line reader and a view
 * binding. Every instance method casts the slots to the types its role needs, so it works only on
 * a holder built by the matching constructor; otherwise the casts fail. Order matters in two
 * places: init must run before consume, and hasNextLine buffers the line that nextLine returns.
 * Static helpers delete a whole emoji span at the cursor and bind inflated layouts, throwing when
 * a required child view is missing.
 */
package app.dispatch

import app.ui.text.ViewTextHelpers
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.Selection
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.ExecutorCompat
import androidx.core.util.Pools
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.media3.common.Format
import androidx.media3.common.MimeTypes
import androidx.media3.common.util.TimestampAdjuster
import androidx.media3.common.util.Util
import androidx.media3.extractor.ExtractorOutput
import androidx.media3.extractor.TrackOutput
import androidx.media3.extractor.ts.SectionPayloadReader
import androidx.media3.extractor.ts.TsPayloadReader
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import com.google.common.base.Preconditions
import com.google.common.util.concurrent.ListenableFuture
import com.galvimex.androlandgarros.R
import com.galvimex.dradato.coreui.ui.LoaderButton
import com.galvimex.dradato.ui.main.draws.DrawsFilterView
import com.galvimex.dradato.ui.views.ContactButton
import com.galvimex.dradato.ui.views.ContactsView
import com.galvimex.dradato.ui.views.ContentViewFlipper
import com.galvimex.dradato.ui.views.swiperefresh.RgSwipeRefreshLayout
import java.io.BufferedReader
import java.io.IOException
import java.util.ArrayDeque
import java.util.Collections
import java.util.NoSuchElementException
import java.util.concurrent.ExecutorService
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.StringFormat
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import app.resource.ValueProvider
import pooling.Recyclable
import resetters.CollectionResetter
import retrofit2.Converter
import androidx.media3.common.audio.AudioProcessor
import androidx.media3.common.audio.SonicAudioProcessor
import androidx.media3.exoplayer.audio.SilenceSkippingAudioProcessor
import androidx.emoji2.text.EmojiSpan
import okhttp3.MediaType
import androidx.media3.common.MediaMetadata
import androidx.media3.common.util.ParsableByteArray
import androidx.work.impl.utils.SerialExecutorImpl

// Multi-purpose holder; what it does depends on [type] and the objects kept in first/second/third.
class TypedHolder : SectionPayloadReader, ViewBinding, Converter<Any?, RequestBody>, Pools.Pool<Any> {

    companion object {

        @JvmField
        var instance : TypedHolder? = null

        /**
         * Returns true only after deleting one whole emoji span at a collapsed cursor, and false
         * in every case where nothing was deleted. With the cursor at 5 and a span covering 3..5,
         * backspace removes 3..5, but forward delete does not, because the span does not start at
         * 5.
         */
        @JvmStatic
        fun deleteSpanAtCursor(editable: Editable, event: KeyEvent, isForwardDelete: Boolean): Boolean {
            // Ignore key chords.
            if (!KeyEvent.metaStateHasNoModifiers(event.metaState)) {
                return false
            }
            val currentStart = Selection.getSelectionStart(editable)
            val currentEnd = Selection.getSelectionEnd(editable)
            // A value of -1 means the editable has no selection, so there is no cursor to act on.
            if (currentStart == -1 || currentEnd == -1) {
                return false
            }
            // A range selection is not handled here, only a single cursor position.
            if (currentStart != currentEnd) {
                return false
            }
            val c = currentStart
            // Find all emoji spans at the cursor
            val spans = editable.getSpans(c, c, EmojiSpan::class.java)
            if (spans == null || spans.isEmpty()) {
                return false
            }
            for (span in spans) {
                val start = editable.getSpanStart(span)
                val end = editable.getSpanEnd(span)
                // Because && binds tighter than ||, there are three cases: forward delete at the
                // span start, backspace at the span end, or a cursor strictly inside the span.
                // Only the first matching span is deleted.
                if (isForwardDelete && start == c || !isForwardDelete && end == c || c > start && c < end) {
                    editable.delete(start, end)
                    return true
                }
            }
            return false
        }

        /**
         * Binds with type 10: the root stays in first and is also kept in third, with the list in
         * second, so getRoot returns the swipe-refresh root.
         */
        @JvmStatic
        fun bindSwipeRefreshList(view: View): TypedHolder {
            val inflatedId = R.id.recyclerView
            // The resource name is looked up only to build the error message naming the missing
            // id.
            val id = ViewTextHelpers.findViewByIdRecursive(R.id.recyclerView, view) as RecyclerView? ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(inflatedId)))
            return TypedHolder( view as RgSwipeRefreshLayout, 10, id, view)
        }

        /**
         * The swipe-refresh root of fragment_recycler_view with its list; throws NullPointerException
         * naming the missing id if the list is absent.
         */
        @JvmStatic
        fun bindRecyclerLayout(view: View): TypedHolder {
            val inflatedId = R.id.recycler
            val recycler = ViewTextHelpers.findViewByIdRecursive(R.id.recycler, view) as RecyclerView? ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(inflatedId)))
            // Type 9 keeps the root twice, in first and third, with the list in second.
            return TypedHolder(view as SwipeRefreshLayout, 9, recycler, view)
        }

        /**
         * Subtitle is looked up before title, so when both are missing the exception names the
         * subtitle id. Type 15 makes getRoot return the LinearLayout.
         */
        @JvmStatic
        fun bindTitleSubtitle(view: View): TypedHolder {
            val inflatedId = R.id.subtitle
            val subtitle = ViewTextHelpers.findViewByIdRecursive(R.id.subtitle, view) as TextView? ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(inflatedId)))
            val inflatedId1 = com.brightcove.player.R.id.title
            val title = ViewTextHelpers.findViewByIdRecursive(com.brightcove.player.R.id.title, view) as TextView? ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(inflatedId1)))
            return TypedHolder( view as LinearLayout, 15, subtitle, title)
        }
    }

    /**
     * getRoot and toString switch on this value; the other methods trust the slots without
     * checking it.
     */
    @JvmField
    val type : Int

    @JvmField
    var first : Any? = null

    @JvmField
    var second: Any? = null

    @JvmField
    var third : Any? = null

    /**
     * Stores the arguments in order; the type argument sits between first and second.
     */
    constructor( first : Any?, type: Int, second : Any?, third : Any?) {
        this.type = type
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * Rotates the slots: the second argument becomes first, the third becomes second, and the
     * first becomes third.
     */
    constructor( first : Any?, second : Any?, third: Any?, holder: Boolean, type: Int) {
        this.type = type
        this.first = second
        this.second = third
        this.third = first
    }

    /**
     * Type 28: a state object followed by two optional lists.
     */
    constructor( state : Any, primary : ArrayList<*>?, secondary : ArrayList<*>?) {
        this.type = 28
        this.first = state
        this.second = primary
        this.third = secondary
    }

    constructor( contacts : ContactsView?, firstButton : ContactButton?, secondButton : ContactButton?, thirdButton : ContactButton?) {
        this.type = 16
        this.first = contacts
        this.second = firstButton
        this.third = secondButton
    }

    /**
     * Type 19 built from raw bytes, leaving second empty where the metadata constructor stores an
     * artwork Uri.
     */
    constructor( first : ByteArray?, future: ListenableFuture<*>?) {
        this.type = 19
        this.first = first
        this.second = null
        this.third = future
    }

    /**
     * Type 1: third starts null, which tells postDispatchRunnable there is no earlier runnable to
     * flush.
     */
    constructor( owner : LifecycleOwner) {
        this.type = 1
        this.first = LifecycleRegistry(owner)
        this.second = Handler(Looper.getMainLooper())
    }

    /**
     * The Handler is created first because the main-thread executor in third is built on it.
     */
    constructor( service : ExecutorService) {
        this.type = 21
        this.second = Handler(Looper.getMainLooper())
        this.third = ExecutorCompat.create(this.second as Handler)
        this.first = SerialExecutorImpl(service)
    }

    /**
     * Type 4: the format's container is always transport stream; a null mimeType leaves the sample
     * MIME type unset. init announces this format.
     */
    constructor( mimeType : String?) {
        this.type = 4
        val builder = Format.Builder()
        builder.setContainerMimeType(MimeTypes.normalizeMimeType("video/mp2t"))
        builder.setSampleMimeType(mimeType?.let { MimeTypes.normalizeMimeType(it) })
        this.first = builder.build()
    }

    /**
     * Type 19 from metadata: artwork bytes go in first and the artwork Uri in second.
     */
    constructor( details : MediaMetadata, future: ListenableFuture<*>?) {
        this.type = 19
        this.first = details.artworkData
        this.second = details.artworkUri
        this.third = future
    }

    /**
     * The given stages come first, then silence skipping, then pitch/speed. Pitch/speed starts at
     * neutral speed and pitch 1.0. Second and third keep direct references to the two added stages.
     */
    constructor( stages : Array<AudioProcessor>) {
        this.type = 6
        val silenceSkipping = SilenceSkippingAudioProcessor()
        val pitchSpeed = SonicAudioProcessor()
        pitchSpeed.setSpeed(1.0f)
        pitchSpeed.setPitch(1.0f)
        // The given stages followed by silence skipping and pitch/speed.
        val allStages = arrayOfNulls<AudioProcessor>(stages.size + 2)
        // first refers to the same array filled below, so the later writes show up through it.
        this.first = allStages
        System.arraycopy(stages, 0, allStages, 0, stages.size)
        this.second = silenceSkipping
        this.third = pitchSpeed
        allStages[stages.size] = silenceSkipping
        allStages[stages.size + 1] = pitchSpeed
    }

    constructor() {
        // Type 3: first and second refer to the same empty list.
        this.type = 3
        this.first = Collections.EMPTY_LIST
        this.second = this.first
    }

    constructor( pending : ArrayDeque<*>?, reader : BufferedReader?) {
        // Type 25: third holds the buffered line and starts null, so the first hasNextLine call
        // reads.
        this.type = 25
        this.second = pending
        this.first = reader
    }

    /**
     * Marks a Recyclable as released, clears the object as a list unless the resetter in second
     * has kind 14, then returns the inner pool's result from third.
     */
    override fun release(o: Any): Boolean {
        if (o is Recyclable) {
            o.verifier().isReleased = true
        }
        when ((second as CollectionResetter).kind) {
            14 -> {}
            else -> (o as MutableList<*>).clear()
        }
        return (third as Pools.Pool<Any>).release(o)
    }

    /**
     * Reuses an object from the inner pool in third; when the pool is empty, creates one from the
     * provider in first, logging at verbose level under "FactoryPools". Clearing the released flag
     * mirrors the flag set by release.
     */
    override fun acquire(): Any? {
        var o = (third as Pools.Pool<Any>).acquire()
        if (o == null) {
            val created = (first as ValueProvider).value
            o = created
            if (Log.isLoggable("FactoryPools", 2)) {
                Log.v("FactoryPools", "Created new " + created.javaClass)
            }
        }
        if (o is Recyclable) {
            o.verifier().isReleased = false
        }
        return o
    }

    /**
     * Any runnable still pending is run directly before a new one replaces it, so an earlier event
     * is dispatched before a later one is posted. postAtFrontOfQueue puts the new runnable ahead
     * of queued messages. Each runnable hands its event to the registry once only.
     */
    fun postDispatchRunnable(event: Lifecycle.Event) {
        // Running the earlier runnable here dispatches its event now; its guard then turns the
        // queued copy into a no-op when the handler reaches it.
        val pending = third as Runnable?
        pending?.run()
        val registry = first as LifecycleRegistry
        // Each runnable captures its own flag, so it hands its event to the registry at most once,
        // whether the handler or a later call runs it first.
        var wasExecuted = false
        val runnable = Runnable {
            if (!wasExecuted) {
                registry.handleLifecycleEvent(event)
                wasExecuted = true
            }
        }
        third = runnable
        (second as Handler).postAtFrontOfQueue(runnable)
    }

    /**
     * Hands the runnable to the serial executor that wraps the service given at construction.
     */
    fun executeOnTaskThread(runnable: Runnable) {
        (first as SerialExecutorImpl).execute(runnable)
    }

    /**
     * The new id must be generated before trackId is read. The initial format is announced right
     * away, so consume only re-announces it when the offset changes.
     */
    override fun init(adjuster: TimestampAdjuster, output: ExtractorOutput, idSource: TsPayloadReader.TrackIdGenerator) {
        // Stored here because consume reads the adjuster from second.
        second = adjuster
        idSource.generateNewId()
        val trackSink = output.track(idSource.trackId, 5)
        third = trackSink
        trackSink.format(first as Format)
    }

    override fun consume(data: ParsableByteArray) {
        // Throws NullPointerException when consume is called before init has stored the adjuster.
        Preconditions.checkNotNull(second as TimestampAdjuster?)
        val sdkInt = Util.SDK_INT
        val adjuster = second as TimestampAdjuster
        val lastAdjustedUs = adjuster.lastAdjustedTimestampUs
        val offsetUs = adjuster.timestampOffsetUs
        // Until both the last adjusted timestamp and the offset differ from -9223372036854775807,
        // incoming data is dropped.
        if (lastAdjustedUs != -9223372036854775807L && offsetUs != -9223372036854775807L) {
            val format = first as Format
            // Re-announce the format when the subsample offset changed.
            if (offsetUs != format.subsampleOffsetUs) {
                // If the stored offset is 1000 and the adjuster reports 2000, a new format
                // carrying 2000 is announced and stored in first, so the next comparison is
                // against 2000.
                val updated = format.buildUpon().setSubsampleOffsetUs(offsetUs).build()
                first = updated
                (third as TrackOutput).format(updated)
            }
            // The whole remaining payload becomes one sample stamped with the last adjusted
            // timestamp.
            val size = data.bytesLeft()
            (third as TrackOutput).sampleData(data, size)
            (third as TrackOutput).sampleMetadata(lastAdjustedUs, 1, size, 0, null)
        }
    }

    override fun convert(o: Any?): RequestBody {
        // third holds the string format, second the serializer and first the content type. The
        // value is encoded to a string, then wrapped in a body of that type.
        val format = third as StringFormat
        val contentType = first as MediaType
        val writer = second as SerializationStrategy<Any?>
        val s = format.encodeToString(writer, o)
        return s.toRequestBody(contentType)
    }

    @Throws(IOException::class)
    fun hasNextLine(): Boolean {
        // A non-null third is a line already buffered, so the method returns true without reading.
        val pending = second as ArrayDeque<*>
        if (third as String? == null) {
            if (!pending.isEmpty()) {
                // Queued lines are taken before the reader and are neither trimmed nor skipped
                // when blank; a null entry throws.
                third = Preconditions.checkNotNull(pending.poll() as String?)
                return true
            }
            var line: String
            // Lines read from the reader are trimmed, and blank ones are skipped: "  a " is
            // buffered as "a". At end of stream third ends null and the method returns false.
            do {
                val read = (first as BufferedReader).readLine()
                third = read
                if (read == null) {
                    return false
                }
                line = read.trim()
                third = line
            } while (line.isEmpty())
        }
        return true
    }

    @Throws(IOException::class)
    fun nextLine(): String {
        if (hasNextLine()) {
            val result = third as String
            // Clearing the buffer makes the next hasNextLine fetch a new line instead of returning
            // this one again.
            third = null
            return result
        }
        throw NoSuchElementException()
    }

    override fun getRoot() : View {
        // Types 7 to 16 name their root class; any other type falls through to the DrawsFilterView
        // cast.
        return when (type) {
            7 -> first as ConstraintLayout
            8 -> first as View
            9 -> first as SwipeRefreshLayout
            10 -> first as RgSwipeRefreshLayout
            11 -> first as ConstraintLayout
            12 -> first as ContentViewFlipper
            13 -> first as FrameLayout
            14 -> first as LoaderButton
            15 -> first as LinearLayout
            16 -> first as ContactsView
            else -> first as DrawsFilterView
        }
    }

    override fun toString(): String {
        // Type 26 prints uri, action and mimetype, omitting null ones; with only a uri set the
        // result is "NavDeepLinkRequest{ uri=… }". Other types use the default object string.
        when (type) {
            26 -> {
                val mimeType = third as String?
                val action = second as String?
                val builder = StringBuilder("NavDeepLinkRequest{")
                val uri = first as Uri?
                if (uri != null) {
                    builder.append(" uri=")
                    builder.append(uri.toString())
                }
                if (action != null) {
                    builder.append(" action=")
                    builder.append(action)
                }
                if (mimeType != null) {
                    builder.append(" mimetype=")
                    builder.append(mimeType)
                }
                return builder.append(" }").toString()
            }
            else -> return super.toString()
        }
    }

}
