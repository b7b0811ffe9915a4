/*
 * Reducer for the ticket details screen. The LoadContent input queued at start sets the scene to
 * loading and schedules the load command. That command answers with NewContent or LoadError, which
 * replace the scene with content or an error. Partner logo clicks leave state untouched and are
 * passed on as a web link event. All changes go through the FeatureContext: state is replaced by
 * copy, and commands and events are appended to cmds and events.
 */
package com.galvimex.dradato.ui.tickets.details.feature

import mvi.Feature
import mvi.FeatureContext
import model.Scene
import scenes.withContent
import scenes.withError
import scenes.withLoading

class TicketDetailsFeature(
    private val cmdFactory: TicketDetailsCmdFactory,
    private val sessionId: String,
    private val ticketId: String,
) : Feature<TicketDetailsState, TicketDetailsOutputEvent, TicketDetailsInput>() {
    override fun initialInputs(state: TicketDetailsState): List<TicketDetailsInput> {
        return listOf(TicketDetailsInput.Ui.LoadContent)
    }

    override fun FeatureContext<TicketDetailsState, TicketDetailsOutputEvent, TicketDetailsInput>.reduce(
        input: TicketDetailsInput,
    ) {
        when (input) {
            is TicketDetailsInput.Ui.LoadContent -> load()
            is TicketDetailsInput.Internal.NewContent -> handleNewContent(input)
            is TicketDetailsInput.Internal.LoadError -> handleError(input)
            is TicketDetailsInput.Internal.OnPartnerLogoClick -> handlePartnerLogoClick(input)
        }
    }

    private fun FeatureContext<TicketDetailsState, TicketDetailsOutputEvent, TicketDetailsInput>.load() {
        state = state.copy(
            scene = state.scene.withLoading(),
        )
        cmds += cmdFactory.loadData(sessionId)
    }

    private fun FeatureContext<TicketDetailsState, TicketDetailsOutputEvent, TicketDetailsInput>.handleNewContent(
        content: TicketDetailsInput.Internal.NewContent,
    ) {
        // indexOfFirst returns -1 when no ticket matches, and that value is stored unchanged. For
        // example, tickets [a, b] with ticketId b gives 1, and ticketId c gives -1.
        val initialIndex = content.session.tickets.indexOfFirst { it.id == ticketId }
        state = state.copy(
            scene = state.scene.withContent(
                TicketDetailsData(
                    session = content.session,
                    config = content.config,
                    initialIndex = initialIndex,
                ),
            ),
        )
    }

    private fun FeatureContext<TicketDetailsState, TicketDetailsOutputEvent, TicketDetailsInput>.handleError(
        e: TicketDetailsInput.Internal.LoadError,
    ) {
        state = state.copy(
            scene = state.scene.withError(e.e, false),
        )
    }

    private fun FeatureContext<TicketDetailsState, TicketDetailsOutputEvent, TicketDetailsInput>.handlePartnerLogoClick(
        input: TicketDetailsInput.Internal.OnPartnerLogoClick,
    ) {
        events += TicketDetailsOutputEvent.OpenWebLink(
            url = input.url,
        )
    }

    companion object {
        /**
         * The scene is already Loading before LoadContent is reduced, so the first frame shows
         * loading.
         */
        val initialState = TicketDetailsState(
            scene = Scene.Loading(
                "TicketDetails",
                Unit,
            ),
        )
    }
}
