/*
 * Observer handle whose dispose passes the stored function to one of two Snapshot.Companion
 * methods. In mode 0 it goes to b cast to Function2; otherwise it goes to a cast to Function1. The
 * mode must match the interface the function implements, because the cast happens only when
 * dispose is called.
 */
package welderex.callback;

import androidx.compose.runtime.snapshots.ObserverHandle;
import androidx.compose.runtime.snapshots.Snapshot;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SnapshotObserverHandle implements ObserverHandle {
    public final int mode;
    public final Function observer;

    public SnapshotObserverHandle(Function observer, int mode) {
        this.mode = mode;
        this.observer = observer;
    }

    @Override
    public void dispose() { // 实现 ObserverHandle 接口的 dispose 方法
        switch (this.mode) {
            case 0:
                // 调用 Snapshot.Companion 的 b 方法，传递 Function2
                Snapshot.Companion.b((Function2) this.observer);
                break;
            default:
                // 调用 Snapshot.Companion 的 a 方法，传递 Function1
                Snapshot.Companion.a((Function1) this.observer);
                break;
        }
    }
}
