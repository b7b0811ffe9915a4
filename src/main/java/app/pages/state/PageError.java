/*
 * LoadState that carries an exception and takes its equality, hash code and text from that
 * exception.
 */
package app.pages.state;

public final class PageError implements LoadState {

    public final Exception error;

    /**
     * The error must not be null, since equals and hashCode call methods on it.
     */
    public PageError(Exception error) {
        this.error = error;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PageError)) {
            return false;
        }
        final PageError pageError = (PageError) other;
        return this.error.equals(pageError.error);
    }

    @Override
    public final int hashCode() {
        return this.error.hashCode();
    }

    public final String toString() {
        return "PageError(error=" + this.error + ")";
    }
}
