/*
 * Adapts a compat unhandled-key listener to the platform View interface. It passes the view and
 * event through and returns the listener's answer, so true marks the event as consumed.
 */
package welderex.hub;

import android.view.KeyEvent;
import android.view.View;

import androidx.core.view.ViewCompat;

public final class ForwardingUnhandledKeyListener implements View.OnUnhandledKeyEventListener {
    public final ViewCompat.OnUnhandledKeyEventListenerCompat compatListener;

    public ForwardingUnhandledKeyListener(ViewCompat.OnUnhandledKeyEventListenerCompat compatListener) {
        this.compatListener = compatListener;
    }

    @Override
    public final boolean onUnhandledKeyEvent(View view, KeyEvent event) {
        return compatListener.onUnhandledKeyEvent(view, event);
    }
}
