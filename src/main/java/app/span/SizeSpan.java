/*
 * An absolute size span that equals any AbsoluteSizeSpan with the same size and the same dip flag,
 * with a hash built from both.
 */
package app.span;

import android.text.style.AbsoluteSizeSpan;

public final class SizeSpan extends AbsoluteSizeSpan {

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AbsoluteSizeSpan)) return false;
        // Size 12 in dip and 12 in pixels are not equal, because the unit flag is compared as
        // well.
        if (getSize() != ((AbsoluteSizeSpan) o).getSize()) return false;
        return getDip() == ((AbsoluteSizeSpan) o).getDip();
    }

    @Override
    public int hashCode() {
        // 1231 and 1237 are the values Boolean.hashCode() gives for true and false.
        int result = getSize();
        result = 31 * result + (getDip() ? 1231 : 1237);
        return result;
    }

    public SizeSpan(int size, boolean isDip) {
        super(size, isDip);
    }
}
