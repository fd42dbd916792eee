/*
 * Routes a view click to one of six actions chosen by kind. Each branch casts target to the type
 * it expects, so a target of another type throws ClassCastException. Kinds 0 to 4 each map to one
 * screen action, and any other kind, not only 5, takes the voice translation branch.
 */
package welderex.hub

import android.content.Intent
import android.view.View

import cn.telleto.android.digitize.module.camera.ui.BookScanGuideFragment
import cn.telleto.android.digitize.module.fulu.ui.FuluContentWebActivity
import cn.telleto.android.digitize.module.fulu.ui.FuluStudyActivity
import cn.telleto.android.digitize.module.memorize.ui.BookVersionSelectBottomDialog

import com.welderex.account.ui.WelderexUserCenterActivity
import com.welderex.lib.ocr.OcrTextRecognitionDialogFragment
import com.welderex.lib.ocr.VoiceTranslationActivity
import com.welderex.lib.ocr.api.WelderexOcrPpModule

class ClickHandler8(
    val target: Any,
    val kind: Int
) : View.OnClickListener {
    public override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                (target as BookScanGuideFragment).finishActivity()
            }
            1 -> {
                // Runs the activity's own study hook first, then opens the study screen with the
                // activity's pageDtype under the extra key.
                val activity: FuluContentWebActivity = target as FuluContentWebActivity
                activity.onOpenStudy()
                val intent: Intent = Intent(activity, FuluStudyActivity::class.java)
                intent.putExtra("extra_fulu_key", activity.pageDtype)
                activity.startActivity(intent)
            }
            2 -> {
                (target as BookVersionSelectBottomDialog).dismiss()
            }
            3 -> {
                (target as WelderexUserCenterActivity).finish()
            }
            4 -> {
                (target as OcrTextRecognitionDialogFragment).close()
                WelderexOcrPpModule.translationListener
            }
            else -> {
                val activity: VoiceTranslationActivity = target as VoiceTranslationActivity
                // Hides the guide view and records it as shown before photo translation opens.
                activity.mDataBinding.guideView.visibility = View.GONE
                activity.guideShown = true
                WelderexOcrPpModule.openPhotoHmsTranslation(activity)
            }
        }
    }
}
