/*
 * Inflates the help pager layout and keeps its toolbar, tab layout and view pager. The constructor
 * is private, so the static inflate method is the only way to get an instance.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.galvimex.androlandgarros.R;
import com.galvimex.dradato.ui.views.toolbar.RgToolbar;
import com.google.android.material.tabs.TabLayout;

/**
 * The help screen: its toolbar, the tabs and the pager of the FAQ and contact pages.
 */
public final class HelpPagerBinding implements ViewBinding {
    private final LinearLayout root;
    public final RgToolbar toolbar;
    public final TabLayout tabLayout;
    public final ViewPager viewPager;

    private HelpPagerBinding(LinearLayout root, RgToolbar toolbar, TabLayout tabLayout, ViewPager viewPager) {
        this.root = root;
        this.toolbar = toolbar;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    public LinearLayout getRoot() { return root; }

    public static HelpPagerBinding inflate(LayoutInflater inflater) {
        // Passing a null parent with attachToRoot false gives a detached view, which the caller
        // must add to its window or parent.
        View view = inflater.inflate(R.layout.activity_help_pager, null, false);
        // The root is cast to LinearLayout. findViewById returns null for an id it does not find,
        // so a field can end up null.
        return new HelpPagerBinding((LinearLayout) view, view.findViewById(R.id.toolbar),
                view.findViewById(R.id.tabLayout), view.findViewById(R.id.viewPager));
    }
}
