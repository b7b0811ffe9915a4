package app.navigation;

import org.koin.core.context.GlobalContext;
import app.base.ScopedBase;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;

/**
 * Every getKoin call returns the global Koin container; no container is held here.
 */
public final class AppKoinComponent extends ScopedBase implements KoinComponent {
    @Override
    public final Koin getKoin() {
        return GlobalContext.INSTANCE.get();
    }
}
