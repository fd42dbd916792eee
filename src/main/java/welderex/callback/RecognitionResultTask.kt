/*
 * Bundles an action number with a target object and a payload into one Runnable, so many unrelated
 * deferred callbacks share one class: handwriting results, a promotion dialog, view resets, camera
 * and WorkManager hooks, window and fragment strict-mode listeners, and a list adapter. The
 * constructors only store the three values; run() switches on kind and casts target and payload to
 * the types that branch expects, so a caller must pair them correctly or a ClassCastException is
 * thrown. Seven branches call private library methods by name through reflection. The file-level
 * suppression lets the code reach library members that are not normally visible.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package welderex.callback

import android.location.Location
import android.view.View
import android.view.ViewGroup

import androidx.camera.camera2.internal.Camera2CameraControlImpl
import androidx.camera.core.CameraSelector
import androidx.camera.core.CameraX
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.MetadataImageReader
import androidx.camera.core.SafeCloseImageReaderProxy
import androidx.camera.core.SurfaceOutput
import androidx.camera.core.SurfaceRequest
import androidx.camera.core.impl.CameraCaptureCallback
import androidx.camera.core.impl.CameraInternal
import androidx.camera.core.impl.CameraRepository
import androidx.camera.core.impl.ConstantObservable
import androidx.camera.core.impl.DeferrableSurface
import androidx.camera.core.impl.ImageReaderProxy
import androidx.camera.core.impl.LiveDataObservable
import androidx.camera.core.impl.Observable
import androidx.camera.core.processing.DefaultSurfaceProcessor
import androidx.camera.view.CameraController
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.location.LocationManagerCompat
import androidx.core.util.Consumer
import androidx.fragment.app.strictmode.FragmentStrictMode
import androidx.fragment.app.strictmode.Violation
import androidx.lifecycle.DispatchQueue
import androidx.window.embedding.ExtensionEmbeddingBackend
import androidx.window.embedding.SplitInfo
import androidx.work.ListenableWorker
import androidx.work.impl.constraints.ConstraintListener
import androidx.work.impl.constraints.trackers.ConstraintTracker
import androidx.work.impl.workers.ConstraintTrackingWorker

import cn.telleto.android.digitize.databinding.LayoutToolbarCenterizeBdBinding
import cn.telleto.android.digitize.module.dict.adapter.HotWordAdapter
import cn.telleto.android.digitize.pojo.HotWordInfo
import cn.telleto.android.digitize.repo.web.js.BaseJsInterface

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.common.util.concurrent.ListenableFuture
import com.welderex.collection.databinding.LayoutToolbarCollectBinding
import com.welderex.collection.ui.collection.ui.CollectionCategoryEditFragment
import com.welderex.framework.base.AppDispatcherActivity
import com.welderex.framework.repo.db.pojo.AppPromotionInfo
import com.welderex.framework.repo.network.pojo.AppHcrRequestData
import com.welderex.framework.repo.operation.api.AppPromotionApi
import com.welderex.framework.repo.operation.widget.AppAdDialogFragment
import com.welderex.framework.ui.dialog.BaseLoadingDialog
import com.welderex.log.api.WelderexLogApi
import com.welderex.media.components.BottomMenuDialog
import com.welderex.ocr.widget.AppHandWritingBoardView

/**
 * Holds no state beyond the three constructor values, and nothing stops run() from being called
 * more than once; each call repeats the branch's side effects.
 */
class RecognitionResultTask : Runnable {

    /**
     * Selects the branch in run(): 0 to 28 each have their own branch, and any other value,
     * including negatives, reaches the else branch, where target must be a MetadataImageReader and
     * payload an image-available listener.
     */
    val kind: Int
    /**
     * Every branch casts target to a non-null type, so a null target throws; payload may be null
     * only for kinds 3, 19 and 25.
     */
    val target: Any?
    val payload: Any?

    constructor(kind: Int, target: Any?, payload: Any?) {
        this.kind = kind
        this.target = target
        this.payload = payload
    }

