/*
 * Formats an 84-bit scanned value as text: a leading number, a padded number, then an optional
 * labelled date. computeValue and appendDigits override PaddedNumberWriter hooks. The first keeps
 * the low five decimal digits, and the second writes the digits above them after tag, in
 * parentheses.
 */
package welderex.hub;

public final class DateValueField extends PaddedNumberWriter {
    public final String label;
    public final String tag;

    public DateValueField(Config2 config2, String str, String str2) {
        super(config2);
        this.label = str2;
        this.tag = str;
    }

    @Override
    public final int computeValue(int i) {
        return i % 100000;
    }

    @Override
    public final void appendDigits(int value, StringBuilder buffer) {
        buffer.append('(');
        buffer.append(this.tag);
        // For 312345 this writes (tag3), while computeValue keeps 12345.
        buffer.append(value / 100000);
        buffer.append(')');
    }

    @Override
    public final String format() throws ScanNotFoundException {
        if (bits.size != 84) {
            throw ScanNotFoundException.INSTANCE;
        }
        StringBuilder sb = new StringBuilder();
        appendLeadingNumber(8, sb);
        appendPaddedNumber(sb, 48, 20);
        // The arguments 68 and 16 add up to exactly the 84-bit length checked above.
        int i = decoder.extractNumber(68, 16);
        // 38400 marks an absent date; otherwise the value packs year, month and day
        if (i != 38400) {
            sb.append('(');
            sb.append(this.label);
            sb.append(')');
            // Day is the remainder by 32, then month and year come from the quotient split by 12;
            // 8143 gives day 15, month 3 and year 21 and prints 210315.
            int i2 = i % 32;
            int i3 = i / 32;
            int i4 = (i3 % 12) + 1;
            int i5 = i3 / 12;
            // Each part is zero-padded to at least two digits.
            if (i5 / 10 == 0) {
                sb.append('0');
            }
            sb.append(i5);
            if (i4 / 10 == 0) {
                sb.append('0');
            }
            sb.append(i4);
            if (i2 / 10 == 0) {
                sb.append('0');
            }
            sb.append(i2);
        }
        return sb.toString();
    }
}
