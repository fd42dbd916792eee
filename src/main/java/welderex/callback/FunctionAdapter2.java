/*
 * A Function bound to one target whose apply casts that target, and in most modes the argument, to
 * the types of one of seven helpers chosen by mode, returning the helper's result unchanged. Modes
 * 0 and 1 take a DynamicScheme argument, 4 and 5 a List, and the default branch an Hct, while
 * modes 2 and 3 accept any argument.
 */
package welderex.callback;

import com.google.android.material.color.utilities.DynamicColor;
import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.Hct;
import com.google.android.material.color.utilities.TemperatureCache;
import com.google.android.material.color.utilities.TonalPalette;

import java.util.List;
import java.util.function.Function;

import org.apache.commons.lang3.Functions;
import org.apache.commons.lang3.function.Failable;
import org.apache.commons.lang3.function.FailableFunction;
import org.apache.commons.lang3.stream.Streams;

/**
 * Applies one of several bound functions to the argument, selected by mode.
 */
public final class FunctionAdapter2 implements Function {
    public final int mode;
    public final Object target;

    public FunctionAdapter2(Object obj, int mode) {
        this.mode = mode;
        this.target = obj;
    }

    @Override
    public final Object apply(Object obj) {
        // Each branch fixes both casts, so a target or argument of another class throws
        // ClassCastException; any mode outside 0 to 5, such as 6 or -1, reaches TemperatureCache.
        switch (mode) {
            case 0:
                return DynamicColor.b((TonalPalette) target, (DynamicScheme) obj);
            case 1:
                return DynamicColor.a((Hct) target, (DynamicScheme) obj);
            case 2:
                return Failable.r((FailableFunction) target, obj);
            case 3:
                return Functions.m((Functions.FailableFunction) target, obj);
            case 4:
                // Modes 4 and 5 use two different classes sharing the simple name Streams: the one
                // in org.apache.commons.lang3.stream here and the one in org.apache.commons.lang3
                // below.
                return Streams.ArrayCollector.b((Streams.ArrayCollector) target, (List) obj);
            case 5:
                return org.apache.commons.lang3.Streams.ArrayCollector.b((org.apache.commons.lang3.Streams.ArrayCollector) target, (List) obj);
            default:
                return TemperatureCache.a((TemperatureCache) target, (Hct) obj);
        }
    }
}
