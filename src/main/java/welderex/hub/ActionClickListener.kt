/*
 * Handles clicks for many unrelated screens through one listener. The behavior is chosen by
 * actionId, and target is cast to the type that case needs. Target and id are fixed at
 * construction and must match, or the cast throws ClassCastException on click. Cases finish or
 * dismiss screens and dialogs, route the user on after user info collection, and save a review
 * screen as an image before opening a share screen. Any id outside 0 to 8 falls to the time picker
 * case.
 */
package welderex.hub

import android.content.Intent
import android.view.View
import android.widget.TextView
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.auth.ui.AdWebDetailActivity
import cn.telleto.android.digitize.module.home.ui.MainActivity
import cn.telleto.android.digitize.module.home.ui.MainPadActivity
import cn.telleto.android.digitize.module.init.ui.UserInfoCollectActivity
import cn.telleto.android.digitize.module.lesson.ui.ExamResultShareActivity
import cn.telleto.android.digitize.module.lesson.ui.StudyReviewFragment
import cn.telleto.android.digitize.module.set.ui.ImageShowActivity
import cn.telleto.android.digitize.widgets.dialog.DialogResourceDownload
import com.welderex.framework.repo.operation.widget.AppPromotionPageDialog
import com.welderex.log.api.WelderexLogApi
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog

class ActionClickListener(@JvmField val target: Any, @JvmField val actionId: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (actionId) {
            0 -> {
                (target as AdWebDetailActivity).initData2()
            }
            1 -> {
                (target as UserInfoCollectActivity).let { activity ->
                    LogU.instance.onEvent("app_012")
                    // The user goes on to the main screen only when fromPage is 0, with
                    // MainPadActivity on a pad and MainActivity otherwise. The collect screen is
                    // finished in both cases.
                    if (activity.fromPage == 0) {
                        activity.startActivity(Intent(activity.activityContext, if (DeviceUtils.isPad(BaseApplication.application)) MainPadActivity::class.java else MainActivity::class.java))
                    }
                    activity.finishActivity()
                }
            }
            2 -> {
                (target as StudyReviewFragment).let { fragment ->
                    val intent = Intent()
                    intent.setClass(fragment.requireContext(), ExamResultShareActivity::class.java)
                    val binding = fragment.dataBinding
                    // These buttons and plan links are hidden before the capture so they do not
                    // appear in the saved image.
                    binding.btnReviewHomeShare.visibility = View.GONE
                    binding.btnReviewHomeStart.visibility = View.GONE
                    binding.tvReviewPlanEdit.visibility = View.GONE
                    binding.tvReviewPlanList.visibility = View.GONE
                    // The bitmap may be null, hence the safe calls in the log line below.
                    val bitmap = Utils.viewToBitmap(binding.llReviewMainContent)
                    WelderexLogApi.error(fragment.getLogTag(), "share image width : ${bitmap?.width} height: ${bitmap?.height}")
                    // Base dir, book id and file name are joined with no separator added, so for
                    // book id 42 the path ends in 42share_picture.png.
                    val path = StringBuilder().also { sb ->
                        sb.append(PathUtils.getBaseDir())
                        sb.append(fragment.bookId)
                        sb.append("share_picture.png")
                    }.toString()
                    Utils.saveBitmap(bitmap, path)
                    // Views are shown again right after the save, within the same click, so the
                    // hidden state never outlasts this handler.
                    binding.btnReviewHomeShare.visibility = View.VISIBLE
                    binding.tvReviewPlanList.visibility = View.VISIBLE
                    binding.tvReviewPlanEdit.visibility = View.VISIBLE
                    // The path passed to the share screen is the file just written by saveBitmap.
                    intent.putExtra("extra_image_path", path)
                    intent.putExtra("extra_book_id", fragment.bookId)
                    fragment.context?.startActivity(intent)
                }
            }
            // Forwards the click to the target TextView's own click listener.
            3 -> {
                (target as TextView).callOnClick()
            }
            4 -> {
                (target as ImagePagerAdapter).let { adapter ->
                    (adapter.context as ImageShowActivity).finishActivity()
                }
            }
            5 -> {
                (target as DialogResourceDownload).let { dialog ->
                    dialog.activity?.finish()
                    // The host activity is finished before the dialog is dismissed. If the
                    // activity is null, only the dismiss happens.
                    dialog.dismiss()
                }
            }
            6 -> {
                (target as ConfirmDialog).let { dialog ->
                    dialog.onConfirm?.invoke()
                    // The confirm callback runs before the dialog closes, and a null callback just
                    // closes it.
                    dialog.dismiss()
                }
            }
            7 -> {
                (target as ActionHelper).setVisible(false)
            }
            8 -> {
                (target as AppPromotionPageDialog).dismiss()
            }
            else -> {
                (target as TimePickerDialog).let { dialog ->
                    if (dialog.Q && dialog.c0()) {
                        dialog.X(false)
                    } else {
                        dialog.o0()
                    }
                    // The picker is dismissed whichever branch above ran.
                    dialog.dismiss()
                }
            }
        }
    }
}
