/*
 * Orders two objects by applying each selector in turn and comparing the two results; the first
 * non-zero comparison decides.
 */
package welderex.hub;

import kotlin.jvm.internal.Intrinsics;

import java.util.Comparator;

public final class SelectorComparator implements Comparator {
    public final Function1[] selectors;

    public SelectorComparator(Function1[] selectors) {
        this.selectors = selectors;
    }

    @Override
    public final int compare(Object a, Object b) {
        Function1[] lambdas = this.selectors;
        Intrinsics.checkNotNullParameter(lambdas, "$selectors");

        int i = 0;
        // With selectors [age, name], ages 30 and 30 tie at 0, so names decide; no selectors or
        // all ties return 0.
        for (Function1 lambda : lambdas) {
            Comparable cA = (Comparable) lambda.invoke(a);
            Comparable cB = (Comparable) lambda.invoke(b);
            i = ComparisonsKt.compareValues(cA, cB);
            if (i != 0) break;
        }
        return i;
    }
}
