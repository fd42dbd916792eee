/*
 * One click handler serves several dialogs, and the integer type decides which class the target is
 * cast to and which action runs. A target that does not match its type fails with a
 * ClassCastException when clicked.
 */
package cn.telleto.android.digitize.widgets.dialog

import android.view.View
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.module.base.BaseDownloadViewModel

internal class ClickActionListener(private val target: Any, private val type: Int) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            0 ->
                with(target as DialogAddCollection) {
                    DialogFactory.showInputDialog(context, R.string.add_collection, CollectionNameCallback(this))
                }
            1 ->
                DialogDailyStudyWordSettingInitViewsBind.onCloseClicked(target as DialogDailyStudyWordSetting, v)
            2 ->
                with(target as DialogResourceDownload) {
                    val viewModel = viewModel as BaseDownloadViewModel
                    // The Wi-Fi check, and with it the download flow, starts only when this
                    // package is not already downloading, so taps during a running download do
                    // nothing.
                    if (!BaseDownloadViewModel.isDownloading(packageName, packageType))
                        viewModel.checkWifiAvailable(
                            requireContext(), true, ResourceDownloadClickCallback(this)
                        )
                }
            else ->
                with(target as ReviewPlanEditWindow) {
                    // Any type other than 0, 1 and 2 treats the target as a review plan window and
                    // asks the user to confirm deleting it.
                    DialogFactory.showTitleMessageDialog(
                        activity, activity.getString(R.string.title_delete),
                        activity.getString(R.string.review_delete),
                        activity.getString(R.string.title_confirm),
                        ReviewPlanDeleteDialogListener(this)
                    )
                }
        }
    }
}
