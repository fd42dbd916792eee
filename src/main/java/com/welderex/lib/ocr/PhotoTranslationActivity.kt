/*
 * Runs a camera-to-text flow: a Camera2 preview streams into a TextureView, a shutter tap captures
 * one JPEG into an ImageReader, and ImageSaver writes it to a timestamped file on a background
 * handler thread. The saved file is decoded with its rotation applied and shown in a crop dialog.
 * The cropped bitmap goes through the OCR model, the view model translates the recognized labels,
 * and each box corner is mapped through the ImageView matrix into view coordinates for the overlay
 * view. Camera callbacks write cameraDevice, captureSession and previewRequestBuilder, and the UI
 * reads them; LiveData in the view model (cameraMode, loading, flashLightMode) decides which views
 * are visible. The handler thread is created in onResume and ended in onPause, so capture and
 * saving only have a thread to run on between those two calls.
 */
package com.welderex.lib.ocr

import android.Manifest
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.Point
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CameraMetadata
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.TotalCaptureResult
import android.media.Image
import android.media.ImageReader
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.util.Log
import android.util.Size
import android.util.SparseIntArray
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import com.example.miaow.base.utils.decodeRotatedBitmap
import com.welderex.framework.api.WelderexAppFileApi
import com.welderex.framework.api.WelderexAppPermissionApi
import com.welderex.framework.base.AppBaseActivity
import com.welderex.framework.repo.extension.showContextToast
import com.welderex.framework.repo.io.api.AppStatisticBuilder
import com.welderex.lib.welderex_lib_ocr_recognition.R
import com.welderex.lib.welderex_lib_ocr_recognition.databinding.ActivityPhotoTranslationBinding
import com.welderex.lib.ocr.api.WelderexOcrPpModule
import com.welderex.lib.ocr.api.OcrSharedPreferenceApi
import com.welderex.lib.ocr.api.PaddleOcrModelBuilder
import com.welderex.lib.ocr.bean.OcrResult
import com.welderex.lib.ocr.callback.OcrRunCallback
import com.welderex.lib.ocr.vm.PhotoEditViewModel
import com.welderex.lib.ocr.widget.clip.dialog.PictureClipCallback
import com.welderex.lib.ocr.widget.clip.dialog.PictureClipDialog
import com.welderex.log.api.WelderexLogApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Semaphore
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

class PhotoTranslationActivity : AppBaseActivity() {
    internal val viewModel: PhotoEditViewModel by viewModels()
    private lateinit var ocr: OCR
    internal lateinit var mDataBinding: ActivityPhotoTranslationBinding
    private val constraintSet = ConstraintSet()
    private val cameraSemaphore: Semaphore = Semaphore(permits = 1, acquiredPermits = 0)
    private var cameraId: String? = null
    private var cameraDevice: CameraDevice? = null
    /**
     * Holds the repeating preview session; the flash observer resends its request through this
     * session.
     */
    internal var captureSession: CameraCaptureSession? = null
    /**
     * Kept after the preview starts so the flash observer can change FLASH_MODE on it and resend
     * it as the repeating request.
     */
    internal var previewRequestBuilder: CaptureRequest.Builder? = null
    /**
     * Set in openCamera to the first size the camera lists for SurfaceTexture output; onOpened
     * falls back to 0 for width and height while it is null.
     */
    private var previewSize: Size? = null
    /**
     * Non-null only between onResume (with camera permission) and onPause; camera callbacks and
     * image saving are posted here.
     */
    private var backgroundHandler: Handler? = null
    private var backgroundThread: HandlerThread? = null
    /**
     * A new path is generated on every takePicture; readerListener and the ImageSaver callback
     * read it to find the saved file.
     */
    private var imageUri: Uri? = null

    /**
     * The last cropped bitmap given to OCR; onClip recycles the one it replaces, and onDestroy
     * recycles the current one.
     */
    private var bitmap: Bitmap? = null

    /**
     * A new reader is created for each capture and the previous one is closed at that point.
     */
    private var imageReader: ImageReader? = null

