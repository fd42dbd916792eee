package welderex.hub;

import kotlin.jvm.internal.Intrinsics;

import android.os.HandlerThread;

import androidx.camera.core.SafeCloseImageReaderProxy;
import androidx.camera.core.imagecapture.TakePictureManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.room.QueryInterceptorDatabase;
import androidx.work.impl.background.systemalarm.DelayMetCommandHandler;

import cn.telleto.android.digitize.databinding.FragmentBookLessonCardBinding;
import cn.telleto.android.digitize.module.index.ui.IndexThirdLevelFragment;
import cn.telleto.android.digitize.module.lesson.ui.SchoolBookWordCardsDetailFragment;

import com.welderex.framework.ui.fragment.AppInputPanelFragment;

import kotlin.reflect.KProperty;

/**
 * One Runnable type for several deferred tasks. switching_field picks the task, and target must
 * have the type that case casts to.
 */
public final class DispatchRunnable2 implements Runnable {
    public final int switching_field;
    public final Object target;

    public DispatchRunnable2(Object target, int i) {
        this.switching_field = i;
        this.target = target;
    }

    @Override
    public final void run() {
        int i = this.switching_field;
        Object obj = this.target;
        // Any value outside 0..7 takes the default case. An index paired with the wrong target
        // throws ClassCastException when run.
        switch (i) {
            case 0:
                ((SafeCloseImageReaderProxy) obj).safeClose();
                return;
            case 1:
                ((HandlerThread) obj).quitSafely();
                return;
            case 2:
                ((TakePictureManager) obj).issueNextRequest();
                return;
            case 3:
                QueryInterceptorDatabase.k((QueryInterceptorDatabase) obj);
                return;
            case 4:
                DelayMetCommandHandler.a((DelayMetCommandHandler) obj);
                return;
            case 5:
                IndexThirdLevelFragment fragment0 = (IndexThirdLevelFragment) obj;
                int i2 = IndexThirdLevelFragment.defaultPosition;
                Intrinsics.checkNotNullParameter(fragment0, "this$0");
                // A negative target position means there is nothing to scroll to. Otherwise the
                // item goes to the top with offset 0. layoutManager must be set by then.
                if (fragment0.targetPosition >= 0) {
                    LinearLayoutManager linearLayoutManager = fragment0.layoutManager;
                    Intrinsics.checkNotNull(linearLayoutManager);
                    linearLayoutManager.scrollToPositionWithOffset(fragment0.targetPosition, 0);
                    fragment0.selectItem(fragment0.targetPosition);
                }
                return;
            case 6:
                SchoolBookWordCardsDetailFragment fragment1 = (SchoolBookWordCardsDetailFragment) obj;
                Intrinsics.checkNotNullParameter(fragment1, "this$0");
                FragmentBookLessonCardBinding fragmentBookLessonCardBinding0 = (FragmentBookLessonCardBinding) fragment1.getBinding();
                fragmentBookLessonCardBinding0.cpbPlayRecordProgress.setProgress(100.0f);
                return;
            case 7:
                AppInputPanelFragment fragment2 = (AppInputPanelFragment) obj;
                Intrinsics.checkNotNullParameter(fragment2, "this$0");
                return;
            default:
                com.huawei.hms.network.embedded.fb.a((com.huawei.hms.network.embedded.fb) obj);
                return;
        }
    }
}
