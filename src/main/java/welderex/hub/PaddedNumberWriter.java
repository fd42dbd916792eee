/*
 * Writes a number read from the shared reader as two parts. Subclasses choose the first part's
 * digits and the derived value, while this class zero-pads that value to six digits.
 */
package welderex.hub;

public abstract class PaddedNumberWriter extends BaseCodec {
    public PaddedNumberWriter(Config2 config) {
        super(config);
    }

    public final void appendPaddedNumber(StringBuilder builder, int position, int size) {
        int number = reader.extractNumber(position, size);
        appendDigits(number, builder);
        int value = computeValue(number);
        // Each pass appends '0' when the value is below the current power of ten. For example, 42
        // gets four zeros and becomes "000042", 0 becomes "000000", and values of one million or
        // more get no padding.
        int divisor = 100000;
        // left-pad the value with zeros to six digits
        for (int digit = 0; digit < 5; digit++) {
            if (value / divisor == 0) {
                builder.append('0');
            }
            divisor /= 10;
        }
        builder.append(value);
    }

    public abstract void appendDigits(int number, StringBuilder builder);

    public abstract int computeValue(int number);
}
