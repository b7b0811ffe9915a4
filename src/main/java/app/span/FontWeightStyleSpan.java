/*
 * A style span compared by style and, on API 33 and above, also by font weight adjustment; it
 * equals any StyleSpan with the same values.
 */
package app.span;

import android.os.Build;
import android.text.style.StyleSpan;

public final class FontWeightStyleSpan extends StyleSpan {

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof StyleSpan)) return false;
        if (this.getStyle() != ((StyleSpan) o).getStyle()) return false;
        // Below API 33 both adjustments count as 0, so only the style decides equality.
        int fontWeightAdjustment = Build.VERSION.SDK_INT >= 33 ? getFontWeightAdjustment() : 0;
        int fontWeightAdjustment2 = Build.VERSION.SDK_INT >= 33 ? ((StyleSpan) o).getFontWeightAdjustment() : 0;
        return fontWeightAdjustment == fontWeightAdjustment2;
    }

    @Override
    public int hashCode() {
        // Style times 31 plus the adjustment; for example, style 1 with adjustment 100 gives 131,
        // and the same style below API 33 gives 31.
        int i = this.getStyle() * 31;
        return i + (Build.VERSION.SDK_INT >= 33 ? getFontWeightAdjustment() : 0);
    }

    public FontWeightStyleSpan(int style) {
        super(style);
    }
}
