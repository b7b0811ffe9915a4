package playerdetails;

import app.ui.binding.PlayerDetailsBindings;

import com.galvimex.dradato.ui.main.playerdatails.PlayerDetailsActivity;

import f4.v_2;

import io.reactivex.Single;

import om.a_2;

import repository.PlayerRepository;

public final class PlayerDetailsSubscriber implements a_2 {
    public final PlayerDetailsActivity activity;
    public final long playerId;
    public vi.e_2 subscription;
    public final Object repositoryLazy;

    /**
     * Registers itself as the activity's presenter while being built.
     */
    public PlayerDetailsSubscriber(PlayerDetailsActivity playerDetailsActivity, long playerId) {

        this.activity = playerDetailsActivity;
        this.playerId = playerId;
        this.repositoryLazy = v8.d_2.o(qj.h_2.SYNCHRONIZED, new an.a_2(this, 13));
        playerDetailsActivity.presenter = this;
    }

    public final void subscribe() {
        PlayerDetailsBindings bindings = (PlayerDetailsBindings) this.activity.binding;
        // A null binding skips the refresh spinner, but the request still runs.
        if (bindings != null) {
            bindings.swipeRefresh.setRefreshing(true);
        }
        // Any earlier subscription goes to si.b_2.a before it is replaced.
        vi.e_2 current = this.subscription;
        if (current != null) {
            si.b_2.a(current);
        }
        Single single = ((PlayerRepository) ((qj.g_2) this.repositoryLazy).getValue()).getPlayer(this.playerId);
        ni.e_2 scheduler = ni.b_2.a();
        // Updater variant 0 handles success and variant 1 handles errors.
        PlayerDetailsUpdater onSuccess = new PlayerDetailsUpdater(this, 0);
        PlayerDetailsListener successListener = new PlayerDetailsListener(onSuccess, 1);
        PlayerDetailsUpdater onError = new PlayerDetailsUpdater(this, 1);
        PlayerDetailsListener errorListener = new PlayerDetailsListener(onError, 2);
        vi.e_2 observer = new vi.e_2(successListener, errorListener);
        try {
            single.f(new cj.g_2(observer, scheduler));
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable e) {
            throw v_2.i(e, "subscribeActual failed", e);
        }
        // Stored only after f returns. If f throws, the field keeps its previous value.
        this.subscription = observer;
    }

    @Override
    public final nm.a_2 getKoin() {
        return com.bumptech.glide.g_2.k();
    }
}
