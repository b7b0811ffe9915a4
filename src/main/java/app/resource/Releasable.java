/*
 * Flag whose checkNotReleased throws IllegalStateException once released is true.
 */
package app.resource;

public final class Releasable {
    /**
     * Volatile, so a release written on one thread is seen by checks on another.
     */
    public volatile boolean released;

    public final void checkNotReleased() {
        if (this.released) {
            throw new IllegalStateException("Already released");
        }
    }
}
