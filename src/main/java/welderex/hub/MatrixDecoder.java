/*
 * Checks a bit matrix's size, finds the Version whose rows and columns match it, and copies its
 * data bits into a smaller matrix with the border around each block removed. getBit and readCorner
 * read from that extracted matrix and mark every position they touch in mirroredMatrix, which has
 * the same size, so it records which positions have been read.
 */
package welderex.hub;

public final class MatrixDecoder {

    public final BitMatrix bitMatrix;
    public final Version version;
    public final BitMatrix mirroredMatrix;

    /**
     * Heights outside 8 to 144, or odd heights, are rejected before any other work: 10 passes,
     * while 11 or 146 throw. The version must be read before extractDataBits, which reads the
     * version field.
     */
    public MatrixDecoder(BitMatrix bitMatrix) throws ChecksumFailure {
        int dimension = bitMatrix.height;
        if (dimension < 8 || dimension > 144 || (dimension & 0x01) != 0) {
            throw ChecksumFailure.getInstance();
        }
        this.version = readVersion(bitMatrix);

        this.bitMatrix = extractDataBits(bitMatrix);
        this.mirroredMatrix = new BitMatrix(this.bitMatrix.width, this.bitMatrix.height);
    }

    /**
     * Finds the version whose size matches the dimensions of the given matrix.
     *
     * @param bitMatrix Original matrix.
     * @return The version with the same number of rows and columns as the matrix.
     * @throws ChecksumFailure if the dimensions are invalid or no version matches
     */
    private static Version readVersion(BitMatrix bitMatrix) throws ChecksumFailure {
        int numRows = bitMatrix.height;
        int numColumns = bitMatrix.width;
        // Repeats the height check and also requires an even column count, so a 12 by 13 matrix
        // fails here even though its height passed the constructor.
        if (numRows < 8 || numRows > 144 || (numRows & 0x01) != 0 || (numColumns & 0x01) != 0) {
            throw ChecksumFailure.getInstance();
        }
        // Linear scan where the first version with matching dimension and width wins; no match
        // falls through to the throw.
        for (Version version : Version.VERSIONS) {
            if (version.dimension == numRows && version.width == numColumns) {
                return version;
            }
        }
        throw ChecksumFailure.getInstance();
    }

    /**
     * Reads a bit of the data matrix, wrapping negative coordinates around,
     * and marks it in the mirrored matrix.
     */
    public final boolean getBit(int i, int j, int width, int height) {
        // A negative first coordinate is brought into range by adding width and shifts the second
        // by 4 - ((width + 4) & 7): width 8 gives 4 - (12 & 7) = 0, width 10 gives 4 - 6 = -2.
        if (i < 0) {
            i += width;
            j += 4 - ((width + 4) & 0x07);
        }
        // Checked after the first fix-up, so a shift there can push the second coordinate negative
        // and trigger this wrap as well.
        if (j < 0) {
            j += height;
            i += 4 - ((height + 4) & 0x07);
        }
        // The position is marked in mirroredMatrix before the bit is read from the extracted
        // matrix; both use the same (j, i) order.
        mirroredMatrix.set(j, i);
        return bitMatrix.get(j, i);
    }

    /**
     * Reads the eight bits ending at the given position into one value.
     */
    public final int readCorner(int j, int i, int width, int height) {
        // Reads eight positions ending at (j, i), shifting left before each new bit, so the first
        // read lands in the highest bit: only the first set gives 128, only the last gives 1.
        int cornerBit = 0;
        if (getBit(j - 2, i - 2, width, height)) {
            cornerBit |= 0x01;
        }
        cornerBit <<= 1;
        if (getBit(j - 2, i - 1, width, height)) {
            cornerBit |= 0x01;
        }
        cornerBit <<= 1;
        if (getBit(j - 1, i - 2, width, height)) {
            cornerBit |= 0x01;
        }
        cornerBit <<= 1;
        if (getBit(j - 1, i - 1, width, height)) {
            cornerBit |= 0x01;
        }
        cornerBit <<= 1;
        if (getBit(j - 1, i, width, height)) {
            cornerBit |= 0x01;
        }
        cornerBit <<= 1;
        if (getBit(j, i - 2, width, height)) {
            cornerBit |= 0x01;
        }
        cornerBit <<= 1;
        if (getBit(j, i - 1, width, height)) {
            cornerBit |= 0x01;
        }
        cornerBit <<= 1;
        if (getBit(j, i, width, height)) {
            cornerBit |= 0x01;
        }
        return cornerBit;
    }

    private BitMatrix extractDataBits(BitMatrix bitMatrix) {
        // Rejects a height that differs from the version, so the block arithmetic below always
        // matches the version.
        if (bitMatrix.height != version.dimension) {
            throw new IllegalArgumentException("Dimension of bitMatrix must match the version size");
        }
        int rowBlockSize = version.rowBlockSize;
        int matrixHeight = bitMatrix.height;
        // Integer division gives the block count: a 10-row matrix with 8-row blocks has one block,
        // and the output keeps only 8 rows.
        int matrixRowBlocks = matrixHeight / rowBlockSize;
        int colBlockSize = version.colBlockSize;
        int matrixWidth = bitMatrix.width;
        int matrixColBlocks = matrixWidth / colBlockSize;
        BitMatrix matrix = new BitMatrix(matrixColBlocks * colBlockSize, matrixRowBlocks * rowBlockSize);
        for (int i = 0; i < matrixRowBlocks; i++) {
            int rowOffset = i * rowBlockSize;
            for (int j = 0; j < matrixColBlocks; j++) {
                int columnOffset = j * colBlockSize;
                for (int x = 0; x < rowBlockSize; x++) {
                    // Each block starts rowBlockSize + 2 rows after the previous one, with one
                    // leading row skipped; with 8-row blocks, row 0 of block 1 is read from row 11
                    // and written to row 8.
                    int rowStart = x + (rowBlockSize + 2) * i + 1;
                    int rowEnd = x + rowOffset;
                    for (int y = 0; y < colBlockSize; y++) {
                        // Columns use the same spacing with colBlockSize, and only set bits are
                        // written into the new matrix.
                        if (bitMatrix.get(y + (colBlockSize + 2) * j + 1, rowStart)) {
                            matrix.set(y + columnOffset, rowEnd);
                        }
                    }
                }
            }
        }
        return matrix;
    }
}
