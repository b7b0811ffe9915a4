/*
 * A presenter that loads one player's details from a PlayerRepository and delivers the result on
 * the Android main thread. The repository is resolved lazily from the global Koin context.
 * Construction assigns this object as the activity's presenter. subscribe shows the refresh
 * spinner, disposes any earlier request, and subscribes a ConsumerSingleObserver whose success and
 * error consumers wrap PlayerDetailsUpdater instances. Repeated subscribe calls therefore keep
 * only the latest request alive.
 */
package playerdetails;

import org.koin.core.context.GlobalContext;
import app.ui.binding.PlayerDetailsBinding;

import com.galvimex.dradato.ui.main.playerdatails.PlayerDetailsActivity;

import app.model5.PlayerDetail;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.observers.ConsumerSingleObserver;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;

import repository.PlayerRepository;

public final class PlayerDetailsSubscriber implements KoinComponent {
    public final PlayerDetailsActivity activity;
    public final long playerId;
    /**
     * Holds the latest observer. It is null until the first subscribe call.
     */
    public ConsumerSingleObserver<PlayerDetail> subscription;
    public final Object repositoryLazy;

    public PlayerDetailsSubscriber(PlayerDetailsActivity playerDetailsActivity, long playerId) {

        this.activity = playerDetailsActivity;
        this.playerId = playerId;
        // SYNCHRONIZED lazy resolves the repository once, on the first getValue, even when several
        // threads race. The repository is not looked up at construction.
        this.repositoryLazy = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.SYNCHRONIZED, () -> getKoin().get(kotlin.jvm.JvmClassMappingKt.getKotlinClass(PlayerRepository.class), null, null));
        // The activity gets a reference to this object while the constructor is still running.
        playerDetailsActivity.presenter = this;
    }

    public final void subscribe() {
        PlayerDetailsBinding bindings = (PlayerDetailsBinding) this.activity.binding;
        // A null binding only skips the spinner. The load still runs.
        if (bindings != null) {
            bindings.noDataRefreshLayout.setRefreshing(true);
        }
        // Any earlier subscription is disposed before it is replaced.
        ConsumerSingleObserver<PlayerDetail> current = this.subscription;
        if (current != null) {
            current.dispose();
        }
        Single<PlayerDetail> single = ((PlayerRepository) ((kotlin.Lazy<?>) this.repositoryLazy).getValue()).getPlayer(this.playerId);
        // The updater codes 0 and 1 select the success and error behaviour, and each one is
        // wrapped in a PlayerDetailsListener with its own code.
        PlayerDetailsUpdater onSuccess = new PlayerDetailsUpdater(this, 0);
        PlayerDetailsListener successListener = new PlayerDetailsListener(onSuccess, 1);
        PlayerDetailsUpdater onError = new PlayerDetailsUpdater(this, 1);
        PlayerDetailsListener errorListener = new PlayerDetailsListener(onError, 2);
        ConsumerSingleObserver<PlayerDetail> observer = new ConsumerSingleObserver<>(successListener, errorListener);
        // observeOn moves only the callbacks to the main thread so they can touch views. The
        // thread doing the upstream work is left to the repository's Single.
        single.observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
        // Stored only after subscribe returns. If it throws, the field keeps its previous value.
        this.subscription = observer;
    }

    @Override
    public final Koin getKoin() {
        // GlobalContext.get throws if Koin has not been started, so the lazy lookup needs Koin to
        // be running.
        return GlobalContext.INSTANCE.get();
    }
}
