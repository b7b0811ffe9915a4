package analytics.tracking

/** The outcome of a stories load: its data, with the server's message and status code when it sent them. */
abstract class LoadResult<T>(data: T?, message: String?, code: Int?) : ResultHolder(data, message, code) {
    @Suppress("UNCHECKED_CAST")
    val data: T? get() = value as T?
    val message: String? get() = tag
    val code: Int? get() = count
}

/** A load that worked. */
class SuccessResult<T>(data: T?, message: String? = null, code: Int? = null) : LoadResult<T>(data, message, code)
