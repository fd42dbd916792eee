/*
 * Records a dictation star score for the current user in table_star_statement. The synchronized
 * writer opens the app database for writing and uses "replace into", so a row that conflicts on a
 * unique constraint is replaced rather than added again. Failures are logged rather than thrown.
 */
package welderex.hub

import cn.telleto.android.digitize.app.BaseApplication
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.log.api.WelderexLogApi
import org.sqlite.database.sqlite.SQLiteDatabase

class DictationStarStore {

    companion object StarWriter {
        val tagHolder = lazy { DictationStarStore::class.java.simpleName }

        fun getTag(): String = tagHolder.value

        /**
         * Synchronized on the companion, so concurrent writes run one at a time.
         */
        @Synchronized
        fun addDictationStar2(score: Int, module: String, dtype: String, key: String) {
            WelderexLogApi.nLog("${getTag()} addDictationStar() uid: ${WelderexAppAccountApi.getCurrentLoginUserUid()} dtype = $dtype starCount = $score key = $key")
            try {

                    // If openDatabase returns null, the write is skipped without any log.
                    val database: SQLiteDatabase? = BaseApplication.getInstance().openDatabase(true)
                    // state is fixed at 1 and modify_time is the system time divided by 1000, so
                    // 12345 stores 12.
                    database?.execSQL(
                        "replace into table_star_statement (uid,key,module,dtype,score,state,modify_time) VALUES(?,?,?,?,?,?,?);",
                        arrayOf<Any>(
                            WelderexAppAccountApi.getCurrentLoginUserUid(),
                            key,
                            module,
                            dtype,
                            score,
                            1,
                            WelderexAppEnvApi.getSystemTime() / 1000
                        )
                    )


            } catch (e: Exception) {
                // Exceptions are swallowed, so callers cannot tell whether the row was written.
                WelderexLogApi.exception(getTag(), e)
            }
        }

    }

}
