/*
 * Lets an ActivityRule act as a window-extensions Predicate over either an Activity or an Intent,
 * with the kind given at construction fixing which static EmbeddingAdapter check runs.
 */
package welderex.callback;

import android.app.Activity;
import android.content.Intent;

import androidx.window.embedding.ActivityRule;
import androidx.window.embedding.EmbeddingAdapter;
import androidx.window.extensions.core.util.function.Predicate;

public final class ActivityRulePredicate implements Predicate {

    // 0 matches an Activity, otherwise an Intent
    public final int kind;

    public final ActivityRule rule;

    public ActivityRulePredicate(ActivityRule rule, int kind) {
        this.kind = kind;
        this.rule = rule;
    }

    @Override // androidx.window.extensions.core.util.function.Predicate
    public final boolean test(Object obj) {
        // Kind 0 casts the argument to Activity and uses f, and any other kind casts it to Intent
        // and uses c, so an argument of the wrong type throws ClassCastException.
        switch (this.kind) {

            case 0: {
                return EmbeddingAdapter.f(this.rule, (Activity) obj);
            }

            default: {
                return EmbeddingAdapter.c(this.rule, (Intent) obj);
            }
        }
    }
}
