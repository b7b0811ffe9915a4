/*
 * Shows the details of one match, whose id arrives in the launch Intent along with a menu item id
 * and a list of chapter strings. onCreate reads these extras, creates the presenter, wires the
 * pull-to-refresh control and two RecyclerViews, then asks the presenter to load. The presenter is
 * only held once setPresenter is called, and every load call is null-safe, so nothing loads until
 * it is set. Through the view callbacks the presenter toggles the refresh spinner, fills both
 * lists via showMatchDetails and updates the empty view. onDestroy detaches the presenter and
 * releases the favorite handler.
 */
package com.galvimex.dradato.ui.main.matchdetails

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.galvimex.dradato.ui.base.BaseActivity
import app.toolbar.model.NavigationMode
import databinding.ActivityMatchDetailsBinding
import matchdetails.ActionsItem
import matchdetails.ChaptersAdapter
import matchdetails.ChaptersScoreItem
import matchdetails.FavoriteHandler
import matchdetails.HeaderItem
import matchdetails.MatchDetailsPresenter
import matchdetails.MatchDetailsPresenterImpl
import matchdetails.MatchDetailsView
import matchdetails.ScoresItem
import matchdetails.SpacerItem
import matchdetails.StatsItem
import matchdetails.VideoItem
import model.MatchDetails
import org.koin.core.component.inject
import tracking.XitiTracker
import java.util.ArrayList

class MatchDetailsActivity : BaseActivity(), MatchDetailsView {

    private lateinit var binding: ActivityMatchDetailsBinding
    /**
     * Reading this before onCreate assigns binding throws UninitializedPropertyAccessException.
     */
    override val contentView: View get() = binding.root

    /**
     * Throws if the activity was started without extras; a missing key makes getInt return 0.
     */
    override fun getLaunchMenuItemId() = intent.extras!!.getInt(
        EXTRA_MENU_ITEM_ID
    )

    private val xitiTracker by inject<XitiTracker>()

    private var presenter: MatchDetailsPresenter? = null
    fun getPresenter() = presenter
    override fun setPresenter(presenter: MatchDetailsPresenter?) {
        this.presenter = presenter
    }

    private lateinit var favoriteHandler: FavoriteHandler

    override fun updateEmptyState() {
        // The "no data" view appears only when both lists are empty.
        binding.noData.isVisible = detailsAdapter.itemCount == 0 && chaptersAdapter.itemCount == 0
    }

    override fun showMatchDetails(matchDetails: MatchDetails) {
        // listOfNotNull turns a null match into an empty list, which clears the top list.
        detailsAdapter.setDataList(listOfNotNull(matchDetails.match))
        matchDetails.match?.let { match ->
            favoriteHandler.bind(match)
        }
        val headerItem = HeaderItem(matchDetails)
        val court = StatsItem(matchDetails, 1)
        val winner = StatsItem(matchDetails, 2)
        val players = StatsItem(matchDetails, 3)
        val score = ScoresItem(matchDetails)
        val chapterScore = ChaptersScoreItem(matchDetails)
        val videos = StatsItem(matchDetails, 4)
        val actions = ActionsItem(matchDetails)
        // Spacer, header, actions and players are always added, in this order. The other rows
        // appear only when they carry data; for example, a chapter score of 0 to 0 drops that row.
        // A null hasVideo counts as false.
        chaptersAdapter.submitItems(
            buildList {
                add(SpacerItem())
                add(headerItem)
                if (matchDetails.match?.hasVideo == true) {
                    add(VideoItem(matchDetails))
                }
                if (videos.firstPlayerValue() != 0 || videos.secondPlayerValue() != 0) {
                    add(videos)
                }
                if (!court.isEmpty()) {
                    add(court)
                }
                add(actions)
                if (!winner.isEmpty()) {
                    add(winner)
                }
                if (chapterScore.firstPlayerScore() != 0 || chapterScore.secondPlayerScore() != 0) {
                    add(chapterScore)
                }
                if (score.firstPlayerScore() != 0 || score.secondPlayerScore() != 0) {
                    add(score)
                }
                add(players)
            }
        )
        // The chapter list always holds at least the spacer and header, so the empty view is
        // hidden without checking counts.
        binding.noData.isVisible = false
        trackPage(
            String.format(
                XitiTracker.matchDetailsPageFormat(),
                matchDetails.match?.eventName,
                matchDetails.match?.roundName,
                matchDetails.match?.id
            )
        )
    }

