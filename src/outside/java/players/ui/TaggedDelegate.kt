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
import androidx.appcompat.widget.k3_2
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.config2.InitConfig
import app.roles.MultiRoleHolder
import app.schedule.ScheduleFragment
import app.schedule.ScheduleTab
import app.tickets2.p_2
import com.galvimex.dradato.ui.main.matchdetails.MatchDetailsByInfosysActivity
import java.io.EOFException
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.lang.reflect.InvocationTargetException
import java.util.ArrayDeque
import o7.r_2
import o7.s_2
import o7.x_2
import org.chromium.support_lib_boundary.WebSettingsBoundaryInterface
import r1.o0_2
import rj.w_2
import coroutine.flow.l0
import coroutine.flow.r0_2

class TaggedDelegate(@JvmField val delegate: Any?, @JvmField val tag: Int) : k3_2, ml.a_2, n0.a_2, s_2, o7.a_2, i7.b_2, q0.o_2, ri.f_2, ri.n_2, r5.b_2, j5.j_2, s2.h0_2 {
  constructor(context: Context) : this(
    delegate = run {
      d1.n_2(context, 1)
    },
    tag = 2,
  )

  constructor(baseContext: j6.r_2, downloaderContext: u4.j_2) : this(
    delegate = run {
      baseContext
    },
    tag = 16,
  )

  constructor(context: Context, uri: Uri) : this(
    delegate = run {
      // This may be null. close() and f() both tolerate a null client.
      context.contentResolver.acquireUnstableContentProviderClient(uri)
    },
    tag = 5,
  )

  constructor(uri1: Uri, clipDescription: ClipDescription, uri2: Uri?) : this(
    delegate = run {
      // Two different objects are built depending on the API level, both with the same arguments.
      if (Build.VERSION.SDK_INT >= 25) {
        r0.e_2(uri1, clipDescription, uri2)
      } else {
        j6.l_2(uri1, 8, clipDescription, uri2)
      }
    },
    tag = 17,
  )

  constructor(index: Int, owner: Byte) : this(
    delegate = run {
      when (index) {
        9 -> o7.a0_2(7)
        10 -> HashMap<Any?, Any?>()
        6 -> rl.o_2(ql.c_2.l)
        24 -> {
          val looper = Looper.getMainLooper()
          if (Build.VERSION.SDK_INT >= 28) {
            Handler.createAsync(looper)
          } else {
            try {
              // Before API 28, the three-argument Handler constructor is reached by reflection.
              Handler::class.java.getDeclaredConstructor(Looper::class.java, Handler.Callback::class.java, Boolean::class.javaPrimitiveType)
                .newInstance(looper, null, true)
            } catch (e: IllegalAccessException) {
              // If the constructor can't be reached, a plain Handler on the same looper is used,
              // without the third argument.
              Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e)
              Handler(looper)
            } catch (e: InstantiationException) {
              Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e)
              Handler(looper)
            } catch (e: NoSuchMethodException) {
              Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e)
              Handler(looper)
            } catch (e: InvocationTargetException) {
              // Errors thrown inside the constructor are rethrown unwrapped, so callers see the
              // original exception.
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
        28 -> u1.x_2(10)
        else -> ArrayDeque<Any?>()
      }
    },
    tag = index,
  )

  constructor(size: Int) : this(
    delegate = run {
      // All counters start at zero, one per table.
      l0.c(IntArray(size))
    },
    tag = 29,
  )

  override fun close(): Unit {
    val client: ContentProviderClient? = delegate as ContentProviderClient?
    client?.close()
  }

  override fun onVideoSizeChanged(videoSize: r1.u1_2): Unit {}

  override fun a(): Unit {
    (delegate as MatchDetailsByInfosysActivity).presenter?.startPolling()
  }

  override fun d(query: String): Unit {
    when (tag) {
      0 -> {
        (delegate as PlayersContainerFragment).apply {
          // When keepQuery is false the query is ignored once, and every later call is applied.
          if (keepQuery) {
            searchQuery = query
            // An empty query returns to the default mode.
            searchMode = if (searchQuery.isNotEmpty()) SearchMode.SEARCH_PLAYER_MODE else SearchMode.DEFAULT_MODE
            refreshTabFragments()
          }
          keepQuery = true
        }
      }
      else -> {
        val fragment: ScheduleFragment = delegate as ScheduleFragment
        if (fragment.selectedFilter == ScheduleTab.PLAYERS) fragment.filterMatches(animate = true)
      }
    }
  }

