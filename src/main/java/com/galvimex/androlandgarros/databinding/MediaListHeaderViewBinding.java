/*
 * Inflates the news list header layout and looks up its six child views once by id, so callers
 * read them as fields and don't search the tree again. Nothing checks the lookups. A view the
 * layout lacks leaves its field null instead of raising an error.
 */
package com.galvimex.androlandgarros.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galvimex.androlandgarros.R;

/**
 * View binding of layout/media_list_header_view, the news list's header: type icon, tag, date,
 * title and the arrow.
 */
public final class MediaListHeaderViewBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView arrow;
    public final TextView date;
    public final ImageView icon;
    public final TextView invisibleTag;
    public final TextView tag;
    public final TextView title;

    private MediaListHeaderViewBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.arrow = rootView.findViewById(R.id.arrow);
        this.date = rootView.findViewById(R.id.date);
        this.icon = rootView.findViewById(R.id.icon);
        this.invisibleTag = rootView.findViewById(R.id.invisibleTag);
        this.tag = rootView.findViewById(R.id.tag);
        this.title = rootView.findViewById(R.id.title);
    }

    public static MediaListHeaderViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With false, inflate returns the layout's own root rather than parent, which the
        // LinearLayout cast below needs. parent only supplies the layout params, and any attaching
        // is done once by addView.
        View root = inflater.inflate(R.layout.media_list_header_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new MediaListHeaderViewBinding((LinearLayout) root);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
