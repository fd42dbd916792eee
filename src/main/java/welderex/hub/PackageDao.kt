/*
 * Stores and reads download package records in three tables that share a package name and package
 * type: the package row, its slice rows and its server URL rows. Every write method takes the
 * DbLock.accessor monitor and runs in a transaction, while the read methods take no lock. The
 * object also holds an Intent validity check. As a ResultCallback2, onResult reads characters from
 * an EncodingContext and maps them to 6-bit values, then unpackChunk packs each group of four into
 * three characters.
 */
package welderex.hub

import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.text.TextUtils
import android.util.Log
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.pojo.PackageInfo
import cn.telleto.android.digitize.pojo.ServerInfo
import cn.telleto.android.digitize.pojo.SliceInfo
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.log.api.WelderexLogApi
import com.huawei.secure.android.common.intent.SafeIntent
import org.sqlite.database.sqlite.SQLiteDatabase

object PackageDao : ResultCallback2{

    /**
     * Removes a package from all three tables in one transaction. A null name returns before the
     * lock is taken, while an empty name or a negative type returns inside it.
     */
    fun deletePackage(type: Int, packageName: String?) {
        if(packageName == null){
            return
        }
        synchronized(DbLock.accessor) {
            if (packageName.isEmpty() || type < 0) {
                return
            }
            var db: SQLiteDatabase? = null
            try {
                BaseApplication.getInstance()
                db = BaseApplication.openDatabase(true)
                // The three deletes share one transaction, and it is marked successful only after
                // all of them run without throwing. An exception skips that mark and is logged.
                db?.beginTransaction()
                db?.execSQL("delete from table_package_info where package_name=? and package_type=?"
                        , arrayOf<Any>(packageName, type.toString() + ""))
                db?.execSQL("delete from table_download_info_slice where slice_package=? and package_type=?"
                        , arrayOf<Any>(packageName, type.toString() + ""))
                db?.execSQL("delete from table_server_info where server_pack=? and package_type=?"
                        , arrayOf<Any>(packageName, type.toString() + ""))
                db?.setTransactionSuccessful()
            } catch (e: Exception) {
                WelderexLogApi.exception(DbLock.accessor.tag, e)
            } finally {
                // Runs on every path, including after an exception and when openDatabase returned
                // null.
                WelderexAppDBApi.commitTransaction(db)
            }
        }
    }

    // Packs up to four 6-bit values into up to three characters
    fun unpackChunk(sb: StringBuilder): String {
        val N = sb.length - 0
        if (N == 0) {
            throw IllegalStateException("StringBuilder must not be empty")
        }
        // Four 6-bit values fill a 24-bit integer, and missing positions count as 0. For example,
        // codes 1, 2, 3 and 4 give (1 shl 18) + (2 shl 12) + (3 shl 6) + 4 = 270532.
        val outInt = (sb[0].code shl 18) +
                ((if (N < 2) 0 else sb[1].code) shl 12) +
                ((if (N < 3) 0 else sb[2].code) shl 6) +  (if (N < 4) 0 else sb[3].code)
        // Splits the 24 bits into three bytes from high to low. For 270532 this gives 4, 32 and
        // 196.
        val outChar0 = ((outInt shr 16) and 0xFF).toChar()
        val outChar1 = ((outInt shr  8) and 0xFF).toChar()
        val outChar2 = ((outInt       ) and 0xFF).toChar()
        val result = StringBuilder(3)
        result.append(outChar0)
        // The output length follows the input length. One value gives one character, two give two,
        // and three or four give three.
        if (N >= 2) result.append(outChar1)
        if (N >= 3) result.append(outChar2)
        return result.toString()
    }

