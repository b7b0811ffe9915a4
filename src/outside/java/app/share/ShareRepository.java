package app.share;

import android.content.Context;

import com.google.gson.Gson;

import data.BaseRepository;

import app.auth.DeferredAction;

import analytics.RemoteConfigRepository;

import lazy.LazyValue;

import lazyinit.LazyFactory;

public final class ShareRepository extends BaseRepository {
    public final Context context;
    public final RemoteConfigRepository session;
    public final LazyValue lazyApi;

    public ShareRepository(Context context, RemoteConfigRepository remoteConfigRepository, Gson gson) {
        super(gson);
        this.context = context;
        this.session = remoteConfigRepository;
        // The value is produced on first access, not while the repository is being constructed.
        this.lazyApi = LazyFactory.lazy(new DeferredAction(this, 25));
    }
}
