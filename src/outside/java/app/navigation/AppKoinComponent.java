package app.navigation;

import app.base.ScopedBase;

import com.bumptech.glide.g_2;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;

/**
 * Every getKoin call returns whatever g_2.k() yields; no container is held here.
 */
public final class AppKoinComponent extends ScopedBase implements KoinComponent {
    @Override
    public final Koin getKoin() {
        return g_2.k();
    }
}
