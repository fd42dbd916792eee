/*
 * Value key wrapping a private copy of a list. Equality and hash use the list contents and
 * isFrozen; id is left out of both.
 */
package welderex.hub;

import java.util.ArrayList;

public final class ImmutableListKey {
    public final ArrayList items;
    public final int id;
    public final boolean isFrozen;

    public ImmutableListKey(int id, ArrayList items) {
        // Copying means later changes to the caller's list cannot change this key's hash while it
        // sits in a map.
        this.items = new ArrayList<>(items);
        this.id = id;
        this.isFrozen = false;
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof ImmutableListKey)) {
            return false;
        }
        ImmutableListKey immutableListKey = (ImmutableListKey) other;
        // Keys with different ids but equal items are equal.
        return this.items.equals(immutableListKey.items) && this.isFrozen == immutableListKey.isFrozen;
    }

    @Override
    public final int hashCode() {
        // isFrozen is always false here, so the hash is the list hash XOR
        // Boolean.FALSE.hashCode(), which is 1237.
        return this.items.hashCode() ^ Boolean.valueOf(this.isFrozen).hashCode();
    }

    @Override
    public final String toString() {
        return "{ " + this.items + " }";
    }
}
