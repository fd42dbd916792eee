/*
 * Shows today's recommended word in a web view and records the visit. initViews reads the intent
 * extras and stores a visited flag and the server time for this dtype in preferences. It then
 * builds the web view around a JS interface that shares the word search view model. initData3
 * picks today's uwid off the main thread and, for dtype "101", also reads example uwids. It then
 * registers observers that push page data into the JS interface, loads the local page and saves a
 * study record. While the page loads, onRequest serves its resources from the word view model
 * using the example array and last query set in initData3.
 */
package cn.telleto.android.digitize.module.home.column

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.databinding.ActivityCleanWebviewBinding
import cn.telleto.android.digitize.module.base.BaseVmDbActivity
import cn.telleto.android.digitize.module.dict.vm.WordSearchViewModel
import cn.telleto.android.digitize.module.fulu.ui.FuluStudyActivity
import cn.telleto.android.digitize.module.home.vm.StudyViewModel
import cn.telleto.android.digitize.pojo.BianxiWordInfo
import cn.telleto.android.digitize.repo.database.api.DBCommonStudyApi
import cn.telleto.android.digitize.repo.system.DBPreferenceApi
import cn.telleto.android.digitize.repo.web.js.WordPageJsInterface
import cn.telleto.android.digitize.widgets.dialog.DialogStudyWebSetting
import com.google.gson.Gson
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.repo.io.api.AppResourceBuilder
import com.welderex.log.api.WelderexLogApi
import com.welderex.web.listener.OnWelderexWebLoadListener
import com.welderex.web.view.WelderexWebView
import java.io.InputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

