/*
 * Predicate that passes the stored label and the argument, cast to Pair, to
 * DefaultExceptionContext.a; a non-null argument of another type throws ClassCastException.
 */
package welderex.hub;

import java.util.function.Predicate;

import org.apache.commons.lang3.exception.DefaultExceptionContext;
import org.apache.commons.lang3.tuple.Pair;

public final class ContextLabelPredicate implements Predicate {
    public final String label;

    public ContextLabelPredicate(String str) {
        this.label = str;
    }

    @Override
    public final boolean test(Object t) {
        return DefaultExceptionContext.a(this.label, (Pair) t);
    }
}
