/*
 * Runs one of two deferred actions on a target chosen by type, passing the target to a static
 * runDeferred.
 */
package cn.telleto.android.digitize.module.lesson.ui;

public final class DeferredActionRunnable2 implements Runnable {
    public final int type;
    public final Object target;

    public DeferredActionRunnable2(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        // type 0 targets SchoolBookWordCardsDetailFragment, any other value UserReviewIndexActivity
        switch (type) {
            case 0:
                // The cast throws ClassCastException if the target does not match the class that
                // type selects.
                SchoolBookWordCardsDetailFragment$playRecoder$2.runDeferred((SchoolBookWordCardsDetailFragment) target);
                return;
            default:
                UserReviewIndexActivity$initPlanDatas$1.runDeferred((UserReviewIndexActivity) target);
                return;
        }
    }
}
