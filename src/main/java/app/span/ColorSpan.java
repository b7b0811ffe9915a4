/*
 * A foreground color span whose equality and hash depend only on the color int, so it equals any
 * ForegroundColorSpan with the same color.
 */
package app.span;

import android.text.style.ForegroundColorSpan;

public final class ColorSpan extends ForegroundColorSpan {

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ForegroundColorSpan)) return false;
        return this.getForegroundColor() == ((ForegroundColorSpan) o).getForegroundColor();
    }

    @Override
    public int hashCode() {
        // The color value itself is the hash, which matches equals.
        return this.getForegroundColor();
    }

    public ColorSpan(int color) {
        super(color);
    }
}
