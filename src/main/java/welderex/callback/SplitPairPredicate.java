/*
 * Adapts a SplitPairRule into a window-extensions Predicate over an android.util.Pair, with kind
 * choosing which static EmbeddingAdapter check applies the rule.
 */
package welderex.callback;

import android.util.Pair;

import androidx.window.embedding.EmbeddingAdapter;
import androidx.window.embedding.SplitPairRule;
import androidx.window.extensions.core.util.function.Predicate;

public final class SplitPairPredicate implements Predicate {

    // selects which EmbeddingAdapter check runs
    public final int kind;

    public final SplitPairRule rule;

    public SplitPairPredicate(SplitPairRule rule, int kind) {
        this.kind = kind;
        this.rule = rule;
    }

    @Override // androidx.window.extensions.core.util.function.Predicate
    public final boolean test(Object obj) {
        // Kind 0 runs a and any other kind runs h; the argument must be a Pair or the cast fails.
        switch (this.kind) {

            case 0: {
                return EmbeddingAdapter.a(this.rule, (Pair) obj);
            }

            default: {
                return EmbeddingAdapter.h(this.rule, (Pair) obj);
            }
        }
    }
}
