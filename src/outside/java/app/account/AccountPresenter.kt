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
import app.auth.AuthRepository
import app.auth.TokenResponseMapper
import app.common.BoundCallback
import app.common.IndexedMapper
import app.common.ListMapper
import app.common.PairCombiner
import app.common.PeriodMapper
import app.core.AppUtils
import app.di.AccountInjection
import app.helper.ConfigRepository
import app.helper.DefaultSupplier
import app.helper.LogErrorAction
import app.helper.Urls
import app.home3.LiveMatchesHandler
import app.presenter.PresenterInjection
import app.rx.DisposableUtils
import app.rx.ErrorConsumer
import app.rx.MainThread
import app.rx.RxErrors
import app.rx.RxSchedulers
import app.rx.ScalarSource
import app.rx.Validation
import app.rx.adapter.ActionAdapter
import app.rx.adapter.CallbackAdapter
import app.rx.adapter.FunctionAdapter
import app.rx.observable.ConcatMapObservable
import app.rx.observable.EmptyObservable
import app.rx.observable.OperatorObservable
import app.rx.observable.ScalarMapObservable
import app.rx.observable.SourceSingle
import app.rx.observable.ToListSingle
import app.rx.observer.CallbackObserver
import app.rx.observer.SingleCallbackObserver
import app.rx.single.MappedSingle
import app.rx.single.ObservingSingleObserver
import app.rx.single.TransformedSingle
import app.screens.ContentScreen
import com.google.android.material.snackbar.Snackbar
import com.galvimex.androlandgarros.R
import com.galvimex.dradato.ui.account.AccountActivity
import com.galvimex.dradato.ui.agenda.events.AgendaEventsAdapter
import com.galvimex.dradato.ui.agenda.events.AgendaEventsCallback
import com.galvimex.dradato.ui.agenda.events.AgendaEventsFragment
import com.galvimex.dradato.ui.main.MainActivity
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.concurrent.atomic.AtomicReference

/**
 * Presenter serving the account (0), main (1), content (2) and agenda events (3) screens;
 * [variant] tells which one.
 */
class AccountPresenter : KoinComponent {

    /**
     * Holds the running subscription. Each of loadEvents, startPolling and login disposes it
     * before storing its own observer.
     */
    var disposable: AtomicReference<*>? = null

    val variant: Int

    val view: Any

    val repository: Any

    /** A lazy dependency, or the loaded events list on the agenda events screen. */
    var resource: Any? = null

    /**
     * On the account screen, resource resolves to the auth repository that login and buildAuthUrl
     * cast it to.
     */
    constructor(view: AccountActivity) {
        variant = 0
        this.view = view
        repository = lazy(LazyThreadSafetyMode.SYNCHRONIZED, AccountInjection(this, 25))
        resource = lazy(LazyThreadSafetyMode.SYNCHRONIZED, AccountInjection(this, 26))
    }

    /**
     * The agenda events screen leaves resource null until events arrive. showEvents then reads it
     * as the list.
     */
    constructor(view: AgendaEventsFragment) {
        variant = 3
        this.view = view
        repository = lazy(LazyThreadSafetyMode.SYNCHRONIZED, PresenterInjection(this, 16))
    }

    constructor(view: MainActivity) {
        variant = 1
        this.view = view
        repository = lazy(LazyThreadSafetyMode.SYNCHRONIZED, PresenterInjection(this, 1))
        resource = lazy(LazyThreadSafetyMode.SYNCHRONIZED, PresenterInjection(this, 2))
    }

    constructor(view: ContentScreen) {
        variant = 2
        this.view = view
        repository = lazy(LazyThreadSafetyMode.SYNCHRONIZED, PresenterInjection(this, 5))
        resource = lazy(LazyThreadSafetyMode.SYNCHRONIZED, PresenterInjection(this, 6))
    }

