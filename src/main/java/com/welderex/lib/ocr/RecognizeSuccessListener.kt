/*
 * On a successful recognition task, this frees the OCR bitmap and hides loading. It then either
 * reports failure when no text blocks came back, or passes each block's text, with newlines turned
 * into spaces, to the registered search listener.
 */
package com.welderex.lib.ocr

import com.welderex.lib.ocr.api.WelderexOcrPpModule
import com.huawei.hmf.tasks.OnSuccessListener
import com.huawei.hms.mlsdk.text.MLText

internal class RecognizeSuccessListener(private val activity: PhotoEditorActivity) :
    OnSuccessListener<Any?> {

    override fun onSuccess(task: Any?) {
        task as MLText

        activity.ocrBitmap?.recycle()
        activity.viewModel.loading.postValue(false)

        if (task.blocks.isNullOrEmpty()) {
            activity.showOcrFail()
        } else {
            WelderexOcrPpModule.photoTextSearchListener?.onTextHmsResult(
                activity,
                task.blocks.map { it.stringValue.replace("\n", " ") },
                SyncStartRecognizeAction(activity)
            )
        }
    }
}
