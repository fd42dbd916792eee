/*
 * Loads a review session in order: it publishes exam settings, picks a phase from the review plan,
 * groups the word ids, then shuffles two groups together. After that it records counts and posts
 * the words it could resolve. The database grouping and lookups run on the IO dispatcher.
 */
package welderex.hub

import cn.telleto.android.digitize.pojo.ExamSettingInfo
import cn.telleto.android.digitize.repo.database.api.DBReviewApi
import com.welderex.log.api.WelderexLogApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 复习数据加载器：读取考试设置与复习计划，取出待复习单词并打乱，再查询单词详情
 */
class ReviewLoader(
    /** 所属 ViewModel */
    private val viewModel: ReviewStudyViewModel,
    /** 复习计划的索引键 */
    private val planIndexKey: String
) {
    suspend fun load() {
        // 1. 读取考试设置
        val examSettingJson by PreferenceDelegate3("exam_page_settings_${viewModel.categoryKey}", "")
        val parsedSetting: ExamSettingInfo = if (examSettingJson.isNullOrEmpty()) {
            ExamSettingInfo()
        } else {
            viewModel.gson.fromJson(examSettingJson, ExamSettingInfo::class.java)
        }
        viewModel.examSettingInfo.postValue(parsedSetting)

        // 2. 读取复习计划，确定单元参数
        val planRecord = DBReviewApi.getReviewPlan(planIndexKey)
        // Only plan order 501 reads the phase from unitData, falling back to 1 when that is not an
        // integer; "3" gives 3, and any other order gives 1.
        val targetPhase = when (planRecord?.order) {
            501 -> {
                val unitEntity = planRecord?.unitData
                unitEntity?.toIntOrNull() ?: 1
            }
            else -> 1
        }

        // 3. 取出单词 ID，合并两组后打乱
        val wordIds = DBReviewApi.getReviewWordIds(planIndexKey, targetPhase, true, false) ?: return
        // Reached only when the id list is non-null; if no plan was found, the !! throws here.
        val groupedIds = withContext(Dispatchers.IO) {
            DBReviewApi.buildReviewSparse(planRecord!!.limit, wordIds, null, planRecord.indexkey.toString())
        }
        // Groups 8 and 7 are joined and then shuffled, so the order is random across both groups.
        val mergedL = ArrayList<String>(groupedIds.get(8) as Collection<String>).apply {
            addAll((groupedIds.get(7) as Collection<String>))
            shuffle()
        }

        // 4. 记录计数，并重新读取复习计划
        viewModel.courseCount = mergedL.toSet().size
        // courseCount counts distinct ids, while wordCount keeps duplicates, so [a,b,a] gives 2
        // and 3.
        viewModel.wordCount = mergedL.size
        viewModel.category = DBReviewApi.getReviewPlan(planRecord?.indexkey.toString())

        // 5. 查询单词详情并发布
        viewModel.words.postValue(withContext(Dispatchers.IO) {
            // Ids that lookupWord cannot resolve are dropped, so the posted list can be shorter
            // than wordCount.
            mergedL.mapNotNull { queryStr ->
                val queryWord = viewModel.lookupWord(queryStr, BaseRepository.gtypeId())
                if (queryWord != null) {
                    WelderexLogApi.info(ReviewStudyViewModel.tag, "即将学习:${queryWord.uwid} ${queryWord.word}")
                    queryWord
                } else null
            }
        })
    }
}