    fun loadEvents() {
        val current = disposable as SingleCallbackObserver?
        if (current != null) {
            DisposableUtils.dispose(current)
        }
        // The first call resolves the lazy repository. Later calls reuse it.
        val agendaRepository = (repository as Lazy<*>).value as AgendaRepository
        val request = AgendaRequest(agendaRepository)
        val source = request.load("1")
        val mapper = ActionAdapter(BoundCallback(request, 8), 8)
        // The prefetch of 2 given to ConcatMapObservable below must pass this check.
        Validation.requirePositive(2, "prefetch")
        // A scalar source is read right away. A null value gives an empty stream, and any other
        // value maps directly without concatMap.
        val events = if (source is ScalarSource<*>) {
            val value = source.call()
            if (value == null) EmptyObservable.INSTANCE else ScalarMapObservable(value, mapper)
        } else {
            ConcatMapObservable(source, mapper, 2, 1)
        }
        val mapped = events.d(FunctionAdapter(IndexedMapper(25), 1))
        val filtered = OperatorObservable(mapped, FunctionAdapter(IndexedMapper(26), 2), 1)
        val transformed = OperatorObservable(filtered, FunctionAdapter(IndexedMapper(27), 3), 0)
        Validation.requirePositive(16, "capacityHint")
        val list = ToListSingle(transformed)
        val eventsSingle = TransformedSingle(list, ListMapper(18), 2)
        val fallback = TransformedSingle(SourceSingle(DefaultSupplier(3), 2), FunctionAdapter(AgendaMapper(6), 15), 3)
        // Combines the event list with the supplier-based single through PairCombiner.
        val zipped = io.reactivex.Single.zip(eventsSingle, fallback, PairCombiner(25))
        val single = TransformedSingle(zipped, FunctionAdapter(this, 19), 2).h(RxSchedulers.io)
        val mainThread = MainThread.scheduler()
        val observer = SingleCallbackObserver(
            FunctionAdapter(AgendaEventsCallback(this, 0), 20),
            FunctionAdapter(AgendaEventsCallback(this, 1), 21)
        )
        // A NullPointerException passes through unchanged. Any other failure during subscribe is
        // wrapped with this message.
        try {
            single.f(ObservingSingleObserver(observer, mainThread))
        } catch (e: NullPointerException) {
            throw e
        } catch (e: Throwable) {
            throw RxErrors.wrap(e, "subscribeActual failed", e)
        }
        // This is stored only after subscribe returns, so a throw above skips the assignment.
        disposable = observer
    }

    fun startPolling() {
        val current = disposable as CallbackObserver?
        if (current != null) {
            DisposableUtils.dispose(current)
        }
        val refreshInterval = ((resource as Lazy<*>).value as ConfigRepository).getConfig().getRefreshInterval()
        // A missing refresh interval falls back to 30. For example, no config gives ticks at 0, 30
        // and 60 seconds.
        val period = refreshInterval?.toLong() ?: 30L
        // Ticks right away, then every period seconds
        val ticks = io.reactivex.s_2.e(0L, period, RxSchedulers.computation)
        val requests = ticks.j(CallbackAdapter(LiveMatchesHandler(this, 0), 4))
        val checked = OperatorObservable(requests, CallbackAdapter(PeriodMapper(period, 2), 5), 2)
        val results = OperatorObservable(checked, CallbackAdapter(IndexedMapper(5), 6), 1).f(MainThread.scheduler())
        val observer = CallbackObserver(
            CallbackAdapter(LiveMatchesHandler(this, 1), 7),
            CallbackAdapter(LiveMatchesHandler(this, 2), 8)
        )
        results.g(observer)
        disposable = observer
    }

