/*
 * Shows the home feed as a RecyclerView list and routes each tapped row to its own screen,
 * recording the tap through the injected tracker first. A single HomeAdapter gets the item, news
 * and player click lambdas, and two item decorations read each row's HomeItem to set its spacing
 * and background colour. Content comes in through the HomeView callbacks (showItems,
 * showRefreshing). The listener is started and stopped from view lifecycle events and from
 * setUserVisibleHint. The binding is stored only after setup finishes and is cleared in
 * onDestroyView.
 */
package com.galvimex.dradato.ui.home

import android.content.Context
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.app.ActivityOptionsCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.galvimex.androlandgarros.R
import com.galvimex.dradato.ui.base.BaseFragment
import com.galvimex.dradato.ui.instadia.ui.InStadiaHomeActivity
import com.galvimex.dradato.ui.main.MainActivity
import com.galvimex.dradato.ui.main.gallery.PhotoGalleryActivity
import com.galvimex.dradato.ui.main.newsdetails.NewsDetailsActivity
import com.galvimex.dradato.ui.main.playerdatails.PlayerDetailsActivity
import com.galvimex.dradato.ui.video.VideoActivity
import com.galvimex.dradato.ui.views.toolbar.RgToolbar
import common.HomeRepository
import common.Navigation
import common.ViewUtils
import common.XitiTracker
import databinding.HomeBinding
import analytics.DeepLinkRouter
import model.News.NewsType
import news.NewsItem
import news.NewsListener
import org.koin.core.component.get
import org.koin.core.component.inject
import presentation.HomeView
import recycler.SectionItemDecoration
import recycler.SpacingItemDecoration
import viewmodel.HomeViewModel
import java.util.ArrayList

class HomeFragment : BaseFragment(), NewsListener, HomeView {

    private var _binding: HomeBinding? = null
    /**
     * Throws if read before the end of onViewCreated or after onDestroyView, so late callbacks
     * must go through _binding with safe calls, as showItems does.
     */
    private val binding: HomeBinding
        get() = _binding!!

    private val viewModel by inject<XitiTracker>()

    var listener: HomeListener? = null

