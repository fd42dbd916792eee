/*
 * Runnable that picks one of two calls by kind, passing target and argument after casting them.
 */
package welderex.hub;

import androidx.camera.core.VideoCapture;

import cn.telleto.android.digitize.repo.web.js.WordPageV5JsInterface;

public final class RunnableDispatcher22 implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public RunnableDispatcher22(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override
    public final void run() {
        int i = this.kind;
        Object obj = this.argument;
        Object obj2 = this.target;
        switch (i) {
            // Kind 0 passes argument as the saved-video callback to VideoCapture.b; any other kind
            // calls runPopupPlayStroke with argument as a String. A wrong type throws
            // ClassCastException.
            case 0:
                VideoCapture.b((VideoCapture) obj2, (VideoCapture.OnVideoSavedCallback) obj);
                return;
            default:
                WordPageV5JsInterface.runPopupPlayStroke((WordPageV5JsInterface) obj2, (String) obj);
                return;
        }
    }
}
