package app.photos;

import java.util.List;

import kotlin.Pair;

public final class ImageSizeCalculator {
    public final List photos;
    public final int maxWidth;
    public final int maxHeight;
    public final boolean resizeEnabled;

    public ImageSizeCalculator(List photos, int maxWidth, int maxHeight, boolean resizeEnabled) {
        this.photos = photos;
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        this.resizeEnabled = resizeEnabled;
    }

    // Fits the photo at the given position into maxWidth x maxHeight, keeping its aspect ratio.
    public final Pair<Integer, Integer> calculateSize(int position) {
        Photo photo = (Photo) this.photos.get(position);
        Integer photoHeight = photo.getHeight();
        int width = 0;
        int height = photoHeight != null ? photoHeight.intValue() : 0;
        Integer photoWidth = photo.getWidth();
        if (photoWidth != null) {
            width = photoWidth.intValue();
        }
        int maxWidth = this.maxWidth;
        int maxHeight = this.maxHeight;
        if (width != 0 && height != 0) {
            // Portrait: 1000x2000 in 600x800 gives width 1000/2000*800 = 400, height 800. Squares
            // take the landscape branch.
            if (height > width) {
                // A nearly square photo in a narrow box would come out wider than maxWidth, so it
                // is fitted to the width instead.
                if ((float) width / height * maxHeight > maxWidth) {
                    return new Pair(Integer.valueOf(maxWidth), Integer.valueOf((int) ((float) height / width * maxWidth)));
                }
                return new Pair(Integer.valueOf((int) ((float) width / height * maxHeight)), Integer.valueOf(maxHeight));
            }
            // Landscape: 2000x1000 with maxWidth 600 gives height 1000/2000*600 = 300; the int
            // cast truncates.
            return new Pair(Integer.valueOf(maxWidth), Integer.valueOf((int) ((float) height / width * maxWidth)));
        }
        return new Pair(Integer.valueOf(maxWidth), Integer.valueOf(maxHeight));
    }
}
