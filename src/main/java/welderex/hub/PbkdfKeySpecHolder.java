/*
 * Derives a SecretKeySpec once, at construction, from four strings each converted to bytes,
 * passing a fixed 5000 to KeyDerivation.deriveKey; derivation errors propagate to the caller.
 */
package welderex.hub;

import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.spec.SecretKeySpec;

public final class PbkdfKeySpecHolder {
    public final SecretKeySpec keySpec;

    public PbkdfKeySpecHolder(final String extSalt, final String certType, final String text, final String aadhaarNumber) throws InvalidKeySpecException, NoSuchAlgorithmException, IllegalArgumentException {
        this.keySpec = KeyDerivation.deriveKey(StringBytesConverter.toBytes(extSalt), StringBytesConverter.toBytes(certType), StringBytesConverter.toBytes(text), StringBytesConverter.toBytes(aadhaarNumber), 5000);
    }
}
