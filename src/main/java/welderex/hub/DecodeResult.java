/*
 * Result of a barcode decode: decoded text, raw bytes, result points and format, plus a metadata
 * map created only when first needed. Metadata can be added one key at a time or merged in from
 * another map.
 */
package welderex.hub;

import java.util.EnumMap;
import java.util.Map;

public final class DecodeResult {
    public final BarcodeFormat format;
    public Map<ResultMetadataKey, Object> metadata;
    public final byte[] rawBytes;
    public PatternPoint[] resultPoints;
    public final String text;

    public DecodeResult(String str, byte[] bArr, PatternPoint[] patternPointArr, BarcodeFormat barcodeFormat) {
        // The trailing int passed to the other constructor is not stored.
        this(str, bArr, patternPointArr, barcodeFormat, 0);
    }

    public final void putAllMetadata(Map<ResultMetadataKey, Object> map) {
        // A null map is ignored.
        if (map == null) {
            return;
        }
        Map<ResultMetadataKey, Object> map2 = this.metadata;
        if (map2 == null) {
            // The first map is kept by reference, so later puts and merges write into the caller's
            // map.
            this.metadata = map;
        } else {
            map2.putAll(map);
        }
    }

    public final void putMetadata(ResultMetadataKey resultMetadataKey, Object obj) {
        if (this.metadata == null) {
            // EnumMap keyed by ResultMetadataKey is created on the first single put.
            this.metadata = new EnumMap(ResultMetadataKey.class);
        }
        this.metadata.put(resultMetadataKey, obj);
    }

    @Override
    public final String toString() {
        // Only the decoded text is returned; format and points are left out.
        return this.text;
    }

    public DecodeResult(String str, byte[] bArr, PatternPoint[] patternPointArr, BarcodeFormat barcodeFormat, int i) {
        this.text = str;
        this.rawBytes = bArr;
        this.resultPoints = patternPointArr;
        this.format = barcodeFormat;
        this.metadata = null;
    }
}