class DailyStudyWebActivity : BaseVmDbActivity<StudyViewModel, ActivityCleanWebviewBinding>(), OnWelderexWebLoadListener,
    View.OnClickListener {

    /**
     * Created on first access and shared by the JS interface and onRequest, so both see the same
     * lastQuery.
     */
    private val wordViewModel by lazy {
        ViewModelProvider(this)[WordSearchViewModel::class.java]
    }

    private var dtype: String? = null
    private var parentDtype: String? = null
    private var key: String? = null
    /**
     * Starts at 811 and is changed to 821 in initData3 when dtype is "101".
     */
    private var pageId = 811

    private var webView: WelderexWebView? = null

    private var jsInterface: WordPageJsInterface? = null
    /**
     * Filled only for dtype "101" and only when the data has an "exampleUwid" array; otherwise it
     * stays null and is passed as null to openDefaultStream.
     */
    private var exampleArray: JSONArray? = null

    override fun initViews() {
        // Missing extras leave these null, and a null dtype still builds the preference keys below
        // with "null" in them.
        dtype = intent.getStringExtra("extra_dtype")
        key = intent.getStringExtra("extra_key")
        parentDtype = intent.getStringExtra("extra_parent_dtype")

        val name = "home_daily_study_item_$dtype"
        DBPreferenceApi.putPreferenceOrEmpty(true, name)

        DBPreferenceApi.putPreferenceOrEmpty(WelderexAppEnvApi.getServertime(), "home_daily_study_item_time_$dtype")

        // The interface has to exist first because the web view takes it in its constructor.
        jsInterface = WordPageJsInterface(wordViewModel, this)
        jsInterface?.baseViewModel = wordViewModel

        webView = WelderexWebView(BaseApplication.getApplication2(), jsInterface!!, this)

        val parent = dataBinding.webviewContent
        parent.removeAllViews()
        parent.addView(webView)

        // The cast relies on webviewContent having given the added view FrameLayout.LayoutParams;
        // any other params type throws here.
        val layoutParams = (webView!!.layoutParams as FrameLayout.LayoutParams).apply {
            width = FrameLayout.LayoutParams.MATCH_PARENT
            height = FrameLayout.LayoutParams.MATCH_PARENT
        }
        webView!!.layoutParams = layoutParams
        // Set after the view is attached so the interface can call back into the same view that is
        // on screen.
        jsInterface?.setWebView(webView)
    }

    private var grammarSet by DBPreferenceApi("study_setting_grammar", false)
    private var grammarStudyRange by DBPreferenceApi("study_grammar_setting", "fla02")

    override fun initData3() {
        dataBinding.apply {
            if (dtype == "101") {
                includeToolbarLayout.tvToolbarTitle.text = getString(R.string.daily_xc_word)
                pageId = 821
            }
            includeToolbarLayout.ivToolbarRight1.isGone = true
            includeToolbarLayout.ivToolbarRight1.setOnClickListener(this@DailyStudyWebActivity)

            includeToolbarLayout.ivToolbarRight2.apply {
                isVisible = true
                setImageResource(R.drawable.ic_setting)
                setOnClickListener(this@DailyStudyWebActivity)
            }
        }

        // The observer lambdas capture this variable and read it when they fire, after the IO
        // block below has assigned it.
        var uwid: String? = null
        launch(Dispatchers.Main) {
            //抽取今日推荐
            withContext(Dispatchers.IO) {
                // Runs on the IO dispatcher; everything after withContext waits for it, so uwid
                // and exampleArray are set before the observers and the page load.
                uwid = viewModel.pickTodayRecommendUwid(dtype, parentDtype, key)
                if (dtype == "101") {
                    viewModel.getCikuDataByUwid(uwid, ".bianxi", "10035")?.let {
                        val jsonObj = JSONObject(it)
                        // optJSONArray gives null when the key is missing, which leaves
                        // exampleArray null.
                        exampleArray = jsonObj.optJSONArray("exampleUwid")
                    }
                }
            }

            WelderexLogApi.info(tag, "initData() dtype = $dtype uwid = $uwid")

            // Set before loadUrl so onRequest already has the query when the page asks for its
            // resources.
            wordViewModel.lastQuery = uwid
            // If the word info has an h value, that is sent to the page; otherwise the whole
            // object is serialized with Gson, and a null wordInfo becomes the text "null".
            viewModel.wordInfoLiveData.observe(currentActivity!!, Observer<BianxiWordInfo?> { wordInfo ->
                jsInterface?.let { js ->
                    val header = wordInfo?.h ?: run {
                        AppResourceBuilder.getInstance()
                        Gson().toJson(wordInfo)
                    }
                    js.onGetPageDataSuccess(header.toString())
                }
            })
            viewModel.bianxiLiveData.observe(currentActivity!!, Observer<String?> {
                // A null value here throws on the non-null assertion.
                jsInterface?.onGetPageDataSuccess(it!!)
            })
            wordViewModel.pendingData.observe(currentActivity!!, Observer<Any> {
                if (dtype == "101") {
                    // The loader is chosen by dtype, as in the title setup; a null uwid is passed
                    // as an empty string.
                    viewModel.loadDailyWordByUwid(uwid ?: "")
                } else {
                    viewModel.loadWordDataByUwid(uwid ?: "")
                }
            })

            //加载动画
            viewModel.loadingLiveData.value = true
            sharedViewModel?.loadingLiveData?.value = true

            // The page's own resource requests come back through onRequest below.
            webView?.loadUrl("https://localhost/" + "lanmu/day/ci/word.html")

            // A non-empty parentDtype wins: dtype "101" with parentDtype "" gives itemId "101",
            // while dtype "101" with parentDtype "100" gives "100".
            val itemId = if (parentDtype.isNullOrEmpty()) dtype else parentDtype
            WelderexLogApi.info(tag, "addStudyHistory() dtype = $itemId  uwid = $uwid")
            val studiedUwid = uwid
            // A record is saved only when both the item id and the picked uwid are non-null.
            if (itemId != null && studiedUwid != null) {
                DBCommonStudyApi.saveLearningInfo(itemId, studiedUwid)
            }
        }
    }

    override fun initObservers() {
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_toolbar_right1 -> {
                //每日一学跳学伏路
                if(dtype != "217" && dtype != "101"){
                    val intent = Intent(currentActivity, FuluStudyActivity::class.java)
                    intent.putExtra("extra_fulu_key", if (parentDtype.isNullOrEmpty()) dtype else parentDtype)
                    startActivity(intent)
                }
            }
            R.id.iv_toolbar_right2 -> {
                val dlg = DialogStudyWebSetting()
                dlg.arguments = Bundle().apply {
                    putString("extra_dtype", dtype)
                }
                dlg.show(supportFragmentManager, "DialogStudyWebSetting")
            }
        }
    }

    override fun onPageStarted(url: String?) {
    }

    override fun onProgressChanged(newProgress: Int) {
    }

    override fun onPageFinished(url: String?) {

    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
    }

    override fun onScaleChanged(oldScale: Float, newScale: Float) {
    }

    /**
     * Each resource path the web view requests is answered from the word view model, with the
     * example array and query set in initData3.
     */
    override fun onRequest(path: String?): InputStream? {
        return wordViewModel.openDefaultStream(path, exampleArray, wordViewModel.lastQuery)
    }

    companion object

}
