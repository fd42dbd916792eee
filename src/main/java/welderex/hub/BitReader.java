/*
 * Reads big-endian groups of bits from a byte array, most significant bit of each byte first. A
 * byte index and a bit offset within that byte persist between calls, so consecutive readBits
 * calls continue where the last one stopped.
 */
package welderex.hub;

public final class BitReader {

    public final byte[] data;

    /**
     * bitPos counts the bits already consumed in data[bytePos] and stays between 0 and 7, because
     * it is reset to 0 and bytePos advances whenever it reaches 8.
     */
    public int bitPos;
    public int bytePos;

    public BitReader(byte[] data) {
        this.data = data;
    }

    public final int bitsRemaining() {
        return ((data.length - bytePos) * 8) - bitPos;
    }

    public final int readBits(int bitsNeeded) {
        // A request must be 1 to 32 bits and no more than what remains; a 32-bit read can fill the
        // sign bit.
        if (bitsNeeded <= 0 || bitsNeeded > 32 || bitsNeeded > bitsRemaining()) {
            throw new IllegalArgumentException(String.valueOf(bitsNeeded));
        }
        int res = 0;
        int bitsLeft = bitsNeeded;
        // Example: with bitPos 5 and 6 bits requested, the low 3 bits of the current byte are
        // taken first, then the top 3 bits of the next byte, leaving bitPos at 3.
        if (bitPos > 0) {
            int bitsToNotRead = 8 - bitPos;
            int maskBitValue = bitsLeft < bitsToNotRead ? bitsLeft : bitsToNotRead;
            int mask = (0xFF >> (8 - maskBitValue)) << (bitsToNotRead - maskBitValue);
            res = (data[bytePos] & mask) >> (bitsToNotRead - maskBitValue);
            bitsLeft -= maskBitValue;
            bitPos += maskBitValue;
            if (bitPos == 8) {
                bitPos = 0;
                bytePos++;
            }
        }
        if (bitsLeft > 0) {
            while (bitsLeft >= 8) {
                res = (res << 8) | (data[bytePos] & 0xFF);
                bytePos++;
                bitsLeft -= 8;
            }
            if (bitsLeft > 0) {
                int bitsToNotRead = 8 - bitsLeft;
                int mask = (0xFF >> bitsToNotRead) << bitsToNotRead;
                res = (res << bitsLeft) | ((data[bytePos] & mask) >> bitsToNotRead);
                bitPos += bitsLeft;
            }
        }
        return res;
    }
}
