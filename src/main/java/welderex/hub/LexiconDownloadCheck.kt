/*
 * Ensures a lexicon is available: if it is not already marked downloaded, a download starts on the
 * IO dispatcher, and the outcome is posted to the UI thread as a success or failure task. Only a
 * BaseActivity context gets either notice; any other context hears nothing.
 */
package welderex.hub

import android.content.Context
import cn.telleto.android.digitize.module.base.BaseActivity
import com.welderex.framework.api.WelderexAppLexiconApi
import com.welderex.framework.api.WelderexAppRequestApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun checkLexiconDownload(
    lexiconId: String,
    context: Context,
    bookId: String,
    targetDir: String,
    sourcePath: String,
    downloadListener: LexiconDownloader.DownloadListener
) {
    // Check if lexicon is already downloaded or start download
    val isComplete = WelderexAppLexiconApi.isLexiconHasDownload(lexiconId, true) || withContext(Dispatchers.IO) {
        // Runs only when the lexicon is not yet downloaded, and its Boolean result becomes
        // isComplete, so a download that returns false is reported as a failure.
        WelderexAppRequestApi.startDownload(
            bookId,
            lexiconId,
            true,
            true,
            targetDir,
            sourcePath
        )
    }

    // Notify on download failure
    if (!isComplete) {
        (context as? BaseActivity)?.run {
            runOnUiThread(DownloadFailedTask(downloadListener, bookId, 1, context))
        }
    } else {
        // Notify on download success
        (context as? BaseActivity)?.run {
            runOnUiThread(DownloadSucceededTask(0, downloadListener, bookId))
        }
    }
}
