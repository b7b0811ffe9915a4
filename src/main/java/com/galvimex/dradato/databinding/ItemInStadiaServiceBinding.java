package com.galvimex.dradato.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvimex.androlandgarros.R;

/**
 * Binding of layout/item_in_stadia_service: one in-stadium service tile, its tinted background,
 * icon, name and the bubble with its alert or count.
 */
public final class ItemInStadiaServiceBinding extends ViewsOnlyBinding {
    public final View backgroundColor;
    public final LinearLayout linearLayout;
    public final ImageView icon;
    public final TextView text;
    public final TextView infoBubble;

    public ItemInStadiaServiceBinding(View root) {
        super(root);
        backgroundColor = root.findViewById(R.id.backgroundColor);
        linearLayout = root.findViewById(R.id.linearLayout);
        icon = root.findViewById(R.id.icon);
        text = root.findViewById(R.id.text);
        infoBubble = root.findViewById(R.id.infoBubble);
    }
}
