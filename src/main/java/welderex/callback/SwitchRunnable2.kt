/*
 * Defers one of many small actions behind a single Runnable. The constructor stores an integer id
 * and two untyped arguments, and run() switches on the id. Each branch casts the two arguments to
 * the types it expects, then binds camera use cases, shows guide overlays, adjusts view layout,
 * starts QQ sign-in or forwards a value to a callback. Nothing is shared between instances and
 * nothing is kept between runs, so each run repeats its action. The caller must pair each id with
 * matching argument types, otherwise a ClassCastException is thrown when run() executes, not when
 * the object is built.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package welderex.callback

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Typeface
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.core.SurfaceOutput
import androidx.camera.core.SurfaceRequest
import androidx.camera.core.VideoCapture
import androidx.camera.core.imagecapture.TakePictureRequest
import androidx.camera.core.processing.SurfaceProcessorWithExecutor
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.constraintlayout.motion.widget.ViewTransition
import androidx.core.content.res.ResourcesCompat.FontCallback
import androidx.fragment.app.FragmentActivity
import androidx.profileinstaller.ProfileInstallerInitializer
import androidx.room.MultiInstanceInvalidationClient
import androidx.room.TransactionExecutor
import androidx.viewpager2.widget.ViewPager2
import androidx.window.area.RearDisplaySessionImpl
import androidx.window.area.WindowAreaControllerImpl
import androidx.window.layout.WindowLayoutInfo
import androidx.window.layout.adapter.sidecar.SidecarWindowBackend

import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.databinding.ActivitySceneImageShowBinding
import cn.telleto.android.digitize.databinding.FragmentNativeBookBinding
import cn.telleto.android.digitize.databinding.FragmentSceneImageShowBinding
import cn.telleto.android.digitize.databinding.FragmentWordpagePadBindingBinding
import cn.telleto.android.digitize.module.nativebook.ui.NativeBookFragment
import cn.telleto.android.digitize.module.reader.ui.ReadTrainingActivity
import cn.telleto.android.digitize.module.sceneimage.adapter.SceneImageNodeProvider
import cn.telleto.android.digitize.module.sceneimage.adapter.SceneImagePadAdapter
import cn.telleto.android.digitize.module.sceneimage.ui.SceneImageShowActivity
import cn.telleto.android.digitize.module.sceneimage.ui.SceneImageShowFragment
import cn.telleto.android.digitize.repo.web.js.WordPageV5JsInterface
import cn.telleto.android.digitize.utils.ScreenUtils
import cn.telleto.android.digitize.widgets.guideview.HighLightGuideView

import com.chad.library.adapter.base.BaseNodeAdapter
import com.google.common.util.concurrent.ListenableFuture
import com.welderex.account.repo.system.OtherAccountApi
import com.welderex.account.repo.system.QqSignInListener
import com.welderex.ciku.component.WordPageSliceView
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.framework.base.AppBaseViewBindingActivity
import com.welderex.framework.repo.extension.setVisible
import com.welderex.image.zoom.ui.WelderexZoomImageView
import com.welderex.lib.welderex_lib_ocr_recognition.databinding.FragmentPhotoRecognizeBinding
import com.welderex.lib.ocr.OcrTextRecognitionDialogFragment
import com.welderex.lib.ocr.PhotoEditorActivity
import com.welderex.log.api.WelderexLogApi
import com.tencent.tauth.Tencent
import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout

import java.io.File

import org.json.JSONObject

/**
 * The meaning and order of first and second depend on id: for example, id 28 takes the JS
 * interface first and the string second, while the fallback branch takes a JSONObject first and
 * the interface second.
 */
