/*
 * Validates the user info form held by the activity's view model, then saves it and leaves the
 * screen. The checks run in order and stop at the first missing field with a toast: role always,
 * school stage when isCollecting is set, and grade when isUploading is set. The role click handler
 * in UserInfoCollectActivity sets these two flags. After a successful save the callback clears the
 * persisted roleInfoUploaded flag, opens the main screen only when the page came from source 0,
 * starts a background sync and finishes the activity.
 */
package cn.telleto.android.digitize.module.init.ui

import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.home.ui.MainActivity
import cn.telleto.android.digitize.module.home.ui.MainPadActivity
import cn.telleto.android.digitize.module.init.vm.UserInfoCollectViewModel
import cn.telleto.android.digitize.repo.network.RequestApi
import com.welderex.framework.api.WelderexAppUiApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SubmitClickListener(private val activity: UserInfoCollectActivity):View.OnClickListener{
    override fun onClick(v: View?) {
        val roleName = activity.viewModel.roleInfo.role
        if (roleName.isNullOrEmpty()) {
            activity.showToast(activity.getString(R.string.ui_collect_no_role))
            return
        }
        // 需要填孩子的学息阶段和年级时
        if (activity.viewModel.isCollecting) {
            // 判断孩子学息阶段是否填写完整
            if (activity.viewModel.roleInfo.schoolStage.isNullOrEmpty()) {
                activity.showToast(activity.getString(R.string.ui_collect_no_childedu))
                return
            }
        }

        // Grade is skipped only when the chosen school stage string equals the role_child_xlq
        // resource, so that stage can be submitted without a grade.
        if (activity.viewModel.isUploading) {
            // 判断年级是否填写完整，学段为 role_child_xlq 时不需要年级
            if (activity.viewModel.roleInfo.grade.isNullOrEmpty()
                && activity.getString(R.string.role_child_xlq) != activity.viewModel.roleInfo.schoolStage
            ) {
                    activity.showToast(activity.getString(R.string.ui_collect_no_grade))
                    return
            }
        }

        // Everything after validation happens in the save callback, so nothing is navigated or
        // finished until saving reports back.
        UserInfoCollectViewModel.saveUiCollections(activity.viewModel) {
            activity.roleInfoUploaded = false
            if(activity.pageFrom == 0) {
                // 直接进入首页
                BaseApplication.getInstance()
                // Tablets get MainPadActivity and phones get MainActivity.
                val mainClass = if (WelderexAppUiApi.isTabletDevice()) MainPadActivity::class.java else MainActivity::class.java
                activity.startActivity(Intent(activity.currentActivity, mainClass))
            }

            // The sync runs on the IO dispatcher in the activity's lifecycle scope.
            activity.lifecycleScope.launch(Dispatchers.IO){
                RequestApi.syncIfLoggedIn()
            }
            activity.finishActivity()
        }
    }
}
