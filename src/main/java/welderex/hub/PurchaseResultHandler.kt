/*
 * Purchase callback that acts only after a successful payment for a lesson video whose extra data
 * has a dtype. It then adds that dtype to the study books, stamped with server time, unless the
 * logged-in user already has it.
 */
package welderex.hub

import cn.telleto.android.digitize.module.home.ui.VideoPlayerActivity
import cn.telleto.android.digitize.pojo.VideoPlayExtraData
import cn.telleto.android.digitize.repo.database.api.StudyBookRepository

import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.repo.pay.pojo.AppPurchaseResultInfo

class PurchaseResultHandler(private val activity: VideoPlayerActivity) : (Any?) -> Unit {
    override fun invoke(resultInfo: Any?) {
        // A null argument, or one that is not an AppPurchaseResultInfo, makes this cast throw.
        if (!(resultInfo as AppPurchaseResultInfo).getPayStatus()) {
            return
        }
        val extraInfo: VideoPlayExtraData? = activity.extraData
        if (extraInfo?.isLesson() != "1") {
            return
        }
        val dtype = activity.extraData?.getDtype() ?: return
        if (!StudyBookRepository.hasStudyBook(WelderexAppAccountApi.getCurrentLoginUserUid(), dtype)) {
            StudyBookRepository.addStudyBook(WelderexAppEnvApi.getServertime(), dtype)
        }
    }
}
