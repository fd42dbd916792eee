/*
 * Routes view clicks through one listener whose integer type picks the action, with payload and
 * context cast to the types that action expects. Type 0 forwards an item's uwid to an adapter
 * callback, 1 passes a key's text to a keyboard listener, 2 continues a review session, 3 closes a
 * search bar, and any other value invokes a dialog callback with the positive button.
 */
package welderex.hub

import android.content.DialogInterface
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import cn.telleto.android.digitize.databinding.ActivityReviewStudyBinding
import cn.telleto.android.digitize.databinding.ActivityWordImagelistBinding
import cn.telleto.android.digitize.module.base.fragment.BaseFragment
import cn.telleto.android.digitize.module.camera.adapter.BookScanWordListAdapter
import cn.telleto.android.digitize.module.exam.utils.DictTestKeyboard
import cn.telleto.android.digitize.module.lesson.ui.ReviewStudyActivity
import cn.telleto.android.digitize.module.sceneimage.ui.SceneImageActivity
import cn.telleto.android.digitize.pojo.QrCodeResultBodyInfo

import com.welderex.framework.api.WelderexAppKeyboardApi

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Each type value needs its own payload and context types, or the casts in onClick throw
 * ClassCastException.
 */
class ClickDispatcher(
    val type: Int,
    val payload: Any?,
    val context: Any?
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (type) {
            // 扫书单词列表项点击
            0 -> {
                val item: QrCodeResultBodyInfo = payload as QrCodeResultBodyInfo
                val adapter: BookScanWordListAdapter = context as BookScanWordListAdapter

                // A null uwid makes the click a no-op; otherwise it is sent as a string.
                item.uwid?.let { uwid ->
                    adapter.qrItemOnClickListener.onItemClick(uwid.toString())
                }
            }
            // DictTestKeyboard 按键点击，大写状态下点击后恢复小写
            1 -> {
                val keyboard: DictTestKeyboard = payload as DictTestKeyboard
                val view: TextView = context as TextView
                // With no key listener set, the click is ignored and the case state stays as it
                // was.
                keyboard.onKeyClickListener?.let{
                    it.onKeyClick(view.text.toString())
                    if (keyboard.isUpperCase) {
                        // keyViews must be non-null here; null entries inside it are skipped while
                        // each label is lowercased.
                        for (keyView in keyboard.keyViews!!) {
                            if (keyView == null) continue
                            keyView.text = keyView.text.toString().lowercase()
                        }
                        // Clearing the flag makes uppercase last for one key press only.
                        keyboard.isUpperCase = false
                    }
                }
            }
            // 复习页继续按钮点击
            2 -> {
                val activity: ReviewStudyActivity = payload as ReviewStudyActivity
                val binding: ActivityReviewStudyBinding = context as ActivityReviewStudyBinding
                activity.viewModel.apply {
                    reviewResultVisible.postValue(false)
                    // reviewRecords is read once on the calling thread, and that reference is what
                    // the IO coroutine receives.
                    val records  = reviewRecords
                    activity.launch(Dispatchers.IO) {
                        ReviewWordCoroutine(activity, records)
                    }
                }
                activity.onContinueClick()
                // onContinueClick runs immediately, while the ActivityRunnable with code 2 runs
                // 600 ms later through the button's message queue.
                binding.btnReviewResultMaster.postDelayed(ActivityRunnable(activity, 2), 600)
            }
            // 关闭搜索栏
            3 -> {
                val activity: SceneImageActivity = payload as SceneImageActivity
                val binding: ActivityWordImagelistBinding = context as ActivityWordImagelistBinding
                // Only the first fragment is reset, and it must be a BaseFragment.
                activity.fragments[0].let { f -> (f as BaseFragment).resetSearch() }
                binding.searchInputLayout.root.visibility = View.GONE
                binding.searchInputLayout.tvSearchContent.setText("")
                binding.includeToolbarLayout.ivToolbarRight1.visibility = View.VISIBLE
                WelderexAppKeyboardApi.hideKeyboard(binding.searchInputLayout.tvSearchContent)
            }
            else -> {
                // A null callback makes the click a no-op; otherwise it gets the dialog and
                // BUTTON_POSITIVE, as an OK press would.
                val dialogBtnOkClick = payload as ((AlertDialog, Int) -> Unit)?
                val dialog = context as AlertDialog
                dialogBtnOkClick?.invoke(dialog, DialogInterface.BUTTON_POSITIVE)
            }
        }
    }
}
