/*
 * Encodes UPC-A by delegating to an Ean13Writer. Only UPC_A is accepted; the contents get a "0"
 * put in front through ComposeHelpers.concat and are encoded as EAN-13 with the same size and
 * hints.
 */
package welderex.hub;

import java.util.HashMap;

public final class UpcAWriter implements RequestExecutor {
    public final Ean13Writer ean13Writer = new Ean13Writer();

    @Override // welderex.hub.RequestExecutor
    public final BitMatrix execute(String contents, EncodeFormat encodeFormat, int width, int height, HashMap hints) throws EncodeException {
        if (encodeFormat == EncodeFormat.UPC_A) {
            return this.ean13Writer.execute(ComposeHelpers.concat("0", contents), EncodeFormat.EAN_13, width, height, hints);
        }
        throw new IllegalArgumentException("Can only encode UPC-A, but got " + encodeFormat);
    }
}
