package showcase

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.galvimex.dradato.ui.tutorial.TutorialUtil.StartViewBounds
import com.galvimex.dradato.ui.tutorial.outstadia.TutorialOutstadiaActivity
import com.galvimex.dradato.ui.tutorial.outstadia.TutorialOutstadiaUtil
import me.toptas.fancyshowcase.FancyShowCaseView
import viewmodel.TutorialData

/**
 * The out-of-stadium tutorial's steps, in the order the tutorial shows them: the live button (placed
 * by the main tab), the app mode (by the first tab), the radio (at the selected item), the match
 * centre, the favourites and, last, the game.
 */
@Suppress("UNCHECKED_CAST")
object ShowCaseFactory {

    fun createMainTabShowCase(activity: AppCompatActivity, mainTab: MutableLiveData<Int>): FancyShowCaseView =
        TutorialOutstadiaUtil.showTutorialLiveButton(activity, mainTab as MutableLiveData<Int?>)

    fun createFirstTabShowCase(firstTab: MutableLiveData<Int>, activity: AppCompatActivity): FancyShowCaseView =
        TutorialOutstadiaUtil.showTutorialCaseAppMode(firstTab as MutableLiveData<Int?>, activity)

    fun createSelectedItemShowCase(
        activity: AppCompatActivity,
        selectedItem: MutableLiveData<TutorialData.Item?>
    ): FancyShowCaseView {
        val position = MediatorLiveData<StartViewBounds?>()
        position.addSource(selectedItem) { item -> position.value = item?.let { StartViewBounds(it.x, it.y) } }
        return TutorialOutstadiaUtil.showTutorialRadio(activity, position)
    }

    fun createMenuShowCase(activity: TutorialOutstadiaActivity): FancyShowCaseView =
        TutorialOutstadiaUtil.showTutorialMatchCenter(activity)

    fun createFavoritesShowCase(activity: AppCompatActivity): FancyShowCaseView =
        TutorialOutstadiaUtil.showTutorialAddFavorites(activity)

    fun createFinalShowCase(activity: TutorialOutstadiaActivity): FancyShowCaseView =
        TutorialOutstadiaUtil.showTutorialGaming(activity)
}
