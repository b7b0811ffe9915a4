/*
 * Runs the ticket import screen as an MVI feature. Each input is reduced to a new state plus
 * output events and commands, and commands report back through Internal inputs handled by the same
 * reducer. At start it loads ticket configuration by merging a network fetch with a cached stream,
 * tracking whether the network call has finished so that cached content shows as refreshing until
 * then. Code validation runs as a command under a shared id, and editing the code or closing the
 * result cancels it and resets validation to Idle.
 */
package com.galvimex.dradato.ui.tickets.importing.feature

import api.InstadiaApiManager
import com.google.gson.Gson
import command.CommandId
import command.cancelCmd
import command.cmd
import interceptor.TicketRequestFrequencyInterceptor
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import model.ValidateCodeResponse
import mvi.Feature
import network.errorBodyString
import prismic.PrismicContentApiManager
import reducer.Next
import retrofit2.HttpException
import utils.CacheErrorHandler
import utils.CachedDataFlow
import utils.SourcedData
import utils.contentOrNull
import utils.getLogger
import utils.logError
import utils.reportException
import utils.requestContent
import utils.toContent
import utils.toError
import utils.toLoading
import model.Scene as ContentDataState
import model.ValidateState

class TicketImportFeature(
    private val instadiaApiManager: InstadiaApiManager,
    private val prismicContentApiManager: PrismicContentApiManager,
    private val ticketRequestFrequencyInterceptor: TicketRequestFrequencyInterceptor
) : Feature<TicketImportState, TicketImportOutputEvent, TicketImportInput>() {

    /**
     * The first input asks for ticket configuration with force false, which loadConfig passes on
     * to requestContent.
     */
    override fun initialInputs(state: TicketImportState) =
        listOf(TicketImportInput.UI.LoadConfig(force = false))

    /**
     * UI inputs may start or cancel commands, while Internal inputs carry the results those
     * commands send back. HandleScene applies a function built inside the command, so the change
     * lands on the state current at delivery, not on the state captured when the command was
     * launched.
     */
    override fun reduceInternal(
        state: TicketImportState,
        input: TicketImportInput
    ) = when (input) {
        // UI Input
        is TicketImportInput.UI.OnCodeChanged -> cancelValidateCode(
            state.copy(code = input.code.orEmpty())
        )
        is TicketImportInput.UI.OnValidateCodeClicked -> validateCode(state)

        is TicketImportInput.UI.OnViewMyTicketsClicked -> next(
            state,
            output = listOf(TicketImportOutputEvent.ViewMyTickets)
        )
        is TicketImportInput.UI.OnSuccessPopupClosed,
        is TicketImportInput.UI.OnImportOtherTicketsClicked -> cancelValidateCode(
            state.copy(
                code = "",
                validateState = ValidateState.Idle
            )
        )
        is TicketImportInput.UI.LoadConfig -> loadConfig(state, input.force)
        // Internal Input
        is TicketImportInput.Internal.HandleScene -> next(input.delegate(state))

        is TicketImportInput.Internal.OnCodeValidated -> next(
            state.copy(
                validateState = ValidateState.Success(input.message)
            )
        )
        is TicketImportInput.Internal.OnCodeNotValidated -> next(
            state.copy(
                validateState = ValidateState.Error(input.message)
            )
        )
    }

    private fun loadConfig(
        state: TicketImportState,
        force: Boolean
    ): Next<TicketImportState, TicketImportOutputEvent, TicketImportInput> {
        // The command never touches state directly; every scene change goes back through the
        // dispatcher as a HandleScene input.
        val cmd = cmd(CommandId("LOAD_CONFIG")) { dispatcher ->
            launch {
                val cachedTicketConfig = prismicContentApiManager.observeTicketConfig()
                // Becomes true once the API call answered or failed; until then cached content stays refreshing
                val isApiCompleted = MutableStateFlow(false)
                val logger = getLogger()
                // merge collects the network flow and the cache flow at the same time and passes
                // on values in whatever order they arrive.
                listOf(
                    flow {
                        // The false flag marks this value as not from cache, which the collector
                        // uses to end the refreshing state.
                        emit(SourcedData(false, prismicContentApiManager.fetchTicketConfig()))
                    }.catch { throwable ->
                        logger.error(this@TicketImportFeature, "api error =", throwable)
                        // The API is marked complete before the error is shown, so a later cached
                        // value is not flagged as refreshing. This catch ends only the network
                        // flow, and the cache flow keeps running inside the merge.
                        isApiCompleted.emit(true)
                        dispatcher.send(TicketImportInput.Internal.HandleScene { currentState ->
                            currentState.copy(
                                ticketConfigScene = currentState.ticketConfigScene.toError(throwable, false)
                            )
                        })
                    },
                    CachedDataFlow(cachedTicketConfig).catch(
                        CacheErrorHandler(logger, this@TicketImportFeature, null)
                    )
                ).merge()
                    .catch { throwable ->
                        logger.error(this@TicketImportFeature, "LOAD_CONFIG error =", throwable)
                        // Reached only by failures that the inner catches do not handle, such as
                        // errors from the merge or from the collector.
                        dispatcher.send(TicketImportInput.Internal.HandleScene { currentState ->
                            currentState.copy(
                                ticketConfigScene = currentState.ticketConfigScene.toError(throwable, false)
                            )
                        })
                    }
                    .onStart {
                        logger.debug(this@TicketImportFeature, "LOAD_CONFIG started")
                        // Loading keeps any content already held, so previous configuration can
                        // stay visible while the load runs.
                        dispatcher.send(TicketImportInput.Internal.HandleScene { currentState ->
                            val ticketConfigScene = currentState.ticketConfigScene
                            currentState.copy(
                                ticketConfigScene = ticketConfigScene.toLoading(
                                    Unit,
                                    ticketConfigScene.contentOrNull()
                                )
                            )
                        })
                    }
                    .collect { data ->
                        if (!data.fromCache) {
                            // Example: the cache emits first, isApiCompleted is still false, and
                            // the content shows as refreshing. When the API value arrives, the
                            // flag turns true before dispatch and refreshing ends. A cached value
                            // that arrives after that also shows without refreshing.
                            isApiCompleted.emit(true)
                        }
                        logger.debug(this@TicketImportFeature, "LOAD_CONFIG collect = $data")
                        dispatcher.send(TicketImportInput.Internal.HandleScene { currentState ->
                            currentState.copy(
                                ticketConfigScene = currentState.ticketConfigScene
                                    .toContent(data.value)
                                    .withRefreshing(!isApiCompleted.value)
                            )
                        })
                    }
            }
        }

        // The scene is updated at once when the input is reduced, while the command's results
        // arrive later as inputs.
        val updatedState = state.copy(
            ticketConfigScene = state.ticketConfigScene.requestContent(force)
        )

        return next(updatedState, listOf(cmd))
    }

    private fun validateCode(
        state: TicketImportState
    ): Next<TicketImportState, TicketImportOutputEvent, TicketImportInput> {
        // The same id is used by cancelValidateCode, and the code checked is the one held in state
        // when the button was clicked.
        val cmd = cmd(CommandId(VALIDATE_CODE)) { dispatcher ->
            launch {
                val logger = getLogger()
                val input = try {
                    logger.debug(this@TicketImportFeature, "$VALIDATE_CODE started")

                    val result = instadiaApiManager
                        .validateCode(state.code)
                        .let {
                            TicketImportInput.Internal.OnCodeValidated(message = it.message)
                        }
                        .also { ticketRequestFrequencyInterceptor.recordRequest() }

                    logger.debug(this@TicketImportFeature, "$VALIDATE_CODE result = $result")

                    result
                } catch (ex: CancellationException) {
                    // Cancellation is rethrown, so a command cancelled by cancelValidateCode
                    // neither reports an error nor sends OnCodeNotValidated.
                    throw ex
                } catch (ex: Exception) {
                    reportException(ex)
                    logger.error(this@TicketImportFeature, "$VALIDATE_CODE error =", ex)

                    // The error body of an HTTP failure carries the message to show
                    val errorResponse = try {
                        // A failure that is not an HttpException gives a null body, and Gson
                        // returns null for it, so the message becomes null. A malformed body
                        // throws and is caught below.
                        Gson().fromJson(
                            (ex as? HttpException)?.response()?.errorBodyString(),
                            ValidateCodeResponse::class.java
                        )
                    } catch (parseException: Exception) {
                        logError("Exception", "Exception.getResponse()", parseException)
                        null
                    }
                    val error = errorResponse?.message

                    // The message may be null when the error body was missing or could not be
                    // parsed.
                    TicketImportInput.Internal.OnCodeNotValidated(message = error)
                }

                dispatcher.send(input)
            }
        }

        // Loading is set immediately, before the network call starts.
        val updatedState = state.copy(validateState = ValidateState.Loading)

        return next(updatedState, listOf(cmd))
    }

    private fun cancelValidateCode(
        state: TicketImportState
    ): Next<TicketImportState, TicketImportOutputEvent, TicketImportInput> {
        // The cancel targets the id that validateCode launches under, so it can stop a validation
        // in flight.
        val commands = listOf(cancelCmd(CommandId(VALIDATE_CODE)))

        return next(state.copy(validateState = ValidateState.Idle), commands)
    }

    companion object {

        private const val VALIDATE_CODE = "VALIDATE_CODE"

        /**
         * Configuration starts as Loading, the code is empty and validation is Idle, matching what
         * the first LoadConfig input then requests.
         */
        fun initialState() = TicketImportState(
            ticketConfigScene = ContentDataState.Loading("ticketConfig", Unit),
            code = "",
            validateState = ValidateState.Idle
        )
    }
}
