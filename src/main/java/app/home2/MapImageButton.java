/*
 * Pairs an image with a text button; equality, hashing and printing all go field by field.
 */
package app.home2;

import app.model6.ImageUiUrl;
import app.model6.TextCell;

public final class MapImageButton {
    public final ImageUiUrl image;
    public final TextCell button;

    public MapImageButton(ImageUiUrl imageUiUrl, TextCell textCell) {
        this.image = imageUiUrl;
        this.button = textCell;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof MapImageButton) {
                MapImageButton mapImageButton = (MapImageButton) obj;
                if (this.image.equals(mapImageButton.image) && this.button.equals(mapImageButton.button)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The image hash is multiplied by 31 and the button hash is added, following the order
        // equals checks.
        return this.button.hashCode() + (this.image.hashCode() * 31);
    }

    @Override
    public final String toString() {
        // Prints the label Map rather than the class name.
        return "Map(image=" + this.image + ", button=" + this.button + ")";
    }
}
