/*
 * Predicate that tests its argument against a Comparable fixed at construction. It calls one of
 * four ComparableUtils static methods chosen by mode, with the fixed value first and the tested
 * value second. The argument is cast to Comparable, so a non-Comparable input throws
 * ClassCastException.
 */
package welderex.callback;

import java.util.function.Predicate;

import org.apache.commons.lang3.compare.ComparableUtils;

public final class ComparableUtilsPredicate implements Predicate {
    public final int mode;
    public final Comparable comparable;

    public ComparableUtilsPredicate(Comparable comparable,
                                    int mode) {
        this.mode = mode;
        this.comparable=comparable;
    }

    @Override
    public boolean test(Object object) {
        switch (this.mode) {
            case 0:
                return ComparableUtils.a( this.comparable, ( Comparable )object);
            case 1:
                return ComparableUtils.d(this.comparable, ( Comparable )object);

            case 2:
                return ComparableUtils.e(this.comparable, ( Comparable )object);

            // Modes other than 0, 1 and 2 all use this branch.
            default:
                return ComparableUtils.f( this.comparable, (Comparable )object);
        }
    }
}
