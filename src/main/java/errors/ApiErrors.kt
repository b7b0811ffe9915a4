package errors

import analytics.tracking.ApiError
import analytics.tracking.ErrorMapper
import java.io.IOException
import retrofit2.HttpException

/**
 * A network failure as the stories API reports it: code -1 and the failure's message.
 */
fun IOException.toApiError(): ApiError = ErrorMapper.fromIOException(this)

/**
 * An HTTP error as the stories API reports it: its status and the message found in its body.
 */
fun HttpException.toApiError(): ApiError = ErrorMapper.toApiError(this)
