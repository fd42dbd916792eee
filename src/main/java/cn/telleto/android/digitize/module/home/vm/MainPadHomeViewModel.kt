/*
 * Holds the pad home screen's shared UI state as LiveData fields that its screens observe and post
 * to, along with three loaders that run in viewModelScope. Many one-shot signals are wrapped in
 * Event. collectionSelection and detailEvent are getters that return selectedFavorite and
 * switchPageEvent, so a write through either name reaches the same observers.
 * loadCollectionCategorys and loadDefaultFid read from DBCollectionApi on the IO dispatcher and
 * publish with postValue because they run off the main thread. syncCollectionWords reports sync
 * progress through a callback: first -1, then the state returned by the request.
 */
package cn.telleto.android.digitize.module.home.vm

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.base.BaseViewModel
import com.welderex.collection.pojo.FavoriteCategory
import cn.telleto.android.digitize.repo.database.api.DBCollectionApi
import cn.telleto.android.digitize.repo.network.RequestApi
import cn.telleto.android.digitize.utils.Event
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 应用的首页
 */
class MainPadHomeViewModel : BaseViewModel() {

    /**
     * Set by loadDefaultFid together with categoryName; it is a plain field assigned from the IO
     * coroutine, so it can be read directly without observing.
     */
    var currentCategoryName: String? = null


    /**
     * 标示首页是否切换到前台
     */
    val isFirstLoad = MutableLiveData(true)

    /**
     * 顶栏左边选项
     */
    val leftTabTitle: LiveData<Array<String>> = liveData {
        // The liveData builder runs this block only once the field has an observer, then emits the
        // resource array from the application context once.
        val getSearchBarTitles = BaseApplication.getApplication2().resources.getStringArray(R.array.array_home_title_left)
        emit(getSearchBarTitles)
    }

    /**
     * 顶栏右侧选项
     */
    val rightTabTitle: LiveData<Array<String>> = liveData {
        // Same pattern as leftTabTitle, but it reads the right-side title array.
        val getSearchBarTitles = BaseApplication.getApplication2().resources.getStringArray(R.array.array_home_title_right)
        emit(getSearchBarTitles)
    }

    /**
     * 是否是左边的选项
     */
    val isLeftTabSelected = MutableLiveData(true)

    /**
     * 页面标题
     */
    val categoryName = MutableLiveData<String>()

    // Pad search index: whether the index list shows, and the name of the chosen index.
    val indexListVisible = MutableLiveData<Boolean>()
    val indexName = MutableLiveData<String>()
    // Loading indicator of the pad search and the entry shown there.
    val showLoading = MutableLiveData<Boolean>()
    val curSearchWord = MutableLiveData<String>()

    /**
     *  请求中
     */
    val loadingState = MutableLiveData<Boolean>()

    /**
     * 同步收藏单词状态
     */
    val syncState = MutableLiveData<String?>()

    /**
     * 画词搜索结果获得
     */
    val searchResult = MutableLiveData<Event<String>>()

    /**
     * 画词搜索错误信息
     */
    val errorMessage = MutableLiveData<Event<Bundle>>()

    val wordCount = MutableLiveData<Event<Bundle>>()

    /**
     * 每日一句
     */
    val sentenceList = MutableLiveData<MutableList<Any>>()

    /**
     * 每日一词是否翻译完成
     */
    val dailyWordState = MutableLiveData<Event<Boolean>>()

    /**
     * 页码
     */
    val pageIndex = MutableLiveData<MutableList<Int>>()

    val isRightTabSelected = MutableLiveData(true)

    /**
     * 刷新功能状态
     */
    val refreshState = MutableLiveData<Event<Boolean>>()

    /**
     * 查询单词的收藏信息
     */
    val wordDetail = MutableLiveData<Event<Int>>()

    /**
     * 输出查询的结果
     */
    val selectedWord = MutableLiveData<Event<Int>>()

    /**
     * 收藏分类列表
     */
    val categoryList = MutableLiveData<ArrayList<FavoriteCategory>>()

    /**
     * 输出查询的收藏文件夹
     */
    val favoriteWords = MutableLiveData<String>()

    /**
     * 输出查询的历史记录文件夹
     */
    val historyList = MutableLiveData<Event<Boolean>>()

    /**
     * 输出查询的收藏夹类型
     */
    val collectionWords = MutableLiveData<Event<Int>>()

    val collectionState = MutableLiveData<Any?>()

    /**
     * 显示载入指定文件夹收藏词成功
     */
    val selectedFavorite = MutableLiveData<Event<Pair<Int, Int>>>()

    /**
     * 刷新单词列表
     */
    val refreshWordList = MutableLiveData<Any?>()

    /**
     * 输出一个 Toast
     */
    val toastMessage = MutableLiveData<String>()

    val dialogState = MutableLiveData<String>()

    val searchState = MutableLiveData<Any?>()

    /**
     * 右侧首页切换了标签
     */
    val tabChanged = MutableLiveData<Boolean>()

    /**
     * 平板首页：顶栏标题（标签隐藏时显示）
     */
    val homeTabTitle = MutableLiveData<String>()

    /**
     * 平板首页：左侧面板是否展开
     */
    val leftExpand = MutableLiveData(false)

    /**
     * 平板首页：是否显示右侧标签（否则显示标题）
     */
    val homeTabShow = MutableLiveData(true)

