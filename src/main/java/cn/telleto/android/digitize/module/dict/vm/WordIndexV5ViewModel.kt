/*
 * Loads word-index data on the IO dispatcher and publishes it through LiveData for the index and
 * marks pages, using postValue because the work runs off the main thread. loadIndexCategoryList
 * reads category keys from a JSON asset. loadIndexMarkDatas reads the current user's type-0 rows
 * from table_user_tag. loadWordsListData keeps only the index keys that match the search text and
 * nests them into groups, folders and files, with uwid items as leaves. Each loader posts its
 * result to two LiveData fields. The companion's refreshMarked sets one item's marked flag for the
 * current user.
 */
package cn.telleto.android.digitize.module.dict.vm

import android.database.Cursor

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.pojo.BaseToolbarConfig
import cn.telleto.android.digitize.pojo.IndexCategoriesInfo
import cn.telleto.android.digitize.pojo.IndexTagInfo
import cn.telleto.android.digitize.pojo.UserTagInfo
import cn.telleto.android.digitize.pojo.WordIndexV5Info
import cn.telleto.android.digitize.repo.database.impl.DaoUserTagImpl
import cn.telleto.android.digitize.repo.io.FileStorageApi
import cn.telleto.android.digitize.repo.system.ResourceBuilder
import cn.telleto.android.digitize.repo.system.SharedPreferenceApi

import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.repo.db.api.AppDBApi
import com.welderex.log.api.WelderexLogApi

import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 语标数据加载管理
 */
class WordIndexV5ViewModel : BaseViewModel() {

    /**
     * Receives the same category list as categoryInfoData.
     */
    val categoryLiveData = MutableLiveData<Any>()

    val tagLiveData = MutableLiveData<Any>()

    //索引查询结果的数据
    val indexLiveData = MutableLiveData<Any>()

    //Loading 的 查询
    val loadingLiveData = MutableLiveData<Any>()

    /**
     * Read by loadWordsListData as the prefix to match; while it is null or empty, that method
     * posts nothing.
     */
    val searchLiveData = MutableLiveData<String>()

    //索引的标签
    val markLiveData = MutableLiveData<Any>()

    /**
     * Toolbar of the marks page, read by its layout.
     */
    @JvmField
    val marksToolbarConfig = MutableLiveData<BaseToolbarConfig>()

    /**
     * Result the marks page hands back when it closes: "1" asks for the marks to be reloaded.
     */
    val backResult = MutableLiveData<String?>()

    val wordsLiveData = MutableLiveData<Any>()

    val selectedLiveData = MutableLiveData<Any>()

    /**
     * Read by the index layouts: the category list and its toolbar, the marks, the sidebar and
     * the word list.
     */
    @JvmField
    val categoryToolbarConfig = MutableLiveData<BaseToolbarConfig>()

    /**
     * Filled by loadIndexCategoryList with the category keys.
     */
    @JvmField
    val categoryInfoData = MutableLiveData<List<String>>()

    @JvmField
    val indexTagDatas = MutableLiveData<List<UserTagInfo<IndexTagInfo>>>()

    /**
     * Receives the same tree that indexLiveData gets.
     */
    @JvmField
    val sidebarListData = MutableLiveData<List<WordIndexV5Info>>()

    @JvmField
    val wordsListData = MutableLiveData<List<WordIndexV5Info>>()

    //当前选中的索引类型
    val indexType = MutableLiveData<String?>()

    //上一次选中的分类
    var lastCategory: String? = null

    //加载分类
    fun load() = loadIndexCategoryList()

    //用来保存一些信息的 文件
    private val savedIndexPref = SharedPreferenceApi("098", "df01")

    private var savedIndexKey by savedIndexPref

    fun loadIndexCategoryList() {
        viewModelScope.launch(Dispatchers.IO) {
            //获取 分类信息
            //从assets 里获取json
            val json = FileStorageApi.readAssetText(BaseApplication.getInstance(), "json/index_v5.json")

            val infos = gson.fromJson(json, IndexCategoriesInfo::class.java)
            // The list keeps whatever order the parsed map's keys iterate in.
            val list = ArrayList<String>().apply {
                addAll(infos.category.keys)
            }

            categoryLiveData.postValue(list)
            categoryInfoData.postValue(list)
        }
    }


