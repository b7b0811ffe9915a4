/*
 * Input filter that keeps only letters, whitespace, hyphens and straight or curly apostrophes from
 * inserted text.
 */
package ticket.assign;

import android.text.InputFilter;
import android.text.Spanned;

public final class LettersOnlyFilter implements InputFilter {
    @Override
    public final CharSequence filter(CharSequence charSequence, int i, int i2, Spanned spanned, int i3, int i4) {
        try {
            CharSequence subSequence = charSequence.subSequence(i, i2);
            StringBuilder sb = new StringBuilder();
            int length = subSequence.length();
            for (int i5 = 0; i5 < length; i5++) {
                char charAt = subSequence.charAt(i5);
                boolean isLetter = Character.isLetter(charAt);
                if ('‘' == charAt || '\'' == charAt || '’' == charAt || '-' == charAt || isLetter || Character.isWhitespace(charAt)) {
                    sb.append(charAt);
                }
            }
            // The returned builder replaces the inserted range, so typing "Anne-2 O’Neil" yields
            // "Anne- O’Neil". An empty builder drops the insertion entirely.
            return sb;
        } catch (Throwable th) {
            throw th;
        }
    }
}
