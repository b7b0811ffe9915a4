/*
 * Stores four views handed in by the caller and exposes them as public final fields. rootView is
 * public here, so it can be read directly as well as through getRoot.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import androidx.viewbinding.ViewBinding;

import com.galvimex.dradato.ui.views.toolbar.RgToolbar;

/**
 * The views of activity_news_details: the article pager under the toolbar, and the swipe arrows over it.
 */
public final class NewsDetailsBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final FrameLayout arrowContainer;

    @NonNull
    public final RgToolbar toolbar;

    @NonNull
    public final ViewPager viewPager;

    /**
     * The arguments are stored without lookups or checks, so the arrow container and the pager are
     * the exact objects the caller found.
     */
    public NewsDetailsBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout arrowContainer,
            @NonNull RgToolbar toolbar, @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.arrowContainer = arrowContainer;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
