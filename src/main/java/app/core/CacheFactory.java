/*
 * Produces a value on demand through Function0.invoke, with the selector fixed at construction
 * choosing how. Selector 0 builds a new okhttp3 Cache in the application's cache directory on
 * every call; other selectors delegate to the source's b.
 */
package app.core;

import android.app.Application;

import androidx.appcompat.widget.n4;

import java.io.File;

import kotlin.jvm.functions.Function0;

import okhttp3.Cache;

public final class CacheFactory implements Function0 {
    public final int selector;
    public final n4 source;
    public CacheFactory(n4 source, int selector) {
        this.selector = selector;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        int kind = this.selector;
        n4 src = this.source;
        switch (kind) {
            case 0:
                // Selector 0 puts an HTTP cache in a "cache" folder inside the app cache directory;
                // 10485760 is 10 * 1024 * 1024.
                File dir = new File(((Application) src.b).getCacheDir(), "cache");
                return new Cache(dir, 10485760L);
            case 1:
                // Selector 1 passes true, and every other selector apart from 0, negatives
                // included, falls to the false branch.
                return src.b(true);
            default:
                return src.b(false);
        }
    }
}
