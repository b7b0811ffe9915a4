package image;

import android.widget.ImageView;

/**
 * The view a loaded image is shown in; transitions put their drawable onto its view.
 */
public class ImageTarget {

    public final ImageView view;

    public ImageTarget(ImageView view) {
        this.view = view;
    }
}
