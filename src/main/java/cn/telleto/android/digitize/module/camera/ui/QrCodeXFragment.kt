/*
 * Runs a back-camera QR scanner screen that turns each decoded code into an action: activating a
 * book, opening a scanned page module, or falling back to a web page. Camera setup waits until the
 * view finder is laid out, then a bind task sends each decode to onResult. Empty results step the
 * zoom up, while real ones are limited to one per two seconds and classified by checkQrcodeResult
 * into a string map that onQRCodeRead acts on. Opening content writes a learning record, which
 * loadHistoryLast reads back on data load and on each resume to fill the last-history shortcut.
 * The torch flag, sound pool and camera are shared between click handling and teardown.
 */
package cn.telleto.android.digitize.module.camera.ui

import android.content.Intent
import android.media.SoundPool
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.util.DisplayMetrics
import androidx.camera.core.AspectRatio
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.config.AppConfigConstant
import cn.telleto.android.digitize.databinding.FragmentQrcodeXScanBinding
import cn.telleto.android.digitize.module.base.BaseViewBindingFragment
import cn.telleto.android.digitize.module.base.BaseViewModelFactory
import cn.telleto.android.digitize.module.camera.vm.TextScanViewModel
import cn.telleto.android.digitize.module.camera.vm.openScanModule2
import cn.telleto.android.digitize.pojo.BianxiWordInfo
import cn.telleto.android.digitize.repo.system.ResourceBuilder
import cn.telleto.android.digitize.repo.system.SharedPreferenceApi
import cn.telleto.android.digitize.utils.debounce
import cn.telleto.android.digitize.widgets.dialog.DialogBookScanGuideImageDialog
import cn.telleto.android.digitize.widgets.dialog.DialogFactory
import com.welderex.framework.api.WelderexAppAuthApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppJsonApi
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.framework.repo.db.impl.AppDaoLearningRecordImpl
import com.welderex.log.api.WelderexLogApi
import com.squareup.moshi.Types
import kotlinx.coroutines.launch
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Desc: 笔戳扫描（文本扫描）
 */
