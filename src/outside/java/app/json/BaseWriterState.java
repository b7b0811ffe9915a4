/*
 * Abstract base holding a TextBuffer created per instance and a mutable int state.
 */
package app.json;

import buffers.TextBuffer;

public abstract class BaseWriterState {
    public final TextBuffer buffer = new TextBuffer();
    public int state;
}
