/*
 * Loads one dictionary entry for the fragment's current uwid and turns the fetch result into UI
 * state. The entry data is fetched on the IO dispatcher; on success its HTML and the query go to
 * the search view model, a fixed local page is loaded into the web view, and today's history rows
 * are counted to decide whether a purchase button for free words appears. Failure states lead to
 * re-authentication, a progress event, an account check or the reload view. As an extension it
 * reads and writes the fragment's own fields (word, uwid, binding, shouldUpdateHistory,
 * appLaunchTimes) directly.
 */
package cn.telleto.android.digitize.module.dict.ui

import android.database.Cursor
import android.view.View
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.config.AppConfigConstant
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.pojo.DictData
import cn.telleto.android.digitize.pojo.BaseRequestBean
import cn.telleto.android.digitize.pojo.FuluContentInfo
import cn.telleto.android.digitize.repo.database.api.DBHomeModuleApi
import cn.telleto.android.digitize.repo.database.impl.DaoSearchHistoryImpl
import cn.telleto.android.digitize.repo.io.FileStorageApi
import cn.telleto.android.digitize.repo.tool.LocalTimeUtil
import cn.telleto.android.digitize.repo.user.UserAuthApi
import cn.telleto.android.digitize.utils.Event
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.welderex.account.api.WelderexAccountModuleApi
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppAuthApi
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.framework.repo.db.api.AppDBApi
import com.welderex.framework.repo.io.api.AppResourceBuilder
import com.welderex.log.api.WelderexLogApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * Must run inside a coroutine because it suspends while awaiting the IO fetch; scope only hosts
 * that fetch, and the UI code after it resumes in the caller's context.
 */
