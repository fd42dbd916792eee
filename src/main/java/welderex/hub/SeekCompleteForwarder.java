/*
 * Player listener that logs each finished seek under the holder's log tag and forwards the event
 * to the holder's PlayerCallback.
 */
package welderex.hub;

import kotlin.jvm.internal.Intrinsics;

import com.aliyun.player.IPlayer;
import com.welderex.log.api.WelderexLogApi;

public final class SeekCompleteForwarder implements IPlayer.OnSeekCompleteListener {
    public final PlayerStateHolder player;

    public SeekCompleteForwarder(PlayerStateHolder playerStateHolder) {
        this.player = playerStateHolder;
    }

    @Override
    public final void onSeekComplete() {
        PlayerStateHolder this$0 = this.player;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        WelderexLogApi.INSTANCE.debug(this$0.getLogTag(), "onSeekComplete()");
        // The callback is read at call time and may be null, in which case only the log line is
        // written.
        PlayerStateHolder.PlayerCallback playerCallback = this$0.listener;
        if (playerCallback != null) {
            playerCallback.onSeekComplete();
        }
    }
}
