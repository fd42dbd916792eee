/*
 * Keeps the current user's list of study books in table_user_product_info. It also builds
 * StudyBookEntity objects from bundled JSON assets or from favorite-folder rows. The two writers,
 * saveUserProductState and removeUserProduct, lock on DaoStudyBookImpl and open the database with
 * true. The readers open it with false and close their cursors in finally blocks. A product row
 * gets state 1 when first inserted, 2 when saved again and 3 when removed, and reads of that table
 * skip state 3. Removal is therefore a soft delete, except for rows still at state 1. Parsed
 * description JSON is cached in indexDescriptions, which getStudyBook reads from.
 */
package cn.telleto.android.digitize.repo.database.api

import android.database.Cursor
import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.config.AppConfigConstant
import cn.telleto.android.digitize.module.home.vm.HomeModelViewModel
import com.welderex.collection.pojo.FavoriteCategory
import cn.telleto.android.digitize.pojo.BookStructureEntity
import cn.telleto.android.digitize.pojo.StudyBookEntity
import cn.telleto.android.digitize.repo.database.impl.DaoCollectionImpl
import cn.telleto.android.digitize.repo.database.impl.DaoFamiliarImpl
import cn.telleto.android.digitize.repo.database.impl.DaoReviewPlanImpl
import cn.telleto.android.digitize.repo.database.impl.DaoStudyBookImpl
import cn.telleto.android.digitize.repo.io.FileStorageApi
import cn.telleto.android.digitize.repo.tool.LocalTimeUtil
import com.google.gson.reflect.TypeToken
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.repo.db.api.AppDBApi
import com.welderex.log.api.WelderexLogApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.ComposeNodeHelpers
import java.util.TreeMap

class DBStudyBookApi {
    companion object {
        /**
         * Filled lazily by loadIndexDescription. Emptiness is the reload trigger, so an empty
         * asset text leads to a new read on every call.
         */
        @JvmField
        var indexDescriptions: HashMap<String, StudyBookEntity> = HashMap()

        /**
         * True when uid has a row for category whose state is not 3. A null or empty category
         * returns false without a query, and a database error is logged and also gives false.
         */
        fun hasUserProduct(uid: String, category: String?): Boolean {
            WelderexLogApi.info("DBStudyBookApi", "uid = $uid  dtype = $category")
            var hasData = false
            if (!category.isNullOrEmpty()) {
                var cursor: Cursor? = null
                try {
                    BaseApplication.getApplication()
                    val db = AppDBApi.getDatabase(false)
                    cursor = db?.rawQuery("select * from table_user_product_info where uid=? and dtype=? and state!=?", arrayOf(uid, category, "3"))
                    if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                        cursor!!.moveToFirst()
                        hasData = true
                    }
                } catch (e: Exception) {
                    WelderexLogApi.exception(DaoStudyBookImpl.tag, e)
                } finally {
                    WelderexAppDBApi.closeCursor(cursor)
                }
            }
            return hasData
        }

        /**
         * Upserts the current user's row for category, storing modify_time in seconds (createTime
         * 5500 ms gives 5). Returns false only when an exception is thrown.
         */
        fun saveUserProductState(createTime: Long, category: String): Boolean {
            val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
            // Uses the same monitor as removeUserProduct, so the existence check and the following
            // write are not interleaved with that method's writes.
            synchronized(DaoStudyBookImpl) {
                try {
                    val ts = createTime / 1000
                    BaseApplication.getApplication()
                    val db = AppDBApi.getDatabase(true)
                    //用replace into（若key值重复就更新）进行插入
                    val cursor = db?.rawQuery("select * from table_user_product_info where uid=? and dtype=?", arrayOf(uid, category))
                    // An existing row, including one already at state 3, becomes state 2, and a
                    // new row starts at state 1. The cursor is closed before execSQL in both
                    // branches.
                    if(WelderexAppDBApi.isCursorNotEmpty(cursor)){
                        WelderexAppDBApi.closeCursor(cursor)
                        db?.execSQL("replace into table_user_product_info(uid,dtype,modify_time,state) values (?,?,?,?);", arrayOf(uid, category, ts, 2))
                    }else{
                        WelderexAppDBApi.closeCursor(cursor)
                        db?.execSQL("replace into table_user_product_info(uid,dtype,modify_time,state) values (?,?,?,?);", arrayOf(uid, category, ts, 1))
                    }
                } catch (e: Exception) {
                    WelderexLogApi.exception(DaoStudyBookImpl.tag, e)
                    return false
                }
            }
            return true
        }


