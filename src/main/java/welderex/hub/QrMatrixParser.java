/*
 * Reads metadata from a square QR bit matrix. It reads two 15-bit copies of the format information
 * and derives the version either from the matrix size or from two 18-bit version blocks. Format
 * information and versions from version blocks are cached in fields after the first success. Every
 * read goes through readBit, and setting mirrored swaps row and column in each lookup. applyMask
 * does nothing until readFormatInfo has succeeded.
 */
package welderex.hub;

public final class QrMatrixParser
{
  public final BitMatrix matrix;
  public boolean mirrored;
  public FormatInformation formatInfo;
  public Version version;

  public QrMatrixParser(BitMatrix bitMatrix)
    throws ChecksumFailure
  {
    // The size must be at least 21 and equal 1 modulo 4. For example, 25 passes because 25 & 3 is
    // 1, while 23 fails because 23 & 3 is 3.
    int i = bitMatrix.dimension;
    if ((i < 21) || ((i & 0x3) != 1))
      throw ChecksumFailure.create();
    this.matrix = bitMatrix;
  }

  /**
   * Shifts the accumulator left one bit and adds the module's value. For example, 0b101 with a set
   * module gives 0b1011, and with an unset module gives 0b1010.
   */
  public final int readBit(int i, int j, int bitIndex) {
    int newBitIndex = bitIndex;
    if (this.mirrored ? this.matrix.get(j, i) : this.matrix.get(i, j))
      newBitIndex = (newBitIndex << 1) | 1;
    else
      newBitIndex <<= 1;
    return newBitIndex;
  }

  public final FormatInformation readFormatInfo()
    throws ChecksumFailure
  {
    if (this.formatInfo != null) {
      return this.formatInfo;
    }
    // The first copy takes 6 bits, then 3 single bits, then 6 more, which makes 15 bits in total.
    int formatInfoBits1 = 0; int i3 = 0;
    for (int i = 0; i < 6; ++i)
      formatInfoBits1 = this.readBit(i, 8, formatInfoBits1);
    i3 = this.readBit(8, 7, this.readBit(8, 8, this.readBit(7, 8, formatInfoBits1)));
    formatInfoBits1 = i3;

    for (int j = 5; j >= 0; --j)
      formatInfoBits1 = this.readBit(8, j, formatInfoBits1);
    // The second copy takes 7 bits down the far column and then 8 bits along the far row, which
    // also makes 15 bits.
    int dimension = this.matrix.dimension;
    int formatInfoBits2 = 0;
    for (int k = dimension - 1; k >= dimension - 7; --k)
      formatInfoBits2 = this.readBit(8, k, formatInfoBits2);
    for (int m = dimension - 8; m < dimension; ++m)
      formatInfoBits2 = this.readBit(m, 8, formatInfoBits2);
    this.formatInfo = FormatInformation.decodeFormatInformation(formatInfoBits1, formatInfoBits2);
    if (this.formatInfo != null) {
      return this.formatInfo;
    }
    // If neither raw copy decodes, both are XORed with 0x5412 and tried once more before failing.
    formatInfoBits1 ^= 0x5412;
    formatInfoBits2 ^= 0x5412;
    this.formatInfo = FormatInformation.decodeFormatInformation(formatInfoBits1, formatInfoBits2);
    if (this.formatInfo != null) {
      return this.formatInfo;
    }
    throw ChecksumFailure.create();
  }

  public final Version readVersion()
    throws ChecksumFailure
  {
    int versionBits;
    if (this.version != null) {
      return this.version;
    }

    // Example: size 41 gives (41 - 17) / 4 = 6, which is returned directly and not cached. Size 45
    // gives 7, which requires reading the version bits.
    int i = (this.matrix.dimension - 17) / 4;
    if (i <= 6) {
      return Version.getVersionForNumber(i);
    }

    int i3 = 0;
    for (int m = 5; m >= 0; --m) {
      // Six rows by three columns give 18 bits from the first version block.
      for (int k = this.matrix.dimension - 9; k >= this.matrix.dimension - 11; --k) {
        i3 = this.readBit(k, m, i3);
      }
    }
    Version j = Version.decodeVersionInformation(i3);
    // A decoded version is accepted only if it fits the size. For example, version 7 requires 7 *
    // 4 + 17 = 45.
    if (j != null && j.versionNumber * 4 + 17 == this.matrix.dimension) {
      this.version = j;
      return j;
    }

    // Second attempt: reads the other block with the coordinates swapped.
    versionBits = 0;
    for (i = 5; i >= 0; --i) {
      for (int q = this.matrix.dimension - 9; q >= this.matrix.dimension - 11; --q) {
        versionBits = this.readBit(i, q, versionBits);
      }
    }
    j = Version.decodeVersionInformation(versionBits);
    if (j == null || j.versionNumber * 4 + 17 != this.matrix.dimension) {
      throw ChecksumFailure.create();
    }
    this.version = j;
    return j;
  }

  public final void applyMask() {
    if (this.formatInfo == null)
      return;
    // maskReference indexes DataMask.values(). Every module the mask selects is flipped in place
    // in the shared matrix.
    DataMask dataMask = DataMask.values()[this.formatInfo.maskReference];
    int i = this.matrix.dimension;
    for (int j = 0; j < i; ++j)
      for (int k = 0; k < i; ++k)
        if (dataMask.isMasked(j, k))
          this.matrix.flip(k, j);
  }
}
