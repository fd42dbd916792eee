package welderex.hub;

/**
 * A fixed-type pool of reusable objects. New objects are made from the prototype given to create;
 * when the pool runs empty, it is refilled with replenishRatio of its capacity.
 */
public final class PrototypeObjectPool<T extends PrototypeObjectPool.Poolable> {

    /**
     * Share of the capacity made anew each time the pool runs empty; at least one object is made.
     */
    public float replenishRatio = 1.0f;

    public Object[] objects;
    public int top;
    public final int capacity;
    public final T prototype;

    private PrototypeObjectPool(int capacity, T prototype) {
        if (capacity <= 0) {
            throw new IllegalArgumentException("Object pool must have a capacity greater than 0");
        }
        this.capacity = capacity;
        this.objects = new Object[capacity];
        this.prototype = prototype;
        this.top = -1;
        refill();
    }

    public static <T extends Poolable> PrototypeObjectPool<T> create(int capacity, T prototype) {
        return new PrototypeObjectPool<>(capacity, prototype);
    }

    private void refill() {
        int count = (int) (capacity * replenishRatio);
        if (count < 1) {
            count = 1;
        } else if (count > capacity) {
            count = capacity;
        }
        for (int i = 0; i < count; i++) {
            objects[i] = prototype.createInstance();
        }
        top = count - 1;
    }

    /**
     * Takes an object out of the pool. Its fields keep the values of its last use.
     */
    @SuppressWarnings("unchecked")
    public synchronized T get() {
        if (top == -1) {
            refill();
        }
        T result = (T) objects[top];
        objects[top] = null;
        top--;
        return result;
    }

    /**
     * Puts an object back; the pool grows when it is full.
     */
    public synchronized void recycle(T object) {
        top++;
        if (top >= objects.length) {
            Object[] grown = new Object[objects.length * 2];
            System.arraycopy(objects, 0, grown, 0, objects.length);
            objects = grown;
        }
        objects[top] = object;
    }

    public abstract static class Poolable {
        /**
         * Makes a new object of the same type, used to fill the pool.
         */
        public abstract Poolable createInstance();
    }
}
