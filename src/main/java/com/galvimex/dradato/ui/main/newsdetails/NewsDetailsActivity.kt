/*
 * Shows one or more news articles in a swipeable pager, with style and bottom menu chosen by the
 * "extra_is_stadia_news" flag. onCreate applies insets and then takes one of two paths. With a
 * non-empty "extra_news_uids" list it builds the pager at once through setupPager; otherwise it
 * observes news loaded from the database and passes the saved state along. It then wires the
 * toolbar, observes NewsViewModel, fades the arrow container in and out once on a fresh start, and
 * offers the rating dialog. getLaunchIntent puts only the single uid and the flag, so activities
 * it starts take the database path.
 */
package com.galvimex.dradato.ui.main.newsdetails

import android.content.Intent
import android.content.Context
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import app.base.GalleryFragment
import app.callbacks.ActivityCallback
import org.koin.android.ext.android.inject
import app.content.InsetsApplier
import app.core.applyTopBottomInsets
import app.core.getPaddingRect
import app.db.ticket.NewsDao
import app.menu.BottomMenuType
import app.newsdetails.CallbackAdapter
import app.newsdetails.NewsLoadObserver
import app.newsdetails.NewsPagerAdapter
import app.newsdetails.NewsViewModel
import app.observers.BindingObserver
import app.toolbar.ToolbarCallback
import app.toolbar.model.NavigationMode
import app.ui.binding.NewsDetailsBinding
import androidx.viewbinding.ViewBindings
import analytics.AppRatingDialog
import analytics.RemoteConfigRepository
import com.bumptech.glide.AppHelpers
import com.galvimex.androlandgarros.R
import com.galvimex.dradato.ui.views.toolbar.RgToolbar
import androidx.viewbinding.ViewBinding

class NewsDetailsActivity : GalleryFragment<NewsDetailsBinding>() {

    private val configRepository: RemoteConfigRepository by inject()

    /**
     * Stadium news shows no bottom menu; any other news, including when the flag is absent, gets
     * the news menu.
     */
    override fun getBottomMenuType(): BottomMenuType? {
        if (intent.getBooleanExtra("extra_is_stadia_news", false)) return null
        return BottomMenuType.NEWS
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is chosen before super.onCreate so the style is in place before any view is
        // inflated.
        setTheme(if (intent.getBooleanExtra("extra_is_stadia_news", false)) R.style.InStadiaTheme else R.style.AppTheme_NewsDetails)
        super.onCreate(savedInstanceState)
        val bindingHolder = binding()
        val activityBinding = viewBinding()
        val toolbar = activityBinding.toolbar
        val rect = getPaddingRect(bindingHolder.rootPadding as FragmentContainerView)

        (bindingHolder.root as ConstraintLayout).applyTopBottomInsets(
                toolbar,
                bindingHolder.left as FragmentContainerView,
                InsetsApplier(bindingHolder, rect, 1)
        )

        // A missing list is treated like an empty one, which sends control to the database branch.
        val uids: ArrayList<String> = intent.getStringArrayListExtra("extra_news_uids") ?: arrayListOf()
        if (uids.isEmpty()) {
            val isStadia: Boolean = intent.getBooleanExtra("extra_is_stadia_news", false)
            val dao: NewsDao = AppHelpers.db.newsDao()
            val live = dao.loadNews(isStadia)
            // Observing with this activity as lifecycle owner stops updates once it is destroyed.
            live.observe(this, NewsLoadObserver(activityBinding, this, savedInstanceState))
        } else {
            // Passing savedInstanceState != null tells setupPager this is a recreation, so it
            // leaves the page that the pager restores by itself.
            setupPager(
                    activityBinding, intent.getStringArrayListExtra("extra_news_uids")
                    ?: arrayListOf(), savedInstanceState != null)
        }

        toolbar.updateState(NavigationMode.NONE, ActivityCallback(this, 6), ToolbarCallback(2))

        ViewModelProvider(viewModelStore, defaultViewModelProviderFactory, defaultViewModelCreationExtras)
                .get(NewsViewModel::class.java)
                .liveData
                .observe(this, CallbackAdapter(BindingObserver(activityBinding, 5), 0))

        // Runs only on a first creation, so a rotation does not replay the hint. Because the
        // animators play in sequence, each start delay counts from the end of the step before. The
        // arrows fade in from 200 to 400 ms, hold, and then fade out from 2400 to 3200 ms, ending
        // transparent.
        if (savedInstanceState == null) { // briefly reveal the arrow container
            val visibilityChange = ObjectAnimator.ofFloat(activityBinding.arrowContainer, View.ALPHA, 0f, 1f).apply {
                duration = 200
                startDelay = 200
            }
            val fade = ObjectAnimator.ofFloat(activityBinding.arrowContainer, View.ALPHA, 1f, 0f).apply {
                duration = 800
                startDelay = 2000
            }
            AnimatorSet().apply {
                playSequentially(visibilityChange, fade)
                start()
            }
        }

        AppRatingDialog.showAppRatingDialog(this, configRepository.config)
    }

