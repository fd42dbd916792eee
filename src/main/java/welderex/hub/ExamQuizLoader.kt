/*
 * Builds one exam phase's quiz list for a word. It reads the review plan, merges the plan's new
 * and review word groups, and filters out learned words. It then wraps that phase's words as
 * quizzes, appends a blank entry, and hands the list to the view model.
 */
package welderex.hub

import cn.telleto.android.digitize.pojo.ExamQuizInfo
import cn.telleto.android.digitize.pojo.ReviewCategoryChildBean
import cn.telleto.android.digitize.repo.database.api.DBReviewApi

/**
 * 测试数据加载器
 */
class ExamQuizLoader(private val word: String, private val phase: Int, private val viewModel: ExamViewModel) {

    /**
     * 加载测试内容
     */
    fun load() {

        val item : ReviewCategoryChildBean? = DBReviewApi.getReviewPlan(word)
        // With no plan, order falls back to 0 and unit stays 1.
        val order = item?.order ?: 0
        var unit = 1
        // Only order 501 takes its unit from unitData; text that isn't an integer also gives 1.
        if (order == 501) {
            item!!.unitData?.let { data ->
                unit = data.toIntOrNull() ?: 1
            }
        }

        val reviewWordData = DBReviewApi.getReviewWordList(word, true, unit)
        val planId = item?.limit ?: 1

        // When item is null this passes the string "null" as the key, and a missing word list
        // becomes an empty one.
        val groupData = DBReviewApi.buildPlanWordSparse(planId, reviewWordData?: ArrayList(), item?.indexkey.toString())
        // Copies group 4 so that appending group 5 leaves groupData unchanged.
        val newWords = ArrayList<String>(groupData[4])
        val reviewWords = groupData[5]

        newWords.addAll(reviewWords)
        CollectionUtils.sortInPlace(newWords)

        val filterData = DBReviewApi.filterLearnedWords(newWords)
        val quizList = arrayListOf<ExamQuizInfo>()
        // Null when filtering returns nothing or has no entry for this phase, giving a list with
        // only the blank entry.
        var phaseData = filterData?.get(phase)

        // Phases 0 and 1 keep the sorted word order; later phases get a random order.
        if (phase > 1 && phaseData != null) {
            phaseData.shuffle()
        }

        phaseData?.forEach {
            quizList.add(ExamQuizInfo(phase, it))
        }

        if (quizList.size > 1) {
            quizList.sortWith(PhaseComparator())
        }
        // Appended after sorting, so the default ExamQuizInfo always ends the list.
        quizList.add(ExamQuizInfo())
        viewModel.allQuizzes.addAll(quizList)
        // postValue lets load run off the main thread.
        viewModel.quizList.postValue(quizList)
    }

    private class PhaseComparator : Comparator<ExamQuizInfo> {
        override fun compare(o1: ExamQuizInfo, o2: ExamQuizInfo): Int {
            return compareValues(o1.phase, o2.phase)
        }
    }
}
