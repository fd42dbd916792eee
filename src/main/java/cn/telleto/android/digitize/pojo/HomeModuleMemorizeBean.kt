/*
 * Derives a home-screen memorize summary from a list of unit infos. Assigning unitInfos resets and
 * recomputes every counter by merging each unit's today-task map and word list. It then asks
 * DBStudyBookApi how many of the distinct plan words are familiar. Callers read the counters as
 * plain vars after the assignment, and equals compares five of them.
 */
package cn.telleto.android.digitize.pojo

import cn.telleto.android.digitize.repo.database.api.DBStudyBookApi

class HomeModuleMemorizeBean {
    var wordCount = 0
    var remainCount = 0
    var masterCount = 0
    var notLearnCount = 0
    var learningCount = 0
    var planSize = 0
    var unitInfos: List<MemorizeUnitInfo>? = null
        set(unitInfos) {
            field = unitInfos
            if (unitInfos != null) {
                wordCount = 0
                learningCount = 0
                planSize = 0
                masterCount = 0
                planCount = unitInfos.size
                notLearnCount = 0
                remainCount = 0
                val allPlanWord = LinkedHashSet<String>()
                val allTaskWord = LinkedHashSet<String>()
                for (unitInfo in unitInfos) {
                    // Today's task words, keyed by task type
                    val learnTaskIntegerSparseArray = unitInfo.todayLearnTask
                    if (learnTaskIntegerSparseArray != null) {
                        // Once todayLearnTask is non-null, entries 3, 4, 5, 7 and 8 must all
                        // exist, because each !! throws NullPointerException on a missing key.
                        val reviewTaskRawWords = learnTaskIntegerSparseArray[4]
                        val reviewTaskWastWords = learnTaskIntegerSparseArray[5]
                        wordCount += reviewTaskRawWords!!.size + reviewTaskWastWords!!.size

                        val remainTaskWords = learnTaskIntegerSparseArray[7]
                        val afterRemainTaskWords = learnTaskIntegerSparseArray[8]
                        remainCount += remainTaskWords!!.size + afterRemainTaskWords!!.size

                        val learingTaskWords = learnTaskIntegerSparseArray[3]
                        // The sets drop words shared by several units, so learningCount and
                        // planSize count each word once.
                        allTaskWord.addAll(learingTaskWords!!)
                    }
                    val allWords = unitInfo.allWords
                    if (allWords != null) {
                        allPlanWord.addAll(allWords)
                    }
                }
                planSize = allPlanWord.size
                // Runs a database query inside the setter, on whatever thread assigns unitInfos.
                masterCount = DBStudyBookApi.countFamiliarWords(ArrayList(allPlanWord))
                learningCount = allTaskWord.size
                // Example: 100 plan words, of which 30 are familiar, plus 20 words in task entry
                // 3, give notLearnCount 50.
                notLearnCount = planSize - masterCount - learningCount
            }
        }
    var planCount: Int = 0

    /**
     * Ignores wordCount, planCount and unitInfos, so beans that differ only in those compare
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other is HomeModuleMemorizeBean) {
            return this.remainCount == other.remainCount
                    && this.masterCount == other.masterCount
                    && this.notLearnCount == other.notLearnCount
                    && this.learningCount == other.learningCount
                    && this.planSize == other.planSize
        } else {
            return super.equals(other)
        }
    }
}
