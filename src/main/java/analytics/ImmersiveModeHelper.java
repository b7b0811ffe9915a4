/*
 * Sets or clears the light status bar flag on an activity's decor view, reading dark mode from a
 * lazily injected PreferencesManager. The static block creates one helper instance to act as the
 * KoinComponent for the provider, and getKoin hands it the global container. The lazy is
 * SYNCHRONIZED, so concurrent first calls still produce a single value.
 */
package analytics;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.core.context.GlobalContext;
import androidx.fragment.app.FragmentActivity;

import di.InjectProvider;

public final class ImmersiveModeHelper implements KoinComponent
{
    public static final Object settingsLazy$delegate;
    
    static {
        final ImmersiveModeHelper helper = new ImmersiveModeHelper();
        settingsLazy$delegate = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.SYNCHRONIZED, new InjectProvider(helper, 20));
    }
    
    // 0x2000 is the light status bar flag
    public static void setImmersiveMode(final boolean lightStatusBar, final FragmentActivity activity) {
        // The flag is set only when light is requested and dark mode is off; otherwise it is
        // cleared, and other visibility bits are kept in both cases.
        if (lightStatusBar && !((PreferencesManager)((kotlin.Lazy)settingsLazy$delegate).getValue()).isDarkMode()) {
            activity.getWindow().getDecorView().setSystemUiVisibility(activity.getWindow().getDecorView().getSystemUiVisibility() | 0x2000);
            return;
        }
        activity.getWindow().getDecorView().setSystemUiVisibility(activity.getWindow().getDecorView().getSystemUiVisibility() & ~0x2000);
    }
    
    @Override
    public final Koin getKoin() {
        return GlobalContext.INSTANCE.get();
    }
}
