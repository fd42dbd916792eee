/*
 * Shared click listener whose kind chooses both the host's class and the action to take. Each
 * branch casts host to one fixed class, so pairing a kind with a different host throws
 * ClassCastException on click. Kinds 0 to 8 each name one host; any other value treats host as a
 * TimePickerDialog.
 */
package welderex.hub

import cn.telleto.android.digitize.utils.Event
import android.view.View
import cn.telleto.android.digitize.module.auth.ui.AdWebDetailActivity
import cn.telleto.android.digitize.module.dict.ui.LookupEnglishHistoryFragment
import cn.telleto.android.digitize.module.home.ui.MainPadActivity
import cn.telleto.android.digitize.module.lesson.ui.StudyReviewFragment
import cn.telleto.android.digitize.module.nativebook.ui.NativeBookActivity
import cn.telleto.android.digitize.module.nativebook.ui.NativeBookIndexFragment
import cn.telleto.android.digitize.module.set.ui.AccordingMeaningFindPoetry
import cn.telleto.android.digitize.sw_gjxhdzd_10010.R
import cn.telleto.android.digitize.widgets.dialog.DialogResourceDownload
import cn.telleto.android.digitize.widgets.dialog.ReviewPlanEditWindow
import com.welderex.framework.api.WelderexAppFileApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.repo.operation.widget.AppPromotionPageDialog
import com.welderex.log.api.WelderexLogApi
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog

class ViewClickDispatcher2(val host: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> (host as AdWebDetailActivity).let {
                it.finishActivity()
            }
            1 -> (host as LookupEnglishHistoryFragment).let {
                // On MainPadActivity the history page is hidden by posting Event(false) to the
                // shared view model; on any other activity the screen finishes.
                if (it.activity is MainPadActivity) it.sharedViewModel.historyPageVisible.postValue(Event(false))
                else it.finishActivity()
            }
            2 -> (host as StudyReviewFragment).let {
                it.openPlanEditor()
            }
            3 -> (host as NativeBookIndexFragment).let {
                // With no selected package, the click does nothing.
                if (it.selectedPackage != null) {
                    val localPath = WelderexAppFileApi.getFileStoragePath("download/") + it.selectedPackage!!.packagename
                    // When the package file already exists under the download storage path, the
                    // click cancels the download for its durl.
                    if (JsonAssetLoader.instance.exists(localPath)) {
                        it.selectedPackage?.durl?.let { durl ->
                            // resolves the lazily created download view model before cancelling
                            it.downloadViewModel.value
                            WelderexAppRequestApi.cancleDownload(durl)
                        }
                        it.activity as NativeBookActivity
                    } else {
                        // A package already in the queue only gets progress -1 and the play icon.
                        // Otherwise the click logs, starts the download with the package name, URL
                        // and word, and shows the pause icon.
                        if (WelderexAppRequestApi.isInDownloadQueue(it.selectedPackage?.durl)) {
                            it.updateDownloadProgress(-1, R.drawable.ic_no_stroke_setup_play)
                        } else {
                            WelderexLogApi.uLog("纸书翻阅页点击离线包下载")
                            it.downloadViewModel.value.startDownload(
                                it.requireContext(),
                                it.selectedPackage?.packagename.toString(),
                                it.selectedPackage?.durl.toString(),
                                it,
                                it.getString(R.string.ciku_downing),
                                it.selectedPackage?.word)
                            it.updateDownloadProgress(-1, R.drawable.ic_no_stroke_setup_pause)
                        }
                    }
                }
            }
            4 -> (host as AccordingMeaningFindPoetry).let {
                it.finishActivity()
            }
            5 -> (host as DialogResourceDownload).let {
                (it.viewModel as LexiconDownloader).also { vm ->
                    if (!LexiconDownloader.isDownloading2(it.packageType, it.packageName))
                        vm.ensureNetworkThen(it.context, true, DialogResourceDownload.LaunchAction(it))
                }
            }
            6 -> (host as ReviewPlanEditWindow).let {
                // Clicking the source limit field makes its cursor visible.
                it.binding.tvReviewEditSourceLimit.isCursorVisible = true
            }
            7 -> (host as ActionHelper).let {
                it.configurePlayer(true)
            }
            8 -> (host as AppPromotionPageDialog).let {
                it.onViewReady()
            }
            else -> (host as TimePickerDialog).let {
                // Tries to vibrate, then cancels the dialog's dialog when it is present; the null
                // check keeps the !! from throwing.
                it.tryVibrate()
                if (it.dialog != null) {
                    it.dialog!!.cancel()
                }
            }
        }
    }
}
