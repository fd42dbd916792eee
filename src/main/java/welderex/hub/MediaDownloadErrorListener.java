/*
 * Bridges two callback shapes over three untyped fields. As a boolean supplier it tests the owner
 * as a two-argument failable predicate on the other two fields. As a download error listener it
 * logs the error, tells the manager's listeners, removes the downloader from the manager's map,
 * then stops and releases it.
 */
package welderex.hub;

import com.aliyun.downloader.AliMediaDownloader;
import com.aliyun.player.bean.ErrorInfo;
import com.welderex.framework.repo.media.pojo.AppMediaInfo;
import com.welderex.log.api.WelderexLogApi;

import java.util.Map;

import org.apache.commons.lang3.Functions;
import org.apache.commons.lang3.function.FailableBooleanSupplier;

/**
 * Serves either as a predicate supplier or as a download error listener; the meaning of the
 * fields depends on which of the two uses created the instance.
 */
public final class MediaDownloadErrorListener implements AliMediaDownloader.OnErrorListener, FailableBooleanSupplier {

    /**
     * Holds a FailableBiPredicate for getAsBoolean and a MediaDownloadManager for onError; the
     * wrong type fails with ClassCastException.
     */
    public final Object owner;
    public final Object mediaInfo;
    public final Object mediaDownloader;

    public MediaDownloadErrorListener(Object owner, Object mediaInfo, Object mediaDownloader) {
        this.owner = owner;
        this.mediaInfo = mediaInfo;
        this.mediaDownloader = mediaDownloader;
    }

    @Override
    public boolean getAsBoolean(){
        // Functions.test runs the predicate so that a checked exception it throws surfaces as an
        // unchecked one.
        return Functions.test(
                (Functions.FailableBiPredicate) this.owner,
                this.mediaInfo,
                this.mediaDownloader
        );
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        MediaDownloadManager manager = (MediaDownloadManager) this.owner;
        AppMediaInfo info = (AppMediaInfo) this.mediaInfo;
        AliMediaDownloader downloader = (AliMediaDownloader) this.mediaDownloader;
        // A null errorInfo still logs, printing null for code, message and extra.
        WelderexLogApi.INSTANCE.eLog(manager.getTag() + "->onError() code="
                + (errorInfo != null ? errorInfo.getCode() : null) + " msg="
                + (errorInfo != null ? errorInfo.getMsg() : null) + " extra="
                + (errorInfo != null ? errorInfo.getExtra() : null));
        for (MediaDownloadManager.Listener listener : manager.getListeners()) {
            // Each listener receives the media id and the original, possibly null, errorInfo
            // before the downloader is torn down.
            listener.onError(info.getMediaId(), errorInfo);
        }
        Map downloaders = (Map) manager.downloaders.getValue();
        // The map entry is removed first, so the failed downloader can no longer be reached
        // through the manager once it is stopped and released.
        downloaders.remove(info.getMediaId());
        downloader.stop();
        downloader.release();
    }
}
