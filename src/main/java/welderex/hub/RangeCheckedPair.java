/*
 * Holds two ints that must each lie between 0 and 10 inclusive, together with a position value
 * passed on to PositionedValue.
 */
package welderex.hub;

public final class RangeCheckedPair extends PositionedValue {
    public final int first;
    public final int second;

    public RangeCheckedPair(int i, int i2, int i3) throws ChecksumFailure {
        super(i);
        // Example: (pos, 10, 0) is accepted, while (pos, 11, 0) or (pos, -1, 0) throws
        // ChecksumFailure.
        if (i2 < 0 || i2 > 10 || i3 < 0 || i3 > 10) {
            throw ChecksumFailure.getInstance();
        }
        this.first = i2;
        this.second = i3;
    }
}
