/*
 * Shows clipboard text in a locally served web page for word lookup, and switches between three
 * toolbar modes: the lookup page, a full-screen editor and an empty state. initViews builds the
 * web view and its JS bridge. initData3 reads the clipboard, saves non-blank text to the database,
 * picks a mode and loads the page, and onPageFinished then pushes the text into the loaded page.
 * updateToolbar is the only place mode changes; it shares currentText, currentInfoId and mode with
 * onActivityResult, which applies text or deletions returned for request 201. When the copy-search
 * preference is on, the clipboard service is stopped in onResume and restarted in onStop.
 */
package cn.telleto.android.digitize.module.set.ui

import android.app.Activity
import android.content.ClipData
import android.content.ClipDescription
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.ViewModelProvider
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.databinding.ActivityPasteBoardBinding
import cn.telleto.android.digitize.module.base.BaseVmDbActivity
import cn.telleto.android.digitize.module.dict.vm.WordSearchViewModel
import cn.telleto.android.digitize.repo.database.api.DBClipBoardApi
import cn.telleto.android.digitize.repo.system.ScreenApi
import cn.telleto.android.digitize.repo.system.SharedPreferenceApi
import cn.telleto.android.digitize.repo.tool.StringTool
import cn.telleto.android.digitize.repo.web.js.BaseJsInterface
import cn.telleto.android.digitize.repo.web.js.WordPageJsInterface
import cn.telleto.android.digitize.service.ServiceUtil
import cn.telleto.android.digitize.widgets.dialog.DialogFactory
import com.welderex.framework.api.WelderexAppKeyboardApi
import com.welderex.web.listener.OnWelderexWebLoadListener
import com.welderex.web.view.WelderexWebView
import welderex.callback.ClipBoardClickListener
import welderex.callback.DispatchRunnable2
import java.io.ByteArrayInputStream
import java.io.InputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 剪切板-webview界面
 * 工具栏模式：70011 剪切板为空界面，70012 全屏录入界面，70013 webView查词界面
 * 查词接口 WordSearchViewModel
 * 剪切板文本保存到数据库
 */

