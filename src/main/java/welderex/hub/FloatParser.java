/*
 * Parses a signed decimal float, with optional fraction and e/E exponent, from chars[start, end),
 * leaving position at the first character not consumed so a caller can keep scanning. Significant
 * digits go into a long mantissa with zeros deferred, a base-ten exponent comes from the decimal
 * point and suffix, and the two power tables scale the result; malformed text or out-of-range
 * magnitudes give NaN.
 */
package welderex.hub;

/**
 * Parses a float from a range of a string, returning {@link Float#NaN} where the text is not a number.
 */
public final class FloatParser {

    /**
     * Entry n is 10^n; the digitCount2 bound keeps every positive exponent used here within 1..38.
     */
    public static final float[] POSITIVE_POWERS_OF_TEN = {
            1.0f, 10.0f, 100.0f, 1000.0f, 10000.0f, 100000.0f, 1000000.0f,
            1.e7f, 1.e8f, 1.e9f, 1.e10f, 1.e11f, 1.e12f, 1.e13f, 1.e14f, 1.e15f,
            1.e16f, 1.e17f, 1.e18f, 1.e19f, 1.e20f, 1.e21f, 1.e22f, 1.e23f, 1.e24f,
            1.e25f, 1.e26f, 1.e27f, 1.e28f, 1.e29f, 1.e30f, 1.e31f, 1.e32f, 1.e33f,
            1.e34f, 1.e35f, 1.e36f, 1.e37f, 1.e38f
    };
    /**
     * Entry n is 10^-n; the 1e-20 loop brings exponents below -38 into range first.
     */
    public static final float[] NEGATIVE_POWERS_OF_TEN = {
            1.0f, 0.1f, 0.01f, 0.001f, 0.0001f, 0.00001f, 0.000001f,
            1.e-7f, 1.e-8f, 1.e-9f, 1.e-10f, 1.e-11f, 1.e-12f, 1.e-13f, 1.e-14f, 1.e-15f,
            1.e-16f, 1.e-17f, 1.e-18f, 1.e-19f, 1.e-20f, 1.e-21f, 1.e-22f, 1.e-23f, 1.e-24f,
            1.e-25f, 1.e-26f, 1.e-27f, 1.e-28f, 1.e-29f, 1.e-30f, 1.e-31f, 1.e-32f, 1.e-33f,
            1.e-34f, 1.e-35f, 1.e-36f, 1.e-37f, 1.e-38f
    };
    public int position;

    public final float parseFloat(int start, int end, String chars) {
        boolean negative = false;
        this.position = start;
        if (start >= end) {
            return Float.NaN;
        }
        char ch = chars.charAt(start);
        if (ch == '-') {
            negative = true;
            this.position++;
        } else if (ch == '+') {
            this.position++;
        }
        int digitStart = this.position;
        long mantissa = 0;
        // digitCount runs from the first to the last nonzero digit; exponentOffset holds zeros
        // seen since then that are not yet in the mantissa.
        int digitCount = 0;
        int exponentOffset = 0;
        int leadingZeros = 0;
        int decimalOffset = 0;
        boolean decimal = false;
        while (this.position < end) {
            char ch2 = chars.charAt(this.position);
            if (ch2 == '0') {
                if (digitCount != 0) {
                    exponentOffset++;
                } else {
                    leadingZeros++;
                }
            } else if (ch2 < '1' || ch2 > '9') {
                // A second '.', as in 1.2.3, ends the number there.
                if (ch2 != '.' || decimal) {
                    break;
                }
                decimal = true;
                decimalOffset = this.position - digitStart;
            } else {
                digitCount += exponentOffset + 1;
                while (exponentOffset > 0) {
                    // 922337203685477580 is Long.MAX_VALUE / 10, so mantissa * 10 cannot overflow.
                    if (mantissa > 922337203685477580L) {
                        return Float.NaN;
                    }
                    mantissa *= 10;
                    exponentOffset--;
                }
                if (mantissa > 922337203685477580L) {
                    return Float.NaN;
                }
                mantissa = (mantissa * 10) + (ch2 - '0');
                // The added digit can still wrap: 922337203685477580 * 10 + 8 goes negative.
                if (mantissa < 0) {
                    return Float.NaN;
                }
            }
            this.position++;
        }
        // Rejects a bare '.', while "5." and ".5" pass.
        if (decimal && this.position == digitStart + 1) {
            return Float.NaN;
        }
        if (digitCount == 0) {
            // No digit at all is NaN; only zeros means the value 0, counted as one digit.
            if (leadingZeros == 0) {
                return Float.NaN;
            }
            digitCount++;
        }
        // Trailing zeros of an integer, or the scale set by the decimal point
        int exponent = exponentOffset;
        if (decimal) {
            // For 12.50: decimalOffset 2, digitCount 3 (mantissa 125, last zero deferred),
            // exponent 2 - 0 - 3 = -1, giving 12.5.
            exponent = (decimalOffset - leadingZeros) - digitCount;
        }
        if (this.position < end && ((ch = chars.charAt(this.position)) == 'e' || ch == 'E')) {
            this.position++;
            if (this.position == end) {
                return Float.NaN;
            }
            char ch3 = chars.charAt(this.position);
            boolean parsedDigits = true;
            boolean negativeExponent = false;
            if (ch3 == '-') {
                negativeExponent = true;
                this.position++;
            } else if (ch3 == '+') {
                this.position++;
            } else {
                switch (ch3) {
                    case '0':
                    case '1':
                    case '2':
                    case '3':
                    case '4':
                    case '5':
                    case '6':
                    case '7':
                    case '8':
                    case '9':
                        break;
                    default:
                        // An e without a sign or digit after it is left unconsumed: "2em" returns
                        // 2 with position on the e.
                        this.position--;
                        parsedDigits = false;
                        break;
                }
            }
            if (parsedDigits) {
                int k = this.position;
                int exp = 0;
                while (this.position < end) {
                    char ch4 = chars.charAt(this.position);
                    if (ch4 < '0' || ch4 > '9') {
                        break;
                    }
                    if (exp > (Integer.MAX_VALUE - (ch4 - '0')) / 10) {
                        return Float.NaN;
                    }
                    exp = (exp * 10) + (ch4 - '0');
                    this.position++;
                }
                // A sign with no digits after it, as in 1e+, is NaN.
                if (this.position == k) {
                    return Float.NaN;
                }
                exponent = negativeExponent ? exponent - exp : exponent + exp;
            }
        }
        // digitCount2 is the order of magnitude: 1e38 gives 39 and passes, 1e39 gives 40 and is
        // NaN.
        int digitCount2 = digitCount + exponent;
        if (digitCount2 > 39 || digitCount2 < -44) {
            return Float.NaN;
        }
        float result = (float) mantissa;
        if (mantissa != 0) {
            if (exponent > 0) {
                result *= POSITIVE_POWERS_OF_TEN[exponent];
            } else if (exponent < 0) {
                // For 123e-47: 123 * 1e-20 = 1.23e-18 with exponent -27, then entry 27 gives about
                // 1.23e-45.
                while (exponent < -38) {
                    result = (float) (result * 1e-20);
                    exponent += 20;
                }
                result *= NEGATIVE_POWERS_OF_TEN[-exponent];
            }
        }
        // The sign is applied last, so "-0" yields -0.0f.
        return negative ? -result : result;
    }
}
