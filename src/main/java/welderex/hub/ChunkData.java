/*
 * Pairs an integer type code with a byte payload, both fixed at construction.
 */
package welderex.hub;

public final class ChunkData {
    public final int type;
    public final byte[] payload;

    public ChunkData(int type, byte[] payload) {
        this.type = type;
        this.payload = payload;
    }
}
