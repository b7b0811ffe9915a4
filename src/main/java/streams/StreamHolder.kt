package streams

import java.io.Closeable

/** The stream that ExceptionTrackingSource (mode 2) closes together with its source. */
class StreamHolder(val stream: Closeable)
