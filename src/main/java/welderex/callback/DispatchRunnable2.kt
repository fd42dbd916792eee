/*
 * Gathers many small deferred actions into one Runnable. The constructor stores an untyped target
 * and an integer kind, and run casts the target to the type that kind expects and performs one
 * action on it. The file-level Suppress lets the code reference members that normal visibility
 * checks would reject. Several kinds call non-public library methods by name through reflection,
 * so those exact method names must exist at runtime.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package welderex.callback

import android.app.Activity
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import android.widget.FrameLayout

import androidx.activity.ComponentActivity
import androidx.activity.ComponentDialog
import androidx.camera.core.impl.CameraStateRegistry
import androidx.camera.core.processing.DefaultSurfaceProcessor
import androidx.compose.ui.platform.AndroidComposeView
import androidx.compose.ui.platform.AndroidComposeViewAccessibilityDelegateCompat
import androidx.constraintlayout.helper.widget.Carousel
import androidx.core.app.ActivityCompat
import androidx.core.util.Consumer
import androidx.window.layout.WindowLayoutInfo
import androidx.window.layout.adapter.extensions.ExtensionWindowBackendApi0
import androidx.work.CoroutineWorker
import androidx.work.impl.workers.ConstraintTrackingWorker

import cn.telleto.android.digitize.databinding.FragmentExamMultiInputBinding
import cn.telleto.android.digitize.databinding.FragmentExamSelectionsBinding
import cn.telleto.android.digitize.databinding.LayoutDialogWordDetailSettingBinding
import cn.telleto.android.digitize.module.lesson.ui.FallibilityGameFragment
import cn.telleto.android.digitize.module.set.ui.ClipBoardWebActivity
import cn.telleto.android.digitize.repo.web.js.BaseJsInterface
import cn.telleto.android.digitize.repo.web.js.FallibilityGameJsInterface
import cn.telleto.android.digitize.widgets.dialog.BottomMenuDialog

import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.google.android.material.carousel.CarouselLayoutManager
import com.welderex.asr.dao.huawei.DaoHiAISpeechRecognizer
import com.welderex.collection.ui.dialog.DialogCollectionShowSetting
import com.welderex.framework.api.WelderexAppKeyboardApi
import com.welderex.framework.base.AppDispatcherActivity
import com.welderex.framework.repo.extension.setVisible
import com.welderex.framework.repo.web.js.AppBaseJsInterface
import com.welderex.framework.ui.view.AppLimitedTimePurchaseView
import com.welderex.widget.AppAudioImageView

import org.apache.commons.lang3.function.Failable
import org.apache.commons.lang3.function.FailableRunnable

/**
 * Runs one of several posted actions, chosen by [kind], on [target].
 */
