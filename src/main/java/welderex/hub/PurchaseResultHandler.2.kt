package welderex.hub

import cn.telleto.android.digitize.module.home.ui.VideoPlayerActivity
import cn.telleto.android.digitize.repo.database.api.StudyBookRepository
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.repo.pay.pojo.AppPurchaseResultInfo

internal class PurchaseResultHandler(val activity: VideoPlayerActivity) : Function1<AppPurchaseResultInfo, Unit> {
    override operator fun invoke(purchaseResultInfo: AppPurchaseResultInfo) {
        // Only a successful payment for a lesson ("1") adds the study book, and only when the
        // current user lacks it for this dtype. Failed payments change nothing.
        if (purchaseResultInfo.payStatus) {
            if (activity.extraData?.isLesson()=="1"){
                val dtype= activity.extraData?.getDtype()
                if (dtype != null && !StudyBookRepository.hasStudyBook(WelderexAppAccountApi.getCurrentLoginUserUid(),dtype)){
                    StudyBookRepository.addStudyBook(WelderexAppEnvApi.getServertime(),dtype)
                }
            }
        }
    }
}
