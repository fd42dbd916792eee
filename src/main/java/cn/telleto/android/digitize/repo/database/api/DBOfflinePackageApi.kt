/*
 * Reads and writes the localver column of table_offline_package_info rows keyed by id and package
 * name, and checks whether a package file exists in app storage. syncLocalVer copies a row's ver
 * into localver, clearLocalVer blanks it, and getLocalVer reads it back. The two writers hold a
 * lock on the DaoOfflinePackageInfoImpl object so their updates don't interleave, while the reader
 * takes no lock. Every database method logs any exception under DaoOfflinePackageInfoImpl.TAG and
 * swallows it. hasPackageFile chooses a storage folder from the file's extension.
 */
package cn.telleto.android.digitize.repo.database.api

import android.database.Cursor
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.repo.database.impl.DaoOfflinePackageInfoImpl
import cn.telleto.android.digitize.repo.io.FileStorageApi
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.repo.db.api.AppDBApi
import com.welderex.log.api.WelderexLogApi
import welderex.callback.ComposeHelpers
import java.io.File

/**
 * 缓存包的SQL操作
 *
 */
@Suppress("unused")
class DBOfflinePackageApi {

    companion object {

        /**
         * Returns early without touching the database if either key is null. localver is set to
         * the empty string rather than NULL, so after this call getLocalVer returns "" for the
         * row, not null.
         */
        fun clearLocalVer(id: String?, name: String?) {
            if (name == null || id == null) {
                return
            }
            synchronized(DaoOfflinePackageInfoImpl) {
                try {
                    val application = BaseApplication.application
                    val db = AppDBApi.getDatabase(true)
                    // The safe call skips the update silently when no database handle is returned.
                    db?.execSQL(
                            "update table_offline_package_info set localver=? where id=? and packagename=?;",
                            arrayOf("", id, name)
                    )
                } catch (ex: Exception) {
                    WelderexLogApi.exception(DaoOfflinePackageInfoImpl.TAG, ex)
                }
            }
        }

        /**
         * Returns the localver of the first row matching id and package name. It returns null when
         * nothing matches or when any exception occurs, such as a failed column lookup. The
         * finally block closes the cursor on every path.
         */
        fun getLocalVer(id: String?, name: String?): String? {
            // with() only sets the receiver and takes no lock, unlike the writer methods in this
            // class.
            return with(DaoOfflinePackageInfoImpl) {
                var c: Cursor? = null
                try {
                    val application = BaseApplication.application
                    val db = AppDBApi.getDatabase(false)
                    c = db?.rawQuery("select * from table_offline_package_info where id=? and packagename=?;", arrayOf(id, name))
                    if ((c != null) && (c.count > 0) && c.moveToFirst()) {
                        return@with c.getString(c.getColumnIndex("localver"))
                    }
                } catch (ex: Exception) {
                    WelderexLogApi.exception(DaoOfflinePackageInfoImpl.TAG, ex)
                } finally {
                    WelderexAppDBApi.closeCursor(c)
                }
                return@with null
            }
        }

        /**
         * Names ending in ".adgz" are looked up under the "data/" storage folder and all others
         * under "cache/". For example, "a.adgz" resolves to data/a.adgz and "a.zip" to
         * cache/a.zip.
         */
        fun hasPackageFile(name: String): Boolean {
            if (name.endsWith(".adgz")) {
                val dataFolder = ComposeHelpers.getStoragePath(BaseApplication, "data/")
                return FileStorageApi.exists2(File(dataFolder, name).absolutePath)
            } else {
                val dataFolder = ComposeHelpers.getStoragePath(BaseApplication, "cache/")
                return FileStorageApi.exists2(File(dataFolder, name).absolutePath)
            }
        }

        /**
         * Copies the matching row's ver into its localver. If no row matches, or ver is null or
         * empty, nothing is written.
         */
        fun syncLocalVer(id: String, name: String) {
            // The lock covers both the read and the update, so clearLocalVer cannot change the row
            // between them.
            synchronized(DaoOfflinePackageInfoImpl) {
                val application = BaseApplication.application
                val db = AppDBApi.getDatabase(true)
                var c: Cursor? = null
                try {
                    c = db?.rawQuery(
                            "select * from table_offline_package_info where id=? and packagename=?;",
                            arrayOf(id, name)
                    )
                    if ((c != null) && (c.count > 0) && c.moveToFirst()) {
                        val ver = c.getString(c.getColumnIndex("ver"))
                        if ((ver != null) && ver.isNotEmpty()) {
                            db?.execSQL(
                                    "update table_offline_package_info set localver=? where id=? and packagename=?;",
                                    arrayOf(ver, id, name)
                            )
                        }
                    }
                } catch (ex: Exception) {
                    WelderexLogApi.exception(DaoOfflinePackageInfoImpl.TAG, ex)
                } finally {
                    // The cursor stays open until after the update and is closed here, whether or
                    // not the update succeeded.
                    WelderexAppDBApi.closeCursor(c)
                }
            }
        }

    }

}
