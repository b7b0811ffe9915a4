/*
 * A clickable cell with a label. A click runs the stored handler with no arguments, and the hash
 * is the label's string value times 31 plus the handler's hash.
 */
package home;

import app.model6.Cell;
import app.model6.StringValue;
import app.news2.InputHandler;

public record FavoriteAllAction(
        StringValue text,
        InputHandler onClicked
) implements Cell {

    @Override
    public void onClick() {
        onClicked.invoke();
    }

    @Override
    public int hashCode() {
        int hash = text.getValue().hashCode() * 31;
        return onClicked.hashCode() + hash;
    }

    @Override
    public String toString() {
        return "AllFavoritePlayers(text=" + text + ", _onClicked=" + onClicked + ")";
    }

}
