/*
 * A growable stack of primitive doubles, kept in an array that starts with 10 slots and doubles in
 * size each time it fills.
 */
package welderex.hub;

public final class DoubleStack {
    public int capacity = 10;
    public double[] data = new double[10];
    public int size;

    /**
     * Callers must only pop when size > 0. Otherwise the read at index -1 throws
     * ArrayIndexOutOfBoundsException after size has already been set to -1.
     */
    public final double pop() {
        double[] values = this.data;
        int top = this.size - 1;
        this.size = top;
        return values[top];
    }

    public final void push(double value) {
        int count = this.size;
        int oldCapacity = this.capacity;
        if (count == oldCapacity) {
            // grow the backing array before it overflows
            int newCapacity = oldCapacity * 2;
            // Example: the 11th push finds size 10 equal to capacity 10, copies the values into a
            // 20-slot array, then stores the new value at index 10.
            this.capacity = newCapacity;
            double[] grown = new double[newCapacity];
            System.arraycopy(this.data, 0, grown, 0, oldCapacity);
            this.data = grown;
        }
        double[] values = this.data;
        int index = this.size;
        this.size = index + 1;
        values[index] = value;
    }
}
