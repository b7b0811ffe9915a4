/*
 * JsonWriter that prints byte, short, int and long values as unsigned decimal numbers, so byte -1
 * prints as 255. The quoted flag selects p for every number, and otherwise n, so one writer always
 * uses the same output call for all four types.
 */
package app.json;

import writer.JsonWriter;

public final class UnsignedJsonWriter extends JsonWriter {
    public final boolean quoted;

    public UnsignedJsonWriter(androidx.constraintlayout.widget.x_2 writer, boolean quoted) {
        super(writer);
        this.quoted = quoted;
    }

    @Override // writer.JsonWriter
    public final void j(byte b) {
        if (this.quoted) {
            // Masking with 255 maps -128..-1 to 128..255.
            p(String.valueOf(b & 255));
        } else {
            n(String.valueOf(b & 255));
        }
    }

    @Override // writer.JsonWriter
    public final void l(int value) {
        if (this.quoted) {
            // Masking widens the int to a non-negative long; for example, -1 becomes 4294967295.
            p(Long.toString(value & 4294967295L, 10));
        } else {
            n(Long.toString(value & 4294967295L, 10));
        }
    }

    @Override // writer.JsonWriter
    public final void m(long value) {
        String text;
        String digits;
        int pos;
        if (this.quoted) {
            if (value != 0) {
                if (value > 0) {
                    digits = Long.toString(value, 10);
                } else {
                    // Negative longs are printed as unsigned: divide by 10 via an unsigned shift first
                    char[] chars = new char[64];
                    // For example, -1 (2^64-1) gives (2^63-1)/5 = 1844674407370955161, which is
                    // the unsigned value divided by 10.
                    long quotient = (value >>> 1) / 5;
                    // The remainder uses wrapping long arithmetic but still comes out as the true
                    // digit; for -1 it is 5, so the text ends in 18446744073709551615.
                    chars[63] = Character.forDigit((int) (value - (10 * quotient)), 10);
                    pos = 63;
                    // The quotient is below 2^63 and non-negative here, so plain signed division
                    // writes the remaining digits from right to left.
                    while (quotient > 0) {
                        pos--;
                        chars[pos] = Character.forDigit((int) (quotient % 10), 10);
                        quotient /= 10;
                    }
                    digits = new String(chars, pos, 64 - pos);
                }
                text = digits;
            } else {
                text = "0";
            }
            p(text);
            return;
        }
        // The unquoted path repeats the same conversion and hands the text to n.
        if (value != 0) {
            if (value > 0) {
                text = Long.toString(value, 10);
            } else {
                char[] chars = new char[64];
                long quotient = (value >>> 1) / 5;
                chars[63] = Character.forDigit((int) (value - (10 * quotient)), 10);
                pos = 63;
                while (quotient > 0) {
                    pos--;
                    chars[pos] = Character.forDigit((int) (quotient % 10), 10);
                    quotient /= 10;
                }
                text = new String(chars, pos, 64 - pos);
            }
        } else {
            text = "0";
        }
        n(text);
    }

    @Override // writer.JsonWriter
    public final void o(short s) {
        if (this.quoted) {
            // Masking with 65535 maps negative shorts to 32768..65535.
            p(String.valueOf(s & 65535));
        } else {
            n(String.valueOf(s & 65535));
        }
    }
}
