/*
 * An underline span that equals every UnderlineSpan and hashes to one class-wide constant.
 */
package app.span;

import android.text.style.UnderlineSpan;

public final class EqualUnderlineSpan extends UnderlineSpan {

    @Override
    public boolean equals(Object o) {
        return o instanceof UnderlineSpan;
    }

    @Override
    public int hashCode() {
        return EqualUnderlineSpan.class.hashCode();
    }
}
