/*
 * A mutable holder for a long that can be serialized, and whose toString gives the value in
 * decimal.
 */
package welderex.hub;

import java.io.Serializable;

public final class LongValue implements Serializable {
    public long value;

    @Override
    public final String toString() {
        return String.valueOf(this.value);
    }
}