    /**
     * Local flash toggle state, forwarded to the view model; updateCameraModeUI resets it to false
     * when camera mode is entered.
     */
    private var flashlightOn = false

    // The activity's own scope runs on Dispatchers.Main and is cancelled in onDestroy.
    private val uiMainScope: CoroutineScope get() = this

    /**
     * Launches with no extra context, so the block runs on the receiver scope's own dispatcher.
     */
    private fun CoroutineScope.launchLite(block: suspend CoroutineScope.() -> Unit) = launch(block = block)

    // Keeps the current orientation while loading, so a rotation cannot recreate the screen mid-scan.
    private fun lockScreen() { requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LOCKED }

    /**
     * Hands orientation back to the system once loading ends.
     */
    private fun unLockScreen() { requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED }

    /**
     * Boolean stored through the OcrSharedPreferenceApi delegate under the given key, reading
     * false until it is first written.
     */
    internal var tutorialShown: Boolean by OcrSharedPreferenceApi("00001", false)

    /**
     * Maps display rotation to the JPEG_ORIENTATION degrees set on the still capture; for example,
     * a display at ROTATION_90 writes 0 and ROTATION_0 writes 90.
     */
    private val ORIENTATIONS = SparseIntArray().apply {
        append(Surface.ROTATION_0, 90)
        append(Surface.ROTATION_90, 0)
        append(Surface.ROTATION_180, 270)
        append(Surface.ROTATION_270, 180)
    }

    /**
     * Registered as a field initializer because the Activity Result API needs registration before
     * the activity starts. On grant it calls ensureCameraPermission again, which now passes its
     * check and opens the camera; on denial nothing happens.
     */
    private val permissionLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { granted ->
            if (granted) {
                ensureCameraPermission()
            }
        }

    /**
     * Installed by onResume only when the TextureView has no surface yet, so the camera opens once
     * a surface exists for onOpened to use.
     */
    private val textureListener = object : TextureView.SurfaceTextureListener {
        override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
            // 界面可见后，打开摄像头
            openCamera()
        }

        // Size changes are ignored; the buffer size set in onOpened stays in effect.
        override fun onSurfaceTextureSizeChanged(
            surface: SurfaceTexture,
            width: Int,
            height: Int
        ) {
        }

        // Returning true lets the TextureView release the SurfaceTexture.
        override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean = true

