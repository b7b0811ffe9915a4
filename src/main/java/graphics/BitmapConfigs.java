package graphics;

import android.graphics.Bitmap;

/**
 * The bitmap configs that exist from API 26 on; bitmap.BitmapUtils reads them only there.
 */
public final class BitmapConfigs {

    private BitmapConfigs() {}

    public static Bitmap.Config secondaryConfig() {
        return Bitmap.Config.RGBA_F16;
    }

    public static Bitmap.Config defaultConfig() {
        return Bitmap.Config.HARDWARE;
    }
}
