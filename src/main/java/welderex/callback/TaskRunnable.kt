/*
 * Runs one of thirty deferred actions, chosen by kind, against a single untyped target, so one
 * Runnable class can be posted for many unrelated owners. Each branch casts target to the type its
 * kind expects, so a mismatched pair throws ClassCastException only when the task runs. Some
 * branches call the target's API directly. Others look up a private method by name through
 * reflection, force it accessible and invoke it. Kinds 0 to 28 are listed explicitly, and every
 * other value, including negatives, ends a TimedSemaphore period. The file-level suppression lets
 * Kotlin compile references its visibility checks would otherwise reject.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package welderex.callback

import android.os.HandlerThread
import android.util.DisplayMetrics
import android.view.View
import android.view.animation.AnimationUtils

import androidx.activity.FullyDrawnReporter
import androidx.camera.core.AspectRatio
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.SurfaceRequest
import androidx.camera.core.impl.DeferrableSurface
import androidx.camera.core.processing.SurfaceProcessorNode
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.compose.material.ripple.RippleHostView
import androidx.compose.ui.text.input.TextInputServiceAndroid
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.room.InvalidationTracker

import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.databinding.FragmentNativeBookBinding
import cn.telleto.android.digitize.databinding.FragmentPadBookIndexBinding
import cn.telleto.android.digitize.databinding.FragmentQrcodeXScanBinding
import cn.telleto.android.digitize.module.dict.ui.SearchEnglishTabFragment
import cn.telleto.android.digitize.module.home.ui.MainPadActivity
import cn.telleto.android.digitize.module.lesson.ui.ReviewStudyActivity
import cn.telleto.android.digitize.module.nativebook.ui.NativeBookFragment
import cn.telleto.android.digitize.module.nativebook.view.NativeBookJsInterface
import cn.telleto.android.digitize.widgets.GestureWebView

import com.google.android.material.motion.MaterialBackOrchestrator
import com.google.android.material.search.SearchBar
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.timepicker.MaterialTimePicker
import com.welderex.collection.databinding.FragmentQrcodeCollectionScanBinding
import com.welderex.collection.ui.collection.ui.QrCodeXFragment
import com.welderex.lib.ocr.PhotoEditorActivity
import com.welderex.media.components.WelderexVideoPlayerFragment
import com.welderex.module.media.databinding.ModuleMediaLayoutVideoPlayerViewBinding
import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

import org.apache.commons.lang3.Functions
import org.apache.commons.lang3.concurrent.TimedSemaphore

/**
 * target is only cast inside run, so building the task never fails even when kind and target don't
 * match.
 */
