/*
 * Rebuilds the stored home section order from the user's label, saves it, signals a refresh and
 * saves the label as JSON, then calls onComplete. The stored JSON array is read into a list. The
 * level-based section and then "daily" are each moved to the front. The result is written back
 * before the refresh is posted.
 */
package welderex.hub

import cn.telleto.android.digitize.app.BaseApplication
import com.google.gson.Gson
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppJsonApi
import com.welderex.framework.repo.db.pojo.AppUserLabelInfo
import com.welderex.log.api.WelderexLogApi
import org.json.JSONArray
import com.welderex.framework.repo.io.api.AppResourceBuilder

internal class SaveSortOrderCoroutine(
    private val viewModel: UserLabelViewModel,
    private val labelInfo: AppUserLabelInfo?,
    private val onComplete: () -> Unit
) {
    fun run() {
        val sp = PreferenceDelegate3("home_struct_new_sort", "[daily,pupil,middle,word,idiom,ancientChinese,interpret,poetry]")
        var sortString: String? = sp.get(UserLabelViewModel::homeStructSort)
        val arraySort = JSONArray(sortString)
        val sort = mutableListOf<String>()
        for (i in 0 until arraySort.length()) {
            val sortItem = arraySort.getString(i)
            sort.add(sortItem)
        }
        // Example: [daily,pupil,middle,word] at level 2 becomes [middle,daily,pupil,word], then
        // "daily" moves back to the front, giving [daily,middle,pupil,word]. A null or other level
        // only moves "daily".
        when (labelInfo?.childRoleLevel) {
            1 -> {
                // remove drops only the first match and does nothing if the item is absent, but
                // add still inserts it, so an absent key is added.
                sort.remove("pupil")
                sort.add(0, "pupil")
            }

            2,
            3 -> {
                sort.remove("middle")
                sort.add(0, "middle")
            }
        }

        // 将 daily 排第一
        sort.remove("daily")
        sort.add(0, "daily")
        sortString = WelderexAppJsonApi.toJson(WelderexAppJsonApi.moshi.adapter(List::class.java), sort, "")
        // If serialising fails, the value read earlier is written back unchanged.
        if (sortString == null) {
            sortString = sp.get(UserLabelViewModel::homeStructSort)
        }
        sp.set(UserLabelViewModel::homeStructSort, sortString)

        // 发送刷新消息
        BaseApplication.application.sharedViewModel.refreshEvent.postValue(true)

        // 保存用户标签数据
        AppResourceBuilder.getInstance()
        val userTag = Gson().toJson(this.labelInfo)
        LogHelper.log("", userTag, WelderexLogApi, LogTags.tagHolder.tag())
        WelderexAppEnvApi.setUserTagData(userTag)

        onComplete()
    }

}
