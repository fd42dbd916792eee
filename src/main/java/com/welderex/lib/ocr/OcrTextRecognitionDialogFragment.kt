/*
 * Shows a full-screen back-camera preview once camera permission is granted, and turns a photo
 * from the shutter or an image from the gallery into recognized text. A shutter capture goes
 * through TakePhotoCallback into showPictureClipDialog, and the clipped bitmap is passed to the
 * HMS analyzer, whose success and failure both go to OcrResultCallback. Both paths share
 * viewModel's loading and cameraMode flags. Camera setup in checkCameraPermission fills
 * imageCapture and camera. Until that runs, the shutter and the flashlight buttons do nothing.
 */
package com.welderex.lib.ocr

import android.Manifest
import android.graphics.Bitmap
import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import com.welderex.framework.api.WelderexAppPermissionApi
import com.welderex.framework.base.AppBaseViewBindingDialogFragment
import com.welderex.framework.base.AppDispatcherActivity
import com.welderex.framework.repo.extension.showFragmentToast
import com.welderex.lib.welderex_lib_ocr_recognition.R
import com.welderex.lib.welderex_lib_ocr_recognition.databinding.FragmentPhotoRecognizeBinding
import com.welderex.lib.ocr.api.WelderexOcrPpModule
import com.welderex.lib.ocr.api.HmsAnalyzerBuilder
import com.welderex.lib.ocr.vm.PhotoEditViewModel
import com.welderex.lib.ocr.widget.clip.dialog.PictureClipCallback
import com.welderex.lib.ocr.widget.clip.dialog.PictureClipDialog
import com.welderex.log.api.WelderexLogApi
import com.huawei.hms.mlsdk.common.MLFrame
import com.huawei.hms.mlsdk.text.MLText
import welderex.callback.OcrResultCallback
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class OcrTextRecognitionDialogFragment :
    AppBaseViewBindingDialogFragment<FragmentPhotoRecognizeBinding>() {

    override fun getDialogSize() = Triple(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 0.5f)

    /**
     * Set when camera setup builds the use cases and reset to null if binding fails. While it is
     * null, takePhoto returns without capturing.
     */
    internal var imageCapture: ImageCapture? = null
    /**
     * Null until bindToLifecycle succeeds. While it is null, toggleFlashlight is a no-op.
     */
    internal var camera: Camera? = null
    /**
     * Assigned in onCreate and shut down in onDestroy. Touching it before onCreate throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var cameraExecutor: ExecutorService
    /**
     * Holds the most recent clipped bitmap so onDestroy can recycle it.
     */
    private var currentBitmap: Bitmap? = null
    /**
     * Mirrors the torch state. It flips only when the bound camera reports a flash unit.
     */
    internal var flashOn = false

    /**
     * Built on first access. Because onDestroy calls stop() on it, the analyzer is created at
     * teardown even if no image was ever recognized.
     */
    private val ocrAnalyzer by lazy {
        HmsAnalyzerBuilder.initOcrModel()
    }

    internal val viewModel: PhotoEditViewModel by viewModels()

    override fun initView() {
        // Camera binding starts here, before the click listeners exist, and completes
        // asynchronously once the provider future resolves.
        checkCameraPermission()
        val vb = binding!!
        vb.vm = viewModel
        WelderexOcrPpModule.moduleThemeProvider
        vb.ivBack.setOnClickListener {
            dismiss()
        }

        vb.ivTakePicture.setOnClickListener {
            takePhoto()
        }
        vb.ivFlashlight.setOnClickListener {
            toggleFlashlight()
        }
        vb.ivGallery.setOnClickListener {
            // Restricts the picker to images. The chosen result is delivered to the
            // OcrResultCallback registered on pickMediaLauncher.
            pickMediaLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        cameraExecutor = Executors.newSingleThreadExecutor()
    }

    private fun takePhoto() {
        // Get a stable reference of the modifiable image capture use case
        val imageCapture = imageCapture ?: return
        // postValue applies the flag later on the main thread, so isRecognizing can still read
        // false right after this call.
        viewModel.loading.postValue(true)
        // Set up the listener for take photo
        imageCapture.takePicture(
            ContextCompat.getMainExecutor(requireContext()),
            TakePhotoCallback(this@OcrTextRecognitionDialogFragment))

    }

    override fun onViewReady() {

    }

    override fun onDestroy() {
        super.onDestroy()
        cameraExecutor.shutdown()
        currentBitmap?.recycle()
        try {
            // A failure while stopping the analyzer is only printed, so the rest of teardown has
            // already run.
            ocrAnalyzer.stop()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Switches the UI back to camera mode and clears both stored results. It leaves the loading
     * flag as it is.
     */
    internal fun resetCameraState() {
        viewModel.cameraMode.postValue(true)
        viewModel.currentTranslateResult = ""
        viewModel.currentRecognizeResult= null
    }

    // True from a clip until its recognition result or failure clears loading.
    internal val isRecognizing: Boolean get() = viewModel.loading.value == true

    // Drops the loading state of the running recognition and returns to the camera.
    internal fun cancelRecognition() {
        viewModel.loading.postValue(false)
        resetCameraState()
    }

    private fun checkCameraPermission() {
        // The cast throws ClassCastException if the host activity is not an AppDispatcherActivity.
        // Camera setup lives in the block passed last.
        WelderexAppPermissionApi.doSomethingWithCheckPermissionInActivity(activity as AppDispatcherActivity, Manifest.permission.CAMERA, 1003, {
            resetCameraState()
            val cameraProviderFuture = ProcessCameraProvider.getInstance(requireContext())
            // The listener runs on the main thread after the future completes, so get() returns
            // without blocking.
            cameraProviderFuture.addListener({
                val cameraProvider = cameraProviderFuture.get()

                // Preview
                val preview = Preview.Builder()
                    .build()
                    .also {
                        // If the view binding is already gone, the preview gets a null surface
                        // provider.
                        it.setSurfaceProvider(binding?.textureCamera?.surfaceProvider)
                    }

                // ImageCapture
                imageCapture = ImageCapture.Builder()
                    .setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
                    .build()


                // Select back camera as a default
                val cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA

                // unbindAll comes first because this block runs again after a clip error, and
                // binding the same use cases twice would throw. The owner is the fragment itself,
                // not its view lifecycle.
                try {
                    // Unbind use cases before rebinding
                    cameraProvider.unbindAll()

                    // Bind use cases to camera
                    camera = cameraProvider.bindToLifecycle(
                        this, cameraSelector, preview, imageCapture
                    )

                } catch(exc: Exception) {
                    // Clearing imageCapture disables the shutter after a failed bind. The toast is
                    // shown only while the fragment is still attached.
                    WelderexLogApi.error(logTag, exc.message)
                    imageCapture = null
                    if (isAdded) showFragmentToast("相机启动失败，请重试")
                }
            }, ContextCompat.getMainExecutor(requireContext()))
        })
    }

        internal var resultCallback:  Function1<MLText, Boolean>? = null

        // 用于处理图库图片选择的 ActivityResultLauncher
        internal val pickMediaLauncher = registerForActivityResult(
            ActivityResultContracts.PickVisualMedia(),
            OcrResultCallback(this)
        )

        /**
         * 显示图片裁剪对话框
         *
         * @param bitmap 需要裁剪的图片
         */
        fun showPictureClipDialog(bitmap: Bitmap?) {
            // A null bitmap is logged and dropped without opening the dialog.
            if (bitmap == null) {
                WelderexLogApi.error(logTag, "Bitmap is null")
                return
            }
            try {
                PictureClipDialog().apply {
                    this.bitmap = bitmap
                    show(
                        this@OcrTextRecognitionDialogFragment.childFragmentManager,
                        PictureClipDialog::class.java.canonicalName
                    )
                    this.callback = object : PictureClipCallback {
                        // Shows the clipped image, leaves camera mode, raises loading and keeps
                        // the bitmap for recycling. It then starts asynchronous recognition, with
                        // separate OcrResultCallback instances for success and failure.
                        override fun onClip(bitmap: Bitmap) {
                            // 将裁剪后的图片设置到编辑器
                            this@OcrTextRecognitionDialogFragment.binding!!.photoEditorView.setImageBitmap(bitmap)
                            viewModel.cameraMode.postValue(false)
                            viewModel.loading.postValue(true)
                            currentBitmap = bitmap
                            // 创建 MLFrame 并进行 OCR 识别
                            val mlFrame: MLFrame = MLFrame.fromBitmap(bitmap)
                            ocrAnalyzer.asyncAnalyseFrame(mlFrame)
                                .addOnSuccessListener(OcrResultCallback(this@OcrTextRecognitionDialogFragment))
                                .addOnFailureListener(OcrResultCallback(this@OcrTextRecognitionDialogFragment))
                        }

                        override fun onCancel() {
                            // 如果用户取消裁剪，恢复到相机预览模式
                            resetCameraState()
                        }
                    }

                }
            } catch (e: Exception) {
                // Any exception while creating or showing the clip dialog is logged and toasted.
                // The camera is then set up again through the permission check.
                WelderexLogApi.error(logTag, e.message)
                showFragmentToast("图片处理错误，请重新拍摄")
                checkCameraPermission()
            }
        }

        /**
         * 切换闪光灯状态
         */
        internal fun toggleFlashlight() {
            // Does nothing when no camera is bound or the camera has no flash unit.
            camera?.let {
                if (it.cameraInfo.hasFlashUnit()) {
                    flashOn = !flashOn
                    it.cameraControl.enableTorch(flashOn)
                    // The icon shows the action a tap would take, so the off icon appears while
                    // the torch is on.
                    if (flashOn) {
                        binding!!.ivFlashlight.setImageResource(R.drawable.ic_flash_off)
                    } else {
                        binding!!.ivFlashlight.setImageResource(R.drawable.ic_flash_on)
                    }
                }
            }
        }

}