class TaskRunnable(
    val target: Any,
    val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                // getDeclaredMethod searches only Fragment itself, not its superclasses. Setting
                // isAccessible lifts the private access check, and any exception thrown inside
                // arrives wrapped in InvocationTargetException.
                Fragment::class.java.getDeclaredMethod("lambda\$performCreateView\$0").apply { isAccessible = true }.invoke(target as Fragment)
            }

            1 -> {
                // This method is static and takes the reporter as its only parameter, so invoke
                // gets null as the receiver and the target as the argument. Kinds 21 and 28 follow
                // the same pattern.
                FullyDrawnReporter::class.java.getDeclaredMethod("reportRunnable\$lambda\$2", FullyDrawnReporter::class.java).apply { isAccessible = true }.invoke(null, target as FullyDrawnReporter)
            }

            2 -> {
                (target as Functions.FailableRunnable<*>).run()
            }

            3 -> {
                (target as GestureWebView).singleTapConfirmed = false
            }

            4 -> {
                (target as WelderexVideoPlayerFragment).run {
                    // The control bar starts a fade-out and is set to GONE immediately after.
                    viewBinding.llControlView.apply {
                        startAnimation(
                            AnimationUtils.loadAnimation(this@run.context, android.R.anim.fade_out)
                        )
                        visibility = View.GONE
                    }

                    // The definition panel is hidden only if it is VISIBLE; INVISIBLE or GONE are
                    // left as they are.
                    when (viewBinding.llDefinitionContent.root.visibility) {
                        View.VISIBLE -> viewBinding.llDefinitionContent.root.visibility = View.GONE
                    }
                }
            }

            // Ends a pending capture by reporting an ERROR_UNKNOWN failure with no cause to the
            // callback.
            5 -> {
                (target as ImageCapture.OnImageCapturedCallback).onError(ImageCaptureException(ImageCapture.ERROR_UNKNOWN, "Request is canceled", null))
            }

            // shutdown lets tasks already submitted finish and rejects new ones, without waiting
            // for them.
            6 -> {
                (target as ExecutorService).shutdown()
            }

            7 -> {
                (target as FragmentPadBookIndexBinding).run {
                    // Jumps back to the first page without a scroll animation.
                    viewPager.setCurrentItem(0, false)
                }
            }

            8 -> {
                InvalidationTracker::class.java.getDeclaredMethod("onAutoCloseCallback").apply { isAccessible = true }.invoke(target as InvalidationTracker)
            }

            9 -> {
                (target as MainPadActivity).apply {
                    // The tab highlight is skipped when the tab layout is null, but
                    // switchLeftFragment(1) still runs, so the shown fragment changes either way.
                    mainLeftTabLayout?.setCurrentTab(1)
                    switchLeftFragment(1)
                }
            }

            10 -> {
                MaterialTimePicker::class.java.getDeclaredMethod("lambda\$onViewCreated\$0").apply { isAccessible = true }.invoke(target as MaterialTimePicker)
            }

            11 -> {
                (target as NativeBookFragment).run {
                    binding.includeBookPosition.pageTip.apply {
                        // The fragment's activity serves as the animation context, and the tip is
                        // marked GONE right after the hide animation starts.
                        startAnimation(
                            AnimationUtils.loadAnimation(
                                activity,
                                R.anim.bottom_anim_hide
                            )
                        )
                        visibility = View.GONE
                    }
                }
            }

            12 -> {
                (target as NativeBookJsInterface).pageFragment?.apply {
                    showTopMagnifier(null, 1004, 0.0f, 0.0f)
                }
            }

            13 -> {
                (target as MaterialBackOrchestrator).startListeningForBackCallbacksWithPriorityOverlay()
            }

            14 -> {
                (target as PhotoEditorActivity).run {
                    binding.photoEditorView.drawingView.apply {
                        // The order is undo, then show the view, then enableDrawing(true). Loading
                        // is cleared through postValue, so this also works when run off the main
                        // thread.
                        undo()
                        visibility = View.VISIBLE
                        enableDrawing(true)
                    }
                    viewModel.loading.postValue(false)
                }
            }

            // quitSafely lets messages already due be handled, drops later ones, and returns
            // without waiting for the thread to end.
            15 -> {
                (target as HandlerThread).quitSafely()
            }

            // Pause is dispatched before stop, matching lifecycle order.
            16 -> {
                (target as ProcessLifecycleOwner).run { dispatchPauseIfNeeded(); dispatchStopIfNeeded() }
            }

            17 -> {
                (target as QrCodeXFragment).run {
                    // A new single-thread executor is assigned on every run, before the camera
                    // setup that follows.
                    executor = Executors.newSingleThreadExecutor()
                    val cameraSelector = CameraSelector.Builder()
                        .requireLensFacing(CameraSelector.LENS_FACING_BACK)
                        .build()

                    val cameraProviderFuture = ProcessCameraProvider.getInstance(requireContext())
                    val metrics =
                        DisplayMetrics().also { (binding as FragmentQrcodeCollectionScanBinding).viewFinder.display.getRealMetrics(it) }
                    // Long side over short side, so rotation doesn't change the result: 1920x1080
                    // gives 1.78 and 1600x1200 gives 1.33.
                    val ratio = metrics.run { Math.max(widthPixels, heightPixels) }.toDouble() /
                            metrics.run { Math.min(widthPixels, heightPixels) }
                    // Picks whichever of 4:3 and 16:9 lies closer, and a ratio exactly between
                    // them goes to 4:3 because of <=. For example, 2000x1200 gives 1.67, which is
                    // 0.11 from 16:9 and 0.33 from 4:3, so 16:9 wins.
                    val screenAspectRatio = if (Math.abs(ratio - 1.3333333333333333) <= Math.abs(
                            ratio - 1.7777777777777777
                        )
                    ) AspectRatio.RATIO_4_3 else AspectRatio.RATIO_16_9
                    val rotation = (binding as FragmentQrcodeCollectionScanBinding).viewFinder.display.rotation
                    // Binding waits for the provider future and then runs on the main thread with
                    // the selector, ratio and rotation captured here.
                    cameraProviderFuture.addListener(
                        com.welderex.collection.ui.collection.ui.CameraInitRunnable(
                            cameraProviderFuture,
                            this,
                            cameraSelector,
                            screenAspectRatio,
                            rotation,
                        ), ContextCompat.getMainExecutor(requireContext())
                    )
                }
            }

            // Same setup as kind 17, but for a different fragment class, with its own binding type
            // and bind task.
            18 -> {
                (target as cn.telleto.android.digitize.module.camera.ui.QrCodeXFragment).run {
                    executor = Executors.newSingleThreadExecutor()
                    val cameraSelector = CameraSelector.Builder()
                        .requireLensFacing(CameraSelector.LENS_FACING_BACK)
                        .build()

                    val cameraProviderFuture = ProcessCameraProvider.getInstance(requireContext())
                    val metrics =
                        DisplayMetrics().also { (binding as FragmentQrcodeXScanBinding).viewFinder.display.getRealMetrics(it) }
                    val ratio = metrics.run { Math.max(widthPixels, heightPixels) }.toDouble() /
                            metrics.run { Math.min(widthPixels, heightPixels) }
                    val screenAspectRatio = if (Math.abs(ratio - 1.3333333333333333) <= Math.abs(
                            ratio - 1.7777777777777777
                        )
                    ) AspectRatio.RATIO_4_3 else AspectRatio.RATIO_16_9
                    val rotation = (binding as FragmentQrcodeXScanBinding).viewFinder.display.rotation
                    cameraProviderFuture.addListener(
                        cn.telleto.android.digitize.module.camera.ui.CameraBindTask(
                            cameraProviderFuture,
                            this,
                            cameraSelector,
                            screenAspectRatio,
                            rotation,
                        ), ContextCompat.getMainExecutor(requireContext())
                    )
                }
            }

            19 -> {
                RadialPickerLayout::class.java.getDeclaredMethod("lambda\$onTouch\$3").apply { isAccessible = true }.invoke(target as RadialPickerLayout)
            }

            20 -> {
                (target as ReviewStudyActivity).run {
                    // postValue lets this run on any thread; observers receive true later on the
                    // main thread.
                    viewModel.flagLiveData.postValue(true)
                }
            }

            21 -> {
                RippleHostView::class.java.getDeclaredMethod("setRippleState\$lambda\$2", RippleHostView::class.java).apply { isAccessible = true }.invoke(null, target as RippleHostView)
            }

            22 -> {
                SearchBar::class.java.getDeclaredMethod("lambda\$startOnLoadAnimation\$1").apply { isAccessible = true }.invoke(target as SearchBar)
            }

            23 -> {
                (target as SearchEnglishTabFragment).run {
                    // An initialPage of 0 or less leaves the current tab in place.
                    if (initialPage > 0) {
                        changeTabFragment(initialPage)
                    }
                }
            }

            // Gives up one use of the surface, balancing an earlier increment of its use count.
            24 -> {
                (target as DeferrableSurface).decrementUseCount()
            }

            25 -> {
                SurfaceProcessorNode::class.java.getDeclaredMethod("lambda\$release\$2").apply { isAccessible = true }.invoke(target as SurfaceProcessorNode)
            }

            26 -> {
                SurfaceRequest::class.java.getDeclaredMethod("lambda\$new\$3").apply { isAccessible = true }.invoke(target as SurfaceRequest)
            }

            27 -> {
                TextInputLayout::class.java.getDeclaredMethod("lambda\$onGlobalLayout\$1").apply { isAccessible = true }.invoke(target as TextInputLayout)
            }

            28 -> {
                TextInputServiceAndroid::class.java.getDeclaredMethod("sendInputCommand\$lambda\$1", TextInputServiceAndroid::class.java).apply { isAccessible = true }.invoke(null, target as TextInputServiceAndroid)
            }

            else -> {
                (target as TimedSemaphore).endOfPeriod()
            }
        }
    }
}
