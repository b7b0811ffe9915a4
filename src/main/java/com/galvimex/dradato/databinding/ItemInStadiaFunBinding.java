package com.galvimex.dradato.databinding;

import android.view.View;
import android.widget.FrameLayout;

import com.galvimex.androlandgarros.R;

/**
 * Binding of layout/item_in_stadia_fun: the fun-experience tile, whose image container is dimmed
 * while the fan pass is closed.
 */
public final class ItemInStadiaFunBinding extends ViewsOnlyBinding {
    public final FrameLayout imageContainer;

    public ItemInStadiaFunBinding(View root) {
        super(root);
        imageContainer = root.findViewById(R.id.imageContainer);
    }
}
