/*
 * Once the camera provider future resolves, binds CameraX to the QR scanning fragment. It builds a
 * preview that draws into the fragment's viewFinder and an image analysis use case that feeds
 * frames to QRcodeAnalyzer. Both use the given aspect ratio and rotation, and the bound camera is
 * stored on the fragment.
 */
package cn.telleto.android.digitize.module.camera.ui

import android.util.Log

import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider

import cn.telleto.android.digitize.databinding.FragmentQrcodeXScanBinding
import cn.telleto.android.digitize.widgets.qrreaderx.analyzer.QRcodeAnalyzer

import com.google.common.util.concurrent.ListenableFuture

class CameraBindTask(
    private val future: ListenableFuture<*>,
    private val fragment: QrCodeXFragment,
    private val cameraSelector: CameraSelector,
    private val aspectRatio: Int,
    private val rotation: Int,
) : Runnable {
    override fun run() {
        // get() blocks until the future completes and rethrows any failure, and the cast needs the
        // future to yield a ProcessCameraProvider.
        val cameraProvider = future.get() as ProcessCameraProvider
        // Build the viewfinder use case
        val preview = Preview.Builder()
        preview.setTargetAspectRatio(aspectRatio)
        preview.setTargetRotation(rotation)
        val usePreview = preview.build()
        usePreview.setSurfaceProvider(
            (fragment.getFragmentBinding() as FragmentQrcodeXScanBinding).viewFinder.surfaceProvider
        )

        // Build the image analysis use case
        val imageAnalysisBuilder = ImageAnalysis.Builder()
        // Frames that arrive while the analyzer is busy are dropped, so decoding always works on
        // the newest frame.
        imageAnalysisBuilder.setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
        imageAnalysisBuilder.setTargetAspectRatio(aspectRatio)
        imageAnalysisBuilder.setTargetRotation(rotation)
        val imageAnalyzer = imageAnalysisBuilder.build()
        Log.e("MainActivity", "QRcodeAnalyzer")
        // fragment.executor must be set before run, or the !! throws.
        imageAnalyzer.setAnalyzer(fragment.executor!!, QRcodeAnalyzer(InitCameraXCallback(fragment)))
        // Clearing earlier bindings first lets a repeated run rebind to the fragment's lifecycle
        // without leftover use cases.
        cameraProvider.unbindAll()
        fragment.camera =
            cameraProvider.bindToLifecycle(fragment, cameraSelector, usePreview, imageAnalyzer)
    }
}
