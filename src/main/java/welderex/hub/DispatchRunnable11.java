/*
 * Runnable that switches on kind: kind picks the branch in run, and target is cast to that
 * branch's type. Kind 0 hands a QueryInterceptorDatabase to its f method, kind 1 shows the newest
 * word page, and any other kind empties a ViewGroup and hides it.
 */
package welderex.hub;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.view.ViewGroup;

import androidx.room.QueryInterceptorDatabase;

import cn.telleto.android.digitize.module.fulu.ui.FuluContentWebActivity;

import kotlin.reflect.KProperty;

/**
 * 根据 kind 执行对应的任务
 */
public final class DispatchRunnable11 implements Runnable {
    public final int kind;
    public final Object target;

    public DispatchRunnable11(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }


    @Override
    public void run() {
        switch (this.kind) {
            case 0:
                QueryInterceptorDatabase.f((QueryInterceptorDatabase) this.target);
                return;
            case 1:
                FuluContentWebActivity activity = (FuluContentWebActivity) this.target;

                Intrinsics.checkNotNullParameter(activity, "this$0");

                // Assumes wordList is non-empty and already holds the new word: with 5 words, item
                // 4 is reported as inserted and then scrolled to smoothly.
                activity.getAdapter().notifyItemInserted(activity.wordList.size() - 1);
                activity.getViewPager().setCurrentItem(activity.wordList.size() - 1, true);
                return;
            default:
                ViewGroup viewGroup = (ViewGroup) this.target;

                viewGroup.removeAllViews();
                viewGroup.setVisibility(View.GONE);
                return;
        }
    }
}
