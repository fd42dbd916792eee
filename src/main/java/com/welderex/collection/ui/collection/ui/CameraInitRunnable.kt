/*
 * Sets up CameraX QR scanning once the camera provider future is ready. It binds a preview and a
 * frame-analysis use case to the fragment's lifecycle. The preview draws into the fragment
 * binding's viewFinder, and frames go to QRcodeAnalyzer, which reports results through
 * CameraAnalyzerCallback. Any exception during setup, including a null binding, is logged under
 * the fragment's log tag instead of being thrown.
 */
package com.welderex.collection.ui.collection.ui

import android.util.Log
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import com.google.common.util.concurrent.ListenableFuture
import com.welderex.collection.databinding.FragmentQrcodeCollectionScanBinding
import com.welderex.collection.qrreaderx.analyzer.QRcodeAnalyzer
import com.welderex.log.api.WelderexLogApi
import java.util.concurrent.Executors
import welderex.callback.MixedHelpers

class CameraInitRunnable (val cameraProviderFuture: ListenableFuture<*>, val fragment: QrCodeXFragment, val cameraSelector: CameraSelector, val aspectRatio: Int, val rotation: Int): Runnable {
  override fun run() {
    try {
      // get() blocks until the future completes, so this should run only once the future is done
      // or on a thread that may wait.
      val cameraProvider = cameraProviderFuture.get() as ProcessCameraProvider
      val preview = Preview.Builder()
        .setTargetAspectRatio(aspectRatio)
        .setTargetRotation(rotation)
        .build()
        .also {
          it.setSurfaceProvider((fragment.binding!! as FragmentQrcodeCollectionScanBinding).viewFinder.surfaceProvider)
        }

      // With STRATEGY_KEEP_ONLY_LATEST, frames that arrive while the analyzer is busy are dropped,
      // and only the newest frame is delivered.
      val imageAnalysis = ImageAnalysis.Builder()
        .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
        .setTargetAspectRatio(aspectRatio)
        .setTargetRotation(rotation)
        .build()
      Log.e("MainActivity","QRcodeAnalyzer")
      // Reuses the fragment's executor if it has one; otherwise a single-thread executor is
      // created and stored on the fragment, so later runs share it.
      imageAnalysis.setAnalyzer(
        fragment.executor ?: Executors.newSingleThreadExecutor().also { fragment.executor = it },
        QRcodeAnalyzer(CameraAnalyzerCallback(fragment))
      )

      // Clears use cases bound earlier, so a repeated run replaces the old bindings instead of
      // adding to them.
      cameraProvider.unbindAll()
      fragment.camera = cameraProvider.bindToLifecycle(
        fragment,
        cameraSelector,
        preview,
        imageAnalysis
      )

    } catch (e: Exception) {
      MixedHelpers.logError("相机初始化失败: ", e.message, WelderexLogApi, fragment.logTag)
    }
  }
}
