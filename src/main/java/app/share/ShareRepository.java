package app.share;

import android.content.Context;

import com.google.gson.Gson;

import data.BaseRepository;

import app.auth.DeferredAction;

import analytics.RemoteConfigRepository;

import kotlin.Lazy;

import kotlin.LazyKt;

public final class ShareRepository extends BaseRepository {
    public final Context context;
    public final RemoteConfigRepository session;
    public final Lazy lazyApi;

    public ShareRepository(Context context, RemoteConfigRepository remoteConfigRepository, Gson gson) {
        super(gson);
        this.context = context;
        this.session = remoteConfigRepository;
        // The value is produced on first access, not while the repository is being constructed.
        this.lazyApi = LazyKt.lazy(new DeferredAction(this, 25));
    }
}