    private fun trackPage(pageName: String) {
        // getOrNull passes null for each missing chapter, so lists shorter than three are
        // accepted. Entries after the third are not sent.
        xitiTracker.sendScreen(pageName, XitiTracker.matchDetailsLevel2(), chapters.getOrNull(0), chapters.getOrNull(1), chapters.getOrNull(2))
    }

    override fun showLoading() {
        binding.refreshLayout.isRefreshing = true
    }

    override fun hideLoading() {
        binding.refreshLayout.isRefreshing = false
    }

    private val detailsAdapter = MatchDetailsAdapter()
    private val chaptersAdapter = ChaptersAdapter()
    /**
     * Assigned in onCreate, so trackPage must not run before that.
     */
    private lateinit var chapters: ArrayList<String>

    override fun onCreate(savedInstanceState: Bundle?) {
        // Inflated before super.onCreate, so binding is already set if contentView is read during
        // that call.
        binding = ActivityMatchDetailsBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        // The non-null assertions crash the activity at start if the id or chapter list extra is
        // missing.
        val matchId = intent.extras!!.getString(EXTRA_MATCH_ID)!!
        chapters = intent.extras!!.getStringArrayList(EXTRA_CHAPTERS_LIST)!!
        favoriteHandler = FavoriteHandler(binding.favorite, matchId)
        // Created for its side effects; the instance is not kept here.
        MatchDetailsPresenterImpl(
            this,
            matchId
        )
        with(binding.toolbar) {
            setup(
                NavigationMode.NONE,
                { onBackPressed() },
                {}
            )
        }
        // Reads the theme's accent colour, falling back to black, and fills all three slots with
        // it so the spinner uses a single colour. The TypedArray is recycled right after the read.
        var colors = IntArray(3)
        with(binding.refreshLayout) {
            val attributes =
                context.obtainStyledAttributes(intArrayOf(androidx.appcompat.R.attr.colorAccent))
            val color = attributes.getColor(0, Color.BLACK)
            colors = IntArray(colors.size) {
                color
            }
            attributes.recycle()
            setColorSchemeColors(*colors)
        }
        binding.refreshLayout.setOnRefreshListener {
            // A refresh before the presenter is set does nothing.
            getPresenter()?.load()
        }
        binding.recyclerView.adapter = detailsAdapter
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.chaptersRecyclerView.adapter = chaptersAdapter
        binding.chaptersRecyclerView.layoutManager = LinearLayoutManager(this)
        // The initial load runs after both adapters are attached, so results have somewhere to go.
        presenter?.load()
    }

    override fun onDestroy() {
        // The presenter is detached and the favorite handler released before the base class tears
        // down.
        presenter?.detachView()
        favoriteHandler.release()
        super.onDestroy()
    }

    companion object {

        fun getLaunchIntent(context: Context, matchId: String, launchMenuItemId: Int, chaptersList: ArrayList<String>): Intent =
            createIntent(context, matchId, launchMenuItemId, chaptersList)


        private const val EXTRA_MATCH_ID = "extra_match_id"
        private const val EXTRA_MENU_ITEM_ID = "extra_menu_item_id"
        private const val EXTRA_CHAPTERS_LIST = "extra_chapters_list"

        /**
         * The three keys are the ones onCreate and getLaunchMenuItemId read back, so each extra
         * must be supplied here.
         */
        fun createIntent(
            context: Context,
            matchId: String,
            launchMenuItemId: Int,
            chaptersList: ArrayList<String>
        ): Intent {
            val intent = Intent(context, MatchDetailsActivity::class.java)
            intent.putExtra(EXTRA_MATCH_ID, matchId)
            intent.putExtra(EXTRA_MENU_ITEM_ID, launchMenuItemId)
            intent.putExtra(EXTRA_CHAPTERS_LIST, chaptersList)
            return intent
        }
    }
}
