/*
 * Wraps one untyped delegate object with an integer tag, and each interface or helper method casts
 * that delegate to the one type it needs. Some methods also branch on the tag to choose between
 * two delegate types. The secondary constructors build the delegate and set the tag, so a caller
 * must pair each method with an instance built for it; otherwise a cast throws ClassCastException.
 * The delegates include a content provider client for querying and closing, a state flow of int
 * counters, a scratch buffer for peeking at ID3 tags, and an array pool for writing streams to
 * files.
 */
package players.ui

import android.content.ClipDescription
import android.content.ContentProviderClient
import android.content.Context
import android.content.res.AssetManager
import android.content.res.Resources
import android.database.Cursor
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.RemoteException
import android.os.SystemClock
import android.util.Log
import android.view.View
import androidx.media3.common.Player
import androidx.media3.extractor.MpegAudioUtil
import androidx.media3.extractor.metadata.id3.Id3Decoder
import androidx.core.view.inputmethod.InputContentInfoCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.config2.InitConfig
import app.roles.MultiRoleHolder
import app.schedule.ScheduleFragment
import app.schedule.ScheduleTab
import com.galvimex.dradato.ui.main.matchdetails.MatchDetailsByInfosysActivity
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.data.StreamAssetPathFetcher
import java.io.EOFException
import java.io.Closeable
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.lang.reflect.InvocationTargetException
import java.util.ArrayDeque
import com.bumptech.glide.load.model.AssetUriLoader
import me.everything.android.ui.overscroll.adapters.IOverScrollDecoratorAdapter
import org.chromium.support_lib_boundary.WebSettingsBoundaryInterface
import com.bumptech.glide.load.model.ResourceLoader
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.FlowCollector
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
import com.bumptech.glide.load.Encoder
import com.bumptech.glide.load.Options
import okhttp3.Route
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import androidx.core.view.accessibility.AccessibilityViewCommand
import androidx.media3.common.Metadata
import androidx.media3.common.VideoSize
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Function3
import androidx.media3.common.util.ParsableByteArray
import androidx.media3.extractor.ExtractorInput

class TaggedDelegate(@JvmField val delegate: Any?, @JvmField val tag: Int) : Closeable, Player.Listener, AssetUriLoader.AssetFetcherFactory<InputStream>, Encoder<Any>, AccessibilityViewCommand, Consumer<Any?>, Function<Any, Any?>, IOverScrollDecoratorAdapter {
  /**
   * Acquires an unstable client for the provider behind the uri, which Android returns as null
   * when no provider matches; close and f both use safe calls so a null delegate is tolerated.
   */
  constructor(context: Context, uri: Uri) : this(
    delegate = kotlin.run {
      context.contentResolver.acquireUnstableContentProviderClient(uri)
    },
    tag = 5,
  )

  constructor(uri1: Uri, clipDescription: ClipDescription, uri2: Uri?) : this(
    delegate = kotlin.run {
      InputContentInfoCompat(uri1, clipDescription, uri2)
    },
    tag = 17,
  )

