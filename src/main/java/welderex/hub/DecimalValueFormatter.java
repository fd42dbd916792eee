package welderex.hub;

import java.text.DecimalFormat;

/**
 * This IValueFormatter is just for convenience and simply puts a
 * "decimalDigits"-sized digits after the decimal point.
 */
public final class DecimalValueFormatter extends ValueFormatter {
    /**
     * format for determining the number format
     */
    public DecimalFormat mFormat;

    /**
     * Allow a customizable number of digits for the decimal point.
     *
     * @param digits the number of digits after the decimal point
     */
    public DecimalValueFormatter(int digits) {
        setDecimalDigits(digits);
    }

    @Override
    public final String format(float value) {
        return mFormat.format(value);
    }

    /**
     * Sets the number of digits to be used for the decimal point.
     */
    public final void setDecimalDigits(int digits) {
        // Builds the fraction part. With 2 digits the pattern is ###,###,###,##0.00, so 1234.5
        // formats as 1,234.50 in an English locale. Zero or negative digits give no decimal part.
        StringBuffer b = new StringBuffer();
        for (int i = 0; i < digits; i++) {
            if (i == 0)
                b.append(".");
            b.append("0");
        }

        mFormat = new DecimalFormat("###,###,###,##0" + b.toString());
    }
}
