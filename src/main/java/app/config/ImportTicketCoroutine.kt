/*
 * Validates a ticket transmission code with the backend and turns the outcome into a single UI
 * event. validateCode sends the state's code. On success it clears the quota interceptor's refresh
 * times and emits ShowSubmitEvent with the server's message. On failure it parses the HTTP error
 * body as ErrorEnvelope and emits ShowErrorEvent. ImportTicketCoroutine wraps this call as a
 * suspend function of a scope so it can run as a command.
 */
package app.config

import app.api.model.ErrorEnvelope
import app.core.awaitBody
import app.core.logError
import app.core.logger
import app.core.rethrowIfCancellation
import app.events.ActionExecutor
import app.network.RequestBodies.from as toRequestBody
import app.network.readErrorBody
import app.ticket2.TransmissionCodeRequest
import app.callbacks4.AppRepository
import app.news.NewsReducer
import kotlinx.coroutines.CoroutineScope
import network.quota.RefreshQuotaInterceptor
import com.google.gson.Gson
import retrofit2.Response
import retrofit2.HttpException

internal suspend fun NewsReducer.validateCode(
    state: TicketImportState,
    postAction: ActionExecutor,
) {
    val tag = "VALIDATE_CODE"

    val result = try {
        logger.debug(this, "$tag started")
        // Side-effect: API call
        val response = (dataSource as AppRepository).service.validateTransmissionCode(
            toRequestBody(TransmissionCodeRequest(state.code)),
        ).awaitBody()
        val success = ShowSubmitEvent(result = response.message)
        (paginator as RefreshQuotaInterceptor).lastRefreshTimes.clear()
        logger.debug(this, "$tag result = $success")
        success
    } catch (e: Exception) {
        // Coroutine cancellation is rethrown here, so it is not reported as an error event.
        rethrowIfCancellation(e)
        logger.error(this, "$tag error =", e)
        val responseBody: ErrorEnvelope? = try {
            val gson = Gson()

            // Only HttpException carries a response. For other exceptions dataStr is null, Gson
            // returns null for it, and the error message ends up null.
            val dataStr: String? = (e as? HttpException)?.response()?.let { apiResponse: Response<*> ->
                readErrorBody(apiResponse)
            }

            gson.fromJson(dataStr, ErrorEnvelope::class.java)
        } catch (e1: Exception) {
            logError("Exception", "Exception.getResponse()", e1)
            null
        }

        ShowErrorEvent(error = responseBody?.message)
    }

    // Every call posts exactly one event: submit or error.
    postAction.execute(result)
}

/** The import screen's VALIDATE_CODE command: validates [state]'s code and hands the result to [dispatcher]. */
internal class ImportTicketCoroutine(
    private val reducer: NewsReducer,
    private val dispatcher: ActionExecutor,
    private val state: TicketImportState,
    continuation: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = reducer.validateCode(state, dispatcher)
}
