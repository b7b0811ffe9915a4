package app.gps

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Used as the lazy initializer below; every call builds a new cached pool.
 */
object ThreadPoolFactory : () -> ExecutorService {
	override fun invoke(): ExecutorService = Executors.newCachedThreadPool()
}
