/*
 * View binding holding two media list header views, with primaryView returned as the root.
 */
package app.ui.binding;

import android.view.View;

import com.galvimex.dradato.ui.main.media.list.ui.MediaListHeaderView;

import androidx.viewbinding.ViewBinding;

public final class MediaListHeaderBinding implements ViewBinding {
    public final MediaListHeaderView primaryView;
    public final MediaListHeaderView secondaryView;
    @Override
    public final View getRoot() { return this.primaryView; }

    public MediaListHeaderBinding(MediaListHeaderView primaryView, MediaListHeaderView secondaryView) {
        this.primaryView = primaryView;
        this.secondaryView = secondaryView;
    }
}
