/*
 * One click listener whose behaviour is chosen by kind, with owner and data cast to the types that
 * branch expects. Kind 0 runs the offline-package download start on a book index fragment. It
 * checks the network and the membership quota, resets the progress UI to 0%, and then launches the
 * view model's download on the IO dispatcher. Any other kind joins a translation item's content
 * and translation and passes the result to the chat holder's click callback.
 */
package welderex.hub

import android.view.View
import androidx.lifecycle.viewModelScope

import cn.telleto.android.digitize.databinding.FragmentBookDirectoryBinding
import cn.telleto.android.digitize.module.nativebook.ui.NativeBookIndexFragment
import cn.telleto.android.digitize.sw_gjxhdzd_10010.R

import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.lib.ocr.bean.TranslationChatContentInfo
import com.welderex.log.api.WelderexLogApi

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ClickDispatcher4(
    private val kind: Int,
    private val owner: Any,
    private val data: Any
) : View.OnClickListener {
    override fun onClick(v: View) {
        // The casts are not checked in advance, so a kind that does not match the owner or data
        // types throws ClassCastException when the click happens. For example, kind 0 with a
        // ChatItemHolder owner fails at the fragment cast.
        when (kind) {
            0 -> {
                val fragment = owner as NativeBookIndexFragment
                val dialogBinding = data as FragmentBookDirectoryBinding
                WelderexLogApi.uLog("\u7eb8\u4e66\u7ffb\u9605\u9875\u70b9\u51fb\u79bb\u7ebf\u5305\u4e0b\u8f7d")

                val context = fragment.requireContext()
                // Returning here comes before the quota check, so a user without network never
                // sees a purchase prompt.
                if (!WelderexAppRequestApi.isNetworkAvailable(context)) {
                    ActivityHelper.Dialogs.showNetworkError(fragment.activity)
                    return
                }

                // A failed quota check returns before any view changes, so the download UI stays
                // as it was.
                if (!MembershipChecker.quota.isAuthorized("2562560", true)) {
                    ActivityHelper.Dialogs.showPurchaseForFragment(141, fragment)
                    return
                }

                dialogBinding.llDownloadShow.visibility = View.GONE
                // 启动离线包下载 (Reset UI state → 0%)
                fragment.updateDownloadProgress(0, R.drawable.ic_no_stroke_setup_play)
                if (!WelderexAppRequestApi.isNetworkAvailable(fragment.context)) {
                    return
                }
                fragment.dataBinding.btnDownload.progress = 0f
                fragment.dataBinding.tvOfflineDownloadProgress.text =
                    WelderexAppStringApi.text2Html(
                        fragment.getString(R.string.paper_book_hasdownload, "0%")
                    )
                fragment.dataBinding.tvOfflineSize.text =
                    fragment.getString(R.string.paper_book_offline_package)
                fragment.dataBinding.llDownloadProgress.visibility = View.VISIBLE
                val bookViewModel = fragment.bookViewModel.value
                // Running on IO keeps startOfflineDownload off the main thread, and viewModelScope
                // cancels it when the view model is cleared.
                bookViewModel.viewModelScope.launch(Dispatchers.IO) {
                    bookViewModel.startOfflineDownload()
                }
            }
            else -> {
                val qiangguHolder = owner as ChatItemHolder
                val translationInfo = data as TranslationChatContentInfo
                // This is plain concatenation with no separator: content "abc" and translation
                // "xyz" give "abcxyz".
                val content = translationInfo.content + translationInfo.translation
                // The safe call makes the click a no-op when no callback is set.
                qiangguHolder.onItemClick?.invoke(content)
            }
        }
    }
}
