package welderex.hub;

/**
 * Growable stack of primitive doubles that starts with 10 slots.
 */
public final class DoubleStack {
    public int capacity = 10;
    public double[] data = new double[10];
    public int size;

    /**
     * Callers must ensure size > 0, since pop does no bounds check of its own.
     */
    public final double pop() {
        double[] dArr = this.data;
        int i = this.size - 1;
        this.size = i;
        return dArr[i];
    }

    public final void push(double d) {
        int i = this.size;
        int i2 = this.capacity;
        // Capacity doubles each time, from 10 to 20 to 40, and existing values are copied into the
        // new array.
        if (i == i2) {
            // grow the backing array before it overflows
            int i3 = i2 * 2;
            this.capacity = i3;
            double[] dArr = new double[i3];
            System.arraycopy(this.data, 0, dArr, 0, i2);
            this.data = dArr;
        }
        double[] dArr2 = this.data;
        int i4 = this.size;
        this.size = i4 + 1;
        dArr2[i4] = d;
    }
}
