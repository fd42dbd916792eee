package cn.telleto.android.digitize.pojo

/**
 * One review phase (1 ~ 5) of a unit's test: progress of count words, and whether the phase is
 * finished or is the one to take next (passed).
 */
class ExamPhaseInfo {
    var phase: Int = 0
    var title: String? = null
    var subtitle: String? = null
    var count: Int = 0
    var progress: Int = 0
    var finished: Boolean = false
    var passed: Boolean = false
    var phaseOneDone: Int = 0
}
