/*
 * One Runnable type that carries a target object and an integer kind. When run, it casts the
 * target to the type that kind expects and performs one deferred action on it. Kinds 2, 3, 4 and
 * the default reach non-public library methods through invokeHidden, and kinds 5 and 6 act on app
 * fragments. A target whose type does not match its kind fails with ClassCastException.
 */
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

public final class DispatchRunnable2 implements Runnable {
    /**
     * Selects the branch in run; any value outside 0 to 7, including negatives, goes to the
     * default branch.
     */
    public final int switching_field;
    public final Object target;

    public DispatchRunnable2(Object target, int kind) {
        this.switching_field = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        int kind = this.switching_field;
        Object target = this.target;
        switch (kind) {
            case 0:
                ((SafeCloseImageReaderProxy) target).safeClose();
                return;
            case 1:
                ((HandlerThread) target).quitSafely();
                return;
            case 2:
                // Empty parameter types with the target as receiver call an instance method with
                // no arguments.
                invokeHidden(androidx.camera.core.imagecapture.TakePictureManagerImpl.class, "issueNextRequest", new Class<?>[0], (TakePictureManager) target);
                return;
            case 3:
                // A null receiver invokes a static method, with the target passed as its single
                // QueryInterceptorDatabase argument.
                invokeHidden(QueryInterceptorDatabase.class, "setTransactionSuccessful$lambda$5", new Class<?>[]{QueryInterceptorDatabase.class}, null, (QueryInterceptorDatabase) target);
                return;
            case 4:
                invokeHidden(DelayMetCommandHandler.class, "startWork", new Class<?>[0], (DelayMetCommandHandler) target);
                return;
            case 5:
                IndexThirdLevelFragment fragment0 = (IndexThirdLevelFragment) target;
                Intrinsics.checkNotNullParameter(fragment0, "this$0");
                // A negative target position means there is nothing to jump to, so neither
                // scrolling nor highlighting happens.
                if (fragment0.getTargetPosition() >= 0) {
                    LinearLayoutManager linearLayoutManager = fragment0.getLayoutManager();
                    Intrinsics.checkNotNull(linearLayoutManager);
                    // Offset 0 aligns the target item with the top edge of the list before it is
                    // highlighted.
                    linearLayoutManager.scrollToPositionWithOffset(fragment0.getTargetPosition(), 0);
                    fragment0.highlightWord(fragment0.getTargetPosition());
                }
                return;
            case 6:
                SchoolBookWordCardsDetailFragment fragment1 = (SchoolBookWordCardsDetailFragment) target;
                Intrinsics.checkNotNullParameter(fragment1, "this$0");
                FragmentBookLessonCardBinding fragmentBookLessonCardBinding0 = fragment1.getDataBinding();
                fragmentBookLessonCardBinding0.cpbPlayRecordProgress.setProgress(100.0f);
                return;
            case 7:
                AppInputPanelFragment fragment2 = (AppInputPanelFragment) target;
                Intrinsics.checkNotNullParameter(fragment2, "this$0");
                return;
            default:
                // HMS network kit internals, reached by name; the kit is not in this build.
                try {
                    Class<?> fb = Class.forName("com.huawei.hms.network.embedded.fb");
                    // fb.cast checks the target against the loaded class, so a mismatched target
                    // throws ClassCastException before the static call.
                    invokeHidden(fb, "a", new Class<?>[]{fb}, null, fb.cast(target));
                } catch (ClassNotFoundException e) {
                    throw new RuntimeException(e);
                }
                return;
        }
    }

    /** Calls a method the library keeps private (its own deferred action). */
    private static void invokeHidden(Class<?> owner, String name, Class<?>[] types, Object receiver, Object... args) {
        try {
            // getDeclaredMethod finds only methods declared on owner itself and needs exact
            // parameter types; setAccessible lets a private method be invoked.
            java.lang.reflect.Method method = owner.getDeclaredMethod(name, types);
            method.setAccessible(true);
            method.invoke(receiver, args);
        } catch (ReflectiveOperationException e) {
            // Lookup, access and invocation failures leave as RuntimeException, including an
            // exception thrown by the called method, which arrives wrapped in
            // InvocationTargetException.
            throw new RuntimeException(e);
        }
    }
}
