/*
 * A BiFunction whose apply hands the stored target and both arguments to one of four static
 * helpers, chosen by the mode fixed at construction; the target is cast to the type that helper
 * expects.
 */
package welderex.callback;

import java.util.function.BiFunction;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.future.FutureKt;

import org.apache.commons.lang3.Functions;
import org.apache.commons.lang3.function.Failable;
import org.apache.commons.lang3.function.FailableBiFunction;

/**
 * 多态合并: 用 int mode 区分多种 lambda 实现.
 */
public final class BiFunctionAdapter implements BiFunction {
    public final int mode;
    public final Object target;

    public BiFunctionAdapter(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final Object apply(Object t, Object u) {
        // Modes 0 and 1 pass u on as is; mode 2 and every other mode cast u to Throwable, so there
        // it must be a Throwable or null, else ClassCastException.
        switch (mode) {
            case 0:
                return Failable.s((FailableBiFunction) target, t, u);
            case 1:
                return Functions.e((Functions.FailableBiFunction) target, t, u);
            case 2:
                return FutureKt.b((Job) target, t, (Throwable) u);
            default: {
                return FutureKt.a((Function2) target, t, (Throwable) u);
            }
        }
    }
}
