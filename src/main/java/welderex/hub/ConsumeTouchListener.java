/*
 * Touch listener that consumes every event: onTouch returns true, so the touched view's own touch
 * handling is not reached.
 */
package welderex.hub;

import android.view.MotionEvent;
import android.view.View;

import cn.telleto.android.digitize.widgets.dialog.DialogWordSelfWrite;

public final class ConsumeTouchListener implements android.view.View.OnTouchListener
{

    public ConsumeTouchListener()
    {
    }

    public final boolean onTouch( View view, MotionEvent motionevent )
    {
        int defaultMode = DialogWordSelfWrite.DEFAULT_MODE;
        return true;
    }

}