class DispatchRunnable2(private val target: Any, private val kind: Int): Runnable {
    override fun run() {
        // A target that does not match its kind throws ClassCastException. Any kind outside 0 to
        // 28 falls to the else branch, which treats the target as a FallibilityGameJsInterface.
        when(kind) {
            0-> { ActivityCompat.recreate(target as Activity) }
            // Looks up a static method that takes the target's type, opens its access, and invokes
            // it with a null receiver and the target as the only argument. Kinds 2, 9, 17 and 18
            // follow the same pattern. A missing method throws NoSuchMethodException, and an
            // exception thrown inside the method arrives wrapped in InvocationTargetException.
            1-> { AndroidComposeView::class.java.getDeclaredMethod("sendHoverExitEvent\$lambda\$8", AndroidComposeView::class.java).apply { isAccessible = true }.invoke(null, target as AndroidComposeView) }
            2-> { AndroidComposeViewAccessibilityDelegateCompat::class.java.getDeclaredMethod("semanticsChangeChecker\$lambda\$49", AndroidComposeViewAccessibilityDelegateCompat::class.java).apply { isAccessible = true }.invoke(null, target as AndroidComposeViewAccessibilityDelegateCompat) }
            3-> {
                val view = target as AppAudioImageView
                // Resets the view to the first entry of its drawables list, which must be non-null
                // and non-empty.
                view.setImageResource(view.drawables!![0])
            }
            4-> { (target as AppBaseJsInterface).webView?.callJsMethod("clickBackButton") }
            5-> { (target as AppDispatcherActivity).permissionDescBinding?.root?.setVisible(false) }
            6-> { (target as AppLimitedTimePurchaseView).setVisible(false) }
            7-> {
                val layout = target as FrameLayout
                // Children are removed before hiding, so the container holds no views and, being
                // GONE, takes no layout space.
                layout.removeAllViews()
                layout.visibility = View.GONE
            }
            8-> { (target as BaseJsInterface).showSignOnDialog() }
            9-> { BaseLoadMoreModule::class.java.getDeclaredMethod("invokeLoadMoreListener\$lambda\$3\$lambda\$2", BaseLoadMoreModule::class.java).apply { isAccessible = true }.invoke(null, target as BaseLoadMoreModule) }
            10-> {
                val dialog = target as BottomMenuDialog
                // Sets the peek height of the bottom sheet that wraps the content to the content's
                // height, so the collapsed sheet shows the whole menu. The height is only non-zero
                // once layout has happened, which is why this runs as a posted action.
                BottomSheetBehavior.from(dialog.contentLayout!!.parent as View).setPeekHeight(dialog.contentLayout!!.height)
            }
            11-> { (target as CameraStateRegistry.OnOpenAvailableListener).onOpenAvailable() }
            // Unlike the static cases, this case and kinds 13 and 21 invoke a no-argument instance
            // method with the target as receiver.
            12-> { Carousel::class.java.getDeclaredMethod("lambda\$updateItems\$0").apply { isAccessible = true }.invoke(target as Carousel) }
            13-> { CarouselLayoutManager::class.java.getDeclaredMethod("refreshKeylineState").apply { isAccessible = true }.invoke(target as CarouselLayoutManager) }
            14-> {
                val activity = target as ClipBoardWebActivity
                // Focuses the paste area, places the cursor after its last character, and then
                // opens the soft keyboard for it.
                activity.dataBinding.etPasteBoardInputarea.requestFocus()
                activity.dataBinding.etPasteBoardInputarea.setSelection(activity.dataBinding.etPasteBoardInputarea.text.length)
                WelderexAppKeyboardApi.showKeyboard(activity.dataBinding.etPasteBoardInputarea)
            }
            15-> { (target as ComponentActivity).invalidateMenu() }
            16-> { (target as ComponentDialog).onBackPressed() }
            17-> { ConstraintTrackingWorker::class.java.getDeclaredMethod("startWork\$lambda\$0", ConstraintTrackingWorker::class.java).apply { isAccessible = true }.invoke(null, target as ConstraintTrackingWorker) }
            18-> { CoroutineWorker::class.java.getDeclaredMethod("_init_\$lambda\$0", CoroutineWorker::class.java).apply { isAccessible = true }.invoke(null, target as CoroutineWorker) }
            19-> { (target as DaoHiAISpeechRecognizer).listener?.onError(5) }
            // INVISIBLE hides each view but keeps its layout space, unlike the GONE used by kinds
            // 7 and 28.
            20-> { (target as ArrayList<View>).forEach { it.visibility = View.INVISIBLE } }
            21-> { DefaultSurfaceProcessor::class.java.getDeclaredMethod("lambda\$release\$5").apply { isAccessible = true }.invoke(target as DefaultSurfaceProcessor) }
            22-> { (target as DialogCollectionShowSetting).onPostedRun() }
            23-> { (target as LayoutDialogWordDetailSettingBinding).scrollView.scrollTo(0, 0) }
            24-> {
                val binding = target as FragmentExamMultiInputBinding
                // Smoothly scrolls vertically to the answer view's top offset; kind 25 does the
                // same for the option list.
                binding.svExamInputScroller.smoothScrollTo(0, binding.tvMultiInputAnswer.top)
            }
            25-> {
                val binding = target as FragmentExamSelectionsBinding
                binding.svExamScroller.smoothScrollTo(0, binding.rvExamSelectionOption.top)
            }
            // Reports a window layout with no display features to the consumer.
            26-> { (target as Consumer<WindowLayoutInfo>).accept(WindowLayoutInfo(emptyList())) }
            // Any exception thrown by the runnable propagates out of run uncaught.
            27-> { (target as FailableRunnable<*>).run() }
            28-> { (target as FallibilityGameFragment).dataBinding.gameImage.visibility = View.GONE }
            else-> { (target as FallibilityGameJsInterface).onPostedRun() }
        }
    }
}
