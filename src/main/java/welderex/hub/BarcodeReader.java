package welderex.hub;

import java.util.Map;

/**
 * Implementations decode barcodes from a {@link BitmapSource}.
 *
 */
public interface BarcodeReader {

    /**
     * Decodes a barcode in the image without hints; failures are reported through the declared
     * exceptions rather than a return value.
     */
    DecodeResult decode(final BitmapSource image)
            throws DecodeException, PreallocatedException, ChecksumFailure;

    /**
     * Decodes a barcode in the image, with the given hints.
     *
     * @param image image of barcode to decode
     * @param hints passed as a {@link Map} from {@link DecodeHintKey}
     *              to {@link Object}.
     * @return {@link DecodeResult} of decoding a barcode in the image
     */
    DecodeResult decodeWithHints(final BitmapSource image, final Map<DecodeHintKey, ?> hints)
            throws DecodeException, PreallocatedException, ChecksumFailure;

    /**
     * Resets the reader's internal state.
     */
    void reset();

}
