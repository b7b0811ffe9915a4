package app.ui.playerdetails

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import com.galvimex.androlandgarros.R
import com.galvimex.androlandgarros.databinding.FragmentPlayerDetailsTitlesBinding
import com.galvimex.dradato.models.players.BestDouble
import com.galvimex.dradato.models.players.BestSingle
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import org.koin.android.ext.android.inject
import playerdetails.SwipeRefreshFragment
import repository.PlayerRepository

/**
 * The player page's titles tab: the player's details and prize list are loaded together (player id
 * from EXTRA_PLAYER_ID) and shown by [PlayerDetailsUpdater]; a failure shows the no-data message.
 */
class PlayerDetailsTitlesFragment : SwipeRefreshFragment() {

    private var viewBinding: FragmentPlayerDetailsTitlesBinding? = null

    /** Valid between onViewCreated and onDestroyView. */
    val binding: FragmentPlayerDetailsTitlesBinding
        get() = viewBinding!!

    private val playerRepository: PlayerRepository by inject()

    override val layoutId: Int
        get() = R.layout.fragment_player_details_titles

    override fun onViewCreated(contentView: View, savedInstanceState: Bundle?) {
        super.onViewCreated(contentView, savedInstanceState)
        viewBinding = FragmentPlayerDetailsTitlesBinding.bind(contentView)
        onRefreshRequested()
    }

    override fun onRefreshRequested() {
        swipeLayout?.isRefreshing = true
        disposable?.dispose()
        val id = requireArguments().getLong("EXTRA_PLAYER_ID")
        val loaded = PlayerDetailsUpdater(this, 0)
        val failed = PlayerDetailsUpdater(this, 1)
        disposable = Single.zip(playerRepository.loadPlayerDetail(id), playerRepository.getPrizeList(id)) { detail, prizes -> Pair(detail, prizes) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ loaded(it) }, { failed(it) })
    }

    /** Shows the titles once loaded, the no-data message otherwise. */
    fun setLoadingState(loaded: Boolean) {
        binding.content.isVisible = loaded
        binding.noData.isVisible = !loaded
    }

    /** "<rank>, <best ranking word> <year>" from a yyyy-MM-dd date, or the dash without a rank. */
    fun formatBestRanking(rank: String?, date: String?): String =
        if (rank.isNullOrEmpty()) NO_DATA
        else "$rank, ${getString(R.string.player_details_titles_best_ranking_in_word)} ${date?.substringBefore('-').orEmpty()}"

    override fun onDestroyView() {
        viewBinding = null
        super.onDestroyView()
    }

    companion object {
        const val NO_DATA = "-"
        const val FRENCH_OPEN = "French Open"

        fun orDash(value: String?): String = if (value.isNullOrEmpty()) NO_DATA else value

        /** Prize money as "$ 1,234,567" (comma decimals accepted), or the dash when absent. */
        fun formatEarnings(money: String?): String {
            val amount = money?.replace(",", ".")?.toDoubleOrNull() ?: return NO_DATA
            val symbols = DecimalFormatSymbols().apply { groupingSeparator = ',' }
            return DecimalFormat("$ ###,###,###,###,###", symbols).format(Math.round(amount))
        }

        /**
         * "<result> (<year>)" of the last French Open entry with a result, or the dash. [tournament]
         * and [best] read an entry's tournament name and best result.
         */
        fun getFrenchOpenInfo(entries: List<*>?, tournament: (Any?) -> Any?, best: (Any?) -> Any?): String {
            var info = NO_DATA
            entries?.forEach { entry ->
                val (result, year) = when (val bestResult = best(entry)) {
                    is BestSingle -> bestResult.result to bestResult.year
                    is BestDouble -> bestResult.result to bestResult.year
                    else -> null to null
                }
                if (tournament(entry) == FRENCH_OPEN && !result.isNullOrEmpty()) {
                    info = "$result ($year)"
                }
            }
            return info
        }
    }
}
