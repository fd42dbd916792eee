/*
 * Transformer named sha1 that handles the sha1hex type. transform passes null through as null and
 * otherwise hashes the string with SHA-1 through DigestUtil.
 */
package welderex.hub;

public final class Sha1Hasher extends Transformer {
    @Override
    public final String getName() {
        return "sha1";
    }

    @Override
    public final String[] getSupportedTypes() {
        return new String[]{"sha1hex"};
    }

    @Override
    public final String transform(ConversionContext conversionContext, TargetType targetType, String str) {
        if (str == null) {
            return null;
        }
        return DigestUtil.hash("SHA-1", str, false);
    }
}
