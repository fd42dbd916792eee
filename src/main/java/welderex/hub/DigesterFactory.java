/*
 * Builds the pooled Digester objects for DigestCache, each holding its own SHA-256 MessageDigest.
 * It rethrows the checked missing-algorithm error as a RuntimeException.
 */
package welderex.hub;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class DigesterFactory
        implements ObjectPools.ObjectFactory {
    @Override
    public final Object create() {
        try {
            return new DigestCache.Digester(MessageDigest.getInstance("SHA-256"));
        } catch (NoSuchAlgorithmException noSuchAlgorithmException) {
            throw new RuntimeException(noSuchAlgorithmException);
        }
    }
}
