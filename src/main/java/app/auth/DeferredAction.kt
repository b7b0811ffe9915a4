/*
 * Bundles many unrelated deferred actions into one function object. invoke switches on tag and
 * casts param to the type that tag expects. It then either builds something (a Retrofit service, a
 * deep link, an advertising-id result, a list) or runs a screen action and returns Unit. The class
 * serves as the lazy initializer of AuthApiConfig.authService (tag 0) and as a callback elsewhere.
 * Instances can wrap one another, as tag 2 does. Pairing a tag with a param of another type throws
 * ClassCastException when invoke runs, not at construction.
 */
package app.auth

import androidx.navigation.NavDeepLink

import app.net.timing.TimingInterceptor
import app.network.interceptor.HeaderInjector

import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.galvimex.androlandgarros.R
import com.galvimex.dradato.RgApplication
import com.galvimex.dradato.ui.agenda.events.AgendaEventsActivity
import com.galvimex.dradato.ui.main.fantasy.GamingFantasyDetailsActivity
import com.galvimex.dradato.ui.main.fantasy.GamingFastoryDetailsActivity
import com.galvimex.dradato.ui.main.matchdetails.MatchDetailsByInfosysActivity
import com.galvimex.dradato.ui.main.schedule.ScheduleContainerFragment
import com.galvimex.dradato.ui.notifications.NotificationsActivity
import com.galvimex.dradato.ui.opinion.MyOpinionActivity
import com.galvimex.dradato.ui.video.VideoActivity

import app.data.NavigationType


import account.RemoveAccountConfirmDialog
import account.RemoveAccountStartFragment

import app.adid.AdIdInfo
import app.adid.AdIdRepository
import app.adid.LazyAdIdProvider

import app.callbacks4.ApiRequest
import app.callbacks.ApiRequestHolder

import app.player.PlayerRepository

import app.tickets5.TicketListFragment
import app.detail.GamingFragment
import app.agenda2.AgendaFragment
import app.peltetia.PelteTiaFragment
import app.photos.PhotoGalleryFragment
import app.base.BaseFragment

import app.share.ShareApi
import app.share.ShareRepository

import app.account.AccountPresenter

import podcast.data.PodcastApi
import podcast.data.PodcastRepository

import io.reactivex.schedulers.Schedulers

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

import timber.log.Timber

import java.util.concurrent.TimeUnit

import javax.net.ssl.SSLPeerUnverifiedException

/**
 * param is the receiver or input for the chosen branch, and tag selects the branch; neither is
 * checked until invoke runs.
 */
