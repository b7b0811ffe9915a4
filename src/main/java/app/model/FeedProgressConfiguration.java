/*
 * Immutable value of four ints for a progress indicator's colors, thickness and radius. Equals,
 * hashCode and toString are all built from the same four fields, so equal instances hash alike.
 */
package app.model;

import app.dispatch.SpecialEffectsUtils;

public final class FeedProgressConfiguration {
    public final int progressColor;
    public final int progressFillColor;
    public final int progressThickness;
    public final int progressRadius;
    public FeedProgressConfiguration(int color, int fillColor, int thickness, int radius) {
        this.progressColor = color;
        this.progressFillColor = fillColor;
        this.progressThickness = thickness;
        this.progressRadius = radius;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (other instanceof FeedProgressConfiguration) {
            FeedProgressConfiguration that = (FeedProgressConfiguration) other;
            return this.progressColor == that.progressColor
                    && this.progressFillColor == that.progressFillColor
                    && this.progressThickness == that.progressThickness
                    && this.progressRadius == that.progressRadius;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Fields fold in declaration order with multiplier 31, so 1, 2, 3, 4 gives
        // ((1*31+2)*31+3)*31+4 = 31810. Color ints with the alpha bit set are negative, and the
        // sum simply wraps on int overflow.
        int result = progressColor;
        result = result * 31 + progressFillColor;
        result = result * 31 + progressThickness;
        result = result * 31 + progressRadius;
        return result;
    }

    @Override
    public final String toString() {
        return SpecialEffectsUtils.newBuilderMixed("FeedProgressConfiguration(progressColor=", progressColor,
                ", progressFillColor=", progressFillColor,
                ", progressThickness=").append(progressThickness)
                .append(", progressRadius=").append(progressRadius).append(")").toString();
    }
}
