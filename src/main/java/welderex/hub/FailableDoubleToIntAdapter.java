/*
 * Implements a failable double-to-int function by delegating to DoubleConversions.toInt. It also
 * holds unrelated static helpers for reading a promotion condition, building a string from five
 * parts and closing Compose groups.
 */
package welderex.hub;

import kotlin.jvm.internal.Intrinsics;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.welderex.framework.repo.db.pojo.AppPromotionInfo;
import com.welderex.framework.ui.activity.AppLimitTimePurchaseActivity;

import org.apache.commons.lang3.function.FailableDoubleToIntFunction;

/**
 * A {@link FailableDoubleToIntFunction} backed by a static conversion, with a few shared helpers.
 */
public final class FailableDoubleToIntAdapter implements FailableDoubleToIntFunction {
    public static AppPromotionInfo.ConditionInfo getCondition(AppLimitTimePurchaseActivity activity) {
        AppPromotionInfo info = activity.getPromotionInfo();
        // Throws if the activity has no promotion info.
        Intrinsics.checkNotNull(info);
        return info.getCondition();
    }

    public static StringBuilder newBuilder(String prefix, int first, String middle, int second, String suffix) {
        // For example, ("w", 3, "x", 4, "") yields "w3x4".
        return new StringBuilder(prefix).append(first).append(middle).append(second).append(suffix);
    }

    public static boolean endGroups(Composer composer) {
        // Closes two replaceable groups, then a node, then two more groups, so the caller must
        // have opened them in the matching nesting order. The result reports whether composition
        // tracing is active.
        composer.endReplaceableGroup();
        composer.endReplaceableGroup();
        composer.endNode();
        composer.endReplaceableGroup();
        composer.endReplaceableGroup();
        return ComposerKt.isTraceInProgress();
    }

    @Override
    public int applyAsInt(double d) {
        try {
            return DoubleConversions.toInt(d);
        } catch (Throwable th) {
            // rethrow never returns; the throw keyword only lets the compiler treat this line as
            // ending the method.
            throw rethrow(th);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        // The cast is unchecked and erased, so the original throwable, checked or not, propagates
        // unchanged.
        throw (T) th;
    }
}
