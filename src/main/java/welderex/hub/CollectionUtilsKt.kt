/*
 * Holds shared helpers for dp-to-pixel conversion and for a paged query of the logged-in user's
 * distinct history word ids. It also has two toArray versions that copy a collection into an
 * array. Both copies cope with a size that differs from what iteration yields: they trim when
 * there are fewer elements and grow when there are more.
 */
package welderex.hub

import android.content.Context
import android.database.Cursor
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.repo.database.impl.DaoSearchHistoryImpl
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.log.api.WelderexLogApi
import org.sqlite.database.sqlite.SQLiteDatabase

@JvmField
val EMPTY_ARRAY = arrayOfNulls<Any>(0)
/**
 * Rounds to the nearest pixel by adding 0.5 before truncating. For example, 10 dp at density 2.75
 * gives 27.5 + 0.5, which becomes 28.
 */
fun Context.dpToPx(dp: Float): Int {
    val density: Float = resources.displayMetrics.density
    return (dp * density + 0.5f).toInt()
}



/**
 * Returns uwid values for the current user, newest modify_time first, paged by amountToLoad and
 * startIndex. Rows whose state equals "3" are left out. A non-empty tag adds a gtype filter and
 * passes the ids through checkUwidWithDtype. Any exception is logged and yields an empty list.
 */
fun queryRecentWordUids(startIndex: Int, amountToLoad: Int, tag: String?) : ArrayList<String> {
    val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
    val list = ArrayList<String>()
    var cursor: Cursor? = null
    try {
        // When openDatabase returns null, no query runs and cursor stays null.
        val db: SQLiteDatabase? = BaseApplication.instance.openDatabase(false)
        val sql: String
        sql = if (tag.isNullOrEmpty()) {
            "select distinct uwid from table_history where uid=? and state!=? order by modify_time DESC limit ? offset ?"
        } else {
            "select distinct uwid from table_history where uid=? and state!=? and gtype=? order by modify_time DESC limit ? offset ?"
        }

        db?.let {
            cursor =
                it.rawQuery(
                    sql,
                    if (tag.isNullOrEmpty()) {
                        // Argument order must match the placeholders: uid, state, limit, offset.
                        // In the tagged branch the gtype value sits between state and limit.
                        arrayOf<String>(
                            uid,  //uid
                            "3",
                            amountToLoad.toString(),  //limit
                            startIndex.toString(),
                        ) //offset
                    } else {
                        arrayOf<String>(
                            uid,  //uid
                            "3",
                            "10010",
                            amountToLoad.toString(),  //limit
                            startIndex.toString(),
                        ) //offset
                    })
        }
        val unqueryList: MutableList<String> = ArrayList()
        if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
            cursor!!.moveToFirst()
            while (!cursor!!.isAfterLast) {
                //获取uwid
                val uwid = cursor!!.getString(0)
                // Empty ids are dropped, so the list can be shorter than amountToLoad even when
                // rows came back.
                if (uwid.isNotEmpty()) {
                    unqueryList.add(uwid)
                }
                cursor!!.moveToNext()
            }
        }
        if (tag.isNullOrEmpty()) {
            list.addAll(unqueryList)
        } else {
            list.addAll(WordBookRepository.Queries.checkUwidWithDtype(tag, unqueryList))
        }
    } catch (e: java.lang.Exception) {
        WelderexLogApi.exception(DaoSearchHistoryImpl.tag, e)
        // Clearing ensures that ids gathered before a failure are never returned.
        list.clear()
    } finally {
        // Runs after both success and failure, so the cursor is released either way.
        WelderexAppDBApi.closeCursor(cursor)
    }
    return list

}

/**
 * Always returns a new Object-typed array, or the shared EMPTY_ARRAY when there is nothing to
 * copy. It is sized first from size and then corrected to match the number of elements actually
 * iterated.
 */
@JvmName("toArray")
fun <T> Collection<T>.toArray(): Array<Any?> {
    val thisSize: Int = size
    if (thisSize == 0) {
        return EMPTY_ARRAY
    }
    val iterator = iterator()
    if (!iterator.hasNext()) {
        return EMPTY_ARRAY
    }
    var result = arrayOfNulls<Any>(thisSize)
    var i = 0
    while (true) {
        result[i++] = iterator.next()
        if (i >= result.size) {
            if (!iterator.hasNext()) {
                return result
            }
            // the collection holds more elements than its size reported: grow by half
            var newSize = (i * 3 + 1) ushr 1
            // For very large i, the multiplication overflows and newSize no longer exceeds i. The
            // size is then capped at 2147483645, and OutOfMemoryError is thrown if i is already
            // there.
            if (newSize <= i) {
                newSize = 2147483645
                if (i >= 2147483645) {
                    throw OutOfMemoryError()
                }
            }
            result = result.copyOf(newSize)
        } else if (!iterator.hasNext()) {
            // Example: if size reports 5 but only 3 elements arrive, a 3-slot copy is returned.
            return result.copyOf(i)
        }
    }
}



/**
 * Fills the caller's array when size fits in it; otherwise it fills a new array sized to size. A
 * null array throws NullPointerException. When the collection is empty, slot 0 is set to null if
 * the array has one, and the same array is returned.
 */
@JvmName("toArray")
fun <T> Collection<T>.toArray(array: Array<Any?>?): Array<Any?> {
    if (array == null) throw NullPointerException()
    val thisSize: Int = size
    if (thisSize == 0) {
        if (array.isNotEmpty()) {
            array[0] = null
        }
        return array
    }
    val iterator = iterator()
    if (!iterator.hasNext()) {
        if (array.isNotEmpty()) {
            array[0] = null
        }
        return array
    }
    @Suppress("UNCHECKED_CAST")
    var result: Array<Any?> = if (thisSize <= array.size) {
        array
    } else {
        // Creating the array reflectively keeps the caller's runtime element type, so a String
        // array stays a String array.
        java.lang.reflect.Array.newInstance(array.javaClass.componentType, thisSize) as Array<Any?>
    }
    var i = 0
    while (true) {
        result[i++] = iterator.next()
        if (i >= result.size) {
            if (!iterator.hasNext()) {
                return result
            }
            // the collection holds more elements than its size reported: grow by half
            var newSize = (i * 3 + 1) ushr 1
            if (newSize <= i) {
                newSize = 2147483645
                if (i >= 2147483645) {
                    throw OutOfMemoryError()
                }
            }
            // After growing, result is a fresh copy and no longer the caller's array.
            result = result.copyOf(newSize)
        } else if (!iterator.hasNext()) {
            // Example: copying 2 elements into a 5-slot array sets slot 2 to null and leaves slots
            // 3 and 4 untouched.
            if (result === array) {
                // mark the end of the elements inside the caller's array
                array[i] = null
                return array
            }
            return result.copyOf(i)
        }
    }
}
