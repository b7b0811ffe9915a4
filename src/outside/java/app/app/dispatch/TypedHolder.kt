package app.dispatch

import app.ui.text.ViewTextHelpers
import android.content.Context
import android.database.Cursor
import android.graphics.Paint
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.Selection
import android.util.Log
import android.util.SparseArray
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.work.OverwritingInputMerger
import androidx.work.impl.WorkDatabase_Impl
import audio.AudioStage
import audio.AudioStageFormat
import audio.PitchSpeedStage
import audioeffects.SilenceSkipStage
import androidx.viewbinding.ViewBinding
import bodies.BodyBuilders
import com.google.common.base.Preconditions
import com.google.common.util.concurrent.FutureCallback
import com.google.common.util.concurrent.ListenableFuture
import com.galvimex.androlandgarros.R
import com.galvimex.dradato.coreui.ui.LoaderButton
import com.galvimex.dradato.ui.main.draws.DrawsFilterView
import com.galvimex.dradato.ui.views.ContactButton
import com.galvimex.dradato.ui.views.ContactsView
import com.galvimex.dradato.ui.views.ContentViewFlipper
import com.galvimex.dradato.ui.views.swiperefresh.RgSwipeRefreshLayout
import converters.BodyConverterConfig
import daynight.TwilightInfo
import emoji.EmojiCallback
import emoji.EmojiGlyphEntry
import emoji.EmojiMatcher
import emoji.EmojiNode
import emoji.EmojiReplacementSpan
import emoji.GlyphCheck
import emoji.PaintGlyphCheck
import emoji.PreloadCallback
import emojimeta.MetadataRepository
import encoding.ValueWriter
import entries.EntryValue
import extractors.ExtractorSink
import extractors.TrackSink
import functional.SingleArgFunction
import http.ContentType
import http.RequestBodies
import java.io.BufferedReader
import java.io.IOException
import java.nio.ByteBuffer
import java.util.ArrayDeque
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.NoSuchElementException
import java.util.UUID
import java.util.concurrent.ExecutorService
import jsonformat.JsonTextFormat
import listops.CollectionOps
import mainthread.HandlerExecutor
import mediacore.MediaDetails
import mediacore.MimeTypeUtil
import mediacore.TrackFormat
import mediacore.TrackFormatBuilder
import mediaroute.RouteButtonHost
import mediasource.PeriodHandle
import mediautil.ByteReader
import mediautil.PlatformUtil
import mediautil.TimeOffsetAdjuster
import playback.PeriodKey
import player.PlayerHost
import playerviews.HostListener
import app.resource.ValueProvider
import pooling.Recyclable
import pools.BoundedObjectPool
import pool.ObjectPool
import resetters.CollectionResetter
import roomdb.BoundQuery
import roomdb.DatabaseBase
import roomdb.SharedStatement
import spans.SpanProvider
import sqlitedb.CompiledStatement
import taskexec.TaskRunner
import taskqueue.SerialTaskExecutor
import textcompat.PaintSupport
import tsreader.SectionPayloadConsumer
import tsreader.TrackIdSource
import widgets.ContentPanel
import workmodel.SystemIdDeleteStatement
import workmodel.SystemIdInsertAdapter
import workmodel.SystemIdRecord
import workmodel.WorkSpecEntry

