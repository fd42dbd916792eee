/*
 * Base for loaders that produce a string from a Config2. The constructor builds a ResponseReader
 * from that same config for subclasses to use in load.
 */
package welderex.hub;

public abstract class Fetcher {
    public final Config2 config;
    public final ResponseReader reader;

    public Fetcher(Config2 config) {
        this.config = config;
        this.reader = new ResponseReader(config);
    }

    public abstract String load() throws DecodeException, ChecksumFailure;
}