        override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}
    }

    /**
     * Passed to CameraManager.openCamera with a null handler, so these callbacks arrive on the
     * looper of the thread that called openCamera. onOpened builds the preview session; the other
     * two close the device and clear the field so the next takePicture reopens it.
     */
    private val stateCallback = object : CameraDevice.StateCallback() {
        override fun onOpened(camera: CameraDevice) {
            cameraDevice = camera
            try {
                // When the TextureView has no surface, the device stays open but no preview
                // session is built.
                val surfaceTexture = mDataBinding.textureCamera.surfaceTexture
                if (surfaceTexture != null) {
                    // Makes the texture buffer match a size the camera reports for SurfaceTexture
                    // output, so the preview stream can be configured.
                    surfaceTexture.setDefaultBufferSize(
                        previewSize?.width ?: 0,
                        previewSize?.height ?: 0
                    )
                    val surface = Surface(surfaceTexture)
                    previewRequestBuilder =
                        cameraDevice?.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW)
                    previewRequestBuilder!!.addTarget(surface)
                    cameraDevice?.createCaptureSession(
                        mutableListOf(surface),
                        object : CameraCaptureSession.StateCallback() {
                            // Returns early when onDisconnected, onError or closeCamera has
                            // cleared the device before the session finished configuring.
                            override fun onConfigured(session: CameraCaptureSession) {
                                if (cameraDevice == null) {
                                    return
                                }
                                captureSession = session
                                if (cameraDevice == null) {
                                    WelderexLogApi.eLog("updatePreview error, return")
                                }
                                // CONTROL_MODE_AUTO lets the camera run its automatic exposure,
                                // focus and white-balance routines for the preview.
                                previewRequestBuilder!![CaptureRequest.CONTROL_MODE] =
                                    CameraMetadata.CONTROL_MODE_AUTO
                                try {
                                    // The repeating request keeps frames flowing into the
                                    // TextureView until the session is replaced or the device
                                    // closes; failures are only printed.
                                    captureSession!!.setRepeatingRequest(
                                        previewRequestBuilder!!.build(),
                                        null,
                                        backgroundHandler
                                    )
                                } catch (e: CameraAccessException) {
                                    e.printStackTrace()
                                } catch (e: IllegalStateException) {
                                    e.printStackTrace()
                                }
                            }

                            override fun onConfigureFailed(session: CameraCaptureSession) {}
                        },
                        null
                    )
                }
            } catch (e: CameraAccessException) {
                e.printStackTrace()
            }
        }

        // Clearing the field makes takePicture reopen the camera instead of using a dead device.
        override fun onDisconnected(camera: CameraDevice) {
            camera.close()
            cameraDevice = null
        }

        override fun onError(camera: CameraDevice, error: Int) {
            camera.close()
            cameraDevice = null
        }
    }
    /**
     * Runs on backgroundHandler, because takePicture registers it there. It posts an ImageSaver,
     * and the ImageSaver callback checks the file size. An empty file leads to a fresh permission
     * check and camera open, then a retry of takePicture after 300 ms. A non-empty file is handed
     * to the crop dialog on the UI thread.
     */
    private val readerListener = ImageReader.OnImageAvailableListener { reader ->
        WelderexLogApi.info(TAG, "开始存照片：" + System.currentTimeMillis())
        try {
            // The reader holds at most one image, so this takes the single captured still.
            val image = reader.acquireLatestImage()
            backgroundHandler?.post(
                ImageSaver(
                    image,
                    File(imageUri?.path ?: "")
                ) {
                    imageUri?.let { uri ->
                        if (WelderexAppFileApi.getFileSize(uri.path) <= 0L) {
                            ensureCameraPermission()
                            // If the camera is not open yet when the retry runs, takePicture only
                            // calls openCamera and returns without capturing.
                            backgroundHandler?.postDelayed(Runnable { takePicture() }, 300)
                        } else {
                            // The dialog and views can only be touched on the main thread, while
                            // this callback runs on the handler thread.
                            runOnUiThread { loadFullSizeImage(this, uri) }
                            WelderexLogApi.info(TAG, "图片加载完成:" + System.currentTimeMillis())
                        }
                    }
                }
            )
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
    /**
     * Closes the camera once the single still completes, which stops the preview; a later
     * takePicture or ensureCameraPermission opens it again.
     */
    private val captureListener = object : CameraCaptureSession.CaptureCallback() {
        override fun onCaptureCompleted(
            session: CameraCaptureSession,
            request: CaptureRequest,
            result: TotalCaptureResult
        ) {
            super.onCaptureCompleted(session, request, result)
            closeCamera()
        }
    }

    /**
     * The binding is inflated before initViews and initData3 because both read mDataBinding.
     * ensureCameraPermission runs last, after the observers exist, so its cameraMode post updates
     * the UI.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mDataBinding = ActivityPhotoTranslationBinding.inflate(layoutInflater)
        mDataBinding.lifecycleOwner = this
        setContentView(mDataBinding.root)

        // 防止点击键盘返回默认的finish行为
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
            }
        })
        // Records a statistics label each time the screen is created.
        AppStatisticBuilder.getInstance().addLabel2("app_213")
        initViews()
        initData3()
        ensureCameraPermission()
    }

    /**
     * Frees the last cropped bitmap and the capture reader before the activity is torn down.
     */
    override fun onDestroy() {
        bitmap?.recycle()
        imageReader?.close()
        imageReader = null
        super.onDestroy()
    }

    /**
     * The handler thread is quit and joined first, so no posted camera or save work runs after
     * pause; then the device is closed. If the join is interrupted, the thread and handler fields
     * keep their old values.
     */
    override fun onPause() {
        backgroundThread?.quitSafely()
        try {
            backgroundThread?.join()
            backgroundThread = null
            backgroundHandler = null
        } catch (e: InterruptedException) {
            e.printStackTrace()
        }
        closeCamera()
        super.onPause()
    }

    /**
     * Clears loading so a scan interrupted by pause doesn't leave the overlay up and the
     * orientation locked. Without camera permission no handler thread is created, and
     * backgroundHandler stays null.
     */
    override fun onResume() {
        super.onResume()
        viewModel.loading.postValue(false)
        if (WelderexAppPermissionApi.isPermissionGranted(Manifest.permission.CAMERA)) {
            // 启动后台线程
            WelderexLogApi.error(TAG, "onResume")
            backgroundThread = HandlerThread("Camera Background")
            backgroundThread!!.start()
            backgroundHandler = backgroundThread?.looper?.let { Handler(it) }
            // When returning from pause the surface usually still exists, so the camera opens at
            // once; otherwise textureListener opens it later.
            if (mDataBinding.textureCamera.isAvailable) {
                // 界面已可用，直接打开摄像头
                openCamera()
            } else {
                mDataBinding.textureCamera.surfaceTextureListener = textureListener
            }
        }
    }

    /**
     * Shared entry point for the first open, the permission callback and the retry paths. Without
     * permission it starts the system request and returns, and permissionLauncher calls back into
     * this method on grant. With permission it switches the UI to camera mode and opens the
     * camera.
     */
    fun ensureCameraPermission() {
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.CAMERA
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            permissionLauncher.launch(Manifest.permission.CAMERA)
            return
        }
        viewModel.cameraMode.postValue(true)
        openCamera()
    }

    /**
     * Always uses the first id in cameraIdList and the first SurfaceTexture output size. Opening
     * is asynchronous: the device arrives later in stateCallback.onOpened, so cameraDevice is
     * still unchanged when this returns.
     */
    fun openCamera() {
        val manager = getSystemService(CAMERA_SERVICE) as CameraManager
        Log.e(TAG, "is camera open")
        try {
            // 获取可用的摄像头ID
            val id = manager.cameraIdList[0] ?: return
            cameraId = id
            val characteristics = manager.getCameraCharacteristics(id)
            val map = checkNotNull(characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP))
            // 配置预览尺寸，注意TextureView没有OutputSize的定义，只能用SurfaceTexture
            previewSize = map.getOutputSizes(SurfaceTexture::class.java)[0]
            // 打开摄像头
            manager.openCamera(cameraId!!, stateCallback, null)
        } catch (e: CameraAccessException) {
            e.printStackTrace()
        }
        Log.e(TAG, "openCamera X")
    }

    /**
     * Synchronized on the activity because the shutter click runs it on the main thread and the
     * retry in readerListener runs it on the handler thread. When the device is closed, as it is
     * after every completed capture, it only reopens the camera and returns, so another call is
     * needed to capture.
     */
    @Synchronized
    fun takePicture() {
        if (cameraDevice == null) {
            WelderexLogApi.info(TAG, "cameraDevice is null")
            openCamera()
            return
        }
        // Each capture gets a unique name built from the storage path, "image/" and the current
        // milliseconds.
        imageUri =
            Uri.parse(
                WelderexAppFileApi.getFileStoragePath("image/") + System.currentTimeMillis() + ".png"
            )
        val manager = getSystemService(CAMERA_SERVICE) as CameraManager
        try {
            // 获取指定摄像头的特性
            val characteristics = manager.getCameraCharacteristics(cameraId.toString())
            // 支持的STREAM CONFIGURATION
            val map =
                characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)
            // 取不到JPEG输出尺寸时使用默认尺寸
            val jpegSizes: Array<Size>? = map!!.getOutputSizes(ImageFormat.JPEG)
            // The 640x480 default only applies when the camera reports no JPEG sizes; otherwise
            // the first reported size is used.
            var width = 640
            var height = 480
            if (jpegSizes != null && 0 < jpegSizes.size) {
                width = jpegSizes[0].width
                height = jpegSizes[0].height
            }
            // 创建ImageReader
            val reader = ImageReader.newInstance(width, height, ImageFormat.JPEG, 1)
            // Closing the previous reader releases its surface before the field is replaced.
            imageReader?.close()
            imageReader = reader
            // 输出目标：ImageReader与预览
            val outputSurfaces: MutableList<Surface> = ArrayList(2)
            outputSurfaces.add(reader.surface)
            outputSurfaces.add(Surface(mDataBinding.textureCamera.surfaceTexture))
            // The listener is posted on backgroundHandler; while that is null, it runs on the
            // looper of the calling thread.
            reader.setOnImageAvailableListener(readerListener, backgroundHandler)
            // 设置参数
            val captureBuilder =
                cameraDevice?.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE)
            captureBuilder?.addTarget(reader.surface)
            // 设置自动控制模式
            captureBuilder?.set(
                CaptureRequest.CONTROL_MODE,
                CameraMetadata.CONTROL_MODE_AUTO
            )
            // 根据设备方向计算图片的正确方向
            val rotation = windowManager.defaultDisplay.rotation
            captureBuilder?.set(
                CaptureRequest.JPEG_ORIENTATION,
                ORIENTATIONS[rotation]
            )

            // 创建会话拍照
            cameraDevice?.createCaptureSession(
                outputSurfaces,
                object : CameraCaptureSession.StateCallback() {
                    // Issues exactly one still capture; captureListener closes the camera once it
                    // completes.
                    override fun onConfigured(session: CameraCaptureSession) {
                        try {
                            captureBuilder?.build()?.let {
                                session.capture(it, captureListener, backgroundHandler)
                            }
                        } catch (e: CameraAccessException) {
                            e.printStackTrace()
                        } catch (e: IllegalStateException) {
                            e.printStackTrace()
                        }
                    }

                    override fun onConfigureFailed(session: CameraCaptureSession) {}
                },
                backgroundHandler
            )
        } catch (e: CameraAccessException) {
            e.printStackTrace()
            ensureCameraPermission()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    /**
     * Does nothing when the device is already closed. Closing the device also ends any session on
     * it; the reader is not closed here. Any exception is logged instead of thrown.
     */
    fun closeCamera() {
        try {
            cameraDevice?.run {
                close()
                cameraDevice = null
            }
        } catch (e: Exception) {
            WelderexLogApi.exception(TAG, e)
        }
    }

    /**
     * No layout id is returned because onCreate sets the content view from the binding.
     */
    override fun getLayoutId() = 0

    /**
     * The OCR model is built here, before any crop can reach onClip, which uses ocr. The flash
     * observer writes FLASH_MODE into the stored preview builder and resends it on the current
     * session. When there is no builder or session yet, nothing is sent.
     */
    override fun initData3() {
        ocr = PaddleOcrModelBuilder.initOcrModel(this)
        viewModel.failHint.observe(this) { if (it) showContextToast(getString(R.string.ocr_fail_hint)) }
        viewModel.loading.observe(this, ::updateLoadingUI)
        viewModel.cameraMode.observe(this, ::updateCameraModeUI)
        viewModel.flashLightMode.observe(this) { on ->
            previewRequestBuilder?.set(CaptureRequest.FLASH_MODE, if (on) CaptureRequest.FLASH_MODE_TORCH else CaptureRequest.FLASH_MODE_OFF)
            try {
                previewRequestBuilder?.build()?.let { captureSession?.setRepeatingRequest(it, null, backgroundHandler) }
            } catch (e: CameraAccessException) {
                e.printStackTrace()
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            }
        }
        //清理缓存文件
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            WelderexAppFileApi.clearFileDir(WelderexAppFileApi.getFileStoragePath("image/"))
        }
    }

    override fun initViews() {
        val photoEditorView: ImageView = findViewById(R.id.photoEditorView)
        val rootView = mDataBinding.rootView

        mDataBinding.run {
            vm = viewModel
            ivBack.setOnClickListener { finish() }
            ivTakePicture.setOnClickListener { takePicture() }
            // 切换显示识别结果与原图
            ivSwitchCompare.setOnClickListener {
                pointsTextView.visibility =
                    if (pointsTextView.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            }
            // Only flips the local flag and informs the view model; the flashLightMode observer in
            // initData3 applies it to the camera.
            ivFlashlight.setOnClickListener {
                flashlightOn = !flashlightOn
                if (flashlightOn) {
                    viewModel.openFlashLightMode()
                } else {
                    viewModel.closeFlashLightMode()
                }
            }
            // An empty listener makes the loading overlay consume taps, so controls beneath it
            // cannot be pressed during a scan.
            scanLoading.setOnClickListener { }
        }
    }

    /**
     * While OCR runs it hides the back button and locks orientation, and it restores both when
     * loading ends; the change is launched on the activity's main scope.
     */
    private fun updateLoadingUI(isLoading: Boolean) {
        uiMainScope.launchLite {
            if (isLoading) {
                mDataBinding.scanLoading.visibility = View.VISIBLE
                mDataBinding.ivBack.setVisibility(View.GONE)
                lockScreen()
            } else {
                mDataBinding.scanLoading.visibility = View.GONE
                mDataBinding.ivBack.setVisibility(View.VISIBLE)
                unLockScreen()
            }
        }
    }

    /**
     * True shows the camera views and shutter, and false shows the photo and the overlay. Nothing
     * changes without camera permission, including the flash reset below.
     */
    private fun updateCameraModeUI(isLoading: Boolean) {
        if (WelderexAppPermissionApi.isPermissionGranted(Manifest.permission.CAMERA).not()) {
            return
        }
        uiMainScope.launchLite {
            if (isLoading) {
                mDataBinding.ivBack.setVisibility(View.GONE)
                mDataBinding.ivTakePicture.setVisibility(View.VISIBLE)
                mDataBinding.scanLoading.visibility = View.GONE
                mDataBinding.photoEditorView.visibility = View.GONE
                mDataBinding.pointsTextView.visibility = View.GONE
                mDataBinding.textureCamera.visibility = View.VISIBLE
                mDataBinding.ivFlashlight.visibility = View.VISIBLE
            } else {
                mDataBinding.ivTakePicture.setVisibility(View.GONE)
                mDataBinding.ivBack.setVisibility(View.VISIBLE)
                mDataBinding.photoEditorView.visibility = View.VISIBLE
                mDataBinding.pointsTextView.visibility = View.VISIBLE
                mDataBinding.textureCamera.visibility = View.GONE
                mDataBinding.ivFlashlight.visibility = View.GONE
            }
        }

        // The flash is always switched off on entering camera mode, and flashlightOn is reset to match.
        if (isLoading) {
            flashlightOn = false
            viewModel.closeFlashLightMode()
        }
    }

    /**
     * Decodes the saved file with its rotation applied and shows it in the crop dialog; if
     * decoding returns null, the dialog is shown without a bitmap. The callback is set right after
     * show, and the dialog is added asynchronously, so it is in place before the user can crop. An
     * IOException shows a toast and returns to camera mode.
     */
    private fun loadFullSizeImage(host: PhotoTranslationActivity, uri: Uri) {
        try {
            val pictureClipDialog = PictureClipDialog()
            val originBitmap = host.decodeRotatedBitmap(uri.path.toString())
            if (originBitmap != null) {
                pictureClipDialog.bitmap = originBitmap
            }
            pictureClipDialog.show(
                supportFragmentManager,
                PictureClipDialog::class.java.canonicalName
            )
            pictureClipDialog.callback = object : PictureClipCallback {
                override fun onCancel() {
                }

                // Switches to result mode with loading on, then replaces the stored bitmap. The
                // old one is recycled only when it is a different instance, so a bitmap that is
                // still displayed and passed to OCR is never recycled.
                override fun onClip(clipped: Bitmap) {
                    mDataBinding.photoEditorView.setImageBitmap(clipped)
                    viewModel.cameraMode.postValue(false)
                    viewModel.loading.postValue(true)
                    val previous = bitmap
                    bitmap = clipped
                    if (previous !== clipped) {
                        previous?.recycle()
                    }
                    ocr.run(clipped, object : OcrRunCallback {
                        // Notifies the module-level listener if one is set, shows the failure hint
                        // and clears loading.
                        override fun onFail(throwable: Throwable) {
                            WelderexOcrPpModule.photoTextSearchListener?.onOcrFail()
                            viewModel.showOcrFailHint()
                            viewModel.loading.postValue(false)
                        }

                        // Loading is cleared as soon as translateLabels returns, whether or not
                        // its callback has run by then.
                        override fun onSuccess(result: OcrResult) {
                            val imgWithBox = result.imgWithBox
                            val runTime = result.inferenceTime
                            result.outputRawResult
                            val labels = ocr.wordLabels
                            viewModel.translateLabels(result.outputRawResult, labels) {
                                // OCR坐标基于图片，需要通过ImageView的矩阵映射为显示区域坐标
                                result.outputRawResult = ArrayList(it)
                                for (res in result.outputRawResult) {
                                    val points: MutableList<Point> = res.points
                                    val fixedPoints: MutableList<Point> = ArrayList(points.size)
                                    for (point in points) {
                                        val photoEditorView = mDataBinding.photoEditorView
                                        // The ImageView matrix maps bitmap pixels to view pixels.
                                        // With a scale of 0.5 and a translation of (0, 100), the
                                        // image point (200, 400) becomes (100, 300). The mapping
                                        // is correct because the view shows this same clipped
                                        // bitmap.
                                        val matrix: Matrix = photoEditorView.getImageMatrix()
                                        val drawable = photoEditorView.getDrawable()
                                        val drawableWidth = drawable.getIntrinsicWidth()
                                        val drawableHeight = drawable.getIntrinsicHeight()
                                        val viewWidth = photoEditorView.getWidth()
                                        val viewHeight = photoEditorView.getHeight()
                                        val mapped = floatArrayOf(
                                            point.x.toFloat(), point.y.toFloat()
                                        )
                                        matrix.mapPoints(mapped)
                                        // toInt truncates toward zero, so each mapped corner is
                                        // rounded down to whole view pixels.
                                        fixedPoints.add(Point(mapped[0].toInt(), mapped[1].toInt()))
                                    }
                                    res.fixedPoints = fixedPoints
                                }
                                // The overlay gets the translated results with view-space corners,
                                // then invalidate forces a redraw and it is made visible.
                                mDataBinding.pointsTextView.setResults(result.outputRawResult)
                                mDataBinding.pointsTextView.invalidate()
                                mDataBinding.pointsTextView.setVisibility(View.VISIBLE)
                            }

                            WelderexLogApi.error(TAG, "识别耗时：$runTime")
                            viewModel.loading.postValue(false)

                        }

                    })
                }
            }
        } catch (err: IOException) {
            WelderexLogApi.error(TAG, err.message)
            showContextToast("图片不存在，请重新拍摄")
            ensureCameraPermission()
        }
    }

    /**
     * Runnable posted on the background handler that copies the captured still to the file. It
     * always closes the image and calls the callback, even when writing fails. The caller then
     * detects the failure by an empty file size.
     */
    class ImageSaver(
        private val mImage: Image,
        private val file: File,
        private val callback: () -> Unit
    ) : Runnable {

        override fun run() {
            // For a JPEG reader the whole compressed image is in plane 0, so its remaining bytes
            // are written as they are.
            val buffer = mImage.planes[0].buffer
            val bytes = ByteArray(buffer.remaining())
            buffer.get(bytes)
            var output: FileOutputStream? = null
            try {
                output = FileOutputStream(file)
                output.write(bytes)
            } catch (e: IOException) {
                e.printStackTrace()
            } finally {
                // Closing the image returns it to the reader, which holds only one image at a
                // time.
                mImage.close() // 资源回收
                try {
                    output?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                WelderexLogApi.info("PhotoEditActivity", "存照片完成：" + System.currentTimeMillis())
                // The callback runs on the handler thread after the stream is closed, so the file
                // size it checks is final.
                callback()
            }
        }
    }
}