class SwitchRunnable2(
    val id: Int,
    val first: Any?,
    val second: Any?,
) : Runnable {

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // Ids 0 through 28 each have their own branch; every other value, negative ones included,
        // reaches the final else, which treats first as a JSONObject.
        when (id) {
            // The string array is spread into the vararg of table names, so an empty array passes
            // no names at all.
            0 -> (first as MultiInstanceInvalidationClient).invalidationTracker.notifyObserversByTableNames(*(second as Array<String>))
            1 -> {
                val fragment = first as NativeBookFragment
                val activity = second as FragmentActivity
                // The flag is set before anything is built or shown, so it is already true even if
                // building the guides throws.
                fragment.tutorialShown = true
                val guideView = HighLightGuideView.newInstance(activity)
                guideView.addHighLight(R.drawable.tutorial_directory,
                    fragment.binding.includeBookPosition.menu)
                guideView.addHighLight(R.drawable.tutorial_bookmark,
                    fragment.binding.includeBookPosition.bookmark)
                // The first two highlights share one page, and nextPage() starts a second page for
                // the progress-bar highlight, so this guide has two pages.
                guideView.nextPage()
                guideView.addHighLight(R.drawable.tutorial_pageturn,
                    fragment.binding.includeBookPosition.progressBar)
                guideView.guideType = 1
                guideView.show()
                // A second, separate guide holding only the slide image is shown after the first;
                // its dismissal goes to a ListenerDispatcher built from the first guide with id
                // 14.
                val slideGuideView = HighLightGuideView.newInstance(activity)
                slideGuideView.addImage(R.drawable.tutorial_slide)
                slideGuideView.onDismissListener = ListenerDispatcher(guideView, 14)
                slideGuideView.show()
            }
            2 -> {
                val cameraProviderFuture = first as ListenableFuture<*>
                val fragment = second as OcrTextRecognitionDialogFragment
                // get() waits for the provider future and sits outside the try, so a failed future
                // throws out of run() instead of being logged.
                val cameraProvider = cameraProviderFuture.get() as ProcessCameraProvider
                val preview = Preview.Builder().build()
                preview.setSurfaceProvider(fragment.binding.textureCamera.surfaceProvider)
                // The capture use case is stored on the fragment before binding, so the fragment
                // holds the same instance that gets bound; minimize-latency mode favours capture
                // speed over image quality.
                fragment.imageCapture = ImageCapture.Builder()
                    .setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
                    .build()
                val cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA
                // Any exception from unbinding, binding or turning on the torch is only logged,
                // and fragment.camera then keeps its previous value.
                try {
                    // unbindAll() releases whatever was bound before, so running this branch again
                    // rebinds fresh preview and capture use cases rather than adding to the old
                    // ones.
                    cameraProvider.unbindAll()
                    val camera = cameraProvider.bindToLifecycle(fragment.viewLifecycleOwner, cameraSelector,
                        preview, fragment.imageCapture)
                    fragment.camera = camera
                    // The torch is switched on again after every bind when flashOn is set, which
                    // keeps the flash state across rebinding.
                    if (fragment.flashOn && camera != null) {
                        camera.cameraControl?.enableTorch(true)
                    }
                } catch (e: Exception) {
                    WelderexLogApi.eLog("Use case binding failed: " + e.message)
                }
            }
            3 -> {
                val tencent = first as Tencent
                val activity = second as AppBaseViewBindingActivity<*>
                // The listener is published in OtherAccountApi.uiListener before login starts, so
                // the same instance is reachable from there while the QQ flow runs.
                val listener = QqSignInListener(activity, tencent)
                OtherAccountApi.uiListener = listener
                // QQ SDK login with the "get_user_info" scope
                tencent.login(activity, "get_user_info", listener)
            }
            4 -> {
                val view = first as ViewGroup
                // A null or empty title is shown as an empty string.
                val title = second as String?
                view.findViewById<TextView>(com.welderex.account.R.id.tv_title)
                    .text = if (title != null && title.length != 0) title else ""
                // The back icon becomes a close icon, the other-login area is shown and the
                // mobile-bind switch is hidden.
                view.findViewById<ImageView>(com.welderex.account.R.id.iv_back)
                    .setImageResource(com.welderex.account.R.drawable.account_ic_title_close)
                view.findViewById<FrameLayout>(com.welderex.account.R.id.fl_other_login_root).setVisible(true)
                view.findViewById<TextView>(com.welderex.account.R.id.tv_switch_mobile_bind).setVisible(false)
            }
            5 -> {
                val activity = first as PhotoEditorActivity
                val cameraProviderFuture = second as ListenableFuture<*>
                // The provider is kept on the activity, and the later calls use safe calls on that
                // stored value.
                activity.cameraProvider = cameraProviderFuture.get() as ProcessCameraProvider
                val preview = Preview.Builder().build()
                preview.setSurfaceProvider(activity.binding.previewView.surfaceProvider)
                val cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA
                try {
                    activity.cameraProvider?.unbindAll()
                    // Only a preview use case is bound here, with the activity itself as lifecycle
                    // owner, and no capture use case is attached.
                    activity.camera = activity.cameraProvider?.bindToLifecycle(activity, cameraSelector, preview)
                    if (activity.flashOn) {
                        activity.setFlashlight(true)
                    }
                } catch (e: Exception) {
                    WelderexLogApi.error(activity.getLogTag(), "Use case binding failed: " + e.message)
                }
            }
            6 -> {
                val activity = first as PhotoEditorActivity
                // A null bitmap is passed to setImageBitmap unchanged; TaskRunnable id 14 is
                // posted to the UI thread only if setting the image does not throw, otherwise the
                // error is logged and showOcrFail() runs instead.
                val bitmap = second as Bitmap?
                try {
                    activity.binding.photoEditorView.source.setImageBitmap(bitmap)
                    activity.runOnUiThread(TaskRunnable(activity, 14))
                } catch (e: Exception) {
                    WelderexLogApi.error(activity.getLogTag(), e.message)
                    activity.showOcrFail()
                }
                // The loading flag is cleared on both paths, and postValue allows this even off
                // the main thread.
                activity.viewModel.loading.postValue(false)
            }
            // Branches 7, 11 and 15 to 19 only forward the second argument unchanged to a callback
            // held by, or reachable from, the first.
            7 -> (first as Preview.SurfaceProvider).onSurfaceRequested(second as SurfaceRequest)
            // Branches 8, 22, 24 and 25 pass both arguments to a static helper on the first
            // argument's class.
            8 -> ProfileInstallerInitializer.a(first as ProfileInstallerInitializer, second as Context)
            9 -> {
                // Only values[0] is read, so the array needs at least one element, and an empty
                // array throws ArrayIndexOutOfBoundsException.
                val layout = first as RadialPickerLayout
                val values = second as Array<Boolean>
                layout.w = true
                layout.d = layout.b(layout.y, values[0], false)
                layout.d = layout.e(layout.d, layout.currentItemShowing)
                layout.d(layout.d, true, layout.currentItemShowing)
                layout.f.k(layout.d)
            }
            10 -> {
                val parentView = first as FrameLayout
                val activity = second as ReadTrainingActivity
                // The view is attached first because addView converts its layout params to
                // FrameLayout.LayoutParams, which the cast below relies on; addView throws
                // IllegalStateException if the web view already has a parent.
                parentView.addView(activity.webView)
                val params = activity.webView?.layoutParams as FrameLayout.LayoutParams
                // Setting both sizes to MATCH_PARENT and reassigning the params makes the web view
                // fill the container.
                params.width = ViewGroup.LayoutParams.MATCH_PARENT
                params.height = ViewGroup.LayoutParams.MATCH_PARENT
                activity.webView?.layoutParams = params
            }
            11 -> (first as FontCallback).onFontRetrieved(second as Typeface)
            12 -> {
                val itemView = first as View
                val provider = second as SceneImageNodeProvider
                val layoutParams = itemView.layoutParams
                // Items become squares that split the screen width into equal columns. With a
                // 1080-pixel screen and a SceneImagePadAdapter of spanCount 3, the width is 1080 /
                // 3 = 360 and the height is 360. Integer division drops the remainder, so seven
                // columns give 1080 / 7 = 154. Any other adapter, or none, counts as one column,
                // which makes each item a full-width square.
                val screenWidth = ScreenUtils.getScreenWidth(provider.context)
                val adapter: BaseNodeAdapter? = provider.getAdapter()
                val columns = (adapter as? SceneImagePadAdapter)?.spanCount ?: 1
                val itemWidth = screenWidth / columns
                val itemHeight = itemWidth * 1.0f
                WelderexLogApi.info("mbp---",
                    "resetItemViewWidthByRacio itemWidth = $itemWidth itemHeight = $itemHeight")
                layoutParams.width = itemWidth
                layoutParams.height = itemHeight.toInt()
                itemView.layoutParams = layoutParams
            }
            13 -> {
                val binding = first as ActivitySceneImageShowBinding
                val activity = second as SceneImageShowActivity
                val imageContent: WelderexZoomImageView = binding.imageContent
                // Branches 13 and 14 differ only in where the scale comes from, the activity's
                // normalScale or the fragment's midScale, and both pass 0 for the two coordinates
                // and true as the last argument.
                imageContent.attacher.setScale(activity.normalScale, 0.0f, 0.0f, true)
            }
            14 -> {
                val binding = first as FragmentSceneImageShowBinding
                val fragment = second as SceneImageShowFragment
                val imageContent: WelderexZoomImageView = binding.imageContent
                imageContent.attacher.setScale(fragment.midScale, 0.0f, 0.0f, true)
            }
            15 -> (
                first as SidecarWindowBackend.WindowLayoutChangeCallbackWrapper).callback.accept(second as WindowLayoutInfo)
            16 -> (first as SurfaceProcessorWithExecutor).processor.onInputSurface(second as SurfaceRequest)
            17 -> (first as SurfaceProcessorWithExecutor).processor.onOutputSurface(second as SurfaceOutput)
            18 -> (first as TakePictureRequest).inMemoryCallback!!.onCaptureSuccess(second as ImageProxy)
            19 -> (first as TakePictureRequest).onDiskCallback!!.onImageSaved(second as ImageCapture.OutputFileResults)
            // If the request has an in-memory callback, the error goes only to it; otherwise it
            // goes to the on-disk callback.
            20 -> (first as TakePictureRequest).let { if (it.inMemoryCallback != null) it.inMemoryCallback!!.onError(second as ImageCaptureException) else it.onDiskCallback!!.onError(second as ImageCaptureException) }
            // The finally block runs scheduleNext() even when the task throws, so later tasks
            // queued on the executor still get their turn.
            21 -> try { (first as Runnable).run() } finally { (second as TransactionExecutor).scheduleNext() }
            22 -> VideoCapture.f(first as VideoCapture, second as VideoCapture.OnVideoSavedCallback)
            23 -> {
                val viewPager = first as ViewPager2?
                val width = second as Int?
                val layoutParams = viewPager?.layoutParams
                if (layoutParams != null) {
                    // A null width maps to -1, the value of ViewGroup.LayoutParams.MATCH_PARENT; a
                    // null pager, or one without layout params, is left unchanged.
                    layoutParams.width = width ?: -1
                    viewPager?.layoutParams = layoutParams
                }
            }
            24 -> ViewTransition.a(first as ViewTransition, second as Array<View>)
            25 -> WindowAreaControllerImpl.RearDisplaySessionConsumer.a(
                first as WindowAreaControllerImpl.RearDisplaySessionConsumer, second as RearDisplaySessionImpl)
            26 -> {
                val binding = first as FragmentWordpagePadBindingBinding
                val disabled = second as Boolean
                // The second argument is a disabled flag: true stops the user from swiping the
                // pager, and false allows it.
                binding.viewPager.isUserInputEnabled = !disabled
            }
            27 -> {
                val sliceView = first as WordPageSliceView
                val searchWord = second as String?
                val contentView = sliceView.contentView
                // The slice view's visibility follows its content view's visibility only when a
                // content view exists.
                if (contentView != null) {
                    sliceView.setVisible(contentView.visibility == View.VISIBLE)
                }
                // A uwid of zero or below counts as no result: the empty text is shown, the tip is
                // hidden and an error line is logged.
                sliceView.emptyTextView?.setVisible(sliceView.uwid <= 0)
                if (sliceView.uwid <= 0) {
                    sliceView.tipTextView?.setVisible(false)
                    // The not-found message, with the search word filled in and converted from
                    // HTML, is set only for a non-empty word; otherwise the empty text keeps
                    // whatever it held before.
                    if (searchWord != null && searchWord.length != 0) {
                        sliceView.emptyTextView?.text = WelderexAppStringApi.text2Html(
                            sliceView.context.getString(com.welderex.module.hdb.R.string.com_welderex_hdb_word_not_find, searchWord))
                    }
                    val builder = StringBuilder()
                    // The log message is built from the log tag, the failure text and the search
                    // word, and the uwid is appended before logging.
                    BuilderOutlines.appendAll(builder, sliceView.logTag, "->initRenderAndDraw() failed searchWord=", searchWord, " uwid=")
                    WelderexLogApi.eLog(builder.append(sliceView.uwid).toString())
                }
            }
            // Branch 28 and the else branch call different helpers and take their two arguments in
            // opposite order.
            28 -> WordPageV5JsInterface.handleString(first as WordPageV5JsInterface, second as String)
            else -> WordPageV5JsInterface.handleJson(first as JSONObject, second as WordPageV5JsInterface)
        }
    }
}