class ClipBoardWebActivity : BaseVmDbActivity<WordSearchViewModel, ActivityPasteBoardBinding>(),
    OnWelderexWebLoadListener, BaseJsInterface.OnWebClickSelectionListener, WordPageJsInterface.OnWebDialogShowListener{


    //----------------变量----------------
    //剪贴板
    internal var clipboardManager : ClipboardManager? = null
    //工具栏模式
    private var mode = 0
    //当前剪切板文本内容
    internal var currentText:String? = null
    //当前剪切板文本内容md5值
    private var currentInfoId:String? = null
    //复制查词开关
    private var copySearchStatus
            by SharedPreferenceApi("075", false)



    /**
     * Lazily obtained from the activity's ViewModelProvider and handed to the JS interface in
     * initViews, while getViewModel() is passed to it separately as baseViewModel.
     */
    private val wordSearchVm: WordSearchViewModel by lazy {
        ViewModelProvider(this).get(WordSearchViewModel::class.java)
    }

    companion object{
        /**
         * 使得view自动切换的动画
         */
        fun fadeIn(view: View) {
            // 切换的动画
            view.alpha = 0f
            // Alpha is forced to 0 before the view is made visible, so the fade always starts from
            // transparent and rises to 1 on a decelerating curve after a 100 ms delay.
            view.visibility = View.VISIBLE
            ViewCompat.animate(view).alpha(1f).setInterpolator(DecelerateInterpolator())
                .setStartDelay(100)
        }
    }

    fun initData2Live() {
    }

    //--------------实现web方法--------------------
    //界面卷动
    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
    }
    //界面重置大小
    override fun onScaleChanged(oldScale: Float, newScale: Float) {
    }
    //进度条显示
    override fun onProgressChanged(progress: Int) {
    }
    //页面请求拦截
    override fun onRequest(url: String?): InputStream {
        // When the view model gives null for the URL, an empty stream is returned, so the web view
        // gets an empty response instead of null.
        val inputStream = getViewModel().openWebResource(url, null) ?: ByteArrayInputStream(ByteArray(0))
        return inputStream
    }
    //开始页面加载
    override fun onPageStarted(url: String?) {
    }
    //结束页面加载
    override fun onPageFinished(url: String?) {
        //获取文本
        currentText?.let {
            //设置文本
            jsInterface?.changeText(it)
        }
    }
    //点击词条查词
    override fun onWebShowSearchWordDialog(searchKey: String) {
        // The search key arrives from the JS interface, which calls this because initViews
        // registers the activity as its onWebClickSelectionListener.
        DialogFactory.showSearchDialog(this, searchKey)
    }

    override fun onWebScrollX(show: Boolean) {
    }

    override fun onWebDialogShow(show: Boolean) {
        // While the lookup bubble is open, the toolbar mask is shown and the status bar is set to
        // base_half_black; when it closes, both go back to GONE and transparent.
        launch{
            dataBinding.includeToolbarLayout.toolbarMask.visibility = if (show) View.VISIBLE else View.GONE
            ScreenApi.setStatusBarColor2(this@ClipBoardWebActivity, if (show){
                ContextCompat.getColor(this@ClipBoardWebActivity, R.color.base_half_black)}
                                                        else{
                ContextCompat.getColor(this@ClipBoardWebActivity, R.color.base_transparent)
            })
            // The listener is attached only when showing. A tap on the mask closes the bubble from
            // the native side: it hides the mask, restores the transparent status bar and asks the
            // page to hide its dialog. The listener stays attached afterwards, but the mask is
            // GONE then.
            if (show) dataBinding.includeToolbarLayout.toolbarMask.setOnClickListener {
                //查词气泡关闭
                dataBinding.includeToolbarLayout.toolbarMask.visibility = View.GONE
                ScreenApi.setStatusBarColor2(this@ClipBoardWebActivity,
                    ContextCompat.getColor(this@ClipBoardWebActivity, R.color.base_transparent))
                jsInterface?.hideWebInsideDialog()
            }
        }
    }

    //------------------查词页面设置Js接口---------------------
    private var jsInterface: WordPageJsInterface? = null
    /**
     * Created in initViews with the application context and placed inside webviewContent; it is
     * null until then, so every use goes through ?. .
     */
    private var webView: WelderexWebView? = null

    //----------------工具方法----------------
    /**
     * 更新TOOLBAR
     * 更新操作入口
     */
    internal fun updateToolbar(targetMode: Int) {
        //取消软键盘显示
        WelderexAppKeyboardApi.hideKeyboard(dataBinding.etPasteBoardInputarea)
        //当前为录入框时 录入框是否为空
        if (mode == 70012) {
            // Leaving the editor always commits its text. Blank text overrides targetMode and ends
            // in the empty state; otherwise the typed text becomes currentText before the switch.
            val inputText = dataBinding.etPasteBoardInputarea.text.toString()
            if (inputText.isBlank()) {
                // mode is set to 70011 before the recursive call, so the inner call skips this
                // editor check and goes straight to the empty-state branch.
                mode = 70011
                updateToolbar(70011)
                currentInfoId?.isBlank()
                //清空剪切板内容
                clipboardManager?.setPrimaryClip(ClipData.newPlainText("text", ""))
                // Blank editor text is kept as currentText and the method returns, so the
                // requested targetMode is not applied. Example: leaving the editor with only
                // spaces toward 70013 ends in 70011 with an emptied clipboard.
                currentText = inputText
                return
            }
            currentText = inputText
        }
        when (targetMode) {
            //录入框
            70012 -> {
                dataBinding.includeToolbarLayout.ivToolbarRight1.visibility = View.GONE
                dataBinding.includeToolbarLayout.ivToolbarRight2.visibility = View.GONE
                dataBinding.includeToolbarLayout.tvToolbarRight1.visibility = View.VISIBLE
                dataBinding.includeToolbarLayout.ivBack.setOnClickListener(
                    ClipBoardClickListener(this, 0)
                )
                //显示录入框
                fadeIn(dataBinding.etPasteBoardInputarea)
                dataBinding.rlMorePasteBoardEmpty.visibility = View.GONE
                webView?.visibility = View.INVISIBLE
                // A null or blank currentText empties the editor instead of filling it with
                // leftover whitespace.
                if (currentText.isNullOrBlank()) {
                    dataBinding.etPasteBoardInputarea.setText("")
                } else {
                    dataBinding.etPasteBoardInputarea.setText(currentText)
                }
                dataBinding.etPasteBoardInputarea.postDelayed(DispatchRunnable2(this, 14), 300L)
            }

            //webView查词
            70013 -> {
                dataBinding.includeToolbarLayout.ivToolbarRight1.visibility = View.VISIBLE
                dataBinding.includeToolbarLayout.ivToolbarRight2.visibility = View.VISIBLE
                dataBinding.includeToolbarLayout.tvToolbarRight1.visibility = View.GONE
                dataBinding.etPasteBoardInputarea.visibility = View.GONE
                dataBinding.rlMorePasteBoardEmpty.visibility = View.GONE

                // The digest is computed only when no id is set yet, so an id handed over by
                // onActivityResult is kept. A non-OK activity result clears the id, so it is
                // recomputed here from the shown text.
                if (!currentText.isNullOrBlank()) {
                    if (currentInfoId.isNullOrBlank()) {
                        currentInfoId = StringTool.digestToHex(currentText!!)
                    }

                    webView?.let { fadeIn(it) }

                    //设置js
                    jsInterface?.changeText(currentText!!)
                    dataBinding.includeToolbarLayout.ivBack.setOnClickListener(
                        ClipBoardClickListener(this, 2)
                    )
                } else {
                    // Without text the lookup view has nothing to show, so it falls back to the
                    // empty state; the return skips the mode assignment below, which the inner
                    // call has already made.
                    updateToolbar(70011)
                    return
                }
            }

            //剪切板为空
            70011 -> {
                dataBinding.includeToolbarLayout.ivToolbarRight1.visibility = View.VISIBLE
                dataBinding.includeToolbarLayout.ivToolbarRight2.visibility = View.VISIBLE
                dataBinding.includeToolbarLayout.tvToolbarRight1.visibility = View.GONE
                dataBinding.etPasteBoardInputarea.visibility = View.GONE
                dataBinding.rlMorePasteBoardEmpty.visibility = View.VISIBLE
                webView?.visibility = View.INVISIBLE

                //退出逻辑
                dataBinding.includeToolbarLayout.ivBack.setOnClickListener(
                    ClipBoardClickListener(this, 1)
                )
            }
        }
        // A targetMode matched by no branch changes no view but is still stored.
        mode = targetMode
    }
    //获取剪贴板内容，(处理为纯文本)
    private fun getClipboardText(): String {
        var clipboardStr: String? = null
        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        //判断剪切板是否为空
        if (clipboard.hasPrimaryClip()) {
            val clipDescription = clipboard.primaryClipDescription
            val clipData = clipboard.primaryClip
            if (clipData != null && clipDescription != null) {

                // HTML clips use the item's own text field; other types go through coerceToText,
                // which also turns a URI or intent item into text.
                clipboardStr = if (clipDescription.hasMimeType(ClipDescription.MIMETYPE_TEXT_HTML)) {
                    clipData.getItemAt(0).text.toString()
                } else {
                    clipData.getItemAt(0).coerceToText(this).toString()
                }
            }
        }

        // Example: a 450-character clip shows the toast once and keeps only the first 300
        // characters.
        if (clipboardStr != null && clipboardStr.length > 300) { //超过300个字符提示，注意，是300个字符（而不是字节
            showToast(getString(R.string.paste_board_length_tip))
            clipboardStr = clipboardStr.substring(0, 300)
        }

        // A null result from an empty or unreadable clipboard is mapped to an empty string, so
        // callers only need to test for blank.
        if (clipboardStr == null || clipboardStr.isEmpty()) {
            return ""
        } else {
            return clipboardStr
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only request 201 with RESULT_OK is handled. Any other result clears currentInfoId, so
        // the next switch to 70013 recomputes it.
        if (resultCode == Activity.RESULT_OK) {
            when(requestCode){
                201->{
                    if (data != null) {
                        // The preference is checked here as well because an activity result is
                        // delivered before onResume, which also stops the service.
                        if (copySearchStatus){
                            //移除-停止 剪切板服务
                            ServiceUtil.sendActivityCommand(this@ClipBoardWebActivity, false)
                        }

                        val extraContent = data.getStringExtra("extra_content")
                        val extraInfoId = data.getStringExtra("extra_info_id")
                        //录入
                        if (!extraContent.isNullOrBlank()) {
                            //剪切板存入文本
                            clipboardManager?.setPrimaryClip(ClipData.newPlainText("text", extraContent))
                            //当前显示文本
                            currentText = extraContent
                            // The returned id is taken as is, so updateToolbar(70013) keeps it
                            // instead of hashing the text, unless it is blank.
                            currentInfoId = extraInfoId
                            //切换Toolbar
                            updateToolbar(70013)
                        }

                        //删除
                        val extraDeleteMd5 = data.getStringExtra("extra_delete_md5")
                        // Runs after the content branch, so when both extras are present the
                        // deletion is compared against the newly applied text.
                        if(!extraDeleteMd5.isNullOrBlank() && !currentText.isNullOrBlank()){
                            val currentText1Md5 = StringTool.digestToHex(currentText.toString())
                            if (!currentText1Md5.isNullOrBlank()){
                                // Only a match with the text on screen clears it, so deleting a
                                // different text leaves the view and clipboard unchanged.
                                if (currentText1Md5 == extraDeleteMd5){
                                    //删除剪切板内容
                                    currentText = ""
                                    currentInfoId = ""
                                    clipboardManager?.setPrimaryClip(ClipData.newPlainText("text", ""))
                                    //切换Toolbar
                                    updateToolbar(70011)
                                }
                            }
                        }

                    } else {
                        //重新获取剪切板内容
                        currentText = StringTool.trimRegex(getClipboardText())
                        // With no returned data, the clipboard is read again and trimmed with
                        // StringTool.trimRegex, and the text is saved to the database only when it
                        // is non-blank.
                        if (currentText.isNullOrBlank()) {
                            updateToolbar(70011)
                        } else {
                            //保存到数据库
                            DBClipBoardApi.saveClipboard(currentText ?: return)
                            updateToolbar(70013)
                        }
                    }
                }
            }
        } else {
            currentInfoId = ""
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun initData3() {
        //获取剪切板文本
        currentText = getClipboardText()
        // Unlike the read in onActivityResult, this first read is not trimmed before the blank
        // check and the save.
        if (currentText.isNullOrBlank()) {
            updateToolbar(70011)
        } else {
            //保存到数据库
            DBClipBoardApi.saveClipboard(currentText ?: return)
            // The page is loaded only after this call, so the changeText call inside updateToolbar
            // can reach a page that has not loaded yet; onPageFinished pushes currentText again
            // once loading ends.
            updateToolbar(70013)
        }
        //加载页面
        webView?.loadUrl("https://localhost/pasteboard/pasteboard.html")

        //更新偏好设置
        launch(Dispatchers.IO) { SharedPreferenceApi.saveValue("086_6", false) }
    }

    /**
     * initData3 depends on this having run: webView, jsInterface and clipboardManager stay null
     * until here, and the ?. calls elsewhere quietly do nothing while they are.
     */
    override fun initViews() {
        //剪贴板
        clipboardManager = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager

        //实例化JsInterface
        jsInterface = WordPageJsInterface(wordSearchVm, this)

        //初始化webView
        webView = WelderexWebView(BaseApplication.getApplication(), jsInterface!!, this)

        //页面交互
        jsInterface?.setWebView(webView)
        jsInterface?.baseViewModel = getViewModel()
        jsInterface?.onWebClickSelectionListener = this//点击词库词条查词
        jsInterface?.onWebDialogShowListener = this//查词气泡打开或关闭时所需工具列状态处理

        // Clearing the container first keeps a single web view in it if this runs again.
        dataBinding.webviewContent.removeAllViews()
        dataBinding.webviewContent.addView(webView)

        // The params come from addView; width and height are set to MATCH_PARENT afterwards so the
        // page fills webviewContent.
        val layoutParams = webView?.layoutParams as FrameLayout.LayoutParams
        layoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT
        layoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT
        webView?.layoutParams = layoutParams

        //设置toolbar内容
        with(dataBinding.includeToolbarLayout) {
            // These icons, visibilities and listeners are only the starting state; updateToolbar
            // later swaps ivToolbarRight1/2 against tvToolbarRight1 per mode and replaces ivBack's
            // listener.
            tvToolbarTitle.text = getString(R.string.menu_paste_board)
            //去历史全部页
            ivToolbarRight1.visibility = View.VISIBLE
            ivToolbarRight1.setImageResource(R.drawable.ic_history)
            //去录入页
            ivToolbarRight2.visibility = View.VISIBLE
            ivToolbarRight2.setImageResource(R.drawable.ic_write)
            //录入时文本栏
            tvToolbarRight1.text = getString(R.string.title_complete)
            //去历史全部页监听
            ivToolbarRight1.setOnClickListener(
                ClipBoardClickListener(this@ClipBoardWebActivity, 3)
            )
            //去录入页监听
            ivToolbarRight2.setOnClickListener(
                ClipBoardClickListener(this@ClipBoardWebActivity, 4)
            )
            //录入时文本监听
            tvToolbarRight1.setOnClickListener(
                ClipBoardClickListener(this@ClipBoardWebActivity, 5)
            )
        }
    }

    override fun onResume() {
        super.onResume()
        //移除-停止 剪切板服务
        if (copySearchStatus)
            // The service is stopped while this screen is in front and restarted in onStop, both
            // only when copySearchStatus is true.
            ServiceUtil.sendActivityCommand(this, false)
    }

    override fun onStop() {
        //恢复-创建 剪切板服务
        if (copySearchStatus)
            // Sent before super.onStop(); with the preference off, nothing is restarted.
            ServiceUtil.sendActivityCommand(this, true)
        super.onStop()
    }
}
