package analytics.tracking

/** A load that failed, with what data came with it (the stored stories, say). */
class ErrorResult<T>(data: T?, message: String?, code: Int?) : LoadResult<T>(data, message, code)
