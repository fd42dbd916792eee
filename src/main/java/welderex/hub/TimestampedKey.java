/*
 * Pairs a fixed key with a mutable value and timestamp, which start as null and 0 until assigned.
 */
package welderex.hub;

public final class TimestampedKey {
    public final String key;
    public long timestamp;
    public String value;

    public TimestampedKey(String key) {
        this.key = key;
    }
}
