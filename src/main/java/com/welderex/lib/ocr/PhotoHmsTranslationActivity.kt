/*
 * Runs a camera-and-gallery text translation screen. onResume starts a background HandlerThread
 * and opens the first Camera2 device, and stateCallback starts a repeating preview on the
 * TextureView. takePicture replaces that preview with a one-shot JPEG session whose ImageReader
 * hands the frame to ImageSaver, and the saved file then goes through loadFullSizeImage into a
 * crop dialog. The cropped bitmap feeds startRecognize, which picks the MLFrame analyzer or an ML
 * Kit recognizer and passes the text blocks to the view model for translation. openCamera must run
 * before takePicture because it fills previewSize, outputSizes and sensorOrientation, and the view
 * model's LiveData drives the loading, camera and compare views.
 */
package com.welderex.lib.ocr

import android.Manifest
import android.content.ContentResolver
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.Point
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CameraMetadata
import android.hardware.camera2.CaptureRequest
import android.media.Image
import android.media.ImageReader
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.util.Size
import android.util.SparseIntArray
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.widget.ImageView

import androidx.activity.OnBackPressedCallback
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.viewModelScope

import cn.welderex.lib.welderex_lib_common_base.repo.getCurrentUserCrowdThenAddLabel

import com.example.miaow.base.utils.decodeRotatedBitmap
import com.example.miaow.base.utils.decodeUriBitmap
import com.google.gson.Gson
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.chinese.ChineseTextRecognizerOptions
import com.google.mlkit.vision.text.japanese.JapaneseTextRecognizerOptions
import com.google.mlkit.vision.text.latin.TextRecognizerOptions
import com.welderex.framework.api.WelderexAppFileApi
import com.welderex.framework.api.WelderexAppPermissionApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.base.AppBaseActivity
import com.welderex.framework.repo.extension.setOnThrottledClickListener
import com.welderex.framework.repo.extension.showContextToast
import com.welderex.framework.repo.io.api.AppStatisticBuilder
import com.welderex.framework.repo.system.AppScreenApi
import com.welderex.lib.welderex_lib_ocr_recognition.R
import com.welderex.lib.welderex_lib_ocr_recognition.databinding.ActivityPhotoHmsTranslationBinding
import com.welderex.lib.ocr.api.WelderexOcrPpModule
import com.welderex.lib.ocr.api.HmsAnalyzerBuilder
import com.welderex.lib.ocr.api.OcrSharedPreferenceApi
import com.welderex.lib.ocr.bean.TranslationRequestType
import com.welderex.lib.ocr.utils.CameraControlHelper
import com.welderex.lib.ocr.vm.PhotoEditViewModel
import com.welderex.lib.ocr.widget.clip.dialog.PictureClipCallback
import com.welderex.lib.ocr.widget.clip.dialog.PictureClipDialog
import com.welderex.log.api.WelderexLogApi
import com.huawei.hms.mlsdk.common.MLFrame
import com.huawei.hms.mlsdk.text.MLText

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.util.Arrays
import java.util.Collections

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Semaphore

/**
 * Camera state lives in mutable fields that the camera callbacks, the background handler thread
 * and the UI thread all read and write, with cameraDevice set to null whenever the device is
 * closed.
 */
class PhotoHmsTranslationActivity : AppBaseActivity() {
    internal lateinit var dataBinding: ActivityPhotoHmsTranslationBinding
    var imageUri: Uri? = null
    var bitmap: Bitmap? = null
    /**
     * takePicture reads this flag to choose torch or off for the still capture; turnOffFlashlight
     * clears it and the flashlight button sets it.
     */
    var flashOn = false
    private var cameraId: String? = null
    var cameraDevice: CameraDevice? = null
    var captureSession: CameraCaptureSession? = null
    var previewRequestBuilder: CaptureRequest.Builder? = null
    /**
     * Set by openCamera and read by the preview buffer setup and by takePicture's size cap; while
     * null, these fall back to 0 and 640x480 respectively.
     */
    private var previewSize: Size? = null
    var backgroundHandler: Handler? = null
    private var backgroundThread: HandlerThread? = null
    /**
     * JPEG output sizes kept by openCamera's area filter; takePicture picks its capture size from
     * these.
     */
    private var outputSizes: ArrayList<Size>? = null
    /**
     * Degrees reported by SENSOR_ORIENTATION, or 0 when absent; openCamera uses it to decide
     * whether to swap display dimensions, and takePicture adds it to the JPEG orientation in
     * landscape.
     */
    private var sensorOrientation = 0

