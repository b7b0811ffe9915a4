package com.galvimex.dradato.ui.podcasts

import analytics.LocaleUtils
import analytics.RemoteConfigRepository
import android.graphics.Rect
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import app.home.cell.PageChangeRouter
import app.home2.SwitchLambda
import app.matches.CallbackDispatcher
import app.podcasts.PodcastsPage
import com.galvimex.androlandgarros.R
import com.galvimex.androlandgarros.databinding.ActivityPodcastsBinding
import com.google.android.material.tabs.TabLayoutMediator
import org.koin.android.ext.android.inject

/**
 * The podcasts: one tab per season of the show in the app's language (from the configuration),
 * each listing its episodes, with the podcast player over them.
 */
class PodcastsActivity : AppCompatActivity() {

    private val configRepository: RemoteConfigRepository by inject()

    lateinit var binding: ActivityPodcastsBinding
    lateinit var pagerAdapter: PodcastsPagerAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_podcasts)
        binding = ActivityPodcastsBinding.bind(findViewById(android.R.id.content))
        val seasons = configRepository.config.podcasts?.seasons
        val pages = (if (LocaleUtils.isFrench()) seasons?.frSeasons else seasons?.enSeasons).orEmpty().map { PodcastsPage(it) }
        pagerAdapter = PodcastsPagerAdapter(this, pages)
        binding.viewPager.adapter = pagerAdapter
        binding.viewPager.registerOnPageChangeCallback(PageChangeRouter(this, 4))
        TabLayoutMediator(binding.tabs, binding.viewPager, CallbackDispatcher(this, 0)).attach()

        // The player lies under the status bar and over the navigation bar: it takes both insets.
        val container = binding.fragmentContainer
        val padding = Rect(container.paddingLeft, container.paddingTop, container.paddingRight, container.paddingBottom)
        ViewCompat.setOnApplyWindowInsetsListener(container) { _, insets ->
            SwitchLambda(17, this, padding).invoke(insets)
            insets
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
