/*
 * Routes clicks from many screens through one View.OnClickListener. The clickType given at
 * construction picks a branch, and that branch casts target to the type it expects, so a wrong
 * target for the type throws ClassCastException on the click. Each branch acts on its own target,
 * from refreshing the home lesson tab or checking collected user labels before upload, to closing
 * screens and dialogs. Any clickType other than 0 to 9 falls into the time picker branch.
 */
package welderex.hub

import android.view.View
import androidx.lifecycle.viewModelScope
import cn.telleto.android.digitize.databinding.LayoutDialogQrPayBinding
import cn.telleto.android.digitize.module.home.ui.HomeTabLessonFragment
import cn.telleto.android.digitize.module.home.ui.HomeTabLessonFragment.RefreshLessonJob
import cn.telleto.android.digitize.module.init.ui.UserInfoCollectActivity
import cn.telleto.android.digitize.module.init.ui.UserInfoCollectActivity.UserInfoCollectFinishAction
import cn.telleto.android.digitize.module.lesson.ui.SchoolLessonSelectFragment
import cn.telleto.android.digitize.module.sceneimage.ui.SceneImageWebActivity
import cn.telleto.android.digitize.repo.network.ApiRequests
import cn.telleto.android.digitize.sw_gjxhdzd_10010.R
import cn.telleto.android.digitize.widgets.dialog.DialogBookScanGuideImageDialog
import cn.telleto.android.digitize.widgets.dialog.DialogQrPay
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.welderex.framework.repo.operation.widget.AppPromotionPageActivity
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog
import kotlinx.coroutines.launch

class ClickDispatcher6(val target: Any?, val clickType: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (clickType) {
            0 -> {
                val fragment = target as HomeTabLessonFragment
                // Requests the home module structure update first, then launches the lesson
                // refresh job through the fragment's launch.
                ApiRequests.api.updateHomeModuleStructInfo2()
                fragment.launch(block = RefreshLessonJob(fragment, null))
            }
            1 -> {
                val activity = target as UserInfoCollectActivity
                // The checks run in order, and each failed one shows a toast and returns, so only
                // the first missing field is reported and nothing is uploaded.
                val role = activity.viewModel.userLabelInfo().role
                if (role.isNullOrEmpty()) {
                    activity.showToastMessage(activity.getString(R.string.ui_collect_no_role))
                    return
                }
                // A school stage is only required when the view model sets needSchoolStage.
                if (activity.viewModel.needSchoolStage) {
                    val schoolStage = activity.viewModel.userLabelInfo().schoolStage
                    if (schoolStage.isNullOrEmpty()) {
                        activity.showToastMessage(activity.getString(R.string.ui_collect_no_childedu))
                        return
                    }
                }
                if (activity.viewModel.needGrade) {
                    val grade = activity.viewModel.userLabelInfo().grade
                    // An empty grade still passes when the chosen school stage equals the
                    // role_child_xlq string, so that stage needs no grade.
                    if (grade.isNullOrEmpty() && activity.getString(R.string.role_child_xlq) != activity.viewModel.userLabelInfo().schoolStage) {
                        activity.showToastMessage(activity.getString(R.string.ui_collect_no_grade))
                        return
                    }
                }
                val viewModel = activity.viewModel
                val finishAction = UserInfoCollectFinishAction(activity)
                val info = viewModel.userLabelInfo()
                // Uploads only when the role is non-empty and not the literal text "null"; the job
                // gets finishAction so finishing follows the upload.
                if (info != null) {
                    if (!info.role.isNullOrEmpty() && info.role != "null") {
                        // Runs in viewModelScope, so the upload is tied to the view model rather
                        // than to this click.
                        viewModel.viewModelScope.launch(block = UploadUserLabelJob(viewModel, info, finishAction, null))
                        return
                    }
                }
                // Reached when no upload was launched, such as a role holding the text "null", so
                // the screen finishes without uploading.
                finishAction.invoke()
            }
            2 -> {
                val fragment = target as SchoolLessonSelectFragment
                fragment.onBackPressed()
            }
            3 -> {
                val activity = target as SceneImageWebActivity
                activity.finishActivity()
                // Called right after finishing so the scale animations apply to the closing
                // transition.
                activity.overridePendingTransition(R.anim.scale_enter, R.anim.scale_exit)
            }
            4 -> {
                val fragment = target as DialogBookScanGuideImageDialog
                fragment.dismiss()
            }
            5 -> {
                val fragment = target as DialogQrPay
                // The binding from getDatabind is cast to the QR pay layout type, and a different
                // type throws here.
                val dataBinding = fragment.getDatabind() as LayoutDialogQrPayBinding
                dataBinding.tvQrCodeExpired.visibility =View.GONE
            }
            6 -> {
                val dialog = target as ConfirmDialog
                // The confirm callback runs before dismissing; a null callback only dismisses.
                dialog.onConfirm?.invoke()
                dialog.dismiss()
            }
            7 -> {
                // Passes the clicked view to the module's static handler.
                BaseLoadMoreModule.c(target as BaseLoadMoreModule, view)
            }
            8 -> {
                ActionHelper.handleClick(target as ActionHelper)
            }
            9 -> {
                val activity = target as AppPromotionPageActivity
                activity.finish()
            }
            else -> {
                // Reached by every clickType not matched above.
                val dialog = target as TimePickerDialog
                dialog.e0(2, true, false, true)
                dialog.o0()
            }
        }
    }
}
