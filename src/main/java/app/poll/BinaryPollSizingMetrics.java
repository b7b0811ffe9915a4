/*
 * Value object holding five pixel margins for laying out a binary poll's answers. Equality, hash
 * and text form all cover the same five fields, so two instances built from equal numbers compare
 * equal and hash alike, which keeps them usable as map keys or in change checks.
 */
package app.poll;

import app.dispatch.SpecialEffectsUtils;
import app.service.StringAppender;

public final class BinaryPollSizingMetrics {
    public final int firstAnswerTopMarginPx;
    public final int answerHorizontalMarginPx;
    public final int answerBottomMarginPx;
    public final int answerChoiceStartMarginPx;
    public final int answerPercentageEndMarginPx;

    public BinaryPollSizingMetrics(int firstAnswerTopMarginPx, int answerHorizontalMarginPx, int answerBottomMarginPx, int answerChoiceStartMarginPx, int answerPercentageEndMarginPx) {
        this.firstAnswerTopMarginPx = firstAnswerTopMarginPx;
        this.answerHorizontalMarginPx = answerHorizontalMarginPx;
        this.answerBottomMarginPx = answerBottomMarginPx;
        this.answerChoiceStartMarginPx = answerChoiceStartMarginPx;
        this.answerPercentageEndMarginPx = answerPercentageEndMarginPx;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Also rejects null, since instanceof is false for it; the class is final, so no subclass
        // can break symmetry.
        if (!(other instanceof BinaryPollSizingMetrics)) {
            return false;
        }
        BinaryPollSizingMetrics that = (BinaryPollSizingMetrics) other;
        // Fields are compared in declaration order, and the first mismatch ends the check.
        if (this.firstAnswerTopMarginPx != that.firstAnswerTopMarginPx) {
            return false;
        }
        if (this.answerHorizontalMarginPx != that.answerHorizontalMarginPx) {
            return false;
        }
        if (this.answerBottomMarginPx != that.answerBottomMarginPx) {
            return false;
        }
        if (this.answerChoiceStartMarginPx != that.answerChoiceStartMarginPx) {
            return false;
        }
        return this.answerPercentageEndMarginPx == that.answerPercentageEndMarginPx;
    }

    @Override
    public final int hashCode() {
        // Standard 31-multiplier fold in field order: for margins 1, 2, 3, 4, 5 it gives 986115.
        // Large values wrap around in int arithmetic rather than failing.
        return (((((((this.firstAnswerTopMarginPx * 31) + this.answerHorizontalMarginPx) * 31) + this.answerBottomMarginPx) * 31) + this.answerChoiceStartMarginPx) * 31) + this.answerPercentageEndMarginPx;
    }

    @Override
    public final String toString() {
        // Labels and values go to the helpers in a fixed interleaving, so a new field needs both
        // its label and its value added to these calls.
        StringBuilder sb = SpecialEffectsUtils.newBuilderMixed("BinaryPollSizingMetrics(firstAnswerTopMarginPx=", this.firstAnswerTopMarginPx, ", answerHorizontalMarginPx=", this.answerHorizontalMarginPx, ", answerBottomMarginPx=");
        SpecialEffectsUtils.appendIntsAndStrings(this.answerBottomMarginPx, this.answerChoiceStartMarginPx, ", answerChoiceStartMarginPx=", ", answerPercentageEndMarginPx=", sb);
        return StringAppender.finish(this.answerPercentageEndMarginPx, ")", sb);
    }
}
