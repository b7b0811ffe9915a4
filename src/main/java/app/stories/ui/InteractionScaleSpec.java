/*
 * Immutable value holding a baseline width and height with a minimum and maximum scale, compared,
 * hashed and printed field by field.
 */
package app.stories.ui;

import jalrinia.HashUtils;

public final class InteractionScaleSpec {
    public final float baselineWidth;
    public final float baselineHeight;
    public final float minScale;
    public final float maxScale;

    public InteractionScaleSpec(float baselineWidth, float baselineHeight, float minScale, float maxScale) {
        this.baselineWidth = baselineWidth;
        this.baselineHeight = baselineHeight;
        this.minScale = minScale;
        this.maxScale = maxScale;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InteractionScaleSpec)) {
            return false;
        }
        InteractionScaleSpec interactionScaleSpec = (InteractionScaleSpec) obj;
        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, unlike ==, so
        // two specs built from the same floats always compare equal.
        return Float.compare(this.baselineWidth, interactionScaleSpec.baselineWidth) == 0 && Float.compare(this.baselineHeight, interactionScaleSpec.baselineHeight) == 0 && Float.compare(this.minScale, interactionScaleSpec.minScale) == 0 && Float.compare(this.maxScale, interactionScaleSpec.maxScale) == 0;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in the order width, height, minScale, maxScale, starting from width's
        // bits times 31 and adding maxScale's bits last.
        return Float.floatToIntBits(this.maxScale) + HashUtils.hashFloat(this.minScale, HashUtils.hashFloat(this.baselineHeight, Float.floatToIntBits(this.baselineWidth) * 31, 31), 31);
    }

    @Override
    public final String toString() {
        return "InteractionScaleSpec(baselineWidth=" + this.baselineWidth + ", baselineHeight=" + this.baselineHeight + ", minScale=" + this.minScale + ", maxScale=" + this.maxScale + ')';
    }
}
