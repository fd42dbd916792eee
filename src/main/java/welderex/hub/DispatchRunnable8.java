/*
 * Runs one of four deferred actions on a stored target object, picking the action by the integer
 * kind passed to the constructor. Each case casts the target to the type its action needs, so a
 * kind paired with the wrong target type throws ClassCastException when run.
 */
package welderex.hub;

import kotlin.jvm.internal.Intrinsics;

import androidx.core.widget.ContentLoadingProgressBar;

import cn.telleto.android.digitize.repo.web.js.BaseJsInterface;

import com.google.android.material.textfield.TextInputLayout;
import com.welderex.ciku.adapter.HaierParticipleWordsLayoutManager;

public final class DispatchRunnable8 implements Runnable {

    public final int kind;
    public final Object target;

    public DispatchRunnable8(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                ContentLoadingProgressBar.d((ContentLoadingProgressBar) target);
                break;
            case 1:
                BaseJsInterface.showAddCollectionDialog((BaseJsInterface) target);
                break;
            case 2:
                TextInputLayout.a((TextInputLayout) target);
                break;
            // Any kind other than 0, 1 or 2 ends up here, so the target must be a
            // HaierParticipleWordsLayoutManager. The manager's participleConfig is then applied
            // with its current suffixStartIndex.
            default: {
                HaierParticipleWordsLayoutManager manager = (HaierParticipleWordsLayoutManager) target;
                int NONE_INDEX = HaierParticipleWordsLayoutManager.NONE_INDEX;
                Intrinsics.checkNotNullParameter(manager, "this$0");
                manager.participleConfig.apply(manager.suffixStartIndex);
            }
        }
    }
}
