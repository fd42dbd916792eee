/*
 * Holds the role, grade and goal choices a user makes while being onboarded, plus the option lists
 * shown for them. The UI fills the lazily created roleInfo, then calls saveUiCollections, which
 * reorders the stored home-section order so the matching school section and "daily" lead. It then
 * asks the shared view model to refresh the home list, stores roleInfo as JSON user tag data and
 * runs the callback. uploadUserInfoCollection later reads that tag data back and, guarded by a
 * stored flag, may add a review plan from the chosen book.
 */
package cn.telleto.android.digitize.module.init.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.pojo.ReviewCategoryChildBean
import cn.telleto.android.digitize.repo.database.api.DBReviewApi
import cn.telleto.android.digitize.repo.database.api.DBStudyBookApi
import cn.telleto.android.digitize.repo.system.DBPreferenceApi
import cn.telleto.android.digitize.repo.system.SharedPreferenceApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppJsonApi
import com.welderex.framework.repo.db.pojo.AppUserLabelInfo
import com.welderex.log.api.WelderexLogApi
import unnamed.ComposeNodeHelpers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import welderex.callback.LogHelper

class UserInfoCollectViewModel   : BaseViewModel(){

    companion object{

        @JvmStatic
        fun saveUiCollections(viewModel : UserInfoCollectViewModel, action : () -> Unit) {

            val roleInfo = viewModel.roleInfo

            val role = roleInfo.role
            // With no usable role (null, empty or the literal text "null"), the callback runs at
            // once: the sort order and the tag data are left unchanged.
            if (role.isNullOrEmpty() || roleInfo.role == "null") {
                action.invoke()
                return
            }

            viewModel.viewModelScope.launch {

                // Reading and assigning this delegated property go through DBPreferenceApi under
                // this key, with the bracketed list as the default order.
                var homeStructNewSort by DBPreferenceApi(
                    "home_struct_new_sort",
                    "[daily,pupil,middle,word,idiom,ancientChinese,interpret,poetry]"
                )
                val jsonArray = JSONArray(homeStructNewSort)
                val list = mutableListOf<String>()
                for (i in 0 until jsonArray.length()) {
                    list.add(jsonArray.getString(i))
                }

                // Example with the default order and grade 2: "middle" moves to the front, giving
                // [middle,daily,pupil,word,…]. The daily step below then gives
                // [daily,middle,pupil,word,…].
                val grade = roleInfo.childRoleLevel
                if (grade == 1) {
                    //1-小学生
                    list.remove("pupil")
                    list.add(0,"pupil")
                }else if (grade == 2 || grade == 3){
                    //2- 初中生，3- 高中生
                    list.remove("middle")
                    list.add(0,"middle")
                }
                // This runs after the grade step, so "daily" always ends up first and any
                // grade-specific section ends up second.
                list.remove("daily")
                list.add(0,"daily")

                // 序列化失败时保留原有排序
                val sortJson = runCatching {
                    WelderexAppJsonApi.moshi.adapter(List::class.java).nullSafe().toJson(list)
                }.onFailure {
                    WelderexLogApi.exception("WelderexAppJsonApi", it)
                }.getOrNull()
                // Assigning writes back through the delegate, so a serialization failure rewrites
                // the earlier stored order.
                homeStructNewSort = sortJson ?: homeStructNewSort

                // 通知更新主页列表
                BaseApplication
                    .getApplication2()
                    .sharedViewModel
                    .value
                    .homeStructRefresh
                    .postValue(true)

                // The callback runs inside the coroutine, after the order is saved, the refresh is
                // posted and the tag data is stored.
                val userTagData = ComposeNodeHelpers.gson().toJson(roleInfo)
                LogHelper.logJoined("用户身份userTagData:", userTagData, WelderexLogApi, BaseViewModel.tag)
                WelderexAppEnvApi.setUserTagData(userTagData)
                action.invoke()
            }
        }
    }

    var bookSettingJson: String by SharedPreferenceApi("052", "")

    init {
        // The returned value is not used here.
        WelderexAppEnvApi.getUserTagData()
    }

    val roleInfo: AppUserLabelInfo by lazy {
        AppUserLabelInfo()
    }

    // 角色
    val roleOptions = arrayListOf("学生家长","小学生","初中生","高中生","大学生","研究生","上班族","退休人员", "其他")

    // 学龄
    val ageStageOptions = arrayListOf("学龄前","小学","初中","高中")

    val gradeOptions = arrayListOf("一年级","二年级","三年级","四年级","五年级","六年级")
    private val elementarySchool = listOf<String>("四级", "六级","考研","托福","雅思","GRE","专四","专八", "日常英语","留学", "其他")
    private val middleSchool = listOf<String>("四级", "六级", "托福", "雅思", "GRE", "日常英语", "留学", "其他")
    //职场
    private val workplaceList = listOf<String>("职场英语", "日常英语", "考研", "托福", "雅思", "GRE", "出国旅游", "留学", "其他")
    // 考试方向
    val examOptions = MutableLiveData<Any>()

    // 学习目标
    val studyGoalOptions = MutableLiveData<Any>()

    // 当前选择的索引 -- 默认选择0索引
    val selectedIndex = MutableLiveData(0)



    // 提交时是否需要孩子的学段、年级
    var isCollecting = false
    var isUploading = false

    // 记录角色信息是否已经上报
    val roleInfoUploadedLiveData = MutableLiveData<Boolean>(false)

    /**
     * This works only on tag data stored by saveUiCollections; when that data is null, nothing
     * happens.
     */
    fun uploadUserInfoCollection() {

        WelderexAppEnvApi.getUserTagData()?.apply {
            // 是否完成了角色信息上报
            var roleInfoUploaded by SharedPreferenceApi("102_1", false)
            try {

                // An empty string, or a stored flag showing a previous upload, skips the whole
                // step.
                if (this.isNotEmpty() && !roleInfoUploaded) {

                    val roleInfo = getGson().fromJson(this, AppUserLabelInfo::class.java)
                    if (roleInfo.valueCheck()) {

                        viewModelScope.launch {
                            // Database reads and writes run on the IO dispatcher. The coroutine
                            // resumes afterwards to log and set the flag.
                            withContext(Dispatchers.IO) {
                                // 复习计划少于3个时才添加
                                val count = DBReviewApi.getReviewPlanList().size
                                // Example: with 2 existing plans and a bookId, a plan is added;
                                // with 3 or more, nothing is added.
                                if (count < 3 && !roleInfo.bookId.isNullOrEmpty()) {
                                    DBStudyBookApi.getStudyBook(roleInfo.bookId!!)?.let { entity ->
                                        DBReviewApi.saveReviewPlan(ReviewCategoryChildBean().apply {
                                            units = entity.list
                                            indexkey = roleInfo.bookId!!
                                            title = entity.title
                                            this.count = entity.wordCount
                                            limit = 20
                                        })
                                        // Posting "all" signals observers of the shared view model
                                        // to reload review plans.
                                        BaseApplication.getApplication2().sharedViewModel.value.reviewPlanRefresh.postValue("all")
                                    }

                                }
                            }

                            WelderexLogApi.eLog("UserRoleUpdated!~")

                            // The flag is set even when no plan was added, so later calls return
                            // early at the check above. Exceptions thrown inside this coroutine
                            // are not caught by the surrounding try.
                            roleInfoUploaded = true
                        }
                    }

                }
            }catch (e: Exception) {

                // Only errors raised before the coroutine starts, such as a JSON parse failure,
                // end up here; the flag stays false, so a later call tries again.
                WelderexLogApi.error(BaseViewModel.tag, e.message)
            }

        }
    }
}
