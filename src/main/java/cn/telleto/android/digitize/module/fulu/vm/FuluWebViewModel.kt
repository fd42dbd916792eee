/*
 * Loads word details for the web page on the IO dispatcher and publishes them through LiveData
 * with postValue, so observers on the main thread receive the results. Words fetched by the
 * immediate loader are kept in wordCache, which the regular loader checks before fetching; both
 * loaders touch the map only inside synchronized blocks. For dtypes in CommonConstant.dtypeGroupB,
 * the regular loader also looks up a study date.
 */
package cn.telleto.android.digitize.module.fulu.vm

import android.database.Cursor
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.constant.CommonConstant
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.pojo.BaseToolbarConfig
import cn.telleto.android.digitize.pojo.BianxiWordInfo
import cn.telleto.android.digitize.repo.database.impl.DaoDailyWordStudyImpl
import cn.telleto.android.digitize.repo.tool.LocalTimeUtil
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.repo.db.api.AppDBApi
import com.welderex.log.api.WelderexLogApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FuluWebViewModel : BaseViewModel() {

    val isLoading =
        MutableLiveData(false)

    val toolbarConfig =
        MutableLiveData<BaseToolbarConfig>(BaseToolbarConfig())

    val wordInfo = MutableLiveData<BianxiWordInfo?>()
    val studyTime = MutableLiveData<String?>()

    val showContent = MutableLiveData(true)

    val wordCache = HashMap<String, BianxiWordInfo>()

    /**
     * Reads zero_time from the first matching row of the daily study table and posts it formatted
     * as yyyy.MM.dd. When no row matches or the query fails, studyTime is left unchanged, and
     * failures are only logged.
     */
    fun getDailyWordStudyTime(uwid: String, dtype: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val type = dtype.toInt()
            val studyDtype: Int? = 10035
            var zeroTime: String? = null
            var cursor: Cursor? = null
            try {
                BaseApplication.getInstance()
                val database = AppDBApi.getDatabase(false)
                cursor = database?.rawQuery(
                    "select zero_time FROM table_daily_words_study_info where uwid=? and type = ? and dtype = ? and modify_time NOT NULL;",
                    arrayOf(uwid, type.toString(), studyDtype.toString())
                )
                if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                    cursor!!.moveToFirst()
                    zeroTime = cursor.getString(0)
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(DaoDailyWordStudyImpl.TAG, e)
            } finally {
                WelderexAppDBApi.closeCursor(cursor)
            }
            if (zeroTime != null) {
                val time = LocalTimeUtil.formatTime(zeroTime.toLong(), "yyyy.MM.dd")
                studyTime.postValue(time)
            }
        }
    }

    fun loadWordDataByUwid(uwid: String, dtype: String) {
        // The literal text "null" is treated as no id, and returning here also leaves isLoading
        // untouched.
        if (uwid == "null") return
        viewModelScope.launch(Dispatchers.IO) {
            val word = synchronized(wordCache) { wordCache[uwid] } ?: getBianxiWordInfo(dtype, uwid)
            word?.run {
                wordInfo.postValue(word)
            }

            if (CommonConstant.dtypeGroupB.contains(dtype)) {
                // This starts its own coroutine, so isLoading turns false below before the study
                // date is posted.
                getDailyWordStudyTime(uwid, dtype)
            }
            isLoading.postValue(false)
        }
    }

    fun loadWordDataByUwidImmidiate(dtype: String, uwid: String, callback: (word: BianxiWordInfo) -> Unit) {
        if (uwid == "null") return
        viewModelScope.launch(Dispatchers.IO) {
            val word = getBianxiWordInfo(dtype, uwid)
            word?.run {
                // Only this loader fills wordCache, so a later loadWordDataByUwid for the same
                // uwid skips the fetch.
                synchronized(wordCache) { wordCache[uwid] = word }
                launch(Dispatchers.Main) {
                    callback.invoke(word)
                }
            }
        }
    }
}
