// Stand-in for the Aliyun player SDK's AliMediaDownloader: no download engine here, so prepare() reports an error and nothing is downloaded.
package com.aliyun.downloader;

import android.os.Handler;
import android.os.Looper;

import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.source.VidAuth;

public class AliMediaDownloader {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnErrorListener onErrorListener;

    public interface OnPreparedListener { void onPrepared(MediaInfo info); }

    public interface OnProgressListener {
        void onDownloadingProgress(int percent);

        void onProcessingProgress(int percent);
    }

    public interface OnCompletionListener { void onCompletion(); }

    public interface OnErrorListener { void onError(ErrorInfo errorInfo); }

    AliMediaDownloader() {
    }

    public void setSaveDir(String dir) {
    }

    public void setDownloaderConfig(DownloaderConfig config) {
    }

    public void prepare(VidAuth source) {
        handler.post(() -> {
            if (onErrorListener != null) {
                ErrorInfo info = new ErrorInfo();
                info.setCode(-1);
                info.setMsg("no download engine in this build");
                onErrorListener.onError(info);
            }
        });
    }

    public void selectItem(int index) {
    }

    public void start() {
    }

    public void stop() {
        handler.removeCallbacksAndMessages(null);
    }

    public void release() {
        handler.removeCallbacksAndMessages(null);
        onErrorListener = null;
    }

    // Nothing is ever downloaded, so there is no file.
    public String getFilePath() { return null; }

    public void setOnErrorListener(OnErrorListener l) { onErrorListener = l; }

    // Nothing is ever prepared, downloaded or completed, so these events never come.
    public void setOnPreparedListener(OnPreparedListener l) { }
    public void setOnProgressListener(OnProgressListener l) { }
    public void setOnCompletionListener(OnCompletionListener l) { }
}
