/*
 * Keeps reusable double-precision points in a shared pool created with 64 and a prototype PointD.
 * obtain takes a point from POOL and overwrites both coordinates, recycle hands it back, and
 * createInstance lets the pool build fresh ones.
 */
package welderex.hub;

/** Pooled point with double-precision x and y values. */
public final class PointD extends PrototypeObjectPool.Poolable {

    public static final PrototypeObjectPool<PointD> POOL;

    static {
        PrototypeObjectPool<PointD> pool = PrototypeObjectPool.create(64, new PointD());
        POOL = pool;
        pool.replenishRatio = 0.5f;
    }

    public double x;
    public double y;

    public PointD() {
        this.x = 0.0d;
        this.y = 0.0d;
    }

    public static PointD obtain(double x, double y) {
        // Pooled points keep their earlier values, so both coordinates are set before the point is
        // returned. A recycled point may be handed out again.
        PointD pointD = POOL.get();
        pointD.x = x;
        pointD.y = y;
        return pointD;
    }

    public static void recycle(PointD point) {
        POOL.recycle(point);
    }

    @Override
    public final PrototypeObjectPool.Poolable createInstance() {
        return new PointD();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("MPPointD, x: ");
        sb.append(this.x);
        sb.append(", y: ");
        sb.append(this.y);
        return sb.toString();
    }
}
