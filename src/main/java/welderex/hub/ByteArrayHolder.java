/*
 * Wraps a byte array in a final field, keeping the exact reference passed in.
 */
package welderex.hub;

public class ByteArrayHolder {
    public final byte[] bytes;

    public ByteArrayHolder(byte[] bArr) {
        this.bytes = bArr;
    }
}