// Multi-purpose holder; what it does depends on [type] and the objects kept in first/second/third.
class TypedHolder : SectionPayloadConsumer, ViewBinding, TaskRunner, SingleArgFunction<Any?, Any?>,
    ObjectPool<Any?>, FutureCallback<Any?> {

    companion object {

        @JvmField
        var instance : TypedHolder? = null

        /**
         * Deletes a whole emoji span in one key press. Returns true only when a span was removed,
         * so the caller can consume the key.
         */
        @JvmStatic
        fun deleteSpanAtCursor(editable: Editable, event: KeyEvent, isForwardDelete: Boolean): Boolean {
            // Ignore key chords.
            if (!KeyEvent.metaStateHasNoModifiers(event.metaState)) {
                return false
            }
            val currentStart = Selection.getSelectionStart(editable)
            val currentEnd = Selection.getSelectionEnd(editable)
            if (currentStart == -1 || currentEnd == -1) {
                return false
            }
            // A selection range is left to the normal delete handling. Only a collapsed cursor is
            // handled here.
            if (currentStart != currentEnd) {
                return false
            }
            val c = currentStart
            // Find all emoji spans at the cursor
            val spans = editable.getSpans(c, c, EmojiReplacementSpan::class.java)
            if (spans == null || spans.isEmpty()) {
                return false
            }
            for (span in spans) {
                val start = editable.getSpanStart(span)
                val end = editable.getSpanEnd(span)
                // Forward delete removes a span that starts at the cursor, and backspace removes
                // one that ends there. A cursor strictly inside a span removes the whole span.
                // Only the first match is deleted.
                if (isForwardDelete && start == c || !isForwardDelete && end == c || c > start && c < end) {
                    editable.delete(start, end)
                    return true
                }
            }
            return false
        }

        /**
         * Throws NullPointerException naming the missing id if the child view is absent.
         */
        @JvmStatic
        fun bindSwipeRefreshList(view: View): TypedHolder {
            val inflatedId = R.id.recyclerView
            val id = ViewTextHelpers.findViewByIdRecursive(R.id.recyclerView, view) as RecyclerView? ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(inflatedId)))
            return TypedHolder( view as RgSwipeRefreshLayout, 10, id, view)
        }

        @JvmStatic
        fun bindTitleSubtitle(view: View): TypedHolder {
            val inflatedId = R.id.subtitle
            val subtitle = ViewTextHelpers.findViewByIdRecursive(R.id.subtitle, view) as TextView? ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(inflatedId)))
            val inflatedId1 = com.brightcove.player.R.id.title
            val title = ViewTextHelpers.findViewByIdRecursive(com.brightcove.player.R.id.title, view) as TextView? ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(inflatedId1)))
            return TypedHolder( view as LinearLayout, 15, subtitle, title)
        }
    }

    @JvmField
    val type : Int

    @JvmField
    var first : Any? = null

    @JvmField
    var second: Any? = null

    @JvmField
    var third : Any? = null

    constructor( first : Any?, type: Int, second : Any?, third : Any?) {
        this.type = type
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * The arguments are stored rotated: the first goes to third, the second to first, and the
     * third to second.
     */
    constructor( first : Any?, second : Any?, third: Any?, holder: Boolean, type: Int) {
        this.type = type
        this.first = second
        this.second = third
        this.third = first
    }

    constructor( state : Any, primary : ArrayList<*>?, secondary : ArrayList<*>?) {
        this.type = 28
        this.first = state
        this.second = primary
        this.third = secondary
    }

    constructor( database : WorkDatabase_Impl?) {
        this.type = 5
        this.first = database
        this.second = SystemIdInsertAdapter(database, 2)
        this.third = SystemIdDeleteStatement(database, 0)
    }

    constructor( owner : androidx.lifecycle.d0_2?) {
        this.type = 1
        this.first = androidx.lifecycle.c0_2(owner)
        this.second = Handler(Looper.getMainLooper())
    }

    constructor( contacts : ContactsView?, firstButton : ContactButton?, secondButton : ContactButton?, thirdButton : ContactButton?) {
        this.type = 16
        this.first = contacts
        this.second = firstButton
        this.third = secondButton
    }

    constructor( service : ExecutorService?) {
        this.type = 21
        this.second = Handler(Looper.getMainLooper())
        this.third = HandlerExecutor(this, 4)
        this.first = SerialTaskExecutor(service)
    }

    /**
     * The container is always MPEG-TS. Only the sample MIME type comes from the argument.
     */
    constructor( mimeType : String?) {
        this.type = 4
        val builder = TrackFormatBuilder()
        builder.containerMimeType = MimeTypeUtil.normalize("video/mp2t")
        builder.sampleMimeType = MimeTypeUtil.normalize(mimeType)
        this.first = TrackFormat(builder)
    }

    constructor( context: Context?, locationManager: LocationManager?)  {
        this.type = 29
        this.third = TwilightInfo()
        this.first = context
        this.second = locationManager
    }

    /**
     * With no artwork URI, second is null.
     */
    constructor( first : ByteArray?, future: ListenableFuture<*>?) {
        this.type = 19
        this.first = first
        this.second = null
        this.third = future
    }

    constructor( details : MediaDetails, future: ListenableFuture<*>?) {
        this.type = 19
        this.first = details.artworkData
        this.second = details.artworkUri
        this.third = future
    }

    /**
     * New work gets a random id, and its worker class name is added as a tag. The input merger
     * defaults to OverwritingInputMerger.
     */
    constructor( workerClass : Class<*>) {
        this.type = 2
        val set = HashSet<String>()
        this.third = set
        this.first = UUID.randomUUID()
        this.second = WorkSpecEntry((this.first as UUID).toString(), workerClass.name)
        set.add(workerClass.name)
        (this.second as WorkSpecEntry).inputMergerClassName = OverwritingInputMerger::class.java.name
    }

    /**
     * First and second must be set before preloading, because process reads the repository from
     * second. Each preload allows one emoji and passes replaceAll, so no glyph check is made.
     */
    constructor( repository : MetadataRepository?, spanProvider : SpanProvider?, glyphCheck : PaintGlyphCheck?, set : Set<*>) {
        this.type = 18
        this.first = spanProvider
        this.second = repository
        this.third = glyphCheck
        if (!set.isEmpty()) {
            // Run every preloaded code point sequence through the matcher once.
            for (codePoints in set as Set<IntArray>) {
                val s = String(codePoints, 0, codePoints.size)
                val callback = PreloadCallback(s, 0)
                process(s, 0, s.length, 1, true, callback)
            }
        }
    }

    /**
     * The given stages come first, then silence skipping, then pitch/speed. Pitch/speed starts at
     * neutral speed and pitch 1.0 with every format NOT_SET. Second and third keep direct
     * references to the two added stages.
     */
    constructor( stages : Array<AudioStage>) {
        this.type = 6
        val silenceSkipping = SilenceSkipStage()
        val pitchSpeed = PitchSpeedStage()
        pitchSpeed.speed = 1.0f
        pitchSpeed.pitch = 1.0f
        val notSet = AudioStageFormat.NOT_SET
        pitchSpeed.pendingInputFormat = notSet
        pitchSpeed.pendingOutputFormat = notSet
        pitchSpeed.inputFormat = notSet
        pitchSpeed.outputFormat = notSet
        pitchSpeed.buffer = AudioStage.EMPTY_BUFFER
        pitchSpeed.outputBuffer = AudioStage.EMPTY_BUFFER
        pitchSpeed.pendingOutputSampleRate = -1
        // The given stages followed by silence skipping and pitch/speed.
        val allStages = arrayOfNulls<AudioStage>(stages.size + 2)
        this.first = allStages
        System.arraycopy(stages, 0, allStages, 0, stages.size)
        this.second = silenceSkipping
        this.third = pitchSpeed
        allStages[stages.size] = silenceSkipping
        allStages[stages.size + 1] = pitchSpeed
    }

    /**
     * Both slots share the same immutable empty list.
     */
    constructor() {
        this.type = 3
        this.first = Collections.EMPTY_LIST
        this.second = this.first
    }

    constructor( value : EntryValue, json : String, serviceNames : ArrayList<*>) {
        this.type = 27
        this.first = value
        this.second = json
        this.third = CollectionOps.snapshot(serviceNames)
    }

    constructor( host : PlayerHost?) {
        this.type = 20
        this.third = host
        this.first = HostListener(this)
    }

    /**
     * First maps each PeriodHandle to the PeriodKey it was registered under.
     */
    constructor( registry : ResourceRegistry?, key : PeriodKey?) {
        this.type = 0
        this.third = registry
        this.first = HashMap<Any?, Any?>()
        this.second = key
    }

    constructor( pending : ArrayDeque<*>?, reader : BufferedReader?) {
        this.type = 25
        this.second = pending
        this.first = reader
    }

    /**
     * Marks the object released and clears it as a list unless the resetter kind is 14. Returns
     * whatever the bounded pool returns, which may refuse the object.
     */
    override fun release(o: Any?): Boolean {
        if (o is Recyclable) {
            o.verifier().isReleased = true
        }
        when ((second as CollectionResetter).kind) {
            14 -> {}
            else -> (o as MutableList<*>).clear()
        }
        return (third as BoundedObjectPool<Any?>).release(o)
    }

    /**
     * Takes an object from the bounded pool and creates one through the factory when the pool is
     * empty. Recyclable objects are marked not released before they are handed out.
     */
    override fun acquire(): Any? {
        var o = (third as BoundedObjectPool<Any?>).acquire()
        if (o == null) {
            val created = (first as ValueProvider).value
            o = created
            // 2 is Log.VERBOSE, so creation is only logged when verbose logging is on for the
            // "FactoryPools" tag.
            if (Log.isLoggable("FactoryPools", 2)) {
                Log.v("FactoryPools", "Created new " + created.javaClass)
            }
        }
        if (o is Recyclable) {
            o.verifier().isReleased = false
        }
        return o
    }

    fun executeOnTaskThread(runnable: Runnable) {
        (first as SerialTaskExecutor).execute(runnable)
    }

    /**
     * Returns a request that holds the current id, spec and tag set. It then gives the holder a
     * new id and a copy of the spec, so later changes made through the holder do not alter the
     * returned request's spec.
     */
    fun build(): androidx.work.p_2 {
        val id = first as UUID
        val spec = second as WorkSpecEntry
        val tags = third as HashSet<*>

        val request = androidx.work.p_2()
        request.a = id
        request.b = spec
        request.c = tags

        val isContentUriTriggerConfigured: Boolean
        val constraints = spec.constraints
        isContentUriTriggerConfigured = if (Build.VERSION.SDK_INT >= 24 && constraints.h.a.size > 0) {
        true
        } else {
            constraints.d || constraints.b || constraints.c
        }

        // An expedited spec combined with any of these constraints is rejected with
        // IllegalArgumentException before anything is replaced.
        if (spec.expedited && isContentUriTriggerConfigured) {
            throw IllegalArgumentException(("Expedited jobs only support network and storage constraints"))
        }
        // Prepare a fresh copy of the spec under a new id for the next request.
        first = UUID.randomUUID()
        val source = second as WorkSpecEntry
        val copy = WorkSpecEntry()
        // Defaults are set first and then overwritten by the source's values, so each field not
        // copied below keeps its default.
        copy.state = 1
        copy.output = androidx.work.h_2.c
        copy.input = copy.output
        copy.constraints = androidx.work.d_2.i
        copy.backoffPolicy = 1
        copy.backoffDelayDuration = 30000L
        copy.scheduleRequestedAt = -1L
        copy.outOfQuotaPolicy = 1
        copy.id = source.id
        copy.workerClassName = source.workerClassName
        copy.state = source.state
        copy.inputMergerClassName = source.inputMergerClassName

        copy.input = androidx.work.h_2(source.input)

        copy.output = androidx.work.h_2(source.output)

        copy.initialDelay = source.initialDelay
        copy.intervalDuration = source.intervalDuration
        copy.flexDuration = source.flexDuration

        val sourceConstraints = source.constraints
        val constraintsCopy = androidx.work.d_2(0)
        constraintsCopy.a = 1
        constraintsCopy.f = -1L
        constraintsCopy.g = -1L
        constraintsCopy.h = androidx.work.f_2()
        constraintsCopy.b = sourceConstraints.b
        constraintsCopy.c = sourceConstraints.c
        constraintsCopy.a = sourceConstraints.a
        constraintsCopy.d = sourceConstraints.d
        constraintsCopy.e = sourceConstraints.e
        constraintsCopy.h = sourceConstraints.h
        copy.constraints = constraintsCopy

        copy.runAttemptCount = source.runAttemptCount
        copy.backoffPolicy = source.backoffPolicy
        copy.backoffDelayDuration = source.backoffDelayDuration
        copy.periodStartTime = source.periodStartTime
        copy.minimumRetentionDuration = source.minimumRetentionDuration
        copy.scheduleRequestedAt = source.scheduleRequestedAt
        copy.expedited = source.expedited
        copy.outOfQuotaPolicy = source.outOfQuotaPolicy
        second = copy

        // The copy's id is set last, to the new UUID, replacing the source id it was given above.
        copy.id = (first as UUID).toString()

        return request
    }

    /**
     * The new id must be generated before checkInitialized and before trackId is read. The initial
     * format is announced right away, so consume only re-announces it when the offset changes.
     */
    override fun init(adjuster: TimeOffsetAdjuster, output: ExtractorSink, idSource: TrackIdSource) {
        second = adjuster
        idSource.generateNewId()
        idSource.checkInitialized()
        val trackSink = output.track(idSource.trackId, 5)
        third = trackSink
        trackSink.format(first as TrackFormat)
    }

    /**
     * Each call writes the remaining bytes as one sample at the last adjusted time. Data is
     * dropped until both the adjusted time and the offset differ from -9223372036854775807.
     */
    override fun consume(data: ByteReader) {
        Preconditions.checkNotNull(second as TimeOffsetAdjuster?)
        val sdkInt = PlatformUtil.sdkInt
        val adjuster = second as TimeOffsetAdjuster
        // Reading lastUnadjustedUs and offsetUs under the adjuster's lock keeps the two from
        // different updates out of one sum.
        val lastAdjustedUs = synchronized(adjuster) {
            val lastUnadjustedUs = adjuster.lastUnadjustedUs
            if (lastUnadjustedUs != -9223372036854775807L) lastUnadjustedUs + adjuster.offsetUs else adjuster.firstSampleTimeUs()
        }
        val offsetUs = (second as TimeOffsetAdjuster).currentOffsetUs()
        if (lastAdjustedUs != -9223372036854775807L && offsetUs != -9223372036854775807L) {
            val format = first as TrackFormat
            // Re-announce the format when the subsample offset changed.
            if (offsetUs != format.subsampleOffsetUs) {
                val builder = format.buildUpon()
                builder.subsampleOffsetUs = offsetUs
                val updated = TrackFormat(builder)
                first = updated
                (third as TrackSink).format(updated)
            }
            // The size is taken before sampleData, which consumes the reader, so the metadata size
            // matches the bytes written.
            val size = data.bytesLeft()
            (third as TrackSink).sampleData(size, data)
            (third as TrackSink).sampleMetadata(lastAdjustedUs, 1, size, 0, null)
        }
    }

    override fun transform(o: Any?): Any? {
        val config = third as BodyConverterConfig
        val contentType = first as ContentType
        val writer = second as ValueWriter
        val s = (config.format as JsonTextFormat).encodeToString(writer, o)
        val factory = RequestBodies.factory
        return BodyBuilders.fromString(s, contentType)
    }

    /**
     * A null id binds SQL NULL, which "=" never matches, so the result is null. Only the first row
     * is read. The cursor and statement are released even if reading throws.
     */
    fun  getSystemIdInfo(s: String?): SystemIdRecord? {
        val db: DatabaseBase = first as WorkDatabase_Impl
        var _info: SystemIdRecord? = null
        val _statement: BoundQuery = BoundQuery.acquire(1, "SELECT `SystemIdInfo`.`work_spec_id` AS `work_spec_id`, `SystemIdInfo`.`system_id` AS `system_id` FROM SystemIdInfo WHERE work_spec_id=?")
        if (s == null) {
            _statement.bindNull(1)
        } else {
            _statement.bindString(1, s)
        }
        db.assertNotMainThread()
        val _cursor: Cursor = com.bumptech.glide.f_2.y(db, _statement)
        try {
            val _cursorIndexOfWorkSpecId = com.bumptech.glide.e_2.m(_cursor, "work_spec_id")
            val _cursorIndexOfSystemId = com.bumptech.glide.e_2.m(_cursor, "system_id")
            if (_cursor.moveToFirst()) {
                val _tmpWorkSpecId: String? = _cursor.getString(_cursorIndexOfWorkSpecId)
                val _tmpSystemId: Int
                _tmpSystemId = _cursor.getInt(_cursorIndexOfSystemId)
                _info = SystemIdRecord(_tmpWorkSpecId, _tmpSystemId)
            }
        } finally {
            _cursor.close()
            _statement.release()
        }
        return _info
    }

    /**
     * Results are cached per entry: low bits 0 mean unchecked, 1 means no glyph, 2 means the paint
     * has the glyph. Later calls skip the paint check.
     */
    fun hasGlyph(sequence: CharSequence, start: Int, end: Int, entry: EmojiGlyphEntry): Boolean {
        // The two low bits cache whether the glyph is known to exist.
        if ((entry.cacheFlags and 3) == 0) {
            val checker = third as GlyphCheck
            val item = entry.metadataItem()
            val offset = item.a(8)
            if (offset != 0) {
                (item.d as ByteBuffer).getShort(offset + item.a)
            }
            val paintCheck = checker as PaintGlyphCheck
            val cache = PaintGlyphCheck.stringBuilderCache
            if (cache.get() == null) {
                cache.set(StringBuilder())
            }
            val builder = cache.get() as StringBuilder
            // The StringBuilder is per-thread and reused, so it is cleared before the range is
            // copied in.
            builder.setLength(0)
            for (i in start until end) {
                builder.append(sequence[i])
            }
            val paint: Paint = paintCheck.textPaint
            val s = builder.toString()
            val apiLevel = PaintSupport.apiLevel
            val hasGlyph = paint.hasGlyph(s)
            // Bit 4 is kept as it was, and only the two cache bits are rewritten.
            val kept = entry.cacheFlags and 4
            entry.cacheFlags = if (hasGlyph) kept or 2 else kept or 1
        }
        return (entry.cacheFlags and 3) == 2
    }

    /**
     * Third holds the line peeked ahead. While it is non-null this returns true without reading.
     */
    @Throws(IOException::class)
    fun hasNextLine(): Boolean {
        val pending = second as ArrayDeque<*>
        if (third as String? == null) {
            if (!pending.isEmpty()) {
                // Queued lines are returned before the reader is touched, and they are not
                // trimmed.
                third = Preconditions.checkNotNull(pending.poll() as String?)
                return true
            }
            var line: String
            do {
                val read = (first as BufferedReader).readLine()
                third = read
                if (read == null) {
                    return false
                }
                // Lines from the reader are trimmed and blank ones skipped. At end of input, third
                // stays null and this returns false.
                line = read.trim()
                third = line
            } while (line.isEmpty())
        }
        return true
    }

    fun insertSystemIdInfo(info: SystemIdRecord?) {
        val db: DatabaseBase = first as WorkDatabase_Impl
        db.assertNotMainThread()
        // setTransactionSuccessful runs only after the insert returns, so an insert that throws
        // leaves the transaction unmarked when it ends.
        db.beginTransaction()
        try {
            (second as SystemIdInsertAdapter).insert(info)
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    @Throws(IOException::class)
    fun nextLine(): String {
        if (hasNextLine()) {
            val result = third as String
            // Clearing third makes the next call peek a fresh line.
            third = null
            return result
        }
        throw NoSuchElementException()
    }

    override fun onFailure(t: Throwable) {
        val placeholder = first as View
        placeholder.visibility = View.GONE
    }

    /**
     * Swaps the placeholder for the loaded button. The button takes the placeholder's id, layout
     * params and child index.
     */
    override fun onSuccess(result: Any?) {
        val child = result as View
        val parent = second as ViewGroup
        val placeholder = first as View
        val parentParams = placeholder.layoutParams
        check(parentParams != null) { "The media route button placeholder missing layout params." }
        child.id = R.id.exo_media_route_button_placeholder
        child.layoutParams = parentParams
        // The index must be read before removeView, or it would be -1.
        val parentIndex = parent.indexOfChild(placeholder)
        parent.removeView(placeholder)
        parent.addView(child, parentIndex)
        child.visibility = View.VISIBLE
        val host = third as RouteButtonHost
        host.owner.register(child, true)
    }

    /**
     * Any runnable still pending is run directly before a new one replaces it, so an earlier event
     * is dispatched before a later one is posted. postAtFrontOfQueue puts the new runnable ahead
     * of queued messages.
     */
    fun postDispatchRunnable(event: androidx.lifecycle.p_2?) {
        val pending = third as androidx.lifecycle.e1_2?
        pending?.run()
        val runnable = androidx.lifecycle.e1_2(first as androidx.lifecycle.c0_2?, event)
        third = runnable
        (second as Handler).postAtFrontOfQueue(runnable)
    }

    /**
     * Walks the code points in [start, end) through the emoji metadata trie. It reports each emoji
     * found to callback.handleEmoji and stops after maxEmojiCount emojis, or once the callback
     * returns false. When replaceAll is false, sequences the paint can already draw are left
     * alone. The return value is always callback.getResult().
     */
    fun process(sequence: CharSequence, start: Int, end: Int, maxEmojiCount: Int, replaceAll: Boolean, callback: EmojiCallback): Any? {
        val matcher = EmojiMatcher((second as MetadataRepository).rootNode as EmojiNode)
        var offset = start
        var codePoint = Character.codePointAt(sequence, offset)
        var addedCount = 0
        var continueProcessing = true
        outer@ while (true) {
            val matchStart = offset
            while (offset < end && addedCount < maxEmojiCount && continueProcessing) {
                val children: SparseArray<*>? = matcher.currentNode.children
                val next: EmojiNode? = if (children == null) {
                    null
                } else {
                    children.get(codePoint) as EmojiNode?
                }
                // 1: no match, 2: keep walking, 3: emoji found
                val action: Int
                if (matcher.state != 2) {
                    if (next == null) {
                        matcher.reset()
                        action = 1
                    } else {
                        matcher.state = 2
                        matcher.currentNode = next
                        matcher.depth = 1
                        action = 2
                    }
                } else if (next != null) {
                    matcher.currentNode = next
                    matcher.depth++
                    action = 2
                } else if (codePoint == 65038) {
                    // 65038 is U+FE0E, which asks for text presentation. It ends a partial match
                    // as "no match", so the sequence is not turned into an emoji.
                    matcher.reset()
                    action = 1
                } else if (codePoint != 65039) {
                    // Reached when the current code point extends nothing and is not U+FE0F. The
                    // sequence walked so far counts as an emoji only if its node carries an entry.
                    val current = matcher.currentNode
                    if (current.entry != null) {
                        // A match of a single code point needs emoji style to count, so plain
                        // symbols that also have emoji forms are left as text.
                        if (matcher.depth == 1) {
                            if (!matcher.isEmojiStyle()) {
                                matcher.reset()
                                action = 1
                            } else {
                                matcher.flushNode = matcher.currentNode
                                matcher.reset()
                                action = 3
                            }
                        } else {
                            matcher.flushNode = current
                            matcher.reset()
                            action = 3
                        }
                    } else {
                        matcher.reset()
                        action = 1
                    }
                } else {
                    // 65039 (U+FE0F) with no matching child keeps the walk going, so the selector
                    // becomes part of the matched range.
                    action = 2
                }
                matcher.lastCodePoint = codePoint
                if (action != 1) {
                    if (action != 2) {
                        if (action != 3) {
                            continue
                        }
                        // The matched range is [matchStart, offset). Offset is not advanced here,
                        // so the code point that ended the match starts the next attempt.
                        if (!replaceAll && hasGlyph(sequence, matchStart, offset, matcher.flushNode.entry)) {
                            continue@outer
                        }
                        continueProcessing = callback.handleEmoji(sequence, matchStart, offset, matcher.flushNode.entry)
                        addedCount++
                        continue@outer
                    }
                    offset = Character.charCount(codePoint) + offset
                    if (offset < end) {
                        codePoint = Character.codePointAt(sequence, offset)
                    }
                    continue
                }
                // On no match, matching restarts one code point after matchStart rather than at
                // offset, so a failed long walk does not swallow a shorter emoji starting inside
                // it.
                offset = Character.charCount(Character.codePointAt(sequence, matchStart)) + matchStart
                if (offset < end) {
                    codePoint = Character.codePointAt(sequence, offset)
                }
                continue@outer
            }
            // Covers a match still open when the range ends. Nothing after it can end the walk, so
            // the same entry, depth, style, count and glyph rules are applied here.
            if (matcher.state == 2 && matcher.currentNode.entry != null && (matcher.depth > 1 || matcher.isEmojiStyle()) && addedCount < maxEmojiCount && continueProcessing
                    && (replaceAll || !hasGlyph(sequence, matchStart, offset, matcher.currentNode.entry))) {
                callback.handleEmoji(sequence, matchStart, offset, matcher.currentNode.entry)
            }
            return callback.getResult()
        }
    }

    fun  p(handle: PeriodHandle?) {
        // Throws NullPointerException for a handle with no mapping. The mapping is removed before
        // the count drops.
        val key = Preconditions.checkNotNull((first as HashMap<Any?, Any?>).remove(handle) as PeriodKey?)
        val registry = third as ResourceRegistry
        val counter = registry.counters.get(key) as ReferenceCounter?
        if (counter != null) {
            synchronized(counter) {
                counter.count--
            }
            return
        }
    }

    fun  removeSystemIdInfo(s: String?) {
        val db: DatabaseBase = first as WorkDatabase_Impl
        db.assertNotMainThread()
        val stmt: SharedStatement = third as SystemIdDeleteStatement
        val _stmt: CompiledStatement = stmt.acquire()
        if (s == null) {
            _stmt.bindNull(1)
        } else {
            _stmt.bindString(1, s)
        }
        // The compiled statement is handed back in finally so it can be reused after a failure.
        db.beginTransaction()
        try {
            _stmt.executeUpdateDelete()
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
            stmt.release(_stmt)
        }
    }

    @Synchronized
    fun oEmbedResponse() {
        val registry = third as ResourceRegistry
        registry.worker.resetState()
    }

    /**
     * Types 7 to 16 map to their root views. Any other type is treated as a DrawsFilterView.
     */
    override fun getRoot() : View {
        return when (type) {
            7 -> first as ConstraintLayout
            8 -> first as ContentPanel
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
        when (type) {
            // Only the non-null uri, action and mimetype parts are printed.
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
