/*
 * Pairs an integer id with a rectangle so the pair can serve as a key keyed by id alone.
 */
package welderex.hub;

import android.graphics.Rect;

public final class RectKey {
    public final Rect rect;
    public final int id;

    public RectKey(int id, Rect rect) {
        this.rect = rect;
        this.id = id;
    }

    // Equality and hashing use only the id, not the rectangle
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // The exact-class check rejects any other type.
        if (other == null || RectKey.class != other.getClass()) {
            return false;
        }
        return this.id == ((RectKey) other).id;
    }

    @Override
    public final int hashCode() {
        // Two keys with equal ids but different rects collide and compare equal.
        return this.id;
    }
}
