/*
 * Holds one carousel news card's image, date and title; the MaterialCardView passed last doubles
 * as the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.card.MaterialCardView;

/**
 * Binding of layout/in_stadia_home_news_carousel_item_cell: a stadium news card.
 */
public final class NewsCarouselItemBinding implements ViewBinding {
    public final ImageView image;
    public final TextView date;
    public final TextView title;
    public final MaterialCardView card;

    /**
     * Unlike the bindings that have a root field, this constructor takes no root: card serves as
     * the root, and getRoot returns it.
     */
    public NewsCarouselItemBinding(ImageView image, TextView date, TextView title, MaterialCardView card) {
        this.image = image;
        this.date = date;
        this.title = title;
        this.card = card;
    }

    @Override
    public View getRoot() {
        return card;
    }
}
