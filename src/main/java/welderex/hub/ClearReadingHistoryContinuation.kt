/*
 * Deletes the reading-history rows for the logged-in uid and the view model's selectedId, then
 * runs the callback. The delete runs while holding the AppLogTags lock, and any exception is
 * logged and swallowed.
 */
package welderex.hub

import cn.telleto.android.digitize.app.BaseApplication
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.log.api.WelderexLogApi
import org.sqlite.database.sqlite.SQLiteDatabase

class ClearReadingHistoryContinuation(private val viewModel: ReadMaterialViewModel, private val callback: () -> Unit) {
    suspend fun run() {
        viewModel.selectedId?.let {
            val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
            synchronized(AppLogTags) {
                try {
                    val SQL_DELETEH = "DELETE FROM table_reading_history where uid=? and source=?;"
                    val database: SQLiteDatabase? = BaseApplication.getInstance().openDatabase(true)
                    database?.execSQL(
                        SQL_DELETEH,
                        arrayOf(uid, it)
                    )
                } catch (e: Exception) {
                    WelderexLogApi.exception(AppLogTags.getTag(), e)
                }
            }
        }
        // Runs even when selectedId is null, the database is unavailable or the delete failed.
        callback.invoke()
    }
}
