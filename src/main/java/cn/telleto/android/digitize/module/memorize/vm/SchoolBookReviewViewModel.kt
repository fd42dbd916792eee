/*
 * Loads textbook, dictation and word-book data on the IO dispatcher and publishes it to the
 * screens through LiveData lists and an observable selected index. initBookSelectionDatas fills
 * the column book list and the review keys, then starts getStudyCategoryMultiDatas, which reads
 * those keys when marking favourite books. The reviewMode flag chooses how each book's added state
 * is set: from current review plans when true, or from the stored selection when false. The
 * version and dictation loaders post a book list first, then set selectedIndex, then run the
 * caller's callback on the background thread.
 */
package cn.telleto.android.digitize.module.memorize.vm

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.base.BaseViewModel
import com.welderex.collection.pojo.FavoriteCategory
import cn.telleto.android.digitize.pojo.MemorizeDictInfo
import cn.telleto.android.digitize.pojo.StudyBookEntity
import cn.telleto.android.digitize.pojo.StudyCategoryChildBean
import cn.telleto.android.digitize.pojo.StudyCategorySectionBean
import cn.telleto.android.digitize.repo.database.api.DBCollectionApi
import cn.telleto.android.digitize.repo.database.api.DBReviewApi
import cn.telleto.android.digitize.repo.database.api.DBStudyBookApi
import cn.telleto.android.digitize.repo.database.impl.DaoModuleInfoImpl
import cn.telleto.android.digitize.repo.io.FileStorageApi
import cn.telleto.android.digitize.repo.system.SharedPreferenceApi
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.welderex.framework.repo.io.api.AppResourceBuilder
import com.welderex.log.api.WelderexLogApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import me.hgj.jetpackmvvm.callback.databind.IntObservableField

/**
 * 教材复习
 */
class SchoolBookReviewViewModel : BaseViewModel() {

//    兼容学习和复习模式
    var reviewMode = false

    /**
     * Holds the index keys of the last entry returned by loadStudyColumnStructure, because each
     * loop pass overwrites it.
     */
    var bookDtypeList : List<String>? = null;

    /**
     * Rebuilt by initBookSelectionDatas from bookDtypeList; keys whose intro JSON parses to null
     * are left out.
     */
    var dtypeBookList: ArrayList<StudyBookEntity>? = null;

    /**
     * Receives categoryDatas, a list of section objects built by getStudyCategoryMultiDatas.
     */
    val categoryLiveData = MutableLiveData<ArrayList<Any>>()
    var categoryDatas: ArrayList<Any>? = null

    /**
     * Review index keys; read only for favourite books, and only when the list is non-empty.
     */
    var addedDtypes: ArrayList<String>? = null

    /**
     * Gets a new list on every getSchoolBookMultiDatas call, so a list already posted to
     * multiDatasLiveData is not changed afterwards.
     */
    var multiDatas  = ArrayList<Any>()
    val multiDatasLiveData = MutableLiveData<ArrayList<Any>>()

    /**
     * Written by both getDictationSchoolBook and getSchoolBookVersionDatas, so whichever posts
     * last is what observers see.
     */
    val bookListLiveData = MutableLiveData<ArrayList<StudyBookEntity>>()

    val dictationBookLiveData = MutableLiveData<ArrayList<MemorizeDictInfo>>()
    /**
     * The index description map is loaded on the first .value access, which happens inside
     * getSchoolBookVersionDatas, and is reused on later calls.
     */
    val bookEntityMap = lazy { DBStudyBookApi.loadIndexDescription() }

    /**
     * Starts at -1; both loaders that set it fall back to 0 when nothing matches, so after either
     * one runs it is never -1.
     */
    val selectedIndex = IntObservableField(-1)

    val appTypeDtype = lazy { com.welderex.framework.api.WelderexAppEnvApi.getGtypeId() }
    /**
     * Delegated properties, each with a key and a default; hasSelect decides whether
     * selectBookDtype is used to mark a book as added outside review mode.
     */
    var selectBookDtype by SharedPreferenceApi<String>("130","3242-kcb01")
    var selectUnitDtype by SharedPreferenceApi<String>("131","3242-kcb01-kcc01")
    var hasSelect by SharedPreferenceApi<Boolean>("132",false)

    fun initBookSelectionDatas(){
        viewModelScope.launch(Dispatchers.IO) {
            DBStudyBookApi.loadStudyColumnStructure().forEach {
                // Only the list from the final structure entry survives this loop.
                bookDtypeList = it.list as MutableList<String>
            }

            // Keeps the existing list object when it has items and empties it, so a caller holding
            // that reference sees the rebuilt contents.
            if (dtypeBookList.isNullOrEmpty()) {
                dtypeBookList = ArrayList<StudyBookEntity>()
            } else {
                dtypeBookList?.clear()
            }

            bookDtypeList?.forEach { dtype ->
                val dtypeInfo = DaoModuleInfoImpl.getIntroDataByDtype(dtype)
                val gtype =
                        gson.fromJson<StudyBookEntity>(dtypeInfo, object : TypeToken<StudyBookEntity>() {}.type)

                gtype?.let {
                    dtypeBookList?.add(it)
                }
            }

            if (addedDtypes.isNullOrEmpty()) {
                addedDtypes = ArrayList<String>()
            } else {
                addedDtypes!!.clear()
            }
            // Whatever the branch above did, the field ends as a fresh copy of the review index
            // keys.
            addedDtypes = ArrayList<String>(DBStudyBookApi.getReviewIndexKeys())


            WelderexLogApi.info(tag, "getUserAddDtypeList() addDtypeList = $addedDtypes")

            val gtype = appTypeDtype.value.toString()
            // Launched only after addedDtypes is assigned, so the favourite-book check in the
            // category loader sees the current keys.
            getStudyCategoryMultiDatas(gtype)
        }
    }