    fun setupPager(
            binding: NewsDetailsBinding,
            ids: List<String>,
            savedInstance: Boolean
    ) {
        val arrowBack = binding.arrowContainer
        val pager = binding.viewPager
        // Arrows show only when there is another page to swipe to.
        arrowBack.isVisible = ids.size > 1
        val newsId: String = intent.getStringExtra("extra_news_uid") ?: ""
        // Example: ids [a, b, c] with "extra_news_uid" = b give position 1, and the pager opens on
        // the second page without animation. A uid not in the list gives -1, so the pager stays on
        // page 0.
        val position: Int = ids.indexOf(newsId)
        val isStadia: Boolean = intent.getBooleanExtra("extra_is_stadia_news", false)
        pager.adapter = NewsPagerAdapter(ids, isStadia, supportFragmentManager)
        if (position >= 0 && !savedInstance) {
            pager.setCurrentItem(position, false)
        }
    }

    override fun inflate(inflater: LayoutInflater, parent: ViewGroup): ViewBinding {
        val view = inflater.inflate(R.layout.activity_news_details, parent, false)
        // missingId is moved forward just before each lookup, so a null result throws with the
        // name of the first missing view. For example, if arrowContainer is found but toolbar is
        // absent, the message reports R.id.toolbar. The root must be a RelativeLayout, or the cast
        // throws.
        var missingId = R.id.arrowContainer
        val arrowContainer = ViewBindings.findChildViewById<View>(view, R.id.arrowContainer) as FrameLayout?
        if (arrowContainer != null) {
            missingId = R.id.toolbar
            val toolbar = ViewBindings.findChildViewById<View>(view, R.id.toolbar) as RgToolbar?
            if (toolbar != null) {
                missingId = R.id.viewPager
                val viewPager = ViewBindings.findChildViewById<View>(view, R.id.viewPager) as ViewPager?
                if (viewPager != null) {
                    return NewsDetailsBinding(view as RelativeLayout, arrowContainer, toolbar, viewPager)
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    companion object {

        /** Opens the news [newsUid], an in-stadium one when [isStadiaNews]. */
        fun getLaunchIntent(context: Context, newsUid: String, isStadiaNews: Boolean = false): Intent =
            Intent(context, NewsDetailsActivity::class.java)
                .putExtra("extra_news_uid", newsUid)
                .putExtra("extra_is_stadia_news", isStadiaNews)

        /** Opens [news] of the older news model, by its uid. */
        fun getLaunchIntent(context: Context, news: com.galvimex.dradato.models.prismic.news.News, isStadiaNews: Boolean): Intent =
            getLaunchIntent(context, news.uid, isStadiaNews)

        const val DEFAULT_VALUE = 0
    }
}
