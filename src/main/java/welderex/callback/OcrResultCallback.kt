/*
 * Receives the photo-picker result and the text-recognition outcome for the OCR dialog. A picked
 * image is decoded and shown in the clip dialog. A successful recognition goes to the dialog's
 * result callback before the dialog closes, and a failure is logged and clears the loading flag.
 */
package welderex.callback

import android.net.Uri
import androidx.activity.result.ActivityResultCallback
import com.example.miaow.base.utils.decodeUriBitmap
import com.welderex.lib.ocr.OcrTextRecognitionDialogFragment
import com.welderex.log.api.WelderexLogApi
import com.huawei.hmf.tasks.OnFailureListener
import com.huawei.hmf.tasks.OnSuccessListener
import com.huawei.hms.mlsdk.text.MLText

class OcrResultCallback(private val fragment: OcrTextRecognitionDialogFragment): ActivityResultCallback<Uri?>,
    OnSuccessListener<Any>, OnFailureListener {
    override fun onActivityResult(result: Uri?) {
        // Callback is invoked after the user selects a media item or closes the
        // photo picker.
        val uri = result as Uri?
        if (uri != null) {
            // The fragment must still have a context, be added, and be neither detached nor being
            // removed before a dialog is shown on it.
            if (fragment.context != null && fragment.isAdded && !fragment.isDetached && !fragment.isRemoving) {
                fragment.showPictureClipDialog(fragment.context?.let { decodeUriBitmap(it, uri) })
            }
        } else {
            WelderexLogApi.info("PhotoPicker", "No media selected")
        }
    }

    override fun onSuccess(value: Any?) {
        // 识别数据
        val mLText = value as MLText?
        if (fragment.resultCallback != null) {
            fragment.resultCallback?.invoke(mLText!!)
        }
        // Runs whether or not a result callback is set.
        fragment.dismiss()
    }

    override fun onFailure(e: Exception) {
        // 识别失败
        WelderexLogApi.eLog("OCR Analyze failed: ${e.message}")
        // postValue lets this run off the main thread.
        fragment.viewModel.loading.postValue(false)
    }
}