    /**
     * 平板首页：右侧标签（详情、辨析、学习）是否显示；收藏页时隐藏
     */
    val showRightTabs = MutableLiveData(true)

    /**
     * 平板首页：词页是否打开
     */
    val wordPageOpenEvent = MutableLiveData<Event<Boolean>>()

    /**
     * 平板首页：收藏页选中的文件夹，即 selectedFavorite；lastCollectionSelection 为最近一次的选择
     */
    val collectionSelection get() = selectedFavorite
    /**
     * Returns whatever Event selectedFavorite holds now, or null before anything is set; postValue
     * takes effect later on the main thread, so a read right after loadDefaultFid may still see
     * the old value.
     */
    val lastCollectionSelection get() = selectedFavorite.value

    /**
     * 平板首页：是否显示顶栏
     */
    val homeTabToolbarShow = MutableLiveData(true)

    /**
     * 平板首页：打开菜单
     */
    val openMenuEvent = MutableLiveData<Event<Boolean>>()

    /**
     * 平板搜索：控制输入法展示
     */
    val searchWordLiveData = MutableLiveData<Boolean>()

    /**
     * 平板搜索：执行搜索，内容为 (词, 搜索类型)
     */
    val searchTextLiveData = MutableLiveData<Event<Pair<String, Int>>>()

    /**
     * 平板搜索：填入搜索框并请求联想词
     */
    val searchStateLiveData = MutableLiveData<Event<String>>()

    val homeState = MutableLiveData<Any?>()

    /**
     * 平板首页：在首页内容区打开词条详情（参数 Bundle）
     */
    val switchPageEvent = MutableLiveData<Event<Bundle>>()

    /**
     * The collection lists post their word details here; it is switchPageEvent, which shows the
     * bundle in the home content area's detail fragment.
     */
    val detailEvent get() = switchPageEvent

    /**
     * 平板首页：跳转到词条页（参数 Bundle）
     */
    val webActionEvent = MutableLiveData<Event<Bundle>>()

    /**
     * 平板首页：左侧选中的位置，4 为收藏
     */
    val customServiceEvent = MutableLiveData<Event<Int>>()

    /**
     * 平板首页：收藏编辑模式的进入/退出
     */
    val collectionEditEvent = MutableLiveData<Event<Boolean>>()

    /**
     * 平板首页：首页内容显示
     */
    val userBehaviorEvent = MutableLiveData<Boolean?>()

    /**
     * 平板首页：打开教材单词
     */
    val customEvent = MutableLiveData<Event<String>>()

    /**
     * 平板首页：切换右侧标签页
     */
    val switchTabEvent = MutableLiveData<Event<Int>>()

    /**
     * 平板索引：打开词条详情（参数 Bundle）
     */
    val openDetailEvent = MutableLiveData<Event<Bundle>>()

    /**
     * 平板查词历史：true 打开编辑页，false 关闭编辑页
     */
    val showHistoryEditEvent = MutableLiveData<Event<Boolean>>()


    /**
     * 拉取收藏分类
     */
    fun loadCollectionCategorys(favType: Int) {
        // The database read runs on the IO dispatcher, which is why the result goes out through
        // postValue rather than setValue.
        viewModelScope.launch(Dispatchers.IO) {
            val categoryList = DBCollectionApi.getCollectionList(favType, "10010")
            // Each call replaces the whole posted list; observers are not given a merge with the
            // previous list.
            categoryList.let { this@MainPadHomeViewModel.categoryList.postValue(it) }
        }
    }


    /**
     * 加载默认的分类ID
     */
    fun loadDefaultFid(favType: Int) {
        // Loads only when no folder is selected yet, either because nothing was posted or because
        // the Event holds null content, so an existing selection is not overwritten.
        if (selectedFavorite.value?.content == null) {
            viewModelScope.launch(Dispatchers.IO) {
                // The stored default id may not match any current category, so it is checked
                // against the list below.
                var defaultFid = DBCollectionApi.getDefaultFid(favType)
                val categories = DBCollectionApi.getCollectionList(favType, "10010")
                // Falls back to the first category when the default id is missing; for example, a
                // default of 7 with category ids [3, 5] selects 3. On an empty list nothing is
                // posted.
                val defaultCategory = categories.find { it.fid == defaultFid } ?: categories.getOrNull(0)
                defaultCategory?.let {
                    // Replaces the stored default with the id of the category actually chosen, so
                    // the posted pair always names an existing category.
                    defaultFid = it.fid
                    // The pair is ordered (folder id, favType), matching how selectedFavorite is
                    // typed elsewhere.
                    selectedFavorite.postValue(Event(Pair(defaultFid, favType)))
                    categoryName.postValue(defaultCategory.name)
                    currentCategoryName = defaultCategory.name
                }
            }
        }
    }

    /**
     * 刷新收藏列表回调
     */
    fun syncCollectionWords(block: (state: Int) -> Unit) {
        // The callback runs on the IO thread, so callers must switch to the main thread before
        // touching views.
        viewModelScope.launch(Dispatchers.IO) {
            // Sends -1 before the request starts, so the caller can show a pending state.
            block(-1)
            val state = RequestApi.trySyncResult().state
            // Forwards the state field of the sync result unchanged.
            block(state)
        }
    }

}
