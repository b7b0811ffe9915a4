package databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galvimex.dradato.ui.views.swiperefresh.RgSwipeRefreshLayout;
import com.galvimex.dradato.ui.views.toolbar.RgToolbar;
import com.google.android.material.appbar.AppBarLayout;

/**
 * The views of activity_match_details_by_infosis that the match centre keeps: the app bar with its
 * toolbar, the date and follow bell, the schedule list and the web view under the refresh layout.
 */
public final class ActivityMatchDetailsByInfosisBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TextView date;

  @NonNull
  public final ImageView favorite;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RgSwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final RgToolbar toolbar;

  @NonNull
  public final WebView webView;

  public ActivityMatchDetailsByInfosisBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull TextView date, @NonNull ImageView favorite,
      @NonNull RecyclerView recyclerView, @NonNull RgSwipeRefreshLayout swipeRefreshLayout,
      @NonNull RgToolbar toolbar, @NonNull WebView webView) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.date = date;
    this.favorite = favorite;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }
}
