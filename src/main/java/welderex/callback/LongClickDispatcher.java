/*
 * Long-click listener that forwards the click to a static BaseDraggableModule method with the
 * module and the view in mode 0, or otherwise to the DragStartHelper's own onLongClick. It returns
 * that call's result as whether the click was consumed.
 */
package welderex.callback;

import android.view.View;

import androidx.core.view.DragStartHelper;

import com.chad.library.adapter.base.module.BaseDraggableModule;

public final class LongClickDispatcher implements View.OnLongClickListener {
    public final int mode;
    public final Object target;

    public LongClickDispatcher(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public boolean onLongClick(View view) {
        switch (this.mode) {
            case 0:
               return BaseDraggableModule.a((BaseDraggableModule) this.target, (View) view);
            default:
                return ((DragStartHelper) this.target).onLongClick(view);
        }
    }
}