        /**
         * 删除产品
         */
        fun removeUserProduct(category: String): Boolean {
            // A row still at state 1 is deleted outright. Any other state, or no row at all (state
            // stays -1), goes to the update that sets state 3 with the WelderexAppEnvApi
            // timestamp, and that update matches nothing when no row exists.
            val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
            synchronized(DaoStudyBookImpl) {
                try {
                    val query_sql = "select state from table_user_product_info where uid=? and dtype=?"
                    BaseApplication.getApplication()
                    val db = AppDBApi.getDatabase(true)
                    val cursor = db?.rawQuery(query_sql, arrayOf(uid, category))
                    var state = -1
                    if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                        cursor!!.moveToFirst()
                        state = cursor.getInt(cursor.getColumnIndex("state"))
                    }
                    WelderexAppDBApi.closeCursor(cursor)
                    if (state == 1) {
                        db?.execSQL("delete from table_user_product_info where uid=? and dtype=?;", arrayOf(uid, category))
                    } else {
                        db?.execSQL("update table_user_product_info set state=?,modify_time=? where uid=? and dtype=?;", arrayOf(3, WelderexAppEnvApi.getTs(), uid, category))
                    }
                } catch (e: Exception) {
                    WelderexLogApi.exception(DaoStudyBookImpl.tag, e)
                    return false
                }
            }
            return true
        }

        /**
         * Returns the current user's non-removed dtype values, oldest modify_time first, skipping
         * null or empty ones. On any error the partly filled list is cleared, so callers get
         * either all types or none.
         */
        fun getStudyBookTypes(): ArrayList<String> {
            val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
            val studyBookTypes = ArrayList<String>()
            var cursor: Cursor? = null
            try {
                BaseApplication.getApplication()
                val db = AppDBApi.getDatabase(false)
                cursor = db?.rawQuery("select * from table_user_product_info where uid=? and state!=? order by modify_time asc;", arrayOf(uid, "3"))
                if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                    cursor!!.moveToFirst()
                    while (!cursor.isAfterLast) {
                        val type = cursor.getString(cursor.getColumnIndex("dtype"))
                        if (!type.isNullOrEmpty()) {
                            studyBookTypes.add(type)
                        }
                        cursor.moveToNext()
                    }
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(DaoStudyBookImpl.tag, e)
                studyBookTypes.clear()
            } finally {
                WelderexAppDBApi.closeCursor(cursor)
            }
            return studyBookTypes
        }

        /**
         * Collects the non-null indexkey values of the current user's review plans, in the order
         * DaoReviewPlanImpl returns them.
         */
        fun getReviewIndexKeys(): ArrayList<String> {
            val categories = DaoReviewPlanImpl.getReviewPlans(WelderexAppAccountApi.getCurrentLoginUserUid())
            val indexKeyList = ArrayList<String>()
            for (category in categories) {
                category.indexkey?.let { indexKeyList.add(it) }
            }
            return indexKeyList
        }

        /**
         * Saves every code in AppConfigConstant.categoryCodes on the IO dispatcher inside
         * viewModelScope, so the loop runs off the calling thread and is tied to the view model's
         * scope.
         */
        fun initStudyHomeData(viewModel: HomeModelViewModel) {
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                var offset = 0
                for (key in AppConfigConstant.categoryCodes) {
                    offset += 1
                    // Each code gets a timestamp one more second ahead: the first gets now+1 s and
                    // the third now+3 s. After division by 1000 the stored modify_time values
                    // strictly increase, so getStudyBookTypes, which orders by modify_time, lists
                    // the codes in config order.
                    saveUserProductState(System.currentTimeMillis() + offset * 1000, key)
                }
            }
        }

        /**
         * Parses json/index_description.json into a map keyed by book id and keeps it in
         * indexDescriptions. Callers receive the shared map itself rather than a copy, so changes
         * to its entries persist across calls.
         */
        fun loadIndexDescription(): HashMap<String, StudyBookEntity> {
            if (indexDescriptions.isEmpty()) {
                val json = FileStorageApi.readAssetText(BaseApplication.getApplication(), "json/index_description.json")
                indexDescriptions = if (TextUtils.isEmpty(json)) {
                    HashMap()
                } else {
                    ComposeNodeHelpers.getGson().fromJson(json, parserIndexDescriptionJson().type)
                }
            }
            return indexDescriptions
        }

        /**
         * Reads and parses json/index_structure.json on every call, with no caching. Empty asset
         * text yields an empty list.
         */
        fun loadIndexStructure(): ArrayList<BookStructureEntity> {
            var indexStructure = arrayListOf<BookStructureEntity>()

            val json = FileStorageApi.readAssetText(BaseApplication.getApplication() , "json/index_structure.json")
            indexStructure = if (TextUtils.isEmpty(json)) {
                arrayListOf()
            }else{
                ComposeNodeHelpers.getGson().fromJson(json, parserIndexStructureJson().type)
            }
            return indexStructure
        }


        /**
         * The anonymous TypeToken subclass keeps the full generic type at runtime, so Gson builds
         * StudyBookEntity values instead of untyped maps.
         */
        private fun parserIndexDescriptionJson(): TypeToken<HashMap<String, StudyBookEntity>> {
            return object : TypeToken<HashMap<String, StudyBookEntity>>() {

            }
        }


        private fun parserIndexOldJson(): TypeToken<Map<String, String>> {
            return object : TypeToken<Map<String, String>>() {

            }
        }

        /**
         * Used by loadIndexStructure for the same runtime-generic reason, with a list of
         * BookStructureEntity.
         */
        private fun parserIndexStructureJson(): TypeToken<ArrayList<BookStructureEntity>> {
            return object : TypeToken<ArrayList<BookStructureEntity>>() {

            }
        }

        private fun parserStudyCloumnStructureJson(): TypeToken<ArrayList<BookStructureEntity>> {
            return object : TypeToken<ArrayList<BookStructureEntity>>() {

            }
        }

        /**
         * Digit-only ids above 60000 name a favorite folder: fid is the id minus 60000, so 60007
         * gives fid 7. The entity is then built from that folder's row and its word count. Other
         * ids are looked up in the description map. Returns null when nothing matches, when the
         * folder name is empty or when the folder holds no words.
         */
        fun getStudyBook(bookId: String): StudyBookEntity? {
            var entity: StudyBookEntity? = null
            if (bookId.isNotEmpty() && TextUtils.isDigitsOnly(bookId) && bookId.toInt() > 60000) {
                val fid = bookId.toInt() - 60000
                val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
                var category: FavoriteCategory? = null
                var cursor: Cursor? = null
                try {
                    BaseApplication.getApplication()
                    val db = AppDBApi.getDatabase(false)
                    // Only folders with type 1 and a state other than 3 are matched, and the word
                    // count below uses the same type and state filters.
                    cursor = db?.rawQuery("select * from table_scb_categoery_new where uid=? and type=? and fid=? and state!=?;", arrayOf(uid, "1", fid.toString(), "3"))
                    if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                        cursor!!.moveToFirst()
                        val favorite = FavoriteCategory()
                        favorite.type = cursor.getInt(cursor.getColumnIndex("type"))
                        favorite.fid = cursor.getInt(cursor.getColumnIndex("fid"))
                        favorite.name = cursor.getString(cursor.getColumnIndex("name"))
                        // A folder with an empty name leaves category null, so the method ends up
                        // returning null.
                        if (!TextUtils.isEmpty(favorite.name)) {
                            favorite.num = 0
                            // 收藏夹内单词数
                            val countCursor = db?.rawQuery("select count(*) from table_scb_word_new where uid=? and type=? and fid=? and state!=?;", arrayOf(uid, "1", favorite.fid.toString(), "3"))
                            if (WelderexAppDBApi.isCursorNotEmpty(countCursor)) {
                                countCursor!!.moveToFirst()
                                favorite.num = countCursor.getInt(0)
                            }
                            WelderexAppDBApi.closeCursor(countCursor)
                            category = favorite
                        }
                    }
                } catch (e: Exception) {
                    WelderexLogApi.exception(DaoCollectionImpl.TAG, e)
                } finally {
                    WelderexAppDBApi.closeCursor(cursor)
                }
                // The folder's name, word count and type are copied in. The cover and color are
                // fixed literals shared by every folder entity.
                if (category != null) {
                    //2-查询collectionEntity，有值则返回
                    entity = StudyBookEntity()
                    entity.bookId = bookId
                    entity.title = category.name
                    entity.wordCount = category.num
                    entity.bookType = category.type
                    entity.coverSrc = "ic_study_book_scj"
                    entity.colorValue = "#F76C76"
                    // A count of 0 discards the built entity, so an existing but empty folder also
                    // yields null.
                    if (category.num <= 0) {
                        entity = null
                    }
                }
            } else {
                //1-查询描述文件
                val descriptionMap = loadIndexDescription()
                // bookId is written onto the cached map entry before clone() is called. That write
                // also changes the map's own object, while the caller receives the clone's result.
                if (descriptionMap.containsKey(bookId)) {
                    entity = descriptionMap[bookId]
                    if (entity != null) {
                        entity.bookId = bookId
                        //产品id
                        return entity.clone()
                    }
                }
            }
            return entity
        }

        /**
         * Returns (uwid, level) pairs for the given ids whose level is above 1 and whose
         * modify_time falls between today's start and the next day's start. An empty input returns
         * an empty list without touching the database.
         */
        fun getFamiliarLevels(allUwids: ArrayList<String>): ArrayList<Pair<String, Int>> {
            val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
            if (allUwids.isEmpty()) {
                return ArrayList()
            }
            BaseApplication.getApplication()
            val db = AppDBApi.getDatabase(true)
            val todayMillis = LocalTimeUtil.getTodayStartMillis() / 1000
            // Adds 86400 seconds to today's start. Both bounds are compared with strict
            // inequalities, so a row stamped exactly at today's start is excluded.
            val tomorrowMillis = todayMillis + 60 * 60 * 24
            val levelList = ArrayList<Pair<String, Int>>()
            var cursor: Cursor? = null
            try {
                // Joins the ids with commas inside parentheses, so ["12","34"] becomes (12,34).
                // The ids go into the SQL text as bare literals, not as bound arguments.
                val param = StringBuilder().append("(")
                for (uwid in allUwids) {
                    param.append(uwid).append(",")
                }
                // Removes the trailing comma. The empty-list return above guarantees there is one
                // to remove.
                param.deleteCharAt(param.length - 1).append(");")
                val sql1 = "select uwid,level from table_familiar where uid=? and level>1 and modify_time<$tomorrowMillis and modify_time>$todayMillis and uwid in $param"
                cursor = db?.rawQuery(sql1, arrayOf(uid))
                if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                    cursor!!.moveToFirst()
                    while (!cursor.isAfterLast) {
                        val uwid = cursor.getString(0)
                        val level = cursor.getInt(1)
                        levelList.add(Pair(uwid, level))
                        cursor.moveToNext()
                    }
                }
            } catch (e: Exception) {
                // Unlike getStudyBookTypes, pairs collected before an error are kept and returned.
                WelderexLogApi.exception(DaoFamiliarImpl.tag, e)
            } finally {
                WelderexAppDBApi.closeCursor(cursor)
            }
            return levelList
        }
        fun loadStudyColumnStructure(): ArrayList<BookStructureEntity> {
            var studyColumnStructure = arrayListOf<BookStructureEntity>()

            val json = FileStorageApi.readAssetText(BaseApplication.getApplication() , "")
            studyColumnStructure = if (TextUtils.isEmpty(json)) {
                arrayListOf()
            }else{
                ComposeNodeHelpers.getGson().fromJson(json, parserStudyCloumnStructureJson().type)
            }
            return studyColumnStructure
        }


        /**
         * Counts the given ids whose familiar level is exactly 4 for the current user, with no
         * date limit. It uses the same comma-joined id list as getFamiliarLevels. Empty input, or
         * any logged error, gives 0.
         */
        fun countFamiliarWords(allUwids: ArrayList<String>): Int {
            val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
            if (allUwids.isEmpty()) {
                return 0
            }
            BaseApplication.getApplication()
            val db = AppDBApi.getDatabase(true)
            val levels = TreeMap<String, String>()

            var count = 0
            var cursor: Cursor? = null
            try {
                val param = StringBuilder().append("(")
                for (uwid in allUwids) {
                    param.append(uwid).append(",")
                }
                param.deleteCharAt(param.length - 1).append(");")
                val sql1 = "select count(*) from table_familiar where uid=? and level=4 and uwid in $param"
                cursor = db?.rawQuery(sql1, arrayOf(uid))
                if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                    cursor!!.moveToFirst()
                    count = cursor.getInt(0)
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(DaoFamiliarImpl.tag, e)
            } finally {
                WelderexAppDBApi.closeCursor(cursor)
            }
            return count
        }
    }

}