    fun getDictationBookList(selectedId: String){
        viewModelScope.launch(Dispatchers.IO) {
            val mMemorizeList = ArrayList<MemorizeDictInfo>()
            val assetsPath = "json/tingxie_structure.json"
            val jsonString = FileStorageApi.readAssetText(BaseApplication.getApplication2(), assetsPath)
            // A missing or empty asset gives an empty name list, and the posted result is then an
            // empty list.
            val memorizeList =
                    if (!TextUtils.isEmpty(jsonString)) {
                        Gson().fromJson<ArrayList<String>>(
                                jsonString, object :
                                TypeToken<ArrayList<String>>() {}.type
                        )
                    } else {
                        ArrayList<String>()
                    }
            memorizeList.forEach {
                val memorizeDictInfo = getDictString(it, ".memorize")
                if (memorizeDictInfo != null) {
                    val assetsResource = AppResourceBuilder.getInstance()
                    val memorizeInfo =
                            Gson().fromJson(memorizeDictInfo, MemorizeDictInfo::class.java)
                    // A dictation entry counts as added when its own key list contains selectedId;
                    // a null list gives false.
                    memorizeInfo.added = memorizeInfo.list?.contains(selectedId)?:false
                    mMemorizeList.add(memorizeInfo)
                }

            }

            dictationBookLiveData.postValue(mMemorizeList)
        }
    }

