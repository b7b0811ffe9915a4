package app.base;

import menu.BottomMenuType;

public abstract class BaseScreen extends GalleryFragment {
    @Override
    public final BottomMenuType createDefaultState() {
        return null;
    }
}