class DeferredAction(
    private val param: Any?,
    private val tag: Int
) : () -> Any? {

    /**
     * Every tag not listed below, such as 7, 9, 20 or any value above 28, falls through to the
     * VideoActivity branch.
     */
    override operator fun invoke(): Any? = when (tag) {
        0 -> with(param as AuthApiConfig) {
            val timing = TimingInterceptor()
            // Application interceptors run in the order they are added. So the bearer header is
            // set before timing starts, and timing covers HeaderInjector(0) and the network call.
            val httpClient = OkHttpClient.Builder().apply {
                addInterceptor(BearerTokenInterceptor(context))
                addInterceptor(timing)
                addInterceptor(HeaderInjector(0))
            }
            return@with Retrofit.Builder().apply {
                // this@with names the AuthApiConfig. The base URL is read when this branch runs,
                // which for authService is the first access.
                baseUrl(this@with.authBaseUrl())
                client(httpClient.build())
                addConverterFactory(GsonConverterFactory.create(gson))
                addCallAdapterFactory(RxJava2CallAdapterFactory.createAsync())
            }.build().create(ConfigService::class.java)
        }
        1 -> with(param as RemoveAccountStartFragment) { requireActivity().finish() }
        // Runs the wrapped DeferredAction and drops its result, so the caller always gets Unit.
        2 -> with(param as DeferredAction) {
            invoke()
            Unit
        }
        3 -> with(param as AccountPresenter) {
            // The presenter's view must be a RemoveAccountStartFragment, or this cast throws.
            val fragment = view as RemoveAccountStartFragment
            val removeAccount = DeferredAction(fragment, 1)
            RemoveAccountConfirmDialog().apply {
                show(fragment.childFragmentManager, "RemoveAccountConfirmDialog")
                // When the dialog invokes this action, tag 2 runs tag 1, which finishes the
                // fragment's activity. The dialog is shown before this field is set.
                this.deferredAction = DeferredAction(removeAccount, 2)
            }
            fragment.tracker.track("confirmation_account_deletion", 3, "My_Account")
            Unit
        }
        // getAdvertisingIdInfo blocks, and it throws on the main thread or when Play services are
        // missing. Any failure is logged and yields null instead of an AdIdInfo.
        4 -> with(param as LazyAdIdProvider) {
            runCatching {
                val info = AdvertisingIdClient.getAdvertisingIdInfo(context)
                AdIdInfo(info.id, info.isLimitAdTrackingEnabled)
            }.onFailure {
                Timber.e(it)
            }.getOrNull()
        }
        5 -> (param as AdIdRepository).fetchAdIdInfo()
        6 -> NavDeepLink(param as String)
        8 -> with(param as PlayerRepository) {
            val atos = parser.config.atos
            // The scoring URL from config wins. The string resource is used only when atos or its
            // scoringUrl is null.
            val atosUrl = atos?.scoringUrl ?: context.getString(R.string.atos_base_url)
            // The branch's value is this Retrofit.Builder itself: unbuilt and without an OkHttp
            // client.
            Retrofit.Builder().apply {
                baseUrl(atosUrl)
                addConverterFactory(GsonConverterFactory.create(gson))
                addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
            }
        }
        // requireArguments throws when there is no arguments bundle; a missing key_date yields 0.
        10 -> with(param as TicketListFragment) {
            requireArguments().getLong("key_date")
        }
        11 -> with(param as AgendaEventsActivity) {
            finish()
            Unit
        }
        12 -> with(param as AgendaFragment) {
            presenter.loadEvents()
            Unit
        }
        13 -> {
            with(param as GamingFantasyDetailsActivity) {
                finish()
                Unit
            }
        }
        14 -> with(param as GamingFastoryDetailsActivity) {
            finish()
            Unit
        }
        15 -> with(param as GamingFragment) { requireActivity().finish() }
        16 -> with(param as ApiRequestHolder) {
            val timing = TimingInterceptor()
            // Connect and read time out after 20 seconds. Timing is added fifth, so it measures
            // only HeaderInjector(0) and the network, not the earlier interceptors.
            val httpClient = OkHttpClient.Builder().apply {
                connectTimeout(20, TimeUnit.SECONDS)
                readTimeout(20, TimeUnit.SECONDS)
                addInterceptor(config)
                addInterceptor(countryHeader)
                addInterceptor(BearerTokenInterceptor(context))
                addInterceptor(HeaderInjector(2))
                addInterceptor(timing)
                addInterceptor(HeaderInjector(0))
            }
            // Falls back to the same string resource as the scoring URL of tag 8.
            val sharingUrl = parser.config.atos?.sharingUrl
                ?: context.getString(R.string.atos_base_url)
            Retrofit.Builder().apply {
                baseUrl(sharingUrl)
                client(httpClient.build())
                addConverterFactory(GsonConverterFactory.create(gson))
                addCallAdapterFactory(RxJava2CallAdapterFactory.createAsync())
            }.build().create(ApiRequest::class.java)
        }
        17 -> with(param as PelteTiaFragment) {
            // activity is null once the fragment is detached, and then nothing happens.
            activity?.onBackPressedDispatcher?.onBackPressed()
            Unit
        }
        18 -> {
            val navigator = (param as ScheduleContainerFragment).tracker
            navigator.trackNavigation(NavigationType.NAVIGATION, "Radio", 1)
            Unit
        }
        19 -> with(param as PodcastRepository) {
            val timing = TimingInterceptor()
            // This client has no BearerTokenInterceptor, so podcast requests are sent without it.
            val httpClient = OkHttpClient.Builder().apply {
                addInterceptor(HeaderInjector(2))
                addInterceptor(HeaderInjector(3))
                addInterceptor(timing)
                // Reading the instance fails early while the application is not initialised
                RgApplication.instance
                RgApplication.instance
                addInterceptor(HeaderInjector(0))
            }
            // When the config has no English podcasts URL this is empty, and Retrofit's baseUrl
            // throws IllegalArgumentException on an empty URL, so creating the service fails.
            val url = parser.config.podcasts?.baseUrl?.en.orEmpty()
            Retrofit.Builder().apply {
                baseUrl(url)
                client(httpClient.build())
                addConverterFactory(GsonConverterFactory.create(gson))
                addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
            }.build().create(PodcastApi::class.java)
        }
        21 -> with(param as BaseFragment) {
            load()
            Unit
        }
        22 -> {
            with(param as PhotoGalleryFragment) {
                activity?.onBackPressedDispatcher?.onBackPressed()
                Unit
            }
        }
        23 -> {
            // param must be a function returning a List; a result of any other type throws
            // ClassCastException.
            val source = param as Function0<*>
            try {
                source() as List<*>
            } catch (e: SSLPeerUnverifiedException) {
                emptyList<Any>()
            }
        }
        // Returns the given list unchanged, so this instance always yields the same value.
        24 -> param as List<*>
        25 -> {
            with(param as ShareRepository) {
                // retryOnConnectionFailure(false) makes OkHttp report a connection failure instead
                // of retrying silently. No bearer interceptor is added.
                val httpClient = OkHttpClient.Builder().apply {
                    addInterceptor(TimingInterceptor())
                    addInterceptor(HeaderInjector(0))
                    retryOnConnectionFailure(false)
                }
                // Unlike tags 8 and 16, the base URL comes only from a string resource, not from
                // remote config.
                val shareUrl = context.getString(R.string.share_link_base_url)
                val converterFactory = GsonConverterFactory.create(gson)
                Retrofit.Builder().apply {
                    baseUrl(shareUrl)
                    client(httpClient.build())
                    addConverterFactory(converterFactory)
                    addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                }.build().create(ShareApi::class.java)
            }
        }
        26 -> {
            with(param as MatchDetailsByInfosysActivity) {
                // These back branches go through the dispatcher, so registered back callbacks run
                // before the default handling.
                onBackPressedDispatcher.onBackPressed()
                Unit
            }
        }
        27 -> {
            with(param as NotificationsActivity) {
                onBackPressedDispatcher.onBackPressed()
                Unit
            }
        }
        28 -> {
            with(param as MyOpinionActivity) {
                onBackPressedDispatcher.onBackPressed()
                Unit
            }
        }
        else -> with(param as VideoActivity) {
            closePlayer()
            Unit
        }
    }
}