class QrCodeXFragment : BaseViewBindingFragment<FragmentQrcodeXScanBinding>(),
    View.OnClickListener {
    /**
     * Scoped to the host activity, so fragments of that activity that request it the same way
     * share one instance; being lazy, the first access must come after attach, since
     * requireActivity throws otherwise.
     */
    internal val viewModel: TextScanViewModel by lazy {
        ViewModelProvider(requireActivity(), BaseViewModelFactory()).get(
            TextScanViewModel::class.java
        )
    }
    /**
     * Created as a cached thread pool in initCameraX; null until the view finder's posted task
     * runs.
     */
    internal var executor: ExecutorService? = null
    /**
     * Every read in this class goes through a null check or safe call, so torch, zoom and teardown
     * code skip while no camera is bound.
     */
    internal var camera: Camera? = null

    // 上次的历史记录
    private var lastUwid: String? = null
    /**
     * Set together with lastUwid by loadHistoryLast from the stored record's JSON content; null
     * when that content is empty or fails to parse.
     */
    private var historyData: Map<String, String>? = null

    // 扫描提示声
    internal var soundPool: SoundPool? = null
    /**
     * Zero until initData2 loads the prompt sound; the stop calls check that it is positive first.
     */
    internal var soundId: Int = 0

    //是否打开闪光灯
    private var isTouchOn: Boolean = false

    /**
     * Starts at 0, so the first decoded text always passes the two-second check in onQRCodeRead;
     * only accepted scans update it.
     */
    private var lastScanTime: Long = 0

    companion object {}

    // 是否已经展示指导
    private val hasShowGuidePref = SharedPreferenceApi("042", false)
    /**
     * Reads and writes go through hasShowGuidePref, so the flag outlives this fragment.
     */
    private var hasShowGuide: Boolean by hasShowGuidePref

    override fun getLayoutId(): Int = R.layout.fragment_qrcode_x_scan

    override fun initView() {
        // The guide opens by itself only on the first visit; the flag is set even when no activity
        // is attached and no dialog was shown.
        if (!hasShowGuide) {
            activity?.let {
                DialogBookScanGuideImageDialog().show(it.supportFragmentManager, "DialogBookScanGuideImageDialog")
            }
            hasShowGuide = true
        }
        getFragmentBinding().apply {
            tvTouchLight.setOnClickListener(this@QrCodeXFragment)
            ivFlashlight.setOnClickListener(this@QrCodeXFragment)
            ivScanBack.setOnClickListener(this@QrCodeXFragment)
            ivHelp.setOnClickListener(this@QrCodeXFragment)
            tvHistoryLast.setOnClickListener(this@QrCodeXFragment)
            llHistoryAll.setOnClickListener(this@QrCodeXFragment)
        }
        // Posting defers camera setup until the view finder is attached, because initCameraX reads
        // its display, which is null on an unattached view.
        getFragmentBinding().viewFinder?.post {
            initCameraX()
        }
    }

    /**
     * 初始化CameraX
     */
    private fun initCameraX() {
        executor = Executors.newCachedThreadPool()
        val viewFinder = getFragmentBinding().viewFinder
        val cameraSelector = CameraSelector.Builder().requireLensFacing(CameraSelector.LENS_FACING_BACK).build()
        val cameraProviderFuture = ProcessCameraProvider.getInstance(requireContext())
        // The preview takes whichever of 4:3 and 16:9 is closer to the screen's long/short ratio.
        val metrics = DisplayMetrics().also { viewFinder.display.getRealMetrics(it) }
        val ratio = Math.max(metrics.widthPixels, metrics.heightPixels).toDouble() /
                Math.min(metrics.widthPixels, metrics.heightPixels)
        // Example: a 2400x1080 screen gives 2.22, which is 0.44 from 16:9 and 0.89 from 4:3, so
        // 16:9 wins; 1600x1200 gives exactly 4:3, and a tie also picks 4:3.
        val screenAspectRatio = if (Math.abs(ratio - 4.0 / 3.0) <= Math.abs(ratio - 16.0 / 9.0))
            AspectRatio.RATIO_4_3 else AspectRatio.RATIO_16_9
        // CameraBindTask binds preview and QR analysis once the provider is ready and stores the
        // camera; zoom and torch calls do nothing until then. Results come to onResult.
        cameraProviderFuture.addListener(
            CameraBindTask(cameraProviderFuture, this, cameraSelector, screenAspectRatio, viewFinder.display.rotation),
            ContextCompat.getMainExecutor(requireContext())
        )
    }

    /**
     * Receives each decode from the bind task; null or empty text goes to the debounce helper on
     * the view model's scope, and any other text goes to onQRCodeRead.
     */
    internal fun onResult(result: String?) {
        if (result.isNullOrEmpty()) {
            // 未识别出内容时逐步放大镜头
            debounce(viewModel.viewModelScope, ::cameraZoomIn).invoke()
            return
        }
        onQRCodeRead(result)
    }

    private fun onQRCodeRead(text: String) {
        val now = System.currentTimeMillis()
        WelderexLogApi.error(logTag, "onQRCodeRead() result=$text delta=${now - lastScanTime}")
        // 间隔超过两秒才识别一次
        if (now - lastScanTime < 2000) {
            return
        }
        lastScanTime = now
        // The block runs only if checkQrcodeResult calls back, and the prompt sound plays for
        // every result it receives, including the empty map.
        checkQrcodeResult(text) {
            soundPool?.let { soundPool ->
                soundPool.play(soundId, 0.8F, 0.8F, 1, 0, 1.0F)
            }
            // 激活
            if (it["keyMode"] == "activate") {
                // An authorised grant only shows the activate dialog; otherwise the query
                // parameters copied into the map feed the web activation screen.
                if (it["hasAuth"] == "true") {
                    DialogFactory.showBookScanActivateDialog(requireActivity(), false)
                } else {
                    BookActivateWebActivity.start(
                        requireActivity(),
                        it["title"],
                        it["code"],
                        it["crc"],
                        it["bgrant"],
                        false
                    )
                }
            }
            // 内容
            else if (it["keyMode"] == "content") {
                // A content map without a url opens nothing; only the sound has played.
                val url = it["url"]
                if (url != null) {
                    // The url, with any "test." removed regardless of case, is looked up in the
                    // ".qrcode" dictionary; the found page is parsed with toInt and must lie
                    // within AppConfigConstant.rangeBounds, and a miss or an out-of-range page
                    // falls through to the web page below.
                    val page = ResourceBuilder.findDict(".qrcode")
                        ?.searchByKey2(url.replace("test.", "", true))
                    if (page != null) {
                        val min = AppConfigConstant.rangeBounds.first.toInt()
                        val max = AppConfigConstant.rangeBounds.second.toInt()
                        if (page.toInt() in min..max) {
                            if (it["hasAuth"] == "true") {
                                //跳转
                                openScanModule2(
                                    logTag,
                                    this@QrCodeXFragment,
                                    page,
                                    it
                                ) {
                                    //保存扫描记录
                                    val gid = it["gid"] ?: "10010"
                                    // The whole result map is stored as JSON; a serialisation
                                    // failure is logged and the record is still saved, with null
                                    // passed as its JSON.
                                    val recordJson = runCatching {
                                        WelderexAppJsonApi.moshi.adapter(Map::class.java).nullSafe().toJson(it)
                                    }.onFailure { e ->
                                        WelderexLogApi.exception("WelderexAppJsonApi", e)
                                    }.getOrNull()
                                    // Records written here carry gid 10010#C, the only gid
                                    // checkQrcodeResult produces for content, and type "4",
                                    // exactly the pair loadHistoryLast queries.
                                    AppDaoLearningRecordImpl.addLearningRecord2(
                                        gid,
                                        "4",
                                        page, "0",
                                        recordJson,
                                        WelderexAppEnvApi.ts
                                    )
                                }
                            } else {
                                // An in-range page without authorisation opens the scan guide
                                // instead of the module.
                                DialogBookScanGuideImageDialog().show(
                                    requireActivity().supportFragmentManager,
                                    "DialogBookScanGuideImageDialog"
                                )
                            }
                            // Returning here skips the web fallback for every in-range page,
                            // authorised or not.
                            return@checkQrcodeResult
                        }
                    }
                    BookActivateWebActivity.start(requireActivity(), "", null, null, null, true)
                }
            } else {
                // Any other key mode, including the empty map for unrecognised text, ends on the
                // generic web page.
                BookActivateWebActivity.start(requireActivity(), "", null, null, null, true)
            }
        }
        WelderexLogApi.error(logTag, "onQRCodeRead: end tm--${System.currentTimeMillis()}")
    }

    /**
     * 解析扫描结果，按类型回调参数
     */
    private fun checkQrcodeResult(text: String, callback: (Map<String, String?>) -> Unit) {
        // Text under the activation prefix yields an activate map; text under the upper-cased
        // short prefix is tested for types A, B and C; anything else yields an empty map. Both
        // prefix tests are case-sensitive, so only upper-case codes reach the typed branch.
        var qrcode = text
        val prefix = "https://b.bookscan.example/".uppercase(Locale.ROOT)
        if (qrcode.startsWith("https://bookscan.example/se/10010/", false)) {
            val uri = Uri.parse(qrcode)
            val queryParameterNames = uri.queryParameterNames
            val grant = uri.getQueryParameter("bgrant")
            val hasAuth = WelderexAppAuthApi.isAuthorize(grant)
            val map = mutableMapOf<String, String?>(
                "keyMode" to "activate",
                "hasAuth" to hasAuth.toString(),
                "url" to qrcode
            )
            // Query parameters are copied after the fixed keys, so a parameter named keyMode,
            // hasAuth or url replaces that entry.
            for (name in queryParameterNames) {
                map[name] = uri.getQueryParameter(name)
            }
            WelderexLogApi.uLog(
                "checkQrcodeResult() Activate callback=$callback text=$qrcode hasAuth=$hasAuth grant=$grant map=$map"
            )
            callback(map)
        } else if (qrcode.startsWith(prefix, false)) {
            // Types are tried in order; A and B are decoded as page numbers and never call back,
            // and only type C builds the content map.
            for (type in arrayOf("A", "B", "C")) {
                val typePrefix = prefix + type
                if (!TextUtils.isEmpty(qrcode) && qrcode.startsWith(typePrefix, false)) {
                    if (arrayOf("A", "B").contains(type)) {
                        if (qrcode.equals(typePrefix, ignoreCase = true)) {
                            break
                        }
                        qrcode = qrcode.replace(typePrefix, "", false)
                        // 按36进制解析页码
                        val indexMap = HashMap<String, Int>()
                        TextScanViewModel.alphabet.forEachIndexed { index, c ->
                            indexMap[c] = index
                        }
                        var pageNo = 0
                        for (i in qrcode.indices) {
                            val ch = qrcode[i].toString()
                            if (!indexMap.containsKey(ch)) {
                                pageNo = -1
                                break
                            }
                            val value = indexMap[ch]
                            // Each digit is weighted by 36 to the power of its distance from the
                            // right end: two characters at alphabet indices 1 and 2 give 1×36 + 2
                            // = 38.
                            val exp = qrcode.length - i - 1
                            pageNo += if (exp == 0) {
                                value!!
                            } else {
                                Math.pow(36.0, exp.toDouble()).toInt() * value!!
                            }
                        }
                        // A positive page, like a bare prefix above, ends the loop; zero or -1
                        // moves on to the next type, which is tested against the already stripped
                        // text.
                        if (pageNo > 0) {
                            WelderexLogApi.uLog("checkQrcodeResult() page=$pageNo")
                            break
                        }
                        continue
                    }
                    // Only type C reaches this point; its grant and book info come from the view
                    // model's maps and may be null.
                    val gid = "10010#$type"
                    val grant = viewModel.codeMap[gid]
                    val bookInfo = viewModel.titleMap[gid]
                    val hasAuth = WelderexAppAuthApi.isAuthorize(grant)
                    val map = mapOf(
                        "gid" to gid,
                        "keyMode" to "content",
                        "bgrant" to grant,
                        "hasAuth" to hasAuth.toString(),
                        "url" to qrcode,
                        "dtype" to bookInfo?.first,
                        "title" to bookInfo?.second
                    )
                    WelderexLogApi.uLog(
                        "checkQrcodeResult() Content callback=$callback text=$qrcode hasAuth=$hasAuth map=$map"
                    )
                    callback(map)
                }
            }
        } else {
            callback(emptyMap())
        }
    }

    /**
     * Adds 0.05 to the current linear zoom, or to 0 when no zoom state is known, and caps it at
     * 0.95: 0.93 becomes 0.95, not 0.98. Without a bound camera nothing is set.
     */
    private fun cameraZoomIn() {
        val zoomState = camera?.cameraInfo?.zoomState?.value
        camera?.cameraControl?.apply {
            val zoom = (zoomState?.linearZoom ?: 0.0f) + 0.05f
            setLinearZoom(if (zoom > 0.95f) 0.95f else zoom)
        }
    }

    /**
     * 加载最近一条学习记录
     */
    fun loadHistoryLast() {
        // Queries the gid and record type that the content branch writes, and shows the first
        // record returned.
        val records = AppDaoLearningRecordImpl.getLearningRecordList("10010#C", "4")
        if (records.isNullOrEmpty()) {
            getFragmentBinding().tvHistoryLast.visibility = View.GONE
            return
        }
        val info = records.first()
        val uwid = info.uwid.toString()
        // The word is looked up in ".bianxi" first and ".dict" second; if neither has it, the
        // shortcut is hidden.
        val entity =
            viewModel.getCikuDataByUwid(BianxiWordInfo::class.java, uwid, ".bianxi", 10035)
                ?: viewModel.getCikuDataByUwid(BianxiWordInfo::class.java, uwid, ".dict", 10035)
        val word = entity?.word
        if (word == null) {
            getFragmentBinding().tvHistoryLast.visibility = View.GONE
            return
        }
        getFragmentBinding().tvHistoryLast.text =
            WelderexAppStringApi.text2Html(getString(R.string.scan_history_last, word))
        getFragmentBinding().tvHistoryLast.visibility = View.VISIBLE
        // lastUwid and historyData change only on a successful lookup; tapping the shortcut passes
        // them to openScanModule2.
        lastUwid = uwid
        val content = info.content
        historyData = if (content.isNullOrEmpty()) {
            null
        } else {
            val type = Types.newParameterizedType(Map::class.java, String::class.java, String::class.java)
            runCatching {
                WelderexAppJsonApi.moshi.adapter<Map<String, String>>(type).nullSafe().fromJson(content)
            }.onFailure {
                WelderexLogApi.exception("WelderexAppJsonApi", it, "fromJson() jsonStr=$content type=$type")
            }.getOrNull()
        }
    }

    /**
     * The pool plays at most one stream at a time; the history load here is repeated on every
     * onResume.
     */
    override fun initData2() {
        //播放提示音效
        soundPool = SoundPool.Builder().setMaxStreams(1).build()
        soundId = soundPool!!.load(context, R.raw.count_notif, 1)
        launch {
            loadHistoryLast()
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // The torch turns on only when the camera reports a flash unit; without one isTouchOn
            // stays false, and both label and icon are recoloured from its final value.
            R.id.tv_touch_light, R.id.iv_flashlight -> {
                val currentCamera = camera
                val hasFlash = currentCamera?.cameraInfo?.hasFlashUnit() == true
                when (isTouchOn) {
                    true -> {
                        if (hasFlash) currentCamera?.cameraControl?.enableTorch(false)
                        isTouchOn = !hasFlash
                    }
                    else -> {
                        if (hasFlash) currentCamera?.cameraControl?.enableTorch(true)
                        isTouchOn = hasFlash
                    }
                }
                getFragmentBinding().tvTouchLight.setTextColor(
                    getColor(
                        if (isTouchOn) {
                            R.color.color_flashlight_open
                        } else {
                            R.color.base_white
                        }
                    )
                )
                getFragmentBinding().ivFlashlight.setColorFilter(
                    getColor(
                        if (isTouchOn) {
                            R.color.color_flashlight_open
                        } else {
                            R.color.base_white
                        }
                    )
                )
            }
            R.id.iv_scan_back -> {
                this.finishHostActivity()
            }
            R.id.iv_help -> {
                activity?.let {
                    DialogBookScanGuideImageDialog().show(it.supportFragmentManager, "DialogBookScanGuideImageDialog")
                }
                // Opening the guide by hand also counts as having shown it.
                this@QrCodeXFragment.hasShowGuide = true
            }
            R.id.tv_history_last -> {
                // Both arguments are null until a history load has succeeded.
                openScanModule2(logTag, this, lastUwid, historyData, null)
            }
            R.id.ll_history_all -> {
                startActivity(Intent(context, BookScanHistoryActivity::class.java))
            }
        }
    }

    override fun onResume() {
        WelderexLogApi.error(logTag, "onResume()")
        super.onResume()
        WelderexLogApi.error(logTag, "startCameraPreview")
        // Refreshes the shortcut on every resume, picking up records saved since the last load.
        loadHistoryLast()
    }

    override fun onPause() {
        WelderexLogApi.error(logTag, "onPause()")
        super.onPause()
        WelderexLogApi.error(logTag, "stopCameraPreview")
        // Pausing only stops the prompt sound; the pool is released in onDestroyView.
        soundPool?.apply { if (soundId > 0) stop(soundId) }
    }

    override fun onDestroyView() {
        WelderexLogApi.error(logTag, "onDestroyView()")
        soundPool?.apply { if (soundId > 0) stop(soundId) }
        soundPool?.release()
        // A torch left on is turned off before the base class tears the view down.
        if (isTouchOn && camera != null) {
            val currentCamera = camera
            if (currentCamera?.cameraInfo?.hasFlashUnit() == true) {
                currentCamera.cameraControl.enableTorch(false)
            }
        }
        super.onDestroyView()
    }
}
