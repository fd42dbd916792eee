/*
 * Handles clicks for several unrelated screens through one listener. The behavior is chosen by
 * clickType, and target is cast to the type that case needs. Target and type are fixed at
 * construction and must agree, or the cast throws on click. Cases clear a search field, confirm
 * deletion of checked lessons, close screens and dialogs, show the service agreement, start OCR
 * model loading and submit feedback. Any clickType above 5 is the feedback case.
 */
package welderex.hub

import android.view.View
import cn.telleto.android.digitize.databinding.ActivityFuluCkxxBinding
import cn.telleto.android.digitize.module.home.ui.HomeLessonListActivity
import cn.telleto.android.digitize.module.index.ui.IndexActivity
import cn.telleto.android.digitize.module.reader.ui.ReadTrainResultDialog
import cn.telleto.android.digitize.pojo.HomeModuleInfo
import cn.telleto.android.digitize.sw_gjxhdzd_10010.R
import com.welderex.account.ui.WelderexSignUpActivity
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppKeyboardApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.lib.ocr.OcrRecognitionActivity
import com.welderex.policy.api.WelderexUserPolicyApi
import com.welderex.policy.ui.UserFeedBackActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ViewClickHandler(@JvmField val target: Any, @JvmField val clickType: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (clickType) {
            0 -> {
                (target as ActivityFuluCkxxBinding).searchInputLayout.tvSearchContent.text = ""
            }
            1 -> {
                (target as HomeLessonListActivity).let { activity ->
                    val deleteIds = mutableListOf<String>()
                    // A null adapter or data list leaves deleteIds empty, which leads to the
                    // none-selected toast.
                    activity.adapter?.data?.let { data ->
                        for (i in 0 until data.size) {
                            val bean = data[i] as HomeModuleInfo.HomeModuleIntroInfo
                            // Only checked items with a non-null dtype are collected, and dtype is
                            // the id handed on for deletion.
                            if (bean.checked && bean.dtype != null) {
                                deleteIds.add(bean.dtype!!)
                            }
                        }
                    }
                    if (deleteIds.isEmpty()) {
                        WelderexAppUiApi.showToast(R.string.none_of_select)
                    } else {
                        // This click only shows the dialog. The collected ids go to the listener
                        // passed with it.
                        DialogUtils.showCommonDialogWithCancel(
                            activity.activityContext,
                            R.string.delete_course_hint_title,
                            R.string.delete_course_hint_content,
                            R.string.title_confirm, null, HomeLessonListActivity.DeleteLessonsConfirmListener(activity, deleteIds)
                        )
                    }
                }
            }
            2 -> {
                (target as IndexActivity).finishActivity()
            }
            3 -> {
                (target as ReadTrainResultDialog).let { dialog ->
                    dialog.dismiss()
                    // The dialog is dismissed before the callback runs, and a null callback only
                    // closes it.
                    dialog.callback?.invoke()
                }
            }
            4 -> {
                WelderexUserPolicyApi.showUserServicesAgreement(target as WelderexSignUpActivity, WelderexAppEnvApi.atypeId.toString())
            }
            5 -> {
                (target as OcrRecognitionActivity).let { activity ->
                    val setting = AppSettings(0).apply {
                        cpuThreadNum = 3
                        enableLiteFp16 = true
                        enableOpencl = true
                        enableSlimModel = true
                        enableCls = true
                        detModelDirname = "ch_ppocr_mobile_v2.0_det_slim_opt.nb"
                        recModelDirname = "ch_ppocr_mobile_v2.0_rec_slim_opt.nb"
                        clsModelDirname = "ch_ppocr_mobile_v2.0_cls_slim_opt.nb"
                        labelPath = "models"
                    }
                    activity.mDataBinding.tvStatus.text = "开始加载模型"
                    // init receives these settings and a listener built around this activity. The
                    // status text is set first.
                    activity.ocr.init(setting, MyOCRListener(activity))
                }
            }
            else -> {
                (target as UserFeedBackActivity).let { activity ->
                    WelderexAppKeyboardApi.hideKeyboard((activity.getViewBinding() as ActivityUserFeedbackBinding).etInput)
                    val editable = (activity.getViewBinding() as ActivityUserFeedbackBinding).etInput.text
                    // Null, empty or blank text only shows a toast. The keyboard is hidden
                    // beforehand in every case.
                    if (editable == null || editable.isEmpty() || StringUtils2.isBlank(editable)) {
                        WelderexAppUiApi.showToast(activity.getString(R.string.feedback_msg_empty))
                    } else {
                        // Submission runs as a coroutine on the main dispatcher, using the text as
                        // read above.
                        activity.launch(Dispatchers.Main, block = SubmitFeedbackTask(activity, editable, null))
                    }
                }
            }
        }
    }
}
