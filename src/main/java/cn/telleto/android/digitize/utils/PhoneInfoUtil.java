package cn.telleto.android.digitize.utils;

/**
 * Device information for the web pages, held in one shared instance that is made on first use.
 */
public final class PhoneInfoUtil {

    private static volatile PhoneInfoUtil instance;

    private PhoneInfoUtil() {
    }

    public static PhoneInfoUtil getInstance() {
        if (instance == null) {
            synchronized (PhoneInfoUtil.class) {
                if (instance == null) {
                    instance = new PhoneInfoUtil();
                }
            }
        }
        return instance;
    }
}
