package app.util2;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/** An {@link InputStream} that can be marked and read for a limited number of bytes. */
public final class LimitedInputStream extends FilterInputStream {

    /**
     * Marks that no mark is active, so nothing is capped.
     */
    private final static int NO_MARK = Integer.MIN_VALUE;

    public int markLimit = NO_MARK;

    /**
     * Creates an {@code LimitedInputStream} by assigning the argument {@code
     * in} to the
     * field {@code this.in} so as to remember it for later use.
     *
     * @param in the underlying input stream, or {@code null} if this instance is to be created
     *           without an underlying stream.
     */
    public LimitedInputStream(InputStream in) {
        super(in);
    }

    /**
     * Returns -1 once the marked budget is used up, or else byteCount capped to what is left. For
     * example, budget 10 and request 25 give 10.
     */
    public final long clampToLimit(long byteCount) {
        int limit = markLimit;

        if (limit == 0) return -1;

        if (limit != NO_MARK && byteCount > limit) byteCount = limit;

        return byteCount;
    }

    @Override
    public int available() throws IOException {
        int limit = markLimit;
        return (limit == NO_MARK) ? super.available() : Math.min(limit, super.available());
    }

    /**
     * Takes the bytes actually moved off the budget. A -1 result (end of stream) and the no-mark
     * state leave it as it is.
     */
    public final void consumeLimit(long byteCount) {
        int limit = markLimit;

        if (limit == NO_MARK || byteCount == -1) return;

        markLimit = (int) (limit - byteCount);
    }

    @Override
    public synchronized void mark(int readLimit) {
        super.mark(readLimit);
        // From now on, reads and skips together can pass at most readLimit bytes.
        markLimit = readLimit;
    }

    @Override
    public int read() throws IOException {
        long remainingToSkip = clampToLimit(1);
        if (remainingToSkip == -1) return -1;
        int read = super.read();
        consumeLimit(1);
        return read;
    }

    @Override
    public synchronized void reset() throws IOException {
        super.reset();
        // Clearing the budget lifts the cap until the next mark.
        markLimit = NO_MARK;
    }

    @Override
    public long skip(long byteCount) throws IOException {
        long remainingToSkip = clampToLimit(byteCount);
        // skip reports a count, so a spent budget yields 0 rather than -1.
        if (remainingToSkip == -1) return 0;
        long skipped = super.skip(remainingToSkip);
        consumeLimit(skipped);
        return skipped;
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        int readLimit = (int) clampToLimit(len);
        if (readLimit == -1) return -1;
        int read = super.read(b, off, readLimit);
        consumeLimit(read);
        return read;
    }
}
