/*
 * Drives five screens from one class: each constructor stores its screen in view, records its kind
 * in variant, and places lazy dependencies in repository and resource, which the methods cast back
 * to the types that screen needs. Work runs as RxJava chains that subscribe on the app's io or
 * computation scheduler and deliver on the main thread. Each chain is stored in disposable only
 * after the previous one is disposed. On the account screen, buildAuthUrl derives a challenge from
 * the stored verifier, and login later sends that same verifier with the returned code. The main
 * screen polls live matches between start and stop, and the agenda screen renders whatever list
 * sits in resource.
 */
package app.account

import org.koin.core.context.GlobalContext
import android.util.Base64
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.agenda.AgendaMapper
import app.agenda.AgendaRepository
import app.agenda.AgendaRequest
import account.RemoveAccountStartFragment
import analytics.AccountStore
import app.auth.AppDependencies
import app.auth.AuthApiConfig
import app.auth.AuthRepository
import app.auth.DeferredAction
import app.auth.TokenResponseMapper
import app.auth.toQueryString
import app.common.BoundCallback
import app.db.ticket.QueryDispatch
import analytics.ListMapper
import app.common.PairCombiner
import app.common.PeriodMapper
import app.core.AppUtils
import app.di.AccountInjection
import app.helper.DefaultSupplier
import app.helper.LogErrorAction
import analytics.DeepLinkRouter
import app.home3.LiveMatchesHandler
import app.di.AccountInjection as PresenterInjection
import app.rx.RxSchedulers
import app.rx.adapter.ActionAdapter
import app.screens.ContentScreen
import com.google.android.material.snackbar.Snackbar
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import com.galvimex.androlandgarros.R
import com.galvimex.dradato.ui.account.AccountActivity
import app.agenda2.AgendaEventAdapter
import app.agenda2.LoadCallback
import app.ui.playerdetails.SwitchDelegate
import app.agenda2.AgendaFragment
import com.galvimex.dradato.ui.main.MainActivity
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import analytics.RemoteConfigRepository
import repository.PlayerRepository
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import contact.AnalyticsEvent
import java.util.concurrent.TimeUnit

/**
 * Presenter serving the account (0), main (1), content (2), agenda events (3) and remove account (4) screens;
 * [variant] tells which one.
 */
class AccountPresenter : KoinComponent {

    /**
     * Holds the single live subscription. loadEvents, startPolling and login each dispose it
     * before replacing it, and ON_STOP disposes it, so at most one of these chains runs per
     * presenter.
     */
    var disposable: Disposable? = null

    /**
     * Set once by the constructor to a value from 0 to 4; getKoin switches on it.
     */
    val variant: Int

    /**
     * Typed Any so one field serves every screen. Each method casts it to the screen it expects,
     * so calling a method meant for another screen throws ClassCastException.
     */
    val view: Any

    /**
     * Always a Lazy, from lazy() or Koin's inject. Readers cast it to Lazy<*> and then to the type
     * their screen was built with.
     */
    val repository: Any

    /** A lazy dependency, or the loaded events list on the agenda events screen. */
    var resource: Any? = null

    constructor(view: AccountActivity) {
        variant = 0
        this.view = view
        // Koin's inject also returns a Lazy; buildAuthUrl and login both unwrap it.
        repository = lazy(LazyThreadSafetyMode.SYNCHRONIZED, AccountInjection(this, 25))
        resource = inject<AuthApiConfig>()
    }

    constructor(view: AgendaFragment) {
        variant = 3
        this.view = view
        // resource stays null here, and showEvents treats a null resource as a failed load.
        repository = lazy(LazyThreadSafetyMode.SYNCHRONIZED, PresenterInjection(this, 16))
    }

    /** The remove account screen: repository gives the identity service, resource the account store. */
    constructor(view: RemoveAccountStartFragment) {
        variant = 4
        this.view = view
        repository = lazy(LazyThreadSafetyMode.SYNCHRONIZED, AccountInjection(this, 26))
        resource = lazy(LazyThreadSafetyMode.SYNCHRONIZED, AccountInjection(this, 25))
    }

