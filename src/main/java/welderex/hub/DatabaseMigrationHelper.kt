/*
 * Adds a column by running a caller-supplied statement only when the table exists and lacks that
 * column, so repeating a migration does not fail on a duplicate column. Failures are logged under
 * a lazily built class-name tag instead of propagating.
 */
package welderex.hub

import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.log.api.WelderexLogApi
import org.sqlite.database.sqlite.SQLiteDatabase

object DatabaseMigrationHelper {
    private val logTag by lazy(PublicationSyncTagProvider)

    private object PublicationSyncTagProvider : () -> String {
        override fun invoke(): String {
            return DatabaseMigrationHelper::class.java.simpleName
        }
    }

    object ColumnAdder {
        @JvmStatic
        fun doAddColumn(
            database: SQLiteDatabase?, tableName: String?, columnName: String?,
            sql: String?
        ) {
            // A null database makes the call a no-op.
            if (database != null) {
                try {
                    // Empty names or SQL skip the work. A null one throws at !!, and the catch
                    // below logs it. The && chain stops at the first empty value, before the later
                    // !! checks run.
                    if (tableName!!.length != 0 && columnName!!.length != 0
                        && sql!!.length != 0
                    ) {
                        if (WelderexAppDBApi.isTableExist(
                                database, tableName
                            ) && !WelderexAppDBApi.isFieldExist(
                                database,
                                tableName,
                                columnName
                            )
                        ) {
                            database.execSQL(sql)
                        }

                    }
                } catch (e: Exception) {
                    WelderexLogApi.exception(logTag, e)
                }
            }

        }
    }


}
