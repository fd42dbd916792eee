/*
 * Stores star scores in table_star_statement and reads them back as a flat JSON map for syncing.
 * addDictationStar2 writes one row for the current login uid with state 1 and a timestamp divided
 * by 1000. getStarStatementSetForSync2 turns each row whose state is not 0 into a
 * "module_dtype_key" entry valued "modifyTime|score_state", then adds a "_ver" entry. Both methods
 * are @Synchronized on the companion object, so a write and a read never overlap.
 */
package cn.telleto.android.digitize.repo.database.impl

import android.database.Cursor
import androidx.compose.runtime.internal.StabilityInferred
import cn.telleto.android.digitize.app.BaseApplication
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.repo.db.api.AppDBApi
import com.welderex.framework.repo.db.impl.AppDaoDataVersionImpl
import com.welderex.log.api.WelderexLogApi
import org.json.JSONObject

@StabilityInferred(parameters = 1)
class DBCommonStarImpl {
       companion object {
        private val TAG: String by lazy {
            "DBCommonStarImpl"
        }

         fun getTag(): String {
             return TAG
         }
        @Synchronized
        fun addDictationStar2(
            starCount: Int,
            module: String,
            dtype: String,
            key: String
        ) {
            WelderexLogApi.nLog(
                "${getTag()} addDictationStar() uid: ${WelderexAppAccountApi.currentLoginUserUid} dtype = $dtype starCount = $starCount key = $key"
            )
            try {
                BaseApplication.application
                // Uses "replace into", so a row that clashes with an existing one on the table's
                // unique constraint replaces it instead of failing.
                AppDBApi.getDatabase(true)?.execSQL(
                    "replace into table_star_statement (uid,key,module,dtype,score,state,modify_time) VALUES(?,?,?,?,?,?,?);",
                    arrayOf(
                        WelderexAppAccountApi.currentLoginUserUid,
                        key,
                        module,
                        dtype,
                        starCount,
                        1,
                        WelderexAppEnvApi.getSystemTime() / 1000,
                    )
                )
            } catch (e: Exception) {
                // The exception is logged and swallowed, so the caller cannot tell whether the
                // star was stored.
                WelderexLogApi.exception(getTag(), e)
            }

        }
           @Synchronized
           fun getStarStatementSetForSync2(module: String, tag: String): JSONObject {
               val data = JSONObject()
               var cursor: Cursor? = null
               try {
                   cursor = BaseApplication.application.getDatabase(false)
                       ?.rawQuery("select * from table_star_statement where uid=? and state!=?;", arrayOf(module, "0"))
                   WelderexAppDBApi.safeQuery(cursor) {
                       it.moveToFirst()
                       while (!it.isAfterLast) {
                           // Underscores in each value become '#', so '_' only separates the three
                           // parts of the JSON key; for example module "m", dtype "read", key
                           // "a_b" gives "m_read_a#b".
                           val key = it.getString(it.getColumnIndex("key"))?.replace("_", "#")
                           val dtype = it.getString(it.getColumnIndex("dtype"))?.replace("_", "#")
                           val module = it.getString(it.getColumnIndex("module"))?.replace("_", "#")
                           val score = it.getString(it.getColumnIndex("score"))?.replace("_", "#")
                           val state = it.getInt(it.getColumnIndex("state"))
                           val modifyTime = it.getLong(it.getColumnIndex("modify_time"))
                           // For example, modify_time 500, score "3" and state 1 give "500|3_1".
                           val dataVersion = "$modifyTime|${score}_$state"
                           data.put("${module}_${dtype}_${key}", dataVersion)
                           it.moveToNext()
                       }
                   }
                   val timeStamp = WelderexAppEnvApi.ts
                   var verData = AppDaoDataVersionImpl.getDataVersionByTag(module, tag)
                   // An empty version, or one that already holds "|", is kept as it is; otherwise
                   // "v7" becomes "<ts>|v7".
                   if (verData.isNullOrEmpty() || verData.contains("|")) {
                   } else {
                       verData = "$timeStamp|$verData"
                   }
                   data.put("_ver", verData)
               } catch (ex: Exception) {
                   WelderexLogApi.exception(getTag(), ex)
               } finally {
                   WelderexAppDBApi.closeCursor(cursor)
               }
               // The whole result is logged at error level on every call, even when it is empty.
               WelderexLogApi.error(getTag(), "getStarStatementSetForSync()-> $data")
               return data
           }

       }
}
