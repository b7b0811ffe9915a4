// Stand-in for the Brightcove player SDK (no registry serves it): a video player, not rebuilt.
// The SDK's offline store: keeps the entity store it is handed.
package com.brightcove.player.store;

import io.requery.BlockingEntityStore;
import io.requery.Persistable;

public class BaseStore {
    private BlockingEntityStore<Persistable> entityStore;

    public static BlockingEntityStore<Persistable> a(BaseStore store, BlockingEntityStore<Persistable> entityStore) {
        store.entityStore = entityStore;
        return entityStore;
    }
}
