/*
 * The cell shown when there are no favourite players: a background image, a text, a button cell
 * and a handler that a click runs with no arguments.
 */
package home;

import app.model6.Cell;
import app.model6.ImageUiUrl;
import app.model6.StringValue;
import app.model6.TextCell;
import app.news2.InputHandler;
import jalrinia.HashUtils;

public record FavoritePlayersEmpty(
        ImageUiUrl background,
        StringValue text,
        TextCell button,
        InputHandler onClicked
) implements Cell {

    @Override
    public void onClick() {
        onClicked.invoke();
    }

    @Override
    public int hashCode() {
        // Combines the parts in the order background, text value (through HashUtils.hashStep),
        // button, then handler. Each time, the running result is multiplied by 31 before the next
        // part is added.
        int hash = background.hashCode() * 31;
        int hash1 = HashUtils.hashStep(text.getValue(), hash, 31);
        int hash2 = (button.hashCode() + hash1) * 31;
        return onClicked.hashCode() + hash2;
    }

    @Override
    public String toString() {
        return "FavoritePlayersEmpty(background=" + background + ", text=" + text + ", button=" + button
                + ", _onClicked=" + onClicked + ")";
    }

}