    override fun getLayoutId(): Int = R.layout.home_fragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created once per fragment instance rather than per view, so it survives view recreation.
        listener = HomeFragmentListener(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = view.context
        with(HomeBinding.bind(getContentView())) {
            toolbar.setup(RgToolbar.Mode.NONE, callback = {})

            val repository = get<HomeRepository>()

            val onItemClick: (item: HomeItem) -> Unit = { item ->
                when (item) {
                    is HomeItem.Section -> Unit
                    is HomeItem.News -> Unit

                    is HomeItem.Banner -> {
                        val link = item.banner.link
                        if (link != null) {
                            viewModel.trackBannerClick(item.banner.title, link.startsWith("rg://", ignoreCase = true))
                            DeepLinkRouter.openUrl(context, link)
                        }
                    }
                    is HomeItem.Match -> {
                        viewModel.trackMatchClick(item.match.id)
                        startActivity(
                            Navigation.matchIntent(context, item.match.id, R.id.bottom_menu_home, ArrayList())
                        )
                    }
                    is HomeItem.Title -> Unit
                    is HomeItem.Spacer -> Unit
                    is HomeItem.Schedule -> onScheduleClick()
                    is HomeItem.Loading -> Unit
                    is HomeItem.Calendar -> onCalendarClick(context)
                    is HomeItem.Unknown -> Unit
                    is HomeItem.Divider -> Unit
                    is HomeItem.Empty -> Unit
                }
            }

            // Items with a null id are ignored entirely, including tracking. Only ARTICLE, PHOTO
            // and VIDEO types open a screen.
            val onNewsClick: (item: NewsItem) -> Unit = {
                val id = it.id

                if (id != null) {
                    viewModel.trackNewsClick(it.title)
                    when (it.type) {
                        NewsType.ARTICLE -> startActivity(NewsDetailsActivity.createIntent(context, id, false))
                        NewsType.PHOTO -> {
                            // The photo gallery alone gets a scene transition bundle, built from
                            // the host activity.
                            startActivity(
                                PhotoGalleryActivity.createIntent(context, id, false),
                                ActivityOptionsCompat.makeSceneTransitionAnimation(requireActivity()).toBundle()
                            )
                        }
                        NewsType.VIDEO -> startActivity(VideoActivity.createIntent(context, id, false))

                        else -> Unit
                    }
                }
            }

            val onPlayerClick: (item: PlayerItem) -> Unit = { playerItem ->
                when (playerItem) {
                    is PlayerItem.Schedule -> {
                        val startIntent = Navigation.playersIntent(context)
                        // When no players intent is available, the schedule entry falls back to
                        // the calendar screen.
                        if (startIntent != null) {
                            startActivity(startIntent)
                        } else {
                            startActivity(Navigation.calendarIntent(context))
                        }
                    }

                    is PlayerItem.Detail -> {
                        viewModel.trackPlayer(playerItem.value.id, playerItem.value.name)
                        startActivity(PlayerDetailsActivity.createIntent(context, playerItem.value.id))
                    }

                }
            }


            val homeAdapter = HomeAdapter(
                itemsAdapter = repository,
                onItem = onItemClick,
                onNews = onNewsClick,
                onPlayer = onPlayerClick
            )

            recyclerView.adapter = homeAdapter

            val offset = ViewUtils.dpToPx(root.context, 10f).toInt()
            val smallOffset = ViewUtils.dpToPx(root.context, 15f).toInt()
            // With a 10dp base this is 20dp in pixels. It is used for the Loading side insets and
            // the Empty top inset.
            val doubleOffset = offset * 2

            val itemProvider: (position: Int) -> HomeItem = { position ->
                homeAdapter.getItem(position) as HomeItem
            }
            // The Rect is reset first so insets from a previously decorated row are never carried
            // over. Each assignment sets left, top, right and bottom in that order. For example, a
            // Schedule row gets 10dp on the left, right and bottom and nothing on top.
            val spacingCallback: (HomeItem, Rect) -> Unit = { type: HomeItem, outRect: Rect ->
                outRect[0, 0, 0] = 0

                when (type) {
                    is HomeItem.Banner -> outRect[offset, offset, offset] = 0
                    is HomeItem.Divider -> outRect[smallOffset, smallOffset, smallOffset] = 0
                    is HomeItem.Match -> outRect[0, offset, 0] = 0
                    is HomeItem.Calendar -> outRect[offset, offset, offset] = 0
                    is HomeItem.Section -> outRect[0, offset, 0] = 0
                    is HomeItem.Schedule -> outRect[offset, 0, offset] = offset
                    is HomeItem.Title -> outRect[offset, offset, offset] = 0
                    is HomeItem.Spacer -> outRect[0, offset, 0] = 0
                    is HomeItem.Loading -> outRect[doubleOffset, smallOffset, doubleOffset] = 0
                    is HomeItem.Empty -> outRect[offset, doubleOffset, offset] = 0
                    is HomeItem.News -> outRect[offset, offset, offset] = 0
                    is HomeItem.Unknown -> outRect[offset, 0, offset] = 0
                }
            }
            recyclerView.addItemDecoration(SpacingItemDecoration(itemProvider, spacingCallback))

            val itemProvider2: (position: Int) -> HomeItem = { position ->
                homeAdapter.getItem(position) as HomeItem
            }
            // Only Schedule rows get a background colour. Returning null leaves a row undecorated.
            val colorCallback: (HomeItem) -> Int? = { item: HomeItem ->
                when (item) {
                    is HomeItem.Schedule -> ViewUtils.getColor(
                        requireContext(),
                        R.color.matches_background_color
                    )
                    else -> null
                }
            }
            recyclerView.addItemDecoration(SectionItemDecoration(itemProvider2, colorCallback))

            // The binding is stored only here, after the adapter and decorations exist, so
            // anything reading binding must run after this line.
            _binding = this

            // The ViewModel is scoped to the activity, so the top padding is shared with the host.
            // A null value is applied as zero padding.
            val paddingProvider = ViewModelProvider(requireActivity()).get(HomeViewModel::class.java)
            paddingProvider.topPadding.observe(viewLifecycleOwner, Observer {
                binding.paddingContainer.setPadding(0, it ?: 0, 0, 0)
            })

            // The listener starts only when the view is resumed and the visibility hint is also
            // true. A pause always stops it.
            val onVisibility: (Boolean) -> Unit = { isVisible: Boolean ->
                if (isVisible && userVisibleHint) {
                    listener?.start(false)
                    viewModel.trackVisible()
                } else {
                    listener?.stop()
                }
            }

            // Starts the listener while the view is resumed and visible, stops it otherwise
            viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onResume(owner: LifecycleOwner) {
                    onVisibility(true)
                }

                override fun onPause(owner: LifecycleOwner) {
                    onVisibility(false)
                }
            })
        }
    }


    override fun onSelected() {
        // Unlike the visibility paths, this passes true and does not record a visibility event.
        listener?.start(true)
    }

    override fun onHeadersHidden() {
        super.onHeadersHidden()
    }

    override fun onDestroyView() {
        // Cleared before the superclass call so nothing touches views that are being torn down.
        _binding = null
        super.onDestroyView()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Skipped while detached, so hint changes before attachment neither start the listener nor
        // record visibility.
        if (context != null) {
            if (isVisibleToUser) {
                listener?.start(false)
                viewModel.trackVisible()
            } else {
                listener?.stop()
            }
        }
    }

    override fun onRetry() {
        reload()
    }

    override fun onUri(uri: Uri) {
    }

    override fun onInStadiaClick() {
        // Intent creation needs an attached fragment, because requireContext throws otherwise.
        ViewUtils.startActivitySafely(this, InStadiaHomeActivity.createIntent(requireContext(), R.id.bottom_menu_home))
    }

    override fun onAccountClick() {
        val context = requireContext()
        // The account screen opens only through Navigation.checkAndRun, which receives the start
        // call as a lambda.
        Navigation.checkAndRun(context, {
            ViewUtils.startActivitySafely(this, Navigation.accountIntent(requireContext(), true, false))
        })
    }

    override fun showRefreshing() {
        binding.swipeRefresh.isRefreshing = true
    }

    override fun showItems(items: List<HomeItem>) {
        // Safe calls make this a no-op for the list when the view is gone, after the loading state
        // is hidden.
        hideLoading()
        (_binding?.recyclerView?.adapter as HomeAdapter?)?.setItems(items)
    }

    private fun onScheduleClick() {
        viewModel.trackScheduleClick()
        // Requires the host activity to be MainActivity, since the cast throws for any other host.
        val mainActivity = (activity as MainActivity)

        mainActivity.openMatches()
    }

    private fun onCalendarClick(context: Context) {
        viewModel.trackCalendarClick()
        // The tracking call comes first, so the event is logged even if starting the activity
        // fails.
        startActivity(Navigation.calendarIntent(context))
    }

}
