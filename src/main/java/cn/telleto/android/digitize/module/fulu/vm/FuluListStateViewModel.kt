/*
 * Builds the rows for an appendix list screen from local dictionary data and publishes them
 * through LiveData. buildIndexList turns one key into a flat list of header rows (viewType 0) and
 * entry rows (viewType 1), either from "r_"-prefixed sugg numbers or by expanding a stored content
 * list. When a search keyword is given, it filters that list and regroups the result by parent
 * key. loadWordsListData runs buildIndexList on the IO dispatcher, falls back to building each
 * category separately, marks free entries and posts header names and rows. Loads share
 * bianxiWordCache, which persists across calls, and loadJob, which each new load cancels and waits
 * on before starting.
 */
package cn.telleto.android.digitize.module.fulu.vm

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.pojo.BianxiWordInfo
import cn.telleto.android.digitize.pojo.FuluContentInfo
import cn.telleto.android.digitize.pojo.FuluIndexInfo
import cn.telleto.android.digitize.pojo.SuggestRequestBean
import cn.telleto.android.digitize.repo.network.RequestApi
import cn.telleto.android.digitize.repo.network.RequestParser
import cn.telleto.android.digitize.repo.network.RequestUrlFactory
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppJsonApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.repo.network.api.AppRequestApi
import com.welderex.log.api.WelderexLogApi
import com.welderex.request.api.WelderexRequestClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * 附录列表页的 ViewModel。
 *
 * 负责：本地词条数据读取 → 构建统一结构的索引列表 → 按关键词过滤 → 提供给 UI 层观察。
 * 加载协程由 Job 持有，在 onCleared() 中取消。
 */
class FuluListStateViewModel : BaseViewModel() {

    /**
     * 赋码词缓存，key 为编号，value 为 BianxiWordInfo。
     * 避免重复查询。
     */
    private val bianxiWordCache = HashMap<String, BianxiWordInfo>()

    // ========== 状态持有 ==========

    val indexListLiveData = MutableLiveData<List<FuluIndexInfo>>()
    /**
     * Header display names published by loadWordsListData, in the same order the headers appear in
     * the posted row list.
     */
    val selectedKeysLiveData = MutableLiveData<List<String>>()
    val isLoading = ObservableBoolean(false)

    /**
     * The single load currently running; each loadWordsListData call replaces it after cancelling
     * the old one.
     */
    private var loadJob: Job? = null

    // ========== 核心方法：构建索引列表 ==========

