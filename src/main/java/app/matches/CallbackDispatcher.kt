/*
 * Routes callbacks from several screens and Rx chains through one class. Each interface method
 * casts [target] to the type it expects, then either delegates to it or does the work itself. The
 * Rx methods (accept and both apply overloads) branch on kind. onRefresh, call, onConfigureTab,
 * onCommitContent and onComplete ignore kind and assume one fixed target type each, so a
 * dispatcher only works on the interface that matches its target; any other cast throws
 * ClassCastException. The largest path is onComplete: it parses a downloaded model file into
 * tensors, renames them, builds a Model and then resolves a rule file for every queued ModelTask.
 */
package app.matches

import android.content.ClipData
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.view.ContentInfoCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.FragmentActivity
import app.faq.FaqQuestionsFragment
import androidx.core.view.inputmethod.InputConnectionCompat
import app.podcasts.PodcastsPage
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.common.collect.ImmutableList
import com.galvimex.dradato.ui.podcasts.PodcastsActivity
import app.crash2.CrashShield
import downloads.FileDownloadCallback
import downloads.FileDownloadTask
import io.didomi.sdk.Didomi
import io.didomi.sdk.functionalinterfaces.DidomiCallable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import modelkit.Model
import modelkit.ModelManager
import modelkit.ModelTask
import modelkit.Tensor
import org.json.JSONArray
import org.json.JSONObject
import tasks.RuleFileHandler
import java.io.DataInputStream
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Arrays
import app.menu.SettingsFragment
import androidx.core.view.inputmethod.InputContentInfoCompat
import androidx.media3.extractor.text.CuesWithTiming

/**
 * Adapts callbacks of several screens to the listener interfaces they are registered with;
 * [kind] selects the behaviour.
 */
