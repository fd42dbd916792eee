/*
 * Abstract processing step that links to an optional parent step; subclasses implement process to
 * handle a byte array with a Config2, and DEFAULT is one shared empty ByteRange.
 */
package welderex.hub;

public abstract class ChainedTransform {
    public static final ByteRange DEFAULT = new ByteRange(null, 0, 0);
    public final ChainedTransform parent;

    public ChainedTransform(ChainedTransform chainedTransform) {
        this.parent = chainedTransform;
    }

    public abstract void process(Config2 config, byte[] data);
}