    fun loadIndexMarkDatas() {
        viewModelScope.launch(Dispatchers.IO) {
            val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
            //读取当前用户 type 为 0 的标签
            val markList = synchronized(DaoUserTagImpl) {
                val list = ArrayList<UserTagInfo<*>>()
                var cursor: Cursor? = null
                try {
                    BaseApplication.getInstance()
                    val database = AppDBApi.getDatabase(true)
                    // With no database the cursor stays null and fails the emptiness check, so an
                    // empty list is posted.
                    if (database != null) {
                        cursor = database.rawQuery(
                            "select * from table_user_tag where uid=? and type=?",
                            arrayOf(uid, 0.toString())
                        )
                    }
                    if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                        cursor!!.moveToFirst()
                        while (!cursor.isAfterLast) {
                            val info = UserTagInfo<Any>()
                            info.setTag(cursor.getString(cursor.getColumnIndex("tag")))
                            info.setContent(cursor.getString(cursor.getColumnIndex("content")))
                            list.add(info)
                            cursor.moveToNext()
                        }
                    }
                } catch (e: Exception) {
                    // A failure is only logged; the rows read so far are still returned and
                    // posted.
                    WelderexLogApi.exception(DaoUserTagImpl.tag, e)
                } finally {
                    // Runs on every path, including when the cursor is null.
                    WelderexAppDBApi.closeCursor(cursor)
                }
                list
            }
            markLiveData.postValue(markList)
            // The marks page lists the same rows; their data is not filled here.
            @Suppress("UNCHECKED_CAST") indexTagDatas.postValue(markList as List<UserTagInfo<IndexTagInfo>>)
        }
    }

    fun loadWordsListData() {
        viewModelScope.launch(Dispatchers.IO) {
            val dataList = arrayListOf<WordIndexV5Info>()
            val textList = arrayListOf<String>()
            val search = searchLiveData.value.orEmpty()
            // Returns without posting anything, not even the loading flag, when getIndexList gives
            // null or an empty list, or the search is empty. Keys are lowercased before matching,
            // but the search text is matched as typed.
            val indexList = getIndexList()
                ?.takeIf { it.isNotEmpty() && search.isNotEmpty() }
                ?.filter {
                    "${it.lowercase(Locale.ROOT)}".startsWith("sw" + "_" + "gjxhdzd-" + search)
                }?.toTypedArray() ?: return@launch

            indexList.forEach { key ->
                val keys = "$key".replace("sw" + "_" + "gjxhdzd", "").split("_")
                // The last segment becomes the file node's key; in the example this is "file".
                val indexParentKey = keys.lastOrNull()
                //关键词下的所有uwid
                val uwidList = queryLocalDictByType(key, ".index")?.map {
                    WordIndexV5Info().also { item ->
                        item.uwid = it
                        item.indexParentKey = indexParentKey
                    }
                }?.toTypedArray()
                //文件名的显示
                val fileInfo = WordIndexV5Info().apply {
                    indexKey = indexParentKey
                    name = ResourceBuilder.getInstance().getStringByName(indexParentKey)
                    viewType = 0
                    uwidList?.let { childList.addAll(it) }
                }
                // Two segments mean a top-level file. Three or more place the file under group
                // keys[1] and folder keys[2]; any segments between keys[2] and the last are
                // dropped.
                if (keys.size == 2) {
                    dataList.add(fileInfo)
                    textList.add("${fileInfo.name}")
                } else if (keys.size >= 3) {
                    val k_1 = keys[1]
                    val k_2 = keys[2]
                    // Only the last top-level entry and its last child are checked for reuse. Keys
                    // that share a group or folder are therefore merged only when they come next
                    // to each other; otherwise a second entry with the same key is started.
                    val folderInfo = if (dataList.lastOrNull()?.indexKey == k_1 && dataList.last().childList.lastOrNull()?.indexKey == k_2) {
                        dataList.last().childList.last()
                    } else {
                        //被折叠的父文件层
                        val parentInfo = if (dataList.lastOrNull()?.indexKey == k_1) {
                            dataList.last()
                        } else {
                            WordIndexV5Info().apply { indexKey = k_1
                                viewType = 0
                                name = ResourceBuilder.getInstance().getStringByName(indexKey) }.also { dataList.add(it) }
                        }
                        //子文件曾
                        WordIndexV5Info().also {
                            it.indexParentKey = k_1
                            it.indexKey = k_2
                            it.name = ResourceBuilder.getInstance().getStringByName(it.indexKey)
                            parentInfo.childList.add(it)
                        }
                    }
                    //折叠组下的文件夹
                    fileInfo.indexParentKey = k_2
                    folderInfo.childList.add(fileInfo)
                }
            }
            indexLiveData.postValue(dataList)
            sidebarListData.postValue(dataList)

            // The loading flag is set to true 200 ms after the lists are posted.
            delay(200L)
            loadingLiveData.postValue(true)
        }
    }

    companion object {

        /**
         * Sets marked from DaoUserTagImpl.hasUserTag, which is called with 0, the uwid as Int (0
         * when the uwid is null) and the current login uid. The lookup runs on the caller's
         * thread.
         */
        fun refreshMarked(item: WordIndexV5Info) {
            item.marked.set(
                DaoUserTagImpl.hasUserTag(
                    0, item.uwid?.toInt() ?: 0,
                    WelderexAppAccountApi.getCurrentLoginUserUid()
                )
            )
        }
    }
}
