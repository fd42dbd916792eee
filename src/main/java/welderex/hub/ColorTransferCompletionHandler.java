/*
 * Acts as either a color-space transfer function or a player completion listener, depending on
 * what target holds. invoke casts target to TransferParameters and onCompletion casts it to
 * VideoPlayerWrapper, so calling the other method throws ClassCastException.
 */
package welderex.hub;

import androidx.compose.ui.graphics.colorspace.DoubleFunction;
import androidx.compose.ui.graphics.colorspace.Rgb;
import androidx.compose.ui.graphics.colorspace.TransferParameters;

import com.aliyun.player.IPlayer;
import com.welderex.log.api.WelderexLogApi;

public final class ColorTransferCompletionHandler implements DoubleFunction, IPlayer.OnCompletionListener {
    public final Object target;

    public ColorTransferCompletionHandler(Object obj) {
        this.target = obj;
    }

    @Override
    public final double invoke(double d) {
        return Rgb.d((TransferParameters) this.target, d);
    }

    @Override
    public final void onCompletion() {
        VideoPlayerWrapper videoPlayerWrapper = (VideoPlayerWrapper) this.target;
        WelderexLogApi.INSTANCE.debug(videoPlayerWrapper.getLogTag(), "onCompletion()");
        VideoPlayerWrapper.PlayerCallback playerCallback = videoPlayerWrapper.listener;
        // Without a registered callback, completion is only logged.
        if (playerCallback != null) {
            playerCallback.onCompletion();
        }
    }
}
