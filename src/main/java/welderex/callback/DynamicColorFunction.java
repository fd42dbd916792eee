/*
 * A Function that maps a DynamicScheme to the result of one static MaterialDynamicColors method,
 * chosen by the index fixed at construction. Indices 0 through 28 each select a distinct method.
 * Every other index, including negative values and 29 or more, falls to the default branch. The
 * argument is cast to DynamicScheme, so any other input type throws ClassCastException.
 */
package welderex.callback;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

/**
 * 按序号把 {@link DynamicScheme} 交给 {@link MaterialDynamicColors} 中对应方法的函数。
 */
public final class DynamicColorFunction implements Function {

    /**
     * Chooses the branch once per instance; it does not change after construction.
     */
    public final int index;

    public DynamicColorFunction(int index) {
        this.index = index;
    }

    @Override
    public final Object apply(Object o) {
        // The cast happens before the switch, so a wrong argument type fails even for the default
        // branch.
        DynamicScheme dynamicScheme = (DynamicScheme) o;
        switch (index) {
            // Example: new DynamicColorFunction(3).apply(scheme) reaches case 3 and returns
            // MaterialDynamicColors.R0(scheme) unchanged.
            case 0:
                return MaterialDynamicColors.w(dynamicScheme);
            case 1:
                return MaterialDynamicColors.I1(dynamicScheme);
            case 2:
                return MaterialDynamicColors.y1(dynamicScheme);
            case 3:
                return MaterialDynamicColors.R0(dynamicScheme);
            case 4:
                return MaterialDynamicColors.D0(dynamicScheme);
            case 5:
                return MaterialDynamicColors.i1(dynamicScheme);
            case 6:
                return MaterialDynamicColors.q(dynamicScheme);
            case 7:
                return MaterialDynamicColors.z(dynamicScheme);
            case 8:
                return MaterialDynamicColors.M1(dynamicScheme);
            case 9:
                return MaterialDynamicColors.o1(dynamicScheme);
            case 10:
                return MaterialDynamicColors.l1(dynamicScheme);
            case 11:
                return MaterialDynamicColors.M0(dynamicScheme);
            case 12:
                return MaterialDynamicColors.j1(dynamicScheme);
            case 13:
                return MaterialDynamicColors.k1(dynamicScheme);
            case 14:
                return MaterialDynamicColors.A(dynamicScheme);
            case 15:
                return MaterialDynamicColors.I0(dynamicScheme);
            case 16:
                return MaterialDynamicColors.N0(dynamicScheme);
            case 17:
                return MaterialDynamicColors.U0(dynamicScheme);
            case 18:
                return MaterialDynamicColors.T(dynamicScheme);
            case 19:
                return MaterialDynamicColors.U1(dynamicScheme);
            case 20:
                return MaterialDynamicColors.W(dynamicScheme);
            case 21:
                return MaterialDynamicColors.r(dynamicScheme);
            case 22:
                return MaterialDynamicColors.D1(dynamicScheme);
            case 23:
                return MaterialDynamicColors.d0(dynamicScheme);
            case 24:
                return MaterialDynamicColors.k0(dynamicScheme);
            case 25:
                return MaterialDynamicColors.u0(dynamicScheme);
            case 26:
                return MaterialDynamicColors.O(dynamicScheme);
            case 27:
                return MaterialDynamicColors.x0(dynamicScheme);
            case 28:
                return MaterialDynamicColors.q0(dynamicScheme);
            // Catches every index outside 0 to 28, so an out-of-range index does not throw and
            // picks this method instead; index 29 and index -1 both land here.
            default:
                return MaterialDynamicColors.b1(dynamicScheme);
        }
    }
}
