/*
 * SQLCipher hook that sets the default KDF iteration count to 4000 before the key is applied;
 * postKey does nothing.
 */
package cn.telleto.android.digitize.upgrade

import net.sqlcipher.database.SQLiteDatabase
import net.sqlcipher.database.SQLiteDatabaseHook

// 数据库升级使用的旧版SQLCipher加密实现参数
internal class DeprecatedSqlcipherHook : SQLiteDatabaseHook {
    override fun postKey(database: SQLiteDatabase) {  }
    override fun preKey(database: SQLiteDatabase) {
        database.execSQL("PRAGMA cipher_default_kdf_iter=4000;")
    }
}
