/*
 * A clickable label cell that runs its handler with no arguments when clicked. The hash is the
 * label's string value times 31 plus the handler's hash.
 */
package home;

import app.model6.Cell;
import app.model6.StringValue;
import app.news2.InputHandler;

public record LiveMatchesButton(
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
        return "LiveMatchesButton(text=" + text + ", _onClicked=" + onClicked + ")";
    }

}