    /**
     * Each read unwraps the synchronized lazy, so the first read builds the value and later reads
     * return that same instance.
     */
    val accountStore: AccountStore get() = (resource as Lazy<*>).value as AccountStore

    /**
     * Uses the same unwrapping as accountStore, applied to repository.
     */
    val dependencies: AppDependencies get() = (repository as Lazy<*>).value as AppDependencies

    /** The account is gone: its user is signed out, and the confirmation dialog shows, whose button closes the screen. */
    fun onAccountDeleted() {
        accountStore.signOut()
        DeferredAction(this, 3)()
    }

    constructor(view: MainActivity) {
        variant = 1
        this.view = view
        // startPolling reads the refresh interval from this RemoteConfigRepository.
        repository = inject<PlayerRepository>()
        resource = inject<RemoteConfigRepository>()
    }

    constructor(view: ContentScreen) {
        variant = 2
        this.view = view
        repository = lazy(LazyThreadSafetyMode.SYNCHRONIZED, PresenterInjection(this, 5))
        resource = lazy(LazyThreadSafetyMode.SYNCHRONIZED, PresenterInjection(this, 6))
    }

    fun loadEvents() {
        // Disposing first means a repeated call replaces the running load instead of adding a
        // second one.
        disposable?.dispose()
        val agendaRepository = (repository as Lazy<*>).value as AgendaRepository
        // Both concatMaps wait for each inner stream to finish before taking the next, so events
        // keep page order; toList then emits them once, after the last page.
        val request = AgendaRequest(agendaRepository)
        // Each page's results (QueryDispatch 25) are read in order as stories (26), the events
        // still to come are kept (27), and a failed load falls back through ListMapper.
        val eventsSingle = request.load("1")
            .concatMap(ActionAdapter(BoundCallback(request, 8), 8) as io.reactivex.functions.Function<Any, Observable<*>>)
            .concatMap { page -> QueryDispatch(25)(page) as Observable<*> }
            .map { item -> QueryDispatch(26)(item) }
            .filter { story -> QueryDispatch(27)(story) as Boolean }
            .toList()
            .onErrorReturn(ListMapper(18))
        // fromCallable calls DefaultSupplier(3) only on subscription, so with the subscribeOn
        // below it runs on the io scheduler. zip emits only once both singles have a value, and
        // both LoadCallback branches run on the main thread.
        val fallback = Single.fromCallable(DefaultSupplier(3)).map(ActionAdapter(AgendaMapper(6), 15))
        // Combines the event list with the supplier-based single through PairCombiner; a failure
        // keeps the events already shown.
        disposable = Single.zip(eventsSingle, fallback, PairCombiner(25))
            .onErrorReturn { error -> SwitchDelegate(this, 19).apply(error) }
            .subscribeOn(RxSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ events -> LoadCallback(this, 0).invoke(events) }, { error -> LoadCallback(this, 1).invoke(error) })
    }

    fun startPolling() {
        disposable?.dispose()
        // The config is read once per start, so a changed interval takes effect only after the
        // next ON_START.
        val refreshInterval = ((resource as Lazy<*>).value as RemoteConfigRepository).config.liveMatchRefreshInterval
        // A missing interval gives 30 seconds; an interval of 15 ticks at 0, 15 and 30 seconds and
        // so on. flatMap merges the per-tick streams, so a slow one may overlap the next tick.
        // When the retry handler emits, interval is subscribed again and ticks at once.
        val period = refreshInterval?.toLong() ?: 30L
        // Ticks right away, then every period seconds
        disposable = Observable.interval(0L, period, TimeUnit.SECONDS, RxSchedulers.computation)
            .flatMap(ActionAdapter(LiveMatchesHandler(this, 0), 4) as io.reactivex.functions.Function<Long, Observable<Any?>>)
            .retryWhen(ActionAdapter(PeriodMapper(period, 2), 5) as io.reactivex.functions.Function<Observable<Throwable>, Observable<Any?>>)
            .map { schedule -> QueryDispatch(5)(schedule) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ActionAdapter(LiveMatchesHandler(this, 1), 7), ActionAdapter(LiveMatchesHandler(this, 2), 8))
    }

    /**
     * The main screen polls the live matches while it is started, and stops when it stops.
     */
    fun onLifecycleEvent(event: Lifecycle.Event) {
        when (event) {
            // startPolling disposes any earlier chain, so a repeated ON_START restarts polling
            // rather than doubling it.
            Lifecycle.Event.ON_START -> startPolling()
            // Stopping only disposes; the next ON_START reads the interval again and ticks
            // immediately.
            Lifecycle.Event.ON_STOP -> disposable?.dispose()
            else -> Unit
        }
    }

    /**
     * user goes to refreshTokens when polling is true and to requestTokenByCode otherwise. In both
     * cases resource must unwrap to an AuthRepository.
     */
    fun login(user: String, polling: Boolean) {
        val resource = this.resource
        disposable?.dispose()
        val single = if (polling) {
            val authRepository = (resource as Lazy<*>).value as AuthRepository
            authRepository.refreshTokens(user).map(ActionAdapter(TokenResponseMapper(authRepository, 1), 11))
        } else {
            val authRepository = (resource as Lazy<*>).value as AuthRepository
            // This must match the redirect URI sent by buildAuthUrl, and both read
            // DeepLinkRouter.LOGIN_SUCCESS_URI.
            val redirectUri = DeepLinkRouter.LOGIN_SUCCESS_URI.toString()
            val settings = authRepository.configProvider.config.account
            val api = authRepository.api
            val realmPath = authRepository.realmPath()
            // A null account config or field is sent as an empty string.
            val grantType = settings?.grantTypeAuthorization ?: ""
            val clientId = settings?.clientId ?: ""
            val scope = settings?.scope ?: ""
            // verifierState.value is the plain verifier whose hash buildAuthUrl sent, so it must
            // not change between the two calls.
            val request: io.reactivex.Single<AnalyticsEvent> =
                api.requestTokenByCode(realmPath, grantType, clientId, scope, redirectUri, user, authRepository.verifierState.value)
            // BoundCallback(this, 13) runs on success before the switch to the main thread.
            // doOnError sits after observeOn, so onLoginFailed touches the view on the main
            // thread, and the error still reaches LogErrorAction afterwards.
            request.map(ActionAdapter(TokenResponseMapper(authRepository, 0), 11))
        }
        // The polling flag picks the handler branch: a refresh identifies the session, and a first
        // login completes it.
        // A refusal is logged, and shown on the screen, which closes.
        disposable = single.doOnSuccess(ActionAdapter(BoundCallback(this, 13), 24))
            .subscribeOn(RxSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { (view as AccountActivity).onLoginFailed() }
            .subscribe(ActionAdapter(AccountResultHandler(polling, this), 25), ActionAdapter(LogErrorAction(15), 26))
    }

    /**
     * Must run before login exchanges the code, because the challenge built here comes from the
     * same verifierState.value that login sends.
     */
    fun buildAuthUrl(): String {
        val authRepository = (resource as Lazy<*>).value as AuthApiConfig
        val settings = authRepository.configProvider.config.account
        val baseUrl = authRepository.authBaseUrl()
        val realmPath = authRepository.realmPath()
        val clientId = settings?.clientId
        val responseType = settings?.responseType
        val scope = settings?.scope
        val redirectUri = DeepLinkRouter.LOGIN_SUCCESS_URI
        val codeChallengeMethod = settings?.codeChallengeMethod
        // Starts as the plain verifier and is replaced by its hash when SHA-256 is available.
        var codeChallenge = authRepository.verifierState.value
        try {
            val digest = MessageDigest.getInstance("SHA-256")
            val charset = Charset.forName("ISO_8859_1")
            digest.update(codeChallenge.toByteArray(charset))
            // The digest is base64url-encoded with no padding or line breaks, so the 32 hash bytes
            // become a 43-character value that needs no further escaping in the query.
            codeChallenge = Base64.encodeToString(digest.digest(), Base64.NO_PADDING or Base64.NO_WRAP or Base64.URL_SAFE)
        } catch (e: NoSuchAlgorithmException) {
            // Keeps the plain verifier as challenge
            AppUtils.logWarning(authRepository, "SHA-256 is not supported on this device! Using plain challenge", e)
        } catch (e: UnsupportedEncodingException) {
            AppUtils.logWarning(authRepository, "ISO-8859-1 encoding not supported on this device!", e)
            // Unlike a missing SHA-256, this case aborts and no URL is returned.
            throw IllegalStateException("ISO-8859-1 encoding not supported", e)
        }

        // The extra parameters are joined by toQueryString and appended after a final ampersand.
        val query = authRepository.parameters.toQueryString()
        // The path is appended directly after realmPath, so realmPath has to end with a slash for
        // the URL to be well formed.
        return StringBuilder()
            .append(baseUrl)
            .append(realmPath)
            .append("protocol/openid-connect/auth")
            .append("?client_id=")
            .append(clientId)
            .append("&response_type=")
            .append(responseType)
            .append("&scope=")
            .append(scope)
            .append("&redirect_uri=")
            .append(redirectUri)
            .append("&code_challenge_method=")
            .append(codeChallengeMethod)
            .append("&code_challenge=")
            .append(codeChallenge)
            .append("&")
            .append(query)
            .toString()
    }

    /**
     * Every outcome first stops the refresh spinner. A non-empty list fills the adapter, null
     * shows the content error and a no-connection snackbar, and an empty list shows the
     * empty-agenda texts.
     */
    fun showEvents() {
        val fragment = view as AgendaFragment
        // A non-null value that is not a List throws ClassCastException here.
        val events = resource as List<*>?
        if (events != null && !events.isEmpty()) {
            (fragment.binding!!.swipeRefreshLayout as SwipeRefreshLayout).isRefreshing = false
            fragment.hideNoContent()
            // binding!! throws when the fragment has no binding, and the adapter must be an
            // AgendaEventAdapter.
            val adapter = (fragment.binding!!.recyclerView as RecyclerView).adapter as AgendaEventAdapter
            @Suppress("UNCHECKED_CAST")
            adapter.setItems(events as List<Any>)
            fragment.showContent()
            return
        }
        // A resource that was never set is still null and lands in this branch.
        if (events == null) {
            (fragment.binding!!.swipeRefreshLayout as SwipeRefreshLayout).isRefreshing = false
            fragment.showNoContent()
            fragment.setNoContentTitle(R.string.common_content_error)
            fragment.noContentView().setNoContentSecondLineText(null)
            // fragment.view is null when the fragment has no view; then only the snackbar is
            // skipped.
            val root = fragment.view
            if (root != null) {
                Snackbar.make(root, R.string.common_content_no_internet_connection, Snackbar.LENGTH_LONG).show()
            }
            return
        }
        (fragment.binding!!.swipeRefreshLayout as SwipeRefreshLayout).isRefreshing = false
        // Reached only for an empty list, such as zero events, which shows both empty-agenda
        // lines.
        fragment.showNoContent()
        fragment.setNoContentTitle(R.string.agenda_empty_title)
        fragment.noContentView().setNoContentSecondLineText(R.string.agenda_empty)
    }

    /**
     * Every variant returns the global Koin, so inject and the lazy factories resolve from the
     * app-wide container.
     */
    override fun getKoin(): Koin = when (variant) {
        0 -> GlobalContext.get()
        1 -> GlobalContext.get()
        2 -> GlobalContext.get()
        else -> GlobalContext.get()
    }
}
