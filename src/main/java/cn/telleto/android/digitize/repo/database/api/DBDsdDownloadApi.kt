/*
 * Records download package metadata in table_package_info and tracks its slices in
 * table_download_info_slice, both keyed by package name together with package type. Every method
 * rejects a null or empty name, and all but insertPackageInfo also reject a negative type. Writers
 * and the delete share the DaoDownLoadImpl lock, while the two queries run unlocked. deletePackage
 * removes a package's rows from three tables in one transaction.
 */
package cn.telleto.android.digitize.repo.database.api

import android.content.ContentValues
import android.database.Cursor
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.pojo.PackageInfo
import cn.telleto.android.digitize.repo.database.impl.DaoDownLoadImpl
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.repo.db.api.AppDBApi
import com.welderex.log.api.WelderexLogApi
import org.sqlite.database.sqlite.SQLiteDatabase

class DBDsdDownloadApi {

    companion object {

        /**
         * Inserts a new row instead of replacing one, so any uniqueness depends on the table's
         * constraints. It returns false only when the insert throws.
         */
        fun insertPackageInfo(info: PackageInfo): Boolean {
            synchronized(DaoDownLoadImpl) {
                try {
                    BaseApplication.application
                    val dbDownLoadHelper = AppDBApi.getDatabase(true)
                    dbDownLoadHelper?.execSQL(
                        "insert into table_package_info (package_name,download_type,package_extension,package_size,temppath,durl,dsd_url,package_md5,package_crc,package_type) values (?,?,?,?,?,?,?,?,?,?)",
                        arrayOf(
                            info.package_name,
                            info.download_type,
                            info.package_extension,
                            info.package_size,
                            info.temppath,
                            info.durl,
                            info.dsd_url,
                            info.package_md5,
                            info.package_crc,
                            info.package_type
                        )
                    )
                } catch (e: Exception) {
                    WelderexLogApi.exception(DaoDownLoadImpl.TAG, e)
                    return false
                }
            }
            return true
        }

        /**
         * Returns null for a null or empty name, a negative type, no match, a failed query, or a
         * built record that fails check().
         */
        fun queryPackageInfo(packageType: Int, packageName: String?): PackageInfo? {
            if (packageName == null || packageName.isEmpty() || packageType < 0) {
                return null
            }
            DaoDownLoadImpl
            var cursor: Cursor? = null
            var packageInfo: PackageInfo? = null
            try {
                BaseApplication.application
                val db = AppDBApi.getDatabase(false)
                // select * is read by column position below. It assumes package_id comes first,
                // followed by the ten columns in the order insertPackageInfo writes them, so
                // reordering the table's columns would shift every field.
                cursor = db?.rawQuery(
                    "select * from table_package_info where package_name = ? and package_type = ?",
                    arrayOf(packageName, packageType.toString() + "")
                )
                if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                    cursor!!.moveToFirst()
                    val aux = PackageInfo()
                    aux.package_id = cursor.getInt(0)
                    aux.package_name = cursor.getString(1)
                    aux.download_type= cursor.getInt(2)
                    aux.package_extension = cursor.getString(3)
                    aux.package_size = cursor.getLong(4)
                    aux.temppath = cursor.getString(5)
                    aux.durl = cursor.getString(6)
                    aux.dsd_url = cursor.getString(7)
                    aux.package_md5 = cursor.getString(8)
                    aux.package_crc = cursor.getString(9)
                    aux.package_type = cursor.getInt(10)
                    if (aux.check()) {
                        packageInfo = aux
                    }
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(DaoDownLoadImpl.TAG, e)
                return null
            } finally {
                WelderexAppDBApi.closeCursor(cursor)
            }
            return packageInfo
        }

        /**
         * The null check sits outside the lock and the empty-name and type checks sit inside it;
         * each leads to a silent return.
         */
        fun deletePackage(packageType: Int, packageName: String?){
            if(packageName == null){
                return
            }
            synchronized(DaoDownLoadImpl){
                if (packageName.isEmpty() || packageType < 0) {
                    return
                }
                var dbHelper: SQLiteDatabase? = null
                try {
                    BaseApplication.application
                    dbHelper = AppDBApi.getDatabase(true)
                    // All three deletes share one transaction, and setTransactionSuccessful is
                    // reached only when none of them throws. The database is then passed to
                    // commitTransaction in finally, whether or not that mark was set.
                    dbHelper?.beginTransaction()
                    dbHelper?.execSQL(
                        "delete from table_package_info where package_name=? and package_type=?",
                        arrayOf(packageName, packageType.toString() + "")
                    )
                    dbHelper?.execSQL(
                        "delete from table_download_info_slice where slice_package=? and package_type=?",
                        arrayOf(packageName, packageType.toString() + "")
                    )
                    dbHelper?.execSQL(
                        "delete from table_server_info where server_pack=? and package_type=?",
                        arrayOf(packageName, packageType.toString() + "")
                    )
                    dbHelper?.setTransactionSuccessful()
                } catch (e: Exception) {
                    WelderexLogApi.exception(DaoDownLoadImpl.TAG, e)
                } finally {
                    WelderexAppDBApi.commitTransaction(dbHelper)
                }
            }

        }

        /**
         * Sums slice_size over the package's slices whose slice_stat is "1"; for example, slices
         * of 100 and 250 give 350. Bad arguments, no rows, a failure or a negative sum all give 0.
         */
        fun getDownloadedSize(packageType: Int, packageName: String?): Long {
            if (packageName == null || packageName.isEmpty() || packageType < 0) {
                return 0
            }
            DaoDownLoadImpl
            var cursor: Cursor? = null
            try {
                BaseApplication.application
                val db = AppDBApi.getDatabase(false)
                cursor = db?.rawQuery(
                    "select sum(slice_size) from table_download_info_slice where slice_package=? and slice_stat=? and package_type=?",
                    arrayOf(packageName, "1", packageType.toString() + "")
                )
                if (!WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                    return 0
                }
                cursor!!.moveToFirst()
                val size = cursor.getLong(0)
                return if (size >= 0) size else 0
            } catch (e: Exception) {
                WelderexLogApi.exception(DaoDownLoadImpl.TAG, e)
                return 0
            } finally {
                WelderexAppDBApi.closeCursor(cursor)
            }
        }



        /**
         * Updates the slice that matches package, type and name with the given values. The row
         * count from update is not checked, so true means the arguments were valid and nothing
         * threw, not that a row changed.
         */
        fun updateDownloadSlice(
            sliceName: String?,
            slicePackage: String?,
            contentValues: ContentValues,
            packageType: Int
        ): Boolean {
            synchronized(DaoDownLoadImpl) {
                if (sliceName == null || sliceName.isEmpty() || slicePackage == null || slicePackage.isEmpty() || packageType < 0) {
                    return false
                }
                try {
                    BaseApplication.application
                    val dbDownLoadHelper = AppDBApi.getDatabase(true)
                    val where =
                        "slice_package = ? and package_type = ? and slice_name = ?"
                    val args =
                        arrayOf(slicePackage, packageType.toString() + "", sliceName)
                    dbDownLoadHelper?.update(
                        "table_download_info_slice",
                        contentValues,
                        where,
                        args
                    )
                } catch (e: Exception) {
                    WelderexLogApi.exception(DaoDownLoadImpl.TAG, e)
                    return false
                }
            }
            return true
        }
    }
}