    /**
     * Shortcut for kind 1, where run() splits text into one-character strings for the board's
     * listener.
     */
    constructor(target: AppHandWritingBoardView, text: String) {
        this.kind = 1
        this.target = target
        this.payload = text
    }

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (kind) {
            0 -> {
                val boardView = target as AppHandWritingBoardView
                // The request's chars are forwarded unchanged, and a null listener turns the call
                // into a no-op.
                val data = payload as AppHcrRequestData
                boardView.listener?.onHcrResult(data.chars)
            }

            1 -> {
                val text = payload as String
                val boardView = target as AppHandWritingBoardView
                val chars = ArrayList<String>()
                // Splits by UTF-16 char: "abc" becomes ["a","b","c"], and an empty string still
                // delivers an empty list.
                for (i in 0 until text.length) {
                    chars.add(text[i].toString())
                }
                boardView.listener?.onHcrResult(chars)
            }

            2 -> {
                val appPromotionInfo = target as AppPromotionInfo
                val activity = payload as AppDispatcherActivity
                // Any Throwable, including one from showing the dialog, is logged under the
                // promotion log tag instead of leaving run().
                try{
                    val nid = appPromotionInfo.nid
                    val imageFilePath = appPromotionInfo.bannerFilePath
                    // Both nid and banner path are required; if either is null or empty, the
                    // record is logged and no dialog is shown.
                    if (nid.isNullOrEmpty() || imageFilePath.isNullOrEmpty()) {
                        WelderexLogApi.eLog(AppPromotionApi.logTag + "->showAppHomePromotions() type=" + appPromotionInfo.type + " nid=" + appPromotionInfo.nid + " imageFilePath=" + appPromotionInfo.bannerFilePath);
                        return
                    }
                    // Returns early when AppPromotionApi reports a dialog for this nid already
                    // showing in the activity.
                    if (AppPromotionApi.isNewFeatureDialogShowing(activity, appPromotionInfo.nid)) {
                        return
                    }
                    // The !! assertions rely on the check above having already returned on null
                    // values.
                    val dialog = AppAdDialogFragment.newInstance(appPromotionInfo.nid!!,appPromotionInfo.bannerFilePath!!)
                    dialog.show(activity.supportFragmentManager,"AppAdDialogFragment")
                }catch (throwable:Throwable){
                    WelderexLogApi.exception(AppPromotionApi.logTag,throwable)
                }

            }

            3 -> {
                val container = target as ViewGroup
                val bottomPadding = payload as View?
                container.removeAllViews()
                container.visibility = View.GONE
                bottomPadding?.visibility = View.GONE
                // Resets to full width and content height; assigning layoutParams back makes the
                // view apply the changed values.
                val params = container.layoutParams
                params.width = ViewGroup.LayoutParams.MATCH_PARENT
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                container.layoutParams = params
            }

            4 -> {
                (target as BaseJsInterface).webView?.callJsMethod(payload as String)
            }

            5 -> {
                val dialog = target as BaseLoadingDialog
                val message = payload as String
                // When messageView is null, the message is dropped.
                dialog.messageView?.text = message.toString()
            }

            6 -> {
                val tempBottomSheetBehavior = target as BottomSheetBehavior<*>
                val tempMenuDialog = payload as BottomMenuDialog
                // Reads the root's current height, so a root that has not been laid out gives 0
                // and the peek height becomes 0.
                val tempWindowHeight = tempMenuDialog.rootView.height
                tempBottomSheetBehavior.peekHeight = tempWindowHeight
            }

            7 -> {
                // Looks up the declared method with this exact name, forces access and invokes it
                // on target with the completer; if the library has no such method,
                // getDeclaredMethod throws NoSuchMethodException, and errors inside the call
                // arrive wrapped in InvocationTargetException.
                Camera2CameraControlImpl::class.java.getDeclaredMethod("lambda\$updateSessionConfigAsync\$6", CallbackToFutureAdapter.Completer::class.java).apply { isAccessible = true }.invoke(
                    target as Camera2CameraControlImpl,
                    payload as CallbackToFutureAdapter.Completer<Void>
                )
            }

            8 -> {
                // Same reflective pattern as kind 7, passing the capture callback to the named
                // method.
                Camera2CameraControlImpl::class.java.getDeclaredMethod("lambda\$removeSessionCameraCaptureCallback\$9", CameraCaptureCallback::class.java).apply { isAccessible = true }.invoke(target as Camera2CameraControlImpl, payload as CameraCaptureCallback)
            }

            9 -> {
                (target as CameraController).cameraSelector = payload as CameraSelector
            }

            10 -> {
                // Reflective call on the repository instance with the camera as its only argument.
                CameraRepository::class.java.getDeclaredMethod("lambda\$deinit\$1", CameraInternal::class.java).apply { isAccessible = true }.invoke(target as CameraRepository, payload as CameraInternal)
            }

            11 -> {
                // Reflective call on the CameraX instance, passing the completer.
                CameraX::class.java.getDeclaredMethod("lambda\$shutdownInternal\$3", CallbackToFutureAdapter.Completer::class.java).apply { isAccessible = true }.invoke(target as CameraX, payload as CallbackToFutureAdapter.Completer<Void>)
            }

            12 -> {
                val tempFragment = target as CollectionCategoryEditFragment
                val tempBinding = payload as LayoutToolbarCollectBinding
                WelderexLogApi.info(tempFragment.logTag,"setTitle width = " + tempBinding.toolBar.measuredWidth)
                // Widths above 640 px get the larger sizes: a 720 px toolbar gives 17 and 15,
                // while 640 px gives 15 and 13; before measurement, measuredWidth is 0, so the
                // smaller set applies.
                if (tempBinding.toolBar.measuredWidth > 640) {
                    tempBinding.tvToolbarTitle.textSize = 17f
                    tempBinding.tvToolbarRight1.textSize = 15f
                    tempBinding.tvToolbarRight2.textSize = 15f
                } else {
                    tempBinding.tvToolbarTitle.textSize = 15f
                    tempBinding.tvToolbarRight1.textSize = 13f
                    tempBinding.tvToolbarRight2.textSize = 13f
                }
            }

            13 -> {
                // Same sizing rule as kind 12, for the other module's fragment and binding types.
                val tempFragment = target as cn.telleto.android.digitize.module.collection.ui.CollectionCategoryEditFragment
                val tempBinding = payload as LayoutToolbarCenterizeBdBinding
                WelderexLogApi.info(tempFragment.logTag,"setTitle width = " + tempBinding.toolBar.measuredWidth)
                if (tempBinding.toolBar.measuredWidth > 640) {
                    tempBinding.tvToolbarTitle.textSize = 17f
                    tempBinding.tvToolbarRight1.textSize = 15f
                    tempBinding.tvToolbarRight2.textSize = 15f
                } else {
                    tempBinding.tvToolbarTitle.textSize = 15f
                    tempBinding.tvToolbarRight1.textSize = 13f
                    tempBinding.tvToolbarRight2.textSize = 13f
                }
            }

            14 -> {
                (payload as Observable.Observer<Any?>).onNewData((target as ConstantObservable<Any?>).fetchData().get())
            }

            15 -> {
                (target as List<ConstraintListener<Any?>>).forEach { it.onConstraintChanged((payload as ConstraintTracker<Any?>).state) }
            }

            16 -> {
                // The method is invoked as a static one: null is the receiver, and the worker and
                // its future are the two arguments.
                ConstraintTrackingWorker::class.java.getDeclaredMethod("setupAndRunConstraintTrackingWork\$lambda\$3", ConstraintTrackingWorker::class.java, ListenableFuture::class.java).apply { isAccessible = true }.invoke(null,
                    target as ConstraintTrackingWorker,
                    payload as ListenableFuture<ListenableWorker.Result>
                )
            }

            17 -> {
                (target as DefaultSurfaceProcessor).onOutputSurface(payload as SurfaceOutput)
            }

            18 -> {
                (target as DefaultSurfaceProcessor).onInputSurface(payload as SurfaceRequest)
            }

            19 -> {
                val surface = target as DeferrableSurface
                // Only logs; payload is concatenated as is, so a null payload prints as "null".
                android.util.Log.d("DeferrableSurface", "Surface terminated" + payload + "(" + surface + "}")
            }

            20 ->{
                // Static reflective call with the queue and the runnable as arguments.
                DispatchQueue::class.java.getDeclaredMethod("dispatchAndEnqueue\$lambda\$2\$lambda\$1", DispatchQueue::class.java, Runnable::class.java).apply { isAccessible = true }.invoke(null, target as DispatchQueue, payload as Runnable)
            }

            21 ->{
                // Static reflective call with the wrapper and the split list as arguments.
                ExtensionEmbeddingBackend.SplitListenerWrapper::class.java.getDeclaredMethod("accept\$lambda\$1", ExtensionEmbeddingBackend.SplitListenerWrapper::class.java, List::class.java).apply { isAccessible = true }.invoke(null,
                    target as ExtensionEmbeddingBackend.SplitListenerWrapper,
                    payload as ArrayList<SplitInfo>
                )
            }

            22 ->{
                (target as FragmentStrictMode.Policy).listener?.onViolation(payload as Violation)
            }

            23 ->{
                // Logs and then throws the violation, so this branch never returns normally, and
                // the exception leaves run() on whatever thread executes it.
                android.util.Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in " + target, payload as Violation); throw payload
            }

            24 ->{
                (target as HotWordAdapter).let {
                    val tempHotWordInfo = payload as HotWordInfo
                    // Removal uses equality, so an absent item leaves the list unchanged, but the
                    // whole adapter is still refreshed.
                    it.data.remove( tempHotWordInfo )
                    it.notifyDataSetChanged()
                }
            }

            25 ->{
                (target as SafeCloseImageReaderProxy).safeClose(); (payload as SafeCloseImageReaderProxy?)?.safeClose()
            }

            26 ->{
                (payload as ImageCapture.OnImageCapturedCallback).onError(ImageCaptureException(ImageCapture.ERROR_INVALID_CAMERA, "Not bound to a valid Camera [" + (target as ImageCapture) + "]", null))
            }

            27 ->{
                // Completes the completer with whatever result or failure the observable's
                // fetchData future produces.
                androidx.camera.core.impl.utils.futures.Futures.propagate(
                    (target as LiveDataObservable<Any?>).fetchData(),
                    payload as CallbackToFutureAdapter.Completer<Any?>
                )
            }

            28 ->{
                (target as Consumer<Location>).accept(payload as Location)
            }

            else -> {
                (payload as ImageReaderProxy.OnImageAvailableListener).onImageAvailable(target as MetadataImageReader)
            }
        }
    }
}
