/*
 * Hosts a capture-then-highlight OCR screen. CameraX binds the preview, a captured frame is placed
 * into the photo editor, and the user brushes over text to choose a region. Once brushing has
 * stopped for a second, the union of all stroke bounds, widened by the brush size, is cropped from
 * a screenshot of the editor and sent to the HMS text analyzer. State is shared through
 * PhotoEditViewModel LiveData: cameraMode switches between preview and editing, loading drives the
 * spinner, and drawingMode and failHint follow the recognition outcome. onCreate must inflate
 * binding before initViews and initData3 run, and the camera starts only after the camera
 * permission is granted.
 */
package com.welderex.lib.ocr

import android.Manifest
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.graphics.RectF
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.welderex.framework.api.WelderexAppFileApi
import com.welderex.framework.api.WelderexAppPermissionApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppBaseActivity
import com.welderex.framework.repo.io.api.AppStatisticBuilder
import com.welderex.lib.welderex_lib_ocr_recognition.R
import com.welderex.lib.welderex_lib_ocr_recognition.databinding.ActivityPhotoEditorBinding
import com.welderex.lib.ocr.api.WelderexOcrPpModule
import com.welderex.lib.ocr.api.HmsAnalyzerBuilder
import com.welderex.lib.ocr.api.OcrSharedPreferenceApi
import com.welderex.lib.ocr.photoeditor.OnPhotoEditorListener
import com.welderex.lib.ocr.photoeditor.PhotoEditor
import com.welderex.lib.ocr.photoeditor.PhotoEditorImpl
import com.welderex.lib.ocr.photoeditor.PhotoEditorView
import com.welderex.lib.ocr.photoeditor.ViewType
import com.welderex.lib.ocr.vm.PhotoEditViewModel
import com.welderex.log.api.WelderexLogApi
import com.huawei.hms.mlsdk.common.MLFrame
import com.huawei.hms.mlsdk.text.MLTextAnalyzer
import welderex.callback.ListenerDispatcher
import welderex.callback.PhotoEditorClickListener
import welderex.callback.PhotoEditorObserver
import welderex.callback.ToolbarClickListener
import com.welderex.lib.ocr.photoeditor.shape.ShapeBuilder
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PhotoEditorActivity : AppBaseActivity(), OnPhotoEditorListener {
    /**
     * Returns 0 because the layout is inflated through view binding in onCreate instead.
     */
    override fun getLayoutId(): Int = 0 // 自定义布局
    internal lateinit var photoEditorView: PhotoEditorView
    internal lateinit var photoEditor: PhotoEditorImpl
    private lateinit var cameraExecutor: ExecutorService
    internal var camera: Camera? = null
    /**
     * Reset to false at each stroke end; if anything sets it to true during the one-second wait in
     * onStopViewChangeListener, that recognition round is skipped.
     */
    internal var isDrawingBlocked = false
    internal var cameraProvider: ProcessCameraProvider? = null
    private val brushSize: Float = 40f
    internal var flashOn = false
    internal lateinit var binding: ActivityPhotoEditorBinding
    internal val viewModel: PhotoEditViewModel by viewModels()
    /**
     * Created on first use, which is the first cropped recognition.
     */
    private val ocrAnalyzer: MLTextAnalyzer by lazy { HmsAnalyzerBuilder.initOcrModel() }
    /**
     * Read and written through the OcrSharedPreferenceApi delegate, defaulting to false.
     */
    internal var tutorialShown by OcrSharedPreferenceApi("00001", false)
    /**
     * Holds the last cropped region sent for recognition; recycled by showOcrFail and onDestroy.
     */
    internal var ocrBitmap: Bitmap? = null
    /**
     * Pending debounce job; only the most recent stroke end keeps a live one.
     */
    private var viewChangeJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPhotoEditorBinding.inflate(layoutInflater)
        binding.lifecycleOwner = this
        setContentView(binding.root)
        cameraExecutor = Executors.newSingleThreadExecutor()

        // In editing mode, back clears the strokes and returns to the camera instead of closing;
        // in camera mode, or when cameraMode has no value yet, back finishes the activity.
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (viewModel.cameraMode.value == false) {
                    resetDrawing()
                } else {
                    finish()
                }
            }
        })
        AppStatisticBuilder.getInstance().addLabel2("app_213")
        // Both read binding, and initData3 builds the editor over the photoEditorView assigned in
        // initViews, so this order is required.
        initViews()
        initData3()
        // Request code 1003; the camera starts on grant and the screen closes on denial.
        WelderexAppPermissionApi.doSomethingWithCheckPermissionInActivity(
            this, Manifest.permission.CAMERA, 1003,
            {
                startCamera()
            }, {
                finish()
            }
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only the executor and bitmap are released here; the camera use cases are tied to this
        // lifecycle through bindToLifecycle.
        cameraExecutor.shutdown()
        ocrBitmap?.recycle()
    }

    override fun initViews() {
        photoEditorView = findViewById(R.id.photoEditorView)
        binding.vm = viewModel
        // Theme drawables apply only when a theme provider is set; otherwise the layout's own
        // drawables stay.
        WelderexOcrPpModule.moduleThemeProvider?.let { theme ->
            binding.scanLoading.setLoadingDrawable(theme.loadingDrawable)
            binding.ivTakePicture.setImageDrawable(theme.captureBtnDrawable)
            binding.btnCapturePhoto.setImageDrawable(theme.recaptureDrawable)
        }
        binding.ivBack.setOnClickListener(PhotoEditorClickListener(this, 0))
        binding.btnCapturePhoto.setOnClickListener(ClickActionListener(this, 0))
        binding.ivTakePicture.setOnClickListener(ClickActionListener(this, 1))
        binding.ivFlashlight.setOnClickListener(PhotoEditorClickListener(this, 1))
        binding.scanLoading.setOnClickListener(ToolbarClickListener(2))
    }

    override fun initData3() {
        // The builder wires the editor to the image and drawing views inside photoEditorView, so
        // initViews must have assigned it first.
        val photoEditor = PhotoEditor.Builder().apply {
            this.photoEditorView = this@PhotoEditorActivity.photoEditorView
            this.imageView = this@PhotoEditorActivity.photoEditorView.source
            this.drawingView = this@PhotoEditorActivity.photoEditorView.drawingView
        }
        this.photoEditor = PhotoEditorImpl(photoEditor)
        this.photoEditor.brushStateListener.activity = this
        // 画笔颜色控制
        val shapeBuilder = ShapeBuilder().apply {
            // The same brushSize of 40 is the base crop margin in onStopViewChangeListener, where
            // it is scaled by paintScaleFactor.
            this.shapeSize = this@PhotoEditorActivity.brushSize
            this.shapeOpacity = 120
            this.shapeColor = Color.WHITE
        }
        this.photoEditor.drawingView.currentShapeBuilder = shapeBuilder
        this.photoEditor.updateDrawingScale()
        viewModel.failHint.observe(this, PhotoEditorObserver(this, 2))
        viewModel.loading.observe(this, PhotoEditorObserver(this, 0))
        viewModel.cameraMode.observe(this, PhotoEditorObserver(this, 1))
        // Runs on IO in the view model's scope so clearing the folder does not block startup.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            // 每次启动清空图片文件夹
            WelderexAppFileApi.run {
                clearFileDir(getFileStoragePath("image/"))
            }
        }
    }

    override fun onStopViewChangeListener(viewType: ViewType) {
        // Only brush strokes trigger recognition; other view types are ignored.
        if (viewType != ViewType.BRUSH_DRAWING) {
            return
        }
        isDrawingBlocked = false
        // Debounce: each stroke end cancels the pending job, so recognition starts only after one
        // second with no further stroke end.
        viewChangeJob?.cancel()
        viewChangeJob = lifecycleScope.launch {
            delay(1000L)
            if (isDrawingBlocked) return@launch
            val view = binding.photoEditorView.drawingView
            // If nothing has been drawn, the loading state is simply cleared.
            if (!view.isDrawing) {
                viewModel.loading.postValue(false)
                return@launch
            }
            this@PhotoEditorActivity.launch {
                // Hidden before the screenshot so the white strokes are not captured over the
                // text; it is shown again once the IO block returns.
                view.visibility = View.GONE
                viewModel.loading.postValue(true)
                // 获取所有paths的最小外接矩形，然后截图
                var boundingRect = Rect()
                // Null entries are skipped, and the union of the rounded-out path bounds gives the
                // smallest box holding every stroke. For example, strokes spanning
                // (100,200)-(250,230) and (180,210)-(400,250) give (100,200)-(400,250).
                view.drawShapes.forEach { shape ->
                    shape?.let {
                        val bounds = RectF()
                        it.shape.path.computeBounds(bounds, true)
                        val intRect = Rect()
                        bounds.roundOut(intRect)
                        boundingRect.union(intRect)
                    }
                }
                // An empty stroke area is treated as a recognition failure.
                if (boundingRect.isEmpty) {
                    WelderexOcrPpModule.photoTextSearchListener?.onOcrFail()
                    viewModel.showOcrFailHint()
                    viewModel.loading.postValue(false)
                } else {
                    withContext(Dispatchers.IO) {
                        val time = System.currentTimeMillis()
                        var bitmap = WelderexAppUiApi.getViewScreenShot(binding.photoEditorView)
                        bitmap = bitmap?.let {
                            // s is the on-screen brush width. The crop pads s on the left and
                            // right and s/2 on the top and bottom, keeps at least 2s wide and 1.5s
                            // high, and is then clamped to the bitmap edges. Example: with s=40
                            // and a box at left 100, top 200, size 300x50, the crop is left 60,
                            // top 180, w 380, h 90; on a 400-wide screenshot w is clamped to 340.
                            val s = brushSize * this@PhotoEditorActivity.photoEditorView.drawingView.paintScaleFactor
                            val expandW = s.toInt()
                            val left = (boundingRect.left - expandW).coerceAtLeast(0)
                            val top = (boundingRect.top - expandW / 2).coerceAtLeast(0)
                            val w = (boundingRect.width() + expandW * 2).coerceAtLeast((s * 2).toInt())
                            val maxW = it.width - left
                            val h = (boundingRect.height() + expandW).coerceAtLeast((s * 1.5).toInt())
                            val maxH = it.height - top
                            Bitmap.createBitmap(it, left, top, w.coerceAtMost(maxW), h.coerceAtMost(maxH))
                        }
                        val d = System.currentTimeMillis() - time
                        WelderexLogApi.debug(getLogTag(), "getBitmapFromView() copy [$d]")
                        // A failed screenshot only clears loading; no fail hint is shown.
                        if (bitmap == null) viewModel.loading.postValue(false)
                        bitmap?.let {
                            ocrBitmap = bitmap
                            // Drawing is disabled while recognition runs; SyncStartRecognizeAction
                            // is what sets it back to true.
                            viewModel.drawingMode.postValue(false)
                            val bitmap = ocrBitmap ?: return@withContext run {
                                viewModel.loading.postValue(false)
                            }
                            val frame = MLFrame.fromBitmap(bitmap)
                            // Analysis is asynchronous, so results arrive on the task listeners
                            // after this block returns, and loading is not cleared here on
                            // success.
                            val task = ocrAnalyzer.asyncAnalyseFrame(frame)
                            task.addOnSuccessListener(RecognizeSuccessListener(this@PhotoEditorActivity))
                                .addOnFailureListener(ListenerDispatcher(this@PhotoEditorActivity, 19))
                        }
                    }
                }
                // Runs after the IO block finishes, whether or not a crop was made.
                view.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Returns from editing to the live preview; paintScaleFactor is reset to 1, so the next crop
     * margin starts from the base brush size.
     */
    internal fun resetDrawing() {
        binding.photoEditorView.drawingView.apply {
            clearAll()
            paintScaleFactor = 1f
        }
        viewModel.cameraMode.postValue(true)
    }

    /**
     * Shared failure path: notifies the module listener, shows the hint, clears loading and
     * removes the strokes.
     */
    internal fun showOcrFail() {
        ocrBitmap?.recycle()
        WelderexOcrPpModule.photoTextSearchListener?.onOcrFail()
        viewModel.showOcrFailHint()
        viewModel.loading.postValue(false)
        binding.photoEditorView.drawingView.clearAll()
    }

    internal fun startCamera() {
        // COMPATIBLE mode is set on every start; CaptureRecognizeAction also switches to it and
        // restarts when no preview bitmap can be read.
        binding.previewView.implementationMode = PreviewView.ImplementationMode.COMPATIBLE
        val cameraProviderFuture = ProcessCameraProvider.getInstance(this)
        // The listener runs on the main executor, and the lifecycle binding happens there.
        cameraProviderFuture.addListener(
            {
                cameraProvider = cameraProviderFuture.get()
                val preview = Preview.Builder().build()
                preview.setSurfaceProvider(binding.previewView.surfaceProvider)
                val cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA
                try {
                    // Unbinding first lets a restart rebind the preview cleanly. Bind errors are
                    // only logged, and camera keeps its previous value because the assignment
                    // never runs.
                    cameraProvider?.unbindAll()
                    camera = cameraProvider?.bindToLifecycle(this, cameraSelector, preview)
                    // The stored flash state is reapplied to the newly bound camera.
                    if (flashOn) {
                        setFlashlight(true)
                    }
                } catch (e: Exception) {
                    WelderexLogApi.error(getLogTag(), "Use case binding failed: " + e.message)
                }
            },
            ContextCompat.getMainExecutor(this)
        )
    }

    /**
     * Null toggles the current state, while true or false forces it. If no camera with a flash
     * unit is bound, nothing changes, including flashOn and the icon.
     */
    internal fun setFlashlight(flashOn: Boolean? = null) {
        val newFlashState = flashOn ?: !this.flashOn
        camera?.takeIf { it.cameraInfo?.hasFlashUnit() == true }?.run {
            cameraControl?.enableTorch(newFlashState)
            this@PhotoEditorActivity.flashOn = newFlashState
            binding.ivFlashlight.setImageResource(
                when {
                    this@PhotoEditorActivity.flashOn -> R.drawable.ic_flash_on
                    else -> R.drawable.ic_flash_off
                }
            )
        }
    }
}
