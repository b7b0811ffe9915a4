package sa

import android.app.Activity
import com.galvimex.dradato.models.map.Event
import com.galvimex.dradato.ui.tutorial.agenda.TutorialAgendaUtil
import me.toptas.fancyshowcase.FancyShowCaseView

/** The showcases that the tutorial screens queue. */
object TutorialItems {

    /** The agenda's showcase: [event] redrawn at [marginTop] over the first card of the grid. */
    fun createAgendaTutorial(event: Event?, marginTop: Int, activity: Activity): FancyShowCaseView =
        TutorialAgendaUtil.showTutorialAgendaItem(requireNotNull(event) { "No agenda event to show" }, marginTop, activity)
}
