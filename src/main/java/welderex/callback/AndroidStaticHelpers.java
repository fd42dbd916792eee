/*
 * Thin static wrappers that each make one Android platform call: a keystore spec builder for
 * encrypt-and-decrypt keys and a setter fixing its key size at 256 bits, a ConnectivityManager
 * lookup through the application, a no-op, and a text-direction setter for StaticLayout builders.
 */
package welderex.callback;

import android.net.ConnectivityManager;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;

import com.welderex.framework.base.AppBaseApplication;

/**
 * Android 平台 API 的静态包装方法。
 */
public abstract class AndroidStaticHelpers {

    public static KeyGenParameterSpec.Builder setKeySize256(
            KeyGenParameterSpec.Builder receiver) {
        // Returns the builder that the platform setter returns, so calls can chain after
        // newAesBuilder.
        return receiver.setKeySize(256);
    }

    public static KeyGenParameterSpec.Builder newAesBuilder(
            String alias) {
        // The two purpose flags are OR-ed together, so the key may serve both encryption and
        // decryption.
        return new KeyGenParameterSpec.Builder(alias,
                KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT);
    }

    public static Object getConnectivityManager(AppBaseApplication app) {
        return app.getSystemService(ConnectivityManager.class);
    }

    public static void noOp() {
        // Do nothing.
    }

    public static void setTextDirection(StaticLayout.Builder builder, TextDirectionHeuristic dir) {
        builder.setTextDirection(dir);
    }
}
