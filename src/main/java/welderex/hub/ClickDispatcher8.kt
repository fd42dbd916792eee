/*
 * Routes a View click to one of seven actions chosen by caseId, casting target to the type that
 * action needs. Cases 0 to 5 open the account module, toggle a drop-down panel, finish an
 * activity, clear a search box, or reset study state and then close. Any other caseId treats
 * target as a PictureClipDialog and crops its picture to the clip rectangle. A caseId paired with
 * a target of the wrong type throws ClassCastException at the cast.
 */
package welderex.hub

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.text.TextUtils
import android.view.View
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.databinding.FragmentHomeTabBinding
import cn.telleto.android.digitize.module.auth.ui.UserProductActivity
import cn.telleto.android.digitize.module.home.ui.VideiMicroSearchActivity
import cn.telleto.android.digitize.module.lesson.ui.StudyReviewFragmentSplit
import cn.telleto.android.digitize.module.pad.WordSearchPadFragment
import cn.telleto.android.digitize.sw_gjxhdzd_10010.R
import com.welderex.account.ui.WelderexSetPasswordActivity
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.lib.ocr.widget.clip.dialog.PictureClipDialog
import com.welderex.log.api.WelderexLogApi
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ClickDispatcher8(
    private val target: Any,
    private val caseId: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (caseId) {
            0 -> {
                val activity = target as UserProductActivity
                
                BaseApplication.getInstance().openAccountModule(activity, null, null, null)
            }
            1 -> {
                val fragment = target as FragmentHomeTabBinding
                
                // Any state other than VISIBLE becomes VISIBLE, so a panel that is INVISIBLE or
                // GONE opens on the first click.
                if (fragment.includeDropPop.llIndexSelectionContent.visibility == View.VISIBLE) {
                    fragment.includeDropPop.llIndexSelectionContent.visibility =
                        View.GONE
                } else {
                    fragment.includeDropPop.llIndexSelectionContent.visibility =
                        View.VISIBLE
                }
            }
            2 -> {
                val activity = target as VideiMicroSearchActivity
                
                // Finishes the activity and runs its shared-element return transition, if one is
                // set.
                activity.supportFinishAfterTransition()
            }
            3 -> {
                val fragment = target as StudyReviewFragmentSplit
                
                // Does nothing when the clicked view is disabled.
                if (view.isEnabled) {
                    // Checks the network before the loading dialog appears, so an offline click
                    // only shows the network error and starts no work.
                    if (!WelderexAppRequestApi.isNetworkAvailable(BaseApplication.getInstance())) {
                        ActivityHelper.showNetworkError(fragment.context)
                        return
                    }
                    fragment.showLoadingDialogWithMessage(fragment.getString(R.string.loading), false)
                    // The steps below run in order on the main dispatcher. The activity is
                    // finished only if every step returns without throwing.
                    fragment.launch(Dispatchers.Main) {
                        try {
                            fragment.mViewModel.resetStudyStatus(true)
                            val messageData =
                                fragment.parentViewModel?.mMessageAction?.value?.getContentIfNotHandled()
                            if (messageData != null) {
                                fragment.parentViewModel?.saveLessonStudy(messageData)
                            }
                            fragment.parentViewModel?.setDockResult()
                            fragment.parentViewModel?.setCurrentSection(null)
                            fragment.parentViewModel?.stopAudio()
                            fragment.mViewModel.messageLiveData.removeAllMessage()
                            fragment.hideLoadingDialog()
                            
                            fragment.activity?.finish()
                        } catch (e: Exception) {
                            // On failure the dialog is hidden and the error logged; the activity stays open.
                            fragment.hideLoadingDialog()
                            // Cancellation is rethrown after the dialog is hidden, so the
                            // coroutine still ends as cancelled instead of being logged as an
                            // error.
                            if (e is CancellationException) throw e
                            WelderexLogApi.exception("ClickDispatcher8", e)
                        }
                    }
                }
            }
            4 -> {
                val fragment = target as WordSearchPadFragment
                
                WelderexLogApi.uLog("清空输入框")
                // Clears the search text only when it has characters. The input panel is reopened
                // in either case.
                if (!TextUtils.isEmpty(fragment.dataBinding.baseActivityMiddleSearch.text.toString())) {
                    fragment.dataBinding.baseActivityMiddleSearch.setText("")
                }
                fragment.inputFragment?.showInputPanel()
            }
            5 -> {
                val activity = target as WelderexSetPasswordActivity
                
                activity.finish()
            }
            else -> {
                val picturePreviewView = target as PictureClipDialog
                
                // A click while isProcessing is true does nothing. The flag is set here and reset
                // just before the dialog is dismissed.
                if (!picturePreviewView.isProcessing) {
                    picturePreviewView.isProcessing = true
                    // Confirm stays disabled until the cropped bitmap has been built.
                    picturePreviewView.binding!!.btnConfirm.isEnabled = false
                    picturePreviewView.binding!!.progress.visibility = View.VISIBLE
                    // Show the scanning animation in the progress view
                    val progress = picturePreviewView.binding!!.progress
                    val imageLoader = ImageLoaderProvider.get(progress.context)
                    val request = LoadRequest.Builder(progress.context)
                    request.data = R.drawable.scan_ic_line
                    request.target = ImageViewTarget(progress)
                    request.resolvedLifecycle = null
                    request.resolvedSizeResolver = null
                    request.resolvedScale = 0
                    imageLoader.enqueue(request.build())
                    
                    // Cut the image down to the clip rectangle
                    val clipView = picturePreviewView.binding!!.clipView
                    val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                        isAntiAlias = true
                        isDither = true
                        isFilterBitmap = true
                    }
                    val clipRect = clipView.clipRect
                    // The output bitmap has the clip rectangle's size, and toInt truncates. For
                    // example, a 200.7 by 150.2 rectangle gives a 200 by 150 pixel bitmap.
                    val composite = Bitmap.createBitmap(
                        clipRect.width().toInt(),
                        clipRect.height().toInt(),
                        Bitmap.Config.ARGB_8888
                    )
                    val c = Canvas(composite)
                    // Both rectangles are shifted by minus the clip rectangle's corner, which
                    // moves the clip to the bitmap origin. With left 40 and top 100, the clip goes
                    // from (40,100) to (0,0) and an image at (10,60) goes to (-30,-40), so their
                    // relative placement is kept.
                    val dw = -clipRect.left
                    val dh = -clipRect.top
                    clipRect.offset(dw, dh)
                    // The opaque clip area is drawn first. SRC_IN then keeps the image's pixels
                    // only where that area was drawn and leaves the rest transparent.
                    c.drawRect(clipRect, paint)
                    paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
                    val imageRect = clipView.imageRect
                    imageRect.offset(dw, dh)
                    // A null source rect draws the whole bitmap, scaled into imageRect.
                    c.drawBitmap(clipView.bitmap, null, imageRect, paint)
                    
                    picturePreviewView.binding!!.btnConfirm.isEnabled = true
                    picturePreviewView.binding!!.progress.visibility = View.GONE
                    // Disposes the scan-line image request on the progress view after the view is
                    // hidden.
                    RequestManagers.of(picturePreviewView.binding!!.progress).dispose()
                    // Hands the cropped bitmap to the callback, if one is set, before the dialog
                    // is dismissed.
                    picturePreviewView.callback?.onWordClip(composite)
                    
                    picturePreviewView.isProcessing = false
                    picturePreviewView.dismiss()
                }
            }
        }
    }
}
