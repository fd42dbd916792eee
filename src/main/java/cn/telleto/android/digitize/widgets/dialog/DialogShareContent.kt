/*
 * Shows a full-screen share dialog that renders one kind of content: a fixed image, a
 * caller-supplied bitmap, or a stroke-order web page for a keyword. It then joins that content
 * with a QR-code footer into one image and sends it to the chosen channel. Callers set the public
 * config properties before the dialog initializes. initData wires the channel buttons and hides
 * unavailable ones, and initObserver builds the content into ll_content and keeps it in
 * currentView. A click maps a button to a code, share() builds the link, QR code and combined
 * image and delivers it, and dismiss releases the web view and recycles the bitmaps held in
 * fields.
 */
package cn.telleto.android.digitize.widgets.dialog

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.databinding.LayoutDialogImageShareBinding
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.module.base.BaseViewModelFactory
import cn.telleto.android.digitize.module.base.BaseVmDbDialogFragment
import cn.telleto.android.digitize.module.dict.vm.WordSearchViewModel
import cn.telleto.android.digitize.repo.share.ShareApi
import cn.telleto.android.digitize.repo.system.BitmapApi
import cn.telleto.android.digitize.repo.system.ScreenApi
import cn.telleto.android.digitize.repo.web.js.WordPageJsInterface
import com.welderex.framework.api.WelderexAppShareApi
import com.welderex.framework.base.AppDispatcherActivity
import com.welderex.framework.repo.extension.setVisible
import com.welderex.web.listener.OnWelderexWebLoadListener
import com.welderex.web.view.WelderexWebView
import java.io.ByteArrayInputStream
import java.io.File
import java.io.InputStream
import kotlin.math.abs
import kotlin.math.max
import kotlinx.coroutines.launch

