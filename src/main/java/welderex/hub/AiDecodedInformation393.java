/*
 * Builds the text for AI 393 from the bit reader. It needs at least 48 bits and appends a header.
 * It then adds "(393", a 2-bit digit and ")", then a 10-bit value, then the field text that starts
 * at bit 60.
 */
package welderex.hub;

public final class AiDecodedInformation393 extends BaseCodec {
    public AiDecodedInformation393(Config2 obj) {
        super(obj);
    }

    @Override
    public final String getName() throws DecodeException, ChecksumFailure {
        if (this.information.size < 48) {
            throw DecodeException.INSTANCE;
        }
        StringBuilder sb = new StringBuilder();
        appendHeader(8, sb);
        ResponseReader data = this.reader;
        int prefixDigit = data.readInt(48, 2);
        sb.append("(393");
        sb.append(prefixDigit);
        sb.append(')');
        int value = data.readInt(50, 10);
        // The value is left-padded to three digits. For example, 7 gives "007", 42 gives "042" and
        // 512 is unchanged.
        if (value / 100 == 0) {
            sb.append('0');
        }
        if (value / 10 == 0) {
            sb.append('0');
        }
        sb.append(value);
        sb.append(data.decodeField(60, null).text);
        return sb.toString();
    }
}
