/*
 * Collects shared helpers: an application-context holder, list builders, range-checked binary
 * searches, a popup placement calculator and a per-user key-value store in table_key_value_info.
 * getKeyValue and putKeyValue resolve the logged-in user's uid and delegate to queryKeyValue and
 * writeKeyValue, which open the application database and log failures instead of throwing. Both
 * searches validate their bounds with checkRange before looping.
 */
package welderex.hub

import android.content.Context
import android.database.Cursor
import android.view.View
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.repo.database.impl.DaoKeyValueInfoImpl
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.log.api.WelderexLogApi
import java.util.Collections

object MiscUtils3 {

    /**
     * Stays null until initAppContext first receives a non-null context.
     */
    @JvmField
    var appContext: Context? = null

    @JvmStatic
    fun initAppContext(context: Context?) {
        // The first non-null context wins, and keeping its applicationContext stops the holder
        // from referencing a short-lived Activity.
        if (context != null && appContext == null) {
            appContext = context.applicationContext
        }
    }

    @JvmStatic
    fun arrayListOfValues(vararg values: Any?): ArrayList<Any?> {
        // Empty input gives a new empty ArrayList; otherwise the values are copied in order into a
        // new mutable ArrayList.
        return if (values.isEmpty()) ArrayList() else ArrayList(ArrayValuesCollection(values, true))
    }

    /**
     * Binary search in [fromIndex, toIndex) using [comparison]; returns the matching index
     * or -(insertion point + 1).
     */
    @JvmStatic
    fun binarySearchRange(fromIndex: Int, toIndex: Int, list: List<*>, comparison: (Any?) -> Int): Int {
        // comparison must be negative when the element sorts before the target, zero on a match
        // and positive after it; example: [1, 3, 5] with { (it as Int) - 4 }: mid 1 gives -1 so
        // low becomes 2, mid 2 gives 1 so high becomes 1, and the result is -(2 + 1) = -3, meaning
        // insertion point 2.
        checkRange(list.size, fromIndex, toIndex)
        var low = fromIndex
        var high = toIndex - 1
        while (low <= high) {
            // ushr halves the sum as unsigned, so a low + high above Int.MAX_VALUE still yields
            // the right midpoint.
            val mid = (low + high) ushr 1
            val cmp = comparison(list[mid])
            if (cmp < 0) {
                low = mid + 1
                continue
            }
            // Negative results were handled above, so reaching here with cmp <= 0 means an exact
            // match.
            if (cmp <= 0) {
                return mid
            }
            high = mid - 1
        }
        return -(low + 1)
    }

    @JvmStatic
    fun binarySearch(list: List<*>, comparison: (Any?) -> Int): Int {
        return binarySearchRange(0, list.size, list, comparison)
    }

    /** Binary search for [element] in a list sorted by natural order; returns the index or -(insertion point + 1). */
    @JvmStatic
    fun binarySearchFor(list: List<*>, element: Comparable<*>?): Int {
        // compareValues orders null below any non-null value; a list element that is not
        // Comparable fails the cast with ClassCastException.
        val size = list.size
        checkRange(list.size, 0, size)
        var low = 0
        var high = size - 1
        while (low <= high) {
            val mid = (low + high) ushr 1
            val cmp = compareValues(list[mid] as Comparable<*>?, element)
            if (cmp < 0) {
                low = mid + 1
                continue
            }
            if (cmp <= 0) {
                return mid
            }
            high = mid - 1
        }
        return -(low + 1)
    }

    /** Freezes the builder and returns it as the finished list. */
    @JvmStatic
    fun finishListBuilder(builder: List<*>): GrowableListBuilder<*> {
        // Returns the same instance flagged read-only, not a copy; a builder with a non-null
        // backing is rejected with IllegalStateException, and checkIsMutable runs before the flag
        // is set.
        val listBuilder = builder as GrowableListBuilder<*>
        if (listBuilder.backing != null) {
            throw IllegalStateException()
        }
        listBuilder.checkIsMutable()
        listBuilder.isReadOnly = true
        return listBuilder
    }

    /**
     * Screen position for [view] right-aligned to [anchorView]: below the anchor,
     * or above it when there is not enough room below.
     */
    @JvmStatic
    fun calculatePopupPosition(anchorView: View, view: View): IntArray {
        // Both branches right-align the popup: x = anchorX + anchorWidth - popupWidth; example:
        // anchor y 1800, height 100, screen height 2000 and popup height 250 leave 100 px below,
        // so y = 1800 - 250 = 1550, and anchor x 500, width 200 with popup width 300 give x = 400.
        val position = IntArray(2)
        val anchorLocation = IntArray(2)
        anchorView.getLocationOnScreen(anchorLocation)
        val anchorHeight = anchorView.height
        val anchorWidth = anchorView.width
        val screenHeight = anchorView.context.resources.displayMetrics.heightPixels
        val screenWidth = anchorView.context.resources.displayMetrics.widthPixels
        // Zero specs are UNSPECIFIED, so the view reports its natural size.
        view.measure(0, 0)
        val popupHeight = view.measuredHeight
        val popupWidth = view.measuredWidth
        val anchorTop = anchorLocation[1]
        if (screenHeight - anchorTop - anchorHeight < popupHeight) {
            position[0] = anchorLocation[0] - popupWidth + anchorWidth
            position[1] = anchorTop - popupHeight
        } else {
            position[0] = anchorLocation[0] - popupWidth + anchorWidth
            position[1] = anchorTop + anchorHeight
        }
        return position
    }

