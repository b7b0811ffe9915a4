/*
 * Chooses bitmap configs by platform level once, at class load, and reports the pixel size of a
 * drawable. On API 26 and above, the preferred list holds ARGB_8888 followed by a second config
 * from graphics.BitmapConfigs, and the default also comes from that helper. Below API 26, both use
 * ARGB_8888 alone. The size helpers use the real bitmap of a BitmapDrawable when it has one, and
 * otherwise fall back to the drawable's intrinsic size.
 */
package bitmap;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;

public abstract class BitmapUtils {
    public static final Bitmap.Config DEFAULT_CONFIG;
    public static final Bitmap.Config[] PREFERRED_CONFIGS;

    static {
        Bitmap.Config[] configArr;
        int sdkInt = Build.VERSION.SDK_INT;
        // The order matters: ARGB_8888 always comes first, so callers that scan the list try it
        // before the newer config.
        if (sdkInt >= 26) {
            configArr = new Bitmap.Config[]{Bitmap.Config.ARGB_8888, graphics.BitmapConfigs.secondaryConfig()};
        } else {
            configArr = new Bitmap.Config[]{Bitmap.Config.ARGB_8888};
        }
        PREFERRED_CONFIGS = configArr;
        if (Build.VERSION.SDK_INT >= 26) {
            DEFAULT_CONFIG = graphics.BitmapConfigs.defaultConfig();
        } else {
            DEFAULT_CONFIG = Bitmap.Config.ARGB_8888;
        }
    }

    public static final int getDrawableHeight(Drawable drawable) {
        BitmapDrawable bitmapDrawable;
        if (drawable instanceof BitmapDrawable) {
            bitmapDrawable = (BitmapDrawable) drawable;
        } else {
            bitmapDrawable = null;
        }
        // A BitmapDrawable whose bitmap is null, or any other drawable, falls through to the
        // intrinsic height, which is -1 when the drawable has no intrinsic size. The drawable must
        // not be null.
        if (bitmapDrawable != null) {
            Bitmap bitmap = bitmapDrawable.getBitmap();
            if (bitmap != null) {
                return bitmap.getHeight();
            }
        }
        return drawable.getIntrinsicHeight();
    }

    public static final int getDrawableWidth(Drawable drawable) {
        BitmapDrawable bitmapDrawable;
        if (drawable instanceof BitmapDrawable) {
            bitmapDrawable = (BitmapDrawable) drawable;
        } else {
            bitmapDrawable = null;
        }
        // Works the same way as the height helper: a bitmap-backed drawable gives its bitmap
        // width, and anything else gives its intrinsic width.
        if (bitmapDrawable != null) {
            Bitmap bitmap = bitmapDrawable.getBitmap();
            if (bitmap != null) {
                return bitmap.getWidth();
            }
        }
        return drawable.getIntrinsicWidth();
    }
}
