/*
 * Gallery fragment base whose screens have no bottom menu, since the menu type is always null.
 */
package app.base;

import androidx.viewbinding.ViewBinding;
import menu.BottomMenuType;

public abstract class BaseScreen<B extends ViewBinding> extends GalleryFragment<B> {
    @Override
    public final BottomMenuType getBottomMenuType() {
        return null;
    }
}
