/*
 * Runs a reading-training screen whose content is a web view that this activity feeds. initData3
 * reads the book title and id from the intent and asks the view model to load the reading
 * material. initViews builds the web view and its JavaScript bridge, and the bridge hands the
 * loaded material back to the page as JSON. onRequest answers each resource request from the page
 * with data from a local dictionary, an asset font, a click-word request or an empty body.
 * View-model events close the tasks dialog, re-check progress, or finish and open the result-share
 * screen with the elapsed server time.
 */
package cn.telleto.android.digitize.module.reader.ui

import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.databinding.ActivityReadTraningContentBinding
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.module.base.BaseVmDbActivity
import cn.telleto.android.digitize.module.reader.vm.ReadTrainingViewModel
import cn.telleto.android.digitize.repo.network.RequestApi
import cn.telleto.android.digitize.repo.network.RequestParser
import cn.telleto.android.digitize.repo.system.ResourceBuilder
import cn.telleto.android.digitize.repo.web.js.ReadTrainingJsInterface
import cn.telleto.android.digitize.repo.web.js.WordPageJsInterface
import cn.telleto.android.digitize.utils.setDebouncedClick
import cn.telleto.android.digitize.widgets.WordPageWebView
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.repo.lexicon.dao.DaoAppLocalDict
import com.welderex.log.api.WelderexLogApi
import com.welderex.web.listener.OnWelderexWebLoadListener
import java.io.ByteArrayInputStream
import java.io.InputStream
import java.util.Locale

class ReadTrainingActivity : BaseVmDbActivity<ReadTrainingViewModel, ActivityReadTraningContentBinding>(), OnWelderexWebLoadListener, WordPageJsInterface.OnWebDialogShowListener {
    /**
     * Created in initViews but added to flWebContent only in a posted step, so it is not attached
     * to a parent until that runs.
     */
    internal var webView: WordPageWebView? = null
    private var jsInterface: ReadTrainingJsInterface? = null
    private var tasksDialog: ReadTrainTasksDialog? = null

    /**
     * 1 while the reading material loads, 2 once it has arrived.
     */
    private var pageState: Int = 0

    companion object {
        const val INITIAL_STATE = 0
    }

    /**
     * Marks the page as loading, then starts a load only when the intent carries extra_book_id;
     * without that extra, source stays null and nothing is requested.
     */
    override fun initData3() {
        pageState = 1
        val bookTitle = intent.getStringExtra("extra_book_title")
        viewModel.bookTitle.postValue(bookTitle)

        viewModel.source = intent.getStringExtra("extra_book_id")
        viewModel.source?.let {
            viewModel.loadReadingMaterialData(it)
        }
    }

