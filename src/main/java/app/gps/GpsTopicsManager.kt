package app.gps

import java.util.concurrent.ExecutorService
import java.util.concurrent.atomic.AtomicBoolean

object GpsTopicsManager {
	private val TAG = GpsTopicsManager::class.java.toString()
	/**
	 * Created on first access only, then reused for the life of the process.
	 */
	private val executor : ExecutorService by lazy(ThreadPoolFactory)
	val started = AtomicBoolean(false)
}
