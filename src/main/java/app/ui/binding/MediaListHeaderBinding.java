package app.ui.binding;

import android.view.View;

import com.galvimex.dradato.ui.main.media.list.ui.MediaListHeaderView;

import m5.a_2;

/**
 * Wraps two header views; getRoot returns primaryView, and both fields are fixed at construction.
 */
public final class MediaListHeaderBinding implements a_2 {
    public final MediaListHeaderView primaryView;
    public final MediaListHeaderView secondaryView;
    @Override
    public final View getRoot() { return this.primaryView; }

    public MediaListHeaderBinding(MediaListHeaderView primaryView, MediaListHeaderView secondaryView) {
        this.primaryView = primaryView;
        this.secondaryView = secondaryView;
    }
}
