/*
 * A mutable snapshot of a zoom: scale, focus point and scale type, with value equality. Floats are
 * compared with Float.compare, so NaN equals NaN and 0.0 differs from -0.0, and the hash starts
 * from the scale's bit pattern to stay consistent with that.
 */
package app.ui.gesture;

import android.widget.ImageView;

import app.hash.HashCodes;

public final class ZoomVariables {
    public float scale;
    public float focusX;
    public float focusY;
    public ImageView.ScaleType scaleType;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ZoomVariables)) return false;
        ZoomVariables other = (ZoomVariables) o;
        if (Float.compare(this.scale, other.scale) != 0) return false;
        if (Float.compare(this.focusX, other.focusX) != 0) return false;
        if (Float.compare(this.focusY, other.focusY) != 0) return false;
        return this.scaleType == other.scaleType;
    }

    @Override
    public int hashCode() {
        // Each float field is folded in with the multiplier 31 through HashCodes.combineFloat.
        int result = Float.floatToIntBits(this.scale) * 31;
        result = HashCodes.combineFloat(this.focusX, result, 31);
        result = HashCodes.combineFloat(this.focusY, result, 31);
        ImageView.ScaleType scaleType = this.scaleType;
        // A null scaleType adds 0, and equals treats two null scale types as equal.
        return result + (scaleType == null ? 0 : scaleType.hashCode());
    }

    @Override
    public String toString() {
        return "ZoomVariables(scale=" + this.scale + ", focusX=" + this.focusX + ", focusY=" + this.focusY + ", scaleType=" + this.scaleType + ')';
    }
}
