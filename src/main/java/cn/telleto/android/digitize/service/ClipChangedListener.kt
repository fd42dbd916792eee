/*
 * Reacts to each clipboard change by reading the first clip item as text and showing it in one of
 * two floating overlay views. The trimmed text is tested with StringTool.matchesFormat to pick
 * WordShowSearchView or EnglishWordShowSearchView. The listener reads and writes the view fields
 * and managers held by ClipboardSearchService. A view is created and attached to the window only
 * the first time its branch runs, and later clips reuse it. Each call makes the chosen view
 * visible and hands it the clip with the service's view model.
 */
package cn.telleto.android.digitize.service

import android.content.ClipDescription
import android.content.ClipboardManager
import android.graphics.PixelFormat
import android.os.Build
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.viewModelScope
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.repo.tool.StringTool
import cn.telleto.android.digitize.widgets.view.EnglishWordShowSearchView
import cn.telleto.android.digitize.widgets.view.WordShowSearchView
import com.welderex.log.api.WelderexLogApi

/**
 * Holds the service so each callback can reach its managers, cached views and view model without
 * keeping its own state.
 */
class ClipChangedListener(private val service: ClipboardSearchService) :
    ClipboardManager.OnPrimaryClipChangedListener {
    override fun onPrimaryClipChanged() {
        // Only the Lazy is taken here; its value is read below when a view is built or loaded, and
        // that creates the view model in the service's store on first use.
        val viewModel = service.viewModelLazy
        WelderexLogApi.error(ClipboardSearchService.getTag(), "onPrimaryClipChanged")

        //获取剪贴板管理器
        var content: String? = null
        // If the clipboard manager could not be obtained in onCreate, content stays null and the
        // callback does nothing more.
        service.clipboardManager?.apply {
            if (hasPrimaryClip()) {
                val description = primaryClipDescription
                val clip = primaryClip
                if (null != clip && null != description) {
                    // Plain-text clips are read directly; other kinds go through coerceToText with
                    // the service as Context, so items such as URIs or intents still yield a
                    // string.
                    content = if (description.hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
                        clip.getItemAt(0).text.toString()
                    } else {
                        clip.getItemAt(0).coerceToText(service).toString()
                    }
                }
            }
        }
        // Null or empty content, such as a cleared clipboard, shows nothing.
        if (!content.isNullOrEmpty()) {
            WelderexLogApi.error(ClipboardSearchService.getTag(), "onPrimaryClipChanged clip text length = ${content!!.length}")
            val clipText = StringTool.trimText(content!!)

            // Only the trimmed text decides which overlay is used; the untrimmed content is what
            // loadData receives below.
            if (StringTool.matchesFormat(clipText)) {
                //展示view展示搜索内容
                if (null == service.wordShowView) {
                    //需要初始化
                    val params = WindowManager.LayoutParams()
                    // From Android O an overlay window must use TYPE_APPLICATION_OVERLAY, and
                    // earlier versions use TYPE_SYSTEM_ALERT.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                    } else {
                        params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT
                    }
                    params.format = PixelFormat.RGBA_8888
                    // With these flags, touches outside the overlay pass to the app underneath and
                    // the overlay never takes input focus.
                    params.flags =
                        WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                    params.gravity = Gravity.CENTER
                    // Full screen width and the height of its content, centred on screen.
                    params.width = WindowManager.LayoutParams.MATCH_PARENT
                    params.height = WindowManager.LayoutParams.WRAP_CONTENT

                    service.wordShowView = WordShowSearchView(BaseApplication.application)
                    // Work the view launches in this scope is cancelled when onDestroy clears the
                    // service's ViewModelStore.
                    service.wordShowView!!.coroutineScope = viewModel.value.viewModelScope
                    // Dismissing only hides the view; it stays attached so the next matching clip
                    // can show it again.
                    service.wordShowView!!.dismissCallBack = {
                        service.wordShowView?.visibility = View.GONE
                    }
                    // With a null window manager the view is stored but never attached.
                    service.windowManager?.addView(service.wordShowView, params)
                }
                // Set on every call because a dismiss or a stop command may have left the view
                // GONE.
                service.wordShowView?.visibility = View.VISIBLE
                service.wordShowView?.loadData(content!!, true, viewModel.value)

            } else {
                // Same setup as above for the other overlay, kept in its own field so the two
                // views exist independently.
                if (null == service.englishWordShowView) {
                    //需要初始化
                    val params = WindowManager.LayoutParams()
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                    } else {
                        params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT
                    }
                    params.format = PixelFormat.RGBA_8888
                    params.flags =
                        WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                    params.gravity = Gravity.CENTER
                    params.width = WindowManager.LayoutParams.MATCH_PARENT
                    params.height = WindowManager.LayoutParams.WRAP_CONTENT

                    service.englishWordShowView = EnglishWordShowSearchView(BaseApplication.application)
                    service.englishWordShowView!!.coroutineScope =
                        viewModel.value.viewModelScope
                    service.englishWordShowView!!.dismissCallBack = {
                        service.englishWordShowView?.visibility = View.GONE
                    }
                    service.windowManager?.addView(service.englishWordShowView, params)
                }
                // Shown again each time for the same reason as the other view.
                service.englishWordShowView?.visibility = View.VISIBLE
                service.englishWordShowView?.loadData(
                    content!!,
                    true,
                    viewModel.value
                )
            }

        }

    }
}
