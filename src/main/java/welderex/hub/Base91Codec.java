/*
 * Encodes bytes, decimal digit strings and ASCII text into base-900 code values, appending each
 * one to a StringBuilder as a char. encodeBytes packs 6-byte groups into 5 values,
 * appendFromDecimal converts digit runs through BigInteger, and encodeText moves between four
 * submodes, emitting switch values, then pairs its values into base-30 code words. The static
 * block builds the two index tables once from the alphabet arrays, and encodeText shares them for
 * membership tests and lookups. encodeText returns the submode it ended in, so a later call can
 * continue from that submode.
 */
package welderex.hub;

import java.math.BigInteger;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public final class Base91Codec
{
    public static final byte[] alphabetA = {};
    public static final byte[] alphabetB = {};
    /**
     * Reverse lookup tables indexed by 7-bit char code: each entry holds that code's position in
     * alphabetA or alphabetB, or -1 when absent, so any text char at or above 128 throws on
     * lookup.
     */
    public static final byte[] alphabetIndexA;
    public static final byte[] alphabetIndexB;
    public static final Charset CHARSET = StandardCharsets.ISO_8859_1;

    static {
        alphabetIndexA = new byte[128];
        // Filling with -1 first is what lets encodeText test membership with != -1.
        Arrays.fill(Base91Codec.alphabetIndexA, (byte)(-1));
        for (int i = 0; i < Base91Codec.alphabetA.length; ++i) {
            final byte value = Base91Codec.alphabetA[i];
            // Only positive bytes are indexed, so 0 and bytes at or above 128, which are negative
            // in Java, never receive a position and stay -1.
            if (value > 0) {
                Base91Codec.alphabetIndexA[value] = (byte)i;
            }
        }
        alphabetIndexB = new byte[128];
        Arrays.fill(Base91Codec.alphabetIndexB, (byte)(-1));
        for (int i = 0; i < Base91Codec.alphabetB.length; ++i) {
            final byte value = Base91Codec.alphabetB[i];
            if (value > 0) {
                Base91Codec.alphabetIndexB[value] = (byte)i;
            }
        }
    }

    /**
     * Appends one lead value chosen from count and startMode, then the payload: 913 for a single
     * byte with startMode 0, 924 for any multiple of 6, otherwise 901. Example: count 13 gives
     * 901, two groups of 5 values, then the 13th byte as its own value.
     */
    public static void encodeBytes(final byte[] bytes, final int count, final int startMode, final StringBuilder sb) {
        if (count == 1 && startMode == 0) {
            sb.append('\u0391');
        }
        else if (count % 6 == 0) {
            sb.append('\u039c');
        }
        else {
            sb.append('\u0385');
        }
        int i;
        if (count >= 6) {
            final char[] chars = new char[5];
            // every group of 6 bytes becomes 5 base-900 values
            for (i = 0; 0 + count - i >= 6; i += 6) {
                // Six bytes reach at most 2^48 - 1, about 2.8e14, below 900^5, about 5.9e14, so
                // five base-900 digits always suffice and the long cannot overflow.
                long value = 0L;
                for (int j = 0; j < 6; ++j) {
                    value = (value << 8) + (bytes[i + j] & 0xFF);
                }
                for (int j = 0; j < 5; ++j) {
                    // Digits come out least significant first, and the reverse loop emits them
                    // most significant first. Example: bytes 0,0,0,0,0,1 give value 1 and append
                    // 0,0,0,0,1.
                    chars[j] = (char)(value % 900L);
                    value /= 900L;
                }
                for (int j = 4; j >= 0; --j) {
                    sb.append(chars[j]);
                }
            }
        }
        else {
            i = 0;
        }
        // Leftover bytes, count mod 6 of them or all of them when count < 6, are appended one
        // value per byte as unsigned 0..255.
        while (i < 0 + count) {
            sb.append((char)(bytes[i] & 0xFF));
            ++i;
        }
    }

    /**
     * Converts digits[start, start+count) to base 900 in chunks of at most 44 digits, emitting
     * each chunk most significant value first.
     */
    public static void appendFromDecimal(final StringBuilder sb, final int start, final int count, final String digits) {
        final StringBuilder chunk = new StringBuilder(count / 3 + 1);
        final BigInteger base = BigInteger.valueOf(900L);
        final BigInteger zero = BigInteger.valueOf(0L);
        int i = 0;
        while (i < count) {
            chunk.setLength(0);
            final int min = Math.min(44, count - i);
            final int offset = start + i;
            // The '1' prefix keeps leading zeros. Example: digits "000" become 1000 = 1*900 + 100,
            // which appends values 1, 100.
            BigInteger bigInteger = new BigInteger("1" + digits.substring(offset, offset + min));
            do {
                chunk.append((char)bigInteger.mod(base).intValue());
                bigInteger = bigInteger.divide(base);
            } while (!bigInteger.equals(zero));
            int j = chunk.length();
            while (--j >= 0) {
                sb.append(chunk.charAt(j));
            }
            i += min;
        }
    }

    /**
     * Requires count >= 1, because the first character is read before any bound check. Submode 0
     * handles upper case, 1 lower case, 2 alphabetA and 3 alphabetB.
     */
    public static int encodeText(final CharSequence text, final int start, final int count, final StringBuilder sb, int submode) {
        final StringBuilder values = new StringBuilder(count);
        int idx = 0;
        while (true) {
            final int pos = start + idx;
            // Each continue below skips the idx increment, so the same character is encoded again
            // under the newly selected submode.
            int ch = text.charAt(pos);
            if (submode == 0) {
                if (isUpperOrSpace((char)ch)) {
                    if (ch == ' ') {
                        values.append('\u001a');
                    }
                    else {
                        values.append((char)(ch - 'A'));
                    }
                }
                else {
                    // In submode 0, value 27 switches to submode 1 and 28 to submode 2 until
                    // further switches. A char in neither set gets 29 followed by its alphabetB
                    // index, and the submode does not change.
                    if (isLowerOrSpace((char)ch)) {
                        values.append('\u001b');
                        submode = 1;
                        continue;
                    }
                    if (Base91Codec.alphabetIndexA[ch] != -1) {
                        values.append('\u001c');
                        submode = 2;
                        continue;
                    }
                    values.append('\u001d');
                    values.append((char)Base91Codec.alphabetIndexB[ch]);
                }
            }
            else if (submode == 1) {
                if (isLowerOrSpace((char)ch)) {
                    if (ch == ' ') {
                        values.append('\u001a');
                    }
                    else {
                        values.append((char)(ch - 'a'));
                    }
                }
                else if (isUpperOrSpace((char)ch)) {
                    // Value 27 here is followed by the upper-case letter, but the submode stays 1,
                    // so only this one character is shifted.
                    values.append('\u001b');
                    values.append((char)(ch - 'A'));
                }
                else {
                    if (Base91Codec.alphabetIndexA[ch] != -1) {
                        values.append('\u001c');
                        submode = 2;
                        continue;
                    }
                    values.append('\u001d');
                    values.append((char)Base91Codec.alphabetIndexB[ch]);
                }
            }
            else if (submode == 2) {
                final byte value = Base91Codec.alphabetIndexA[ch];
                if (value != -1) {
                    values.append((char)value);
                }
                else {
                    if (isUpperOrSpace((char)ch)) {
                        values.append('\u001c');
                        submode = 0;
                        continue;
                    }
                    if (isLowerOrSpace((char)ch)) {
                        values.append('\u001b');
                        submode = 1;
                        continue;
                    }
                    // Switching to submode 3 with value 25 happens only when the following
                    // character is also in alphabetB; otherwise a single 29 shift is used.
                    if (pos + 1 < count && Base91Codec.alphabetIndexB[text.charAt(pos + 1)] != -1) {
                        values.append('\u0019');
                        submode = 3;
                        continue;
                    }
                    values.append('\u001d');
                    values.append((char)Base91Codec.alphabetIndexB[ch]);
                }
            }
            else {
                final byte value = Base91Codec.alphabetIndexB[ch];
                // Any char outside alphabetB ends submode 3 with value 29 and returns to submode
                // 0, where that char is encoded again.
                if (value == -1) {
                    values.append('\u001d');
                    submode = 0;
                    continue;
                }
                values.append((char)value);
            }
            if (++idx >= count) {
                break;
            }
        }
        // two values are packed into one code word as first * 30 + second
        final int length = values.length();
        char packed = '\0';
        // Example: values 1, 2, 3 pack to 1*30+2 = 32, and the odd trailing 3 is padded to 3*30+29
        // = 119.
        for (int k = 0; k < length; ++k) {
            if (k % 2 != 0) {
                packed = (char)(values.charAt(k) + packed * 30);
                sb.append(packed);
            }
            else {
                packed = values.charAt(k);
            }
        }
        if (length % 2 != 0) {
            sb.append((char)(packed * 30 + 29));
        }
        // Returned so the next call can start in this submode without emitting switch values
        // again.
        return submode;
    }

    /**
     * Space counts as both lower and upper, so in submodes 0 and 1 it stays in the current submode
     * as value 26.
     */
    public static boolean isLowerOrSpace(final char c) {
        return c == ' ' || (c >= 'a' && c <= 'z');
    }

    public static boolean isUpperOrSpace(final char c) {
        return c == ' ' || (c >= 'A' && c <= 'Z');
    }
}