    private val atypeId: String by lazy {
        WelderexAppEnvApi.atypeId.toString()
    }

    /**
     * Built on first use in startRecognize: the model language is "ru" when atypeId equals "8012"
     * and "zh" otherwise.
     */
    private val ocrAnalyzer by lazy {
        val ocrLanguage = if (atypeId == "8012") {
            "ru"
        } else {
            "zh"
        }
        HmsAnalyzerBuilder.initOcrModel(ocrLanguage)
    }

    /**
     * The three ML Kit clients are created lazily, so only the one startRecognize selects is ever
     * built.
     */
    private val defaultRecognizer by lazy {
        TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS)
    }

    private val chineseRecognizer by lazy {
        TextRecognition.getClient(ChineseTextRecognizerOptions.Builder().build())
    }

    private val japaneseRecognizer by lazy {
        TextRecognition.getClient(JapaneseTextRecognizerOptions.Builder().build())
    }

    internal val viewModel: PhotoEditViewModel by viewModels()
    private val layoutRect: ConstraintSet = ConstraintSet()

    private val captureLock: Semaphore = Semaphore(1)

    /**
     * Persisted Boolean with default false, read and written through property delegation;
     * initViews hides the guide when it is already true and otherwise sets it, so the guide stays
     * visible only until that first write.
     */
    private val switchGuidePref = OcrSharedPreferenceApi<Boolean>("00005", false)
    var switchGuide: Boolean by switchGuidePref

    /**
     * Max preview width
     */
    private val maxPreviewWidth = 1920
    /**
     * Max preview height
     */
    private val maxPreviewHeight = 1080

    internal val gson by lazy { Gson() }

    /**
     * Conversion from screen rotation to JPEG orientation.
     */
    private val ORIENTATIONS: SparseIntArray = SparseIntArray()

    /**
     * Fills the rotation-to-JPEG-degree table at construction so takePicture can look it up; a
     * rotation outside the four keys yields the SparseIntArray default of 0.
     */
    init {

        ORIENTATIONS.append(Surface.ROTATION_0, 90)
        ORIENTATIONS.append(Surface.ROTATION_90, 0)
        ORIENTATIONS.append(Surface.ROTATION_180, 270)
        ORIENTATIONS.append(Surface.ROTATION_270, 180)
    }

    /**
     * Compares two `Size`s based on their areas.
     */
    class CompareSizesByArea : Comparator<Size> {
        /**
         * Multiplies as Long so large sensor sizes cannot overflow Int; for example, 4000x3000
         * against 1920x1080 gives signum(12,000,000 - 2,073,600) = 1, and Collections.max uses
         * this to pick the largest area.
         */
        override fun compare(lhs: Size, rhs: Size): Int {
            return java.lang.Long.signum(
                lhs.width * lhs.height.toLong() -
                        rhs.width.toLong() * rhs.height
            )
        }
    }

    // 照片
    val pickImageLauncher = registerForActivityResult(
        ActivityResultContracts.PickVisualMedia()
    ) { uri ->
        if ((uri == null) || (uri.getScheme() == null)) {
            // The picker returns null when nothing was chosen, and a uri without a scheme cannot
            // be routed by loadFullSizeImage, so both cases are ignored.
            return@registerForActivityResult
        }

        // Gallery uris normally carry the content scheme, so they take the decodeUriBitmap branch
        // of loadFullSizeImage.
        loadFullSizeImage(uri)
    }

    // Pick image from gallery
    private val requestStoragePermission = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) {
            // Opens the system photo picker restricted to images once the permission is granted; a
            // denial only shows a toast.
            pickImageLauncher.launch(
                PickVisualMediaRequest(
                    ActivityResultContracts.PickVisualMedia.ImageOnly
                )
            )
        } else {
            showContextToast(getString(R.string.permission_denied))
        }
    }

    private val textureListener = object : TextureView.SurfaceTextureListener {
        override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
            // The camera opens only once the TextureView has a SurfaceTexture, because onOpened
            // needs that texture for the preview surface.
            openCamera()
        }

        override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
        }

        // Returning true lets TextureView release the SurfaceTexture on destroy.
        override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
            return true
        }

        override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}
    }

    /**
     * Once the device opens, this callback builds the preview: it sizes the texture buffer to
     * previewSize, wraps it in one Surface, creates a TEMPLATE_PREVIEW request targeting it and
     * starts a repeating request on the configured session.
     */
    private val stateCallback: CameraDevice.StateCallback = object : CameraDevice.StateCallback() {
        override fun onOpened(camera: CameraDevice) {
            cameraDevice = camera

            try {
                val texture = dataBinding.textureCamera.getSurfaceTexture()

                // If the texture is already gone, the device stays open without any preview
                // session.
                if (texture != null) {
                    val orientation = resources.configuration.orientation
                    // We configure the size of default buffer to be the size of camera preview
                    // we want.
                    texture.setDefaultBufferSize(
                        previewSize?.getWidth() ?: 0,
                        previewSize?.getHeight() ?: 0
                    )

                    // This is the output Surface we need to start preview.
                    val surface = Surface(texture)

                    // We set up a CaptureRequest.Builder with the output Surface.
                    previewRequestBuilder = cameraDevice?.createCaptureRequest(
                        CameraDevice.TEMPLATE_PREVIEW
                    )
                    // Non-null here, because cameraDevice was assigned on the line before
                    // createCaptureRequest.
                    previewRequestBuilder!!.addTarget(surface)

                    cameraDevice?.createCaptureSession(
                        Arrays.asList(surface),
                        object : CameraCaptureSession.StateCallback() {
                            override fun onConfigured(session: CameraCaptureSession) {
                                // The session can finish configuring after closeCamera has run;
                                // the preview is not started on a closed device.
                                if (cameraDevice == null) {
                                    return
                                }
                                captureSession = session
                                try {
                                    previewRequestBuilder?.build()?.let {
                                        // The repeating request keeps preview frames flowing until
                                        // another session replaces this one, which takePicture
                                        // does when it creates its capture session.
                                        session.setRepeatingRequest(it, null, backgroundHandler)
                                    }
                                } catch (e: CameraAccessException) {
                                    e.printStackTrace()
                                }
                            }

                            override fun onConfigureFailed(session: CameraCaptureSession) {
                            }
                        },
                        null
                    )
                }

            } catch (e: CameraAccessException) {
                e.printStackTrace()
            }
        }

        // Disconnection and error both release the device and null the field, so the next
        // takePicture reopens the camera instead of capturing.
        override fun onDisconnected(camera: CameraDevice) {
            cameraDevice?.close()
            cameraDevice = null
        }

        override fun onError(camera: CameraDevice, error: Int) {
            cameraDevice?.close()
            cameraDevice = null
        }
    }

    /**
     * Runs on backgroundHandler when the still JPEG arrives. It takes the latest image and posts
     * an ImageSaver that writes it to imageUri's path; the saver's callback closes the reader and,
     * on the UI thread, opens the saved file in the crop dialog. The finally block closes the
     * camera right away, so the preview stops after every shot until resetToCamera or a lifecycle
     * callback reopens it.
     */
    private val readerListener = object : ImageReader.OnImageAvailableListener {
        override fun onImageAvailable(reader: ImageReader) {
            WelderexLogApi.info(TAG, "开始存照片：${System.currentTimeMillis()}")

            try {
                // Save the image
                val image = reader.acquireLatestImage()
                backgroundHandler?.post(
                    ImageSaver(
                        image,
                        File(imageUri?.path ?: "")
                    ) {
                        reader.close()
                        runOnUiThread {
                            imageUri?.let { loadFullSizeImage(it) }
                        }
                    }
                )
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            } catch (e: IOException) {
                e.printStackTrace()
            } finally {
                closeCamera()
            }
        }
    }

    val captureListener = object : CameraCaptureSession.CaptureCallback() {
    }

    /**
     * Returns the UI to live preview: cameraMode true hides the photo view through its observer,
     * the previous recognition and translation are cleared, and the camera is reopened.
     */
    fun resetToCamera() {
        viewModel.cameraMode.postValue(true)

        viewModel.currentTranslateResult = ""
        viewModel.currentRecognizeResult = null

        openCamera()
    }

    /**
     * Request code 1003 ties the permission result to this call. On grant it runs takePicture;
     * this is called from onCreate, after a failed image load and after a CameraAccessException
     * during capture.
     */
    fun checkPermissionAndCapture() {
        WelderexAppPermissionApi.doSomethingWithCheckPermissionInActivity(
            this, Manifest.permission.CAMERA,
            1003,
            { takePicture() },
            { showContextToast(getString(R.string.permission_denied)) }
        )
    }

    /**
     * Switches the preview request's flash off and reissues it as the repeating request. If that
     * throws, the icon is set to ic_flash_off and flashOn stays true.
     */
    fun turnOffFlashlight() {
        try {
            dataBinding.ivFlashlight.setImageResource(R.drawable.ic_flash_on)
            previewRequestBuilder?.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_OFF)
            previewRequestBuilder?.build()?.let {
                captureSession?.setRepeatingRequest(it, null, null)
            }
            flashOn = false
        } catch (e: Exception) {
            WelderexLogApi.error(TAG, e.message)
            dataBinding.ivFlashlight.setImageResource(R.drawable.ic_flash_off)
        }
    }

    /**
     * Images with the file scheme (camera shots written by ImageSaver) are decoded from their path
     * with decodeRotatedBitmap; any other scheme, such as picker content uris, goes through
     * decodeUriBitmap. The result is shown in PictureClipDialog for cropping.
     */
    fun loadFullSizeImage(uri: Uri) {
        try {
            val fragment = PictureClipDialog()
            if (ContentResolver.SCHEME_FILE == uri.getScheme()) {
                decodeRotatedBitmap(uri.path.toString())?.let { fragment.bitmap = it }
            } else {
                decodeUriBitmap(this, uri)?.let { fragment.bitmap = it }
            }

            // 设置回调并显示Fragment
            fragment.show(supportFragmentManager, PictureClipDialog::class.java.getCanonicalName())
            // Assigning the callback after show still works because show only commits a fragment
            // transaction that runs later.
            fragment.callback = object : PictureClipCallback {
                override fun onCancel() {}
                // Stores the crop for startRecognize, shows it, leaves camera mode and shows the
                // loading overlay before recognition starts.
                override fun onClip(clippedBitmap: Bitmap) {
                bitmap = clippedBitmap
                dataBinding.photoEditorView.setImageBitmap(clippedBitmap)
                viewModel.cameraMode.postValue(false)
                viewModel.loading.postValue(true)
                startRecognize()
            } }
        } catch (ignore: IOException) {
            // A missing or unreadable file shows a toast and restarts the capture flow.
            WelderexLogApi.error(TAG, ignore.message)
            showContextToast("图片不存在，请重新拍摄")

            checkPermissionAndCapture()
        }
    }

    /*
     * Closes the current [CameraDevice].
     */
    fun closeCamera() {
        // Safe to call repeatedly: it closes only a non-null device and nulls the field, which
        // onConfigured and takePicture check.
        try {
            if (cameraDevice != null) {
                cameraDevice!!.close()
                cameraDevice = null
            }
        } catch (exception: Exception) {
            WelderexLogApi.exception(TAG, exception)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Theme, portrait lock and status bar color are set before super.onCreate.
        setThemeStyle(AppBaseActivity.ThemeStyle.STYLE_DARK_THEME)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        AppScreenApi.setStatusBarColor3(this, Color.BLACK)

        super.onCreate(savedInstanceState)

        // The layout comes from data binding here, not from getLayoutId.
        dataBinding = ActivityPhotoHmsTranslationBinding.inflate(layoutInflater)

        // 设置生命周期
        dataBinding.lifecycleOwner = this
        setContentView(dataBinding.root)

        // 返回键
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            // Empty handler consumes system back presses, so the screen is left only through
            // ivBack, which calls finish.
            override fun handleOnBackPressed() {
                // Consumes system back presses.
            }
        })

        AppStatisticBuilder.getInstance().addLabel2("app_213")

        initViews()
        initData3()

        // If the grant callback runs before the camera has opened, cameraDevice is still null, so
        // takePicture calls openCamera instead of shooting.
        checkPermissionAndCapture()
    }

    /**
     * Without network, it reports through the translation listener and returns to the camera. A
     * null bitmap only clears loading. It then chooses the MLFrame analyzer or an ML Kit
     * recognizer; both paths end in viewModel.translateHmsLabels, and every exit clears the
     * loading flag.
     */
    fun startRecognize() {
        if (!WelderexAppRequestApi.isNetworkAvailable(this)) {
            WelderexOcrPpModule.translationListener?.onNoNetwork(this)
            viewModel.loading.postValue(false)
            resetToCamera()
            return
        }

        // 检查图片数据
        val sourceBitmap = bitmap
        if (sourceBitmap == null) {
            viewModel.loading.postValue(false)
            return
        }

        var ocrLanguage = "zh"
        // fromLangId comes from a string resource, so the branch taken below is fixed by the app's
        // resources rather than by user input.
        val fromLangId = getString(R.string.voice_foreign_language_mode)
        if (viewModel.translateDoubleLang) {
            val anchorIndex = 0
            // For example, "en_us" gives pos 2 and ocrLanguage "en"; without an underscore the
            // value stays "zh". It appears in the success log.
            val pos = fromLangId.indexOf("_", anchorIndex)
            if (pos != -1) {
                ocrLanguage = fromLangId.substring(anchorIndex, pos)
            }
        }

        // 判断是否使用分析器
        val arrayList = arrayOf("en_us")
        val list2 = arrayOf("ru_ru")
        // The analyzer path is used when the resource is "en_us", or when it is "ru_ru" and
        // double-language mode is on; every other case falls through to ML Kit.
        if (arrayList.contains(fromLangId) || (list2.contains(fromLangId) && viewModel.translateDoubleLang)) {
            val frame = MLFrame.fromBitmap(sourceBitmap)
            // Asynchronous: success hands the MLText to handleOcrResult for translation, and
            // failure only logs and clears loading.
            ocrAnalyzer.asyncAnalyseFrame(frame)
                .addOnSuccessListener { ocrResult -> handleOcrResult(ocrResult) }
                .addOnFailureListener { e ->
                    WelderexLogApi.error(TAG, e.message)
                    viewModel.loading.postValue(false)
                }

            return
        }

        // 根据翻译类型选择识别器
        val recognizer = if (viewModel.translateDoubleLang.not())  {
            chineseRecognizer
        } else if (atypeId == "8015") {
            japaneseRecognizer
        } else {
            defaultRecognizer
        }

        // Rotation 0 passes the cropped bitmap to the recognizer as it stands.
        val inputImage = InputImage.fromBitmap(sourceBitmap, 0)
        val task = recognizer.process(inputImage)
        task.addOnSuccessListener { visionText ->
            WelderexLogApi.info(TAG, "$ocrLanguage: ${visionText.text}")
            // An image with no recognized text shows a hint and goes straight back to live
            // preview.
            if (visionText.textBlocks.isEmpty()) {
                showContextToast(getString(R.string.nothing_to_translate))
                viewModel.loading.postValue(false)
                resetToCamera()
                return@addOnSuccessListener
            }
            // One string per block, with inner line breaks turned into spaces; the completion
            // callback only clears the loading overlay.
            viewModel.translateHmsLabels(
                visionText.textBlocks.map { it.text.replace("\n", " ") }
            ) {
                viewModel.loading.postValue(false)
            }
        }.addOnFailureListener { e ->
            WelderexLogApi.error(TAG, e.message)
            viewModel.loading.postValue(false)
        }
    }

    /**
     * Holds the activity's monitor, so concurrent callers run one at a time.
     */
    @Synchronized
    fun takePicture() {
        getCurrentUserCrowdThenAddLabel { it }

        // With no open device, this call only starts opening the camera, and a later call takes
        // the picture.
        if (cameraDevice == null) {
            WelderexLogApi.info(TAG, "cameraDevice is null")
            openCamera()
            return
        }

        val listener = WelderexOcrPpModule.translationListener
        // A registered listener can veto the capture by returning false; with no listener the
        // capture proceeds.
        if (listener != null && !listener.onUserAuthCheck(this, TranslationRequestType.PICTURE)) {
            return
        }

        // Each shot gets a new timestamp-named file under the "image/" storage path, which
        // ImageSaver later writes and loadFullSizeImage reads.
        imageUri = Uri.fromFile(File(WelderexAppFileApi.getFileStoragePath("image/") + System.currentTimeMillis() + ".png"))
        val manager = getSystemService(Context.CAMERA_SERVICE) as CameraManager
        try {
            // Keeps the JPEG sizes no larger than the preview in both dimensions and takes the
            // largest by area. For preview 1920x1080 and sizes 4000x3000, 1920x1080 and 1280x720,
            // the first is dropped and 1920x1080 wins. If none fit, the preview size itself, or
            // 640x480, is used.
            val matchList = outputSizes?.filter {
                it.width <= (previewSize?.width ?: 640)
                        && it.height <= (previewSize?.height ?: 480)
            }
            val pictureList = if (!matchList.isNullOrEmpty()) {
                matchList
            } else {
                listOf(Size(previewSize?.width ?: 640, previewSize?.height ?: 480))
            }
            val finalPicture = Collections.max(pictureList, CompareSizesByArea())
            WelderexLogApi.debug(TAG, "openCamera() takePicture() finalPicture width=${finalPicture.width} height=${finalPicture.height} matchList=${matchList}")

            // maxImages 1 allows a single image in flight, which matches readerListener's
            // acquireLatestImage.
            val reader = ImageReader.newInstance(
                finalPicture.width, finalPicture.height, ImageFormat.JPEG, 1
            )
            // The session is configured with both the reader and the preview texture, but the
            // capture request targets only the reader surface.
            val outputSurfaces = ArrayList<Surface>(2)
            outputSurfaces.add(reader.surface)
            outputSurfaces.add(Surface(dataBinding.textureCamera.getSurfaceTexture()))
            reader.setOnImageAvailableListener(readerListener, backgroundHandler)
            val captureBuilder = cameraDevice?.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE)
            captureBuilder?.addTarget(reader.surface)

            captureBuilder?.set(CaptureRequest.CONTROL_MODE, CameraMetadata.CONTROL_MODE_AUTO)
            if (flashOn) {
                captureBuilder?.set(CaptureRequest.FLASH_MODE, CameraMetadata.FLASH_MODE_TORCH)
            } else {
                captureBuilder?.set(CaptureRequest.FLASH_MODE, CameraMetadata.FLASH_MODE_OFF)
            }
            // Orientation
            val rotation = windowManager.getDefaultDisplay().getRotation()
            val orientation = resources.configuration.orientation
            var desiredJpegOrientation = ORIENTATIONS.get(rotation)
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                desiredJpegOrientation = (desiredJpegOrientation + sensorOrientation) % 360
            }
            captureBuilder?.set(CaptureRequest.JPEG_ORIENTATION, desiredJpegOrientation)
            // Creating this session replaces the preview session; onConfigured issues a single
            // capture, whose JPEG arrives at readerListener.
            cameraDevice?.createCaptureSession(
                outputSurfaces,
                object : CameraCaptureSession.StateCallback() {
                    override fun onConfigured(session: CameraCaptureSession) {
                        try {
                            captureBuilder?.build()?.let {
                                session.capture(it, captureListener, backgroundHandler)
                            }
                        } catch (e: CameraAccessException) {
                            e.printStackTrace()
                        }
                    }

                    override fun onConfigureFailed(session: CameraCaptureSession) {
                    }
                },
                backgroundHandler,
            )
        } catch (e: CameraAccessException) {
            e.printStackTrace()
            // On camera access failure, the permission and capture flow starts again.
            checkPermissionAndCapture()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    /**
     * Wires the view model's LiveData to the views: failHint shows a toast and clears loading,
     * loading toggles the overlay, cameraMode hides the photo view and compareMode hides
     * pointsTextView while the original is shown. It also starts a "zh" model init on the IO
     * dispatcher, separate from the lazy ocrAnalyzer.
     */
    override fun initData3() {
        // 处理ViewModel回调结果
        viewModel.failHint.observe(this) { hint ->
            if (hint) showContextToast(getString(R.string.ocr_fail_hint))
            viewModel.loading.postValue(false)
        }

        viewModel.loading.observe(this) { loading ->
            dataBinding.scanLoading.visibility = if (loading == true) View.VISIBLE else View.GONE
        }

        viewModel.cameraMode.observe(this) { cameraMode ->
            dataBinding.photoEditorView.visibility = if (cameraMode == true) View.GONE else View.VISIBLE
        }
        viewModel.compareMode.observe(this) { original ->
            dataBinding.pointsTextView.visibility = if (original) View.GONE else View.VISIBLE
        }

        viewModel.viewModelScope.launch(Dispatchers.IO) {
            HmsAnalyzerBuilder.initOcrModel("zh")
        }
    }

    /**
     * Takes the first camera id, or returns if there is none, and reads its characteristics. It
     * works out whether display and sensor axes differ, keeps the JPEG sizes under the area limit,
     * asks CameraControlHelper for a preview size within the capped display size and sets the
     * TextureView aspect ratio. Only then does it open the device with stateCallback.
     */
    fun openCamera() {

        val manager = getSystemService(Context.CAMERA_SERVICE) as CameraManager
        try {
            cameraId = manager.cameraIdList.getOrNull(0) ?: return
            val characteristics = manager.getCameraCharacteristics(cameraId!!)
            val displayRotation = windowManager.getDefaultDisplay().getRotation()
            sensorOrientation = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION) ?: 0
            var swappedDimensions = false
            // Dimensions swap when the display axis and the sensor axis differ: portrait
            // ROTATION_0 with sensor 90 swaps, so a 1080x2340 display is treated as 2340x1080.
            when (displayRotation) {
                Surface.ROTATION_0, Surface.ROTATION_180 -> {
                    if (sensorOrientation == 90 || sensorOrientation == 270) {
                        swappedDimensions = true
                    }
                }

                Surface.ROTATION_90, Surface.ROTATION_270 -> {
                    if (sensorOrientation == 0 || sensorOrientation == 180) {
                        swappedDimensions = true
                    }
                }

                else -> {
                    WelderexLogApi.error(TAG, "Display rotation is invalid: $displayRotation")
                }
            }

            val map = checkNotNull(characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP))
            val mOutputSize = map.getOutputSizes(ImageFormat.JPEG).asList()
                .filterTo(ArrayList()) {
                    // Keeps sizes with width*height*4 below 67,108,864; for example, 4000x3000
                    // gives 48,000,000 and is kept, while 6000x4000 gives 96,000,000 and is
                    // dropped.
                    it.width * it.height * 4 < 6.7108864E7f
                }
            this@PhotoHmsTranslationActivity.outputSizes = mOutputSize
            // The largest kept JPEG size is passed to chooseOptimalSize as aspectRatio.
            val largest = Collections.max(mOutputSize, CompareSizesByArea())
            val displaySize = Point()
            windowManager.getDefaultDisplay().getSize(displaySize)
            var displayWidth = displaySize.x
            var displayHeight = displaySize.y
            if (swappedDimensions) {
                displayWidth = displaySize.y
                displayHeight = displaySize.x
            }

            // Caps the rotated display size at the 1920x1080 fields; a swapped 2340x1080 display
            // becomes a 1920x1080 cap while width and height stay 2340x1080.
            var maxPreviewWidth = displayWidth
            var maxPreviewHeight = displayHeight
            if (maxPreviewWidth > this@PhotoHmsTranslationActivity.maxPreviewWidth) {
                maxPreviewWidth = this@PhotoHmsTranslationActivity.maxPreviewWidth
            }
            if (maxPreviewHeight > this@PhotoHmsTranslationActivity.maxPreviewHeight) {
                maxPreviewHeight = this@PhotoHmsTranslationActivity.maxPreviewHeight
            }

            val mOutputSurfaceTextureSize =
                map.getOutputSizes(SurfaceTexture::class.java)
            previewSize = CameraControlHelper.chooseOptimalSize(
                choices = mOutputSurfaceTextureSize,
                width = displayWidth,
                height = displayHeight,
                maxWidth = maxPreviewWidth,
                maxHeight = maxPreviewHeight,
                aspectRatio = largest,
            )
            WelderexLogApi.debug(TAG, ("openCamera() " +
                    "rotatedPreviewWidth=" + displayWidth + " rotatedPreviewHeight=" + displayHeight
                    + " maxPreviewWidth=" + maxPreviewWidth + " maxPreviewHeight=" + maxPreviewHeight + " largest=" + largest))

            WelderexLogApi.debug(
                TAG,
                "openCamera() mOutputSize=" + outputSizes + " imageDimension width=" + previewSize?.width + " height=" + previewSize?.height,
            )

            val orientation = resources.configuration.orientation
            val size = previewSize
            // In portrait the preview size is passed height first, so a 1920x1080 preview gives
            // the view a 1080:1920 ratio.
            if (size != null) {
                if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    dataBinding.textureCamera.setAspectRatio(size.width, size.height)
                } else {
                    dataBinding.textureCamera.setAspectRatio(size.height, size.width)
                }
            }

            // With a null handler, Camera2 delivers stateCallback on the calling thread's looper,
            // here the main thread.
            manager.openCamera(cameraId!!, stateCallback, null)
        } catch (e: CameraAccessException) {
            e.printStackTrace()
        }
        WelderexLogApi.error(TAG, "openCamera X")
    }

    override fun getLayoutId(): Int {
        return 0
    }

    override fun initViews() {
        // photoEditorView is looked up but not used in this method; the binding fields are used
        // below.
        val photoEditorView = findViewById<View>(R.id.photoEditorView) as ImageView
        val rootView = dataBinding.rootView
        val binding = dataBinding
        binding.vm = viewModel
        // The first run sets the flag and leaves the guide as laid out; later runs hide it
        // immediately.
        if (switchGuide) {
            binding.ivSwitchGuide?.setVisibility(View.GONE)
        } else {
            switchGuide = true
        }

        // 配置主题
        val themeProvider = WelderexOcrPpModule.moduleThemeProvider
        if (themeProvider != null) {
            binding.scanLoading.setLoadingDrawable(themeProvider.loadingDrawable)
        }
        binding.ivBack.setOnClickListener { finish() }
        binding.ivTakePicture.setOnThrottledClickListener { takePicture() }
        binding.ivSwitchCompare.setOnThrottledClickListener {
            binding.ivSwitchGuide?.setVisibility(View.GONE)
            viewModel.switchCompare()
        }
        // Turning the flash on only sets the flag, which takes effect as torch mode on the next
        // still capture; turning it off also updates the live preview.
        binding.ivFlashlight.setOnThrottledClickListener {
            if (flashOn) {
                turnOffFlashlight()
            } else {
                flashOn = true
            }
        }
        binding.ivGallery.setOnThrottledClickListener {
            pickImageLauncher.launch(
                PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
            )
        }
        // Tapping the loading overlay dismisses it without cancelling the recognition or
        // translation that is still running.
        binding.scanLoading.setOnClickListener { viewModel.loading.postValue(false) }

        binding.cvLanguage.setOnThrottledClickListener {
            binding.cvLanguage.isSelected = !binding.cvLanguage.isSelected
        }
        binding.ivHistory.setOnThrottledClickListener {
            WelderexOcrPpModule.translationListener?.onHistoryClick(this)
        }
        binding.pointsTextView.setOnClickListener { }
        binding.photoEditorView.setOnClickListener {
            binding.ivSwitchGuide?.setVisibility(View.GONE)
        }
    }

    /**
     * In camera mode the device is closed and reopened so that openCamera recomputes the rotation
     * swap, preview size and aspect ratio; it reopens only if the texture is still available.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        if (viewModel.cameraMode.getValue() == true) {
            closeCamera()
            if (dataBinding.textureCamera.isAvailable()) {
                openCamera()
            }
        }
    }

    /**
     * Empty results clear the photo and return to the camera. Otherwise it logs the result as
     * JSON, stores it on the view model and translates one string per block, restoring the stored
     * result and clearing loading when translation finishes.
     */
    fun handleOcrResult(ocrResult: MLText) {
        // 检查是否有文本块
        if (ocrResult.blocks.isNullOrEmpty()) {
            showContextToast(getString(R.string.nothing_to_translate))
            viewModel.loading.postValue(false)
            dataBinding.photoEditorView.setImageBitmap(null)
            resetToCamera()
            return
        }

        // Serialized once, then logged again from the translation callback.
        val json = gson.toJson(ocrResult)
        WelderexLogApi.info(TAG, json)

        viewModel.currentRecognizeResult = ocrResult

        // 开始翻译
        viewModel.translateHmsLabels(
            ocrResult.blocks.map { it.stringValue.replace("\n", " ") }
        ) {
            WelderexLogApi.info(TAG, json)
            viewModel.currentRecognizeResult = ocrResult
            viewModel.loading.postValue(false)
        }
    }

    /**
     * Clears any stale loading overlay. With camera permission, it starts a new background thread
     * and handler, then opens the camera at once if the texture is ready; otherwise it registers
     * textureListener to open the camera when the surface appears. Without permission, nothing
     * camera-related starts.
     */
    override fun onResume() {
        super.onResume()
        viewModel.loading.postValue(false)

        if (WelderexAppPermissionApi.isPermissionGranted(Manifest.permission.CAMERA)) {
            WelderexLogApi.error(TAG, "onResume")

            backgroundThread = HandlerThread("Camera Background").also { it.start() }
            backgroundHandler = backgroundThread?.looper?.let { Handler(it) }

            if (cameraDevice == null && dataBinding.textureCamera.isAvailable()) {
                openCamera()
                return
            }
            dataBinding.textureCamera.setSurfaceTextureListener(textureListener)
        }
    }

    /**
     * quitSafely lets already queued work, such as a pending ImageSaver, run before join returns;
     * the handler fields are nulled only after the thread has ended, and the camera is closed
     * after that.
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
     * Recycles the last cropped bitmap held by the activity.
     */
    override fun onDestroy() {
        bitmap?.let {
            it.recycle()
        }

        super.onDestroy()
    }

    /**
     * Writes the JPEG data of [image] to [file] and then runs [callback].
     */
    class ImageSaver(
        private val image: Image,
        private val file: File,
        private val callback: () -> Unit,
    ) : Runnable {
        /**
         * Copies all remaining bytes of plane 0 into a file. The finally block always closes the
         * image and the stream and then invokes the callback, so the reader is closed and the load
         * is attempted even when the write failed.
         */
        override fun run() {
            val buffer = image.planes[0].buffer
            val bytes = ByteArray(buffer.remaining())
            buffer.get(bytes)
            var output: FileOutputStream? = null
            try {
                output = FileOutputStream(file)
                output.write(bytes)
            } catch (e: IOException) {
                e.printStackTrace()
            } finally {
                image.close()
                if (output != null) {
                    try {
                        output.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
                WelderexLogApi.info("PhotoEditActivity", "存照片完成：${System.currentTimeMillis()}")
                callback.invoke()
            }
        }
    }
}
