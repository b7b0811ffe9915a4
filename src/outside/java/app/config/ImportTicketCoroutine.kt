package app.config

import app.api.model.ErrorEnvelope
import app.core.awaitBody
import app.core.logError
import app.core.logger
import app.core.rethrowIfCancellation
import app.home2.ActionExecutor
import app.json.toRequestBody
import app.network.readErrorBody
import app.ticket2.TransmissionCodeRequest
import app.config.ImportTicketCoroutine
import com.google.gson.Gson
import retrofit2.HttpException
import retrofit2.Response

internal suspend fun ImportTicketCoroutine.validateCode(
    state: TicketImportState,
    postAction: ActionExecutor,
) {
    val tag = "VALIDATE_CODE"

    val result = try {
        logger.debug(this, "$tag started")
        // Side-effect: API call
        val response = dataSource.api.validateTransmissionCode(
            toRequestBody(TransmissionCodeRequest(code = state.code)),
        ).awaitBody()
        val success = ValidateCodeSuccess(message = response.message)
        // The cache is cleared only after the API call succeeds; a failed validation leaves cached
        // items untouched.
        ticketCache.items.clear()
        logger.debug(this, "$tag result = $success")
        success
    } catch (e: Exception) {
        // Cancellation must propagate, otherwise a cancelled coroutine would dispatch a failure
        // result.
        rethrowIfCancellation(e)
        logger.error(this, "$tag error =", e)
        val responseBody: ErrorEnvelope? = try {
            val gson = Gson()

            val dataStr: String? = (e as? HttpException)?.response()?.let { apiResponse: Response<*> ->
                readErrorBody(apiResponse)
            }

            // For non-HTTP errors dataStr is null and Gson returns null, giving a failure with a
            // null message.
            gson.fromJson(dataStr, ErrorEnvelope::class.java)
        } catch (e1: Exception) {
            logError("Exception", "Exception.getResponse()", e1)
            null
        }

        ValidateCodeFailure(message = responseBody?.message)
    }

    // Exactly one result, success or failure, is dispatched per call.
    postAction.execute(result)
}
