package app.ui.binding;

import android.widget.FrameLayout;

import com.google.android.material.appbar.AppBarLayout;

/**
 * The player page's views as its app bar listener and favourite state read them: the app bar, the
 * header background, the full card (playerHeader) and the short one (playerInfo).
 */
public abstract class PlayerDetailsBindings {
    public final AppBarLayout appBar;
    public final FrameLayout headerBackground;
    public final PlayerDetailsInfoBinding playerHeader;
    public final PlayerDetailsBinding.ShortHeader playerInfo;

    PlayerDetailsBindings(AppBarLayout appBar, FrameLayout headerBackground, PlayerDetailsInfoBinding playerHeader,
            PlayerDetailsBinding.ShortHeader playerInfo) {
        this.appBar = appBar;
        this.headerBackground = headerBackground;
        this.playerHeader = playerHeader;
        this.playerInfo = playerInfo;
    }
}
