/*
 * A single shared BaseWriterState instance with no added fields or behaviour.
 */
package app.json;

public final class DefaultRandomSource extends BaseWriterState {
    public static final DefaultRandomSource instance = new DefaultRandomSource();
}