  override fun e(query: String): Unit {}
  /**
   * True when the list can't scroll up any further, which means it is at the top.
   */
  override fun m(): Boolean = !((delegate as MultiRoleHolder).first as RecyclerView).canScrollVertically(-1)
  override fun k(): Unit {
    (delegate as s2.k).run {
      if (t1 != null) {
        R0(0, 1)
      }
    }
  }

  override fun o(): Unit {
    (delegate as s2.k).run {
      val listener: a2.y0_2? = J
      listener?.a()
    }
  }

  /**
   * True when the list can't scroll down any further, which means it is at the bottom.
   */
  override fun b(): Boolean = !((delegate as MultiRoleHolder).first as RecyclerView).canScrollVertically(1)
  /**
   * Gives null when there is no client or when the provider call throws RemoteException.
   */
  override fun f(uri: Uri, projection: Array<String>, queryArgs: Array<String>): Cursor? = (delegate as ContentProviderClient?)?.let { client ->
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

  override fun n(assets: AssetManager, path: String): com.bumptech.glide.load.data.d_2 = com.bumptech.glide.load.data.j_2(
    assets,
    path,
    0,
  )

  override fun accept(key: Any?): Unit {
    (delegate as ri.a_2).run()
  }

  override fun apply(value: Any?): Any? = when (tag) {
    26 -> {
      val values = value as Array<*>
      // Exactly three values are required. Each cast below throws if its element has the wrong
      // type.
      if (values.size != 3) {
        throw IllegalArgumentException("Array of size 3 expected but got ${values.size}")
      }
      delegate as ri.g_2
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

  suspend fun collectFlow(collector: p_2): Unit {
    (delegate as r0_2).collect(collector)
  }

  override fun perform(pager: View, handlerCallbacks: q0.g_2?): Boolean = (pager as ViewPager2).let { viewPager ->
    (delegate as z5.g_2).apply {
      val correctCurrent: Int = viewPager.currentItem + 1
      val target = e as ViewPager2
      // The pager moves forward one page, with animation, only when this flag is set. The gesture
      // counts as handled either way.
      if (target.r) {
        target.e(correctCurrent, true)
      }
    }
    return@let true
  }

  @Synchronized
  fun removeRoute(route: nl.r0_2): Unit {
    (delegate as LinkedHashSet<nl.r0_2>).remove(route)
  }

  override fun c(): Unit {
    (delegate as s2.k).run {
      val surface = t1
      if (surface != null) {
        val dispatcher = e1
        val handler: Handler? = dispatcher.b
        if (handler != null) {
          // The time is taken when c() runs, not when the posted task executes.
          val elapsedRealtime: Long = SystemClock.elapsedRealtime()
          handler.post(s2.e0_2(dispatcher, surface, elapsedRealtime))
        }
        // Set whenever a surface exists, even if no handler is available to post to.
        w1 = true
      }
    }
  }

  override fun i(factory: x_2): r_2 = when (tag) {
    8 -> o7.b_2(
      0,
      delegate as AssetManager,
      this,
    )
    9 -> o7.c_2(
      delegate as o7.a0_2,
      1,
    )
    else -> o7.b_2(
      delegate as Resources,
      factory.c(Uri::class.java, InputStream::class.java),
    )
  }

  override fun l(data: Any, file: File, options: i7.i_2): Boolean {
    var outputStream: OutputStream? = null
    var output: Boolean = false
    val inputStream: InputStream = data as InputStream
    val arrayPool: c2.z0 = delegate as c2.z0
    // A 64 KiB buffer is borrowed from the pool and always returned in the finally block, even
    // when the copy fails.
    val arrayToWrite: ByteArray = arrayPool.e(ByteArray::class.java, 65536) as ByteArray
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
      outputStream.close()
      // True is returned only after every byte is written and the close succeeds. Any IOException
      // makes the result false.
      output = true
    } catch (error: IOException) {
      if (Log.isLoggable("StreamEncoder", 3)) {
        Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", error)
      }
    } finally {
      if (outputStream != null) {
        try {
          // Closing a second time after the successful close has no effect.
          outputStream.close()
        } catch (ignored: IOException) {
        }
      }
      arrayPool.i(arrayToWrite)
    }
    return output
  }

  fun setAlgorithmicDarkeningAllowed(): Unit {
    (delegate as WebSettingsBoundaryInterface).setAlgorithmicDarkeningAllowed(true)
  }

  fun setForceDark(): Unit {
    (delegate as WebSettingsBoundaryInterface).setForceDark(2)
  }

  fun incrementTableVersions(tableIds: Set<Int>): Unit {
    // An empty set returns without touching the counters.
    if (!tableIds.isEmpty()) {
      val versions = delegate as r0_2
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
      } while (!versions.g(current, updated))
    }
  }

  fun readFromMemoryCache(data: v6.f_2, key: q6.a_2, size: w6.h_2, scale: w6.g_2): q6.b_2? {
    val memoryCachePolicy = data.i
    val precision = data.q
    if (memoryCachePolicy.a) {
      val memoryCache = (delegate as j6.r_2).c()
      val cacheValue: q6.b_2? = if (memoryCache != null) {
        synchronized(memoryCache.c) {
          val strongEntry = (memoryCache.a.c.c as LinkedHashMap<Any?, Any?>)[key] as q6.d_2?
          var weakValue: q6.b_2? = null
          // The strong cache is checked first. The weak entries are used only when it has no entry
          // for the key.
          var value: q6.b_2? = if (strongEntry != null) q6.b_2(strongEntry.a, strongEntry.b) else null
          if (value == null) {
            val weakCache = memoryCache.b
            val entries = (weakCache.c as LinkedHashMap<Any?, Any?>)[key] as ArrayList<*>?
            if (entries != null) {
              val count = entries.size
              for (index in 0 until count) {
                val entry = entries[index] as q6.f_2
                val image = entry.a.get() as j6.j_2?
                val candidate = if (image != null) q6.b_2(image, entry.b) else null
                if (candidate != null) {
                  weakValue = candidate
                  break
                }
              }
              // Runs even when a weak hit was found, after scanning the entries for the key.
              weakCache.f()
            }
            value = weakValue
          }
          // Entries whose image fails this check are removed from the cache, although the value is
          // still returned for validation.
          if (value != null && !value.a.b()) {
            memoryCache.c(key)
          }
          value
        }
      } else null
      if (cacheValue != null) {
        val image = cacheValue.a
        val bitmapImage: j6.a_2? = if (image is j6.a_2) image else null
        val configValid: Boolean = if (bitmapImage == null) {
          true
        } else {
          val config = bitmapImage.a.config
          u4.j_2.h(data, config ?: Bitmap.Config.ARGB_8888)
        }
        val valid: Boolean
        if (configValid) {
          // A size stored in the key must match the request exactly. No scaling check is done in
          // that case.
          val cachedSize = key.b["coil#size"] as String?
          if (cachedSize != null) {
            valid = cachedSize == size.toString()
          } else {
            val sampled = cacheValue.b["coil#is_sampled"] as? Boolean
            // Without a stored size, the entry is compared only when it was sampled, or when the
            // size is not the original and precision is not INEXACT.
            if ((sampled ?: false) || size != w6.h_2.c && precision != w6.d_2.INEXACT) {
              val width = image.width
              val height = image.height
              val imageSize: w6.h_2 = if (image is j6.a_2) {
                j6.n_2.d(data, v6.g_2.b) as w6.h_2
              } else {
                w6.h_2.c
              }
              val requestWidth = size.a
              val imageWidth = imageSize.a
              val targetWidth = Math.min(
                if (requestWidth is w6.a_2) requestWidth.a else Int.MAX_VALUE,
                if (imageWidth is w6.a_2) imageWidth.a else Int.MAX_VALUE,
              )
              val requestHeight = size.b
              val imageHeight = imageSize.b
              val targetHeight = Math.min(
                if (requestHeight is w6.a_2) requestHeight.a else Int.MAX_VALUE,
                if (imageHeight is w6.a_2) imageHeight.a else Int.MAX_VALUE,
              )
              var multiplier: Double = targetWidth.toDouble() / width
              val heightMultiplier: Double = targetHeight.toDouble() / height
              // When either bound is unbounded (Int.MAX_VALUE), the requested scale is ignored and
              // FIT is used.
              val resolvedScale = if (targetWidth != Int.MAX_VALUE && targetHeight != Int.MAX_VALUE) scale else w6.g_2.FIT
              // Pick the larger multiplier for the first scale, the smaller one for the second.
              val difference: Int = when (resolvedScale.ordinal) {
                0 -> if (multiplier > heightMultiplier) {
                  Math.abs(targetWidth - width)
                } else {
                  multiplier = heightMultiplier
                  Math.abs(targetHeight - height)
                }
                1 -> if (multiplier < heightMultiplier) {
                  Math.abs(targetWidth - width)
                } else {
                  multiplier = heightMultiplier
                  Math.abs(targetHeight - height)
                }
                else -> throw NoWhenBranchMatchedException()
              }
              // A mismatch of at most one pixel is accepted. For example, with a 200x200 request
              // and a 400x300 image, the width multiplier is 0.5 and the height multiplier is
              // 0.667. The first scale keeps 0.667 with a difference of 100, so the first
              // precision rejects it and the second accepts it.
              valid = if (difference > 1) {
                when (precision.ordinal) {
                  0 -> multiplier == 1.0
                  1 -> multiplier <= 1.0
                  else -> throw NoWhenBranchMatchedException()
                }
              } else {
                true
              }
            } else {
              valid = true
            }
          }
        } else {
          valid = false
        }
        if (valid) {
          return cacheValue
        }
      }
    }
    return null
  }

  fun writeToMemoryCache(key: q6.a_2?, data: v6.f_2, result: n6.a_2): Boolean {
    if (key != null && data.i.b && result.a.b()) {
      val memoryCache = (delegate as j6.r_2).c()
      if (memoryCache != null) {
        val extras = LinkedHashMap<String, Any>()
        // The sampled flag is read back by readFromMemoryCache when checking size.
        extras["coil#is_sampled"] = result.b
        val diskCacheKey = result.d
        if (diskCacheKey != null) {
          extras["coil#disk_cache_key"] = diskCacheKey
        }
        val image = result.a
        val immutableExtras = j8.j_2.D(extras)
        // Locks on the same object as readFromMemoryCache, so a write and a lookup never
        // interleave.
        synchronized(memoryCache.c) {
          val imageSize: Long = image.a()
          // A negative size stops the write before anything is stored.
          if (imageSize < 0L) {
            throw IllegalStateException("Image size must be non-negative: $imageSize")
          }
          memoryCache.a.a(key, image, immutableExtras, imageSize)
        }
        return true
      }
    }
    return false
  }

  fun computeCacheKey(data: v6.f_2, model: Any, options: v6.l_2, eventListener: j6.f_2): q6.a_2? {
    val memoryCachePolicy = data.i
    val extras = data.d
    if (memoryCachePolicy != v6.b_2.DISABLED) {
      val keyers = (delegate as j6.r_2).d.c
      val count = keyers.size
      var cacheKey: String? = null
      for (index in 0 until count) {
        val pair = keyers[index] as qj.j_2
        val keyer = pair.a as o6.a_2
        if ((pair.b as kotlin.jvm.internal.e_2).d(model)) {
          cacheKey = when (keyer.a) {
            0 -> {
              val uri = model as j6.x_2
              if (uri.c == "android.resource") {
                val configuration = options.a.resources.configuration
                // The uiMode mask (0x30) holds the night-mode bits, so light and dark resources
                // get separate keys.
                uri.toString() + ":" + (configuration.uiMode and 0x30)
              } else {
                null
              }
            }
            1 -> {
              val uri = model as j6.x_2
              val scheme = uri.c
              if (scheme != null && scheme != "file" || uri.e == null) {
                null
              } else if (uri.c == "file" && rj.k.X(j6.n_2.g(uri)) == "android_asset" || !(j6.n_2.e(options, v6.g_2.c) as Boolean)) {
                null
              } else {
                val path = j6.n_2.f(uri)
                if (path != null) {
                  // Include the last modification time so that changed files get a new key.
                  val lastModified = options.f.C(d2.i_2.u(path)).g as Long?
                  "$uri-$lastModified"
                } else {
                  null
                }
              }
            }
            else -> (model as j6.x_2).a
          }
          // The first keyer that matches the model and gives a non-null key wins.
          if (cacheKey != null) {
            break
          }
        }
      }
      if (cacheKey == null) {
        return null
      }
      // When this list is non-empty, the requested size is added to the key so reads can compare
      // it exactly.
      if (!(j6.n_2.d(data, v6.g_2.a) as List<*>).isEmpty()) {
        val map = w_2.K(extras)
        map.put("coil#size", options.b.toString())
        return q6.a_2(cacheKey, map)
      }
      return q6.a_2(cacheKey, extras)
    }
    return null
  }

  /**
   * An empty pool gives a fresh instance, so this never returns null.
   */
  fun acquirePooled(): m7.b_2 = (delegate as ArrayDeque<m7.b_2>).run {
    synchronized(this) {
      poll()
    }
  } ?: m7.b_2()
  fun releasePooled(`object`: m7.b_2): Unit {
    (delegate as ArrayDeque<m7.b_2>).run {
      synchronized(this) {
        // The pool keeps at most 10 objects, and extra released objects are dropped.
        if (size < 10) offer(`object`)
      }
    }
  }

  fun peekId3Metadata(
    input: u2.o_2,
    framePredicate: i3.g_2?,
    maxSearchBytes: Int,
  ): o0_2? {
    val scratch = delegate as u1.x_2
    var metadata: o0_2? = null
    var peekedId3Bytes = 0
    while (true) {
      var searched = 0
      // Slide a 10 byte window over the input until an ID3 tag or a valid header is found.
      while (true) {
        // The window spans 10 bytes inside a 20-byte buffer. The first pass reads all 10, and
        // later passes read one byte at end - 1. When offset wraps back to 0, the last 9 bytes are
        // copied to the front so the window stays contiguous.
        val offset = searched % 10
        val end = offset + 10
        if (offset == 0 && searched != 0) {
          val buffer = scratch.a
          System.arraycopy(buffer, 10, buffer, 0, 9)
        }
        val length: Int = if (searched == 0) 10 else 1
        try {
          input.a(end - length, length, scratch.a)
        } catch (e: EOFException) {
          input.e()
          input.h(peekedId3Bytes)
          return metadata
        }
        scratch.N(offset)
        scratch.M(end)
        if (scratch.a() < 3) {
          throw IndexOutOfBoundsException("position=" + scratch.b + ", limit=" + scratch.c)
        }
        val id = scratch.D()
        scratch.b -= 3
        val tagStart = scratch.b
        if (id == 4801587) {
          scratch.O(6)
          val framesLength = scratch.z()
          // The 10-byte header is added to the frames length. For example, a frames length of 1000
          // gives a tag of 1010 bytes.
          val tagLength = framesLength + 10
          // Only the first tag is parsed into metadata. Later tags are skipped, but they still
          // count toward peekedId3Bytes.
          if (metadata == null) {
            val id3Data = ByteArray(tagLength)
            System.arraycopy(scratch.a, tagStart, id3Data, 0, 10)
            input.a(10, framesLength, id3Data)
            metadata = i3.i_2(framePredicate).H(tagLength, id3Data)
          } else {
            input.h(framesLength)
          }
          peekedId3Bytes += tagLength
          break
        }
        if (u2.b_2.i(scratch.i()) == -1) {
          if (searched == 0) {
            // The buffer is reset to 20 bytes only on the first miss, before the window starts
            // sliding.
            scratch.c(20)
          }
          searched++
          if (searched <= maxSearchBytes) {
            continue
          }
        }
        input.e()
        input.h(peekedId3Bytes)
        return metadata
      }
    }
  }
}
