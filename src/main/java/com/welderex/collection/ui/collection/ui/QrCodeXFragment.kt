/*
 * Runs a QR scanning screen whose decoded strings arrive through handleScanResult, from
 * QrScanResultCallback or from SelectedImageTask after an image is picked. An empty result
 * schedules one zoom step through Debouncer, and each burst of misses less than 50 ms apart yields
 * a single step, capped at 0.85. A non-empty result cancels that pending zoom, is throttled to one
 * per 2000 ms, closes the host activity and opens QrImportResultActivity with the result. The
 * camera, torch flag, sound pool and debouncer are shared state that onDestroyView releases or
 * cancels, and initView must run before results arrive for misses to zoom.
 */
package com.welderex.collection.ui.collection.ui

import android.content.Intent
import android.media.SoundPool
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.Camera
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewModelScope
import cn.welderex.lib.welderex_lib_common_base.fragment.BaseViewBindingFragment
import com.welderex.collection.R
import com.welderex.collection.databinding.FragmentQrcodeCollectionScanBinding
import com.welderex.collection.ui.dialog.DialogQrShareGuide
import com.welderex.collection.vm.TextScanViewModel
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.log.api.WelderexLogApi
import welderex.callback.TaskRunnable
import java.util.concurrent.ExecutorService
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class QrCodeXFragment : BaseViewBindingFragment<FragmentQrcodeCollectionScanBinding>(), View.OnClickListener {

    val viewModel: TextScanViewModel by activityViewModels()

    /**
     * Starts true, so the check in initView skips the guide dialog; tapping the help text sets it
     * true again.
     */
    private var guideShown = true

    /**
     * Internal so other classes in this module can set it; while it is null, the torch and zoom
     * code does nothing.
     */
    internal var camera: Camera? = null
    private var flashlightOn = false

    /**
     * Upper bound for CameraX linear zoom (0.0 to 1.0); each step adds zoomStep, e.g. 0.80 becomes
     * 0.85, and min keeps it from passing this cap.
     */
    private val maxZoom = 0.85f
    private val zoomStep = 0.05f
    /**
     * Last zoom this fragment set, not read back from the camera; once it reaches maxZoom the
     * debounced action returns early.
     */
    private var currentZoom = 0f
    private var debouncer: Debouncer? = null

    internal var executor: ExecutorService? = null
    private var soundPool: SoundPool? = null
    private var soundId: Int = 0

    private val imagePicker =
        registerForActivityResult(ActivityResultContracts.GetContent(), ImagePickResultCallback(this))

    override fun getLayoutId(): Int {
        return R.layout.fragment_qrcode_collection_scan
    }

    override fun initViews() {

    }

    override fun initView() {
        if (!guideShown) {
            val dlg = DialogQrShareGuide(viewModel.currentPage)
            dlg.show(childFragmentManager, "DialogQrShareGuide")
            guideShown = true
        }

        binding.tvTouchLight.setOnClickListener(this)
        binding.ivFlashlight.setOnClickListener(this)
        binding.ivBack.setOnClickListener(this)
        binding.ivHelp.setOnClickListener(this)
        binding.tvScanHelp.setOnClickListener(this)

        binding.viewFinder?.post(TaskRunnable(this, 17))

        // The action runs only after handleScanResult gets an empty result and 50 ms pass with no
        // newer one; it reads the camera's current linear zoom (0 if unknown) and adds one step.
        debouncer = Debouncer(viewModel.viewModelScope) {
            // 达到最大值则不再操作
            if (currentZoom >= maxZoom) {
                WelderexLogApi.info(logTag, "已达到最大放大倍数: $currentZoom")
                return@Debouncer;
            }

            val zoomState = camera?.cameraInfo?.zoomState?.value

            camera?.cameraControl?.let { cameraControl ->
                val linearZoom = zoomState?.linearZoom ?: 0f
                val newZoom = min(linearZoom + zoomStep, maxZoom)

                WelderexLogApi.info(logTag, "执行放大: $linearZoom -> $newZoom")
                cameraControl.setLinearZoom(newZoom)
                currentZoom = newZoom
            }
        }
    }

    override fun initData2() {
        // 音效
        soundPool = SoundPool.Builder()
            .setMaxStreams(1)
            .build()
        // With a single stream, only one sound plays at a time; soundId keeps its initial 0 until
        // this load runs, and the > 0 checks in onPause and onDestroyView rely on that.
        soundId = soundPool!!.load(context, R.raw.count_notif, 1)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_back -> {
                finishHostActivity()
            }

            R.id.tv_touch_light, R.id.iv_flashlight -> {
                // Trace: with a flash unit, off to on sets true and on to off sets false; without
                // one, enableTorch is never called, so turning on leaves the flag false.
                flashlightOn = if (!flashlightOn) {
                    camera?.takeIf { it.cameraInfo.hasFlashUnit() }?.cameraControl?.enableTorch(true)
                    camera?.cameraInfo?.hasFlashUnit() == true
                } else {
                    camera?.takeIf { it.cameraInfo.hasFlashUnit() }?.cameraControl?.enableTorch(false)
                    // 无法关闭时保持开启状态
                    camera?.cameraInfo?.hasFlashUnit() != true
                }

                // Text and icon get the same color, so both show the torch state.
                binding.tvTouchLight.setTextColor(
                    WelderexAppUiApi.Companion.getCompatColor(
                        if (flashlightOn) R.color.color_flashlight_open
                        else R.color.base_white
                    )
                )

                binding.ivFlashlight.setColorFilter(
                    WelderexAppUiApi.Companion.getCompatColor(
                        if (flashlightOn) R.color.color_flashlight_open
                        else R.color.base_white
                    )
                )
            }

            R.id.tv_scan_help -> {
                val dlg = DialogQrShareGuide(viewModel.currentPage)
                dlg.show(childFragmentManager, "DialogQrShareGuide")
                guideShown = true
            }
            R.id.iv_help ->{
                // Opens the system content picker for any image type; the chosen Uri goes to
                // ImagePickResultCallback.
                imagePicker.launch("image/*")
            }
        }
    }

    override fun onPause() {
        WelderexLogApi.error(logTag, "onPause()")
        super.onPause()
        WelderexLogApi.error(logTag, "stopCameraPreview")
        if (soundPool != null && soundId > 0) {
            soundPool!!.stop(soundId)
        }
    }

    override fun onResume() {
        WelderexLogApi.error(logTag, "onResume()")
        super.onResume()
        WelderexLogApi.error(logTag, "startCameraPreview")
    }

    override fun onDestroyView() {
        WelderexLogApi.error(logTag, "onDestroyView()")

        soundPool?.apply {
            if (soundId > 0) stop(soundId)
            release()
        }

        // Turns the torch off when the view goes away, so it does not stay lit.
        if (flashlightOn && camera != null && camera!!.cameraInfo.hasFlashUnit()) {
            camera!!.cameraControl.enableTorch(false)
        }

        // The pending zoom job runs in the activity-scoped viewModelScope, so it is cancelled here
        // to keep it from touching the camera after the view is gone.
        if (null != debouncer) {
            debouncer!!.cleanup()
            debouncer?.job = null
        }

        super.onDestroyView()
    }

    /**
     * Stores the scope, the zoom action and at most one pending job; handleScanResult does the
     * cancel-and-relaunch itself, and this class only keeps state and cancels.
     */
    class Debouncer(
        val scope: CoroutineScope,
        val action: () -> Unit
    ) {
        var job: Job? = null

        fun cleanup() {
            job?.cancel()
            job = null
        }
    }

    /**
     * Starts at 0, so the first result always passes the 2000 ms check.
     */
    private var lastScanTime = 0L

    fun handleScanResult(result: String?) {
        if (result.isNullOrEmpty()) {
            // Cancelling the previous job before launching restarts the 50 ms wait, e.g. misses at
            // 0, 30 and 60 ms give one zoom at about 110 ms.
            debouncer?.job?.cancel()
            debouncer?.job = debouncer?.scope?.launch {
                delay(50L)
                debouncer?.action?.invoke()
            }
            return
        }

        // A found code cancels any pending zoom, so the preview is not zoomed after a hit.
        debouncer?.cleanup()

        val currentTime = System.currentTimeMillis()

        WelderexLogApi.error(
            logTag,
            "onQRCodeRead() result=$result delta=${currentTime - lastScanTime}"
        )
        // Results less than 2000 ms after the last accepted one are dropped, e.g. a second read
        // 1500 ms later returns here without opening anything.
        if (currentTime - lastScanTime < 2000) return
        lastScanTime = currentTime

        // The host is finished before the result activity starts; startActivity still goes through
        // this fragment.
        finishHostActivity()

        val intent = Intent(context, QrImportResultActivity::class.java).apply {
            putExtras(
                bundleOf(
                    Pair("extra_qrcode", result),
                    Pair("extra_type", viewModel.currentPage),
                    Pair("extra_fid", viewModel.retryCount)
                )
            )
        }.also { startActivity(it) }

        WelderexLogApi.error(logTag, "onQRCodeRead: end tm--${System.currentTimeMillis()}")
    }

    companion object
}
