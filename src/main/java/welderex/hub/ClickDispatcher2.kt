/*
 * Routes view clicks to different screens through one listener: the integer kind passed at
 * construction picks a branch, and target is cast to the type that branch expects. A kind paired
 * with the wrong target fails with ClassCastException only when the view is clicked. Each branch
 * reads state from its target (bindings, view tags, view models) and calls back into that screen,
 * a dialog, or a DialogUtils helper. Any kind outside 0 to 9 falls to the last branch, which
 * treats target as a PhotoHmsTranslationActivity.
 */
package welderex.hub

import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

import cn.telleto.android.digitize.module.dict.ui.NetSearchActivity
import cn.telleto.android.digitize.module.lesson.ui.StudyReviewFragment
import cn.telleto.android.digitize.module.nativebook.ui.NativeBookActivity
import cn.telleto.android.digitize.module.nativebook.ui.NativeBookMarkFragment
import cn.telleto.android.digitize.module.robot.ui.RobotChatListFragment
import cn.telleto.android.digitize.module.set.ui.ClipBoardWebActivity
import cn.telleto.android.digitize.module.set.ui.WebBrowserHistoryActivity
import cn.telleto.android.digitize.pojo.ChatRobotInfo
import cn.telleto.android.digitize.widgets.dialog.DialogBianxiShow
import cn.telleto.android.digitize.widgets.dialog.DialogStrokeShow
import cn.telleto.android.digitize.widgets.dialog.ReviewPlanEditWindow

import com.google.android.material.search.SearchView
import com.welderex.account.ui.WelderexBindEmailActivity
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.lib.ocr.PhotoHmsTranslationActivity

class ClickDispatcher2(val target: Any, val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        val b = target
        when (kind) {
            0 -> {
                val binding1 = (b as NetSearchActivity).mBinding!!.netWebview
                // Only acts when the WebView has back history; the progress layout is shown before
                // goBack so it is visible while the previous page loads. With no history the click
                // does nothing.
                if (binding1.canGoBack()) {
                    with(b.mBinding!!) {
                        progressLayout.visibility = View.VISIBLE
                        netWebview.goBack()
                    }
                }
            }
            1 -> {
                val activity = b as StudyReviewFragment
                activity.selectTab(ReviewTabType.TAB_ALL)
            }
            2 -> {
                val holder2 = b as NativeBookMarkFragment
                val binding = holder2.dataBinding
                // The clicked view must be a direct row of recycleView, because its adapter
                // position is used straight as the index into bookmarks.
                val id = binding.recycleView.getChildAdapterPosition(view)
                val info = holder2.bookmarks[id].absNo
                if (!info.isNullOrEmpty()) {
                    val activity1 = holder2.requireActivity() as NativeBookActivity
                    // absNo is taken as a 1-based page number and must hold only digits, since
                    // parseInt throws NumberFormatException on other text; "12" jumps to page
                    // index 11.
                    val pageNo: Int = java.lang.Integer.parseInt(info)
                    val bookFragment = activity1.bookFragment
                    if (bookFragment != null) {
                        bookFragment.jumpToPage(pageNo - 1)
                    }
                    val activity2 = holder2.requireActivity() as NativeBookActivity
                    // The drawer is closed even when no bookFragment exists; an empty or null
                    // absNo leaves both the page and the drawer unchanged.
                    activity2.showDrawer(false)
                }
            }
            3 -> {
                val fragment: RobotChatListFragment = b as RobotChatListFragment
                fragment.hideKeyboard()
                // The row's data comes from the view tag; any tag that is not a ChatRobotInfo
                // leaves only the keyboard hidden.
                val info2 = view.tag
                val chatRobotInfo = if (info2 is ChatRobotInfo) info2 else null
                if (chatRobotInfo != null) {
                    val j = fragment.robotType
                    // robotType 9 opens DialogBianxiShow with searchKey under "extra_key" in the
                    // child fragment manager and skips null or empty keys; robotType 2 only skips
                    // null keys; every other type does nothing.
                    if (j == 9) {
                        val text = chatRobotInfo.searchKey
                        if (!text.isNullOrEmpty()) {
                            val dialog = DialogBianxiShow()
                            val bundle = Bundle()
                            bundle.putString("extra_key", text)
                            dialog.arguments = bundle
                            val manager: FragmentManager = fragment.getChildFragmentManager()
                            val tag: String = "DialogBianxiShow"
                            dialog.show(manager, tag)
                        }
                    } else if (j == 2) {
                        val key = chatRobotInfo.searchKey
                        if (key != null) {
                            val activity3: FragmentActivity = fragment.requireActivity()
                            DialogUtils.Dialogs.showBihuaWeb(activity3, "", key)
                        }
                    }
                }
            }
            4 -> {
                val activity2 = b as ClipBoardWebActivity
                val manager = activity2.clipboardManager
                // The clip holds both an HTML form built by text2Html and the plain clipText; with
                // no clipboard manager the copy is skipped but the next screen still opens.
                if (manager != null) {
                    manager.setPrimaryClip(
                        ClipData.newHtmlText(
                            "text",
                            WelderexAppStringApi.text2Html(activity2.clipText),
                            activity2.clipText,
                        ),
                    )
                }
                // The result comes back to ClipBoardWebActivity's activity-result callback under
                // request code 201.
                activity2.startActivityForResult(
                    Intent(
                        activity2,
                        WebBrowserHistoryActivity::class.java,
                    ), 201,
                )
            }
            5 -> {
                val activity3 = b as DialogStrokeShow
                val string = activity3.word
                // A null word makes the click a no-op.
                if (string != null) {
                    val activity4: FragmentActivity = activity3.requireActivity()
                    DialogUtils.Dialogs.showWordSelfWrite(activity4, string)
                }
            }
            6 -> {
                val dismiss = b as ReviewPlanEditWindow
                dismiss.dismiss()
            }
            7 -> {
                SearchView.b(b as SearchView, view)
            }
            8 -> {
                val activity: Activity = b as WelderexBindEmailActivity
                activity.finish()
            }
            9 -> {
                val holder: PlayerStateHolder = b as PlayerStateHolder
                val text = view.tag
                val str = if (text is String) text else null
                // selectedTag is set before any check, so a click on a view whose tag is not a
                // String clears it to null.
                holder.selectedTag = str
                // onTagClicked runs only for String tags and only when onPrivacyRequest returns
                // true; the cast requires that lambda to return a Boolean.
                if (str != null && holder.onPrivacyRequest.invoke() as Boolean) {
                    PlayerStateHolder.onTagClicked(holder, str)
                }
            }
            else -> {
                val activity5: PhotoHmsTranslationActivity = b as PhotoHmsTranslationActivity
                // finishOnBack true closes the activity; false or unset returns to the preview
                // instead.
                if (activity5.viewModel.finishOnBack.value == true) {
                    activity5.finish()
                } else {
                    activity5.backToPreview()
                }
            }
        }
    }
}
