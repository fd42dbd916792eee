/*
 * Mutable float pair that is taken from a shared pool, filled by obtain, and meant to be handed
 * back to POOL after use.
 */
package welderex.hub;

/**
 * Pair of two float values, pooled for reuse.
 */
public final class FloatPoint extends PrototypeObjectPool.Poolable {

    /**
     * Object pool for the efficient reuse of FloatPoint objects.
     */
    public static final PrototypeObjectPool<FloatPoint> POOL;

    public float x;

    public float y;

    static {
        // Capacity 256, seeded with a zeroed prototype instance.
        POOL = PrototypeObjectPool.create(256, new FloatPoint(0));
        POOL.replenishRatio = 0.5F;
    }

    public FloatPoint() {
    }

    /**
     * The int argument is ignored; both coordinates start at 0.
     */
    public FloatPoint(int i) {
        this.x = 0.0f;
        this.y = 0.0f;
    }

    /**
     * A pooled instance may still hold values from its last use, so both fields are always
     * overwritten.
     */
    public static FloatPoint obtain(float x, float y) {
        FloatPoint result = POOL.get();
        result.x = x;
        result.y = y;
        return result;
    }

    @Override
    public final PrototypeObjectPool.Poolable createInstance() {
        return new FloatPoint(0);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FloatPoint)) {
            return false;
        }
        FloatPoint other = (FloatPoint) obj;
        // Compares like Float.equals, matching hashCode: NaN equals itself and 0.0 differs from
        // -0.0.
        return Float.compare(this.x, other.x) == 0 && Float.compare(this.y, other.y) == 0;
    }

    /**
     * XORs the raw bits of x and y, which stays consistent with equals; equal coordinates cancel,
     * so (1.0, 1.0) hashes to 0.
     */
    @Override
    public final int hashCode() {
        return Float.floatToIntBits(x) ^ Float.floatToIntBits(y);
    }

    /**
     * Formats as x, then "x", then y, e.g. "1.5x2.0".
     */
    @Override
    public final String toString() {
        return x + "x" + y;
    }

}