  /**
   * Chooses the delegate by index, and the index also becomes the tag; owner is never read. For
   * example, 28 gives the 10-byte scratch buffer that peekId3Metadata expects, 18 gives the set
   * that removeRoute edits, and any unlisted index gives an empty ArrayDeque.
   */
  constructor(index: Int, owner: Byte) : this(
    delegate = kotlin.run {
      when (index) {
        10 -> HashMap<Any?, Any?>()
        24 -> {
          val looper = Looper.getMainLooper()
          // API 28 and later offer Handler.createAsync; older levels reach the hidden
          // three-argument constructor by reflection, passing true as the last argument.
          if (Build.VERSION.SDK_INT >= 28) {
            Handler.createAsync(looper)
          } else {
            try {
              Handler::class.java.getDeclaredConstructor(Looper::class.java, Handler.Callback::class.java, Boolean::class.javaPrimitiveType)
                .newInstance(looper, null, true)
            } catch (e: IllegalAccessException) {
              // Reflection failures fall back to an ordinary Handler on the main looper, which is
              // not created async.
              Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e)
              Handler(looper)
            } catch (e: InstantiationException) {
              Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e)
              Handler(looper)
            } catch (e: NoSuchMethodException) {
              Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e)
              Handler(looper)
            } catch (e: InvocationTargetException) {
              // Unwraps the constructor's own failure: runtime exceptions and errors are rethrown
              // unchanged, and any other cause is wrapped in a RuntimeException.
              val target = e.cause
              when {
                target is RuntimeException -> throw target
                target is Error -> throw target
                else -> throw RuntimeException(target)
              }
            }
          }
        }
        18 -> LinkedHashSet<Any?>()
        28 -> ParsableByteArray(10)
        else -> ArrayDeque<Any?>()
      }
    },
    tag = index,
  )

  /**
   * Starts with size zeroed counters; incrementTableVersions and collectFlow both expect this
   * delegate.
   */
  constructor(size: Int) : this(
    delegate = kotlin.run {
      MutableStateFlow(IntArray(size))
    },
    tag = 29,
  )

  /**
   * A null delegate does nothing, and a delegate of any other type throws on the cast.
   */
  override fun close(): Unit {
    val client: ContentProviderClient? = delegate as ContentProviderClient?
    client?.close()
  }

  override fun onVideoSizeChanged(videoSize: VideoSize): Unit {}

  fun a(): Unit {
    (delegate as MatchDetailsByInfosysActivity).presenter?.startPolling()
  }

  /**
   * Tag 0 means the delegate is a PlayersContainerFragment and any other tag a ScheduleFragment.
   * When keepQuery is false the query is dropped and only the flag is set, so later calls take
   * effect. For example, "" selects DEFAULT_MODE and "ab" selects SEARCH_PLAYER_MODE before the
   * tabs refresh.
   */
  fun d(query: String): Unit {
    when (tag) {
      0 -> {
        (delegate as PlayersContainerFragment).apply {
          if (keepQuery) {
            searchQuery = query
            searchMode = if (searchQuery.isNotEmpty()) SearchMode.SEARCH_PLAYER_MODE else SearchMode.DEFAULT_MODE
            refreshTabFragments()
          }
          keepQuery = true
        }
      }
      else -> {
        val fragment: ScheduleFragment = delegate as ScheduleFragment
        if (fragment.selectedFilter == ScheduleTab.PLAYERS) fragment.filterMatches(true)
      }
    }
  }

  fun e(query: String): Unit {}
  /**
   * Both edge checks use the RecyclerView in the holder's first slot: -1 tests upward and 1
   * downward, and being unable to scroll that way means the list is at that edge.
   */
  override fun isInAbsoluteStart(): Boolean = !((delegate as MultiRoleHolder).first as RecyclerView).canScrollVertically(-1)

  override fun isInAbsoluteEnd(): Boolean = !((delegate as MultiRoleHolder).first as RecyclerView).canScrollVertically(1)

  override fun getView(): View = (delegate as MultiRoleHolder).first as RecyclerView
  /**
   * The selection has a single placeholder, so queryArgs should hold one value. A null client
   * returns null, and a RemoteException is logged and also returns null.
   */
  fun f(uri: Uri, projection: Array<String>, queryArgs: Array<String>): Cursor? = (delegate as ContentProviderClient?)?.let { client ->
    try {
      client.query(
        uri,
        projection,
        "query = ?",
        queryArgs,
        null,
        null,
      )
    } catch (exception: RemoteException) {
      Log.w("FontsProvider", "Unable to query the content provider", exception)
      null
    }
  }

  /**
   * i passes this instance to AssetUriLoader as its fetcher factory, which calls this method.
   */
  override fun buildFetcher(assets: AssetManager, path: String): DataFetcher<InputStream> = StreamAssetPathFetcher(
    assets,
    path,
  )

  /**
   * The received item is ignored, and every call just runs the delegate Action.
   */
  override fun accept(key: Any?): Unit {
    (delegate as Action).run()
  }

  /**
   * Tag 26 expects an array of an InitConfig and two Booleans and returns their AND; for example,
   * [config, true, false] gives false. Any other tag treats the delegate as a Class and casts
   * value to it.
   */
  override fun apply(value: Any): Any? = when (tag) {
    26 -> {
      val values = value as Array<*>
      if (values.size != 3) {
        throw IllegalArgumentException("Array of size 3 expected but got ${values.size}")
      }
      delegate as Function3<*, *, *, *>
      val initConfig = values[0]
      val isSecondEnabled = values[1]
      val isThirdEnabled = values[2]
      val thirdFlag = isThirdEnabled as Boolean
      val secondFlag = isSecondEnabled as Boolean
      initConfig as InitConfig
      // The configuration only has to be present; the result combines both flags.
      secondFlag && thirdFlag
    }
    else -> (delegate as Class<*>).cast(value)
  }

  suspend fun collectFlow(collector: FlowCollector<Any?>): Unit {
    (delegate as MutableStateFlow<Any?>).collect(collector)
  }

  /**
   * Reads the current page from the pager argument but moves the delegate pager one page past it,
   * with smooth scrolling, and only when user input is enabled. It returns true whether or not it
   * moved.
   */
  override fun perform(pager: View, handlerCallbacks: AccessibilityViewCommand.CommandArguments?): Boolean = (pager as ViewPager2).let { viewPager ->
    (delegate as ViewPager2).apply {
      val correctCurrent: Int = viewPager.currentItem + 1
      val target = this
      if (target.isUserInputEnabled) {
        target.setCurrentItem(correctCurrent, true)
      }
    }
    return@let true
  }

  /**
   * Synchronized on this instance so concurrent removals do not corrupt the LinkedHashSet.
   */
  @Synchronized
  fun removeRoute(route: Route): Unit {
    (delegate as LinkedHashSet<Route>).remove(route)
  }

  /**
   * Tag 8 expects an AssetManager delegate; otherwise it expects Resources and builds on the
   * factory's Uri-to-InputStream loader.
   */
  fun i(factory: MultiModelLoaderFactory): ModelLoader<*, *> = when (tag) {
    8 -> AssetUriLoader(
      delegate as AssetManager,
      this,
    )
    else -> ResourceLoader(
      delegate as Resources,
      factory.build(Uri::class.java, InputStream::class.java),
    )
  }

  /**
   * Copies the stream into the file through a pooled 65536-byte buffer. It returns true only when
   * the copy and the close both succeed; an IOException is logged when that logging level is
   * enabled, and the method returns false.
   */
  override fun encode(data: Any, file: File, options: Options): Boolean {
    var outputStream: OutputStream? = null
    var output: Boolean = false
    val inputStream: InputStream = data as InputStream
    val arrayPool: ArrayPool = delegate as ArrayPool
    val arrayToWrite: ByteArray = arrayPool.get(65536, ByteArray::class.java)
    try {
      outputStream = FileOutputStream(file)
      while (true) {
        val bytesRead: Int = inputStream.read(arrayToWrite)
        if (bytesRead != -1) {
          outputStream.write(arrayToWrite, 0, bytesRead)
        } else {
          break
        }
      }
      // Closing inside the try makes a failed flush count as failure; the finally close then only
      // covers the error paths.
      outputStream.close()
      output = true
    } catch (error: IOException) {
      if (Log.isLoggable("StreamEncoder", 3)) {
        Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", error)
      }
    } finally {
      if (outputStream != null) {
        try {
          outputStream.close()
        } catch (ignored: IOException) {
        }
      }
      // The buffer goes back to the pool on every path, success or failure.
      arrayPool.put(arrayToWrite)
    }
    return output
  }

  fun setAlgorithmicDarkeningAllowed(): Unit {
    (delegate as WebSettingsBoundaryInterface).setAlgorithmicDarkeningAllowed(true)
  }

  fun setForceDark(): Unit {
    (delegate as WebSettingsBoundaryInterface).setForceDark(2)
  }

  /**
   * Builds a fresh copy instead of changing the array in place. Indexes in tableIds get one added,
   * and ids outside the array are ignored; for example, [0,2,5] with {1,7} becomes [0,3,5]. An
   * empty set leaves the flow untouched.
   */
  fun incrementTableVersions(tableIds: Set<Int>): Unit {
    if (!tableIds.isEmpty()) {
      val versions = delegate as MutableStateFlow<Any?>
      var current: Any?
      var updated: IntArray
      // Retry until the counters are swapped without a concurrent change.
      do {
        current = versions.value
        val counts = current as IntArray
        updated = IntArray(counts.size)
        for (index in 0 until counts.size) {
          updated[index] = if (tableIds.contains(index)) counts[index] + 1 else counts[index]
        }
      } while (!versions.compareAndSet(current, updated))
    }
  }

  /**
   * Only peeks at the input. It decodes the first tag, skips any tags that follow, and on exit
   * resets the peek position and advances it past the peeked tags, so the next read starts right
   * after them. It returns null when no tag is found.
   */
  fun peekId3Metadata(
    input: ExtractorInput,
    framePredicate: Id3Decoder.FramePredicate?,
    maxSearchBytes: Int,
  ): Metadata? {
    val scratch = delegate as ParsableByteArray
    var metadata: Metadata? = null
    var peekedId3Bytes = 0
    while (true) {
      var searched = 0
      // Slide a 10 byte window over the input until an ID3 tag or a valid header is found.
      while (true) {
        // The window is scratch[offset, offset+10). When offset wraps back to 0, bytes 10..18 move
        // to 0..8 and one new byte fills index 9; for example, this happens at searched=10.
        val offset = searched % 10
        val end = offset + 10
        if (offset == 0 && searched != 0) {
          val buffer = scratch.data
          System.arraycopy(buffer, 10, buffer, 0, 9)
        }
        // The first pass reads all 10 bytes, and each later pass appends one byte at the window's
        // end.
        val length: Int = if (searched == 0) 10 else 1
        try {
          input.peekFully(scratch.data, end - length, length)
        } catch (e: EOFException) {
          input.resetPeekPosition()
          input.advancePeekPosition(peekedId3Bytes)
          return metadata
        }
        scratch.setPosition(offset)
        scratch.setLimit(end)
        if (scratch.bytesLeft() < 3) {
          throw IndexOutOfBoundsException("position=" + scratch.position + ", limit=" + scratch.limit())
        }
        val id = scratch.readUnsignedInt24()
        scratch.position -= 3
        val tagStart = scratch.position
        // The size field starts 6 bytes into the header, and the header's 10 bytes are added to
        // it; for example, framesLength 100 gives tagLength 110.
        if (id == 4801587) {
          scratch.skipBytes(6)
          val framesLength = scratch.readSynchSafeInt()
          val tagLength = framesLength + 10
          if (metadata == null) {
            val id3Data = ByteArray(tagLength)
            System.arraycopy(scratch.data, tagStart, id3Data, 0, 10)
            input.peekFully(id3Data, 10, framesLength)
            metadata = Id3Decoder(framePredicate).decode(id3Data, tagLength)
          } else {
            input.advancePeekPosition(framesLength)
          }
          peekedId3Bytes += tagLength
          // Restarts the search at searched 0, so a tag right after this one is also found.
          break
        }
        // A valid frame header ends the search. Otherwise the window slides by one byte, and on
        // the first miss the scratch grows to 20 bytes so offset+10 can reach 19.
        if (MpegAudioUtil.getFrameSize(scratch.readInt()) == -1) {
          if (searched == 0) {
            scratch.reset(20)
          }
          searched++
          if (searched <= maxSearchBytes) {
            continue
          }
        }
        // Reached when a frame header is found or more than maxSearchBytes bytes have been
        // searched.
        input.resetPeekPosition()
        input.advancePeekPosition(peekedId3Bytes)
        return metadata
      }
    }
  }
}
