/*
 * Lets one object stand in for three listener interfaces (rotation, fragment result and player
 * completion) by forwarding each event, together with the stored target, to a static helper. On
 * any given instance, only the callback that matches the target's type can be used.
 */
package welderex.hub;

import android.os.Bundle;

import androidx.camera.view.CameraController;
import androidx.camera.view.RotationProvider;
import androidx.fragment.app.FragmentKt;
import androidx.fragment.app.FragmentResultListener;

import com.aliyun.player.IPlayer;
import com.welderex.media.player.WelderexVideoPlayer;

/**
 * target must be a ResultHandler, WelderexVideoPlayer or CameraController, matching the callback
 * invoked. Any other type throws ClassCastException.
 */
public final class ForwardingCallback implements RotationProvider.Listener, FragmentResultListener, IPlayer.OnCompletionListener {
    public final Object target;

    public ForwardingCallback(Object obj) {
        this.target = obj;
    }

    @Override
    public final void onFragmentResult(String str, Bundle bundle) {
        // The request key and bundle pass through unchanged.
        FragmentKt.a((ResultHandler) this.target, str, bundle);
    }

    @Override
    public final void onCompletion() {
        WelderexVideoPlayer.f((WelderexVideoPlayer) this.target);
    }

    @Override
    public final void onRotationChanged(int i) {
        CameraController.a((CameraController) this.target, i);
    }
}