    /**
     * Returns null for a null or empty name, a negative type, no matching row, a row that fails
     * check(), or any exception. The cursor is closed on every path.
     */
    fun queryPackage(type: Int, packageName: String?): PackageInfo? {
        if(packageName == null){
            return null
        }
        var cursor: Cursor? = null
        var result: PackageInfo? = null
        if (packageName.isEmpty() || type < 0) {
            return result
        }
        try {
            BaseApplication.getInstance()
            val db = BaseApplication.openDatabase(false)
            cursor = db?.rawQuery(
                    "select * from table_package_info where package_name = ? and package_type = ?",
                    arrayOf(packageName, "$type"))
            if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                cursor!!.moveToFirst()
                val packageInfo = PackageInfo()
                // Columns are read by position from "select *", so these indexes depend on the
                // column order of table_package_info.
                packageInfo.setPackage_id(cursor!!.getInt(0))
                packageInfo.setPackage_name(cursor!!.getString(1))
                packageInfo.setDownload_type(cursor!!.getInt(2))
                packageInfo.setPackage_extension(cursor!!.getString(3))
                packageInfo.setPackage_size(cursor!!.getLong(4))
                packageInfo.setTemppath(cursor!!.getString(5))
                packageInfo.setDurl(cursor!!.getString(6))
                packageInfo.setDsd_url(cursor!!.getString(7))
                packageInfo.setPackage_md5(cursor!!.getString(8))
                packageInfo.setPackage_crc(cursor!!.getString(9))
                packageInfo.setPackage_type(cursor!!.getInt(10))
                if(packageInfo.check()){
                    result = packageInfo
                }
            }
        } catch (e: Exception) {
            WelderexLogApi.exception(DbLock.accessor.tag, e)
        } finally {
            WelderexAppDBApi.closeCursor(cursor)
        }
        return result
    }

    /**
     * Sums slice_size over this package's slices whose slice_stat is 1. For example, two such
     * slices of 100 and 250 give 350. A null or empty name, a negative type or an exception gives
     * 0.
     */
    fun sumSliceSize(type: Int, packageName: String?): Long {
        if(packageName == null){
            return 0L
        }
        var results: Long = 0L
        if (packageName.isEmpty() || type < 0) {
            return results
        }
        var cursor: Cursor? = null
        try {
            BaseApplication.getInstance()
            val db = BaseApplication.openDatabase(false)
            db?.let {
                cursor = db.rawQuery(
                        "select sum(slice_size) from table_download_info_slice " +
                                "where slice_package=? and slice_stat=? and package_type=?",
                        arrayOf(packageName, "1", "$type")
                )
            }
            if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                cursor!!.moveToFirst()
                val size: Long = cursor!!.getLong(0)
                // Negative totals are clamped to 0.
                results = Math.max(size, 0)
            }
        } catch (e: Exception) {
            WelderexLogApi.exception(DbLock.accessor.tag, e)
        } finally {
            WelderexAppDBApi.closeCursor(cursor)
        }
        return results
    }

    /**
     * Returns true for a null Intent. A SafeIntent gives the result of its b(). Any other Intent
     * is true only if reading an extra throws.
     */
    fun isIntentBomb(intent: Intent?): Boolean {
        var isBomb: Boolean
        if (intent == null) {
            LogUtils.d("IntentUtils", "intent is null")
            isBomb = true
        } else if (intent is SafeIntent) {
            if (!TextUtils.isEmpty("safe intent")) {
                Log.i(LogUtils.buildTag("IntentUtils"), LogUtils.buildMessage("safe intent", false))
            }
            isBomb = intent.b()
        } else {
            isBomb = false
            // Reading any extra makes the Intent unpack its extras, so a failure there shows up as
            // an exception.
            try {
                intent.getStringExtra("ANYTHING") //尝试获取一个不存在的key 的string类型值
            } catch (e: Exception) {
                isBomb = true
            }
        }
        if (isBomb) {
            LogUtils.d("IntentUtils", "hasIntentBomb")
        }
        return isBomb
    }

    /**
     * Inserts the package row, one row per slice and one row per server in a single transaction.
     * It returns false at once if either list is null.
     */
    fun insertPackage(packageInfo: PackageInfo, sliceList: ArrayList<SliceInfo>?, serverList: List<ServerInfo>?): Boolean {
        synchronized(DbLock.accessor) {
            if (sliceList == null || serverList == null) {
                return false
            }
            var db: SQLiteDatabase? = null
            try {
                BaseApplication.getInstance()
                db = BaseApplication.openDatabase(true)
                db?.beginTransaction()
                db?.execSQL("insert into table_package_info(package_name,download_type,package_extension,"
                        + "package_size,temppath,durl,dsd_url,package_md5,package_crc,package_type) values (?,?,?,?,?,?,?,?,?,?)",
                        arrayOf<Any?>(packageInfo.getPackage_name(),
                                packageInfo.getDownload_type(),
                                packageInfo.getPackage_extension(),
                                packageInfo.getPackage_size(),
                                packageInfo.getTemppath(),
                                packageInfo.getDurl(),
                                packageInfo.getDsd_url(),
                                packageInfo.getPackage_md5(),
                                packageInfo.getPackage_crc(),
                                packageInfo.getPackage_type()))

                var size = sliceList.size
                // Slice and server rows are stored with the package_type of packageInfo, not a
                // type taken from the slice or server objects.
                for (i in 0 until size) {
                    val slice = sliceList[i]
                    db?.execSQL("insert into table_download_info_slice(slice_package,slice_name,slice_crc,"
                            + "slice_md5,slice_size,slice_complete_size,slice_ppos,slice_pos,slice_stat,package_type)"
                            + " values (?,?,?,?,?,?,?,?,?,?)", arrayOf<Any?>(
                            slice.getPackage_name(),
                            slice.getSlice_name(),
                            slice.getSlice_crc(),
                            slice.getSlice_md5(),
                            slice.getSlice_size(),
                            slice.getSlice_complete_size(),
                            slice.getSlice_ppos(),
                            slice.getSlice_pos(),
                            slice.getSlice_stat(),
                            packageInfo.getPackage_type()))
                }

                size = serverList.size
                for (i in 0 until size) {
                    val server = serverList[i]
                    db?.execSQL("insert into table_server_info(server_pack,server_url,package_type) values (?,?,?)",
                            arrayOf<Any?>(server.getPackage_name(),
                                    server.getServer_url(),
                                    packageInfo.getPackage_type()))
                }
                db?.setTransactionSuccessful()
                // Returning here still runs the finally block below. An exception skips this
                // return, so the method returns false.
                return true
            } catch (ex: Exception) {
                WelderexLogApi.exception(DbLock.accessor.tag, ex)
            } finally {
                WelderexAppDBApi.commitTransaction(db)
            }
            return false
        }
    }

    /**
     * Writes the given ContentValues to the matching slice rows. A null name returns false before
     * the lock is taken, while an empty name or a negative type returns false inside it.
     */
    fun updateSlice(packageName: String?, sliceName: String?, contentValues: ContentValues?, type: Int): Boolean {
        if(packageName == null || sliceName == null){
            return false
        }
        synchronized(DbLock.accessor) {
            if (packageName.isEmpty() || sliceName.isEmpty() || type < 0) {
                return false
            }
            try {
                BaseApplication.getInstance()
                val db = BaseApplication.openDatabase(true)
                db?.update("table_download_info_slice", contentValues,
                        "slice_package = ? and package_type = ? and slice_name = ?",
                        arrayOf(sliceName, type.toString() + "", packageName))
                // True means only that update did not throw. It does not show that any row
                // matched.
                return true
            } catch (e: Exception) {
                WelderexLogApi.exception(DbLock.accessor.tag, e)
            }
            return false
        }
    }

    /**
     * Reads input characters and maps each to a 6-bit value, then writes every full group of four
     * as three packed characters to output. After the loop it appends the end marker and flushes
     * what is left, and state is reset to 0 on every exit.
     */
    override fun onResult(encodingContext: EncodingContext){
        val buffer = StringBuilder()
        val value = encodingContext.text
        val out = encodingContext.output
        while (encodingContext.hasMore()) {
            var c = encodingContext.nextChar()
            // Codes 32 to 63 keep their value and 64 to 94 have 64 subtracted. For example, '?'
            // (63) stays 63, '@' (64) becomes 0 and 'A' (65) becomes 1. Any other code goes to
            // ViewUtils2.throwIllegalCharacter.
            if (c >= 32 && c <= 63) {
                buffer.append(c.toChar())
            } else if (c >= 64 && c <= 94) {
                c -= 64
                buffer.append(c.toChar())
            } else {
                ViewUtils2.throwIllegalCharacter(c.toChar())
            }
            encodingContext.index++
            if (buffer.length < 4) {
                continue
            }
            out.append(unpackChunk(buffer))
            buffer.delete(0, 4)
            // After each full group, the loop stops and resets state when
            // ViewUtils2.chooseEncodingMode no longer returns 4 for the current index.
            if (ViewUtils2.chooseEncodingMode(encodingContext.index, 4, value) != 4) {
                encodingContext.state = 0
                break
            }
        }
        // end-of-data marker
        buffer.append('\u001f')
        try {
            // The loop flushes at four values, so at most three remain, and the buffer now holds
            // one to four values including the marker.
            val buffer_size = buffer.length
            if (buffer_size == 0) {
                return
            } else if (buffer_size == 1) {
                encodingContext.setPosition(encodingContext.position())
                val pad_chars = (encodingContext.pending!!.limit - encodingContext.position())
                if (value.length - encodingContext.offset - encodingContext.index <= pad_chars && pad_chars <= 2) {
                    return
                }
            }
            if (buffer_size > 4) {
                throw IllegalStateException("Count must not exceed 4")
            }
            // pad_chars counts the data values before the marker. For example, "AB" plus the
            // marker gives 2, and unpackChunk turns those three values into three characters.
            val pad_chars = buffer_size - 1
            val last = unpackChunk(buffer)
            // The flush starts out as failed only when the input is used up and at most two data
            // values were buffered. Three data values never fail.
            var fail = !encodingContext.hasMore() && pad_chars <= 2
            if (pad_chars <= 2) {
                encodingContext.setPosition(encodingContext.position() + pad_chars)
                // After moving past pad_chars, the flush succeeds if at least three positions of
                // room remain in pending. Position then also moves past the packed characters.
                if (encodingContext.pending!!.limit - encodingContext.position() >= 3) {
                    encodingContext.setPosition(encodingContext.position() + last.length)
                    fail = false
                }
            }
            // On failure nothing is written, pending is cleared and index moves back by pad_chars.
            if (fail) {
                encodingContext.pending = null
                encodingContext.index -= pad_chars
            } else {
                out.append(last)
            }
        } finally {
            encodingContext.state = 0
        }
    }
}
