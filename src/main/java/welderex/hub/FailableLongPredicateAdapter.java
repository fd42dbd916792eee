/*
 * Implements three unrelated single-method interfaces in one class, each forwarding to a static
 * helper, and adds standalone int utilities. The predicate combinators delegate to
 * FailableLongPredicates with this instance as the left operand.
 */
package welderex.hub;

import android.text.Editable;

import androidx.constraintlayout.core.state.Interpolator;
import androidx.constraintlayout.core.state.Transition;

import com.google.android.material.textfield.TextInputLayout;

import org.apache.commons.lang3.function.FailableLongPredicate;

public final class FailableLongPredicateAdapter implements Interpolator, TextInputLayout.LengthCounter, FailableLongPredicate {
    public static final int[] EMPTY_INT_ARRAY = new int[0];

    /**
     * A zero first argument is rejected by throw null, which raises a NullPointerException.
     * Otherwise this is plain equality, so checkEquals(3, 3) is true.
     */
    public static boolean checkEquals(int i, int i2) {
        if (i != 0) {
            return i == i2;
        }
        throw null;
    }

    /**
     * Same zero rule as checkEquals; decrementChecked(5) returns 4.
     */
    public static int decrementChecked(int i) {
        if (i != 0) {
            return i - 1;
        }
        throw null;
    }

    /**
     * Fills positions 0 to i-1 with the values 1 to i, so copyPrefix(3) gives {1, 2, 3}. Zero
     * gives an empty array, and a negative size throws NegativeArraySizeException.
     */
    public static int[] copyPrefix(int i) {
        int[] iArr = new int[i];
        for (int i2 = 0; i2 < i; i2++) {
            iArr[i2] = i2 + 1;
        }
        return iArr;
    }

    @Override
    public final FailableLongPredicate and(FailableLongPredicate failableLongPredicate) {
        return FailableLongPredicates.and(this, failableLongPredicate);
    }

    @Override
    public final int countLength(Editable editable) {
        return TextInputLayout.b(editable);
    }

    @Override
    public final float getInterpolation(float f) {
        return Transition.b(f);
    }

    @Override
    public final FailableLongPredicate negate() {
        return FailableLongPredicates.negate(this);
    }

    @Override
    public final FailableLongPredicate or(FailableLongPredicate failableLongPredicate) {
        return FailableLongPredicates.or(this, failableLongPredicate);
    }

    @Override
    public final boolean test(long j) {
        try {
            return FailableLongPredicates.test(j);
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // Rethrows any throwable without having to declare it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes this cast unchecked, so the throwable leaves unchanged even when it is
        // checked. The declared return type only lets callers write throw.
        throw (T) thrown;
    }
}