    override fun initViews() {
        dataBinding.vm = viewModel

        val flWebContent = dataBinding.flWebContent
        jsInterface = ReadTrainingJsInterface(this)
        // Built with the application instance rather than the activity; the bridge must exist
        // first because the view takes it in its constructor, and setWebView then links the bridge
        // back to the view.
        webView = WordPageWebView(BaseApplication.getInstance(), jsInterface!!, this)
        jsInterface?.let {
            it.setWebView(webView)
            it.onReadTrainingJsInterface = (object : ReadTrainingJsInterface.OnReadDataRequestListener {
                // Returns null until materialInfo has a value, so a request from the page that
                // arrives before loading finishes gets nothing.
                override fun onReadDataRequest(bookId: String): String? {
                    return if (viewModel.materialInfo.value != null) {
                        viewModel.gson.toJson(viewModel.materialInfo.value)
                    } else null
                }
            })
        }

        // Consuming long clicks here, with long-clicking and haptic feedback turned off, keeps
        // long presses from reaching the web view's default handling.
        webView?.setOnLongClickListener { true }
        webView?.isLongClickable = false
        webView?.isHapticFeedbackEnabled = false
        flWebContent.removeAllViews()
        // The add is posted so it runs after the container has been cleared, and the view fills
        // the container in both directions.
        flWebContent.post {
            flWebContent.addView(webView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }

        dataBinding.rlReadBottom.setDebouncedClick {
            val bookId = viewModel.source.toString()
            // Each click creates a new dialog that is passed the book id; the dismiss callback
            // resets tasksDialogShown so the flag follows the dialog's visibility.
            tasksDialog = ReadTrainTasksDialog().apply {
                arguments = bundleOf(Pair("extra_book_id", bookId))
            }
            tasksDialog?.show(supportFragmentManager, "ReadTrainTaskOneDialog")
            viewModel.tasksDialogShown.postValue(true)
            tasksDialog?.onDismissCallback = {
                viewModel.tasksDialogShown.postValue(false)
            }
        }

        dataBinding.tvTaskRestart.setOnClickListener {
            // The reload is handed to clearReadingHistories as its callback instead of being
            // called right after it.
            viewModel.clearReadingHistories {
                viewModel.source?.let {
                    viewModel.loadReadingMaterialData(it)
                }
            }
        }
        dataBinding.ivReadBack.setOnClickListener {
            finishActivity()
        }
    }

    override fun onWebScrollX(isScrolled: Boolean) {

    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Any open tasks dialog is closed on a configuration change instead of being kept.
        tasksDialog?.dismiss()
    }

    override fun createObserver() {
        // Every delivery of material, including a reload after a restart, marks the page as
        // loaded.
        viewModel.materialInfo.observe(this) {
            pageState = 2
        }

        lifecycleScope.launchWhenCreated {
            // Events are collected only while the activity is at least CREATED, and collection
            // restarts if the activity drops below that state and comes back.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.events.collect { event ->
                    when (event.name) {
                        "event_dismiss" -> {
                            tasksDialog?.dismiss()
                        }
                        "event_finish" -> {
                            tasksDialog?.dismiss()
                            finishActivity()
                            // Duration is the current server time minus viewModel.serverTime; for
                            // example, 125000 minus 65000 gives 60000, in the server clock's unit.
                            startActivity(Intent(this@ReadTrainingActivity, ReadingResultShareActivity::class.java).apply {
                                putExtra("extra_book_id", viewModel.source)
                                putExtra(
                                    "extra_book_duration",
                                    (WelderexAppEnvApi.getServertime()
                                            - viewModel.serverTime)
                                )
                            })
                        }
                        "event_check_result" -> {
                            // The check runs only when material is loaded; otherwise the event is
                            // dropped.
                            viewModel.materialInfo.value?.let {
                                viewModel.updateReadProgress(it,true)
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onRequest(url: String?): InputStream? {
        var inputStream: InputStream? = null
        val bookId = viewModel.source.toString()
        WelderexLogApi.info(BaseViewModel.TAG, "url: $url")
        if (!url.isNullOrEmpty()) {
            try {
                val tmp = url.replace("https://localhost/", "")
                if (tmp.contains("index.html")) {
                    val bookBean = ResourceBuilder.findDictWithSuffix("10035", ".reading")
                    val htmlStr = bookBean?.searchByKeyForBuffer2("word.html")
                    // Fills the word.html template from the dictionary with the book id; an empty
                    // result leaves the stream null so the fallback below applies.
                    val html = RequestParser.initLessonHtmlWithId(bookId, htmlStr)
                    if (!html.isNullOrEmpty()) {
                        inputStream = ByteArrayInputStream(html.toByteArray())
                    }
                } else if (tmp.contains("favicon.ico")) {
                    // Favicon requests get an empty body and never reach the dictionary lookup.
                    val data = ByteArray(0)
                    inputStream = ByteArrayInputStream(data)
                } else if (tmp.endsWith(".ttf", true) || tmp.endsWith(".otf", true)) {
                    // The font name is everything after the first slash, lowercased:
                    // "fonts/Kai.TTF" gives index 5, then "Kai.TTF", and opens "font/kai.ttf" from
                    // assets. With no slash the index is -1 and the whole path is used.
                    val index = tmp.indexOf("/")
                    val fontName = tmp.substring(index + 1)
                    val assets = BaseApplication.getInstance().resources.assets
                    inputStream = assets.open("font/${fontName.lowercase(Locale.getDefault())}")
                } else if (tmp.contains(".png") || tmp.contains(".webp")) {
                    val bookBean: DaoAppLocalDict? = ResourceBuilder.findDictWithSuffix("10035", ".reading")
                    val data = bookBean?.searchByKeyForBuffer2(tmp)
                    if (data != null) {
                        inputStream = ByteArrayInputStream(data)
                    }
                } else if (tmp.contains("getclickword.php?")) {
                    /**
                     * 说明是词义点击
                     */
                    val uri = Uri.parse(tmp)
                    // The click-word query parameters are read from the stripped path.
                    val uwid = uri.getQueryParameter("uwid")
                    val prev = uri.getQueryParameter("prev")
                    val next = uri.getQueryParameter("next")
                    var dtype = uri.getQueryParameter("dtype")
                    // A missing or empty dtype falls back to the app's gtypeId; the other
                    // parameters are passed on even when null.
                    if (dtype.isNullOrEmpty()) {
                        dtype = WelderexAppEnvApi.gtypeId.toString()
                    }
                    val data = RequestApi.requestClickWord(dtype, uwid, prev, next)
                    inputStream = ByteArrayInputStream(data)
                } else {
                    // Any other path is looked up in the same dictionary, using the stripped path
                    // as the key.
                    val bookBean: DaoAppLocalDict? = ResourceBuilder.findDictWithSuffix("10035", ".reading")
                    val data = bookBean?.searchByKeyForBuffer2(tmp)
                    if (data != null) {
                        inputStream = ByteArrayInputStream(data)
                    }
                }
            } catch (ex: Exception) {
                // Ignore ex
            }
            // A failed lookup or a swallowed exception still answers with an empty body instead of
            // null.
            if (inputStream == null) {
                WelderexLogApi.error(BaseViewModel.TAG, "empty data url: $url")
                inputStream = ByteArrayInputStream(ByteArray(0))
            }
        }
        return inputStream
    }

    override fun onPageStarted(url: String?) {
    }

    override fun onPageFinished(url: String?) {
    }

    override fun onProgressChanged(progress: Int) {
    }

    override fun onScaleChanged(oldScale: Float, newScale: Float) {
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
    }

    override fun onWebDialogShow(isShown: Boolean) {
    }
}