internal suspend fun WordPageFragment.loadWordData(scope: CoroutineScope) {
    // The looked-up word is kept on the fragment; a null result sends the call to the reload state
    // below.
    word = getSearchViewModel().run {
        lookupWordWithFallback(uwid)
    }
    WelderexLogApi.error(logTag, "loadWordData uwid=$uwid gtype = ${WelderexAppEnvApi.gtypeId}")

    // A null or empty uwid, a missing word or a detached fragment skips the fetch entirely, so
    // neither loading nor the final result log happens.
    if (uwid.isNullOrEmpty() || word == null || context == null) {
        WelderexLogApi.eLog("uwid=$uwid data exception")
        showReloadState()
    } else {
        // Stamps the current gtype onto the cached entry itself, not a copy; with no cache entry,
        // null is passed to wordSdata.
        val extra = getSearchViewModel().resultCache[uwid!!]?.also {
            it.gtype = WelderexAppEnvApi.gtypeId.toString()
        }

        //显示loading
        showLoading()
        val bean: BaseRequestBean = scope.async(Dispatchers.IO) {
            wordSdata(extra)
        }.await()
        bean.run {
            // Only state 1 with a DictData result renders content; a state 1 result of another
            // type just clears auto_uwid and does nothing else.
            when (state) {
                1 -> {
                    wordExtraInfo?.auto_uwid = null

                    if (this is DictData) {
                        // lastQuery set here is what the visibility log further down compares uwid
                        // against.
                        getSearchViewModel().indexHtml = wordData
                        getSearchViewModel().lastQuery = uwid

                        //释义
                        binding.run {
                            tvReload.visibility = View.GONE
                            llActivate.visibility = View.GONE
                            includeLayoutLoading.llLoading.visibility = View.GONE
                        }

                        webView?.visibility = View.VISIBLE

                        //字词详情页面导航栏颜色
                        val color = getResColor(
                            if ((activity as? WordPagesActivity)?.wordThemeZici == 0) {
                                R.color.color_toolbar_wordpage
                            } else {
                                R.color.color_toolbar_wordpage_green
                            }
                        )
                        webView?.setBackgroundColor(color)

                        webView?.loadUrl("https://localhost/index.html")

                        onWebDialogShow(false)
                        shouldUpdateHistory = true

                        val uid = WelderexAppAccountApi.currentLoginUserUid

                        //记录今日查词数量
                        var count = 0
                        var cursor: Cursor? = null
                        try {
                            BaseApplication.application
                            val db = AppDBApi.getDatabase(false)
                            cursor = db?.rawQuery(
                                "select * from table_history where uid=? and state!=? and gtype=? order by modify_time DESC limit 200",
                                arrayOf<String>(uid, "3", "10010")
                            )
                            if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {

                                cursor!!.moveToFirst()
                                while (!cursor.isAfterLast) {
                                    cursor.getString(cursor.getColumnIndex("uwid"))
                                    val modifyTime = cursor.getLong(cursor.getColumnIndex("modify_time"))
                                    //获取今日0点时间戳
                                    if (modifyTime > LocalTimeUtil.todayStartMillis / 1000) {
                                        count++
                                    }

                                    cursor.moveToNext()
                                }
                            }
                        } catch (e: Exception) {
                            // A failure mid-scan is only logged; count keeps whatever it reached
                            // before the failure.
                            WelderexLogApi.exception(DaoSearchHistoryImpl.tag, e)
                        } finally {
                            // Runs on success and failure so the cursor is closed either way.
                            WelderexAppDBApi.closeCursor(cursor)
                        }

                        var buyShown = false
                        // The purchase check starts only once today's count reaches the free limit
                        // for 103; below it the button is hidden further down.
                        if (count >= UserAuthApi.getFreeLimit(103)) {
                            val viewModel = getSearchViewModel()
                            val activity = activity as? BaseActivity
                            uwid?.let { uwid ->
                                val uwidlist = viewModel.itemList
                                // The free word list is built only when itemList is empty, so
                                // later words reuse the list built the first time.
                                if (uwidlist.isEmpty()) {
                                    val gtype = 10035
                                    // .fulu 词条 + 固定词 + freeword.json 组成所有免费词
                                    val tempuwids = mutableSetOf<String>()
                                    val listKey = DBHomeModuleApi.loadIntroInfo("109", viewModel.gson)?.key
                                    val fuluContentInfo: FuluContentInfo? =
                                        viewModel.getCikuDataByKey(FuluContentInfo::class.java, listKey.toString(), ".fulu", gtype)

                                    // 计算单义词展开，计算每个词库的 单义词展开数量
                                    var index = 10
                                    val lists = fuluContentInfo?.list
                                    if (fuluContentInfo != null && lists != null) {
                                        lists.forEach {
                                            val fuluItem = viewModel.getCikuDataByKey(FuluContentInfo::class.java, it, ".fulu", gtype)
                                            val secondSortList =
                                                fuluItem?.categorys?.flatMap { it.sense ?: emptyList() } ?: emptyList()

                                            var supCount = 0
                                            // supCount is a per-item budget where 0 means a fresh
                                            // budget of 10; senses that already carry a uwid are
                                            // skipped.
                                            for (f in secondSortList) {
                                                if (!f.uwid.isNullOrEmpty()) {
                                                    continue
                                                }

                                                val list = BaseViewModel.queryLocalDict("r_" + f.key, ".sugg", "10035")
                                                // Worked case: a first key returning 4 words adds
                                                // all 4 and leaves a budget of 6; a next key
                                                // returning 8 exceeds 6, so only its first 6 are
                                                // added and the budget returns to 0.
                                                if ((list?.size ?: 0) > if (supCount == 0) 10 else supCount) {
                                                    list?.subList(0, if (supCount == 0) 10 else supCount)?.apply {
                                                        tempuwids.addAll(this)
                                                        WelderexLogApi.error(BaseViewModel.tag, "key:r_${f.key},list:${this.joinToString()}")
                                                    }
                                                    supCount = 0
                                                } else {
                                                    list?.apply {
                                                        tempuwids.addAll(this)
                                                        WelderexLogApi.error(BaseViewModel.tag, "key:r_${f.key},list:${list.joinToString()}")

                                                        // 可展开数量要减少
                                                        supCount = (if (supCount == 0) 10 else supCount) - list.size
                                                    }
                                                }

                                                // Ends only the current fulu item; the outer loop
                                                // moves on to the next one with a fresh budget.
                                                if (supCount == 0) break
                                            }
                                            index += 10
                                        }
                                    }
                                    //超过index的单词就不展示了
                                    if (tempuwids.isNotEmpty() && tempuwids.size >= index) {
                                        uwidlist.addAll(tempuwids.toList().subList(0, index))
                                    } else {
                                        uwidlist.addAll(tempuwids.toList())
                                    }
                                    // Round-tripping through Int turns each id into plain decimal
                                    // text, so an id like "007" is stored as "7".
                                    uwidlist.addAll(AppConfigConstant.freeWordIds.map { it.toInt().toString() })

                                    BaseApplication.application
                                    // gtype 10010 reads the json folder; every other gtype reads
                                    // jsonnew.
                                    val path = if (WelderexAppEnvApi.gtypeId == 10010)"json/freeword.json" else "jsonnew/freeword.json"
                                    val string = FileStorageApi.readAssetText(activity, path)
                                    // A missing or empty asset adds nothing and leaves the words
                                    // gathered so far.
                                    if(!string.isNullOrEmpty()) {
                                        uwidlist.addAll(viewModel.gson.fromJson<List<String>>(string, object : TypeToken<List<String>>() {}.type))
                                    }


                                }
                                // The button appears only when the current uwid is exactly one of
                                // the free words and 2562561 is not yet authorized.
                                uwidlist.firstOrNull { it == uwid }?.let {
                                    if (!WelderexAppAuthApi.isAuthorize("2562561", false)) { //是免费词条时
                                        binding.freeWordToBuy.visibility = View.VISIBLE
                                        AppResourceBuilder.getInstance().run {
                                            // Holders of 2562560 get the upgrade offer, others the
                                            // one-time price; with no matching price entry the
                                            // button keeps its previous text.
                                            DBHomeModuleApi.loadPriceInfo("2562561", Gson())?.run {
                                                val payType =
                                                    if (WelderexAppAuthApi.isAuthorize("2562560", false)) "upgrade" else "onetime"
                                                quantity_subs?.find { it.payType == payType }?.run {
                                                    binding.freeWordToBuy.text = if (this.payType == "upgrade") {
                                                        WelderexAppStringApi.text2Html(this@loadWordData.getString(R.string.offer_purchases_v6))
                                                    } else {
                                                        WelderexAppStringApi.text2Html(this@loadWordData.getString(R.string.buy_directly_v6))
                                                    }
                                                }
                                            }
                                        }
                                        binding.freeWordToBuy.visibility = View.VISIBLE

                                        // The fragment itself handles the button tap.
                                        binding.freeWordToBuy.setOnClickListener(this@loadWordData)
                                        buyShown = true
                                    }
                                }
                            }
                        }

                        // Hides the button in every other case, including below the daily limit,
                        // so it does not carry over from a previously shown word.
                        if (!buyShown) {
                            binding.freeWordToBuy.visibility = View.GONE
                        }

                        WelderexLogApi.info(logTag, "UWID：$uwid,是否可见？：$isVisible,是否当前页面？:${uwid == getSearchViewModel().lastQuery}}")

                        // Only a visible fragment records history and notifies the two screens to
                        // refresh their lists.
                        if (isVisible) {
                            //记录用户查词历史
                            uwid?.let {
                                DaoSearchHistoryImpl.saveSearchHistory(
                                    WelderexAppAccountApi.currentLoginUserUid,
                                    it,
                                    "",
                                    "10035"
                                )
                            }

                            sharedViewModel?.run {
                                //定位history list更新结果
                                liveDataG?.postValue(hashMapOf(Pair("home_main_activity", true), Pair("suggestion_activity", true)))
                            }

                            WelderexLogApi.error(logTag, "dataList showContentView() and addQueryHistory() uwid=$uwid ")
                        }

                        try {
                            launch {
                                showContentView3(this@loadWordData)
                            }
                        } catch (e: Exception) {
                            WelderexLogApi.exception(logTag, e)
                        }

                        //首次激活
                        if (appLaunchTimes.toLong() == 0L) {
                            appLaunchTimes = WelderexAppEnvApi.ts.toLong()
                            WelderexLogApi.info(logTag, "showMarketDialog --- appLaunchTimes = ${appLaunchTimes.toLong()}")
                        }
                    }
                }
                // 登录token过期
                -14 -> {
                    launch {
                        reAuth(this@loadWordData)
                    }
                }
                -16 -> {
                    getSearchViewModel().progressData.postValue(Event(103))
                }
                -12 -> {
                    WelderexAccountModuleApi.checkAccountStatus(activity)
                }
                else -> {
                    showReloadState()
                }
            }
        }

        // Logged for every fetched result, failures included, but never on the early guard path.
        WelderexLogApi.uLog(String.format("%s网络查词返回结果:%s", uwid, bean.state))
    }
}