    @JvmStatic
    fun lastIndex(list: List<*>): Int {
        // Returns -1 for an empty list.
        return list.size - 1
    }

    @JvmStatic
    fun getKeyValue(domain: String, key: String): String? {
        // Values are scoped to the currently logged-in user's uid.
        val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
        return queryKeyValue(uid, domain, key)
    }

    @JvmStatic
    fun queryKeyValue(uid: String, domain: String, key: String): String? {
        var cursor: Cursor? = null
        return try {
            BaseApplication.getInstance()
            val db = BaseApplication.openDatabase(false)
            // Bound arguments keep uid, domain and key out of the SQL text.
            cursor = db?.rawQuery(
                "select value from table_key_value_info where uid=? and domain=? and key=?;",
                arrayOf(uid, domain, key)
            )
            // Only the first matching row's value column is returned; no row gives null.
            if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                cursor!!.moveToFirst()
                cursor.getString(0)
            } else {
                null
            }
        } catch (e: Exception) {
            // Any exception becomes a null result after logging, and the finally block still
            // closes the cursor.
            WelderexLogApi.exception(DaoKeyValueInfoImpl.tagLazy.value, e)
            null
        } finally {
            WelderexAppDBApi.closeCursor(cursor)
        }
    }

    @JvmStatic
    fun singletonListOf(element: Any?): List<Any?> {
        return Collections.singletonList(element)
    }

    @JvmStatic
    fun listOfElements(vararg elements: Any?): List<Any?> {
        // asList wraps the vararg array without copying, so the list is fixed-size.
        return if (elements.size > 0) elements.asList() else emptyList()
    }

    @JvmStatic
    fun listOfNotNullElement(element: Any?): List<Any?> {
        // A null element gives an empty list, not a list holding null.
        return if (element != null) singletonListOf(element) else emptyList()
    }

    @JvmStatic
    fun arrayListOfElements(vararg elements: Any?): ArrayList<Any?> {
        return if (elements.isEmpty()) ArrayList() else ArrayList(ArrayValuesCollection(elements, true))
    }

    /** Replaces empty and single-element lists with compact read-only forms. */
    @JvmStatic
    fun compactList(list: List<Any?>): List<Any?> {
        // Lists of two or more elements come back as the same instance.
        return when (list.size) {
            0 -> emptyList()
            1 -> singletonListOf(list[0])
            else -> list
        }
    }

    @JvmStatic
    fun checkRange(size: Int, fromIndex: Int, toIndex: Int) {
        // Checks run in this order, so fromIndex 5 and toIndex 2 raise IllegalArgumentException
        // even when size is smaller; equal indices form a valid empty range.
        if (fromIndex > toIndex) {
            throw IllegalArgumentException("fromIndex ($fromIndex) is greater than toIndex ($toIndex).")
        }
        if (fromIndex < 0) {
            throw IndexOutOfBoundsException("fromIndex ($fromIndex) is less than zero.")
        }
        if (toIndex > size) {
            throw IndexOutOfBoundsException("toIndex ($toIndex) is greater than size ($size).")
        }
    }

    @JvmStatic
    fun putKeyValue(domain: String, key: String, value: String) {
        val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
        writeKeyValue(uid, domain, key, value)
    }

    @JvmStatic
    fun writeKeyValue(uid: String, domain: String, key: String, value: String) {
        // Writes are serialized on DaoKeyValueInfoImpl.Companion. replace into overwrites a conflicting
        // row, and failures are logged, not thrown.
        synchronized(DaoKeyValueInfoImpl.Companion) {
            try {
                BaseApplication.getInstance()
                val db = BaseApplication.openDatabase(true)
                // A null database skips the write without an error.
                db?.execSQL(
                    "replace into table_key_value_info(uid,domain,key,value) values (?,?,?,?);",
                    arrayOf<Any>(uid, domain, key, value)
                )
            } catch (e: Exception) {
                WelderexLogApi.exception(DaoKeyValueInfoImpl.tagLazy.value, e)
            }
        }
    }

    /**
     * Always throws; never returns normally.
     */
    @JvmStatic
    fun throwCountOverflow() {
        throw ArithmeticException("Count overflow has happened.")
    }

    @JvmStatic
    fun throwIndexOverflow() {
        throw ArithmeticException("Index overflow has happened.")
    }
}
