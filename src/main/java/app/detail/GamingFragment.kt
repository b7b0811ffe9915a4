package app.detail

import android.os.Bundle
import android.view.View
import app.gaming.model.GamingSection
import app.toolbar.model.NavigationMode
import app.base.BaseListFragment
import android.view.ViewGroup
import app.core.applyViewInsets
import analytics.DeepLinkRouter
import analytics.LocaleUtils
import analytics.XitiTracker
import com.galvimex.androlandgarros.R
import com.galvimex.dradato.databinding.FragmentGamingBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel as koinViewModel

class GamingFragment : BaseListFragment() {

    override fun getLayoutId(): Int = R.layout.fragment_gaming

    /**
     * Nulled in onDestroyView, so observers must read it null-safely.
     */
    var binding: FragmentGamingBinding? = null

    val viewModelLazy: Lazy<ScheduleService> = koinViewModel<ScheduleService>()
    val trackerLazy: Lazy<XitiTracker> = inject<XitiTracker>()

    val viewModel: ScheduleService get() = viewModelLazy.value
    val tracker: Lazy<XitiTracker> get() = trackerLazy

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val contentBinding = FragmentGamingBinding.bind(getContentView())
        binding = contentBinding
        (contentBinding.root as ViewGroup).applyViewInsets(contentBinding.appBarLayout)
        contentBinding.toolbar.setup(NavigationMode.NONE, { requireActivity().onBackPressed() }, { })

        val viewModel = viewModel
        // The regulation block is hidden when the rules are null or empty.
        viewModel.rules.observe(viewLifecycleOwner, FunctionObserver<List<GamingSection.Rule>>({ items ->
            binding?.regulation?.visibility = if (items.isNullOrEmpty()) View.GONE else View.VISIBLE
        }, 0))

        viewModel.games.observe(viewLifecycleOwner, FunctionObserver<GamingSection>({ section ->
            val current = binding
            if (section != null && current != null) {
                // The indexes 0 and 1 choose the fantasy or highlight path in GamingClickListener.
                current.fantasyButton.setOnClickListener(GamingClickListener(this, section, 0))
                current.highlightButton.setOnClickListener(GamingClickListener(this, section, 1))
            }
        }, 0))

        viewModel.gamingData.observe(viewLifecycleOwner, FunctionObserver<GamingSection>(DetailContentBinder(this, 0), 0))

        // Gaming data is only loaded once per view model
        if (viewModel.gamingData.value != null) {
            return
        }
        // Fetches on the io scheduler and delivers on the main thread. The subscription is
        // disposed with the view model's compositeDisposable, not with the view.
        // The zone is the first result of the gaming zone search.
        viewModel.api
                .fetchGamingZone(LocaleUtils.getLocaleTag())
                .map { response -> response.results!!.first() }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ viewModel.onGamingLoaded(it) }, { viewModel.onGamingError(it) })
                .addTo(viewModel.compositeDisposable)
    }

    /**
     * When feeling is true, gameBaseUrl is ignored. Otherwise a null base URL or game id is passed
     * as an empty string.
     */
    fun shareGame(gameId: String?, gameBaseUrl: String?, feeling: Boolean) {
        if (feeling) {
            DeepLinkRouter.openFantasyDetails(requireContext(), gameId, null)
        } else {
            DeepLinkRouter.openFastoryDetails(requireContext(), gameBaseUrl.orEmpty(), gameId.orEmpty())
        }
    }

    /** A clicked mini game opens as its deep link does: [shareGame] with its id, base URL and route. */
    fun openMiniGame(gameId: String, gameBaseUrl: String?, feeling: Boolean) = shareGame(gameId, gameBaseUrl, feeling)

    override fun onDestroyView() {
        // Cleared before super so no callback keeps the old view's binding.
        binding = null
        super.onDestroyView()
    }

    override fun reload() {
        // Always throws. The base reload is reached only through reloadIfAllowed(true).
        throw NullPointerException()
    }

    /** The gaming zone's content is about to be bound: the loader gives way to it. */
    fun resetContent() {
        hideLoader()
    }

    // Runs the base reload only when allowed
    fun reloadIfAllowed(allowed: Boolean) {
        if (allowed) {
            super.reload()
        }
    }
}
