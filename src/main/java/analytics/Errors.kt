package analytics

import analytics.tracking.ApiError
import analytics.tracking.ErrorMapper
import retrofit2.HttpException

/**
 * The API error of a failed request: its HTTP status and message. Failures that are not HTTP
 * errors have none.
 */
object Errors {
    fun toApiError(error: Throwable): ApiError? = (error as? HttpException)?.let { ErrorMapper.toApiError(it) }
}