    /**
     * The main screen polls the live matches while it is started, and stops when it stops.
     */
    fun onLifecycleEvent(event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_START -> startPolling()
            Lifecycle.Event.ON_STOP -> (disposable as CallbackObserver?)?.let { DisposableUtils.dispose(it) }
            else -> Unit
        }
    }

    fun login(user: String, polling: Boolean) {
        val resource = this.resource
        val current = disposable as SingleCallbackObserver?
        if (current != null) {
            DisposableUtils.dispose(current)
        }
        // When polling is true, the token is refreshed for user. Otherwise user is sent with the
        // stored code verifier to request a new token.
        val single = if (polling) {
            ((resource as Lazy<*>).value as AuthRepository).refreshToken(user)
        } else {
            val authRepository = (resource as Lazy<*>).value as AuthRepository
            val redirectUri = Urls.redirectUri.toString()
            val settings = authRepository.configProvider.getConfig().getAuthSettings()
            val api = authRepository.api
            val realmPath = authRepository.getRealmPath()
            // Missing auth settings send empty strings, never null.
            val grantType = settings?.getGrantType() ?: ""
            val clientId = settings?.getClientId() ?: ""
            val scope = settings?.getScope() ?: ""
            val request: io.reactivex.Single<TokenResponse> =
                api.requestToken(realmPath, grantType, clientId, scope, redirectUri, user, authRepository.codeVerifier)
            MappedSingle(request, CallbackAdapter(TokenResponseMapper(authRepository, 0), 11), 1)
        }
        val request = TransformedSingle(single, ActionAdapter(BoundCallback(this, 13), 24), 0).h(RxSchedulers.io)
        val mainThread = MainThread.scheduler()
        // The polling flag picks the handler branch: a refresh identifies the session, and a first
        // login completes it.
        val onSuccess = ActionAdapter(AccountResultHandler(polling, this), 25)
        val onError = ErrorConsumer(LogErrorAction(15))
        val observer = SingleCallbackObserver(onSuccess, onError)
        try {
            request.f(ObservingSingleObserver(observer, mainThread))
        } catch (e: NullPointerException) {
            throw e
        } catch (e: Throwable) {
            throw RxErrors.wrap(e, "subscribeActual failed", e)
        }
        disposable = observer
    }

    fun buildAuthUrl(): String {
        val authRepository = (resource as Lazy<*>).value as AuthRepository
        val settings = authRepository.configProvider.getConfig().getAuthSettings()
        val baseUrl = authRepository.getBaseUrl()
        val realmPath = authRepository.getRealmPath()
        // Unlike in login, missing settings here leave nulls, and StringBuilder appends them as
        // the text "null".
        val clientId = settings?.getClientId()
        val responseType = settings?.getResponseType()
        val scope = settings?.getScope()
        val redirectUri = Urls.redirectUri
        val codeChallengeMethod = settings?.getCodeChallengeMethod()
        var codeChallenge = authRepository.codeVerifier
        try {
            // The challenge is the unpadded URL-safe Base64 of SHA-256 over the verifier's
            // ISO-8859-1 bytes. The 32 digest bytes give 43 characters.
            val digest = MessageDigest.getInstance("SHA-256")
            val charset = Charset.forName("ISO_8859_1")
            digest.update(codeChallenge.toByteArray(charset))
            codeChallenge = Base64.encodeToString(digest.digest(), Base64.NO_PADDING or Base64.NO_WRAP or Base64.URL_SAFE)
        } catch (e: NoSuchAlgorithmException) {
            // Keeps the plain verifier as challenge
            AppUtils.logWarning(authRepository, "SHA-256 is not supported on this device! Using plain challenge", e)
        } catch (e: UnsupportedEncodingException) {
            // A missing charset is fatal, while a missing SHA-256 only falls back to the plain
            // verifier.
            AppUtils.logWarning(authRepository, "ISO-8859-1 encoding not supported on this device!", e)
            throw IllegalStateException("ISO-8859-1 encoding not supported", e)
        }

        // Extra parameters follow a literal "&", so an empty query leaves the URL ending in "&".
        val query = authRepository.parameters.toQueryString()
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

    fun showEvents() {
        val fragment = view as AgendaEventsFragment
        // There are three outcomes. A non-empty list is shown, null shows the load error plus a
        // snackbar, and an empty list shows the empty agenda texts. Each one stops the refresh
        // spinner.
        val events = resource as List<*>?
        if (events != null && !events.isEmpty()) {
            (fragment.binding!!.refreshLayout as SwipeRefreshLayout).isRefreshing = false
            fragment.hideNoContent()
            val adapter = (fragment.binding!!.recyclerView as RecyclerView).adapter as AgendaEventsAdapter
            adapter.setItems(events)
            (fragment.binding!!.emptyText as TextView).visibility = View.GONE
            fragment.showContent()
            return
        }
        if (events == null) {
            (fragment.binding!!.refreshLayout as SwipeRefreshLayout).isRefreshing = false
            fragment.showNoContent()
            fragment.setNoContentTitle(R.string.common_content_error)
            fragment.noContentView().setNoContentSecondLineText(null)
            val root = fragment.view
            // The snackbar needs the fragment's root view. Without it, only the error state shows.
            if (root != null) {
                Snackbar.make(root, R.string.common_content_no_internet_connection, Snackbar.LENGTH_LONG).show()
            }
            return
        }
        (fragment.binding!!.refreshLayout as SwipeRefreshLayout).isRefreshing = false
        fragment.showNoContent()
        fragment.setNoContentTitle(R.string.agenda_empty_title)
        fragment.noContentView().setNoContentSecondLineText(R.string.agenda_empty)
    }

    /**
     * Every variant resolves the same Koin instance.
     */
    override fun getKoin(): Koin = when (variant) {
        0 -> GlobalContext.get()
        1 -> GlobalContext.get()
        2 -> GlobalContext.get()
        else -> GlobalContext.get()
    }
}
