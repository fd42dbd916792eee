/*
 * Opens FuluContentWebActivity on the list of uwids for one home column item. It fetches today's
 * recommended uwid, reads past study uwids from the database on Dispatchers.IO, merges the two,
 * reverses the list to oldest-first and launches the page positioned on the last entry. When
 * nothing is found, a toast is shown instead. open suspends, so it must be called from a
 * coroutine.
 */
package welderex.hub

import android.content.Intent
import android.database.Cursor
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.fulu.ui.FuluContentWebActivity
import cn.telleto.android.digitize.module.home.ui.HomeColumnFragment
import cn.telleto.android.digitize.pojo.HomeModuleInfo
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.log.api.WelderexLogApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ColumnItemOpener(private val fragment: HomeColumnFragment, private val info: HomeModuleInfo.HomeModuleIntroInfo?) {
    suspend fun open() {
        // May be null or empty; every later step checks for that.
        val todayuwid: String? = fragment.studyViewModel.getTodayRecommendUwid2(info?.dtype, info?.parent, info?.key)
        val lastWeekUwids: ArrayList<String?>? = withContext(Dispatchers.IO) {
            var uwids: ArrayList<String?>? = null
            val dtype = info?.dtype
            // With no dtype the query is skipped and uwids stays null, so only the fallback below
            // can fill it.
            if (dtype != null) {
                // dtype must be numeric text: toInt sits outside the try, so a
                // NumberFormatException leaves open uncaught.
                val type = dtype.toInt()
                // evaluated only, the result is not used
                fragment.homeModelViewModel
                val list = ArrayList<String?>()
                var cursor: Cursor? = null
                try {
                    val db = BaseApplication.getInstance().openDatabase(false)
                    if (db != null) {
                        // Rows come newest first by zero_time, limited to the column type and rows
                        // with a modify_time.
                        cursor = db.rawQuery(
                            "select uwid,zero_time FROM table_daily_words_study_info where type = ? and dtype = ? and modify_time NOT NULL order by zero_time DESC limit 9999;",
                            arrayOf(type.toString(), "10035")
                        )
                    }
                    // A null cursor, when the database did not open, leaves list empty.
                    if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                        cursor!!.moveToFirst()
                        while (!cursor.isAfterLast) {
                            val uwid = cursor.getString(0)
                            val zeroTime = cursor.getLong(1)
                            WelderexLogApi.info(DailyWordsStudyDao.tag, "getLastWeekUwids:uwid:$uwid,zero_time:$zeroTime")
                            list.add(uwid)
                            cursor.moveToNext()
                        }
                    }
                } catch (e: Exception) {
                    WelderexLogApi.exception(DailyWordsStudyDao.tag, e)
                } finally {
                    WelderexAppDBApi.closeCursor(cursor)
                }
                // Assigned even after a caught exception, so a partial or empty list can come
                // back.
                uwids = list
            }
            // Falls back to a one-element list holding today's uwid when the query found nothing.
            if (uwids == null || uwids.isEmpty()) {
                if (!todayuwid.isNullOrEmpty()) {
                    uwids = arrayListOf(todayuwid)
                }
            }
            return@withContext uwids
        }
        // Index 0 is the newest slot before the reversal. Example: query [c, b, a] and today t not
        // present give [t, c, b, a], reversed to [a, b, c, t].
        if (todayuwid != null && lastWeekUwids != null && !lastWeekUwids.contains(todayuwid)) {
            lastWeekUwids.add(0, todayuwid)
        }
        lastWeekUwids?.reverse()
        // Reached only when there are neither rows nor a today uwid.
        if (lastWeekUwids.isNullOrEmpty()) {
            fragment.showToast("数据源空白！${info?.dtype}")
            return
        }
        val webActivityIntent = Intent(fragment.context, FuluContentWebActivity::class.java).apply {
            // info is dereferenced as non-null from here on.
            putExtra("extra_page_title", info!!.title)
            putExtra("extra_page_dtype", info!!.dtype)
            putExtra("extra_page_from", 3)
            putExtra("extra_list_data", lastWeekUwids)
            // Points at the last, newest entry; in the example above this is 3, which selects t.
            putExtra("extra_list_pos", lastWeekUwids.size - 1)
        }
        // The request code comes back with the result in the fragment's onActivityResult.
        fragment.startActivityForResult(webActivityIntent, 17186)
    }
}
