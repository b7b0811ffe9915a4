package com.galvimex.dradato.ui.main.draws

import com.galvimex.dradato.ProvidersFirstApplication
import com.galvimex.dradato.JobTest
import com.galvimex.dradato.ui.main.matches.enums.MatchTypesEnum
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** J10: a draws link opens the draws tab on its event, with that event's rounds from the server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ProvidersFirstApplication::class)
class DrawsJobTest : JobTest() {

    @Test
    fun eventLinkOpensThatEventsDraw() {
        val main = openLink("rg://draws/SD")
        assertTrue(idleUntil { main.shownTab<DrawsFragment>()?.view != null })
        val draws = main.shownTab<DrawsFragment>()!!
        assertTrue(idleUntil(20_000) { draws.viewModel?.matchType == MatchTypesEnum.SD && draws.values.rounds.isNotEmpty() })
        // The women's quarter-finals, then the semi-finals.
        assertEquals(listOf(4, 2), draws.values.rounds.map { it.items().size })
    }
}
