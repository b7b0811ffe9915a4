/*
 * A presenter shared by two screens, with the constructor fixing the mode. Mode 0 serves a
 * ProfileFragment and refreshes account tokens; mode 1 serves a match-details activity and polls
 * for updates on a timer. Dependencies are lazy values that ProviderLambda builds on first use.
 * binder holds the current request's subscription, and each new request disposes it before
 * starting. Results are observed on the Android main thread and routed to callback objects that
 * receive this presenter.
 */
package ui;

import com.galvimex.dradato.ui.main.matchdetails.MatchDetailsByInfosysActivity;

import analytics.RemoteConfigRepository;
import analytics.SettingsDestination;
import app.account.Account;
import app.auth.AuthApiConfig;
import app.callbacks4.SwitchDelegate;
import app.home2.SwitchLambda;
import app.notifications.MatchDetailsCallback;
import app.ui.binding.MainScreenBinding;
import kotlin.LazyKt;
import io.reactivex.internal.disposables.DisposableHelper;
import org.koin.core.component.KoinComponent;
import org.koin.core.Koin;
import io.reactivex.Single;
import io.reactivex.Observable;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import playerdetails.PlayerDetailsListener;
import providers.ProviderLambda;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;
import app.rx.adapter.ActionAdapter;

public final class MatchDetailsPresenter implements KoinComponent {
    /**
     * 0 from the profile constructor and 1 from the match-details constructor.
     */
    public final int id;
    public final Object activity;
    /**
     * Holds a ConsumerSingleObserver after loadMatches and a LambdaObserver after startPolling. It
     * is null until the first request.
     */
    public AtomicReference binder;
    /** The profile screen's running refresh (mode 0), disposed before the next one starts. */
    public io.reactivex.disposables.Disposable refreshing;
    /**
     * Lazy dependency: loadMatches reads it as an AuthApiConfig and startPolling reads it as a
     * RemoteConfigRepository.
     */
    public final Object matchData;
    /**
     * A lazy value in mode 0, but the plain match id string in mode 1.
     */
    public final Object matchId;
    public final Object pollingState;

    public MatchDetailsPresenter(ProfileFragment profileFragment) {
        this.id = 0;
        LazyThreadSafetyMode lazyMode = LazyThreadSafetyMode.SYNCHRONIZED;
        // SYNCHRONIZED laziness builds each value once, even with concurrent first access.
        // ProviderLambda cases 27 to 29 belong to mode 0, and cases 20 and 21 belong to mode 1.
        this.pollingState = LazyKt.lazy(lazyMode, new ProviderLambda(this, 27));
        this.matchData = LazyKt.lazy(lazyMode, new ProviderLambda(this, 28));
        this.matchId = LazyKt.lazy(lazyMode, new ProviderLambda(this, 29));
        this.activity = profileFragment;
    }

    public MatchDetailsPresenter(MatchDetailsByInfosysActivity matchDetailsByInfosysActivity, String str) {
        this.id = 1;
        LazyThreadSafetyMode lazyMode = LazyThreadSafetyMode.SYNCHRONIZED;
        this.pollingState = LazyKt.lazy(lazyMode, new ProviderLambda(this, 20));
        this.matchData = LazyKt.lazy(lazyMode, new ProviderLambda(this, 21));
        this.activity = matchDetailsByInfosysActivity;
        this.matchId = str;
        // This call comes last, after every field is set, so the activity never gets a half-built
        // presenter.
        matchDetailsByInfosysActivity.setPresenter(this);
    }

    /** The screen this presenter drives, as its callbacks read it. */
    public final Object getView() {
        return activity;
    }

    @Override
    public final Koin getKoin() {
        // Both modes return the global Koin instance.
        switch (this.id) {
            case 0:
                return org.koin.core.context.GlobalContext.INSTANCE.get();
            default:
                return org.koin.core.context.GlobalContext.INSTANCE.get();
        }
    }