    /**
     * 从本地词条数据构建索引列表。
     *
     * - 有 sugg 编号时：分类头 + 编号词条（传入 wordlist 时只保留两者共有的编号）
     * - 否则按 fulu 内容列表展开：每一项为分类头，其下是二级分类或 sugg 编号词条
     *
     * searchKey 非空时统一过滤：分类头（viewType=0）保留，词条按赋码词的
     * word/key/author/title 或 wordKey 匹配；只剩分类头的分组不予添加。
     *
     * @param qKey  查询目标 key，本地 sugg 路径为 "r_" 拼接
     * @param qText  分类头显示的名字
     * @param searchKey  搜索关键词，null 或空字符串表示不搜索
     * @param digType  读取赋码词时使用的类型
     * @param wordlist  建议中的编号
     * @return 过滤后的索引列表
     */
    fun buildIndexList(
        qKey: String?,
        qText: String?,
        searchKey: String?,
        digType: String?,
        wordlist: List<String>?
    ): List<FuluIndexInfo> {
        // Declared var because the search step replaces it with the regrouped result.
        var indexList = ArrayList<FuluIndexInfo>()
        // The single header row for the sugg path. It is added only if at least one entry
        // survives, so it never appears alone.
        val wordtmp = FuluIndexInfo()
        val words = ArrayList<String>()
        // Sugg numbers are stored under "r_" plus the key. A null qKey becomes the text "null"
        // here and in qKey.toString() below.
        var wordskeyi = queryLocalDict("r_$qKey", ".sugg", "10035")
        val content = this.getCikuDataByKey(FuluContentInfo::class.java, qKey.toString(), ".fulu", 10035) as FuluContentInfo?

        if ((wordskeyi == null || wordskeyi.isEmpty()) && content != null) {
            // 没有 sugg 数据时，取内容列表中的数字编号
            val strlist = content.list
            // Only items that parse as Int are kept as entry numbers. For example,
            // ["12","A_3","7"] becomes ["12","7"]. If no item is numeric, wordskeyi ends up empty
            // and the content-list branch below is taken instead.
            if (strlist != null) {
                val newtmp = ArrayList<String>()
                for (s in strlist) {
                    if (s.toIntOrNull() != null) {
                        newtmp.add(s)
                    }
                }
                wordskeyi = newtmp
            }
        }
        if (wordskeyi != null && !wordskeyi.isEmpty()) {
            // 去掉重复的编号
            val wds = wordskeyi.toSet().toList()
            // intersect keeps the order of wds. For example, wds [3,5,9] with wordlist [9,3] gives
            // [3,9]. An empty intersection adds nothing, and the method then returns an empty list
            // without falling into the content-list branch.
            if (wordlist != null && !wordlist.isEmpty()) {
                // 有建议词时只保留两者共有的编号
                words.addAll(wds.intersect(wordlist))
            } else {
                words.addAll(wds)
            }
            wordtmp.indexParentKey = qKey
            wordtmp.name = qText
            //区分分类头和词条，0分类头
            wordtmp.viewType = 0
            // childCount is the number of entry rows that follow this header.
            if (!words.isEmpty()) {
                wordtmp.childCount = words.size
                indexList.add(wordtmp)
                val childs = ArrayList<FuluIndexInfo>(words.size)
                for (w in words) {
                    val tmp = FuluIndexInfo()
                    tmp.uwid = w
                    tmp.indexParentKey = qKey
                    //区分分类头和词条,1词条
                    tmp.viewType = 1
                    childs.add(tmp)
                }
                indexList.addAll(childs)
            }
        } else {
            // Content-list path. Each listed key becomes a header titled with its own stored
            // title, or with the key itself when no title is found. Its children are either
            // second-level rows or that key's sugg numbers.
            val childs = ArrayList<FuluIndexInfo>()
            val contentList = content?.list
            if (contentList != null) {
                for (ky in contentList) {
                    //一级分类头
                    val onecontent = this.getCikuDataByKey(FuluContentInfo::class.java, ky, ".fulu", 10035) as FuluContentInfo?
                    val onehead = FuluIndexInfo()
                    onehead.indexParentKey = ky
                    onehead.name = onecontent?.title ?: ky
                    onehead.viewType = 0
                    childs.add(onehead)
                    val subList = onecontent?.list
                    // Second-level rows carry the sub-key's title in wordKey and are given no
                    // viewType here.
                    if (subList != null && !subList.isEmpty()) {//有子列表情况，一般是二级分类
                        for (tky in subList) {
                            val twoo = FuluIndexInfo()
                            val towhead = this.getCikuDataByKey(FuluContentInfo::class.java, tky, ".fulu", 10035) as FuluContentInfo?
                            twoo.indexParentKey = tky
                            twoo.wordKey = towhead?.title//二级分类头
                            childs.add(twoo)
                        }
                    } else { //没有子列表的情况，取 sugg 中的编号
                        // Unlike the sugg path above, these numbers are not deduplicated.
                        val subwordskeyi = queryLocalDict("r_$ky", ".sugg", "10035")
                        if (subwordskeyi != null) {
                            for (w in subwordskeyi) {
                                val tmp = FuluIndexInfo()
                                tmp.uwid = w
                                tmp.indexParentKey = ky
                                //区分分类头和词条,1词条
                                tmp.viewType = 1
                                childs.add(tmp)
                            }
                        }
                    }
                }
            }
            indexList.addAll(childs)
        }

        // 搜索过滤
        val allKeys: Boolean? = false
        // Filtering runs only for a non-empty list and a non-empty keyword. Otherwise the built
        // list is returned unchanged.
        if (indexList.isNotEmpty() && searchKey != null && searchKey.isNotEmpty()) {
            val startTime = System.currentTimeMillis()
            val searchResult = ArrayList<FuluIndexInfo>()
            for (index in indexList) {
                WelderexLogApi.error(TAG, "查词筛选:准备匹配：$index")
                // 头与 searchKey 无关
                if (index.viewType == 0) {
                    WelderexLogApi.error(TAG, "查词筛选:添加头：$index")
                    searchResult.add(index)
                    continue
                }
                // The entry's word info is resolved once and stored on the row. It is also cached
                // by uwid across calls, so later searches skip the lookup. A failed load is not
                // cached and is retried next time. Rows with no uwid get null and can match only
                // on wordKey.
                if (index.bianxiWord == null) {
                    val uwid = index.uwid
                    // 先从 cache 中取，没有再从数据源加载
                    val bianxiWord: BianxiWordInfo? = if (uwid != null) {
                        if (bianxiWordCache[uwid] == null) {
                            val loaded = this.getBianxiWordInfo(digType, uwid)
                            if (loaded != null) {
                                bianxiWordCache[uwid] = loaded
                            }
                        }
                        bianxiWordCache[uwid]
                    } else null
                    index.bianxiWord = bianxiWord
                }
                if (allKeys == true) {
                    val beanStr = gson.toJson(index)
                    val target = beanStr?.replace("·", "")?.lowercase()
                    if (target?.contains(searchKey, ignoreCase = true) == true) {
                        searchResult.add(index);
                        continue;
                    }
                }
                val title = index.bianxiWord;
                // A row matches if any of these fields contains the keyword, ignoring case. For
                // example, "spr" matches a word "Spring".
                val isMatch = (title?.word?.contains(searchKey, ignoreCase = true) == true ||
                        title?.key?.contains(searchKey, ignoreCase = true) == true ||
                        title?.author?.asString?.contains(searchKey, ignoreCase = true) == true ||
                        title?.title?.contains(searchKey, ignoreCase = true) == true ||
                        index.wordKey?.contains(searchKey, ignoreCase = true) == true)
                if(isMatch){
                    searchResult.add(index);
                }
            }

            // Rebuilt from searchResult, grouped by parent key, so that headers whose entries were
            // all filtered out disappear.
            indexList = ArrayList()
            //按分类分组，分类名下没有词的时候删掉
            val hashmaps = linkedMapOf<String?, ArrayList<FuluIndexInfo>>()
            for (ind in searchResult) {
                // Keys containing three or more underscores are cut at the first '_' found at or
                // after index 6. For example, "A_BCDE_F_G" becomes "A_BCDE", which merges deeper
                // rows into the group of their upper category.
                var sKey = ind.indexParentKey
                if (sKey != null) {
                    var count = 0
                    for (c in sKey.iterator()) {
                        if (c == '_') count++
                    }
                    if (count >= 3) {
                        // 截到第 6 位之后的第一个 '_'，归到上级分类
                        val index = sKey.indexOf("_", 6);
                        sKey = sKey.substring(0, index);
                    }
                }
                // linkedMapOf keeps groups in first-seen order; rows whose parent key is null
                // share one group.
                hashmaps.getOrPut(sKey) { ArrayList<FuluIndexInfo>() }.add(ind)
            }
            for (entry in hashmaps.entries) {
                // Any group holding a single row, header or not, is skipped.
                if (entry.value.size <= 1) { // 如果分类头名下只有头，则把分类头删掉
                    continue;
                }
                val tmplist = entry.value
                // all stays true only when every row in the group is a header; any row with
                // another viewType marks the group as having content.
                var all:Boolean = true
                for (t in tmplist){
                    if(t.viewType!=0){
                        all = all&&false;
                        break;
                    }
                }
                if(all){//这个名下没有一个词，都是头
                    WelderexLogApi.error(TAG, "$entry"+"名下全都是头，不予添加")
                }else{
                    indexList.addAll(tmplist)
                }
            }
        }
        // Returns a new list, so the caller never holds the instance built here.
        return indexList.toMutableList()
    }

