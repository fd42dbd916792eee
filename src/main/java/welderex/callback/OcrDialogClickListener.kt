/*
 * Handles taps in the OCR dialog by a fixed action. Action 0 closes the dialog when camera mode is
 * on and otherwise resets the camera state, 1 captures a photo, and any other value toggles the
 * flashlight.
 */
package welderex.callback

import android.view.View
import com.welderex.framework.base.AppBaseActivity
import com.welderex.lib.ocr.OcrTextRecognitionDialogFragment
import com.welderex.lib.ocr.TakePhotoCallback
import com.welderex.lib.ocr.api.WelderexOcrPpModule
import com.welderex.lib.ocr.bean.TranslationRequestType

/**
 * 图片识别弹窗的点击事件监听
 */
class OcrDialogClickListener(private val fragment: OcrTextRecognitionDialogFragment,private val action:Int): View.OnClickListener {
    override fun onClick(v: View?) {
        when(action){
            0->{//关闭弹窗或切换拍照模式
                if (fragment.viewModel.cameraMode.value == true) {
                    fragment.dismiss()
                } else {
                    fragment.resetCameraState()
                }
            }
            1->{//拍照
                // Capture is blocked only when a translation listener exists and its auth check
                // returns false; with no listener the photo is taken.
                if (WelderexOcrPpModule.translationListener?.onUserAuthCheck(fragment.activity as AppBaseActivity,TranslationRequestType.OCR) == false){
                    return
                }
                // Nothing happens when imageCapture is null; otherwise TakePhotoCallback receives
                // the result on cameraExecutor.
                fragment.imageCapture?.takePicture(fragment.cameraExecutor, TakePhotoCallback(fragment))
            }
            else->{//切换闪光灯模式
                fragment.toggleFlashlight()
            }
        }
    }
}