@Suppress("UNCHECKED_CAST")
class CallbackDispatcher : Consumer<Any?>, Function<Any, Any?>,
    TabLayoutMediator.TabConfigurationStrategy,
    BiFunction<Any, Any, Any?>, InputConnectionCompat.OnCommitContentListener, DidomiCallable,
    FileDownloadCallback, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Object the callbacks act on; its expected type depends on which interface method is called
     * and, for the Rx methods, on kind.
     */
    private val target: Any
    /**
     * Selector read only by accept and the two apply overloads; the other callbacks never look at
     * it.
     */
    private val kind: Int

    /**
     * Both values stay fixed for the dispatcher's lifetime; nothing checks that target fits kind
     * until a callback casts it.
     */
    constructor(target: Any, kind: Int) {
        this.target = target
        this.kind = kind
    }

    /**
     * Pull-to-refresh reloads the FAQ list through the fragment's presenter; target must be a
     * FaqQuestionsFragment.
     */
    override fun onRefresh() {
        (target as FaqQuestionsFragment).presenter.loadFaqs()
    }

    /**
     * Kind 0 runs a MatchesResultHandler, which the matches view model uses as its error consumer.
     * Kind 12 appends each emitted cue to an ImmutableList builder. Every other kind calls target
     * as a one-argument function, so the listed numbers behave exactly like the else branch.
     */
    override fun accept(t: Any?) {
        when (kind) {
            0 -> (target as MatchesResultHandler).invoke(t)
            2, 3 -> (target as (Any?) -> Any?).invoke(t)
            5, 9 -> (target as (Any?) -> Any?).invoke(t)
            6 -> (target as (Any?) -> Any?).invoke(t)
            12 -> (target as ImmutableList.Builder<CuesWithTiming>).add(t as CuesWithTiming)
            16, 17 -> (target as (Any?) -> Any?).invoke(t)
            19 -> (target as (Any?) -> Any?).invoke(t)
            20, 21, 22 -> (target as (Any?) -> Any?).invoke(t)
            23 -> (target as (Any?) -> Any?).invoke(t)
            25 -> (target as (Any?) -> Any?).invoke(t)
            else ->
                (target as (Any?) -> Any?).invoke(t)
        }
    }

    /**
     * Passes p0 to the function in target and casts its result: kind 15 expects a Map, every other
     * kind a List; null passes either cast, a value of another type throws ClassCastException
     * inside the Rx chain.
     */
    override fun apply(p0: Any): Any? {
        return when (kind) {
            15 -> (target as (Any) -> Any?).invoke(p0) as Map<*, *>?
            27 -> (target as (Any) -> Any?).invoke(p0) as List<*>?
            else ->
                (target as (Any) -> Any?).invoke(p0) as List<*>?
        }
    }

    /**
     * Reads a model file: a 4-byte little-endian header length, a JSON header mapping tensor
     * names to their dimensions, then the float data of each tensor in sorted name order.
     */
    override fun onComplete(file: File) {
        // Tasks waiting for this model; each one gets its rule file resolved once the model is
        // built.
        val sequenceDataArr = target as ArrayList<ModelTask>

        fun readTensors(): HashMap<String, Tensor>? {
            // While CrashShield tracks ModelManager, parsing is skipped and no model is produced.
            if (CrashShield.isTracked(ModelManager::class.java)) {
                return null
            }
            try {
                val inputStream: InputStream = FileInputStream(file)
                val inBytes: ByteArray = try {
                    val dataStream = DataInputStream(inputStream)
                    // The array is sized from available() on a freshly opened file stream and
                    // filled with readFully, so the whole file is held in memory at once.
                    val bytes = ByteArray(inputStream.available())
                    dataStream.readFully(bytes)
                    bytes
                } finally {
                    inputStream.close()
                }
                val numBytesAvailable: Int = inBytes.size

                // Fewer than 4 bytes cannot hold the header length prefix.
                if (numBytesAvailable < 4) {
                    return null
                }
                val buffer: ByteBuffer = ByteBuffer.wrap(inBytes, 0, 4)
                buffer.order(ByteOrder.LITTLE_ENDIAN)
                val headerLength: Int = buffer.getInt()
                // Example: a header length of 20 puts the JSON at bytes 4 to 23 and the first
                // tensor block at offset 24.
                var baseOffset = headerLength + 4

                // The file must be long enough to hold the whole declared header before that
                // header is decoded.
                if (numBytesAvailable < baseOffset) {
                    return null
                }

                val headerJsonStr = String(inBytes, 4, headerLength, Charsets.UTF_8)
                val header = JSONObject(headerJsonStr)
                // Keys are sorted so that tensor blocks are read in ascending name order; sorting
                // is skipped when there are zero or one keys.
                val keys: JSONArray = header.names()!!
                val length = keys.length()
                val sortedKeys: Array<String?> = arrayOfNulls(length)
                for (i in 0 until length) {
                    sortedKeys[i] = keys.getString(i)
                }
                if (length > 1) {
                    Arrays.sort(sortedKeys)
                }

                val sequenceDataMap = HashMap<String, Tensor>()
                for (name in sortedKeys) {
                    if (name == null) continue
                    val dimsJson: JSONArray = header.getJSONArray(name)
                    val dimsLength: Int = dimsJson.length()
                    val dims = IntArray(dimsLength)
                    // The element count is the product of the dimensions; for example, [2, 3]
                    // gives 6 floats and a 24-byte block.
                    var elementsCount = 1
                    for (i in 0 until dimsLength) {
                        dims[i] = dimsJson.getInt(i)
                        elementsCount *= dims[i]
                    }
                    val blockSize: Int = elementsCount * 4

                    // A block that runs past the end of the file makes the whole read return null
                    // rather than a partial map.
                    if (baseOffset + blockSize > numBytesAvailable) {
                        return null
                    }
                    val blockBuffer: ByteBuffer = ByteBuffer.wrap(inBytes, baseOffset, blockSize)
                    blockBuffer.order(ByteOrder.LITTLE_ENDIAN)
                    val data = Tensor(dims)
                    // Copies the little-endian floats into the tensor's own array; baseOffset then
                    // advances to the next block.
                    blockBuffer.asFloatBuffer().get(data.values, 0, elementsCount)
                    sequenceDataMap[name] = data
                    baseOffset += blockSize
                }

                return sequenceDataMap
            } catch (e: Exception) {
                // An unreadable file yields no model
                return null
            } catch (e: Throwable) {
                // Throwables that are not Exceptions are reported to CrashShield under
                // ModelManager before returning null.
                CrashShield.reportCrash(ModelManager::class.java, e)
                return null
            }
        }

        // Maps raw tensor names to cleaned names through Model.nameMapping. Names absent from the
        // mapping keep their raw name, while an unavailable mapping (tracked by CrashShield, or
        // throwing) makes the rename return null.
        fun renameTensors(rawSequenceDataMap: HashMap<String, Tensor>): HashMap<String, Tensor>? {
            val sequenceDataMap = HashMap<String, Tensor>()
            val rawToCleanedName: Map<String, String>? = if (!CrashShield.isTracked(Model::class.java)) {
                try {
                    Model.nameMapping
                } catch (e: Throwable) {
                    CrashShield.reportCrash(Model::class.java, e)
                    null
                }
            } else {
                null
            }
            // The null mapping is only checked inside the loop, so an empty tensor map yields an
            // empty map even when no mapping is available.
            for ((key, data) in rawSequenceDataMap) {
                var cleaned: String = key
                if ((rawToCleanedName ?: return null).containsKey(key)) {
                    cleaned = rawToCleanedName[key] ?: return null
                }
                sequenceDataMap[cleaned] = data
            }
            return sequenceDataMap
        }

        // Reading, renaming and constructing run in sequence; a null at any stage leaves model
        // null, and then no task is processed.
        val rawSequenceDataMap: HashMap<String, Tensor>? = readTensors()
        val sequenceDataMap: HashMap<String, Tensor>? =
            if (rawSequenceDataMap != null) renameTensors(rawSequenceDataMap) else null

        var model: Model? = null
        if (sequenceDataMap != null) {
            try {
                // A constructor exception is swallowed, so a malformed tensor set also ends with
                // no rule files resolved.
                model = Model(sequenceDataMap)
            } catch (e: Exception) {
                model = null
            }
        }

        model?.let { m ->
            for (sequenceData in sequenceDataArr) {
                // Rule files are cached per player tag and rule id in the ModelManager directory;
                // for example, tag "p" and rule 7 give "p_7_rule".
                val ruleFileName = "${sequenceData.playerTag}_${sequenceData.ruleId}_rule"
                val baseUrl: String? = sequenceData.baseUrl

                // Handler kind 23 receives the task and the shared model; the same handler serves
                // as the download callback and for direct completion.
                val callback = RuleFileHandler(23, sequenceData, m)
                val ruleFile = File(ModelManager.directory(), ruleFileName)
                // Downloads only when a base URL exists and the file is not cached yet. Otherwise
                // the handler receives the local file at once, even when it does not exist because
                // no URL was given.
                if (baseUrl != null && !ruleFile.exists()) {
                    FileDownloadTask(baseUrl, ruleFile, callback).execute()
                } else {
                    callback.onComplete(ruleFile)
                }
            }
        }
    }

    /**
     * Bridges an IME content commit to the edit text's receive-content pipeline. On API 25 and
     * above, when the permission flag is set, it first requests read permission, then attaches the
     * platform content info to a copy of the extras, leaving the caller's bundle unchanged.
     */
    override fun onCommitContent(contentInfo: InputContentInfoCompat, flags: Int, opts: Bundle?): Boolean {
        val editText = target as AppCompatEditText
        var extras: Bundle? = opts
        val sdkInt = Build.VERSION.SDK_INT
        // Flag 1 asks for a read permission on the content URI
        if (sdkInt >= 25 && (flags and 1) != 0) {
            try {
                contentInfo.requestPermission()
            } catch (e: Exception) {
                Log.w(
                    "InputConnectionCompat",
                    "Can't insert content from IME; requestPermission() failed",
                    e
                )
                // A failed permission request rejects the commit without inserting anything.
                return false
            }
            val platformInfo = contentInfo.unwrap() as Parcelable?
            extras = if (extras == null) {
                Bundle()
            } else {
                Bundle(extras)
            }
            extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", platformInfo)
        }
        val clipData = ClipData(
            contentInfo.description,
            ClipData.Item(contentInfo.contentUri)
        )
        // Source 2: content inserted by an input method
        val builder = ContentInfoCompat.Builder(clipData, 2)
        builder.setLinkUri(contentInfo.linkUri)
        builder.setExtras(extras)
        // performReceiveContent returns the part no receiver consumed, so true means the view took
        // all of the content.
        return ViewCompat.performReceiveContent(editText, builder.build()) == null
    }

    /**
     * Opens the consent preferences screen for the fragment's activity; nothing happens while the
     * fragment is detached and activity is null.
     */
    override fun call() {
        val activity: FragmentActivity? = (target as SettingsFragment).activity
        activity?.let { Didomi.getInstance().showPreferences(it) }
    }

    /**
     * Each tab's title comes from the season of the podcast page at the same position in the
     * activity's pager adapter; an item that is not a PodcastsPage throws.
     */
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val podcastsActivity = target as PodcastsActivity
        val seasonItem = podcastsActivity.pagerAdapter.items[position] as PodcastsPage
        tab.setText(seasonItem.season.title)
    }

    /**
     * Combines two values through the function in target: kind 7 must return an ArrayList and
     * every other kind a Pair. Because both casts are non-null, a null result throws.
     */
    override fun apply(p0: Any, p1: Any): Any {
        return when (kind) {
            7 -> (target as (Any, Any) -> Any?).invoke(p0, p1) as ArrayList<*>
            else ->
                (target as (Any, Any) -> Any?).invoke(p0, p1) as Pair<*, *>
        }
    }
}