class DialogShareContent : BaseVmDbDialogFragment<BaseViewModel, LayoutDialogImageShareBinding>(),
    View.OnClickListener, OnWelderexWebLoadListener {

    /**
     * Supplies the character whose stroke order is shown; a non-null keyword selects the web-page
     * content and changes the footer text when sharing.
     */
    interface OnShareStrokeKeyLoadListener {
        val keyword: String?
    }

    /**
     * Marker type with no members: any non-null instance set as imageShareConfig selects the
     * fixed-image content.
     */
    interface OnImageLoadListener

    interface OnWordViewLoadListener

    interface OnViewLoadListener

    /**
     * 分享图片, 正文加载
    */
    interface OnBitmapLoadListener {
        fun loadBitmap(): Bitmap?
    }

    /** Supplies the drawable resource of an image share. */
    interface ImageResourceProvider {
        fun getImageResId(): Int?
    }

    /** Supplies the text and link of a text share. */
    interface ShareInfoProvider {
        fun getText(): String?
        fun getUrl(): String?
    }

    var strokeShareConfig: OnShareStrokeKeyLoadListener? = null

    var imageShareConfig: OnImageLoadListener? = null

    /**
     * The four bitmap fields below are produced by share() and all are recycled in dismiss().
     */
    private var webBitmap: Bitmap? = null

    private var bottomBitmap: Bitmap? = null

    private var shareBitmap: Bitmap? = null

    /**
     * The view holding the content now shown; share() captures it, and dismiss() releases it when
     * it is a web view.
     */
    private var currentView: View? = null

    private var qrBitmap: Bitmap? = null

    /**
     * Required by share(): a null or empty id makes every share request return without doing
     * anything.
     */
    var wordId: String? = null

    var shareCode: String? = null

    var imageResProvider: ImageResourceProvider? = null

    var shareInfoProvider: ShareInfoProvider? = null

    var shareTitle: String? = null

    var bitmapLoadListener: OnBitmapLoadListener? = null

    /**
     * Activity-scoped view model, used here only to answer resource requests in onRequest; the
     * stroke page builds its own fragment-scoped instance.
     */
    private val wordSearchViewModel by activityViewModels<WordSearchViewModel>()

    private val share_by_friends by lazy { dataBinding.includeShareChanels.shareByFriends }

    private val share_by_weixin by lazy { dataBinding.includeShareChanels.shareByWeixin }

    private val share_by_qq by lazy { dataBinding.includeShareChanels.shareByQq }

    private val share_by_qzone by lazy { dataBinding.includeShareChanels.shareByQzone }

    private val share_by_sina by lazy { dataBinding.includeShareChanels.shareBySina }

    private val share_by_system by lazy { dataBinding.includeShareChanels.shareBySystem }

    private val iv_close by lazy { dataBinding.ivClose }

    private val tv_recommend_title by lazy { dataBinding.includeShareBottoms.tvRecommendTitle }

    private val tv_recommend_def by lazy { dataBinding.includeShareBottoms.tvRecommendDef }

    private val iv_qrcode by lazy { dataBinding.includeShareBottoms.ivQrcode }

    private val rl_share_bottom by lazy { dataBinding.includeShareBottoms.rlShareBottom }

    private val ll_content by lazy { dataBinding.llContent }

    companion object {
        val TAG by lazy { "DialogShareContent" }
    }

    override fun initView3() {

    }

    override fun initData() {

        share_by_friends.setOnClickListener(this)

        share_by_weixin.setOnClickListener(this)

        share_by_qq.setOnClickListener(this)

        share_by_qzone.setOnClickListener(this)

        share_by_sina.setOnClickListener(this)

        share_by_system.setOnClickListener(this)

        iv_close.setOnClickListener(this)

        // Each channel button is shown only when the share SDK reports its channel available; both
        // QQ buttons follow the single "qq" check, and the system button keeps its layout
        // visibility.
        share_by_friends.setVisible(WelderexAppShareApi.isShareChannelAvailable("wechat_moments"))

        share_by_weixin.setVisible(WelderexAppShareApi.isShareChannelAvailable("wechat_friends"))

        // 置灰QQ系分享
        share_by_qq.setVisible(WelderexAppShareApi.isShareChannelAvailable("qq"))

        share_by_qzone.setVisible(WelderexAppShareApi.isShareChannelAvailable("qq"))

        // 置灰微博分享
        share_by_sina.setVisible(WelderexAppShareApi.isShareChannelAvailable("sina_weibo"))
    }

    /**
     * Fills the window in both directions.
     */
    override fun getDialogSize(): Triple<Int, Int, Float> = Triple(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, 0.7f)

    override fun initObserver() {

        // Starts with no content; the three sources below run in order and each clears ll_content
        // first, so when several are set the last one that applies wins: stroke page over supplied
        // bitmap over fixed image.
        currentView = null

        tv_recommend_title.visibility = View.VISIBLE

        tv_recommend_def.visibility = View.VISIBLE

        // Must run before any WebView is created so that a capture draws the whole page rather
        // than only its on-screen part; the setting is process-wide.
        WebView.enableSlowWholeDocumentDraw()

        // 图片分享, 加载图片
        imageShareConfig?.let {

            ll_content.removeAllViews()

            val scrollView = ScrollView(context)

            scrollView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

            val linearLayout = LinearLayout(context)

            linearLayout.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                gravity = Gravity.CENTER
            }

            scrollView.addView(linearLayout)

            currentView = ImageView(context)

            // The image is 90% of screen width at a 1080:1920 aspect, so a 1080 px wide screen
            // gives 972 px by 972*1920/1080 = 1728 px; the ScrollView lets the extra height
            // scroll.
            val width = resources.displayMetrics.widthPixels * 9 / 10

            currentView!!.layoutParams = LinearLayout.LayoutParams(width, width * 1920 / 1080)

            linearLayout.addView(currentView)

            ll_content.addView(scrollView)

            (currentView as ImageView).scaleType = ImageView.ScaleType.FIT_XY

            (currentView as ImageView).setImageResource(R.drawable.ic_spy)
        }

        /**
         * 从本地加载图片, 开放给app端使用
        */
        bitmapLoadListener?.let {

            val bitmap = it.loadBitmap()

            // A null bitmap leaves whatever content the earlier branch put in place.
            if (bitmap != null) {

                ll_content.removeAllViews()

                val scrollView = ScrollView(context)

                scrollView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

                currentView = ImageView(context)

                (currentView as? ImageView)!!.scaleType = ImageView.ScaleType.FIT_CENTER

                currentView!!.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,  ViewGroup.LayoutParams.MATCH_PARENT)

                scrollView.addView(currentView)

                ll_content.addView(scrollView)

                (currentView as ImageView).setImageBitmap(bitmap)
            }

        }

        val strokeKey = strokeShareConfig?.keyword

        // 笔顺分享, 加载笔顺
        strokeKey?.let {

            ll_content.removeAllViews()

            // Fragment-scoped view model, separate from the activity one; the same instance goes
            // to the JS bridge and the page listener.
            val wordSearchViewModel = ViewModelProvider(this@DialogShareContent, BaseViewModelFactory()).get(WordSearchViewModel::class.java)

            val webJsInterface = WordPageJsInterface(wordSearchViewModel, activity as? BaseActivity)

            // Built on the application context; DialogShareWebListener loads the stroke SVG once
            // the page finishes.
            currentView = WelderexWebView(BaseApplication.getApplication(), webJsInterface, DialogShareWebListener(wordSearchViewModel, webJsInterface, strokeKey = it)).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            }

            // The bridge learns its web view only after construction, because the view itself
            // takes the bridge as a constructor argument.
            webJsInterface.setWebView(currentView as? WelderexWebView)

            ll_content.addView(currentView)

            (currentView as? WelderexWebView)?.loadUrl("https://localhost/lanmu/gdhy/bihua/word.html")
        }
    }

    /**
     * Builds the share link and QR code, captures content and footer, stitches them into one image
     * and delivers it; shareChannel is one of the codes "0" to "5" sent by onClick.
     */
    fun share(shareChannel: String) {

        if (context == null) return

        // Silently ignored without a word id, or when the host activity is not an
        // AppDispatcherActivity, which the SDK share call below needs.
        if (wordId.isNullOrEmpty() || activity !is AppDispatcherActivity) return

        showLoadingDialog(R.string.loading)

        launch {

            val shareWord = ShareApi.buildShareUri(0L, shareTitle, shareChannel, wordId!!)

            // The QR code is set into the footer before the footer is captured below, so the
            // captured footer carries the link.
            qrBitmap = BitmapApi.createQrCode(shareWord, ScreenApi.dpToPx(requireContext(), 100f), ScreenApi.dpToPx(requireContext(), 100f), 4)

            iv_qrcode.setImageBitmap(qrBitmap)

            // 笔顺分享才更改文字
            strokeShareConfig?.let {
                // The footer text changes only for a non-empty keyword.
                if (!strokeShareConfig?.keyword.isNullOrEmpty()) {
                    tv_recommend_def.setText(R.string.click_qrcode_anim)
                }
            }

            // For the web page, the whole container is captured rather than the WebView alone.
            webBitmap = if (currentView is WebView) {
                BitmapApi.captureViewBitmap(ll_content)
            } else {
                BitmapApi.captureViewBitmap(currentView)
            }

            bottomBitmap = BitmapApi.captureViewBitmap(rl_share_bottom)

            shareBitmap = webBitmap?.let {

                // The output is as wide as the wider part, and the content is centred: content 900
                // px and footer 1080 px give width 1080 and widthDivide 180, so the content is
                // drawn at x = 90.
                val width = max(webBitmap?.width?:0, bottomBitmap?.width?:0)

                val widthDivide = kotlin.math.abs((webBitmap?.width?:0) - (bottomBitmap?.width?:0))

                // With a footer, the content starts gap (80 dp) below the top, while the output
                // height adds only half that gap.
                val gap = if (bottomBitmap != null) {
                    ScreenApi.dpToPx(requireContext(), 80f)
                } else {
                    0
                }

                val height = (webBitmap?.height?:0) + (bottomBitmap?.height?:0) + gap / 2

                // White fill, so areas covered by neither part are not transparent.
                val shareBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply {
                    eraseColor(ContextCompat.getColor(requireContext(), R.color.base_white))
                }

                val canvas = Canvas(shareBitmap)

                canvas.drawBitmap(webBitmap!!, widthDivide / 2f, gap.toFloat(), null)

                // The footer is placed at the left edge and aligned to the bottom of the output.
                bottomBitmap?.let { bottom ->
                    val bottomTop = height - bottom.height
                    canvas.drawBitmap(bottom, 0f, bottomTop.toFloat(), null)
                }

                shareBitmap
            }

            // Dismissed before delivery, including when no image could be made; in that case
            // nothing is shared.
            dismissLoadingDialog()

            shareBitmap?.let { bitmap ->

                // These codes are the ones passed by onClick. The system code "5" maps to null and
                // hands the image to the system share chooser; any other code shares nothing.
                val channel = when(shareChannel) {

                    "0" -> "wechat_moments"

                    "1" -> "wechat_friends"

                    "2" -> "qq_zone"

                    "3" -> "qq"

                    "4" -> "sina_weibo"

                    else -> null

                }

                if (!channel.isNullOrEmpty()) {
                    WelderexAppShareApi.shareImage(channel, activity as AppDispatcherActivity, bitmap)
                } else if (shareChannel == "5") {
                    // The image is saved to the cache folder, which the app's file provider serves.
                    val file = File(requireContext().cacheDir, "share_picture.png")
                    // The chooser starts only if the file was written; the read grant lets the
                    // receiving app open the content URI.
                    if (BitmapApi.saveBitmapToFile(bitmap, file.path)) {
                        // The authority is the package name plus ".provider", which must match the
                        // provider declared for the app.
                        val uri = FileProvider.getUriForFile(requireContext(), "${requireContext().packageName}.provider", file)
                        startActivity(Intent.createChooser(Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, uri).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION), shareTitle))
                    }
                }

            }

        }


    }

    override fun onProgressChanged(newProgress: Int) {
    }

    override fun onPageStarted(url: String?) {
    }

    override fun onPageFinished(url: String?) {
    }

    override fun onScaleChanged(oldScale: Float, newScale: Float) {
    }

    override fun onScrollChanged(scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
    }

    /**
     * Serves an empty stream, not null, when the view model has nothing for the URL.
     */
    override fun onRequest(url: String?): InputStream? {

        return wordSearchViewModel.interceptRequest(url, null, null) ?: ByteArrayInputStream(ByteArray(0))
    }


    /**
     * The web view is released before the views are removed and the dialog closes; the bitmaps are
     * recycled only after super.dismiss().
     */
    override fun dismiss() {

        // webView destroy first
        strokeShareConfig?.let {

            (currentView as? WelderexWebView?)?.release()

        }

        ll_content.removeAllViews()

        currentView = null

        super.dismiss()

        BitmapApi.recycleBitmap(qrBitmap)

        BitmapApi.recycleBitmap(webBitmap)

        BitmapApi.recycleBitmap(bottomBitmap)

        BitmapApi.recycleBitmap(shareBitmap)
    }

    override fun onClick(v: View?) {
        // Maps each button to a code. QQ sends "3" and Qzone sends "2", matching the table in
        // share().
        when (v?.id) {

            R.id.share_by_friends -> {
                share("0")
            }

            R.id.share_by_weixin -> {
                share("1")
            }

            R.id.share_by_qq -> {
                share("3")
            }

            R.id.share_by_qzone -> {
                share("2")
            }

            R.id.share_by_sina -> {
                share("4")
            }

            R.id.share_by_system -> {
                share("5")
            }

            R.id.iv_close -> {

                v?.isEnabled = true

                dismiss()
            }
        }
    }

}
