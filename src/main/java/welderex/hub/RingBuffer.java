/*
 * Holds a fixed number of byte rows and expands them into a scaled matrix.
 */
package welderex.hub;

public final class RingBuffer {
    public final ByteChunk[] rows;
    public final int width;
    public final int height;
    public int currentRowIndex;

    public RingBuffer(int i, int i2) {
        this.rows = new ByteChunk[i];
        for (int i3 = 0; i3 < this.rows.length; i3++) {
            // Each row buffer is allocated at (width + 4) * 17 + 1 bytes. For width 10 that is 239
            // bytes, while this.width is only 170.
            this.rows[i3] = new ByteChunk(((i2 + 4) * 17) + 1);
        }
        this.width = i2 * 17;
        this.height = i;
        this.currentRowIndex = -1;
    }

    public final ByteChunk getCurrentRow() {
        return this.rows[this.currentRowIndex];
    }

    // Scales every row horizontally by i and vertically by i2; rows are emitted bottom-up
    public final byte[][] getScaledMatrix(int i, int i2) {
        byte[][] bArr = new byte[this.height * i2][this.width * i];
        int i3 = this.height * i2;
        for (int i4 = 0; i4 < i3; i4++) {
            // Source row i4 / i2 repeats i2 times. With height 3 and i2 2, output rows 0 and 1
            // both copy row 0. They are stored at indices 5 and 4 by the reversal below.
            byte[] bArr2 = this.rows[i4 / i2].data;
            byte[] bArr3 = new byte[bArr2.length * i];
            for (int i5 = 0; i5 < bArr3.length; i5++) {
                // Each source byte is repeated i times: with i 3, bytes 0 to 2 all take data[0].
                bArr3[i5] = bArr2[i5 / i];
            }
            bArr[(i3 - i4) - 1] = bArr3;
        }
        return bArr;
    }
}
