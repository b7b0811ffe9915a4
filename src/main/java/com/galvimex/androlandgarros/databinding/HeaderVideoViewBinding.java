/*
 * Inflates the media list header and holds its views, so a caller can fill the title, date and
 * subtitle and wire the more button. inflate builds the tree and adds it to the parent when asked,
 * and the constructor then finds each child once by id.
 */
package com.galvimex.androlandgarros.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galvimex.androlandgarros.R;

/** View binding of layout/header_video_view, the older media list's header: title, date, subtitle, icons and the more button. */
public final class HeaderVideoViewBinding implements ViewBinding {
    private final View rootView;
    public final ImageView playIcon;
    public final View titleContainer;
    public final TextView date;
    public final ImageView icon;
    public final TextView title;
    public final TextView subtitle;
    /**
     * moreButton and titleContainer are plain View fields, so only generic View calls such as
     * visibility or click listeners reach them without a cast.
     */
    public final View moreButton;
    public final TextView moreText;

    private HeaderVideoViewBinding(View rootView) {
        this.rootView = rootView;
        this.playIcon = rootView.findViewById(R.id.playIcon);
        this.titleContainer = rootView.findViewById(R.id.titleContainer);
        this.date = rootView.findViewById(R.id.date);
        this.icon = rootView.findViewById(R.id.icon);
        this.title = rootView.findViewById(R.id.title);
        this.subtitle = rootView.findViewById(R.id.subtitle);
        this.moreButton = rootView.findViewById(R.id.moreButton);
        this.moreText = rootView.findViewById(R.id.moreText);
    }

    public static HeaderVideoViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false keeps the inflated view as the return value while
        // still giving it layout params for that parent.
        View root = inflater.inflate(R.layout.header_video_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new HeaderVideoViewBinding(root);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
