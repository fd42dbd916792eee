/*
 * QR error correction levels with their 2-bit codes. FOR_BITS is indexed by code, for example
 * FOR_BITS[2] is H.
 */
package welderex.hub;

public enum ErrorCorrectionLevel {
  L(0x01),
  M(0x00),
  Q(0x03),
  H(0x02);

  public static final ErrorCorrectionLevel[] FOR_BITS = {M, L, H, Q};
  public final int bits;

  ErrorCorrectionLevel(int bits) {
    this.bits = bits;
  }
}
