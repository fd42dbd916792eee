/*
 * Wraps another luminance source and reports each pixel inverted, so 0 reads as 255 and 255 as 0.
 * It inverts values whenever a row or the full matrix is read and delegates the rest.
 */
package welderex.hub;

public final class InvertingPixelSource extends LuminanceSource {

    public final LuminanceSource source;

    public InvertingPixelSource(LuminanceSource source) {
        super(source.width, source.height);
        this.source = source;
    }

    @Override
    public final byte[] getMatrix() {
        byte[] matrix = source.getMatrix();
        int length = width * height;
        byte[] invertedMatrix = new byte[length];
        for (int i = 0; i < length; i++) {
            // Masking with 0xff turns the signed byte into 0..255 before subtracting: byte -1
            // (value 255) becomes 0, and 10 becomes 245.
            invertedMatrix[i] = (byte) (255 - (matrix[i] & 0xff));
        }
        return invertedMatrix;
    }

    @Override
    public final byte[] getRow(int y, byte[] row) {
        // The row returned by the wrapped source is inverted in place and the same array is
        // returned.
        row = source.getRow(y, row);
        for (int i = 0; i < width; i++) {
            row[i] = (byte) (255 - (row[i] & 0xff));
        }
        return row;
    }

    @Override
    public final boolean isCropSupported() {
        return source.isCropSupported();
    }

    @Override
    public final LuminanceSource rotateCounterClockwise() {
        // The wrapped source performs the rotation and the result is wrapped again, so the rotated
        // view stays inverted.
        return new InvertingPixelSource(source.rotateCounterClockwise());
    }

}
