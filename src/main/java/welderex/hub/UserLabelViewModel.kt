/*
 * Keeps option lists and LiveData for a user label screen and turns a stored user label into a
 * review plan. syncUserRoleInfo parses the label JSON from app env data and, on the IO dispatcher,
 * adds a plan for the label's book when fewer than three review plans exist, then posts an "all"
 * update event. A preference flag, set only after that IO block finishes, keeps the sync from
 * repeating.
 */
package welderex.hub

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.pojo.ReviewCategoryChildBean
import cn.telleto.android.digitize.repo.database.api.DBReviewApi
import cn.telleto.android.digitize.repo.database.api.StudyBookRepository
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.repo.db.pojo.AppUserLabelInfo
import com.welderex.log.api.WelderexLogApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UserLabelViewModel : DictHubViewModel() {
    val schoolTypes = arrayListOf(
        "学生家长", "小学生", "初中生",
        "高中生", "大学生", "研究生", "上班族", "退休人员", "其他"
    )
    val ageGrades = arrayListOf("学龄前", "小学", "初中", "高中")

    val gradeLevels = arrayListOf(
        "一年级", "二年级", "三年级", "四年级", "五年级", "六年级"
    )

    private val adultLevels = listOf(
        "四级", "六级", "考研", "托福", "雅思", "GRE", "专四", "专八", "日常英语", "留学", "其他"
    )

    private val intermediateLevels = listOf(
        "四级", "六级", "托福", "雅思", "GRE", "日常英语", "留学", "其他"
    )

    private val postgraduateLevels = listOf(
        "职场英语", "日常英语", "考研", "托福", "雅思", "GRE", "出国旅游", "留学", "其他"
    )

    var homeStructNewSort = false
    var bookSettingChanged = false
    val userTagOptions = MutableLiveData<List<String>>()
    val studyTagOptions = MutableLiveData<List<String>>()
    val selectedTab = MutableLiveData<Int>(0)
    var loginResponse = MutableLiveData<LoginWithPwdResponse>()
    /**
     * Created on the first call to getUserLabelInfo and shared by each later call; the sync below
     * parses into its own local instance instead.
     */
    private val userLabelInfo by lazy { AppUserLabelInfo() }
    val loading = MutableLiveData(false)

    init {
        PreferenceDelegate("052", "")
        WelderexAppEnvApi.getUserTagData()
    }

    fun getUserLabelInfo(): AppUserLabelInfo {
        return userLabelInfo
    }

    fun syncUserRoleInfo() {
        val tagData = WelderexAppEnvApi.getUserTagData() ?: return
        // Local delegated property: each read and the later assignment go through
        // PreferenceDelegate with this key and a false default, so the value lives outside this
        // call.
        var roleInfoUploaded by PreferenceDelegate("102_1", false)
        try {
            // Empty tag data or an already-set flag ends the sync with no work.
            if (tagData.isNotEmpty() && !roleInfoUploaded) {
                val userLabelInfo = gson.fromJson(tagData, AppUserLabelInfo::class.java)
                // The coroutine starts only when the parsed label passes valueCheck; otherwise the
                // flag stays unset and a later call tries again.
                if (userLabelInfo.valueCheck()) {
                    viewModelScope.launch {
                        withContext(Dispatchers.IO) {
                            val reviewCount = DBReviewApi.getReviewPlanSources().size
                            // E.g. with two existing plans and a book id, a plan is added; with
                            // three or more, none is added but the flag is still set.
                            if (reviewCount < 3 && !userLabelInfo.bookId.isNullOrEmpty()) {
                                val bookMap = StudyBookRepository.studyBooks
                                val bookId = userLabelInfo.bookId!!
                                val entity = StudyBookRepository.operations.getBookEntity(bookId)
                                if (entity != null) {
                                    val child = ReviewCategoryChildBean()
                                    child.units = entity.list
                                    child.indexkey = userLabelInfo.bookId!!
                                    child.title = entity.title
                                    child.count = entity.wordCount
                                    child.limit = 20
                                    DBReviewApi.addReviewPlan2(child)
                                    BaseApplication.getInstance().serviceLookup.updateEvent.postValue("all")
                                }
                            }
                        }
                        WelderexLogApi.eLog("UserRoleUpdated!~")
                        roleInfoUploaded = true
                    }
                }
            }
        } catch (e: Exception) {
            WelderexLogApi.error(logTag(), e.message)
        }
    }

}
