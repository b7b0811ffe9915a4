/*
 * Abstract base that fixes one integer index at construction.
 */
package app.mapping;

public abstract class IndexHolder {
    public final int index;

    public IndexHolder(int index) {
        this.index = index;
    }
}
