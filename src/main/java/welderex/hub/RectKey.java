package welderex.hub;

import android.graphics.Rect;

/**
 * Keys with the same id and different rectangles are equal, so a HashSet keeps the first added.
 */
public final class RectKey {
    public final Rect rect;
    public final int id;

    public RectKey(int i, Rect rect) {
        this.rect = rect;
        this.id = i;
    }

    // Equality and hashing use only the id, not the rectangle
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || RectKey.class != obj.getClass()) {
            return false;
        }
        return this.id == ((RectKey) obj).id;
    }

    @Override
    public final int hashCode() {
        return this.id;
    }
}
