package app.podcasts

import app.config2.InitConfig

/** One tab of the podcasts screen: a season of the show, whose episodes the tab lists. */
data class PodcastsPage(val season: InitConfig.Podcasts.Seasons.Season)
