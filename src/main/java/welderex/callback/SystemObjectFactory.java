/*
 * Factory methods for framework and JDK objects: a MediaCodec crypto pattern, a LocaleList, a
 * LocaleSpan and a StampedLock. Each call builds a new instance.
 */
package welderex.callback;

import android.media.MediaCodec;
import android.os.LocaleList;
import android.text.style.LocaleSpan;

import java.util.Locale;
import java.util.concurrent.locks.StampedLock;

public abstract class SystemObjectFactory {

    public static MediaCodec.CryptoInfo.Pattern newCryptoPattern(int encryptedBlocks, int clearBlocks) {
        // The encrypted block count comes first and the clear block count second, the order the
        // constructor expects.
        return new MediaCodec.CryptoInfo.Pattern(encryptedBlocks, clearBlocks);
    }

    public static LocaleList newLocaleList(Locale[] locales) {
        return new LocaleList(locales);
    }

    public static LocaleSpan newLocaleSpan(LocaleList localeList) {
        return new LocaleSpan(localeList);
    }

    public static StampedLock newStampedLock() {
        return new StampedLock();
    }

}
