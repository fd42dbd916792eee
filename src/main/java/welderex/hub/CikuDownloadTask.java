/*
 * Runnable that, when run, calls startDownload on the given activity with the stored position and
 * URL, so the download starts on whichever thread executes the task.
 */
package welderex.hub;

import cn.telleto.android.digitize.module.set.ui.OffLineCikuDownLoadActivity;

/**
 * 词库下载任务
 */
public final class CikuDownloadTask implements Runnable {
    public final OffLineCikuDownLoadActivity activity;
    public final String url;
    public final int position;

    public CikuDownloadTask(OffLineCikuDownLoadActivity dl, String url, int position) {
        this.activity = dl;
        this.url = url;
        this.position = position;
    }

    @Override
    public final void run() {
        this.activity.startDownload(this.position, this.url);
    }
}
