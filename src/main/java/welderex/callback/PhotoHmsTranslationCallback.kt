/*
 * Acts as one callback for the HMS photo translation activity, covering text recognition success,
 * failures from both the HMS and Google task APIs, and activity results. Recognised text is
 * reduced to high-confidence data by the view model and passed to the activity, while any failure
 * returns it to the camera.
 */
package welderex.callback

import android.net.Uri

import androidx.activity.result.ActivityResultCallback

import com.welderex.lib.ocr.PhotoHmsTranslationActivity
import com.welderex.log.api.WelderexLogApi
import com.huawei.hmf.tasks.OnFailureListener
import com.huawei.hmf.tasks.OnSuccessListener
import com.huawei.hms.mlsdk.text.MLText

class PhotoHmsTranslationCallback(
    private val activity: PhotoHmsTranslationActivity,
    private val kind: Int,
) : OnSuccessListener<MLText>, OnFailureListener,
    ActivityResultCallback<Any?>, com.google.android.gms.tasks.OnFailureListener {
    override fun onFailure(e: Exception) {
        activity.resetToCamera()
    }

    /**
     * Kind 3 treats the result as a picked image Uri. Other kinds treat it as a Boolean and reset
     * to the camera only when it is true.
     */
    override fun onActivityResult(it: Any?) {
        if (kind == 3) {
            val it = it as Uri?
            if (it != null) {
                activity.loadFullSizeImage(it)
            } else {
                WelderexLogApi.info("PhotoPicker", "No media selected")
            }
        } else {
            val it = it as Boolean
            if (it) {
                activity.resetToCamera()
            }
        }
    }

    override fun onSuccess(result: MLText) {
        val it = result
        val viewModel = activity.viewModel
        val data = viewModel.getHighConfidenceHmsData(it)
        activity.handleOcrResult(data)
    }
}
