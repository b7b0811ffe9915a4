/*
 * Holds the views of one media card, handed in by whoever inflated the card; it looks nothing up
 * itself, and getRoot returns the card.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

/**
 * The views of layout media_cell that MediaCell binds: a news list card with its image, type icon, tag,
 * title and date.
 */
public final class MediaCellBinding implements ViewBinding {
    /**
     * Private, unlike the other fields, so the card is reached only through getRoot.
     */
    @NonNull
    private final MaterialCardView rootView;

    @NonNull
    public final TextView date;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView tag;

    @NonNull
    public final TextView title;

    public MediaCellBinding(@NonNull MaterialCardView rootView, @NonNull TextView date, @NonNull ImageView icon,
            @NonNull ImageView image, @NonNull TextView tag, @NonNull TextView title) {
        this.rootView = rootView;
        this.date = date;
        this.icon = icon;
        this.image = image;
        this.tag = tag;
        this.title = title;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }
}
