// Stand-in for the Aliyun player SDK's AliPlayer: no playback engine here, so prepare() reports the error state and an error, and nothing plays.
package com.aliyun.player;

import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;

import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.nativeclass.CacheConfig;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.nativeclass.TrackInfo;
import com.aliyun.player.source.UrlSource;
import com.aliyun.player.source.VidAuth;

public class AliPlayer implements IPlayer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnErrorListener onErrorListener;
    private OnStateChangedListener onStateChangedListener;
    private PlayerConfig config = new PlayerConfig();
    private ScaleMode scaleMode = ScaleMode.SCALE_ASPECT_FIT;
    private boolean loop;
    private boolean mute;
    private float speed = 1f;
    private float volume = 1f;

    AliPlayer() {
    }

    /**
     * Both sources are dropped in this stub, so prepare fails whatever was set, whereas the SDK
     * plays the given source.
     */
    public void setDataSource(UrlSource source) {
    }

    public void setDataSource(VidAuth source) {
    }

    public void prepare() {
        handler.post(() -> {
            reportState(error);
            if (onErrorListener != null) {
                ErrorInfo info = new ErrorInfo();
                info.setCode(-1);
                info.setMsg("no player engine in this build");
                onErrorListener.onError(info);
            }
        });
    }

    public void start() {
    }

    public void pause() {
    }

    public void stop() {
        handler.removeCallbacksAndMessages(null);
        reportState(stopped);
    }

    public void reset() {
        handler.removeCallbacksAndMessages(null);
    }

    public void release() {
        handler.removeCallbacksAndMessages(null);
        onErrorListener = null;
        onStateChangedListener = null;
    }

    private void reportState(int state) {
        if (onStateChangedListener != null) onStateChangedListener.onStateChanged(state);
    }

    public void seekTo(long position, SeekMode mode) {
    }

    public void setDisplay(SurfaceHolder holder) {
    }

    public void redraw() {
    }

    public void setAutoPlay(boolean autoPlay) {
    }

    /**
     * These only store and return values here; nothing plays, so loop, mute, speed, volume, scale
     * and config change no output.
     */
    public boolean isLoop() { return loop; }
    public void setLoop(boolean loop) { this.loop = loop; }
    public boolean isMute() { return mute; }
    public void setMute(boolean mute) { this.mute = mute; }
    public float getSpeed() { return speed; }
    public void setSpeed(float speed) { this.speed = speed; }
    public float getVolume() { return volume; }
    public void setVolume(float volume) { this.volume = volume; }
    public ScaleMode getScaleMode() { return scaleMode; }
    public void setScaleMode(ScaleMode scaleMode) { this.scaleMode = scaleMode; }
    public PlayerConfig getConfig() { return config; }
    public void setConfig(PlayerConfig config) { this.config = config; }

    public void setCacheConfig(CacheConfig cacheConfig) {
    }

    /**
     * From here to selectTrack this stub returns zero or null or does nothing, whereas the SDK
     * reports the prepared media's duration, size, info and tracks and switches tracks.
     */
    @Override
    public long getDuration() { return 0; }

    public int getVideoWidth() { return 0; }

    public int getVideoHeight() { return 0; }

    @Override
    public MediaInfo getMediaInfo() { return null; }

    @Override
    public TrackInfo currentTrack(TrackInfo.Type type) { return null; }

    @Override
    public void selectTrack(int index) {
    }

    public void setOnErrorListener(OnErrorListener l) { onErrorListener = l; }
    public void setOnStateChangedListener(OnStateChangedListener l) { onStateChangedListener = l; }

    // Nothing is ever prepared, played, sought, loaded or rendered, so these events never come.
    public void setOnCompletionListener(OnCompletionListener l) { }
    public void setOnPreparedListener(OnPreparedListener l) { }
    public void setOnInfoListener(OnInfoListener l) { }
    public void setOnRenderingStartListener(OnRenderingStartListener l) { }
    public void setOnSeekCompleteListener(OnSeekCompleteListener l) { }
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener l) { }
    public void setOnSnapShotListener(OnSnapShotListener l) { }
    /** No frame is ever rendered, so there is nothing to capture and no snapshot event comes. */
    public void snapshot() { }
    public void setOnLoadingStatusListener(OnLoadingStatusListener l) { }
    public void setOnTrackChangedListener(OnTrackChangedListener l) { }
}
