package draws

import com.galvimex.dradato.ui.main.draws.DrawsFragment
import com.galvimex.dradato.ui.main.matches.enums.MatchTypesEnum
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.schedulers.Schedulers
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import rounds.Placeholder
import rounds.RoundsResult

/**
 * Loads the draw of the selected match type for the draws screen, which creates it in onCreate:
 * the constructor registers it as the fragment's view model. The last draw received stays in
 * [result], so a new view shows it at once.
 */
class DrawsViewModel(private val fragment: DrawsFragment) : KoinComponent {

    /** The load in flight; the fragment disposes it and marks it inactive when its view goes. */
    class LoadTracker {
        var disposable: ConsumerSingleObserver<List<Placeholder>>? = null
        var active = false
    }

    private val service: DrawsService by inject()

    var matchType: MatchTypesEnum = MatchTypesEnum.SM
    var result: RoundsResult? = null
    val tracker = LoadTracker()

    init {
        fragment.viewModel = this
    }

    /**
     * Fetches the draw of [matchType], dropping a load still running. Without [keepSelection] the
     * round chosen before is forgotten, so the new draw opens on its last round.
     */
    fun loadDraws(keepSelection: Boolean) {
        tracker.disposable?.dispose()
        if (!keepSelection) {
            fragment.values.selectedPosition = -1
        }
        val observer = ConsumerSingleObserver<List<Placeholder>>(
            Consumer { rounds ->
                tracker.active = false
                val draw = RoundsResult(rounds)
                result = draw
                fragment.showResult(draw)
            },
            Consumer {
                // A failed load keeps the last draw shown, or shows the empty draw.
                tracker.active = false
                fragment.showResult(result ?: RoundsResult(emptyList()))
            }
        )
        tracker.active = true
        tracker.disposable = observer
        service.fetchDraws(matchType.code)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)
    }
}