    // ========== 加载词表数据 ==========

    /**
     * 加载词条列表数据。
     * 构建索引列表、标记试读词，并发布头的名字和列表。
     */
    fun loadWordsListData(contentInfo: FuluContentInfo, filter: String, dtype: String?, freeMax: Int) {
val needPhraseSugg: Boolean? = false
// The previous load is cancelled, then joined inside the new coroutine. This means two loads never
// post results at the same time, and the new work starts only after the old job has finished
// cancelling.
val previousJob = loadJob
previousJob?.cancel()
loadJob = viewModelScope.launch(Dispatchers.IO) {
    previousJob?.join()
    // A LinkedHashSet drops repeated header names while keeping first-seen order.
    val keys = LinkedHashSet<String>() // 保存头的名字
    val list = ArrayList<FuluIndexInfo>() // 正文用的，保存头和内容
    val wordlist = ArrayList<String>()
    if (needPhraseSugg == true) {
        if (!filter.isNullOrEmpty()) {
            // 请求词组建议
            var bean: SuggestRequestBean?
            try {
                val loginUserInfo = WelderexAppAccountApi.getLoginUserInfo()
                val params = JSONObject()
                if (loginUserInfo != null) {
                    val uid = loginUserInfo.uid
                    if (!uid.isNullOrEmpty() && loginUserInfo.uid != "0") {
                        params.put("uid", loginUserInfo.uid)
                        params.put("auth", loginUserInfo.auth)
                    }
                }
                val cid = WelderexAppRequestApi.getCid()
                if (!cid.isNullOrEmpty()) {
                    params.put("cid", cid)
                    params.put("dtype", 10035)
                    params.put("env", "appwebview")
                    params.put("q", filter)
                    params.put("searchtype", "phrase")
                    RequestUrlFactory.addCommonParams(params)
                    val url = RequestUrlFactory.buildUrl("paywebsugg.php?", WelderexAppEnvApi.getTs())
                    val data = params.toString()
                    var result: SuggestRequestBean? = null
                    if (!url.isNullOrEmpty()) {
                        if (!AppRequestApi.onApiCallLimitedCheck(url)) {
                            WelderexLogApi.wLog("[free] onApiCallLimitedCheck() failed url=$url")
                        } else if (WelderexAppEnvApi.isAgreeWelderexProtocol()) {
                            val response = WelderexRequestClient.requestNetData(url, data, true, true)
                            if (!response.isNullOrEmpty()) {
                                try {
                                    val parsed = runCatching {
                                        WelderexAppJsonApi.moshi.adapter(SuggestRequestBean::class.java).nullSafe().fromJson(response)
                                    }
                                    val error = parsed.exceptionOrNull()
                                    if (error != null) {
                                        WelderexLogApi.exception(
                                            "WelderexAppJsonApi",
                                            error,
                                            "fromJson() jsonStr=$response type=${SuggestRequestBean::class.java}"
                                        )
                                    }
                                    result = parsed.getOrNull()
                                } catch (e: Exception) {
                                    WelderexLogApi.eLog(AppRequestApi.TAG + "->requestServerData() url=" + url + " sdata=" + response)
                                    WelderexLogApi.exception(AppRequestApi.TAG, e)
                                    result = null
                                }
                            }
                            if (result != null) {
                                AppRequestApi.recordApiCall(url)
                            }
                        } else {
                            WelderexLogApi.wLog("[protocol] user has not agreed to the welderex privacy policy. url=$url")
                        }
                    }
                    bean = result
                    // state 为 -1 时同步服务器时间，结果作废
                    if (bean != null && bean.state == -1) {
                        RequestParser.syncServerTime(bean.servertime)
                        bean = null
                    }
                } else {
                    bean = null
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(RequestApi.TAG, e)
                bean = null
            }
            val content = bean?.data?.pvt?.get(0)?.content
            if (content != null) {
                wordlist.addAll(content)
            }
        }
    }
    // The first attempt builds from the content's own id, title and filter, with whatever words
    // were collected into wordlist.
    val indexList = buildIndexList(
        contentInfo.id,
        contentInfo.title,
        filter,
        dtype,
        wordlist
    )
    if (indexList.isNotEmpty()) {
        val names: MutableList<String> = ArrayList<String>()
        // Header names are ordered by their parent key. wordKey is preferred over name, and a
        // header with neither is left out.
        for (info in indexList.filter { it.viewType == 0 }.sortedBy { it.indexParentKey }) {
            val name = info.wordKey ?: info.name
            if (name != null) {
                names.add(name)
            }
        }
        WelderexLogApi.info(TAG,"NameTitles:"+names.joinToString(","))
        keys.addAll(names)
        list.addAll(indexList)
    } else {
        //没有结果时，按内容列表或 A-Z 逐个分类构建
        var cates: List<String> = ('A'..'Z').toList().map { it.toString() }
        var column = false
        val fullList = contentInfo.list
        if ((fullList != null) && (!fullList.isEmpty())) {
            cates = contentInfo.list ?: ArrayList()
            column = true
        }
        for (cl in cates) {
            var name = cl
            val key = cl
            if (column) {
                // Content-list categories are labelled with their stored title, falling back to
                // the raw key.
                name = (getCikuDataByKey(FuluContentInfo::class.java, key, ".fulu", 10035) as FuluContentInfo?)?.title ?: cl;
            }
            val nkey = if (column) key else (contentInfo.id + "_" + key)
            val lists = buildIndexList(
                nkey,
                name,
                filter,
                dtype,
                wordlist
            )
            // Only categories that produced rows contribute a name, so keys and list stay aligned.
            if (lists.isNotEmpty()) {
                keys.add(name)
                list.addAll(lists)
            }
        }
    }
    //试读处理开始
    var nums: Int = 0
    // Only entry rows are counted, and counting continues while nums is at most freeMax. For
    // example, freeMax 2 lets nums reach 0, 1 and 2, so the first three entries are marked free.
    for (tmpi in list) {
        if ((tmpi.viewType == 1) && (nums <= freeMax)) {
            nums++
            tmpi.isFree = true
        }
    }
    //试读处理结束
    //只有一个头时，去掉头
    var i = 0
    for (tmpi in list) {
        if (tmpi.viewType == 0) {
            i++
        }
    }
    // With exactly one header in the list, all header rows are removed and only entries are shown.
    if (i == 1) {
        list.removeAll { it.viewType == 0 }
    }
    // Throws CancellationException if this load was cancelled meanwhile, so a superseded load
    // never overwrites newer results.
    ensureActive()
    // postValue is used because this runs on the IO dispatcher rather than the main thread.
    selectedKeysLiveData.postValue(keys.toMutableList())
    indexListLiveData.postValue(list)
}
    }

    // ========== 生命周期 ==========

    override fun onCleared() {
        super.onCleared()
        // Cancels the running load as well as relying on viewModelScope, which is itself cancelled
        // when the ViewModel is cleared.
        loadJob?.cancel()
    }
}
