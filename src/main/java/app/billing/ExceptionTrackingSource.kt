package app.billing

import java.io.IOException
import streams.StreamHolder
import okio.BufferedSource
import okio.Buffer
import okio.ForwardingSource
import okio.Source

/**
 * Forwards reads to the wrapped source. In mode 0 an IOException thrown while reading is stored
 * in the backing ErrorHolder; in modes 1 and 3 the thrown exception is kept in [holder]. In mode 2
 * closing also closes the held stream.
 */
class ExceptionTrackingSource : ForwardingSource {
    val mode: Int
    var holder: Any? = null

    constructor(holder: ErrorHolder, source: BufferedSource) : super(source) {
        mode = 0
        this.holder = holder
    }

    /**
     * Here holder stays null until a read fails.
     */
    constructor(source: Source, mode: Int) : super(source) {
        this.mode = mode
    }

    constructor(holder: StreamHolder, source: Source) : super(source) {
        mode = 2
        this.holder = holder
    }

    @Throws(IOException::class)
    override fun close() {
        // The held stream is closed before the forwarded source. If that close throws, super.close
        // is skipped.
        if (mode == 2) {
            val inner = holder as StreamHolder
            inner.stream.close()
        }
        super.close()
    }

    /**
     * Every recorded exception is rethrown unchanged, so callers see the same failure. Mode 1
     * records any Exception, while modes 0 and 3 record only IOException.
     */
    @Throws(IOException::class)
    override fun read(sink: Buffer, byteCount: Long): Long {
        return when (mode) {
            0 -> try {
                super.read(sink, byteCount)
            } catch (e: IOException) {
                val h = holder as ErrorHolder
                h.holder = e
                throw e
            }
            1 -> try {
                super.read(sink, byteCount)
            } catch (e: Exception) {
                holder = e
                throw e
            }
            3 -> try {
                super.read(sink, byteCount)
            } catch (e: IOException) {
                holder = e
                throw e
            }
            else -> super.read(sink, byteCount)
        }
    }
}
