/*
 * Holds a screen's views as public final fields, each set once by the constructor from views the
 * caller has already found. getRoot hands back the outer LinearLayout so that code taking any
 * ViewBinding can attach it.
 */
package binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import app.ui.binding.TitleBinding;
import com.galvimex.dradato.ui.views.toolbar.RgToolbar;

/**
 * View binding of schedule_container_fragment: the day strip, the no-matches message, the toolbar and the day pages.
 */
public final class MediaSessionBinder implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RecyclerView daysRecyclerView;

    /**
     * Typed as TitleBinding rather than as a view, so the message's own views are reached through
     * this nested binding.
     */
    @NonNull
    public final TitleBinding emptyMessage;

    @NonNull
    public final RgToolbar toolbar;

    @NonNull
    public final ViewPager viewPager;

    public MediaSessionBinder(@NonNull LinearLayout rootView, @NonNull RecyclerView daysRecyclerView, @NonNull TitleBinding emptyMessage,
            @NonNull RgToolbar toolbar, @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.daysRecyclerView = daysRecyclerView;
        this.emptyMessage = emptyMessage;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