    fun getDictationSchoolBook(
            bookList: List<String>,
            callback:()-> Unit,
            selectedId: String
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            val data = ArrayList<StudyBookEntity>()
            bookList.forEach {
                val bookInfoData = getDictString(it, ".memorize")
                if (bookInfoData != null) {
                    val assetsResource = AppResourceBuilder.getInstance()
                    val memorizeInfo =
                            Gson().fromJson(bookInfoData, StudyBookEntity::class.java)
                    data.add(memorizeInfo!!)
                }

            }
            bookListLiveData.postValue( data)

            // Example: for posted ids [A, B, C] and selectedId B the index is 1; if selectedId is
            // absent the index falls back to 0.
            var selected = data.indexOfFirst { it.bookId == selectedId }

            selectedIndex.set(if (selected == -1){
                0
            }else{
                selected
            })

            // Runs on the IO thread, after postValue has queued the list but possibly before
            // observers have received it.
            callback()
        }
    }


    /**
     * 获取学校教材数据
     *
     */
    fun getSchoolBookMultiDatas(tab:Int) {
        viewModelScope.launch(Dispatchers.IO) {
            // Only the first structure of type 3 is used; if there is none, nothing is posted.
            val schoolBookSection = DBStudyBookApi.loadIndexStructure().firstOrNull { it.type == 3 } ?: return@launch
            val section = StudyCategorySectionBean.createByBookStructure(schoolBookSection).apply {
                this.showHead = false
            }
            var childData : MutableList<StudyCategoryChildBean>? = null
            // Tab 1 selects the middle-school list; every other value selects the primary list.
            val schoolBookSubBean = if (tab == 1) {
                schoolBookSection.middle
            } else {
                schoolBookSection.primary
            }
            if (schoolBookSubBean?.list != null) {
                val bookList = ArrayList<StudyBookEntity>()
                schoolBookSubBean.list?.forEach { indexKey ->
                    DBStudyBookApi.getStudyBook(indexKey)?.let {
                        bookList.add(it)
                    }
                }

                childData = bookList.map {
                    if (reviewMode) {
                        // 复习模式书籍添加状态检测
                        val dtype = it.bookId
                        if (dtype != null) {
                            // First marks the book by its own review plan, but this is overwritten
                            // below whenever the book has child keys.
                            it.added = DBReviewApi.getCurrentReviewPlan(dtype) != null
                            val mutableList = it.list
                            if (!mutableList.isNullOrEmpty()) {
                                // 判断是否有复习中的书籍
                                val reviewBookDtype = mutableList.firstOrNull {
                                    DBReviewApi.getCurrentReviewPlan(it) != null
                                }
                                // Example: a book with keys [k1, k2] where only k2 has a current
                                // plan ends as added, even if the book itself has none.
                                it.added = reviewBookDtype != null
                            }
                        }
                    } else {
                        if (!selectBookDtype.isNullOrEmpty() && hasSelect) {
                            // Matching is case-sensitive, and a null bookId becomes the text
                            // "null".
                            it.added = selectBookDtype.equals(it.bookId.toString(),false)
                        }
                    }

                    val bean = StudyCategoryChildBean()
                    bean.bookInfo = it
                    bean.viewType = 103
                    bean
                }.toMutableList()
            }

            // Posts an empty list when the chosen level has no list, which clears the screen
            // instead of keeping old rows.
            multiDatas = ArrayList()
            if (childData != null) {
                section.childNode = childData.toMutableList()
                multiDatas.add(section.createCategoryWithMore(6))
            }
            multiDatasLiveData.postValue(multiDatas)
        }
    }



    fun getSchoolBookVersionDatas(bookId: String,callback: ()->Unit){
        viewModelScope.launch(Dispatchers.IO) {
            val bookInfo = bookEntityMap.value[bookId]
            var versionInfo : ArrayList<StudyBookEntity>? = null
            // Keys in the book's list that are missing from the map are skipped; an unknown bookId
            // gives an empty version list.
            if (bookInfo?.list != null && bookInfo.list != null) {
                versionInfo =
                        ArrayList<StudyBookEntity>()
                bookInfo.list?.forEach {
                    bookEntityMap.value[it]?.let {
                        versionInfo.add(it)
                    }
                }
            }
            val versionList = versionInfo ?: ArrayList<StudyBookEntity>()
            bookListLiveData.postValue(versionList)

            // Picks the first review plan whose indexkey starts with bookId, then selects the
            // version whose dtype equals that key, defaulting to 0.
            var reviewBookInfo = DBReviewApi.getReviewPlanList().firstOrNull { it.indexkey?.startsWith(bookId) == true }
            val selectIndex = versionList.indexOfFirst { it.dtype == reviewBookInfo?.indexkey }
            selectedIndex.set(if (selectIndex == -1){
                0
            }else{
                selectIndex
            })

            callback()
        }
    }

    fun getStudyCategoryMultiDatas(gtype: String){
        viewModelScope.launch(Dispatchers.IO) {
            // A new list on each call, so sections from earlier calls are not kept.
            categoryDatas = ArrayList<Any>()

            DBStudyBookApi.loadIndexStructure().forEach { unitStructure ->

                val section = StudyCategorySectionBean.createByBookStructure(unitStructure)
                // Keys with no stored book are dropped, and only books with more than 50 words are
                // kept.
                val bookList = unitStructure.list?.map { indexKey ->
                    DBStudyBookApi.getStudyBook(indexKey)
                }?.filterNotNull()?.filter { it.wordCount > 50 }
                val childData = bookList?.map {
                    if (reviewMode) {
                        // 复习模式书籍添加状态检测
                        val dtype = it.bookId
                        if (dtype != null) {
                            it.added = DBReviewApi.getCurrentReviewPlan(dtype) != null
                        }
                    } else {
                        if (hasSelect) {
                            it.added = it.bookId == selectBookDtype
                        }

                    }
                    StudyCategoryChildBean().apply {
                        bookInfo = it
                        // Structure type 1 maps to view type 104, type 2 to 105, and every other
                        // type to 106.
                        viewType = when(unitStructure.type){
                            1 -> 104
                            2 -> 105
                            else->106
                        }
                    }
                }?.toMutableList()


                if (childData != null) {
                    section.childNode = childData.toMutableList()
                    categoryDatas?.add(section.createCategoryWithMore(99))
                }
            }

            if(reviewMode){
                val collection:MutableList<FavoriteCategory>  = DBCollectionApi.getCollectionList(1, gtype)
                //过滤掉单词数量为0的条目
                val list = collection.map {
                    // Favourite book ids are the favourite id plus 60000, for example fid 5 gives
                    // "60005".
                    val bookDtype = (it.fid + 60000).toString()
                    val words = DBCollectionApi.getCollectionWords(it.fid)
                    val words2 = findWordsInList(words)
                    val favoriteBook = DBStudyBookApi.getStudyBook(bookDtype)
                    // Replaces the stored word count with the number of found words, so favourites
                    // whose words are all missing are filtered out next.
                    favoriteBook?.wordCount = words2.size
                    favoriteBook
                }.filterNotNull().filter { it.wordCount > 0 }.map {
                    it.bookId?.let {bookId ->
                        if (addedDtypes != null && addedDtypes!!.isNotEmpty()) {
                            it.added = addedDtypes?.contains(bookId) ?: false
                        }
                    }
                    StudyCategoryChildBean().apply {
                        bookInfo = it
                    }
                }.toMutableList()

                if(list.isNotEmpty()){
                    val collectSection = StudyCategorySectionBean(BaseApplication.getApplication2().getString(R.string.collect_menu_name_scb) , list.toMutableList())
                    // Placed right after the first section; with no sections already in the list,
                    // add at index 1 throws IndexOutOfBoundsException.
                    categoryDatas?.add(1,collectSection.createCategoryWithMore(99))
                }
            }
            categoryLiveData.postValue(categoryDatas)
        }
    }

}
