/*
 * Swallows every long press: returning true marks the long click as consumed.
 */
package welderex.hub;

import android.view.View;

public final class ConsumeLongClickListener implements View.OnLongClickListener {
    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        return true;
    }
}
