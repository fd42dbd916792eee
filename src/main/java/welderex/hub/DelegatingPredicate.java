/*
 * Wraps one delegate object and exposes it through three functional interfaces: a color double
 * function backed by Rgb, a window-embedding predicate backed by SplitPlaceholderRule, and a
 * failable two-argument predicate backed by another FailableBiPredicate. Each method casts the
 * delegate to the type it needs, so only the methods that match the delegate's real type work and
 * the others throw ClassCastException.
 */
package welderex.hub;

import android.content.Intent;

import androidx.compose.ui.graphics.colorspace.DoubleFunction;
import androidx.compose.ui.graphics.colorspace.Rgb;
import androidx.window.embedding.EmbeddingAdapter;
import androidx.window.embedding.SplitPlaceholderRule;
import androidx.window.extensions.core.util.function.Predicate;

import org.apache.commons.lang3.function.FailableBiPredicate;

public final class DelegatingPredicate implements DoubleFunction, Predicate, FailableBiPredicate {
    public final Object delegate;

    public DelegatingPredicate(Object obj) {
        this.delegate = obj;
    }

    @Override // androidx.compose.ui.graphics.colorspace.DoubleFunction
    public final double invoke(double d) {
        return Rgb.e((Rgb) this.delegate, d);
    }

    /**
     * and, negate and or build composed predicates through FailablePredicates, with this instance
     * as the first operand.
     */
    @Override // org.apache.commons.lang3.function.FailableBiPredicate
    public final FailableBiPredicate and(FailableBiPredicate failableBiPredicate) {
        return FailablePredicates.and(this, failableBiPredicate);
    }

    @Override // org.apache.commons.lang3.function.FailableBiPredicate
    public final FailableBiPredicate negate() {
        return FailablePredicates.negate(this);
    }

    @Override // org.apache.commons.lang3.function.FailableBiPredicate
    public final FailableBiPredicate or(FailableBiPredicate failableBiPredicate) {
        return FailablePredicates.or(this, failableBiPredicate);
    }

    @Override // androidx.window.extensions.core.util.function.Predicate
    public final boolean test(Object obj) {
        return EmbeddingAdapter.f((SplitPlaceholderRule) this.delegate, (Intent) obj);
    }

    @Override // org.apache.commons.lang3.function.FailableBiPredicate
    public final boolean test(Object obj, Object obj2) throws Throwable {
        return FailablePredicates.test((FailableBiPredicate) this.delegate, obj, obj2);
    }
}
