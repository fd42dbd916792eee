/*
 * Template helper registered as "base64" for the type "base64encode"; transform returns the Base64
 * text of the value's UTF-8 bytes, or null for a null value.
 */
package welderex.hub;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

public final class Base64Function extends TemplateHelper {
    @Override
    public String getName() {
        return "base64";
    }

    @Override
    public String[] getSupportedTypes() {
        return new String[] { "base64encode" };
    }

    @Override
    public String transform(
            final EvalContext context,
            final FunctionArgs args,
            final String value) {
        if (value == null) {
            return null;
        }

        final String ret;
        try {
            // Every Java runtime must support UTF-8, so the platform-default fallback below is
            // reached only if that lookup still fails.
            ret = encodeBase64(value.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException ignored) {
            return encodeBase64(value.getBytes());
        }
        return ret;
    }

    /**
     * Encode a byte array.
     *
     * @param byteArray The byte array.
     * @return Encoded String.
     */
    public static String encodeBase64(byte[] byteArray) {
        try {
            // NO_WRAP keeps the output on one line with no line breaks, whatever its length.
            return Base64.encodeToString(byteArray, Base64.NO_WRAP);
        } catch (Exception ex) {
            // If encoding throws, the bytes come back as plain text decoded as UTF-8 rather than
            // as Base64, and the String result gives a caller no way to tell which it received.
            try {
                return new String(byteArray, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                return new String(byteArray);
            }
        }
    }
}
