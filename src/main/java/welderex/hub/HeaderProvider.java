package welderex.hub;

import java.util.Map;

/**
 * Provides a set of http headers.
 */
public interface HeaderProvider {
    /** The header configuration built from a new builder. */
    HeaderConfig DEFAULT_CONFIG = createDefaultConfig();

    /**
     * Creates the default header configuration.
     * @return configuration created from the builder's headers
     */
    static HeaderConfig createDefaultConfig() {
        // Runs once, when HeaderProvider is initialized, to build DEFAULT_CONFIG from a fresh
        // builder.
        HeaderConfig.Builder builder = new HeaderConfig.Builder();
        return new HeaderConfig(builder.headers);
    }

    /** Returns the http headers. */
    Map<String, String> getHeaders();
}
