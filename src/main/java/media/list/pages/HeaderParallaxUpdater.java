/*
 * Works out how far the list's header has scrolled and passes that fraction to the parallax
 * container and to MediaFilterFragment.onFilterScrolled each time it is invoked as a no-argument
 * callback. The recycler view's first child counts as the header only if it is a
 * MediaListHeaderView and position 0 is the first visible item. In every other case it reports a
 * fixed fraction of 1 with no header view. The header state and offset given at construction are
 * passed through unchanged.
 */
package media.list.pages;

import app.core.ViewUtilsKt;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.MediaListFragmentBinding;
import com.galvimex.androlandgarros.databinding.FragmentNewsBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.galvimex.dradato.ui.main.media.list.ui.MediaListHeaderView;
import com.galvimex.dradato.ui.main.media.list.ui.NewsContainerFragment;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import filters.HeaderState;

public final class HeaderParallaxUpdater implements Function0<Unit> {
    public final HeaderState headerState;
    public final MediaListFragmentBinding binding;
    public final NewsContainerFragment fragment;
    public final float offset;

    public HeaderParallaxUpdater(MediaFilterFragment mediaFilterFragment, NewsContainerFragment newsContainerFragment, MediaListFragmentBinding mediaListFragmentBinding, HeaderState headerState, float f) {
        this.fragment = newsContainerFragment;
        this.binding = mediaListFragmentBinding;
        this.headerState = headerState;
        this.offset = f;
    }

    @Override
    public final Unit invoke() {
        MediaListHeaderView mediaListHeaderView;
        MediaListFragmentBinding mediaListFragmentBinding = this.binding;
        RecyclerView recyclerView = mediaListFragmentBinding.recyclerView;
        FrameLayout frameLayout = mediaListFragmentBinding.imageContainer;
        View firstChild;
        if (recyclerView.getChildCount() > 0 && (firstChild = recyclerView.getChildAt(0)) instanceof MediaListHeaderView) {
            mediaListHeaderView = (MediaListHeaderView) firstChild;
        } else {
            mediaListHeaderView = null;
        }
        NewsContainerFragment newsContainerFragment = this.fragment;
        HeaderState headerState = this.headerState;
        float f = this.offset;
        if (mediaListHeaderView != null && ViewUtilsKt.findFirstVisiblePosition(recyclerView) == 0) {
            FragmentNewsBinding containerBinding = newsContainerFragment.getBinding();
            // The fraction is the header's top divided by its height minus the app bar height,
            // using 0 for the app bar when the container binding is null. For example, top -150,
            // height 500 and app bar 200 give -0.5. Scrolling up makes top negative, so the value
            // moves from 0 toward -1 and beyond it.
            float top = (float) mediaListHeaderView.getTop() / (mediaListHeaderView.getMeasuredHeight() - (containerBinding != null ? containerBinding.appBarLayout.getHeight() : 0));
            mediaListFragmentBinding.parallaxContainer.setVerticalParallax(top);
            // The parallax container gets the raw value, but onFilterScrolled gets 1 when the
            // value is below -1 or NaN. A zero top over a zero denominator gives NaN, and the
            // negated comparison is true for NaN.
            if (!(top >= -1.0f)) {
                top = 1.0f;
            }
            MediaFilterFragment.onFilterScrolled(newsContainerFragment, frameLayout, mediaListHeaderView, headerState, top, f);
        } else {
            MediaFilterFragment.onFilterScrolled(newsContainerFragment, frameLayout, null, headerState, 1.0f, f);
        }
        return Unit.INSTANCE;
    }
}
