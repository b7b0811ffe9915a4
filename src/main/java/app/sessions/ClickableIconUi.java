/*
 * A list cell that pairs a visibility flag with a click handler. Clicks go straight to the
 * handler, and equality, hashing and the string form all use both fields.
 */
package app.sessions;

import app.core.DoubleParamClickHandlerImpl;

import app.model6.Cell;

public final class ClickableIconUi implements Cell {
    
    public final DoubleParamClickHandlerImpl clickHandler;

    public final boolean visible;

    public ClickableIconUi(boolean isVisible, DoubleParamClickHandlerImpl clickableHandler) {

        this.visible = isVisible;
        this.clickHandler = clickableHandler;
    }

    @Override
    public final void onClick() {
        // The visible flag is not checked here, so a click reaches the handler whether or not the
        // icon is visible.
        this.clickHandler.onClick();
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ClickableIconUi) {
                if (this.visible == ((ClickableIconUi) obj).visible) {
                    if (this.clickHandler.equals(((ClickableIconUi) obj).clickHandler)) {
                        return true;
                    }
                }
                return false;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Booleans hash as 1231 for true and 1237 for false, so a visible icon gives 1231 * 31 =
        // 38161 plus the handler's hash.
        return (this.visible ? 1231 : 1237) * 31 + this.clickHandler.hashCode();
    }

    @Override
    public String toString() {
        return "ClickableIconUI(isVisible=" + this.visible + ", clickableHandler=" + this.clickHandler + ")";
    }
}
