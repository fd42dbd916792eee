/*
 * Small static helpers for building strings and writing logs.
 */
package welderex.hub;

import kotlin.jvm.internal.Intrinsics;

import com.welderex.log.api.WelderexLogApi;

public final class LogHelper {

    public static String buildString(int initialCapacity, String commandName, String modeNumber) {
        StringBuilder buf = new StringBuilder(initialCapacity);
        // initialCapacity only sizes the builder, and modeNumber is used only as the message given
        // to the null check.
        String str = buf.append(commandName).toString();
        Intrinsics.checkNotNullExpressionValue(str, modeNumber);
        return str;
    }

    public static void logException(AppLog.SessionState state, WelderexLogApi log, Exception e) {
        // The state argument is ignored; the tag comes from the static
        // AppLog.SessionState.getTag().
        log.exception(AppLog.SessionState.getTag(), e);
    }

    public static void log(String prefix, Object value, WelderexLogApi log, String tag) {
        // The message is prefix + value, logged under tag.
        log.info(tag, prefix + value);
    }

}
