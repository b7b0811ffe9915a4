package sync

import java.util.concurrent.locks.ReentrantLock

/** The one lock that ViewTextHelpers.syncUriLock takes and releases. */
object LockHolder {
    @JvmField
    val lock = ReentrantLock()
}
