/*
 * Holds an unsigned 16-bit value that is either a fixed default or read little-endian from two
 * bytes; equality and the hash follow that value.
 */
package welderex.hub;

public final class ShortValue implements Cloneable {
    public final int value;

    public ShortValue() {
        value = 38651;
    }

    public ShortValue(byte[] bytes) {
        // The masks strip sign extension. Example: bytes {0x34, 0x12} give 0x1234; the array needs
        // at least two bytes.
        value = (bytes[1] << 8 * 1) & 0xff00
                | (bytes[0] << 8 * 0) & 0x00ff;
    }

    @Override
    public boolean equals(Object other) {
        if (other == null) return false;
        if (!(other instanceof ShortValue)) return false;
        ShortValue shortValue = (ShortValue) other;
        return this.value == shortValue.value;
    }

    @Override
    public int hashCode() {
        return this.value;
    }
}
