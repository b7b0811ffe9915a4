/*
 * Immutable int rectangle given as left, top, width and height, with value equality. Two instances
 * are equal exactly when all four fields match. hashCode folds the fields in the same order with
 * multiplier 31, so equal bounds always hash alike.
 */
package app.feed.interaction;

import app.dispatch.SpecialEffectsUtils;

public final class PlayerViewportBounds {
    public final int left;
    public final int top;
    public final int width;
    public final int height;

    public PlayerViewportBounds(int left, int top, int width, int height) {
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PlayerViewportBounds otherBounds)) {
            return false;
        }
        if (this.left != otherBounds.left) {
            return false;
        }
        if (this.top != otherBounds.top) {
            return false;
        }
        if (this.width != otherBounds.width) {
            return false;
        }
        return this.height == otherBounds.height;
    }

    @Override
    public final int hashCode() {
        // Example: (1, 2, 3, 4) gives ((1*31+2)*31+3)*31+4 = 31810; overflow simply wraps, which
        // still agrees with equals.
        return (((((this.left * 31) + this.top) * 31) + this.width) * 31) + this.height;
    }

    @Override
    public final String toString() {
        int left = this.left;
        int top = this.top;
        int width = this.width;
        int height = this.height;
        // The helper gets the first two labels with their values and the width label; width, the
        // height label, height and the closing parenthesis are appended here in that order.
        StringBuilder builder = SpecialEffectsUtils.newBuilderMixed("PlayerViewportBounds(left=", left, ", top=", top, ", width=");
        builder.append(width);
        builder.append(", height=");
        builder.append(height);
        builder.append(")");
        return builder.toString();
    }
}
