/*
 * Runnable whose kind selects the action on target; the constructor takes target before kind.
 */
package welderex.hub;

import android.view.ViewGroup;

import androidx.room.QueryInterceptorDatabase;

import kotlin.reflect.KProperty;

public final class RunnableDispatcher3 implements Runnable {
    public final int kind;
    public final Object target;

    public RunnableDispatcher3(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                QueryInterceptorDatabase.l((QueryInterceptorDatabase) obj);
                return;
            // Any non-zero kind clears the ViewGroup and sets visibility 8, which is View.GONE, so
            // the group takes no layout space.
            default:
                ViewGroup viewGroup = (ViewGroup) obj;
                viewGroup.removeAllViews();
                viewGroup.setVisibility(8);
                return;
        }
    }
}
