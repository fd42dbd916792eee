/*
 * Passes an int value to the IntTag parent and adds a label and an optional count. hasCount
 * records which constructor ran; without a count, count is 0.
 */
package welderex.hub;

public final class IndexedStringError extends IntTag {
    public final boolean hasCount;
    public final int count;
    public final String label;

    public IndexedStringError(int value, String label) {
        super(value);
        this.label = label;
        this.hasCount = false;
        this.count = 0;
    }

    public IndexedStringError(int value, String label, int count) {
        super(value);
        this.hasCount = true;
        this.count = count;
        this.label = label;
    }
}
