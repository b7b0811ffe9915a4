/*
 * Subclass of j_2 whose constructor only passes its message to the superclass.
 */
package app.json;

import dl.j_2;

public final class NamedJsonSource extends j_2 {
    public NamedJsonSource(String message) {
        super(message);
    }
}
