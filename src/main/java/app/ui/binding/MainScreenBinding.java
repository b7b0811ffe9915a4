/*
 * Plain view holder for the main screen's views, among them a RecyclerView list, a refresh layout
 * and a WebView, under a LinearLayoutCompat root. The constructor stores every reference as given,
 * with no lookups or checks, and getRoot returns that root.
 */
package app.ui.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.galvimex.dradato.ui.views.swiperefresh.RgSwipeRefreshLayout;
import com.galvimex.dradato.ui.views.toolbar.RgToolbar;

import viewbinding.BaseViewHolder;

public final class MainScreenBinding implements BaseViewHolder {
    @NonNull
    public final LinearLayoutCompat rootView;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final TextView title;

    @NonNull
    public final ImageView logo;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final RgSwipeRefreshLayout refreshLayout;

    @NonNull
    public final RgToolbar toolbar;

    @NonNull
    public final WebView webView;

    /**
     * Parameters match the fields one to one and in the same order. Adding a view means changing
     * the field, this signature and every caller together.
     */
    public MainScreenBinding(
            @NonNull LinearLayoutCompat rootView,
            @NonNull AppBarLayout appBar,
            @NonNull TextView title,
            @NonNull ImageView logo,
            @NonNull RecyclerView list,
            @NonNull RgSwipeRefreshLayout refreshLayout,
            @NonNull RgToolbar toolbar,
            @NonNull WebView webView
    ) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.title = title;
        this.logo = logo;
        this.list = list;
        this.refreshLayout = refreshLayout;
        this.toolbar = toolbar;
        this.webView = webView;
    }

    /**
     * Returns the LinearLayoutCompat root, not the app bar, list or web view.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }}