    public void loadMatches(SettingsDestination settingsDestination) {
        // Expects binder to be null or a ConsumerSingleObserver from an earlier call. Disposing it
        // keeps at most one token refresh running.
        ConsumerSingleObserver singleObserver = (ConsumerSingleObserver) this.binder;
        if (singleObserver != null) {
            DisposableHelper.dispose(singleObserver);
        }
        AuthApiConfig config = (AuthApiConfig) ((Lazy) this.matchData).getValue();
        Account account = config.accountManager.getAccount();
        String userId;
        if (account != null) {
            userId = account.getId();
        } else {
            userId = null;
        }
        // A missing account or id is sent as the empty string instead of null.
        Single source = config.refreshTokens(userId == null ? "" : userId);
        SwitchLambda mapper = new SwitchLambda(11, config, settingsDestination);
        ActionAdapter adapter = new ActionAdapter(mapper, 12);
        // The token refresh and the SwitchLambda mode-11 mapping run on the io scheduler, and
        // results are observed on the main thread below.
        Single single = source.map(adapter).subscribeOn(Schedulers.io());
        Scheduler scheduler = AndroidSchedulers.mainThread();
        // Success goes to ProfileCallback mode 0 and errors go to SwitchLambda mode 10 with the
        // same destination, each wrapped in a PlayerDetailsListener.
        ProfileCallback onSuccess = new ProfileCallback(this, 0);
        PlayerDetailsListener successListener = new PlayerDetailsListener(onSuccess, 26);
        SwitchLambda onError = new SwitchLambda(10, this, settingsDestination);
        PlayerDetailsListener errorListener = new PlayerDetailsListener(onError, 27);
        ConsumerSingleObserver observer = new ConsumerSingleObserver(successListener, errorListener);
        single.observeOn(scheduler).subscribe(observer);
        // The observer is stored after subscribing so the next loadMatches call can dispose it.
        this.binder = observer;
    }

    public void startPolling() {
        // Shows the pull-to-refresh spinner before polling starts. This is skipped while the
        // activity has no binding.
        MainScreenBinding mainScreenBinding = (MainScreenBinding) ((MatchDetailsByInfosysActivity) this.activity).binding;
        if (mainScreenBinding != null) {
            mainScreenBinding.refreshLayout.setRefreshing(true);
        }
        LambdaObserver disposable = (LambdaObserver) this.binder;
        if (disposable != null) {
            DisposableHelper.dispose(disposable);
        }
        Integer interval = ((RemoteConfigRepository) ((Lazy) this.matchData).getValue()).getConfig().getMatchCenterRefreshInterval();
        // A missing remote interval falls back to 15 seconds. For example, a configured 30 polls
        // every 30 seconds.
        long longValue = interval != null ? (long) interval.intValue() : 15L;
        TimeUnit timeUnit = TimeUnit.SECONDS;
        // An initial delay of 0 makes the first tick fire at once, then one tick follows every
        // interval on the computation scheduler. The stream never completes on its own and runs
        // until binder is disposed.
        Observable ticks = Observable.interval(0L, longValue, timeUnit, Schedulers.computation());
        MatchDetailsCallback onTick = new MatchDetailsCallback(this, 0);
        // Each tick becomes a Single through MatchDetailsCallback mode 0. flatMapSingle does not
        // wait for one request to finish before starting the next, so requests overlap when one
        // takes longer than the interval.
        Observable updates = ticks.flatMapSingle(new SwitchDelegate(onTick, 19)).observeOn(AndroidSchedulers.mainThread());
        MatchDetailsCallback onUpdate = new MatchDetailsCallback(this, 1);
        SwitchDelegate updateListener = new SwitchDelegate(onUpdate, 20);
        MatchDetailsCallback onError = new MatchDetailsCallback(this, 2);
        SwitchDelegate errorListener = new SwitchDelegate(onError, 21);
        // Updates go to MatchDetailsCallback mode 1 and errors to mode 2. Any error ends the
        // polling stream, because an Rx stream stops after its error signal.
        LambdaObserver observer = new LambdaObserver(updateListener, errorListener, Functions.EMPTY_ACTION, Functions.emptyConsumer());
        updates.subscribe(observer);
        // The observer is kept so that the next startPolling call disposes this polling before
        // starting a new one.
        this.binder = observer;
    }
}
