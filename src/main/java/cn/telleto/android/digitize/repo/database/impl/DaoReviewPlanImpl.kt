/*
 * Builds daily word-review task lists from the learning and familiarity tables, and lists, exports
 * and imports review plans and learning records for sync. Each task builder runs a fixed chain of
 * queries: learned words, words at familiarity level 4 or above, untouched plan words, words
 * studied today, and older words that are due again. It fills numbered buckets of a SparseArray in
 * that order, because later buckets are cut from whatever limit the earlier ones leave. Export and
 * import share one string format keyed by source, word and day; a value ending in "|" marks a
 * deletion, and state 3 marks rows waiting to be removed. The database methods reuse one cursor
 * variable, close it after each query and close it again in finally.
 */
package cn.telleto.android.digitize.repo.database.impl

import android.database.Cursor
import android.text.TextUtils
import android.util.SparseArray

import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.pojo.ReviewCategoryChildBean
import cn.telleto.android.digitize.pojo.SyncVersion
import cn.telleto.android.digitize.repo.database.api.DBDictWordApi
import cn.telleto.android.digitize.repo.system.DBPreferenceApi
import cn.telleto.android.digitize.repo.tool.LocalTimeUtil

import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.repo.db.api.AppDBApi
import com.welderex.framework.repo.db.api.AppOpenDBApi
import com.welderex.log.api.WelderexLogApi

import org.json.JSONException
import org.json.JSONObject
import org.sqlite.database.sqlite.SQLiteDatabase

