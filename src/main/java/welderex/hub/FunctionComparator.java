/*
 * Turns a two-argument function into a Comparator. compare passes both objects to the function and
 * returns the resulting Number's int value, and it fails if the function is null.
 */
package welderex.hub;

import kotlin.jvm.internal.Intrinsics;

import cn.telleto.android.digitize.module.robot.vm.RobotViewModel$LengthComparator;

import java.util.Comparator;

public final class FunctionComparator implements Comparator {
    public final Function2 compareFn;

    public FunctionComparator(RobotViewModel$LengthComparator compareFn) {
        this.compareFn = compareFn;
    }

    @Override
    public final int compare(Object t1, Object t2) {
        Function2 fn = this.compareFn;
        Intrinsics.checkNotNullParameter(fn, "$tmp0");
        return ((Number)fn.invoke(t1, t2)).intValue();
    }
}
