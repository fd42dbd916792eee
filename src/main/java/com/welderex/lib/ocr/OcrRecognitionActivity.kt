/*
 * Runs an OCR demo screen: it takes a photo, triggers model loading and recognition, and shows the
 * result as text plus an annotated image. onCreate inflates the binding, creates the OCR instance
 * and only then wires the views, so mDataBinding and ocr are set before any listener is attached.
 * The three buttons share OcrClickListener and are told apart by index. Camera capture writes to a
 * FileProvider URI kept in photoUri, and both launcher results go to OcrActivityResultCallback.
 * syncStartRecognize passes selectedBitmap to ocr.run and formats each raw result entry into the
 * result text.
 */
package com.welderex.lib.ocr

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.util.Log
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import com.welderex.framework.base.AppBaseActivity
import com.welderex.framework.base.AppBaseApplication
import com.welderex.lib.welderex_lib_ocr_recognition.databinding.ActivityOcrRecognitionBinding
import com.welderex.lib.ocr.bean.OcrResult
import com.welderex.lib.ocr.callback.OcrRunCallback
import welderex.callback.OcrActivityResultCallback
import welderex.callback.OcrClickListener
import welderex.callback.VoiceTouchListener
import java.io.File

class OcrRecognitionActivity : AppBaseActivity() {

    companion object {
        const val DEFAULT_STATE = 0
    }

    /**
     * Assigned in onCreate; reading it earlier throws because the property is lateinit.
     */
    lateinit var ocr: OCR
    /**
     * While this is null, recognition only updates the status text.
     */
    var selectedBitmap: Bitmap? = null

    /**
     * Keeps the capture target URI after takePhoto returns.
     */
    var photoUri: Uri? = null


    /**
     * initViews configures it as a 50-unit-wide, round-capped red stroke.
     */
    val paint = Paint()
    val marks = ArrayList<Point>()
    /**
     * Registered in a property initializer, which runs while the activity is constructed and
     * before it starts, as the Activity Result API requires.
     */
    val requestPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission(), OcrActivityResultCallback(
            this, 0
        )
    )
    /**
     * Shares the callback class with the permission launcher and differs only by the index passed,
     * 1 here and 0 there.
     */
    val takePictureLauncher = registerForActivityResult(
        ActivityResultContracts.TakePicture(), OcrActivityResultCallback(
            this, 1
        )
    )

    lateinit var mDataBinding: ActivityOcrRecognitionBinding

    override fun initData3() {
    }

    override fun getLayoutId(): Int {
        // Returns 0, so no layout resource is supplied here; the content view comes from the
        // binding set in onCreate.
        return DEFAULT_STATE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The elvis return is reached only if inflate yields null, and it then skips
        // setContentView, OCR creation and initViews.
        mDataBinding = ActivityOcrRecognitionBinding.inflate(layoutInflater)
            ?: return
        setContentView(getActivityBinding().root)
        // Built before initViews, so ocr is already set when the listeners are attached.
        ocr = OCR(this@OcrRecognitionActivity)
        // 初始化函数
        initViews()

    }

    override fun initViews() {

        paint.color = Color.RED
        paint.strokeWidth = 50F
        paint.strokeCap = Paint.Cap.ROUND
        paint.style = Paint.Style.STROKE

        getActivityBinding().apply {

            takePhotoBtn.setOnClickListener(OcrClickListener(this@OcrRecognitionActivity, 0))
            initModelBtn.setOnClickListener(OcrClickListener(this@OcrRecognitionActivity, 1))
            startModelBtn.setOnClickListener(OcrClickListener(this@OcrRecognitionActivity, 2))

            val zoomImageAttacher = zoomImageView.attacher
            zoomImageAttacher.zoomable = true
            zoomImageAttacher.update()
            // The touch listener gets both the activity and this binding, with index 1.
            fullCanvas.setOnTouchListener(VoiceTouchListener(this@OcrRecognitionActivity, this, 1))


        }
    }

    fun syncStartRecognize() {
        getActivityBinding().resultText.text = "开始识别"
        // With no selected bitmap, the text still shows the start message but no recognition runs.
        selectedBitmap?.also {
            ocr.run(it,
                object : OcrRunCallback {
                    override fun onSuccess(result: OcrResult) {
                        val outputResult = result.simpleText
                        val outputImage = result.imgWithBox
                        val ocrResultModelList = result.outputRawResult
                        val inferenceTime = result.inferenceTime

                        var resultStr = ""
                        // 显示运行结果
                        resultStr = "识别文字=" + "\n" + outputResult
                        resultStr += "\n识别时间=$inferenceTime ms"
                        resultStr += "\n更多信息=" + "\n"
                        val labelFlags = ocr.wordLabels
                        // Each wordIndex value indexes into ocr.wordLabels; the resolved labels
                        // are only logged, while the text gets the raw index list.
                        for (idx in ocrResultModelList.indices) {
                            for (index in ocrResultModelList[idx].wordIndex) {
                                Log.i(
                                    TAG, "onSuccess: text = ${labelFlags[index]}"
                                )
                            }
                            val entry = ocrResultModelList[idx]
                            // For example, the first entry starts with "0: " and then gives its
                            // direction, its confidences, its word indices and its points, ending
                            // in a newline.
                            resultStr += "$idx: "
                            resultStr += "文字方向：" + entry.clsLabel + "；"
                            resultStr += "文字方向置信度：" + entry.clsConfidence + "；"
                            resultStr += "识别置信度 " + entry.confidence + "；"
                            resultStr += "文字索引位置 " + entry.wordIndex + "；"
                            resultStr += "文字位置：" + entry.points + "\n"
                        }
                        // Set after the loop so the view gets the full text in a single update.
                        getActivityBinding().resultText.text = resultStr
                        getActivityBinding().resultImg.setImageBitmap(outputImage)
                    }

                    override fun onFail(e: Throwable) {
                        // Shows the throwable's toString on screen, while the full stack trace
                        // goes to the log.
                        getActivityBinding().resultText.text = "识别失败：$e"
                        Log.e(TAG, "onFail: 识别失败！", e)
                    }
                })

        }
    }

    fun takePhoto() {
        // A temp PNG is created in the external cache when storage is
        // mounted, otherwise in the internal cache. The authority string must match the
        // FileProvider declared for this package.
        val photoFile: File = File.createTempFile(
                "tmp_image_file", ".png", if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()
            ) externalCacheDir else cacheDir
        )
        photoFile.createNewFile()

        // The content URI lets the camera app write into this private cache file.
        photoUri = FileProvider.getUriForFile(
            this,
            AppBaseApplication.getInstance().packageName + ".provider",
            photoFile
        )

    // TakePicture returns only a success flag, so the captured image has to be read back from
    // photoUri.
    takePictureLauncher.launch(photoUri!!)

}

/**
 * Valid only after onCreate has assigned mDataBinding; calling it earlier throws because the
 * property is lateinit.
 */
fun getActivityBinding(): ActivityOcrRecognitionBinding {
    return mDataBinding
}

}
