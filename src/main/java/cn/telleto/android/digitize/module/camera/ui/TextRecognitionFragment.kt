/*
 * Runs Tesseract OCR on a small strip of the live camera preview while the user holds the press
 * button, and shows the recognised word in a search view laid over the preview. Surface callbacks
 * own the camera: surfaceCreated opens it and registers the fragment for frames, surfaceChanged
 * sets orientation and preview size and computes cropRect, and surfaceDestroyed releases it.
 * onPreviewFrame makes at most one attempt per second while pressing is set and no ocrJob is
 * active. Each attempt crops, greys and rotates the frame on the IO dispatcher, then picks a
 * recognition strategy from viewModel3.ocrState. An empty result feeds focusCount and
 * requestFocus, so repeated misses trigger a new autofocus. initData2 must succeed in loading the
 * language data, through loadTessData, before the press button is enabled.
 */
package cn.telleto.android.digitize.module.camera.ui

import android.content.pm.PackageManager
import android.content.res.Configuration
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.YuvImage
import android.hardware.Camera
import android.os.Bundle
import android.text.format.Formatter
import android.util.DisplayMetrics
import android.view.MotionEvent
import android.view.Surface
import android.view.SurfaceHolder
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.databinding.FragmentTextRecognitionBinding
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.module.base.BaseVmDbFragment
import cn.telleto.android.digitize.module.camera.vm.TextScanViewModel
import cn.telleto.android.digitize.pojo.OffLinePackageInfo
import cn.telleto.android.digitize.repo.database.impl.DaoProductImpl
import cn.telleto.android.digitize.repo.io.FileStorageApi
import cn.telleto.android.digitize.repo.system.ScreenApi
import cn.telleto.android.digitize.widgets.dialog.DialogResourceDownload
import cn.telleto.android.digitize.widgets.tablayout.listener.OnTabSelectListener
import cn.telleto.android.digitize.widgets.view.WordShowSearchView
import com.googlecode.tesseract.android.TessBaseAPI
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.repo.db.api.AppDBApi
import com.welderex.log.api.WelderexLogApi
import java.io.ByteArrayOutputStream
import java.util.regex.Pattern
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class TextRecognitionFragment : BaseVmDbFragment<BaseViewModel, FragmentTextRecognitionBinding>()
    , Camera.AutoFocusCallback, Camera.PreviewCallback, SurfaceHolder.Callback,
    View.OnClickListener {

    /**
     * Success flag from the last autofocus callback; requestFocus uses it to decide whether five
     * misses in a row justify refocusing.
     */
    var focused = false
    /**
     * True from an accepted ACTION_DOWN until ACTION_UP/CANCEL or resetPressView; onPreviewFrame
     * ignores every frame while it is false.
     */
    var pressing = false
    var flashOn = false
    /**
     * Time of the last autofocus request. Starting at 0 makes the first requestFocus call pass the
     * 3 s test.
     */
    var lastFocusTime = 0L
    /**
     * Number of empty OCR results since the last autofocus request. It is reset on a new press, on
     * a non-empty result and when focus is requested.
     */
    var focusCount = 0
    /**
     * Time of the last OCR attempt. It limits recognition to at most one attempt per second.
     */
    var lastFrameTime = 0L
    /**
     * Crop area in preview-frame pixels, filled in surfaceChanged; only this area of each NV21
     * frame is JPEG-encoded and recognised.
     */
    val cropRect = Rect()
    /**
     * Preview frame size read back from the camera parameters. It must match the byte layout of
     * the frames passed to YuvImage.
     */
    var previewWidth = 0
    var previewHeight = 0
    /**
     * Time of the last accepted press, used to ignore presses that come within 1000 ms of it.
     */
    var lastPressTime = 0L
    /**
     * The OCR coroutine in flight, if any. onPreviewFrame starts a new one only when this one is
     * not active.
     */
    var ocrJob: Job? = null
    var searchView: WordShowSearchView? = null
    var surfaceHolder: SurfaceHolder? = null
    var camera: Camera? = null
    /**
     * Set in surfaceChanged. requestFocus calls autoFocus only when it is true.
     */
    var hasAutoFocus = false

    /**
     * Shared with the host activity. It holds the Tesseract instance, the ocrState that selects
     * the recognition strategy, and the audio player stopped in onStop.
     */
    val viewModel3 : TextScanViewModel by activityViewModels()

    override fun initView2() {

    }

    /**
     * Returns the UI to its idle state. Cancelling ocrJob makes its await throw, so a recognition
     * still running on IO no longer updates the search view.
     */
    fun resetPressView() {
        ocrJob?.cancel()
        pressing = false
        dataBinding.tvPress.text = getString(R.string.ocr_2_press)
        dataBinding.tvPress.setTextColor(getColor(R.color.theme_color))
        dataBinding.imgPress.setCardBackgroundColor(getColor(R.color.base_white))
        dataBinding.ivFlash.visibility = View.VISIBLE
        dataBinding.selectView.setImageResource(R.drawable.ic_lock_outline)
        dataBinding.ivBack.visibility = View.VISIBLE
        if (dataBinding.tvTip.visibility == View.VISIBLE) {
            dataBinding.tvTip.visibility = View.INVISIBLE
        }
    }

    /**
     * On success it shows the preview and a tip that hides itself, and enables the press button.
     * On failure or any caught throwable it shows a tip that stays, and disables the button.
     */
    fun loadTessData() {
        WelderexLogApi.error(logTag, "loadTesserateData onSubscribe")
        var tip = getString(R.string.ocr_tess_error)
        try {
            if (viewModel3.initTesseract()) {
                dataBinding.mySurfaceView.visibility = View.VISIBLE
                showTip(getString(R.string.ocr_tess_success), true)
                dataBinding.tvPress.isEnabled = true
                WelderexLogApi.error(logTag, "loadTesserateData onComplete")
                return
            }
        } catch (e: ExceptionInInitializerError) {
            tip = getString(R.string.can_not_open_camera)
        } catch (e: Exception) {
            tip = getString(R.string.can_not_open_camera)
        } catch (e: NoClassDefFoundError) {
            tip = getString(R.string.can_not_open_camera)
        }
        showTip(tip, false)
        dataBinding.tvPress.isEnabled = false
        WelderexLogApi.error(logTag, "loadTesserateData onError")
    }

    /**
     * Refocuses when the last focus failed and at least five empty results have come since, or
     * when more than 3 s have passed. Example: focused=true and 2 s elapsed does nothing;
     * focused=false with focusCount=5 calls autoFocus at once.
     */
    fun requestFocus() {
        val deltaTime = System.currentTimeMillis() - lastFocusTime
        if ((!focused && focusCount >= 5) || deltaTime > 3 * 1000) {
            WelderexLogApi.error(logTag, "callFocus")
            try {
                // The timestamp and counter reset only when autoFocus is really requested. On
                // devices without autofocus they keep growing.
                if (hasAutoFocus) {
                    camera?.autoFocus(this)
                    lastFocusTime = System.currentTimeMillis()
                    focusCount = 0
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(logTag, e)
            }
        }
    }

    /**
     * Shows text in the tip view. With hide=true it launches a coroutine in the fragment's scope
     * that makes the tip invisible again after 2000 ms.
     */
    fun showTip(text: String, hide: Boolean) {
        dataBinding.tvTip.text = text
        dataBinding.tvTip.visibility = View.VISIBLE
        if (hide) {
            launch {
                delay(2000)
                if (dataBinding.tvTip.visibility == View.VISIBLE) {
                    dataBinding.tvTip.visibility = View.INVISIBLE
                }
            }
        }
    }

    /**
     * Without the English data file the preview stays hidden. The Chinese package row is read from
     * the local resource table, and if found a download dialog is shown whose completion calls
     * loadTessData. If no row matches, nothing further happens and the preview stays gone.
     */
    override fun initData2() {
        if (!FileStorageApi.exists2(viewModel3.tessDataEnglishFilePath)) {
            dataBinding.mySurfaceView.visibility = View.GONE
            // look up the Chinese language pack in the resource table
            var resourceInfo: OffLinePackageInfo? = null
            var cursor: Cursor? = null
            try {
                BaseApplication.getApplication()
                val database = AppDBApi.getDatabase(false)
                cursor = database?.rawQuery(
                    "select * from table_app_res_info where dtype=? and packagename=?;",
                    arrayOf("10010", "chi_sim.traineddata"))
                // Only the first matching row is read. The columns are copied as strings into the
                // package info.
                if (cursor != null && cursor.count > 0) {
                    cursor.moveToFirst()
                    val packageInfo = OffLinePackageInfo()
                    packageInfo.packagename = cursor.getString(cursor.getColumnIndex("packagename"))
                    packageInfo.id = cursor.getString(cursor.getColumnIndex("id"))
                    packageInfo.size = cursor.getString(cursor.getColumnIndex("size"))
                    packageInfo.v = cursor.getString(cursor.getColumnIndex("v"))
                    packageInfo.client_ver = cursor.getString(cursor.getColumnIndex("client_ver"))
                    resourceInfo = packageInfo
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(DaoProductImpl.TAG, e)
            } finally {
                // Runs in finally, so the cursor is closed after a failed query too.
                WelderexAppDBApi.closeCursor(cursor)
            }
            resourceInfo?.let { item ->
                val description = getString(
                    R.string.first_use_ocr_chn, Formatter.formatFileSize(context,
                        item.size?.takeIf { it.isNotEmpty() }?.toLong()?.times(1000) ?: 0L))
                val hostActivity = activity
                if (hostActivity != null) {
                    val download = DialogResourceDownload()
                    download.arguments = Bundle().apply {
                        putString("extra_description", description)
                        putString("extra_package_name", "chi_sim.traineddata")
                        // These argument keys and values are what the dialog receives to find and
                        // describe the package to download.
                        putInt("extra_package_type", 7)
                        putString("extra_package_ver", item.v)
                    }
                    download.show(hostActivity.supportFragmentManager, "DialogResourceDownload")
                    download.onComplete = {
                        loadTessData()
                    }
                    // A non-cancelable DialogFragment cannot be dismissed with back or an outside
                    // tap, so the user must go through the download flow.
                    download.isCancelable = false
                }
            }
        } else {
            loadTessData()
        }
    }

    /**
     * Registers the fragment as surface callback, so the camera is opened and closed as the
     * preview surface comes and goes, and wires the flash, back and press controls.
     */
    override fun initView() {
        surfaceHolder = dataBinding.mySurfaceView.holder
        surfaceHolder?.addCallback(this)
        dataBinding.ivBack.setOnClickListener(this)
        dataBinding.layoutBottom.visibility = View.VISIBLE
        dataBinding.layoutEnglishBottom.visibility = View.GONE
        dataBinding.ivFlash.setOnClickListener(this)
        dataBinding.ivAlbumn.setOnClickListener(this)
        // Recognition runs only while the press button is held, through the pressing flag.
        dataBinding.tvPress.setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    val currentTime = System.currentTimeMillis()
                    // Presses within 1000 ms of the last accepted one leave the UI unchanged. For
                    // example, a press 600 ms after the previous one is ignored, but it still
                    // returns true, so its UP still reaches resetPressView.
                    if (lastPressTime <= 0 || currentTime - lastPressTime >= 1000) {
                        lastPressTime = currentTime
                        pressing = true
                        focusCount = 0
                        searchView?.visibility = View.GONE
                        requestFocus()
                        dataBinding.tvPress.text = getString(R.string.ocr_pressing)
                        dataBinding.tvPress.setTextColor(getColor(R.color.base_white))
                        dataBinding.imgPress.setCardBackgroundColor(getColor(R.color.theme_color))
                        dataBinding.ivFlash.visibility = View.GONE
                        dataBinding.selectView.setImageResource(R.drawable.ic_add_white_24dp)
                        showTip(getString(R.string.ocr_2_lock), false)
                        dataBinding.tvTarget.visibility = View.VISIBLE
                        dataBinding.ivBack.visibility = View.GONE
                    }
                    // Returning true on ACTION_DOWN keeps this view as the target of the gesture,
                    // so the matching UP or CANCEL reaches the branch below.
                    true
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    resetPressView()
                    true
                }
                else -> false
            }
        }
        // The result view is created in code and starts hidden. It is shown only after a non-empty
        // OCR result and hidden again on misses, new presses and pause.
        searchView = WordShowSearchView(requireContext())
        searchView?.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Hands the fragment's coroutine scope to the search view, which the fragment itself also
        // uses for OCR jobs and tip timers.
        searchView?.coroutineScope = this
        searchView?.dismissCallBack = {

        }
        searchView?.visibility = View.GONE
        dataBinding.content.addView(searchView)
    }

    /**
     * Only records the outcome. requestFocus reads it when deciding the next refocus.
     */
    override fun onAutoFocus(success: Boolean, camera: Camera?) {
        focused = success
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_flash, R.id.iv_english_flash -> {
                // Flash taps do nothing while no camera is open, for example before surfaceCreated
                // or after surfaceDestroyed.
                val flashCamera = camera ?: return

                val state = !flashOn
                val successful = if (state) {
                    val parameters = flashCamera.parameters
                    val flashModes = parameters?.supportedFlashModes
                    // Torch is switched on only when the camera lists FLASH_MODE_TORCH and is not
                    // already in it. Otherwise the attempt counts as failed.
                    if (parameters != null && flashModes != null
                        && Camera.Parameters.FLASH_MODE_TORCH != parameters.flashMode
                        && flashModes.contains(Camera.Parameters.FLASH_MODE_TORCH)) {
                        parameters.flashMode = Camera.Parameters.FLASH_MODE_TORCH
                        flashCamera.parameters = parameters
                        true
                    } else {
                        false
                    }
                }
                else TextScanViewModel.turnOffFlash(flashCamera)
                // flashOn takes the requested state only if the change succeeded. For example,
                // with flash off on a device without torch, state=true and successful=false, so
                // flashOn stays false.
                flashOn = if (successful) state else !state
                dataBinding.ivFlash.setImageResource(if (flashOn) R.drawable.ic_ocr_light
                else R.drawable.ic_ocr_light_off)
            }
            R.id.iv_back -> {
                finishHostActivity()
            }
            else -> {

            }
        }
    }

    /**
     * Recomputes the preview rotation after a configuration change, as the display rotation may
     * have changed.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        camera?.also {
            setCameraDisplayOrientation(requireActivity(), it)
        }
    }

    override fun onDestroyView() {
        // The programmatically added search view is removed before the base class tears down the
        // view. The flash is turned off if a camera is still held.
        dataBinding.content.removeAllViews()
        super.onDestroyView()
        if (flashOn && camera != null) {
            TextScanViewModel.turnOffFlash(camera)
        }
    }

    /**
     * Releasing the press state here stops recognition when the fragment is no longer in front.
     */
    override fun onPause() {
        super.onPause()
        resetPressView()
        searchView?.visibility = View.GONE
    }

    /**
     * Frames arrive through setPreviewCallback registered in surfaceCreated. They are used only
     * while pressing, at most once a second, and only when no earlier OCR job is still active.
     */
    override fun onPreviewFrame(data: ByteArray?, camera: Camera?) {
        if (pressing) {
            val currentTime = System.currentTimeMillis()
            val deltaTime = currentTime - lastFrameTime
            if (deltaTime > 1000) {
                if (ocrJob?.isActive != true) {
                    // A null frame buffer skips the attempt, but lastFrameTime is still updated,
                    // so the next try waits another second.
                    data?.also { bytes ->
                        ocrJob = launch {
                            val text = async(Dispatchers.IO) {
                                var recognizedText: String? = null
                                var bmp: Bitmap? = null
                                // Camera preview frames default to NV21. The width and height must
                                // match the buffer, or the crop cannot be encoded.
                                val image = YuvImage(bytes, ImageFormat.NV21, previewWidth, previewHeight, null)
                                val stream = ByteArrayOutputStream()
                                // Only cropRect is encoded, at JPEG quality 80, so recognition
                                // works on the small target strip and not the full frame.
                                if (image.compressToJpeg(cropRect, 80, stream)) {
                                    val jpegBytes = stream.toByteArray()
                                    bmp = BitmapFactory.decodeByteArray(jpegBytes, 0, stream.size())
                                    var grayBitmap: Bitmap? = null
                                    bmp?.let {
                                        val height = it.height
                                        grayBitmap = Bitmap.createBitmap(it.width, height, Bitmap.Config.ARGB_8888)
                                        val canvas = Canvas(grayBitmap!!)
                                        val paint = Paint()
                                        val colorMatrix = ColorMatrix()
                                        // Saturation 0 turns the colour matrix into a greyscale
                                        // conversion. The image is drawn through it into a new
                                        // ARGB_8888 bitmap of the same size.
                                        colorMatrix.setSaturation(0f)
                                        val filter = ColorMatrixColorFilter(colorMatrix)
                                        paint.colorFilter = filter
                                        canvas.drawBitmap(it, 0f, 0f, paint)
                                    }
                                    stream.close()
                                    grayBitmap?.let {
                                        // Rotates the strip by 90° so its text runs horizontally.
                                        // This matches the swapped axes used when cropRect was
                                        // computed in surfaceChanged.
                                        val matrix = Matrix().apply {
                                            reset()
                                            postRotate(90f)
                                        }
                                        val rotatedBitmap = Bitmap.createBitmap(it, 0, 0, it.width, it.height, matrix, true)
                                        // ocrState chooses the strategy. Any value other than 1, 2
                                        // or 3 gives no result for the frame.
                                        recognizedText = when(viewModel3.ocrState) {
                                            // Chinese: read a single line and keep the word in the middle
                                            1 -> {
                                                viewModel3.tessApi?.let { tessBaseAPI ->
                                                    val width = rotatedBitmap.width
                                                    val height = rotatedBitmap.height
                                                    with(tessBaseAPI) {
                                                        // stop() comes before setImage on the shared
                                                        // Tesseract instance. The whole rotated strip is
                                                        // then read as one text line.
                                                        stop()
                                                        setImage(rotatedBitmap)
                                                        setRectangle(0, 0, width, height)
                                                        setPageSegMode(TessBaseAPI.PageSegMode.PSM_SINGLE_LINE)
                                                        val meanConfidence = meanConfidence()
                                                        var text = getUTF8Text()
                                                        WelderexLogApi.error(TextScanViewModel.tag, "conf = $meanConfidence" + " result = " + text)
                                                        // Lines with mean confidence of 60 or less are
                                                        // discarded whole.
                                                        if (meanConfidence <= 60) {
                                                            text = null
                                                        }
                                                        text?.takeIf { it.isNotEmpty() }?.let {
                                                            val line = it.replace("\n", " ", false).replace("\t", " ", false)
                                                            // Only ASCII letters and spaces are kept. The line
                                                            // is then split on single spaces, so runs of spaces
                                                            // give empty words.
                                                            text = Pattern.compile("[^a-zA-Z ]").matcher(line).replaceAll("")
                                                            val words = text!!.split(" ")
                                                            // The start pick is the middle index: size 3 gives
                                                            // index 1 and size 2 gives index 0. The loop below
                                                            // replaces it with the word that contains the middle
                                                            // character, when one is found.
                                                            text = words[if (words.size % 2 == 0) words.size / 2 - 1 else words.size / 2 + 1 - 1]
                                                            val half = words.joinToString("").length / 2
                                                            var length = 0
                                                            for (word in words) {
                                                                // Example: ["apple","banana","kiwi"] has 15 letters,
                                                                // so half is 7. apple covers 0..5 and fails, banana
                                                                // covers 5..11 and holds 7, so banana is kept.
                                                                if (length <= half && half <= length + word.length) {
                                                                    text = word
                                                                    break
                                                                }
                                                                length += word.length
                                                            }
                                                        }
                                                        recognizedText = text
                                                    }
                                                }
                                                recognizedText
                                            }
                                            // English: the word box at the centre of the image
                                            2 -> {
                                                viewModel3.tessApi?.let { tessBaseAPI ->
                                                    val width = rotatedBitmap.width
                                                    val height = rotatedBitmap.height
                                                    with(tessBaseAPI) {
                                                        stop()
                                                        setImage(rotatedBitmap)
                                                        setRectangle(0, 0, width, height)
                                                        setPageSegMode(TessBaseAPI.PageSegMode.PSM_SINGLE_BLOCK)
                                                        var text: String? = null
                                                        // words is Tesseract's word-level Pixa for the
                                                        // block. Its boxes are searched for one that
                                                        // contains the centre point of the strip.
                                                        val pixa = words
                                                        pixa?.boxRects?.let {
                                                            for (rect in it) {
                                                                if (rect.left <= width / 2 &&
                                                                        rect.right >= width / 2 &&
                                                                        rect.top <= height / 2 &&
                                                                        rect.bottom >= height / 2) {
                                                                    // setRectangle takes left, top, width and height.
                                                                    // Recognition is narrowed to the centred box, and
                                                                    // its text is read only when confidence is above 60.
                                                                    // Otherwise the next centred box is tried.
                                                                    setRectangle(rect.left, rect.top, rect.width(), rect.height())
                                                                    val meanConfidence = meanConfidence()
                                                                    if (meanConfidence > 60) {
                                                                        setPageSegMode(TessBaseAPI.PageSegMode.PSM_SINGLE_CHAR)
                                                                        text = getUTF8Text()
                                                                        break
                                                                    }
                                                                }
                                                            }
                                                        }
                                                        // The Pixa holds native memory, so it is recycled
                                                        // once the boxes have been checked.
                                                        pixa?.recycle()
                                                        val found = text
                                                        WelderexLogApi.info(TextScanViewModel.tag, "result = $found")
                                                        // A null or empty reading yields null, which counts
                                                        // as a miss in the result handling below.
                                                        recognizedText = if (!found.isNullOrEmpty()) {
                                                            val builder = StringBuilder()
                                                            for (i in found.indices) {
                                                                builder.append(found.substring(i, i + 1))
                                                            }
                                                            builder.toString()
                                                        } else {
                                                            null
                                                        }
                                                    }

                                                }
                                                recognizedText
                                            }
                                            // gesture: first centred word box, accepted only with high confidence
                                            3 -> {
                                                viewModel3.tessApi?.let { tessBaseAPI ->
                                                    val width = rotatedBitmap.width
                                                    val height = rotatedBitmap.height
                                                    try {
                                                        with(tessBaseAPI) {
                                                            stop()
                                                            setImage(rotatedBitmap)
                                                            setRectangle(0, 0, width, height)
                                                            setPageSegMode(TessBaseAPI.PageSegMode.PSM_SINGLE_BLOCK)
                                                            var text: String? = null
                                                            val pixa = words
                                                            // Unlike strategy 2, only the first centred box is
                                                            // tried. Its text is read first and then dropped
                                                            // when confidence is 70 or less.
                                                            pixa?.boxRects?.let {
                                                                for (rect in it) {
                                                                    if (rect.left <= width / 2 &&
                                                                            rect.right >= width / 2 &&
                                                                            rect.top <= height / 2 &&
                                                                            rect.bottom >= height / 2) {
                                                                        setRectangle(rect.left, rect.top, rect.width(), rect.height())
                                                                        setPageSegMode(TessBaseAPI.PageSegMode.PSM_SINGLE_CHAR)
                                                                        text = getUTF8Text()
                                                                        val meanConfidence = meanConfidence()
                                                                        WelderexLogApi.error(TextScanViewModel.tag, "result: $text conf: $meanConfidence")
                                                                        if (meanConfidence <= 70) {
                                                                            text = null
                                                                        }
                                                                        break
                                                                    }
                                                                }
                                                            }
                                                            pixa?.recycle()
                                                            recognizedText = text
                                                        }
                                                    } catch (e: Exception) {
                                                        WelderexLogApi.exception(TextScanViewModel.tag, e)
                                                    }
                                                }
                                                recognizedText
                                            }
                                            else -> null
                                        }
                                        // The rotated copy is recycled right after recognition to
                                        // free its pixel memory before the next frame.
                                        rotatedBitmap.recycle()
                                    }
                                }
                                recognizedText
                            }
                            // The result handling below runs in the launched coroutine after the
                            // IO work finishes. If the job was cancelled by resetPressView, await
                            // throws and this part is skipped.
                            val result = text.await()
                            WelderexLogApi.info(logTag, "startDictOcrAsyncTask() text = $result")
                            // A hit resets focusCount and shows the word in the search view.
                            if (!result.isNullOrEmpty()) {
                                focusCount = 0
                                WelderexLogApi.error(logTag, "")
                                searchView?.visibility = View.VISIBLE
                                searchView?.loadData(result, false, viewModel3)
                                dataBinding.tvTarget.visibility = View.GONE
                            } else {
                                // requestFocus runs before the increment. With focused=false and
                                // focusCount at 4, this miss only raises the count to 5, and the
                                // next miss triggers autoFocus.
                                requestFocus()
                                focusCount++
                                searchView?.visibility = View.GONE
                            }
                        }
                    }
                }
                lastFrameTime = System.currentTimeMillis()
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Stops any audio the view model is playing once the fragment is no longer visible.
        viewModel3.audioPlayer.stop()
    }

    /**
     * Configures the camera opened in surfaceCreated and starts the preview. It also sizes the
     * target overlays and turns the on-screen target area into cropRect in preview pixels.
     */
    override fun surfaceChanged(holder: SurfaceHolder, format: Int, surfaceWidth: Int, surfaceHeight: Int) {
        WelderexLogApi.error(logTag, "initCamera")
        try {
            if (camera != null && context != null && activity != null) {
                setCameraDisplayOrientation(requireActivity(), camera!!)
                // takeIf returns the package manager only when it reports the autofocus feature,
                // so hasAutoFocus is true only in that case.
                hasAutoFocus = context?.packageManager?.takeIf { it.hasSystemFeature(PackageManager.FEATURE_CAMERA_AUTOFOCUS) } != null
                val parameters = camera!!.parameters
                if (TextScanViewModel.hasPreviewSize(parameters, dataBinding.mySurfaceView.width,
                        dataBinding.mySurfaceView.height)) {
                    // The surface's height is given as preview width and its width as preview
                    // height, because the camera frame is turned 90° against the view. The size is
                    // set only when the view model's check accepts it.
                    parameters.setPreviewSize(dataBinding.mySurfaceView.height,
                        dataBinding.mySurfaceView.width)
                    camera!!.parameters = parameters
                }
                camera!!.startPreview()
                ScreenApi.dpToPx(requireContext(), 35f)
                ScreenApi.dpToPx(requireContext(), 35f)
                // The target overlay is 120 dp long and a third as tall. For example, at density 3
                // that is 360 px by 120 px.
                val len = ScreenApi.dpToPx(requireContext(), 120f)
                val len1 = len / 3
                with(dataBinding) {
                    this.ivTarget.setImageResource(R.drawable.ic_ocr_focus_eng)
                    (selectView.layoutParams as RelativeLayout.LayoutParams).apply {
                        width = len
                        height = len1
                    }.also { selectView.layoutParams = it }
                    (ivTarget.layoutParams as RelativeLayout.LayoutParams).apply {
                        width = len
                        height = len1
                    }.also { ivTarget.layoutParams = it }
                }
                val phoneMetrics = DisplayMetrics()
                activity?.windowManager?.defaultDisplay?.getMetrics(phoneMetrics)
                dataBinding.selectView.y
                // The sizes are read from parameters after the possible setPreviewSize, so they
                // describe the frames that onPreviewFrame will receive.
                previewHeight = parameters.previewSize.height
                previewWidth = parameters.previewSize.width
                // crop area in view coordinates, then scaled to the preview size
                cropRect.left = dataBinding.cameraLeftView.top
                cropRect.top = (dataBinding.mySurfaceView.width - len) / 2
                cropRect.right = cropRect.left + len1
                cropRect.bottom = cropRect.top + len

                // The x values are scaled by previewWidth over surface height and the y values by
                // previewHeight over surface width. Example: surface 1080 px wide, len 360,
                // preview height 720 gives top 360→240 and bottom 720→480.
                cropRect.left = (cropRect.left.toFloat() * previewWidth / dataBinding.mySurfaceView.height).roundToInt()
                cropRect.top = (cropRect.top.toFloat() * previewHeight / dataBinding.mySurfaceView.width).roundToInt()
                cropRect.right = (cropRect.right.toFloat() * previewWidth / dataBinding.mySurfaceView.height).roundToInt()
                cropRect.bottom = (cropRect.bottom.toFloat() * previewHeight / dataBinding.mySurfaceView.width).roundToInt()
            } else {
                // A tip that stays is shown when surfaceCreated left no camera or the fragment is
                // detached.
                showTip(getString(R.string.no_camera), false)
            }
        } catch (e: Exception) {
            // Failures while configuring are only logged. The preview may stay stopped and
            // cropRect may stay empty.
            WelderexLogApi.exception(logTag, e)
        }
    }

    /**
     * Sets the correct path for the preview feed to be rotated and displayed
     * correctly, taking into account the device's orientation.
     */
    fun setCameraDisplayOrientation(activity: FragmentActivity, camera: Camera) {
        val info = Camera.CameraInfo()
        Camera.getCameraInfo(0, info)
        val rotation = activity.windowManager.defaultDisplay.rotation
        // Display rotation mapped to degrees; a value outside the four constants leaves 0.
        var degrees = 0
        when (rotation) {
            Surface.ROTATION_0 -> degrees = 0
            Surface.ROTATION_90 -> degrees = 90
            Surface.ROTATION_180 -> degrees = 180
            Surface.ROTATION_270 -> degrees = 270
        }
        // Example back camera mounted at 90°: rotation 0 gives 90, and rotation 90 gives 0. A
        // front camera at 270° with rotation 0 gives (360 - 270) % 360 = 90.
        var result: Int = if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            (360 - (info.orientation + degrees) % 360) % 360  // compensate the mirror
        } else {  // back-facing
            (info.orientation - degrees + 360) % 360
        }
        camera.setDisplayOrientation(result)
    }

    /**
     * Opens the default camera, attaches it to the preview surface and registers this fragment for
     * frames. Camera.open() returns null when there is no back-facing camera, and the following
     * call then throws into the catch.
     */
    override fun surfaceCreated(holder: SurfaceHolder) {
        try {
            camera = Camera.open()
            camera!!.setPreviewDisplay(surfaceHolder)
            camera!!.setPreviewCallback(this)
        } catch (e: Exception) {
            // A camera opened before the failure is released and dropped, so later callbacks see
            // null and surfaceChanged shows the no-camera tip.
            camera?.also {
                it.release()
                camera = null
            }
            showToast(getString(R.string.can_not_open_camera))
            WelderexLogApi.exception(logTag, e)
        }
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        camera?.also {
            try {
                // The preview callback is removed before stopping and releasing, so no frame
                // arrives after release. flashOn is cleared because the next surface opens a new
                // camera.
                it.cancelAutoFocus()
                it.setPreviewCallback(null)
                it.stopPreview()
                it.release()
                camera = null
                flashOn = false
            } catch (e: Exception) {
                WelderexLogApi.exception(logTag, e)
            }
        }
    }

    private class EnglishTabListener : OnTabSelectListener {
        override fun onTabSelect(position: Int) {
        }

        override fun onTabReselect(position: Int) {
            throw NullPointerException()
        }
    }
}