class DaoReviewPlanImpl{
    /**
     * All functions live in the companion object, so callers use them as
     * DaoReviewPlanImpl.getReviewPlans(...) without creating an instance.
     */
    companion object {
        val TAG: String by lazy {
            "DaoReviewPlanImpl"
        }

        private fun sqlLiteral(value: String): String {
            // Doubles each single quote and wraps the result in single quotes, so O'Neil becomes
            // 'O''Neil'. The task queries use it to splice word ids into IN lists as SQL text.
            return "'" + value.replace("'", "''") + "'"
        }
        /**
         * Splits words into buckets for uid. 0 holds words with learning records, 1 words at level
         * 4 or above, 2 plan words in neither, and 3 learned words not at level exactly 4. 9 holds
         * words studied today for source, 8 due review words and 7 new words. 5 and 4 are today's
         * review and new tasks capped by limit, and 6 is 4 followed by 5. threshold is compared
         * with the highest type recorded today.
         */
        fun getDailyWordTask(uid:String,source:String,limit:Int,threshold:Int,planWordLists:List<String>?):SparseArray<MutableList<String>>{
            val t= System.currentTimeMillis()
            // All ten keys are put up front, so later code can call dailyWordTask[n].add without
            // null checks, and callers get empty lists rather than missing keys.
            val dailyWordTask=SparseArray<MutableList<String>>()
            dailyWordTask.put(0,mutableListOf())
            dailyWordTask.put(1,mutableListOf())
            dailyWordTask.put(2,mutableListOf())
            dailyWordTask.put(3,mutableListOf())
            dailyWordTask.put(4,mutableListOf())
            dailyWordTask.put(7,mutableListOf())
            dailyWordTask.put(6,mutableListOf())
            dailyWordTask.put(8,mutableListOf())
            dailyWordTask.put(9,mutableListOf())
            dailyWordTask.put(5,mutableListOf())
            var cursor: Cursor?=null
            try {
                BaseApplication.getApplication2()
                val db= AppDBApi.getDatabase(false)
                // Without a plan list, only buckets 1 and 0 are filled, and the method returns
                // early.
                if(planWordLists==null){
                    cursor= db?.rawQuery("select distinct uwid from table_familiar where uid=? and level=? and uwid in $planWordLists;",arrayOf(uid,"4"))
                    if(WelderexAppDBApi.isCursorNotEmpty(cursor)){
                        cursor?.moveToFirst()
                        while (!cursor!!.isAfterLast){
                            val uwid=cursor!!.getString(0)
                            if(!TextUtils.isEmpty(uwid)){
                                // Empty ids are left out of bucket 1.
                                dailyWordTask[1].add(uwid)
                            }
                            cursor?.moveToNext()
                        }
                    }
                    WelderexAppDBApi.closeCursor(cursor)

                    // Bucket 0 becomes the union of level-4 words and words with learning records
                    // for source. The HashSet keeps a word in both only once, in no fixed order.
                    val mastered=HashSet<String>(dailyWordTask[1])
                    cursor= db?.rawQuery("select distinct uwid from table_learning_info where uid=? and source=? and uwid in $planWordLists;",arrayOf(uid,source))
                    if(WelderexAppDBApi.isCursorNotEmpty(cursor)){
                        cursor?.moveToFirst()
                        while (!cursor!!.isAfterLast){
                            mastered.add(cursor!!.getString(0))
                            cursor?.moveToNext()
                        }
                    }
                    WelderexAppDBApi.closeCursor(cursor)
                    dailyWordTask[0].addAll(ArrayList(mastered))
                    return dailyWordTask
                }else{
                    // todayZero is the start of today in whole seconds, as text, which is the unit
                    // compared with zero_time. For example, a start of 86400000 ms gives "86400".
                    val todayStart= LocalTimeUtil.getTodayStartMillis()
                    val todayZero= todayStart.div(1000).toString()
                    // This joins the quoted words with commas, so a and b give ('a','b').
                    val planBuilder=AppOpenDBApi.buildInClause(planWordLists.map{ sqlLiteral(it) })
                    // A mutable copy, so the removeAll calls below leave the caller's list
                    // unchanged.
                    val planWords= planWordLists.toMutableList()

                    val finishWords= mutableListOf<String>()
                    val finishWordLists= mutableListOf<String>()
                    // filterBuilder collects learned words as a quoted IN list such as ('a','b').
                    // It stays null when no plan word has learning records, and the level-4 check
                    // below is then skipped.
                    var filterBuilder:StringBuilder?=null
                    // TextUtils.isEmpty(null) is true, so the filter always resolves to
                    // planBuilder. Source is not part of this query, so learning from any source
                    // counts.
                    cursor= db?.rawQuery("select distinct uwid from table_learning_info where uid=? and uwid in ${if (TextUtils.isEmpty(null)) planBuilder else null};",arrayOf(uid))
                    if(WelderexAppDBApi.isCursorNotEmpty(cursor)){
                        cursor?.moveToFirst()
                        while (!cursor!!.isAfterLast){
                            val uwid=cursor!!.getString(0)
                            finishWords.add(uwid)
                            finishWordLists.add(uwid)
                            if(filterBuilder==null){
                                filterBuilder=StringBuilder()
                                filterBuilder!!.append("(")
                            }
                            filterBuilder!!.append(sqlLiteral(uwid))
                            filterBuilder!!.append(",")
                            cursor?.moveToNext()
                        }
                    }
                    WelderexAppDBApi.closeCursor(cursor)
                    // Swaps the trailing comma for the closing parenthesis, so "('a','b'," becomes
                    // "('a','b')".
                    if (filterBuilder != null) {
                        filterBuilder!!.deleteCharAt(filterBuilder!!.length - 1)
                        filterBuilder!!.append(")")
                    }

                    dailyWordTask[0].addAll(ArrayList<String>(finishWords))

                    val known_well= mutableListOf<String>()
                    val familiarity= HashMap<String,Int>()
                    val modifyTimes= HashMap<String,Long>()
                    // Also keeps each word's level and modify_time, so the due-date check further
                    // down needs no extra query.
                    cursor= db?.rawQuery("select uwid,level,modify_time from table_familiar where uid=? and uwid in ${if (TextUtils.isEmpty(null)) planBuilder else null};",arrayOf(uid))
                    if(WelderexAppDBApi.isCursorNotEmpty(cursor)){
                        cursor?.moveToFirst()
                        while (!cursor!!.isAfterLast){
                            val uwid=cursor!!.getString(0)
                            val level=cursor!!.getInt(1)
                            val modifyTime=cursor!!.getLong(2)
                            familiarity[uwid]=level
                            modifyTimes[uwid]=modifyTime
                            // Level 4 or above counts as known well, while the bucket-3 query
                            // below removes only words at exactly level 4.
                            if(level>=4) {
                                known_well.add(uwid)
                            }
                            cursor?.moveToNext()
                        }
                    }
                    WelderexAppDBApi.closeCursor(cursor)
                    // Bucket 1 is filled from the plan words' familiarity rows, in cursor order.
                    dailyWordTask[1].addAll(ArrayList<String>(known_well))

                    // Bucket 2 is plan words that were never learned and are not known well.
                    // removeAll drops every copy, so duplicate plan entries vanish together.
                    planWords.removeAll(finishWords)
                    planWords.removeAll(known_well)
                    dailyWordTask[2].addAll(ArrayList<String>(planWords))

                    if(filterBuilder!=null){
                        // Bucket 3 is learned words minus those at level 4. remove drops one
                        // occurrence, which is enough because the learned list came from a
                        // distinct query.
                        cursor= db?.rawQuery("select uwid from table_familiar where uid=? and level=? and uwid in $filterBuilder",arrayOf(uid,"4"))
                        if(WelderexAppDBApi.isCursorNotEmpty(cursor)){
                            cursor?.moveToFirst()
                            while (!cursor!!.isAfterLast){
                                val uwid=cursor!!.getString(0)
                                finishWordLists.remove(uwid)
                                cursor?.moveToNext()
                            }
                        }
                        WelderexAppDBApi.closeCursor(cursor)
                    }
                    // finishWordLists still holds every learned word when filterBuilder was null,
                    // though that only happens when no word was learned.
                    dailyWordTask[3].addAll(ArrayList<String>(finishWordLists))
                    val continueAndCycleContinue= mutableListOf<String>()
                    val cycleKnowWells= mutableListOf<String>()
                    val cycleContinue= mutableListOf<String>()
                    val repeatCounts= HashMap<String,Int>()
                    // For each plan word studied today, counts the distinct days it was ever
                    // studied. A count above 1 means it was also studied on an earlier day. Words
                    // not studied today get no entry and later read as 0.
                    cursor= db!!.rawQuery("select uwid,count(distinct zero_time) from table_learning_info " +
                            "where uid=? group by uwid having uwid in " +
                            "(select distinct uwid from table_learning_info where uid=? and zero_time=? and uwid in $planBuilder);",
                            arrayOf(uid,uid,todayZero))

                    if(WelderexAppDBApi.isCursorNotEmpty(cursor)){
                        cursor?.moveToFirst()
                        while (!cursor!!.isAfterLast){
                            val uwid=cursor!!.getString(0)
                            val count=cursor!!.getInt(1)
                            repeatCounts[uwid]=count
                            cursor?.moveToNext()
                        }
                    }
                    WelderexAppDBApi.closeCursor(cursor)

                    var correctNewFamilirWords=0
                    var incorrectNewFamilirWords=0
                    val newWordsOldDate= mutableListOf<String>()
                    // Takes the highest type recorded today per plan word for this source. Each
                    // word goes to cycleContinue if it was studied on more than one day, or to
                    // cycleKnowWells if not.
                    cursor= db.rawQuery("select uwid,max(type) from table_learning_info where uid=? and zero_time=? and source=? group by uwid " +
                            "having uwid in " +
                            "(select distinct uwid from table_learning_info where uid=? and zero_time=? and source=? and uwid in $planBuilder);",
                            arrayOf(uid,todayZero,source,uid,todayZero,source))

                    if(WelderexAppDBApi.isCursorNotEmpty(cursor)){
                        cursor?.moveToFirst()
                        while (!cursor!!.isAfterLast){
                            val uwid=cursor!!.getString(0)
                            val type=cursor!!.getInt(1)
                            val familir=familiarity[uwid]
                            val repeatCount=repeatCounts[uwid]?:0

                            if(repeatCount>1){
                                cycleContinue.add(uwid)
                            }else{
                                cycleKnowWells.add(uwid)
                            }
                            // A type below threshold on a word not at level 4 keeps it in play.
                            // Repeat words go to continueAndCycleContinue, which feeds bucket 8,
                            // and first-day words go to newWordsOldDate, which feeds bucket 7.
                            // Every other word only bumps a counter: correctNewFamilirWords when
                            // repeated, incorrectNewFamilirWords on its first day. These counters
                            // later shrink the quotas.
                            if(type<threshold){
                                if(familir!=null&&familir>=4){
                                    if(repeatCount>1){
                                        correctNewFamilirWords++
                                    }else{
                                        incorrectNewFamilirWords++
                                    }
                                }else{
                                    if(repeatCount>1){
                                        continueAndCycleContinue.add(uwid)
                                    }else{
                                        newWordsOldDate.add(uwid)
                                    }
                                }
                            }else{
                                if(repeatCount>1){
                                    correctNewFamilirWords++
                                }else{
                                    incorrectNewFamilirWords++
                                }
                            }
                            cursor?.moveToNext()
                        }
                    }
                    WelderexAppDBApi.closeCursor(cursor)
                    // Bucket 9 lists repeat words before first-day words.
                    dailyWordTask[9].addAll(cycleContinue)
                    dailyWordTask[9].addAll(cycleKnowWells)

                    val previousNewDate= mutableListOf<String>()

                    // Finds learned words with records before today that were not studied today
                    // and whose familiarity makes them due again.
                    if(finishWords.size>0){
                        // compareValues puts words without a level first, then lower levels. This
                        // order only shapes the IN-list text.
                        finishWords.sortWith(Comparator { first, second -> compareValues(familiarity[first], familiarity[second]) })
                        filterBuilder=StringBuilder()
                        filterBuilder.append("(")
                        finishWords.forEach {
                            filterBuilder.append(sqlLiteral(it))
                            filterBuilder.append(",")
                        }
                        filterBuilder.deleteCharAt(filterBuilder.length-1)
                        filterBuilder.append(")")
                        cursor= db.rawQuery("select distinct uwid from table_learning_info where uid=? and zero_time<? and uwid in $filterBuilder;",arrayOf(uid,todayZero))
                        if(WelderexAppDBApi.isCursorNotEmpty(cursor)){
                            cursor?.moveToFirst()
                            while (!cursor!!.isAfterLast){
                                val uwid=cursor!!.getString(0)
                                if(!repeatCounts.containsKey(uwid)){
                                    val level=familiarity[uwid]
                                    val modifyTime=modifyTimes[uwid]
                                    if(level!=null&&modifyTime!=null){
                                        // A word at level L is due once the day of modify_time
                                        // plus L-1 days falls before today; modify_time is in
                                        // seconds, hence the times(1000). For example, a level-1
                                        // word edited yesterday is due today. A level-2 word
                                        // edited yesterday lands on today's start, which is not
                                        // earlier, so it waits. Level 4 and above never qualifies.
                                        if(level<4&&LocalTimeUtil.startOfDay(modifyTime.times(1000)+(level-1).times(24*3600*1000))<todayStart){
                                            previousNewDate.add(uwid)
                                        }
                                    }else{
                                        previousNewDate.add(uwid)
                                    }
                                }
                                cursor?.moveToNext()
                            }
                        }
                        WelderexAppDBApi.closeCursor(cursor)
                    }

                    // The review quota is limit minus the words already counted correct, floored
                    // at 0. For example, limit 20 with 5 correct gives 15.
                    val newAndPreviousLimit=maxOf(0,limit-correctNewFamilirWords)
                    // LinkedHashSet keeps insertion order and drops duplicates, so repeat words
                    // below threshold come before older due words.
                    val cycleWords= LinkedHashSet<String>(continueAndCycleContinue)
                    cycleWords.addAll(previousNewDate)
                    val previousLeft:Int
                    // With a quota of 15 and 18 cycle words, bucket 8 gets the first 15 and no
                    // room is left. With 10 cycle words, previousLeft is 5.
                    if(cycleWords.size>newAndPreviousLimit){
                        val tempCycles=ArrayList<String>(cycleWords).subList(0,newAndPreviousLimit)
                        dailyWordTask[8].addAll(tempCycles)
                        previousLeft=0
                    }else{
                        dailyWordTask[8].addAll(cycleWords)
                        previousLeft=newAndPreviousLimit-cycleWords.size
                    }
                    // The new-word quota is the review room left minus first-day words already
                    // counted. For example, previousLeft 5 with 2 incorrect gives 3: the first 3
                    // of newWordsOldDate followed by untouched plan words. Zero or less leaves
                    // bucket 7 empty.
                    val newAddLimit=previousLeft-incorrectNewFamilirWords
                    if(newAddLimit>0){
                        val newCycles= mutableListOf<String>()
                        newCycles.addAll(newWordsOldDate)
                        newCycles.addAll(planWords)
                        if(newCycles.size>newAddLimit){
                            dailyWordTask[7].addAll(ArrayList<String>(newCycles).subList(0,newAddLimit))
                        }else{
                            dailyWordTask[7].addAll(newCycles)
                        }
                    }
                    // Bucket 5 is today's repeat words plus bucket 8, deduplicated and cut to
                    // limit. Bucket 4 then takes only the room left, from first-day words and
                    // bucket 7.
                    val previousList=LinkedHashSet<String>(cycleContinue)
                    previousList.addAll(dailyWordTask[8])
                    if(previousList.size>limit){
                        dailyWordTask[5].addAll(ArrayList<String>(previousList).subList(0,limit))
                    }else{
                        dailyWordTask[5].addAll(previousList)
                    }
                    val newTaskLimit=limit-dailyWordTask[5].size
                    if(newTaskLimit>0){
                        val newTaskList=LinkedHashSet<String>(cycleKnowWells)
                        newTaskList.addAll(dailyWordTask[7])
                        if(newTaskList.size>newTaskLimit){
                            dailyWordTask[4].addAll(ArrayList<String>(newTaskList).subList(0,newTaskLimit))
                        }else{
                            dailyWordTask[4].addAll(newTaskList)
                        }
                    }
                    // Bucket 6 is bucket 4 followed by bucket 5; it is filled only when this path
                    // finishes.
                    dailyWordTask[6].addAll(dailyWordTask[4])
                    dailyWordTask[6].addAll(dailyWordTask[5])
                }

            }catch (e:Exception){
                WelderexLogApi.exception(TAG,e)
            }finally {
                WelderexAppDBApi.closeCursor(cursor)
            }
            // Logs the elapsed milliseconds at error level. The early return for a null plan skips
            // this line.
            WelderexLogApi.error(TAG,"getDailyWordLearingTask source: $source load: ${System.currentTimeMillis()-t}")
            return dailyWordTask
        }

        /**
         * Uses the same bucket layout as getDailyWordTask, but learning records are limited to
         * source. allWordLists, when it has words, replaces the plan as the set of words
         * considered. Buckets 4 and 5 start from words studied today and pass through
         * DBDictWordApi.filterUwidsByDtype with the current gtype id. Bucket 8 adds due words and
         * today's status-0 words, and buckets 7 and 4 receive new words in list order.
         */
        fun getDailyWordTaskBySource(uid:String,source:String,limit:Int,planWordLists:List<String>?,allWordLists:List<String>?):SparseArray<MutableList<String>>{
            val t= System.currentTimeMillis()
            val dailyWordTask=SparseArray<MutableList<String>>()
            dailyWordTask.put(0,mutableListOf())
            dailyWordTask.put(1,mutableListOf())
            dailyWordTask.put(2,mutableListOf())
            dailyWordTask.put(3,mutableListOf())
            dailyWordTask.put(4,mutableListOf())
            dailyWordTask.put(7,mutableListOf())
            dailyWordTask.put(6,mutableListOf())
            dailyWordTask.put(8,mutableListOf())
            dailyWordTask.put(9,mutableListOf())
            dailyWordTask.put(5,mutableListOf())
            // A null plan returns empty buckets, and an empty plan is accepted only when
            // allWordLists has words.
            if(planWordLists==null){
                WelderexLogApi.eLog("getDailyWordLearningTask() failed both planWords and bookAllWords null")
                return dailyWordTask
            }else if(planWordLists.isNullOrEmpty()&&(allWordLists==null||allWordLists.isNullOrEmpty())){
                WelderexLogApi.eLog("getDailyWordLearningTask() failed both planWords and bookAllWords null")
                return dailyWordTask
            }
            var cursor: Cursor?=null
            try {
                BaseApplication.getApplication2()
                val db= AppDBApi.getDatabase(false)
                // wordListTemp decides which words the queries consider and the order in which new
                // words are picked.
                val wordListTemp=if(allWordLists==null||allWordLists.isNullOrEmpty()) {
                    planWordLists
                }else{
                    allWordLists
                }

                // The !! throws when no list text comes back. The NullPointerException is caught
                // below and the still-empty buckets are returned.
                val filterWords=AppDBApi.toSqlStringList(wordListTemp)!!
                // An empty plan with a non-empty allWordLists fills only buckets 1 and 0 over
                // those words. The early return also skips the bucket-6 merge at the end.
                if(planWordLists.isNullOrEmpty()){
                    cursor= db?.rawQuery("select distinct uwid from table_familiar where uid=? and level=? and uwid in $filterWords;",arrayOf(uid,"4"))
                    if(WelderexAppDBApi.isCursorNotEmpty(cursor)){
                        cursor?.moveToFirst()
                        while (!cursor!!.isAfterLast){
                            val uwid=cursor!!.getString(0)
                            if(!TextUtils.isEmpty(uwid)){
                                dailyWordTask[1].add(uwid)
                            }
                            cursor?.moveToNext()
                        }
                    }
                    WelderexAppDBApi.closeCursor(cursor)

                    val mastered=HashSet<String>(dailyWordTask[1])
                    cursor= db?.rawQuery("select distinct uwid from table_learning_info where uid=? and source=? and uwid in $filterWords;",arrayOf(uid,source))
                    if(WelderexAppDBApi.isCursorNotEmpty(cursor)){
                        cursor?.moveToFirst()
                        while (!cursor!!.isAfterLast){
                            mastered.add(cursor!!.getString(0))
                            cursor?.moveToNext()
                        }
                    }
                    WelderexAppDBApi.closeCursor(cursor)
                    dailyWordTask[0].addAll(ArrayList(mastered))
                    return dailyWordTask
                }
                val todayStart= LocalTimeUtil.getTodayStartMillis()
                val todayZero= todayStart.div(1000).toString()
                val planBuilder=AppOpenDBApi.buildInClause(planWordLists.map{ sqlLiteral(it) })
                val planWords= planWordLists.toMutableList()

                val finishWords= mutableListOf<String>()
                val finishWordLists= mutableListOf<String>()
                var filterBuilder:StringBuilder?=null
                // Uses the full word-list text when it has any, otherwise the plan list.
                val sourceFilterBuilder=if(TextUtils.isEmpty(filterWords)) planBuilder else filterWords
                // Unlike getDailyWordTask, learning records count here only for this source.
                cursor= db?.rawQuery("select distinct uwid from table_learning_info where uid=? and source=? and uwid in $sourceFilterBuilder;",arrayOf(uid,source))
                if(WelderexAppDBApi.isCursorNotEmpty(cursor)){
                    cursor?.moveToFirst()
                    while (!cursor!!.isAfterLast){
                        val uwid=cursor!!.getString(0)
                        finishWords.add(uwid)
                        finishWordLists.add(uwid)
                        if(filterBuilder==null){
                            filterBuilder=StringBuilder()
                            filterBuilder!!.append("(")
                        }
                        filterBuilder!!.append(sqlLiteral(uwid))
                        filterBuilder!!.append(",")
                        cursor?.moveToNext()
                    }
                }
                WelderexAppDBApi.closeCursor(cursor)
                if (filterBuilder != null) {
                    filterBuilder!!.deleteCharAt(filterBuilder!!.length - 1)
                    filterBuilder!!.append(")")
                }

                dailyWordTask[0].addAll(ArrayList<String>(finishWords))

                val known_well= mutableListOf<String>()
                val familiarity= HashMap<String,Int>()
                // Only level is kept here; the due check below reads modify_time through its own
                // join.
                cursor= db?.rawQuery("select uwid,level from table_familiar where uid=? and uwid in $sourceFilterBuilder;",arrayOf(uid))
                if(WelderexAppDBApi.isCursorNotEmpty(cursor)){
                    cursor?.moveToFirst()
                    while (!cursor!!.isAfterLast){
                        val uwid=cursor!!.getString(0)
                        val level=cursor!!.getInt(1)
                        familiarity[uwid]=level
                        if(level>=4) {
                            known_well.add(uwid)
                        }
                        cursor?.moveToNext()
                    }
                }
                WelderexAppDBApi.closeCursor(cursor)
                // Bucket 1 is known-well words from the whole word list, not only the plan.
                dailyWordTask[1].addAll(ArrayList<String>(known_well))

                planWords.removeAll(finishWords)
                planWords.removeAll(known_well)
                // Bucket 2 is plan words that are neither learned for this source nor known well.
                dailyWordTask[2].addAll(ArrayList<String>(planWords))

                if(filterBuilder!=null){
                    cursor= db?.rawQuery("select uwid from table_familiar where uid=? and level=? and uwid in $filterBuilder",arrayOf(uid,"4"))
                    if(WelderexAppDBApi.isCursorNotEmpty(cursor)){
                        cursor?.moveToFirst()
                        while (!cursor!!.isAfterLast){
                            val uwid=cursor!!.getString(0)
                            finishWordLists.remove(uwid)
                            cursor?.moveToNext()
                        }
                    }
                    WelderexAppDBApi.closeCursor(cursor)
                }
                dailyWordTask[3].addAll(ArrayList<String>(finishWordLists))
                val cycleContinueWords= mutableListOf<String>()
                val cycleKnowWells= mutableListOf<String>()
                val cycleContinue= mutableListOf<String>()
                // Every word studied today for this source, with no word-list filter. They form
                // bucket 9 and cycleBuilder, the IN list for the count query.
                cursor= db?.rawQuery("select distinct uwid from table_learning_info where uid=? and source=? and zero_time=?;",
                        arrayOf(uid,source,todayZero))

                var cycleBuilder:StringBuilder?=null
                if(WelderexAppDBApi.isCursorNotEmpty(cursor)){
                    cursor?.moveToFirst()
                    while (!cursor!!.isAfterLast){
                        val uwid=cursor!!.getString(0)
                        cycleContinue.add(uwid)
                        if(cycleBuilder==null){
                            cycleBuilder=StringBuilder()
                            cycleBuilder!!.append("(")
                        }
                        cycleBuilder!!.append(sqlLiteral(uwid))
                        cycleBuilder!!.append(",")
                        cursor?.moveToNext()
                    }
                }
                WelderexAppDBApi.closeCursor(cursor)
                dailyWordTask[9].addAll(ArrayList<String>(cycleContinue))

                if(cycleBuilder!=null){
                    cycleBuilder!!.deleteCharAt(cycleBuilder!!.length - 1)
                    cycleBuilder!!.append(")")
                    // count(*) is the number of records for the word in this source across all
                    // days. A count above 1 sends the word to cycleKnowWells (bucket 5). A count
                    // of exactly 1 sends it to cycleKnowWells when it has no familiarity row, or
                    // to cycleContinueWords (bucket 4) when it has one. A group-by never yields
                    // counts below 1.
                    cursor= db?.rawQuery("select count(*),uwid from table_learning_info " +
                            "where uid=? and source=? and uwid in $cycleBuilder group by uwid;",arrayOf(uid,source))

                    if(WelderexAppDBApi.isCursorNotEmpty(cursor)){
                        cursor?.moveToFirst()
                        while (!cursor!!.isAfterLast){
                            val type=cursor!!.getInt(0)
                            val uwid=cursor!!.getString(1)
                            if(type>1){
                                cycleKnowWells.add(uwid)
                            }else{
                                if(type==1){
                                    if(!familiarity.containsKey(uwid)){
                                        cycleKnowWells.add(uwid)
                                    }else{
                                        cycleContinueWords.add(uwid)
                                    }
                                }
                            }
                            cursor?.moveToNext()
                        }
                    }
                    WelderexAppDBApi.closeCursor(cursor)
                    dailyWordTask[4].addAll(DBDictWordApi.filterUwidsByDtype(WelderexAppEnvApi.getGtypeId().toString(),ArrayList<String>(cycleContinueWords)))
                    dailyWordTask[5].addAll(DBDictWordApi.filterUwidsByDtype(WelderexAppEnvApi.getGtypeId().toString(),ArrayList<String>(cycleKnowWells)))
                }

                val wordsTemp= mutableListOf<String>()
                // The room left for due reviews goes negative when today's words exceed limit, and
                // the loop below then stops at its first due word.
                val previousNewLimit=limit-cycleKnowWells.size-cycleContinueWords.size
                if(filterBuilder!=null){
                    // For each learned word, reads its latest zero_time plus level and modify_time
                    // from the left-joined familiarity row. Rows are ordered by level so lower
                    // levels are taken first. A level and modify time both 0 are handled as a word
                    // without familiarity data.
                    cursor= db?.rawQuery("select table_learning_info.uwid,MAX(table_learning_info.zero_time),table_familiar.level as level,table_familiar.modify_time from table_learning_info " +
                            "LEFT JOIN table_familiar ON table_learning_info.uwid=table_familiar.uwid and table_learning_info.uid=table_familiar.uid " +
                            "where table_learning_info.uid=? and table_learning_info.uwid in $filterBuilder group by table_learning_info.uwid order by level;",arrayOf(uid))
                    if(WelderexAppDBApi.isCursorNotEmpty(cursor)){
                        cursor?.moveToFirst()
                        var familirLimitCount=0
                        while (!cursor!!.isAfterLast){
                            val uwid=cursor!!.getString(0)
                            val maxZero=cursor!!.getInt(1).toLong()
                            val level=cursor!!.getInt(2)
                            val modifyTime=cursor!!.getInt(3)
                            if(level!=0||modifyTime!=0){
                                // Uses the same due rule as getDailyWordTask: a level-3 word
                                // edited on day D is due from day D+3. Words studied today and
                                // words at level 4 or above are skipped without using quota. Once
                                // the quota is used up, the next due word ends the loop.
                                if(LocalTimeUtil.startOfDay(modifyTime.times(1000L)+(level-1).times(24*3600*1000))<todayStart){
                                    if(familirLimitCount<previousNewLimit){
                                        if(!cycleContinue.contains(uwid)&&level<4){
                                            wordsTemp.add(uwid)
                                            familirLimitCount++
                                        }
                                    }else{
                                        break
                                    }
                                }
                            }else{
                                // Without familiarity data, a word is due if its latest study day
                                // is before today.
                                if(maxZero<todayZero.toLong()){
                                    if(familirLimitCount<previousNewLimit){
                                        if(!cycleContinue.contains(uwid)){
                                            wordsTemp.add(uwid)
                                            familirLimitCount++
                                        }
                                    }else{
                                        break
                                    }
                                }
                            }
                            cursor?.moveToNext()
                        }
                    }
                }
                WelderexAppDBApi.closeCursor(cursor)
                // Due words go to both bucket 5 and bucket 8 after the dtype filter.
                val filterPrevious=DBDictWordApi.filterUwidsByDtype(WelderexAppEnvApi.getGtypeId().toString(),ArrayList<String>(wordsTemp))
                dailyWordTask[5].addAll(filterPrevious)
                dailyWordTask[8].addAll(filterPrevious)
                //get new words
                val someNewWords= mutableListOf<String>()
                // The new-word quota is what is left after due reviews. For example,
                // previousNewLimit 8 with 3 due words gives 5.
                var someNewWordsLimit=previousNewLimit-filterPrevious.size
                if(someNewWordsLimit>0){
                    val finishCount=finishWords.size
                    val max=wordListTemp.size
                    // Caps the quota at list size minus learned words. For example, 100 words with
                    // 97 learned cut a quota of 5 down to 3.
                    if(finishCount+someNewWordsLimit>=max){
                        someNewWordsLimit=max-finishCount
                    }
                    // Walks wordListTemp in order, taking words that are neither known well nor
                    // learned until the quota runs out.
                    for(index in 0 until max){
                        val tempWord=wordListTemp[index]
                        if(!known_well.contains(tempWord)&&!finishWords.contains(tempWord)){
                            if(someNewWordsLimit<=0){
                                break
                            }
                            someNewWords.add(tempWord)
                            someNewWordsLimit--
                        }
                    }
                }
                dailyWordTask[4].addAll(ArrayList<String>(someNewWords))
                dailyWordTask[7].addAll(ArrayList<String>(someNewWords))

                // Counts distinct words given status 1 today for this source, across all words.
                // This count shrinks the room for status-0 words below.
                cursor=db?.rawQuery("select count(distinct(uwid)) from table_learning_info where uid=? and source=? and zero_time=? and status=?;",
                        arrayOf(uid,source,todayZero,"1"))
                var incorrectCount=0
                if(WelderexAppDBApi.isCursorNotEmpty(cursor)){
                    cursor?.moveToFirst()
                    incorrectCount=cursor!!.getInt(0)
                }
                WelderexAppDBApi.closeCursor(cursor)
                // Of the words given status 0 today in the word list, only the first limit minus
                // incorrectCount rows count. Those not known well are appended to bucket 8 after
                // the due words; for example, limit 20 with 5 status-1 words admits 15 rows.
                // Known-well rows still use up a place.
                cursor= db?.rawQuery("select distinct(uwid) from table_learning_info where uid=? and source=? and zero_time=? and status=? and uwid in $filterWords;",
                        arrayOf(uid,source,todayZero,"0"))
                if(WelderexAppDBApi.isCursorNotEmpty(cursor)){
                    cursor?.moveToFirst()
                    var count=0
                    while (!cursor!!.isAfterLast){
                        if(count<limit-incorrectCount){
                            val uwid=cursor!!.getString(0)
                            if(!known_well.contains(uwid)){
                                dailyWordTask[8].add(uwid)
                            }
                            count++
                        }
                        cursor?.moveToNext()
                    }
                }
                WelderexAppDBApi.closeCursor(cursor)
            }catch (e:Exception){
                WelderexLogApi.exception(TAG,e)
            }finally {
                WelderexAppDBApi.closeCursor(cursor)
            }
            // Runs after the main path or a caught exception, so bucket 6 is bucket 4 followed by
            // bucket 5.
            dailyWordTask[6].addAll(ArrayList<String>(dailyWordTask[4]))
            dailyWordTask[6].addAll(ArrayList<String>(dailyWordTask[5]))
            WelderexLogApi.error(TAG,"getDailyWordLearingTask source: $source load: ${System.currentTimeMillis()-t}")
            return dailyWordTask
        }

        /**
         * Returns the review plans of uid except those in state 3, newest modify_time first.
         */
        fun getReviewPlans(uid:String):ArrayList<ReviewCategoryChildBean>{
            val datas=ArrayList<ReviewCategoryChildBean>()
            var cursor:Cursor?=null
            try {
                BaseApplication.getApplication2()
                val db = AppDBApi.getDatabase(false)
                cursor= db?.rawQuery("select * from table_review_plan where uid=? and state!=? order by modify_time desc;",arrayOf(uid,"3"))

                if(WelderexAppDBApi.isCursorNotEmpty(cursor)){
                    cursor?.moveToFirst()
                    while (!cursor!!.isAfterLast){
                        val planBean= ReviewCategoryChildBean()
                        // source becomes indexkey, num becomes limit and orders becomes order.
                        planBean.indexkey=cursor!!.getString(cursor!!.getColumnIndex("source"))
                        planBean.limit=cursor!!.getInt(cursor!!.getColumnIndex("num"))
                        planBean.order=cursor!!.getInt(cursor!!.getColumnIndex("orders"))
                        val units=cursor!!.getString(cursor!!.getColumnIndex("unit"))
                        // A unit containing "#" is split into the units list; any other value,
                        // including null, is kept as unitData.
                        if(units!=null&&units.contains("#")){
                            planBean.units=splitUnits(units)
                        }else{
                            planBean.unitData=units
                        }
                        datas.add(planBean)
                        cursor?.moveToNext()
                    }
                }
            }catch (e:Exception){
                WelderexLogApi.exception(TAG,e)
            }finally {
                WelderexAppDBApi.closeCursor(cursor)
            }
            return datas
        }

        /**
         * Collects every learning and plan row of uid whose state is not 0 into one JSONObject for
         * sync. On any exception, it logs and returns whatever was added so far.
         */
        fun exportPlanData(uid:String,serverTag:String):JSONObject{
            val jsonObject =JSONObject()
            var cursor:Cursor?=null
            try {
                BaseApplication.getApplication2()
                val db= AppDBApi.getDatabase(true)
                cursor= db?.rawQuery("select * from table_learning_info where uid=? and state!=?;",
                        arrayOf(uid,"0"))
                if(WelderexAppDBApi.isCursorNotEmpty(cursor)){
                    cursor?.moveToFirst()
                    while (!cursor!!.isAfterLast){
                        val uwid=cursor!!.getString(cursor!!.getColumnIndex("uwid"))
                        val source=cursor!!.getString(cursor!!.getColumnIndex("source"))
                        val zero_time=cursor!!.getLong(cursor!!.getColumnIndex("zero_time"))
                        val status=cursor!!.getInt(cursor!!.getColumnIndex("status"))
                        val modify_time=cursor!!.getLong(cursor!!.getColumnIndex("modify_time"))
                        val state=cursor!!.getInt(cursor!!.getColumnIndex("state"))
                        // The key is source_uwid_zero_time, and the value is "modify_time|status",
                        // or just "modify_time|" for state 3, which importPlanData reads as a
                        // delete. For example, source book1, word w9, day 100, modified at 200
                        // with status 1 gives "book1_w9_100" -> "200|1".
                        jsonObject.put(source+"_"+uwid+"_"+zero_time,if(state==3)modify_time.toString()+"|"else modify_time.toString()+"|"+status.toString())
                        cursor?.moveToNext()
                    }
                }
                WelderexAppDBApi.closeCursor(cursor)
                cursor= db?.rawQuery("select * from table_review_plan where uid=? and state!=?;",
                        arrayOf(uid,"0"))
                if(WelderexAppDBApi.isCursorNotEmpty(cursor)){
                    cursor?.moveToFirst()
                    while (!cursor!!.isAfterLast){
                        val source=cursor!!.getString(cursor!!.getColumnIndex("source"))
                        val unit=cursor!!.getString(cursor!!.getColumnIndex("unit"))
                        val planCount=cursor!!.getInt(cursor!!.getColumnIndex("num"))
                        val state=cursor!!.getInt(cursor!!.getColumnIndex("state"))
                        val modify_time=cursor!!.getLong(cursor!!.getColumnIndex("modify_time"))
                        val planOrder=cursor!!.getInt(cursor!!.getColumnIndex("orders"))
                        // The value is "modify_time|num_orders_unit", or "modify_time|" for a plan
                        // in state 3.
                        jsonObject.put("word_review_plan_"+source,if(state==3)modify_time.toString()+"|"else modify_time.toString()+"|"+planCount.toString()+"_"+planOrder.toString()+"_"+unit)
                        cursor?.moveToNext()
                    }
                }
                val version=DaoSyncDataVersionImpl.getSyncVersion(serverTag,uid).version
                // A stored version without "|" is sent as "ts|version" with the current
                // WelderexAppEnvApi.getTs(); one that already contains "|" is sent unchanged.
                jsonObject.put("_ver",if(version.toString().contains("|")){
                    version
                }else{
                    WelderexAppEnvApi.getTs().toString()+"|"+version.toString()
                })
            }catch (e:Exception){
                WelderexLogApi.exception(TAG,e)
            }finally {
                WelderexAppDBApi.closeCursor(cursor)
            }
            return jsonObject
        }

        /**
         * Applies a JSONObject in the export format inside one transaction. Only JSONException is
         * caught; any other exception reaches the caller after finally runs.
         */
        fun importPlanData(uid:String,serverTag:String,dataJson:JSONObject){
            val STATE_DELETE=3
            val STATE_NORMAL=0
            var db: SQLiteDatabase?=null
            try {
                BaseApplication.getApplication2()
                db= AppDBApi.getDatabase(true)
                db?.beginTransaction()
                val iterator=dataJson.keys()
                var key:String
                var value:String?
                var splitKeys:List<String>
                var modifyTime:String
                while (iterator.hasNext()){
                    key=iterator.next() as String
                    value=dataJson.getString(key)

                    // Empty keys and empty values are skipped.
                    if( key.isEmpty()||value.isNullOrEmpty()){
                        continue
                    }

                    if(key=="_ver"){
                        val version=SyncVersion()
                        // Stores the text after the first "|". With no "|", indexOf gives -1, so
                        // the whole value is stored.
                        version.version=value.substring(value.indexOf("|")+1)
                        version.serverTag=serverTag
                        version.modify_date=WelderexAppEnvApi.getTs()
                        version.uid=uid
                        DaoSyncDataVersionImpl.saveSyncVersion(version)
                        continue
                    }
                    if(key.startsWith("word_review_plan_")){
                        // A value ending in "|" deletes the plan for that source.
                        if(value.endsWith("|")){
                            //delete review plan
                            val source=key.replace("word_review_plan_","")
                            db?.execSQL("delete from table_review_plan where uid=? and source=?;",arrayOf(uid,source))
                        }else{
                            // The part after "|" is split on "_", with trailing empty parts
                            // dropped. Two parts give count and order, and three give count, order
                            // and unit, so "200|30_1_3#4#" stores num 30, orders 1, unit "3#4#".
                            // Any other part count stores num 0. With no "_" at all, the whole
                            // part becomes num, with order 502 and unit 1.
                            modifyTime=value.substring(0,value.indexOf("|"))
                            val unit=value.substring(value.indexOf("|")+1)
                            var planCount=unit
                            var planOrder="502"
                            var unitData="1"
                            if(unit.contains("_")){
                                splitKeys=unit.split("_").dropLastWhile { it.isEmpty() }
                                if(splitKeys.size==2){
                                    planCount=splitKeys[0]
                                    planOrder=splitKeys[1]
                                }else if(splitKeys.size==3){
                                    planCount=splitKeys[0]
                                    planOrder=splitKeys[1]
                                    unitData=splitKeys[2]
                                }else{
                                    planCount="0"
                                }
                            }
                            val source=key.replace("word_review_plan_","")

                            db?.execSQL("replace into table_review_plan(uid,source,num,modify_time,orders,unit,state) VALUES(?,?,?,?,?,?,?);",
                                    arrayOf(uid, source,planCount, modifyTime,planOrder,unitData,STATE_NORMAL))
                        }
                    }else{
                        // A learning key must split into exactly three parts (source, uwid and
                        // zero time), so an id containing "_" is skipped.
                        splitKeys=key.split("_")
                        if(splitKeys.size==3){
                            // "200|1" gives modify_time 200 and status 1, while a value ending in
                            // "|" deletes that single row instead.
                            val status=value.substring(value.indexOf("|")+1)
                            val source=splitKeys[0]
                            val uwid=splitKeys[1]
                            val zeroTime=splitKeys[2]

                            if(value.endsWith("|")){
                                db?.execSQL("delete from table_learning_info where uid=? and source=? and zero_time=? and uwid=?;",
                                        arrayOf(uid,source,zeroTime,uwid))
                            }else{
                                modifyTime=value.substring(0,value.indexOf("|"))
                                db?.execSQL("replace into table_learning_info(uid,source,zero_time,uwid,status,modify_time,state) values (?,?,?,?,?,?,?);",
                                        arrayOf(uid, source,zeroTime, uwid, status,modifyTime,STATE_NORMAL))
                            }
                        }
                    }

                }
                // The cleanup runs after all keys. Local rows that deleteLearningInfo marked state
                // 3 are removed, and the rest, including rows just written, end in state 0.
                db?.execSQL("delete from table_learning_info where uid=? and state=?;",arrayOf(uid,STATE_DELETE))
                db?.execSQL("update table_learning_info set state=? where uid=? and state!=?;",arrayOf(STATE_NORMAL,uid,STATE_NORMAL))

                db?.execSQL("delete from table_review_plan where uid=? and state=?;",arrayOf(uid,STATE_DELETE))
                db?.execSQL("update table_review_plan set state=? where uid=? and state!=?;",arrayOf(STATE_NORMAL,uid,STATE_NORMAL))
                // Reached only when every statement succeeded; commitTransaction in finally runs
                // in both cases.
                db?.setTransactionSuccessful()
            }catch (e:JSONException){
                WelderexLogApi.exception(TAG,e)
            }finally {
                WelderexAppDBApi.commitTransaction(db)
            }
        }

        @Synchronized
        fun deleteLearningInfo(uid:String,source:String,realDelete:Boolean){
            try {
                BaseApplication.getApplication2()
                val db= AppDBApi.getDatabase(true)
                // realDelete removes the rows at once. Otherwise they are marked state 3:
                // exportPlanData sends them as "modify_time|" deletes, and importPlanData removes
                // them during its cleanup.
                if(realDelete){
                    db?.execSQL("delete from table_learning_info where uid=? and source=?;",arrayOf(uid,source))
                }else{
                    db?.execSQL("update table_learning_info set state=? where uid=? and source=?;",
                            arrayOf(3,uid,source))
                }
            }catch (e:Exception){
                WelderexLogApi.exception(TAG,e)
            }
        }

        /**
         * Marks whether the familiar-word sync of review plan key has finished for uid.
         */
        fun setSyncState(uid: String, key: String, synced: Boolean) {
            // The preference key combines uid and key, so uid u1 with key k gives
            // review_plan_sync_state_u1_k.
            DBPreferenceApi.putPreferenceOrEmpty(synced, "review_plan_sync_state_${uid}_$key")
        }

        /**
         * Appends each non-empty entry followed by "#", so ["a","","b"] gives "a#b#" and an empty
         * list gives "". splitUnits reverses this.
         */
        fun joinTags(mData: List<String>): String {
            var name=""
            if(mData.size>0){
                val sb = StringBuilder()
                mData.forEach {
                    if(!TextUtils.isEmpty(it)){
                        sb.append(it).append("#")
                    }
                }
                name=sb.toString()
            }

            return name
        }

        /**
         * A string containing "#" is split and its empty pieces dropped, so "a#b#" gives [a, b].
         * Any other string, including "", comes back as a one-element list holding it unchanged.
         */
        fun splitUnits(data: String): java.util.ArrayList<String> {
            val mData = java.util.ArrayList<String>()
            if (!TextUtils.isEmpty(data)) {
                if (data.contains("#")) {
                    val tempData = java.util.ArrayList<String>()
                    val split = data.split("#")
                    split.forEach {
                        if (it.length > 0) {
                            tempData.add(it)
                        }
                    }
                    mData.addAll(tempData)
                    return mData
                }
            }
            mData.add(data)
            return mData
        }


    }
}
